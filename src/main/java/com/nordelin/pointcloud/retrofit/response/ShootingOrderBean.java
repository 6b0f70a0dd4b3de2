package com.nordelin.pointcloud.retrofit.response;

/**
 * One shooting demand in the order lists. The id opens the order details.
 */
public class ShootingOrderBean {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
