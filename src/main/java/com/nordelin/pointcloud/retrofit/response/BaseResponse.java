/*
 * Base reply wrapper with a status code and two message fields. code starts at SUCCESS, and the
 * static SUCCESS, FAIL and EXISTS values are what callers compare it with.
 */
package com.nordelin.pointcloud.retrofit.response;

public class BaseResponse {
    public String message;
    public String msg;
    public static int SUCCESS = 0;
    public static int FAIL = -1;
    public static int EXISTS = -2;
    public int code = SUCCESS;

    /**
     * Returns message, or msg when message is null. setMsg writes message, so a value set there
     * wins over msg.
     */
    public String getMsg() {
        return message == null ? msg : message;
    }

    public void setMsg(String msg) {
        this.message = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "message='" + message + '\'' +
                ", code=" + code +
                '}';
    }
}
