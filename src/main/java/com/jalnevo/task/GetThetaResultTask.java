/*
 * Performs one camera request chosen by type on a background thread. The same type is passed back
 * with the result, so the listener knows which kind of object it received. Every failure turns
 * into null, and null is never delivered.
 */
package com.jalnevo.task;

import android.content.Context;
import android.os.AsyncTask;

import com.socks.library.KLog;
import com.jalnevo.listener.GetStateListener;
import com.jalnevo.model.ImageSize;
import com.jalnevo.utils.ThetaConnector;

import org.json.JSONObject;

/**
 * Reads one value from the camera, or sets the image size, and hands the result to the listener
 * with the request type: 1 remaining shots (Integer), 2 battery as "state#level", 3 the image size
 * (ImageSize), 4 sets the given image size and answers it. Nothing is reported when the camera
 * cannot be reached. execute takes the camera's ip (null for its hotspot address).
 */
public class GetThetaResultTask extends AsyncTask<String, Void, Object> {
    /**
     * Request codes that callers pass in as plain ints.
     */
    private static final int REMAINING = 1;
    private static final int BATTERY = 2;
    private static final int GET_SIZE = 3;
    private static final int SET_SIZE = 4;

    private final int type;
    private final ImageSize size;
    private final GetStateListener listener;
    private final String thetaHeader;

    public GetThetaResultTask(Context context, int type, ImageSize size, GetStateListener listener,
                              String thetaVersion, String thetaHeader) {
        this.type = type;
        this.size = size;
        this.listener = listener;
        this.thetaHeader = thetaHeader;
    }

    @Override
    protected Object doInBackground(String... ips) {
        // A missing or null ip means the hotspot address.
        ThetaConnector camera = new ThetaConnector(ips.length > 0 ? ips[0] : null, thetaHeader);
        try {
            switch (type) {
                case REMAINING:
                    // getInt throws when the option is absent, which ends as null and no report.
                    return camera.getOptions("remainingPictures").getInt("remainingPictures");
                case BATTERY:
                    JSONObject state = camera.state();
                    // E.g. "charging#0.67". The level is a double, so a full battery prints as
                    // "1.0".
                    return state.getString("_batteryState") + "#" + state.getDouble("batteryLevel");
                case GET_SIZE:
                    // Only the width decides the ImageSize; the height from the camera is not
                    // read.
                    return ImageSize.of(camera.getOptions("fileFormat").getJSONObject("fileFormat").getInt("width"));
                case SET_SIZE:
                    // The type is always jpeg. size must be non-null for this request; otherwise
                    // the exception is caught and nothing is reported.
                    camera.setOptions(new JSONObject().put("fileFormat", new JSONObject()
                            .put("type", "jpeg").put("width", size.getWidth()).put("height", size.getHeight())));
                    // setOptions returns nothing, so the requested size is echoed as the result on
                    // success.
                    return size;
                default:
                    // An unknown type returns null, so the listener is not called.
                    return null;
            }
        } catch (Exception e) {
            KLog.e(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // null stands for both a failure and an unknown type.
        if (result != null) {
            listener.getState(result, type);
        }
    }
}
