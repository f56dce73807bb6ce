/*
 * Generic async result callback: a result on success, or an error code, message and subCode.
 */
package com.veldavan.face.network;

public interface APICallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMsg, String subCode);
}
