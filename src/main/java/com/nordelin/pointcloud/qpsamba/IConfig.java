/*
 * Plain holder of SMB settings with public mutable fields, read by SambaHelper for credentials and
 * by SambaUtil for addresses.
 */
package com.nordelin.pointcloud.qpsamba;

/**
 * Where an SMB share is and who signs in to it. An empty user name signs in anonymously.
 */
public class IConfig {
    public String host;
    public String username;
    public String password;

    public IConfig(String host, String username, String password) {
        this.host = host;
        this.username = username;
        this.password = password;
    }

    @Override
    public String toString() {
        // The password is left out of the returned text.
        return "IConfig{host=" + host + ", username=" + username + "}";
    }
}
