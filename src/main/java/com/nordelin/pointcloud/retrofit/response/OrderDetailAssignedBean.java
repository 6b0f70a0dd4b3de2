/*
 * Holds the detail of an order together with its works summary, demand summary and cost list, all
 * behind plain getters and setters. canEdit stays false unless the source sets it. The list and
 * the nested objects are stored and returned by reference, not copied. No field is checked for
 * null.
 */
package com.nordelin.pointcloud.retrofit.response;

import java.util.List;

public class OrderDetailAssignedBean {
    private long id;
    private String demandSituation;
    private String currentStatus;
    // 可否修改将需求取消
    private boolean canEdit;

    /**
     * Either nested summary may be null when the source omits it, and callers must check before
     * reading through it.
     */
    private WorksSummary worksSummary;
    private DemandSummary demandSummary;
    private List<Cost> costList;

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

    /**
     * Defaults to false, so an instance whose flag was never set reads as not editable.
     */
    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public WorksSummary getWorksSummary() {
        return worksSummary;
    }

    public void setWorksSummary(WorksSummary worksSummary) {
        this.worksSummary = worksSummary;
    }

    public DemandSummary getDemandSummary() {
        return demandSummary;
    }

    public void setDemandSummary(DemandSummary demandSummary) {
        this.demandSummary = demandSummary;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean's list, and
     * it may be null.
     */
    public List<Cost> getCostList() {
        return costList;
    }

    public void setCostList(List<Cost> costList) {
        this.costList = costList;
    }
}
