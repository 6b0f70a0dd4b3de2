/*
 * Tracks whether two devices on the phone's own Wi-Fi hotspot can be reached, using two endless
 * background loops that poll every two seconds and publish the results in public fields. The Faro
 * loop finds the device's IP by matching its stored MAC against the hotspot client list and then
 * probes an SMB scan folder on it. While that probe fails, it posts an XML general-settings
 * document from the app's assets to the device's web service to switch on remote access. The Theta
 * loop queries the camera's /osc/info endpoint over HTTP and counts certain status codes as
 * connected. Each call to detectDeviceState starts new threads, and none of them ever stops.
 */
package com.nordelin.pointcloud.utils;

import android.support.annotation.NonNull;

import com.nordelin.pointcloud.MyAppclication;
import com.nordelin.pointcloud.mvp.model.entity.DeviceInfo;
import com.socks.library.KLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import jcifs.smb.SmbFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 检测faro的状态，按顺序进行
 * 1. 开启faro设备远程访问开关
 * 2. 开启faro的ap
 * 3. 通过ip,mac获取到设备的文件夹，并连接上
 */
public class DeviceStateManager {
    /**
     * Display text that only setFaroState changes; the polling loops never write it.
     */
    public String faroState = "未连接";

    /**
     * Written by the Faro polling thread and read by callers through the getter.
     */
    public boolean isFaroConnected;
    public boolean isThetaConnected;

    private int faroConnectProcessState;

    /**
     * Refreshed on every Faro poll, so the getter returns the last poll's result rather than a
     * live check.
     */
    private boolean isWifiApEnabled; // 遥控器的ap是否开启
    /**
     * The settings XML, read from assets on first use and cached; if reading fails it stays null
     * and is read again next time.
     */
    private String xmlGeneralSettings;
    /**
     * Created lazily on first use, with 2-second connect and read timeouts.
     */
    private OkHttpClient mOkHttpClient;

    private static final DeviceStateManager ourInstance = new DeviceStateManager();

    public static DeviceStateManager getInstance() {
        return ourInstance;
    }

    private DeviceStateManager() {
    }

    public interface FaroConnectProcessState {
        int AP_IS_OPENED = 0;
        int MAC_HAS_GOTTEN = 1;
        int TARGET_FOLDER_IS_ACCESSIBLE = 2;
    }

    private void detectThetaState() {
        new Thread(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        // Without the hotspot on, the camera cannot be a client, so the flag is
                        // cleared without any network call.
                        boolean isWifiApEnabled = WiFiUtil.getInstance(MyAppclication.getInstance()).isWifiApEnabled();
                        boolean hasThetaDevice = DeviceUtils.getInstance().hasThetaDevice();
                        if (isWifiApEnabled && hasThetaDevice) {
                            String ip = DeviceUtils.getInstance().getThetaDevice().ip;

                            String httpIp = "http://" + ip + "/osc/info";
                            try {
                                HttpURLConnection connection = (HttpURLConnection) new URL(httpIp).openConnection();
                                connection.setConnectTimeout(4000);
                                connection.connect();
                                int responseCode = connection.getResponseCode();
                                // A 401 means the camera answered but wants authentication, which
                                // still shows it is reachable. So 200 and 401 both count as
                                // connected, while any other code, or no answer within 4 seconds,
                                // counts as disconnected.
                                KLog.d("responseCode:" + responseCode);
                                // 返回200或401都视为已连接
                                if (responseCode == 200) {
                                    isThetaConnected = true;
                                } else if (responseCode == 401) {
                                    isThetaConnected = true;
                                } else {
                                    isThetaConnected = false;
                                }
                            } catch (Exception e) {
                                KLog.d(e.getMessage());
                                isThetaConnected = false;
                            }
                        } else {
                            isThetaConnected = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isThetaConnected = false;
                    }

                    // Waits two seconds between polls; an interrupt is only logged, so it does not
                    // stop the loop.
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void detectFaroState() {

          new Thread(new Runnable() {
            public void run() {
                // These values persist across polls: once found, the MAC is not fetched again, and
                // the last IP found is remembered even after the connection drops.
                String faroIp = null;
                String faroMac = null;
                ArrayList<DeviceInfo> devices;
                while (true) {
                    if (!isFaroConnected) {
                        KLog.d("detectFaroState");
                    }
                    try {
                        isWifiApEnabled = WiFiUtil.getInstance(MyAppclication.getInstance()).isWifiApEnabled();

                        boolean hasFaroDevice;
                        // The hotspot client list is scanned only while disconnected, so a
                        // connected device is not searched for again.
                        if (isWifiApEnabled && !isFaroConnected) {
                            if (faroMac == null) {
                                faroMac = DeviceUtils.getInstance().getFaroMac();
                            }
                            if (faroMac != null) {
                                KLog.d("local faroMac:" + faroMac);
                                devices = WiFiUtil.getHotspotInfoList();
                                if (!devices.isEmpty()) {
                                    for (DeviceInfo device : devices) {
                                        if (!isFaroConnected) {

                                            KLog.d("device:" + device);
                                        }
                                        // 跳过ip长度超过15的设备
                                        if (device.ip.length() <= 15 && device.mac.toUpperCase().equals(faroMac.toUpperCase())) {
                                            faroIp = device.ip;      // 遍历所有设备，如果找到FARO的ip地址，则跳出循环
                                            // Saved so that the SMB probe below can read the
                                            // device back through getFaroDevice.
                                            DeviceUtils.getInstance().saveFaroDevice(device);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        if (faroIp != null) {
                            hasFaroDevice = true;
                        } else {
                            hasFaroDevice = false;
                        }

                        // faroIp being set means a Faro was seen at some point; the probe below
                        // decides whether it is reachable now.
                        if (isWifiApEnabled && hasFaroDevice) {
                            if (!isFaroConnected) {
                                KLog.d("found faro, try connect");
                            }
                            DeviceInfo faro = DeviceUtils.getInstance().getFaroDevice();
                            String ip = faro.ip;
                            try {
                                SmbFile smbFile = new SmbFile("smb://" + ip + "/Scans/Scans/");
                                smbFile.setConnectTimeout(4000);
                                // The scan folder existing within the 4-second timeout is the test
                                // for a usable connection; an exception counts as not connected.
                                if (smbFile.exists()) {
                                    isFaroConnected = true;
                                } else {
                                    KLog.e("scan dir not exist");
                                    isFaroConnected = false;
                                }
                            } catch (Exception e) {
                                KLog.d(e.getMessage());
                                isFaroConnected = false;
                            }
                            //开启远程模式开关
                            if (!isFaroConnected) {
                                // Sent on every failed poll, so the switch request repeats every
                                // two seconds until the share becomes reachable.
                                openRemoteAccessSwitch(ip);
                            }
                        } else {
                            isFaroConnected = false;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        isFaroConnected = false;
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

    private void openRemoteAccessSwitch(String faroHttpIp) {
        KLog.d("openRemoteAccessSwitch:" + faroHttpIp);
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.SECONDS)
                    .readTimeout(2, TimeUnit.SECONDS)
                    .build();
        }

        if (xmlGeneralSettings == null) {
            xmlGeneralSettings = readXml();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/xml;charset=utf-8"),
                xmlGeneralSettings);
        Request request = new Request.Builder().url("http://" + faroHttpIp + "/LS-webservice/servletgui/send/generalSettings")
                .post(body)
                .build();
        // Sent asynchronously; the outcome is only logged and does not change isFaroConnected,
        // which the next poll decides.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                KLog.d("openRemoteAccessSwitch success");
            }
        });
    }

    private String readXml() {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(MyAppclication.getInstance().getAssets().open("general_settings.xml")));
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are appended without line breaks, so the posted XML is the asset's content
                // joined into one line.
                builder.append(line);
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return builder.toString();
    }

    public void setFaroState(String faroState) {
        this.faroState = faroState;
    }

    public String getFaroState() {
        return faroState;
    }

    public boolean isFaroConnected() {
        return isFaroConnected;
    }

    public boolean isThetaConnected() {
        return isThetaConnected;
    }

    public boolean isWifiApEnabled() {
        return isWifiApEnabled;
    }

    /**
     * 在后台线程检测设备状态
     */
    public void detectDeviceState() {
        // Each call starts two more endless threads, so a second call duplicates the polling.
        detectFaroState();
        detectThetaState();
    }
}
