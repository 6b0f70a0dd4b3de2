/*
 * Builds requests to the camera's OSC endpoints and parses the JSON answers. Every call opens a
 * new HttpURLConnection in open, reads the whole body in read and disconnects. post adds JSON
 * parsing and turns an answer with state "error" into an IOException. execute sits on command and
 * status to wait out long commands, and getOptions and setOptions sit on execute. An instance
 * holds only two final strings, the base URL and the header.
 */
package com.jalnevo.utils;

import com.nordelin.pointcloud.base.BaseUrl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls to a Theta camera (its /osc API) for the tasks that build their own requests. The
 * address is the camera's on its own hotspot unless an ip is given; it is reached through the host
 * setting. The Authorization header copied from the Retrofit client, if any, goes on every request.
 */
public class ThetaConnector {
    /**
     * The camera's address on its own hotspot.
     */
    public static final String DEFAULT_IP = "192.168.1.1";

    /**
     * Computed once in the constructor; every osc path is appended to it.
     */
    private final String base;
    /**
     * Authorization value; when null or empty, no header is sent.
     */
    private final String header;

    public ThetaConnector(String ip, String header) {
        this.base = baseUrl(ip);
        this.header = header;
    }

    /**
     * Base URL of the camera at ip (the hotspot address when ip is empty), ending in "/".
     */
    public static String baseUrl(String ip) {
        return BaseUrl.redirect("http://" + (ip == null || ip.isEmpty() ? DEFAULT_IP : ip)) + "/";
    }

    /**
     * The camera's model and firmware (GET osc/info).
     */
    public JSONObject info() throws IOException, JSONException {
        // A GET, because no body is given. It bypasses post, so an error state in the answer does
        // not become an exception.
        return new JSONObject(new String(read(open(base + "osc/info", null)), "UTF-8"));
    }

    /**
     * The camera's state (POST osc/state): battery, storage.
     */
    public JSONObject state() throws IOException, JSONException {
        // Sends an empty JSON body; a missing "state" object throws JSONException.
        return post("osc/state", new JSONObject()).getJSONObject("state");
    }

    /**
     * Runs a command and waits until the camera has finished it; returns the final answer.
     */
    public JSONObject execute(String name, JSONObject parameters) throws IOException, JSONException {
        JSONObject answer = command(name, parameters);
        // Polls every 500 ms with no upper bound; the loop ends on any other state, or when status
        // throws on "error".
        while ("inProgress".equals(answer.optString("state"))) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // Interruption is turned into IOException, so callers handle only IO and JSON
                // failures.
                throw new IOException(e);
            }
            // getString throws if an inProgress answer carries no id.
            answer = status(answer.getString("id"));
        }
        return answer;
    }

    /**
     * Starts a command; the answer is "done" with its results, or "inProgress" with the id to ask
     * status about.
     */
    public JSONObject command(String name, JSONObject parameters) throws IOException, JSONException {
        JSONObject body = new JSONObject().put("name", name);
        // parameters is left out when null, as for camera._listAccessPoints.
        if (parameters != null) {
            body.put("parameters", parameters);
        }
        return post("osc/commands/execute", body);
    }

    /**
     * Where the command with the given id stands.
     */
    public JSONObject status(String id) throws IOException, JSONException {
        return post("osc/commands/status", new JSONObject().put("id", id));
    }

    /**
     * Values of the named options.
     */
    public JSONObject getOptions(String... names) throws IOException, JSONException {
        // E.g. getOptions("iso", "_filter") sends {"optionNames":["iso","_filter"]}.
        org.json.JSONArray list = new org.json.JSONArray();
        for (String name : names) {
            list.put(name);
        }
        // Returns the inner options object; a missing results or options object throws
        // JSONException.
        return execute("camera.getOptions", new JSONObject().put("optionNames", list))
                .getJSONObject("results").getJSONObject("options");
    }

    /**
     * Sets the given options.
     */
    public void setOptions(JSONObject options) throws IOException, JSONException {
        execute("camera.setOptions", new JSONObject().put("options", options));
    }

    /**
     * Bytes of a file the camera names by URL (a picture or, with "?type=thumb", its thumbnail).
     */
    public byte[] download(String fileUrl) throws IOException {
        // A GET to the host in fileUrl, passed through BaseUrl.redirect, not to base; the whole
        // file is held in memory.
        return read(open(BaseUrl.redirect(fileUrl), null));
    }

    /**
     * The live preview: an open MJPEG stream.
     */
    public InputStream livePreview() throws IOException, JSONException {
        JSONObject body = new JSONObject().put("name", "camera.getLivePreview");
        // Opened as a POST but not passed to read, so the connection stays open for streaming and
        // the caller must close the stream.
        HttpURLConnection connection = open(base + "osc/commands/execute", body.toString());
        // Each read on the stream waits at most 10 s, down from the 30 s set in open.
        connection.setReadTimeout(10000);
        return connection.getInputStream();
    }

    private JSONObject post(String path, JSONObject body) throws IOException, JSONException {
        JSONObject answer = new JSONObject(new String(read(open(base + path, body.toString())), "UTF-8"));
        // E.g. {"state":"error","error":{"message":"busy"}} throws IOException("busy"); a missing
        // error object throws JSONException.
        if ("error".equals(answer.optString("state"))) {
            throw new IOException(answer.getJSONObject("error").optString("message"));
        }
        return answer;
    }

    private HttpURLConnection open(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect waits 10 s; each read waits up to 30 s, which also limits stalls during a large
        // picture download.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        if (header != null && !header.isEmpty()) {
            connection.setRequestProperty("Authorization", header);
        }
        // Without a body the request stays a GET. The properties must be set before
        // getOutputStream, which sends the request.
        if (json != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        return connection;
    }

    private static byte[] read(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        // From 400 up the body comes from getErrorStream, so the camera's JSON error still reaches
        // post; that stream may be null.
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            // The loop stops at the end of the stream (-1) or when there is no stream at all.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            // Every connection ends here, so the bytes returned are the last use of it.
            connection.disconnect();
        }
        // An error code with a body returns the bytes for post to parse; an error with an empty
        // body throws, e.g. "HTTP 404".
        if (code >= 400 && out.size() == 0) {
            throw new IOException("HTTP " + code);
        }
        return out.toByteArray();
    }
}
