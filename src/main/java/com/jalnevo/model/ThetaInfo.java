/*
 * Has no setters or constructor parameters, so its fields are filled only by reflection, as Gson
 * does when mapping the response. A field missing from the response stays null.
 */
package com.jalnevo.model;

/**
 * The camera's answer to osc/info: its maker, model and firmware version.
 */
public class ThetaInfo {
    private String manufacturer;
    private String model;
    private String firmwareVersion;

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
