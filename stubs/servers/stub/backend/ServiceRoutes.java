package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import stub.StubHost;

/**
 * Stand-in for the scan server's endpoints that the background upload services and the settings
 * screen call: standing positions (add, update, delete), theta, Faro and camera file records,
 * floor plan pictures and the published app version. Records live in memory and refer to each
 * other the way the app expects: a file record needs its standing position, an update needs the
 * record it updates. The published app versions come from the seed file app-versions.json beside
 * this class on the class path.
 */
public final class ServiceRoutes {
    /** The server's codes: 0 success, -1 refused (the thing is gone), -2 already there. */
    private static final int FAIL = -1, EXISTS = -2;

    private final AtomicLong ids = new AtomicLong(1000);
    /**
     * Standing positions by UUID and floor plan pictures by floorPlanPictureId: the one state of
     * the floor plans that FloorPlanRoutes and ProjectScreenRoutes read and write too, under this
     * object's lock.
     */
    final Map<String, JsonObject> standings = new LinkedHashMap<>();
    final Map<Long, JsonObject> pictures = new LinkedHashMap<>();
    /** Theta records by standing UUID and original file name. */
    private final Map<String, JsonObject> thetas = new LinkedHashMap<>();
    /** Faro records by faroInfoId. */
    private final Map<Long, JsonObject> faros = new LinkedHashMap<>();
    /** Camera records by cameraId. */
    private final Map<Long, JsonObject> cameras = new LinkedHashMap<>();
    private final JsonObject versions;

    ServiceRoutes(Backend backend) {
        versions = readVersions();
        String s = Backend.SCAN;
        backend.route("GET", s, "file/getAppVersion", this::appVersion);
        backend.route("POST", s, "project/addStandingPosition", this::addStanding);
        backend.route("POST", s, "project/updateStandingPosition", this::updateStanding);
        backend.route("GET", s, "project/deleteStandingPosition", this::deleteStanding);
        backend.route("POST", s, "file/uploadThetaFileInfoWithOSS", this::addTheta);
        backend.route("POST", s, "file/updateThetaFileInfoWithOSS", this::updateTheta);
        backend.route("POST", s, "file/uploadFaroFileInfo", call -> saveFaro(call, call.json(JsonObject.class)));
        backend.route("POST", s, "file/uploadFaroFileInfoWithOSS", call -> saveFaro(call, multipart(call)));
        backend.route("POST", s, "file/uploadCameraFileInfoWithOSS", this::saveCamera);
        backend.route("POST", s, "file/uploadFloorPlanPictureToOSS", call -> savePicture(call, false));
        backend.route("POST", s, "file/updateFloorPlanPictureToOSS", call -> savePicture(call, true));
        backend.route("GET", s, "project/getStandingPositionByUUID", this::standingData);
        backend.route("POST", s, "project/deleteCameras", this::deleteCameras);
        backend.route("POST", s, "project/changeStandAddId", this::changeStandAddId);
    }

    /** The standing position with this UUID as the server holds it, null when it has none. */
    public synchronized JsonObject standing(String uuid) {
        return standings.get(uuid);
    }

    /** The theta record of this standing position and file, null when there is none. */
    public synchronized JsonObject theta(String uuid, String originalFileName) {
        return thetas.get(uuid + "/" + originalFileName);
    }

    /** The Faro file record with this id, null when there is none. */
    public synchronized JsonObject faro(long faroInfoId) {
        return faros.get(faroInfoId);
    }

    /** The camera picture record with this id, null when there is none. */
    public synchronized JsonObject camera(long cameraId) {
        return cameras.get(cameraId);
    }

    /** The floor plan picture with this id, null when there is none. */
    public synchronized JsonObject picture(long floorPlanPictureId) {
        return pictures.get(floorPlanPictureId);
    }

    /** The floor plan pictures uploaded for a project, in upload order. */
    synchronized List<JsonObject> picturesOf(long projectId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject picture : pictures.values()) {
            if (String.valueOf(projectId).equals(text(picture, "projectId"))) {
                found.add(picture);
            }
        }
        return found;
    }

    /** Forgets the floor plan picture with this id. */
    synchronized void removePicture(long floorPlanPictureId) {
        pictures.remove(floorPlanPictureId);
    }

    private static JsonObject readVersions() {
        try (InputStream in = ServiceRoutes.class.getResourceAsStream("app-versions.json")) {
            return in == null ? new JsonObject()
                    : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void appVersion(StubHost.Call call) throws IOException {
        JsonElement version = versions.get(String.valueOf(call.param("appType")));
        if (version == null) {
            Backend.fail(call, FAIL, "no version published for " + call.param("appType"));
        } else {
            Backend.ok(call, version);
        }
    }

    private synchronized void addStanding(StubHost.Call call) throws IOException {
        JsonObject stand = call.json(JsonObject.class);
        String uuid = text(stand, "standingPositionUUID");
        if (uuid == null) {
            Backend.fail(call, FAIL, "standingPositionUUID missing");
        } else if (standings.containsKey(uuid)) {
            Backend.fail(call, EXISTS, "standing position exists");
        } else {
            stand.addProperty("standingPositionId", ids.incrementAndGet());
            stand.addProperty("createTime", System.currentTimeMillis());
            standings.put(uuid, stand);
            Backend.ok(call, stand);
        }
    }

    private synchronized void updateStanding(StubHost.Call call) throws IOException {
        JsonObject change = call.json(JsonObject.class);
        JsonObject stand = standings.get(text(change, "standingPositionUUID"));
        if (stand == null) {
            Backend.fail(call, FAIL, "standing position not found");
        } else {
            for (String key : new String[]{"pointX", "pointY", "floorPlanPictureId"}) {
                if (change.has(key)) {
                    stand.add(key, change.get(key));
                }
            }
            stand.addProperty("editTime", System.currentTimeMillis());
            Backend.ok(call, stand);
        }
    }

    private synchronized void deleteStanding(StubHost.Call call) throws IOException {
        String uuid = call.param("standingPositionUUID");
        if (standings.remove(uuid) == null) {
            Backend.fail(call, FAIL, "standing position not found");
        } else {
            thetas.values().removeIf(theta -> uuid.equals(text(theta, "standingPositionUUID")));
            faros.values().removeIf(faro -> uuid.equals(text(faro, "standingPositionUUID")));
            cameras.values().removeIf(camera -> uuid.equals(text(camera, "standingPositionUUID")));
            Backend.ok(call, uuid);
        }
    }

    private synchronized void addTheta(StubHost.Call call) throws IOException {
        JsonObject theta = multipart(call);
        String uuid = text(theta, "standingPositionUUID");
        if (!standings.containsKey(uuid)) {
            Backend.fail(call, FAIL, "standing position not found");
        } else {
            thetas.put(uuid + "/" + text(theta, "originalFileName"), theta);
            Backend.ok(call, theta);
        }
    }

    private synchronized void updateTheta(StubHost.Call call) throws IOException {
        JsonObject change = multipart(call);
        JsonObject theta = thetas.get(text(change, "standingPositionUUID") + "/" + text(change, "originalFileName"));
        if (theta == null) {
            Backend.fail(call, FAIL, "theta not found");
        } else {
            theta.add("isBindFls", change.get("isBindFls"));
            Backend.ok(call, theta);
        }
    }

    /** A Faro record: a new one gets its id, an existing faroInfoId is updated. */
    private synchronized void saveFaro(StubHost.Call call, JsonObject faro) throws IOException {
        if (!standings.containsKey(text(faro, "standingPositionUUID"))) {
            Backend.fail(call, FAIL, "standing position not found");
            return;
        }
        long id = faro.has("faroInfoId") ? faro.get("faroInfoId").getAsLong() : 0;
        if (id == 0) {
            id = ids.incrementAndGet();
        } else if (!faros.containsKey(id)) {
            Backend.fail(call, FAIL, "faro file not found");
            return;
        }
        faro.addProperty("faroInfoId", id);
        String name = text(faro, "originalFileName");
        if (text(faro, "saveFileName") == null) {
            faro.addProperty("saveFileName", id + "_" + name);
        }
        faro.addProperty("fileDirName", text(faro, "projectName") + "/faro");
        faros.put(id, faro);
        Backend.ok(call, faro);
    }

    /** A standing position's Faro and theta records (the standing position screen's panels). */
    private synchronized void standingData(StubHost.Call call) throws IOException {
        String uuid = call.param("standingPositionUUID");
        if (!standings.containsKey(uuid)) {
            Backend.fail(call, FAIL, "standing position not found");
            return;
        }
        Backend.ok(call, records(uuid));
    }

    /** The Faro, theta and camera records of a standing position, as faroInfos, thetaInfos and cameraInfos. */
    synchronized JsonObject records(String uuid) {
        JsonArray faroInfos = new JsonArray();
        faros.values().stream().filter(faro -> uuid.equals(text(faro, "standingPositionUUID"))).forEach(faroInfos::add);
        JsonArray thetaInfos = new JsonArray();
        thetas.values().stream().filter(theta -> uuid.equals(text(theta, "standingPositionUUID"))).forEach(thetaInfos::add);
        JsonArray cameraInfos = new JsonArray();
        cameras.values().stream().filter(camera -> uuid.equals(text(camera, "standingPositionUUID"))).forEach(cameraInfos::add);
        JsonObject data = new JsonObject();
        data.add("faroInfos", faroInfos);
        data.add("thetaInfos", thetaInfos);
        data.add("cameraInfos", cameraInfos);
        return data;
    }

    /** Forgets a standing position's camera records (the camera panel's clear). */
    private synchronized void deleteCameras(StubHost.Call call) throws IOException {
        String uuid = call.param("standingPositionUUID");
        cameras.values().removeIf(camera -> uuid.equals(text(camera, "standingPositionUUID")));
        Backend.ok(call, uuid);
    }

    /** A standing position's new number (the location control screen's renumbering), sent as a form. */
    private synchronized void changeStandAddId(StubHost.Call call) throws IOException {
        JsonObject stand = standings.get(call.param("standUUID"));
        if (stand == null) {
            Backend.fail(call, FAIL, "standing position not found");
        } else {
            stand.addProperty("standAddIdNum", Integer.parseInt(call.param("addNum")));
            stand.addProperty("userSetViewId", Integer.parseInt(call.param("userSetViewId")));
            stand.addProperty("editTime", Long.parseLong(call.param("editTime")));
            Backend.ok(call, stand);
        }
    }

    private synchronized void saveCamera(StubHost.Call call) throws IOException {
        JsonObject camera = multipart(call);
        if (!standings.containsKey(text(camera, "standingPositionUUID"))) {
            Backend.fail(call, FAIL, "standing position not found");
            return;
        }
        long id = camera.has("cameraId") ? camera.get("cameraId").getAsLong() : ids.incrementAndGet();
        camera.addProperty("cameraId", id);
        camera.addProperty("osspath", text(camera, "OSSPath"));
        cameras.put(id, camera);
        Backend.ok(call, camera);
    }

    /**
     * A floor plan picture: upload makes a new one, update needs its floorPlanPictureId. A merged
     * picture (complete) keeps the matrix list it was sent, each row pointing at the merged
     * picture and carrying the names (saveFileName, downloadName) of the picture it places.
     */
    private synchronized void savePicture(StubHost.Call call, boolean update) throws IOException {
        JsonObject picture = multipart(call);
        long id;
        if (update) {
            id = picture.has("floorPlanPictureId") ? picture.get("floorPlanPictureId").getAsLong() : 0;
            if (!pictures.containsKey(id)) {
                Backend.fail(call, FAIL, "floor plan picture not found");
                return;
            }
        } else {
            id = ids.incrementAndGet();
        }
        picture.addProperty("floorPlanPictureId", id);
        picture.addProperty("downloadName", text(picture, "OSSPath"));
        JsonArray matrices = new JsonArray();
        if (picture.has("matrixList")) {
            for (JsonElement row : new JsonParser().parse(text(picture, "matrixList")).getAsJsonArray()) {
                JsonObject matrix = row.getAsJsonObject();
                matrix.addProperty("compositePictureId", id);
                matrix.addProperty("pictureMatrixId", ids.incrementAndGet());
                JsonObject placed = pictures.get(matrix.get("floorPlanPictureId").getAsLong());
                if (placed != null) {
                    matrix.add("saveFileName", placed.get("saveFileName"));
                    matrix.add("downloadName", placed.get("downloadName"));
                }
                matrices.add(matrix);
            }
            picture.remove("matrixList");
        }
        picture.add("pictureMatrixList", matrices);
        pictures.put(id, picture);
        Backend.ok(call, picture);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * The text parts of a multipart/form-data body, by name (the app's JSON reader takes numbers
     * and booleans written as text).
     */
    static JsonObject multipart(StubHost.Call call) throws IOException {
        String type = String.valueOf(call.header("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).trim();
        String body = new String(call.bytes(), StandardCharsets.ISO_8859_1);
        JsonObject parts = new JsonObject();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headEnd < 0 || nameAt < 0 || nameAt > headEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = new String(part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            parts.addProperty(name, value);
        }
        return parts;
    }
}
