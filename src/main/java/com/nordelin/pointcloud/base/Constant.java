/*
 * Plain serializable holder of the scan backend's user and page length.
 */
package com.nordelin.pointcloud.base;

import java.io.Serializable;

/**
 * The signed-in user of the scan backend. It is stored Java-serialized in the "USER" preference
 * and read back by screens and presenters; pageSize is the project list page length.
 */
public class Constant implements Serializable {
    /**
     * A fixed id keeps copies already stored in the preference readable after recompiling, as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public long userId;
    public String userName;
    public long companyId;
    public String companyName;
    public String telephone;
    /**
     * Kept so the login screen can refill the form.
     */
    public String password;
    public int pageSize = 20;
}
