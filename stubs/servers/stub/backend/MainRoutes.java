package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.StubHost;

/**
 * Stand-in for the endpoints of the app's start and main screen: the scan server's sign-in with
 * the account server's token (ScanApi user/thirdParty/login: the company's users, the signed-in
 * one opened in a company of its own on first sign-in), a user's projects and the project
 * deletes (by name and by a list of ids), and the account server's published update
 * (NordelinApi open/c/pointcloudApp) with the APK it names, which this host serves, also where
 * the scan server's file server keeps it (apk/route/scan_route.apk). Projects
 * and workers are those of {@link ProjectRoutes}; accounts and tokens those of {@link AccountRoutes}.
 */
public final class MainRoutes {
    /** Where the published APK is served. */
    private static final String APK_PATH = "open/apk/pointcloud.apk";

    private final Backend backend;
    private Map<String, Object> update;
    private byte[] apk;
    private long nextCompanyId = 1000;

    MainRoutes(Backend backend) {
        this.backend = backend;
        backend.route("GET", Backend.SCAN, "user/thirdParty/login", this::thirdPartyLogin);
        backend.route("GET", Backend.SCAN, "project/getProjectListByUserId", this::listOfUser);
        backend.route("GET", Backend.SCAN, "project/deleteProjectByProjectIds", this::deleteByIds);
        backend.route("GET", Backend.SCAN, "project/deleteProjectByProjectName", this::deleteByName);
        backend.route("GET", Backend.NORDELIN, "open/c/pointcloudApp", this::updateInfo);
        backend.route("GET", Backend.NORDELIN, APK_PATH, this::apk);
        backend.route("GET", Backend.SCAN, "apk/route/scan_route.apk", this::apk);
    }

    /** Publishes an app version with its APK, which the update endpoint then names. */
    public synchronized void publish(int versionCode, String versionName, byte[] apkBytes) throws IOException {
        update = new LinkedHashMap<>();
        update.put("versionCode", versionCode);
        update.put("versionName", versionName);
        update.put("apkUrl", "http://127.0.0.1:" + StubHost.port() + Backend.NORDELIN + APK_PATH);
        apk = apkBytes;
    }

    /** Answers one page (zero-based) of found with the total count, as the project lists do. */
    static void page(StubHost.Call call, List<JsonObject> found, int page, int pageSize) throws IOException {
        int from = Math.min(found.size(), Math.max(0, page * pageSize));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("message", "ok");
        body.put("totalSize", found.size());
        body.put("data", new ArrayList<>(found.subList(from, Math.min(found.size(), from + pageSize))));
        call.json(body);
    }

    private void thirdPartyLogin(StubHost.Call call) throws IOException {
        String phone = backend.accounts.phoneOf(call.exchange.getRequestHeaders().getFirst("Nordelin-Auth-Token"));
        if (phone == null) {
            Backend.fail(call, 401, "登录已失效，请重新登录");
            return;
        }
        AccountRoutes.Account account = backend.accounts.account(phone);
        ProjectRoutes projects = backend.projects;
        synchronized (projects) {
            Map<Long, List<JsonObject>> companies = projects.companyWorkers();
            Long companyId = null;
            for (Map.Entry<Long, List<JsonObject>> company : companies.entrySet()) {
                for (JsonObject worker : company.getValue()) {
                    if (phone.equals(worker.get("telephone").getAsString())) {
                        companyId = company.getKey();
                    }
                }
            }
            if (companyId == null) {
                companyId = nextCompanyId++;
                String name = account.fullName == null ? phone : account.fullName;
                projects.addWorker(companyId, name, 10000 + account.uid, name, phone);
            }
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject worker : companies.get(companyId)) {
                JsonObject user = worker.deepCopy();
                JsonObject company = new JsonObject();
                company.addProperty("companyId", companyId);
                company.addProperty("companyName", worker.get("companyName").getAsString());
                user.add("company", company);
                users.add(user);
            }
            Backend.ok(call, users);
        }
    }

    /** The projects a user created or works on. */
    private void listOfUser(StubHost.Call call) throws IOException {
        long userId = Long.parseLong(call.param("userId"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject project : backend.projects.projects()) {
            boolean member = project.has("createUserId") && project.get("createUserId").getAsLong() == userId;
            if (project.has("workers")) {
                for (JsonElement worker : project.getAsJsonArray("workers")) {
                    member |= worker.getAsJsonObject().get("userId").getAsLong() == userId;
                }
            }
            if (member) {
                found.add(project);
            }
        }
        page(call, found, Integer.parseInt(call.param("page")), Integer.parseInt(call.param("pageSize")));
    }

    /** Deletes the projects whose ids come joined with '#'. */
    private void deleteByIds(StubHost.Call call) throws IOException {
        String ids = call.param("projectIds");
        if (ids == null || ids.replace("#", "").isEmpty()) {
            Backend.fail(call, 400, "请选择要删除的项目");
            return;
        }
        for (String id : ids.split("#")) {
            if (!id.isEmpty()) {
                backend.projects.remove(Long.parseLong(id));
            }
        }
        Backend.ok(call, "删除成功");
    }

    private void deleteByName(StubHost.Call call) throws IOException {
        String name = call.param("projectName");
        for (JsonObject project : backend.projects.projects()) {
            if (project.has("projectName") && project.get("projectName").getAsString().equals(name)) {
                backend.projects.remove(project.get("projectId").getAsLong());
                Backend.ok(call, "删除成功");
                return;
            }
        }
        Backend.fail(call, 1102, "项目不存在");
    }

    private synchronized void updateInfo(StubHost.Call call) throws IOException {
        Backend.ok(call, update);
    }

    private synchronized void apk(StubHost.Call call) throws IOException {
        if (apk == null) {
            call.reply(404, "text/plain", new byte[0]);
            return;
        }
        call.reply(200, "application/vnd.android.package-archive", apk);
    }
}
