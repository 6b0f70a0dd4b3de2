/*
 * Holds an order's detail with its demand summary and a canGrab flag, using plain getters and
 * setters. Unlike OrderDetailAssignedBean it has no works summary, cost list or canEdit flag.
 */
package com.nordelin.pointcloud.retrofit.response;

public class OrderDetailUnassignedBean {
    private long id;
    private String demandSituation;
    private String currentStatus;
    private DemandSummary demandSummary;
    /**
     * Defaults to false, so an instance whose flag the source never set reads as not grabbable.
     */
    private boolean canGrab;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDemandSituation() {
        return demandSituation;
    }

    public void setDemandSituation(String demandSituation) {
        this.demandSituation = demandSituation;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public DemandSummary getDemandSummary() {
        return demandSummary;
    }

    public void setDemandSummary(DemandSummary demandSummary) {
        this.demandSummary = demandSummary;
    }

    public boolean isCanGrab() {
        return canGrab;
    }

    public void setCanGrab(boolean canGrab) {
        this.canGrab = canGrab;
    }
}
