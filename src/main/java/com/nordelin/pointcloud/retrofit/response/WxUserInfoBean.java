/*
 * Plain holder of two text fields with getters and setters and no checks; both stay null until
 * set, and avatarUrl is kept as given, not parsed.
 */
package com.nordelin.pointcloud.retrofit.response;

/**
 * WeChat account that receives withdrawals.
 */
public class WxUserInfoBean {
    private String nickname;
    private String avatarUrl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
