package stub.backend;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stub.StubHost;

/**
 * Stand-in for the app's backend, which can't be had here: the scan server (ScanApi, under /map/),
 * the account and income server (NordelinApi, under /app/api/) and the slice server (SliceApi,
 * under /slice/), all on the stub host. State lives in memory for the life of the object. Each
 * group of endpoints is a routes class of this package that registers its paths here.
 */
public final class Backend {
    /** Base paths of the three servers, as BaseUrl and ScanModule name them. */
    public static final String SCAN = "/map/", NORDELIN = "/app/api/", SLICE = "/slice/";

    private final Map<String, StubHost.Handler> routes = new HashMap<>();
    /** The shooting orders, where a test posts the demands it needs. */
    public final OrderRoutes orders;
    /** Incomes, withdrawals and the join agreement; tests add incomes through it. */
    public final IncomeRoutes incomes;
    /** Sign-up, password and sign-in endpoints, with the codes they sent. */
    public final AccountRoutes accounts;
    /** What the background services and the settings screen call. */
    public final ServiceRoutes services;
    /** Balances, payments, orders and slice models, where a test pays the orders it needs. */
    public final LinkPayRoutes linkPay;
    /** Projects, company workers and project members' colours. */
    public final ProjectRoutes projects;
    /** Floor plan pictures with their standing positions and lines. */
    public final FloorPlanRoutes floorPlans;
    /** Scanner stands' point-cloud pictures placed on floor plans. */
    public final PlyPictureRoutes plyPictures;
    /** The main screen's sign-in to the scan server, project lists and deletes, and the published update. */
    public final MainRoutes main;
    /** The project screen's project with its pictures and members, and picture deletes. */
    public final ProjectScreenRoutes projectScreen;

    public Backend(StubHost host) {
        for (String base : new String[]{SCAN, NORDELIN, SLICE}) {
            host.handle(base, call -> {
                StubHost.Handler route = routes.get(call.method() + " " + call.path());
                if (route == null) { // a path with numbers where the API has {parameters}
                    route = routes.get(call.method() + " " + call.path().replaceAll("/\\d+(?=/|$)", "/{}"));
                }
                if (route != null) {
                    route.handle(call);
                }
            });
        }
        orders = new OrderRoutes(this);
        incomes = new IncomeRoutes(this);
        new FaroRoutes(this);
        accounts = new AccountRoutes(this);
        services = new ServiceRoutes(this);
        linkPay = new LinkPayRoutes(this);
        projects = new ProjectRoutes(this);
        floorPlans = new FloorPlanRoutes(this);
        main = new MainRoutes(this);
        projectScreen = new ProjectScreenRoutes(this);
        plyPictures = new PlyPictureRoutes(this);
    }

    /** Serves method (GET, POST...) on base + path, path as the API interface writes it ({id}: a number). */
    public void route(String method, String base, String path, StubHost.Handler handler) {
        routes.put(method + " " + base + path.replaceAll("\\{[^/]*}", "{}"), handler);
    }

    /** The envelope every answer comes in: code 0 and the data. */
    public static void ok(StubHost.Call call, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("message", "ok");
        body.put("data", data);
        call.json(body);
    }

    /** A refusal in the envelope, with the server's message. */
    public static void fail(StubHost.Call call, int code, String message) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        call.json(body);
    }
}
