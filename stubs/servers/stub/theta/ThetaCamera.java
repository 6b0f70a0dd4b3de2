/*
 * Serves an in-memory imitation of a 360 camera's OSC HTTP API on the shared stub host: /osc/
 * requests go through osc, every executed command name is recorded, and execute runs it under the
 * object's lock, while stored JPEGs can be downloaded under the files folder. takePicture answers
 * inProgress with an id, and its done result waits in pending until a single status call removes
 * and returns it.
 */
package stub.theta;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import stub.StubHost;

/**
 * Stand-in for a Theta camera, a device that can't be had here: its /osc HTTP API (info, state,
 * commands execute and status: takePicture, listFiles, delete, getOptions, setOptions,
 * getLivePreview as an MJPEG stream, _stopSelfTimer) and its /files/ downloads, on the shared stub
 * host. Pictures are plain one-colour JPEGs it makes when it shoots; state lives in memory.
 */
public final class ThetaCamera {
    /** The address the camera names its files under, as on its own hotspot. */
    public static final String ADDRESS = "http://192.168.1.1";
    private static final String DIR = "/files/100RICOH/";
    private static final int STORAGE = 4000;

    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final JsonObject options = new JsonObject();
    private final List<String> commands = new ArrayList<>();
    private final Map<String, JsonObject> pending = new LinkedHashMap<>();
    private int next = 1;
    private static final int PREVIEW_FRAMES = 600;

    public ThetaCamera(StubHost host) {
        JsonObject format = new JsonObject();
        format.addProperty("type", "jpeg");
        format.addProperty("width", 5376);
        format.addProperty("height", 2688);
        options.add("fileFormat", format);
        options.addProperty("captureMode", "image");
        options.addProperty("exposureProgram", 2);
        options.addProperty("exposureDelay", 0);
        host.handle("/osc/", this::osc);
        host.handle(DIR, call -> {
            byte[] bytes;
            synchronized (this) {
                bytes = files.get(call.path().substring(DIR.length()));
            }
            if (bytes != null) {
                call.reply(200, "image/jpeg", bytes);
            }
        });
    }

    /** Names of the commands run so far, in order (what the camera was told to do). */
    public synchronized List<String> commands() {
        return new ArrayList<>(commands);
    }

    /** Current value of an option, as the camera would answer it. */
    public synchronized JsonElement option(String name) {
        return options.get(name);
    }

    /** File names on the camera, oldest first. */
    public synchronized List<String> fileNames() {
        return new ArrayList<>(files.keySet());
    }

    /** Shoots a picture as takePicture does and answers its URL (for a test's own setup). */
    public synchronized String shoot() throws IOException {
        String name = String.format("R00100%02d.JPG", next++);
        files.put(name, picture(new Color(40 * (next % 6), 120, 200)));
        return ADDRESS + DIR + name;
    }

    private void osc(StubHost.Call call) throws IOException {
        String path = call.path();
        if (path.equals("/osc/info")) {
            JsonObject info = new JsonObject();
            info.addProperty("manufacturer", "RICOH");
            info.addProperty("model", "RICOH THETA V");
            info.addProperty("firmwareVersion", "3.00.1");
            call.json(info);
        } else if (path.equals("/osc/state")) {
            JsonObject state = new JsonObject();
            state.addProperty("batteryLevel", 0.67);
            state.addProperty("_batteryState", "charging");
            JsonObject body = new JsonObject();
            body.addProperty("fingerprint", "FIG_" + fileNames().size());
            body.add("state", state);
            call.json(body);
        } else if (path.equals("/osc/commands/status")) {
            JsonObject done;
            synchronized (this) {
                done = pending.remove(JsonParser.parseString(call.text()).getAsJsonObject().get("id").getAsString());
            }
            if (done == null) {
                call.json(error("camera.status", "invalidParameterValue", "no such command"));
            } else {
                call.json(done);
            }
        } else if (path.equals("/osc/commands/execute")) {
            JsonObject body = JsonParser.parseString(call.text()).getAsJsonObject();
            String name = body.get("name").getAsString();
            JsonObject parameters = body.has("parameters") ? body.getAsJsonObject("parameters") : new JsonObject();
            synchronized (this) {
                commands.add(name);
            }
            if (name.equals("camera.getLivePreview")) {
                preview(call.exchange);
            } else {
                call.json(execute(name, parameters));
            }
        }
    }

    private synchronized JsonObject execute(String name, JsonObject parameters) throws IOException {
        JsonObject results = new JsonObject();
        switch (name) {
            case "camera.takePicture": {
                // The picture is stored as soon as takePicture runs, so listFiles already shows it
                // before status reports done, while a real camera stores the file only once its
                // capture finishes.
                results.addProperty("fileUrl", shoot());
                String id = String.valueOf(commands.size());
                pending.put(id, done(name, results));
                JsonObject answer = new JsonObject();
                answer.addProperty("name", name);
                answer.addProperty("state", "inProgress");
                answer.addProperty("id", id);
                return answer;
            }
            case "camera.listFiles": {
                JsonArray entries = new JsonArray();
                List<String> names = new ArrayList<>(files.keySet());
                int thumbs = parameters.has("maxThumbSize") && !parameters.get("maxThumbSize").isJsonNull()
                        ? parameters.get("maxThumbSize").getAsInt() : 0;
                for (int i = names.size() - 1; i >= 0; i--) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("name", names.get(i));
                    entry.addProperty("fileUrl", ADDRESS + DIR + names.get(i));
                    entry.addProperty("size", files.get(names.get(i)).length);
                    entry.addProperty("dateTimeZone", "2026:12:14 10:00:00+00:00");
                    if (thumbs > 0) {
                        // The thumbnail here is the whole stored JPEG, whatever size maxThumbSize
                        // asks for, while a real camera sends a reduced image.
                        entry.addProperty("thumbnail", Base64.getEncoder().encodeToString(files.get(names.get(i))));
                    }
                    entries.add(entry);
                }
                results.add("entries", entries);
                results.addProperty("totalEntries", names.size());
                return done(name, results);
            }
            case "camera.delete": {
                for (JsonElement url : parameters.getAsJsonArray("fileUrls")) {
                    String file = url.getAsString().substring(url.getAsString().lastIndexOf('/') + 1);
                    if (files.remove(file) == null) {
                        return error(name, "invalidParameterValue", "no such file " + file);
                    }
                }
                return done(name, results);
            }
            case "camera.getOptions": {
                JsonObject values = new JsonObject();
                for (JsonElement option : parameters.getAsJsonArray("optionNames")) {
                    String key = option.getAsString();
                    if (key.equals("remainingPictures")) {
                        int width = options.getAsJsonObject("fileFormat").get("width").getAsInt();
                        values.addProperty(key, (width == 2048 ? STORAGE * 4 : STORAGE) - files.size());
                    } else if (options.has(key)) {
                        values.add(key, options.get(key));
                    }
                }
                results.add("options", values);
                return done(name, results);
            }
            case "camera.setOptions": {
                for (Map.Entry<String, JsonElement> option : parameters.getAsJsonObject("options").entrySet()) {
                    // Any option name and value is stored without a check, while a real camera
                    // answers unsupported options or values with an error.
                    options.add(option.getKey(), option.getValue());
                }
                return done(name, results);
            }
            case "camera._stopSelfTimer":
                return done(name, results);
            default:
                return error(name, "unknownCommand", "unknown command " + name);
        }
    }

    /** Streams preview frames (multipart JPEGs) until the app closes it or a bound is reached. */
    private void preview(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "multipart/x-mixed-replace; boundary=---osclivepreview---");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        try {
            // The stream ends by itself after a fixed number of frames, a minute or more at one
            // frame per 100 ms, while a real camera keeps sending until the client closes the
            // connection.
            for (int i = 0; i < PREVIEW_FRAMES; i++) {
                byte[] frame = picture(new Color(0, 60 + i % 150, 90));
                out.write(("---osclivepreview---\r\nContent-type: image/jpeg\r\nContent-Length: " + frame.length
                        + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(frame);
                out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread.sleep(100);
            }
            out.close();
        } catch (IOException | InterruptedException closed) {
            // the app stopped watching
        }
    }

    private static JsonObject done(String name, JsonObject results) {
        JsonObject answer = new JsonObject();
        answer.addProperty("name", name);
        answer.addProperty("state", "done");
        answer.add("results", results);
        return answer;
    }

    private static JsonObject error(String name, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.addProperty("name", name);
        answer.addProperty("state", "error");
        answer.add("error", error);
        return answer;
    }

    /** A small one-colour JPEG. */
    private static byte[] picture(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
