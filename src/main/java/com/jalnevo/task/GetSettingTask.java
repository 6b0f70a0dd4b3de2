/*
 * Fetches four shooting options in one getOptions call and turns them into a list of strings, in
 * NAMES order, for the listener. The request runs on a background thread and the list arrives on
 * the main thread. A failure gives no callback at all.
 */
package com.jalnevo.task;

import android.content.Context;
import android.os.AsyncTask;

import com.socks.library.KLog;
import com.jalnevo.listener.GetSettingListener;
import com.jalnevo.utils.ThetaConnector;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the camera's shooting settings: iso, shutter speed, exposure compensation and filter, in
 * that order, each as text (empty when the camera has none). execute takes the camera's ip (null
 * for its hotspot address).
 */
public class GetSettingTask extends AsyncTask<String, Void, ArrayList<String>> {
    /**
     * This order fixes each value's index in the result list; callers that read by position depend
     * on it.
     */
    private static final String[] NAMES = {"iso", "shutterSpeed", "exposureCompensation", "_filter"};

    private final GetSettingListener listener;
    private final String thetaHeader;

    public GetSettingTask(Context context, GetSettingListener listener, String thetaVersion, String thetaHeader) {
        this.listener = listener;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected ArrayList<String> doInBackground(String... ips) {
        try {
            // A single request asks for all four names.
            JSONObject options = new ThetaConnector(ips.length > 0 ? ips[0] : null, thetaHeader).getOptions(NAMES);
            ArrayList<String> settings = new ArrayList<>(NAMES.length);
            for (String name : NAMES) {
                // optString gives "" for an option the camera left out and turns a number into
                // text, e.g. 0.3 becomes "0.3".
                settings.add(options.optString(name));
            }
            return settings;
        } catch (Exception e) {
            KLog.e(e);
            // null leads onPostExecute to skip the listener.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<String> settings) {
        if (settings != null) {
            listener.getResult(settings);
        }
    }
}
