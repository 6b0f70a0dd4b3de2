package stub.backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.StubHost;

/**
 * Stand-in for the backend's shooting orders (NordelinApi's shoot-demand endpoints): a posted
 * demand is unassigned until a client grabs it, then it is that client's (told by its token
 * header) unfinished order until the client completes it. Lists are paged as the app asks.
 */
public final class OrderRoutes {
    private static final String TOKEN_HEADER = "Nordelin-Auth-Token";
    private static final Pattern ID = Pattern.compile("/(\\d+)/");

    /** One shooting demand; taker is null while it is unassigned. */
    private static final class Demand {
        long id;
        String situation;
        double price;
        String taker;
        boolean completed;

        String status() {
            return taker == null ? "待接单" : completed ? "已完成" : "进行中";
        }
    }

    private final Map<Long, Demand> demands = new LinkedHashMap<>();
    private long nextId = 1;

    OrderRoutes(Backend backend) {
        backend.route("GET", Backend.NORDELIN, "c/unassignedShootDemands", call -> page(call, d -> d.taker == null));
        backend.route("GET", Backend.NORDELIN, "c/uncompletedShootDemands",
                call -> page(call, d -> taker(call).equals(d.taker) && !d.completed));
        backend.route("GET", Backend.NORDELIN, "c/completedShootDemands",
                call -> page(call, d -> taker(call).equals(d.taker) && d.completed));
        backend.route("GET", Backend.NORDELIN, "c/unassignedShootDemand/{demandId}/detail", this::unassignedDetail);
        backend.route("GET", Backend.NORDELIN, "c/allocatedShootDemand/{id}/detail", this::allocatedDetail);
        backend.route("POST", Backend.NORDELIN, "c/grabShootDemand/{demandId}/grab", this::grab);
        backend.route("POST", Backend.NORDELIN, "c/allocatedShootDemand/{id}/completed", this::complete);
    }

    /** Posts a new unassigned demand, as the merchant side would; returns its id. */
    public synchronized long demand(String situation, double price) {
        Demand demand = new Demand();
        demand.id = nextId++;
        demand.situation = situation;
        demand.price = price;
        demands.put(demand.id, demand);
        return demand.id;
    }

    private synchronized void page(StubHost.Call call, Predicate<Demand> filter) throws IOException {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Demand demand : demands.values()) {
            if (filter.test(demand)) {
                rows.add(row(demand));
            }
        }
        int pageNum = Integer.parseInt(call.param("pageNum"));
        int pageSize = Integer.parseInt(call.param("pageSize"));
        int from = Math.min((pageNum - 1) * pageSize, rows.size());
        int to = Math.min(from + pageSize, rows.size());
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", rows.size());
        page.put("size", to - from);
        page.put("pageSize", pageSize);
        page.put("pageNum", pageNum);
        page.put("isLastPage", to >= rows.size());
        page.put("list", rows.subList(from, to));
        Backend.ok(call, page);
    }

    private synchronized void unassignedDetail(StubHost.Call call) throws IOException {
        Demand demand = demands.get(id(call));
        if (demand == null) {
            Backend.fail(call, 1, "订单不存在");
            return;
        }
        Map<String, Object> detail = row(demand);
        detail.put("canGrab", demand.taker == null);
        Backend.ok(call, detail);
    }

    private synchronized void allocatedDetail(StubHost.Call call) throws IOException {
        Demand demand = demands.get(id(call));
        if (demand == null || !taker(call).equals(demand.taker)) {
            Backend.fail(call, 1, "订单不存在");
            return;
        }
        Map<String, Object> cost = new LinkedHashMap<>();
        cost.put("costName", "拍摄费");
        cost.put("costTotalPrice", demand.price);
        cost.put("costTotalPriceTag", String.format(Locale.CHINA, "%.2f元", demand.price));
        Map<String, Object> detail = row(demand);
        detail.put("canEdit", !demand.completed);
        detail.put("costList", Collections.singletonList(cost));
        Backend.ok(call, detail);
    }

    private synchronized void grab(StubHost.Call call) throws IOException {
        Demand demand = demands.get(id(call));
        if (demand == null) {
            Backend.fail(call, 1, "订单不存在");
        } else if (demand.taker != null) {
            Backend.fail(call, 1, "该订单已被抢");
        } else {
            demand.taker = taker(call);
            Backend.ok(call, null);
        }
    }

    private synchronized void complete(StubHost.Call call) throws IOException {
        Demand demand = demands.get(id(call));
        if (demand == null || !taker(call).equals(demand.taker)) {
            Backend.fail(call, 1, "订单不存在");
        } else if (demand.completed) {
            Backend.fail(call, 1, "订单已完成");
        } else {
            demand.completed = true;
            Backend.ok(call, null);
        }
    }

    private static Map<String, Object> row(Demand demand) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", demand.id);
        row.put("demandSituation", demand.situation);
        row.put("currentStatus", demand.status());
        return row;
    }

    /** The caller, told by its token; no token is one anonymous caller. */
    private static String taker(StubHost.Call call) {
        String token = call.header(TOKEN_HEADER);
        return token == null ? "" : token;
    }

    private static long id(StubHost.Call call) {
        Matcher matcher = ID.matcher(call.path());
        return matcher.find() ? Long.parseLong(matcher.group(1)) : -1;
    }
}
