/*
 * Account data mapped by Gson. The login response fills uid and menus by field name, the app sets
 * phone afterwards, and NordelinLoginManager stores the whole object as JSON.
 */
package com.nordelin.pointcloud.base;

import java.util.List;

/**
 * Account returned by the Nordelin c/login call. menus lists the ids of the features the account
 * may use; phone is filled in by the app after login.
 */
public class NordelinUser {
    private long uid;
    private String phone;
    private List<Integer> menus;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Integer> getMenus() {
        return menus;
    }

    public void setMenus(List<Integer> menus) {
        this.menus = menus;
    }
}
