/*
 * Plain bean holding the two values a verification code reply returns.
 */
package com.nordelin.pointcloud.retrofit.response;

/**
 * Reply to a verification code request. The code itself goes by SMS; expiredTime and hash are
 * sent back unchanged with c/register or c/renewPwd.
 */
public class VerifyCodeBean {
    /**
     * Kept as text, so the value goes back exactly as received without any parsing.
     */
    private String expiredTime;
    private String hash;

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
