package com.dorrezo.space.common.util.http;

/**
 * HTTP status code and message of an answer from the ad service.
 */
public class HttpResponse {
    private final int code;
    private final String msg;

    public HttpResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
