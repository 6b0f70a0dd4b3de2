/*
 * Builds one setOptions request from the operation and the text value and sends it on a background
 * thread; STOP_TIMIER sends a command instead. The value is parsed according to the operation, so
 * text that does not parse ends in the catch. The listener hears only success, on the main thread.
 */
package com.jalnevo.task;

import android.content.Context;
import android.os.AsyncTask;

import com.socks.library.KLog;
import com.jalnevo.mvp.ui.activity.TakePhotoActivity;
import com.jalnevo.utils.ThetaConnector;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends one shooting setting to the camera. The operation (TakePhotoActivity's codes) says which:
 * AUTO and MANUAL switch the exposure program (with the given filter), ISO, KM (shutter speed in
 * seconds), APERT, WB ("auto" or a colour temperature), EV (exposure compensation), MODE (the
 * filter: off, hdr, DR Comp, Noise Reduction), TIMER and INIT (self-timer seconds) set that value,
 * STOP_TIMIER stops a running self-timer. A non-zero exposure program is sent along with the value.
 * The listener hears the operation once the camera has taken it. execute takes the camera's ip
 * (null for its hotspot address).
 */
public class SetSettingTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Told the operation once the camera has taken the setting.
     */
    public interface SetSettingListener {
        void setFinish(int num);
    }

    /**
     * Exposure program codes: AUTO sends 2 and MANUAL sends 1.
     */
    private static final int PROGRAM_MANUAL = 1;
    private static final int PROGRAM_NORMAL = 2;

    private final int operation;
    private final SetSettingListener listener;
    private final String value;
    private final int exposureProgram;
    private final String thetaHeader;

    public SetSettingTask(Context context, int operation, SetSettingListener listener, String value,
                          String thetaVersion, int exposureProgram, String thetaHeader, ArrayList<String> settings) {
        this.operation = operation;
        this.listener = listener;
        // The value is kept as text and parsed in doInBackground according to the operation.
        this.value = value;
        // A value above zero goes into every options request; zero or less leaves the program out.
        this.exposureProgram = exposureProgram;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected Boolean doInBackground(String... ips) {
        ThetaConnector camera = new ThetaConnector(ips.length > 0 ? ips[0] : null, thetaHeader);
        try {
            // Checked first, so stopping the self-timer needs no value and builds no options.
            if (operation == TakePhotoActivity.STOP_TIMIER) {
                camera.execute("camera._stopSelfTimer", null);
                return true;
            }
            JSONObject options = new JSONObject();
            // Put first, so the AUTO and MANUAL cases below replace it with their own program,
            // since JSONObject.put overwrites a key.
            if (exposureProgram > 0) {
                options.put("exposureProgram", exposureProgram);
            }
            switch (operation) {
                case TakePhotoActivity.AUTO:
                    // E.g. AUTO with value "hdr" sends {"exposureProgram":2,"_filter":"hdr"},
                    // whatever exposureProgram holds.
                    options.put("exposureProgram", PROGRAM_NORMAL).put("_filter", value);
                    break;
                case TakePhotoActivity.MANUAL:
                    options.put("exposureProgram", PROGRAM_MANUAL).put("_filter", value);
                    break;
                case TakePhotoActivity.ISO:
                    // "100" becomes 100; text that is not an integer throws NumberFormatException,
                    // which is caught below and returns false.
                    options.put("iso", Integer.parseInt(value));
                    break;
                case TakePhotoActivity.KM:
                    // Shutter speed in seconds as a double, e.g. "0.004" becomes 0.004.
                    options.put("shutterSpeed", Double.parseDouble(value));
                    break;
                case TakePhotoActivity.APERT:
                    options.put("aperture", Double.parseDouble(value));
                    break;
                case TakePhotoActivity.WB:
                    // Any value other than "auto" must be an integer temperature: "5000" sends
                    // whiteBalance "_colorTemperature" with _colorTemperature 5000.
                    if ("auto".equals(value)) {
                        options.put("whiteBalance", "auto");
                    } else {
                        options.put("whiteBalance", "_colorTemperature").put("_colorTemperature", Integer.parseInt(value));
                    }
                    break;
                case TakePhotoActivity.EV:
                    options.put("exposureCompensation", Double.parseDouble(value));
                    break;
                case TakePhotoActivity.MODE:
                    options.put("_filter", value);
                    break;
                case TakePhotoActivity.TIMER:
                // TIMER and INIT send the same option.
                case TakePhotoActivity.INIT:
                    options.put("exposureDelay", Integer.parseInt(value));
                    break;
                default:
                    // An unknown operation sends nothing, and the listener is not told.
                    return false;
            }
            // Reached only after one of the cases above has filled options.
            camera.setOptions(options);
            return true;
        } catch (Exception e) {
            KLog.e(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // false covers both an unknown operation and a failed request.
        if (done) {
            listener.setFinish(operation);
        }
    }
}
