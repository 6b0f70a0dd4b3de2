/*
 * Holds one equipment entry as public fields with no logic. The two ids are boxed Longs that may
 * be null, while disabled defaults to false.
 */
package com.nordelin.pointcloud.retrofit.response;

public class PhotographicEquipmentBean {
    public Long clientUid;
    public String equipmentMac;
    public Long uid;
    public String equipmentName;
    public String cameraSerialNumber;
    public String spareEquipmentMac;
    public String cameraMac;
    public String imei;
    public boolean disabled;
}
