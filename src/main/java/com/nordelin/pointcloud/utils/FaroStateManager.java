/*
 * Tracks whether a Faro appears connected through the phone's hotspot, kept as a status string
 * that other code reads with getFaroState. detectFaroState starts a background thread that checks
 * the hotspot every two seconds. It lists the hotspot's client addresses and probes each one over
 * SMB for the Scans share, then sets the state to connected or not connected.
 */
package com.nordelin.pointcloud.utils;

import com.nordelin.pointcloud.MyAppclication;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import jcifs.smb.SmbFile;

/**
 * 使用单例模式，用于保存Faro的当前状态，获取Faro当前的网络情况
 */
public class FaroStateManager {
    private static final FaroStateManager ourInstance = new FaroStateManager();
    WiFiUtil wiFiUtil;
    /**
     * This holds "已连接" when some client exposes the share and "未连接" otherwise, and the polling
     * thread rewrites it on every pass.
     */
    public String faroState = "未连接";
    private FaroStateManager() {
        wiFiUtil = WiFiUtil.getInstance(MyAppclication.getInstance());
    }

    public static FaroStateManager getInstance() {
        return ourInstance;
    }

    /**
     * Each call starts one more polling thread. Its loop has no exit, and an interrupt only cuts a
     * single sleep short.
     */
    public void detectFaroState(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true){
                    try{
                        //探测热点是否已开启，如果已开启则获取连接的ip,如果这些ip有faro的扫描共享目录，则说明连接的是faro
                        if(wiFiUtil.isWifiApEnabled()){
                            ArrayList<String> connectedIP = wiFiUtil.getConnectedIP();
                            List<String> hotSpotIps = new ArrayList<>();
                            for (String ip : connectedIP) {
                                // Keeps only addresses in the hotspot subnet and drops the .1 and
                                // .255 entries, which leaves the client devices to probe.
                                if (ip.startsWith("192.168.43.")
                                        && !"192.168.43.1".equals(ip)
                                        && !"192.168.43.255".equals(ip)) {   // 筛选热点的ip
                                    hotSpotIps.add(ip);
                                }
                            }
                            if(hotSpotIps.isEmpty()){
                                faroState = "未连接";
                            }
                            boolean faroFound = false;
                            // With several clients, any one exposing the share marks Faro as connected.
                            for (String hotSpotIp : hotSpotIps) {
                                // Any exception from probing one client is logged, and the loop
                                // moves on to the next address.
                                try{
                                    SmbFile smbFile = new SmbFile("smb://" + hotSpotIp + "/Scans/Scans/");
                                    if(smbFile.exists()){
                                        faroFound = true;
                                        break;
                                    }
                                }catch (Exception e){
                                    KLog.d(e.getMessage());
                                }
                            }
                            faroState = faroFound ? "已连接" : "未连接";
                        }else {
                            faroState = "未连接";
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        faroState = "未连接";
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * While detection is running, a value set here lasts only until the next poll overwrites it.
     */
    public void setFaroState(String faroState) {
        this.faroState = faroState;
    }

    public String getFaroState() {
        return faroState;
    }
}
