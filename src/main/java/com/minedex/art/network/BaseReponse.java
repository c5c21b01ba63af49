package com.minedex.art.network;

/**
 * Envelope of every server answer: {"code": "...", "message": "...", "data": ...}. Filled by Gson
 * from the field names; "200" in code means success.
 */
public class BaseReponse<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
