package com.veldavan.face.config;

import java.util.List;

/**
 * 客户端配置，由接入方传入 ToygerConfig
 */
public class AndroidClientConfig {
    public Upload upload;
    // OCR 是否允许从相册选择照片
    public boolean ocrSourceAlbum;
    // 不拍照采集 EXIF 的机型
    public List<String> photinusExDevices;

    public Upload getUpload() {
        return upload;
    }
}
