package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.StubHost;

/**
 * Stand-in for the scan server's floor plan endpoint (ScanApi getFloorPlanPicture): a plan picture
 * with its standing positions, the other pages of the same plan, and the plan's lines as the extra.
 * Plans are kept in memory as their upload left them ({@link #addFloorPlan}).
 */
public final class FloorPlanRoutes {
    private final Map<Long, JsonObject> plans = new LinkedHashMap<>();
    private final Map<Long, JsonArray> lines = new LinkedHashMap<>();

    FloorPlanRoutes(Backend backend) {
        backend.route("GET", Backend.SCAN, "project/getFloorPlanPicture", this::get);
    }

    /** Keeps a plan picture (with its standingPositions) and the lines drawn on it. */
    public synchronized void addFloorPlan(JsonObject plan, JsonArray planLines) {
        long id = plan.get("floorPlanPictureId").getAsLong();
        plans.put(id, plan);
        lines.put(id, planLines);
    }

    private synchronized void get(StubHost.Call call) throws IOException {
        long id = Long.parseLong(call.param("floorPlanPictureId"));
        JsonObject plan = plans.get(id);
        if (plan == null) {
            Backend.fail(call, 1201, "标高图不存在");
            return;
        }
        JsonObject data = plan.deepCopy();
        JsonArray pages = new JsonArray();
        for (JsonObject other : plans.values()) {
            if (other != plan && other.has("projectId") && other.get("projectId").equals(plan.get("projectId"))
                    && other.has("originalFileName") && other.get("originalFileName").equals(plan.get("originalFileName"))) {
                pages.add(other);
            }
        }
        data.add("floorPlanPictureList", pages);
        if (!data.has("pictureMatrixList")) {
            data.add("pictureMatrixList", new JsonArray());
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("message", "ok");
        body.put("data", data);
        body.put("extra", lines.get(id));
        call.json(body);
    }
}
