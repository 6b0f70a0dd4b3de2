package stub.backend;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stub.StubHost;

/**
 * Stand-in for the backend's income, withdrawal and join-agreement endpoints (NordelinApi). The
 * incomes are what a test adds with addIncome; the statistics, the withdrawable balance and the
 * paged record lists are worked out from them. An application for a withdrawal takes its amount
 * from the categories' balances in order and shows in the withdrawal records; one over the balance
 * is refused with the server's message. WeChat's side (binding an account in the mini program) is
 * bindWechat.
 */
public final class IncomeRoutes {
    /** Record list path, statistics field and withdrawal statistics field of each income type (0-11). */
    private static final String[][] TYPES = {
            {"c/fcRevenues", "projectRevenue", "projectRevenue"},
            {"c/projectTgRevenues", "projectPromotionRevenue", "projectPromotionRevenue"},
            {"c/flowTgRevenues", "flowPromotionRevenue", "flowPromotionRevenue"},
            {"c/my/middleSaleRevenues", "middleSaleRevenue", "middleSaleRevenue"},
            {"c/my/receiptSaleRevenues", "receiptSaleRevenue", "receiptSaleRevenue"},
            {"c/adTotalRevenues", "adTotalRevenue", "adTotalRevenue"},
            {"c/my/scanTgRevenues", "scanTgRevenue", "scanTgRevenue"},
            {"c/ministore/productSaleRevenues", "businessmanTotalRevenue", "businessmanTotalRevenue"},
            {"c/ministore/businessmanTgRevenues", "businessmanSuperiorTotalRevenue", "businessmanSuperiorTotalRevenue"},
            {"c/ministore/consumerTgRevenues", "consumerSuperiorTotalRevenue", "consumerSuperiorTotalRevenue"},
            {"c/ministore/union/consumerTgRevenues", "unionConsumerSuperiorTotalRevenue", "unionConsumerSuperiorTotalRevenue"},
            {"c/enterpriseProjectRevenues", "enterpriseProjectSalesmanSuperiorTotalRevenue", "enterpriseProjectTotalRevenue"},
    };
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private static final class Income {
        final int type;
        final String tradeTime;
        final BigDecimal amount;
        final Map<String, Object> record;

        Income(int type, String tradeTime, BigDecimal amount, Map<String, Object> record) {
            this.type = type;
            this.tradeTime = tradeTime;
            this.amount = amount;
            this.record = record;
        }
    }

    private final List<Income> incomes = new ArrayList<>();
    /** Withdrawn so far from each income type. */
    private final BigDecimal[] withdrawn = new BigDecimal[TYPES.length];
    /** Newest first. */
    private final List<Map<String, Object>> withdrawals = new ArrayList<>();
    private final Map<String, Map<String, Object>> agreements = new LinkedHashMap<>();
    private final Map<Long, byte[]> agreementPictures = new LinkedHashMap<>();
    private final List<Map<String, Object>> retainedParams = new ArrayList<>();
    private Map<String, Object> wechat;

    IncomeRoutes(Backend backend) {
        Arrays.fill(withdrawn, BigDecimal.ZERO);
        for (int i = 0; i < TYPES.length; i++) {
            int type = i;
            backend.route("GET", Backend.NORDELIN, TYPES[i][0], call -> records(call, type));
        }
        backend.route("GET", Backend.NORDELIN, "c/my/statisticalSummary", this::statistic);
        backend.route("GET", Backend.NORDELIN, "c/my/cumulativeSummary", this::cumulation);
        backend.route("GET", Backend.NORDELIN, "c/my/statisticalSummary/canWithdrawal", this::withdrawable);
        backend.route("GET", Backend.NORDELIN, "c/withdrawalList", this::withdrawalList);
        backend.route("GET", Backend.NORDELIN, "c/wx/user/info", call -> Backend.ok(call, wechat));
        backend.route("POST", Backend.NORDELIN, "c/commitWithdrawalWx", call -> withdraw(call, false));
        backend.route("POST", Backend.NORDELIN, "c/commitWithdrawalBank", call -> withdraw(call, true));
        backend.route("GET", Backend.NORDELIN, "c/checkInProtocol", call -> Backend.ok(call, agreements.get(call.param("bizType"))));
        backend.route("POST", Backend.NORDELIN, "c/checkInProtocol", this::saveAgreement);
        backend.route("GET", Backend.NORDELIN, "c/checkInProtocol/pic", this::agreementPicture);
        backend.route("GET", Backend.NORDELIN, "c/retainedParamList", call -> Backend.ok(call, retainedParams));
    }

    /**
     * An income of type (the app's IncomeType, 0-11) at tradeTime ("yyyy-MM-dd HH:mm:ss") worth
     * amount; record is the row the list endpoint answers with.
     */
    public synchronized void addIncome(int type, String tradeTime, String amount, Map<String, Object> record) {
        incomes.add(new Income(type, tradeTime, new BigDecimal(amount), record));
    }

    /** The WeChat account bound in the mini program. */
    public synchronized void bindWechat(String nickname, String avatarUrl) {
        wechat = new LinkedHashMap<>();
        wechat.put("nickname", nickname);
        wechat.put("avatarUrl", avatarUrl);
    }

    public synchronized void addRetainedParam(Map<String, Object> param) {
        retainedParams.add(param);
    }

    private synchronized void records(StubHost.Call call, int type) throws IOException {
        String start = call.param("startTime");
        String end = call.param("endTime");
        List<Object> matching = new ArrayList<>();
        for (int i = incomes.size() - 1; i >= 0; i--) {
            Income income = incomes.get(i);
            if (income.type == type && (start == null || income.tradeTime.compareTo(start) >= 0)
                    && (end == null || income.tradeTime.compareTo(end) <= 0)) {
                matching.add(income.record);
            }
        }
        Backend.ok(call, page(matching, Integer.parseInt(call.param("pageNum")), Integer.parseInt(call.param("pageSize"))));
    }

    /** trade_date is today, yesterday, current_month or last_month. */
    private synchronized void statistic(StubHost.Call call) throws IOException {
        String[] range = range(call.param("trade_date"));
        if (range == null) {
            Backend.fail(call, 1, "trade_date 无效");
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        for (int type = 0; type < TYPES.length; type++) {
            body.put(TYPES[type][1], sum(type, range[0], range[1]));
        }
        Backend.ok(call, body);
    }

    private synchronized void cumulation(StubHost.Call call) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("accumulatedRevenue", sum(-1, null, null));
        String[] month = range("current_month");
        body.put("currentMonthRevenue", sum(-1, month[0], month[1]));
        month = range("last_month");
        body.put("lastMonthRevenue", sum(-1, month[0], month[1]));
        Backend.ok(call, body);
    }

    private synchronized void withdrawable(StubHost.Call call) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        BigDecimal withdrawnTotal = BigDecimal.ZERO;
        for (BigDecimal part : withdrawn) {
            withdrawnTotal = withdrawnTotal.add(part);
        }
        body.put("accumulatedRevenue", money(balance()));
        body.put("hasWithdrawalAccumulatedRevenue", money(withdrawnTotal));
        for (int type = 0; type < TYPES.length; type++) {
            body.put(TYPES[type][2], money(sum(type, null, null).subtract(withdrawn[type])));
        }
        Backend.ok(call, body);
    }

    /** states (repeated) and q filter when given. */
    private synchronized void withdrawalList(StubHost.Call call) throws IOException {
        String query = call.exchange.getRequestURI().getQuery();
        List<String> states = new ArrayList<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("states=")) {
                    states.add(pair.substring("states=".length()));
                }
            }
        }
        String q = call.param("q");
        List<Object> matching = new ArrayList<>();
        for (Map<String, Object> withdrawal : withdrawals) {
            if ((states.isEmpty() || states.contains(String.valueOf(withdrawal.get("state"))))
                    && (q == null || q.isEmpty() || String.valueOf(withdrawal.get("partnerTradeNo")).contains(q))) {
                matching.add(withdrawal);
            }
        }
        Backend.ok(call, page(matching, Integer.parseInt(call.param("pageNum")), Integer.parseInt(call.param("pageSize"))));
    }

    private synchronized void withdraw(StubHost.Call call, boolean bank) throws IOException {
        BigDecimal amount;
        try {
            amount = new BigDecimal(String.valueOf(call.param("amount")));
        } catch (NumberFormatException e) {
            Backend.fail(call, 1, "提现金额无效");
            return;
        }
        if (amount.compareTo(BigDecimal.ONE) < 0) {
            Backend.fail(call, 1, "提现金额不能低于1元");
            return;
        }
        if (amount.compareTo(balance()) > 0) {
            Backend.fail(call, 1, "可提现余额不足");
            return;
        }
        if (bank && (empty(call.param("accountName")) || empty(call.param("bankName")) || empty(call.param("bankCardNo")))) {
            Backend.fail(call, 1, "请填写完整的银行卡信息");
            return;
        }
        if (!bank && wechat == null) {
            Backend.fail(call, 1, "请先绑定微信");
            return;
        }
        // The amount comes out of the categories' balances in type order.
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("accumulatedRevenue", money(amount));
        BigDecimal left = amount;
        for (int type = 0; type < TYPES.length; type++) {
            BigDecimal part = sum(type, null, null).subtract(withdrawn[type]).min(left);
            withdrawn[type] = withdrawn[type].add(part);
            left = left.subtract(part);
            summary.put(TYPES[type][1], money(part));
        }
        Map<String, Object> withdrawal = new LinkedHashMap<>();
        withdrawal.put("partnerTradeNo", String.format(Locale.ROOT, "W%s%04d",
                new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()), withdrawals.size() + 1));
        withdrawal.put("bizTypeDesc", bank ? "银行卡" : "微信");
        withdrawal.put("withdrawalAmount", money(amount));
        withdrawal.put("actualAmount", money(amount));
        withdrawal.put("state", "0");
        withdrawal.put("stateDesc", "审核中");
        withdrawal.put("remark", bank ? call.param("bankName") + " " + call.param("bankCardNo") : wechat.get("nickname"));
        withdrawal.put("withdrawalSummary", summary);
        withdrawals.add(0, withdrawal);
        Backend.ok(call, null);
    }

    /** Multipart: the signed agreement as part "file" and its type as part "bizType". */
    private synchronized void saveAgreement(StubHost.Call call) throws IOException {
        Map<String, byte[]> parts = multipart(call);
        byte[] file = parts.get("file");
        byte[] bizType = parts.get("bizType");
        if (file == null || file.length == 0 || bizType == null) {
            Backend.fail(call, 1, "请上传签署的协议");
            return;
        }
        long id = agreementPictures.size() + 1;
        agreementPictures.put(id, file);
        Map<String, Object> agreement = new LinkedHashMap<>();
        agreement.put("protocolId", id);
        agreement.put("picUrl", "http://" + call.header("Host") + Backend.NORDELIN + "c/checkInProtocol/pic?id=" + id);
        agreement.put("signTime", new SimpleDateFormat(TIME, Locale.ROOT).format(new Date()));
        agreement.put("bizType", new String(bizType, StandardCharsets.UTF_8));
        agreements.put(new String(bizType, StandardCharsets.UTF_8), agreement);
        Backend.ok(call, null);
    }

    private synchronized void agreementPicture(StubHost.Call call) throws IOException {
        byte[] picture = agreementPictures.get(Long.parseLong(call.param("id")));
        if (picture != null) {
            call.reply(200, "image/png", picture);
        }
    }

    /** Sum of the incomes of type (-1: all types) with a trade time within [start, end] (null: open). */
    private BigDecimal sum(int type, String start, String end) {
        BigDecimal total = BigDecimal.ZERO;
        for (Income income : incomes) {
            if ((type < 0 || income.type == type) && (start == null || income.tradeTime.compareTo(start) >= 0)
                    && (end == null || income.tradeTime.compareTo(end) <= 0)) {
                total = total.add(income.amount);
            }
        }
        return total;
    }

    private BigDecimal balance() {
        BigDecimal balance = sum(-1, null, null);
        for (BigDecimal part : withdrawn) {
            balance = balance.subtract(part);
        }
        return balance;
    }

    /** First and last second of the named period, local time. */
    private static String[] range(String period) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Calendar end = (Calendar) start.clone();
        if ("today".equals(period)) {
            end.add(Calendar.DATE, 1);
        } else if ("yesterday".equals(period)) {
            start.add(Calendar.DATE, -1);
        } else if ("current_month".equals(period) || "last_month".equals(period)) {
            start.set(Calendar.DATE, 1);
            if ("last_month".equals(period)) {
                start.add(Calendar.MONTH, -1);
            }
            end = (Calendar) start.clone();
            end.add(Calendar.MONTH, 1);
        } else {
            return null;
        }
        end.add(Calendar.SECOND, -1);
        SimpleDateFormat format = new SimpleDateFormat(TIME, Locale.ROOT);
        return new String[]{format.format(start.getTime()), format.format(end.getTime())};
    }

    private static Map<String, Object> page(List<Object> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), (pageNum - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("size", to - from);
        page.put("pageSize", pageSize);
        page.put("pageNum", pageNum);
        page.put("isLastPage", to >= all.size());
        page.put("list", new ArrayList<>(all.subList(from, to)));
        return page;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(StubHost.Call call) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] body = call.bytes();
        byte[] delimiter = ("--" + type.substring(at + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                parts.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
