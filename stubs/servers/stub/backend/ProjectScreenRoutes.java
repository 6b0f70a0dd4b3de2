/*
 * Reads projects from the backend's project store and pictures from its ServiceRoutes, so both
 * routes see uploads made through the other services; the lookup copies each worker before nesting
 * its company fields, so the stored project stays unchanged.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.StubHost;

/**
 * Stand-in for what the project screen asks the scan server (ScanApi): a project with its floor
 * plan pictures (those uploaded for it, with their matrices) and its members with their companies
 * (project/getProjectById), and deleting pictures by their ids joined with '#'
 * (project/deleteFloorPlanPictureByIds). The pictures are ServiceRoutes' and the projects
 * ProjectRoutes'.
 */
public final class ProjectScreenRoutes {
    private final Backend backend;

    ProjectScreenRoutes(Backend backend) {
        this.backend = backend;
        backend.route("GET", Backend.SCAN, "project/getProjectById", this::project);
        backend.route("POST", Backend.SCAN, "project/deleteFloorPlanPictureByIds", this::delete);
    }

    private void project(StubHost.Call call) throws IOException {
        long id = Long.parseLong(call.param("projectId"));
        JsonObject project = backend.projects.project(id);
        if (project == null) {
            Backend.fail(call, 1102, "项目不存在");
            return;
        }
        JsonArray workers = new JsonArray();
        if (project.has("workers")) {
            for (JsonElement element : project.getAsJsonArray("workers")) {
                JsonObject worker = element.getAsJsonObject().deepCopy();
                JsonObject company = new JsonObject();
                company.add("companyId", worker.remove("companyId"));
                company.add("name", worker.remove("companyName"));
                worker.add("company", company);
                workers.add(worker);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("projectId", id);
        data.put("projectName", project.get("projectName"));
        data.put("name", project.get("name"));
        data.put("floorPlanPictures", backend.services.picturesOf(id));
        data.put("workers", workers);
        Backend.ok(call, data);
    }

    private void delete(StubHost.Call call) throws IOException {
        for (String id : call.param("floorPlanPictureIds").split("#")) {
            if (!id.isEmpty()) {
                backend.services.removePicture(Long.parseLong(id));
            }
        }
        Backend.ok(call, null);
    }
}
