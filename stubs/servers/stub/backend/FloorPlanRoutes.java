package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import stub.StubHost;

/**
 * Stand-in for the scan server's floor plan endpoint (ScanApi getFloorPlanPicture): a plan picture
 * with its standing positions, the other pages of the same plan, and the lines drawn between
 * their positions as the extra; and the lines the phone saves and deletes (saveLine, deleteLine).
 * The pictures and standing positions are the ones ServiceRoutes keeps (uploaded by the app, or
 * added by a test with {@link #addFloorPlan}); the lines are kept here, under the same lock.
 */
public final class FloorPlanRoutes {
    private final ServiceRoutes services;
    private final AtomicLong ids = new AtomicLong(5000);
    /** Lines by lineUUID. */
    private final Map<String, JsonObject> lines = new LinkedHashMap<>();

    FloorPlanRoutes(Backend backend) {
        services = backend.services;
        backend.route("GET", Backend.SCAN, "project/getFloorPlanPicture", this::get);
        backend.route("POST", Backend.SCAN, "project/saveLine", this::saveLine);
        backend.route("POST", Backend.SCAN, "project/deleteLine", this::deleteLine);
    }

    /** Keeps a plan picture (with its standingPositions) and the lines drawn on it, as another phone uploaded them. */
    public void addFloorPlan(JsonObject plan, JsonArray planLines) {
        synchronized (services) {
            JsonObject picture = plan.deepCopy();
            JsonElement stands = picture.remove("standingPositions");
            if (!picture.has("pictureMatrixList")) {
                picture.add("pictureMatrixList", new JsonArray());
            }
            services.pictures.put(picture.get("floorPlanPictureId").getAsLong(), picture);
            for (JsonElement stand : stands == null ? new JsonArray() : stands.getAsJsonArray()) {
                JsonObject position = stand.getAsJsonObject();
                position.add("floorPlanPictureId", picture.get("floorPlanPictureId"));
                services.standings.put(position.get("standingPositionUUID").getAsString(), position);
            }
            for (JsonElement line : planLines) {
                lines.put(line.getAsJsonObject().get("lineUUID").getAsString(), line.getAsJsonObject());
            }
        }
    }

    /** The line with this UUID as the server holds it, null when it has none. */
    public JsonObject line(String lineUUID) {
        synchronized (services) {
            return lines.get(lineUUID);
        }
    }

    private void get(StubHost.Call call) throws IOException {
        long id = Long.parseLong(call.param("floorPlanPictureId"));
        synchronized (services) {
            JsonObject plan = services.pictures.get(id);
            if (plan == null) {
                Backend.fail(call, 1201, "标高图不存在");
                return;
            }
            Set<String> positions = new HashSet<>();
            JsonObject data = withStandings(plan, positions);
            JsonArray pages = new JsonArray();
            for (JsonObject other : services.pictures.values()) {
                if (other != plan && other.has("projectId") && other.get("projectId").equals(plan.get("projectId"))
                        && other.has("originalFileName") && other.get("originalFileName").equals(plan.get("originalFileName"))) {
                    pages.add(withStandings(other, positions));
                }
            }
            data.add("floorPlanPictureList", pages);
            JsonArray planLines = new JsonArray();
            for (JsonObject line : lines.values()) {
                if (positions.contains(text(line, "fromUUID")) || positions.contains(text(line, "toUUID"))) {
                    planLines.add(line);
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", 0);
            body.put("message", "ok");
            body.put("data", data);
            body.put("extra", planLines);
            call.json(body);
        }
    }

    /** A copy of the picture with its standing positions and their records; their UUIDs go to positions. */
    private JsonObject withStandings(JsonObject picture, Set<String> positions) {
        JsonObject copy = picture.deepCopy();
        JsonArray stands = new JsonArray();
        for (JsonObject stand : services.standings.values()) {
            if (picture.get("floorPlanPictureId").getAsString().equals(text(stand, "floorPlanPictureId"))) {
                JsonObject position = stand.deepCopy();
                String uuid = text(stand, "standingPositionUUID");
                services.records(uuid).entrySet().forEach(record -> position.add(record.getKey(), record.getValue()));
                stands.add(position);
                positions.add(uuid);
            }
        }
        copy.add("standingPositions", stands);
        return copy;
    }

    /** A new line gets its lineId and createTime; a line saved again keeps them. */
    private void saveLine(StubHost.Call call) throws IOException {
        JsonObject line = call.json(JsonObject.class);
        String uuid = text(line, "lineUUID");
        synchronized (services) {
            if (uuid == null) {
                Backend.fail(call, -1, "lineUUID missing");
                return;
            }
            for (String phoneOnly : new String[]{"id", "deleted", "needUpdate", "updating"}) {
                line.remove(phoneOnly); // the phone's own row and sync flags
            }
            JsonObject old = lines.get(uuid);
            line.addProperty("lineId", old != null ? old.get("lineId").getAsLong() : ids.incrementAndGet());
            line.addProperty("createTime", old != null ? old.get("createTime").getAsLong() : System.currentTimeMillis());
            JsonObject from = services.standings.get(text(line, "fromUUID"));
            if (text(line, "floorPlanPictureId") == null && from != null) {
                line.add("floorPlanPictureId", from.get("floorPlanPictureId"));
            }
            lines.put(uuid, line);
            Backend.ok(call, line);
        }
    }

    private void deleteLine(StubHost.Call call) throws IOException {
        synchronized (services) {
            JsonObject line = lines.remove(call.param("lineUUID"));
            if (line == null) {
                Backend.fail(call, -1, "line not found");
            } else {
                Backend.ok(call, line);
            }
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
