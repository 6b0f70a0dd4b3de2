/*
 * Keeps the last Faro and theta connection details, a separate Faro MAC and an equipment name in
 * the private "devices" preferences file, behind one eagerly built instance. Each save writes
 * string entries under the key fields below, and the matching getter or has-check reads them back.
 * The preferences are opened when the class initializes, so the application instance from
 * MyAppclication.getInstance() must already exist by then.
 */
package com.nordelin.pointcloud.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.mvp.model.entity.DeviceInfo;
import com.socks.library.KLog;

public class DeviceUtils {
    private static final DeviceUtils ourInstance = new DeviceUtils();

    private DeviceUtils() {
    }

    public static DeviceUtils getInstance() {
        return ourInstance;
    }

    /**
     * These fields are preference keys, not stored values, and each save and read pair must use
     * the same key.
     */
    private String faroIp = "faroIp";
    private String faroMac = "faroMac";
    private String thetaIp = "thetaIp";
    private String thetaMac = "thetaMac";
    private String thetaNum = "thetaNum";
    private String thetaUserName = "thetaUserName";
    private String singleFaroMac = "sFaroMac";
    private String equipmentName = "equipmentName";
    private SharedPreferences sp = MyAppclication.getInstance().getSharedPreferences("devices", Context.MODE_PRIVATE);
    // 保存faro连接信息
    public void saveFaroDevice(DeviceInfo deviceInfo) {
        KLog.d(deviceInfo);
        // commit writes synchronously, unlike the apply calls further down, and ip and mac are
        // stored together in one edit.
        sp.edit().putString(faroIp, deviceInfo.ip)
                .putString(faroMac, deviceInfo.mac)
                .commit();
    }
    public DeviceInfo getFaroDevice() {
        DeviceInfo device = new DeviceInfo();
        // Missing entries read back as "--" here, whereas the theta getter yields null for them.
        device.ip = sp.getString(faroIp, "--");
        device.mac = sp.getString(faroMac, "--");
        return device;
    }
    /**
     * Only the mac entry decides the result, so no mac or a saved empty mac gives false even
     * though getFaroDevice still returns an object.
     */
    public boolean hasFaroDevice() {
        return !TextUtils.isEmpty(sp.getString(faroMac, null));
    }

    public boolean hasThetaDevice() {
        return !TextUtils.isEmpty(sp.getString(thetaMac, null));
    }


    // 保存单球连接信息
    public void saveThetaDevice(DeviceInfo deviceInfo) {
        KLog.d(deviceInfo);
        sp.edit().putString(thetaIp, deviceInfo.ip)
                .putString(thetaMac, deviceInfo.mac)
                .putString(thetaNum, deviceInfo.num)
                .putString(thetaUserName, deviceInfo.username)
                .commit();
    }
    public DeviceInfo getThetaDevice() {
        DeviceInfo device = new DeviceInfo();
        device.ip = sp.getString(thetaIp, null);
        device.mac = sp.getString(thetaMac, null);
        device.num = sp.getString(thetaNum, null);
        device.username = sp.getString(thetaUserName, null);
        return device;
    }


    /**
     * 保存Faro连接的Mac
     * @param mac
     */
    public void saveFaroMac(String mac){
        // This uses its own key, so it is independent of the mac saved by saveFaroDevice and never
        // changes what hasFaroDevice returns.
        sp.edit().putString(singleFaroMac, mac).apply();
    }
    public String getFaroMac(){
        return sp.getString(singleFaroMac, null);
    }


    /**
    * 保存设备名称
    */
    public void saveEquipmentName(String n){
        sp.edit().putString(equipmentName, n).apply();
    }
    public String getEquipmentName(){
        return sp.getString(equipmentName, null);
    }

}
