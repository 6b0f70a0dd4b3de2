package stub.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's balance, payment and slice endpoints: user balances, projects' pay state, paying
 * from the balance (the sites sent as "money", each at the app's price), the billing service's
 * unified orders (unpaid until a test pays them with {@link #pay(String)}) and the slice models
 * created from a project's point clouds.
 */
public final class LinkPayRoutes {
    /**
     * The price of a site the app shows (its orders send it as 500 fen): paying from the balance
     * sends the number of sites as "money", and the server charges them at this price.
     */
    private static final BigDecimal SITE_PRICE = new BigDecimal(5);
    private final Map<Long, BigDecimal> balances = new HashMap<>();
    private final Map<Long, String> payStates = new HashMap<>();
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** The slice models created, each the request body with its phone and downSampleDistance. */
    public final List<Map<String, Object>> models = new ArrayList<>();

    LinkPayRoutes(Backend backend) {
        backend.route("GET", Backend.SCAN, "user/balance", call ->
                Backend.ok(call, balance(Long.parseLong(call.param("userId")))));
        backend.route("POST", Backend.SCAN, "user/pay", call -> {
            long projectId = Long.parseLong(call.param("projectId"));
            if (charge(Long.parseLong(call.param("userId")), new BigDecimal(call.param("money")).multiply(SITE_PRICE))) {
                payStates.put(projectId, "not_download");
                Backend.ok(call, null);
            } else {
                Backend.fail(call, 1, "余额不足");
            }
        });
        backend.route("POST", Backend.SCAN, "user/sliceProject/pay", call -> {
            if (charge(Long.parseLong(call.param("userId")), new BigDecimal(call.param("money")).multiply(SITE_PRICE))) {
                Backend.ok(call, null);
            } else {
                Backend.fail(call, 1, "余额不足");
            }
        });
        backend.route("PATCH", Backend.SCAN, "project/{projectId}", call -> {
            payStates.put(projectId(call.path()), call.param("payType"));
            Backend.ok(call, null);
        });
        backend.route("GET", Backend.SCAN, "project/{projectId}/type", call ->
                Backend.ok(call, payState(projectId(call.path().replace("/type", "")))));
        backend.route("POST", Backend.NORDELIN, "client/{clientUid}/manufacture/native/unifiedOrder", call -> {
            String outTradeNo = "T" + (orders.size() + 1);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("out_trade_no", outTradeNo);
            order.put("code_url", "weixin://wxpay/bizpayurl?pr=" + outTradeNo);
            order.put("total_fee", Long.parseLong(call.param("unitPriceOfTradingSites"))
                    * Integer.parseInt(call.param("numOfTradingSites")));
            order.put("trade_state", "NOTPAY");
            order.put("trade_state_desc", "订单未支付");
            orders.put(outTradeNo, order);
            Backend.ok(call, order);
        });
        backend.route("POST", Backend.NORDELIN, "wxOrder/polling", call -> {
            Map<String, Object> order = orders.get(call.param("out_trade_no"));
            if (order == null) {
                Backend.fail(call, 1, "订单不存在");
            } else {
                Backend.ok(call, order);
            }
        });
        backend.route("POST", Backend.SLICE, "upload/app/model/create", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> model = call.json(Map.class);
            model.put("phone", call.param("phone"));
            model.put("downSampleDistance", call.param("downSampleDistance"));
            models.add(model);
            Backend.ok(call, null);
        });
    }

    public synchronized void setBalance(long userId, BigDecimal balance) {
        balances.put(userId, balance);
    }

    public synchronized BigDecimal balance(long userId) {
        return balances.getOrDefault(userId, BigDecimal.ZERO);
    }

    /** A project's pay state, "not_pay" until it is paid. */
    public synchronized String payState(long projectId) {
        return payStates.getOrDefault(projectId, "not_pay");
    }

    /** The orders made, by out_trade_no. */
    public synchronized Map<String, Map<String, Object>> orders() {
        return new LinkedHashMap<>(orders);
    }

    /** What the billing service does once the customer pays: only a test calls this. */
    public synchronized void pay(String outTradeNo) {
        Map<String, Object> order = orders.get(outTradeNo);
        order.put("trade_state", "SUCCESS");
        order.put("trade_state_desc", "支付成功");
    }

    private synchronized boolean charge(long userId, BigDecimal money) {
        BigDecimal balance = balance(userId);
        if (balance.compareTo(money) < 0) {
            return false;
        }
        balances.put(userId, balance.subtract(money));
        return true;
    }

    private static long projectId(String path) {
        return Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
    }
}
