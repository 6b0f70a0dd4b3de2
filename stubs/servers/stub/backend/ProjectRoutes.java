package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.StubHost;

/**
 * Stand-in for the scan server's project endpoints (ScanApi): creating and editing a project,
 * listing a company's projects, a company's workers, and the members of a project with their
 * colours. Projects are kept in memory as the app sends them, with the id this server gives. A
 * project has one name, sent as {@code projectName} (or {@code name}, from the second creation
 * screen), kept and answered under both keys.
 */
public final class ProjectRoutes {
    private final Map<Long, JsonObject> projects = new LinkedHashMap<>();
    private final Map<Long, List<JsonObject>> companyWorkers = new LinkedHashMap<>();
    private long nextProjectId = 1;

    ProjectRoutes(Backend backend) {
        backend.route("POST", Backend.SCAN, "project/createProject", this::create);
        backend.route("POST", Backend.SCAN, "project/editProject", this::edit);
        backend.route("GET", Backend.SCAN, "project/getAllProjectList", this::list);
        backend.route("GET", Backend.SCAN, "user/getCompanyWorkers", this::workers);
        backend.route("GET", Backend.SCAN, "project/getProjectWorkersColor", this::colors);
        backend.route("POST", Backend.SCAN, "project/editWorkersColor", this::editColor);
        backend.route("POST", Backend.SCAN, "project/editWorkers", this::editWorkers);
    }

    /** Adds a worker to a company, as the company's account server would hold it. */
    public synchronized void addWorker(long companyId, String companyName, long userId, String name, String telephone) {
        JsonObject worker = new JsonObject();
        worker.addProperty("userId", userId);
        worker.addProperty("name", name);
        worker.addProperty("telephone", telephone);
        worker.addProperty("companyId", companyId);
        worker.addProperty("companyName", companyName);
        companyWorkers.computeIfAbsent(companyId, id -> new ArrayList<>()).add(worker);
    }

    /** The workers of each company, by company id. */
    synchronized Map<Long, List<JsonObject>> companyWorkers() {
        return companyWorkers;
    }

    /** Removes the project stored under id. */
    synchronized void remove(long id) {
        projects.remove(id);
    }

    /** The project stored under id, as last sent, null when there is none. */
    public synchronized JsonObject project(long id) {
        return projects.get(id);
    }

    /** The projects stored, in the order they were created. */
    public synchronized List<JsonObject> projects() {
        return new ArrayList<>(projects.values());
    }

    private synchronized void create(StubHost.Call call) throws IOException {
        JsonObject project = JsonParser.parseString(call.text()).getAsJsonObject();
        String name = name(project);
        if (name == null || name.trim().isEmpty()) {
            Backend.fail(call, 400, "项目名称不能为空");
            return;
        }
        for (JsonObject other : projects.values()) {
            if (name.equals(string(other, "projectName")) && same(project, other, "companyName")) {
                Backend.fail(call, 1101, "项目名称已存在");
                return;
            }
        }
        long id = nextProjectId++;
        project.addProperty("projectId", id);
        projects.put(id, project);
        Backend.ok(call, project);
    }

    private synchronized void edit(StubHost.Call call) throws IOException {
        JsonObject project = JsonParser.parseString(call.text()).getAsJsonObject();
        long id = project.get("projectId").getAsLong();
        if (!projects.containsKey(id)) {
            Backend.fail(call, 1102, "项目不存在");
            return;
        }
        name(project);
        projects.put(id, project);
        Backend.ok(call, null);
    }

    private synchronized void list(StubHost.Call call) throws IOException {
        String company = call.param("companyName");
        int page = Integer.parseInt(call.param("page"));
        int pageSize = Integer.parseInt(call.param("pageSize"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject project : projects.values()) {
            if (company == null || company.equals(string(project, "companyName"))) {
                found.add(project);
            }
        }
        MainRoutes.page(call, found, page, pageSize);
    }

    private synchronized void workers(StubHost.Call call) throws IOException {
        long companyId = Long.parseLong(call.param("companyId"));
        Backend.ok(call, companyWorkers.getOrDefault(companyId, new ArrayList<>()));
    }

    private synchronized void colors(StubHost.Call call) throws IOException {
        long id = Long.parseLong(call.param("projectId"));
        JsonObject project = projects.get(id);
        if (project == null) {
            Backend.fail(call, 1102, "项目不存在");
            return;
        }
        List<JsonObject> colors = new ArrayList<>();
        for (JsonElement element : workersOf(project)) {
            JsonObject worker = element.getAsJsonObject();
            JsonObject color = new JsonObject();
            color.addProperty("projectId", id);
            color.addProperty("userId", worker.get("userId").getAsLong());
            color.addProperty("color", worker.has("color") ? worker.get("color").getAsInt() : 0);
            colors.add(color);
        }
        Backend.ok(call, colors);
    }

    private synchronized void editColor(StubHost.Call call) throws IOException {
        JsonObject project = projects.get(Long.parseLong(call.param("projectId")));
        long userId = Long.parseLong(call.param("userId"));
        if (project != null) {
            for (JsonElement element : workersOf(project)) {
                if (element.getAsJsonObject().get("userId").getAsLong() == userId) {
                    element.getAsJsonObject().addProperty("color", Integer.parseInt(call.param("color")));
                    Backend.ok(call, null);
                    return;
                }
            }
        }
        Backend.fail(call, 1103, "该成员不在项目中");
    }

    /** Replaces the members of a project by the users (id and colour) the app sends. */
    private synchronized void editWorkers(StubHost.Call call) throws IOException {
        JsonObject project = projects.get(Long.parseLong(call.param("projectId")));
        if (project == null) {
            Backend.fail(call, 1102, "项目不存在");
            return;
        }
        JsonArray members = new JsonArray();
        for (JsonElement element : JsonParser.parseString(call.param("users")).getAsJsonObject().getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            JsonObject member = find(user.get("userId").getAsLong());
            member.addProperty("color", user.get("color").getAsInt());
            members.add(member);
        }
        project.add("workers", members);
        Backend.ok(call, null);
    }

    /** The company worker with userId, or a bare one when no company lists them. */
    private JsonObject find(long userId) {
        for (List<JsonObject> workers : companyWorkers.values()) {
            for (JsonObject worker : workers) {
                if (worker.get("userId").getAsLong() == userId) {
                    return worker.deepCopy();
                }
            }
        }
        JsonObject member = new JsonObject();
        member.addProperty("userId", userId);
        return member;
    }

    /** The project's name, set under both keys when it came under one. */
    private static String name(JsonObject project) {
        String name = string(project, "projectName") != null ? string(project, "projectName") : string(project, "name");
        if (name != null) {
            project.addProperty("projectName", name);
            project.addProperty("name", name);
        }
        return name;
    }

    private static JsonArray workersOf(JsonObject project) {
        return project.has("workers") ? project.getAsJsonArray("workers") : new JsonArray();
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        String x = string(a, field);
        return x == null ? string(b, field) == null : x.equals(string(b, field));
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
