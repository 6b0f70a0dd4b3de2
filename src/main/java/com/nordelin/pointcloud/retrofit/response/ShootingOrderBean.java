/*
 * Order list row bean parsed from the server reply.
 */
package com.nordelin.pointcloud.retrofit.response;

/**
 * One shooting demand in the order lists. The id opens the order details; the situation and
 * status are what its row shows.
 */
public class ShootingOrderBean {
    private long id;
    private String demandSituation;
    private String currentStatus;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * demandSituation and currentStatus have no setters, so only reflection-based parsing such as
     * Gson fills them.
     */
    public String getDemandSituation() {
        return demandSituation;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }
}
