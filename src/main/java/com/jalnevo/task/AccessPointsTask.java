/*
 * Runs one access-point command on the camera on a background thread and hands its result to the
 * listener on the main thread. The ssid, and for "set" the password, must be given through
 * setAccessInfo or setDeleteSsid before execute, because doInBackground reads those fields. The id
 * selects the command and is passed back unchanged, so one listener can tell the answers apart.
 */
package com.jalnevo.task;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.jalnevo.listener.AccessPointListener;
import com.jalnevo.model.AccessPoint;
import com.jalnevo.utils.ThetaConnector;
import com.socks.library.KLog;

import org.json.JSONObject;

/**
 * Edits the Wi-Fi networks the camera joins as a client: "set" adds (or changes) one with a WPA
 * password, "get" lists them, "delete" removes one. The mode comes back as the id to the listener.
 * execute takes the camera's base URL (none for its hotspot address).
 */
public class AccessPointsTask extends AsyncTask<String, Void, Object> {
    private final AccessPointListener listener;
    private final String id;
    private final String thetaHeader;
    private String ssid;
    private String password;

    public AccessPointsTask(AccessPointListener listener, String id, String thetaVersion, String thetaHeader) {
        this.listener = listener;
        this.id = id;
        this.thetaHeader = thetaHeader;
    }

    public void setAccessInfo(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    public void setDeleteSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    protected Object doInBackground(String... urls) {
        String ip = urls.length > 0 ? urls[0].replaceFirst("^https?://", "").replaceAll("/+$", "") : null;
        ThetaConnector camera = new ThetaConnector(ip, thetaHeader);
        try {
            // Any id other than "set" or "get" deletes.
            switch (id) {
                case "set":
                    // execute waits until the camera leaves inProgress, so the result is the final
                    // state string.
                    return camera.execute("camera._setAccessPoint", new JSONObject().put("ssid", ssid)
                            .put("security", "WPA/WPA2 PSK").put("password", password)).getString("state");
                case "get":
                    JSONObject list = camera.execute("camera._listAccessPoints", null);
                    // The whole answer is mapped onto AccessPoint by Gson.
                    return new Gson().fromJson(list.toString(), AccessPoint.class);
                default:
                    return camera.execute("camera._deleteAccessPoint", new JSONObject().put("ssid", ssid)).getString("state");
            }
        } catch (Exception e) {
            KLog.e(e);
            // On failure "get" yields null, while "set" and delete yield the exception message.
            // For those two modes the listener gets a String both on success (the state) and on
            // failure.
            return "get".equals(id) ? null : e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Called every time, including after a failure.
        listener.accessPointInfo(id, result);
    }
}
