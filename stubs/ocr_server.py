#!/usr/bin/env python3
"""Stand-in for the vendor's OCR cloud service, which cannot be had here.

POST /ocr with {"side": "front" | "back", "image": "<base64 JPEG>"} answers
{"retCode": ..., "retMsg": ..., "ocrInfo": {"name": ..., "num": ..., "cardLeft": ..., ...}}.
It runs Debian's tesseract on the image: the front succeeds (retCode 1000) when
it reads a name and an 18-character number (17 digits, then a digit or X), the
back when it reads any text; anything else answers retCode 2001. On success
ocrInfo also holds the card's box in the image's pixels (cardLeft, cardTop,
cardWidth, cardHeight), found with Debian's python3-pil.

Usage: /usr/bin/python3 stubs/ocr_server.py PORT   (0 takes a free port; the port is printed)
"""
import base64
import io
import json
import re
import subprocess
import sys
import tempfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

from PIL import Image

SUCCESS = "1000"
UNRECOGNIZED = "2001"
CERT_NO = re.compile(r"\d{17}[\dX]")


def read_text(jpeg):
    with tempfile.NamedTemporaryFile(suffix=".jpg") as image:
        image.write(jpeg)
        image.flush()
        out = subprocess.run(["tesseract", image.name, "stdout", "-l", "eng", "--psm", "6"],
                             capture_output=True, timeout=60)
    return out.stdout.decode("utf-8", "replace")


def card_box(jpeg):
    """The card is the bright region against a darker surround; none such: the whole photo."""
    gray = Image.open(io.BytesIO(jpeg)).convert("L")
    low, high = gray.getextrema()
    left, top, right, bottom = gray.point(lambda p: 255 if p > (low + high) / 2 else 0).getbbox() or (0, 0) + gray.size
    return {"cardLeft": str(left), "cardTop": str(top), "cardWidth": str(right - left), "cardHeight": str(bottom - top)}


def recognize(side, text):
    lines = [line.strip() for line in text.splitlines() if line.strip()]
    if side == "back":
        return (SUCCESS, "back recognized", {}) if lines else (UNRECOGNIZED, "no text", None)
    number = CERT_NO.search(re.sub(r"\s", "", text.upper()))
    name = None
    for line in lines:
        label = re.match(r"(?i)name\W*(.*)", line)
        if label and label.group(1):
            name = label.group(1).strip()
            break
        if name is None and re.fullmatch(r"[A-Za-z][A-Za-z ]+", line):
            name = line
    if number and name:
        return SUCCESS, "front recognized", {"name": name, "num": number.group(0)}
    return UNRECOGNIZED, "no name or number", None


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        try:
            request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
            jpeg = base64.b64decode(request["image"])
            code, msg, info = recognize(request.get("side"), read_text(jpeg))
            if code == SUCCESS:
                info.update(card_box(jpeg))
        except Exception as e:
            code, msg, info = UNRECOGNIZED, "bad request: %s" % e, None
        body = json.dumps({"retCode": code, "retMsg": msg, "ocrInfo": info}).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, fmt, *args):
        sys.stderr.write("ocr_server: " + fmt % args + "\n")


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
