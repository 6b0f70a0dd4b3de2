/*
 * JSON-shaped holder for the camera's list of access points: results, then accessPoints, each with
 * an ssid.
 */
package com.jalnevo.model;

import java.util.List;

/**
 * The camera's answer to camera._listAccessPoints: the Wi-Fi networks it joins as a client, read
 * from results.accessPoints.
 */
public class AccessPoint {
    /**
     * Stays null when nothing fills it, so getResults can return null, and callers check it before
     * reading accessPoints.
     */
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private List<AccessPointsBean> accessPoints;

        public List<AccessPointsBean> getAccessPoints() {
            return accessPoints;
        }

        public static class AccessPointsBean {
            private String ssid;

            public String getSsid() {
                return ssid;
            }
        }
    }
}
