package stub.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import stub.StubHost;

/**
 * Stand-in for the account server's sign-up endpoints (NordelinApi): verification codes for
 * registering and for a forgotten password, registration, password renewal and sign-in. A code
 * goes out by SMS, which here is {@link #sentCode(String)}; the reply carries its expiry and a hash
 * of phone, code and expiry, which the app sends back with the code. Accounts live in memory, each
 * with the ids of the menus (features) it may use, which sign-in answers as {@code menus}.
 */
public final class AccountRoutes {
    /** How long an issued code stays valid. */
    private static final long CODE_LIFE_MS = 5 * 60 * 1000;

    /** An account: its password, name, user id and menu ids. */
    public static final class Account {
        public final long uid;
        public String password;
        public final String fullName;
        public final List<Integer> menus;

        Account(long uid, String password, String fullName, Integer... menus) {
            this.uid = uid;
            this.password = password;
            this.fullName = fullName;
            this.menus = Arrays.asList(menus);
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> sms = new LinkedHashMap<>();
    /** The tokens sign-in gave out, with the phone each belongs to. */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Random random = new Random();

    AccountRoutes(Backend backend) {
        backend.route("GET", Backend.NORDELIN, "c/register/verifyCode", call -> issue(call, "register"));
        backend.route("GET", Backend.NORDELIN, "c/forgetPwd/verifyCode", call -> issue(call, "forgetPwd"));
        backend.route("POST", Backend.NORDELIN, "c/register", this::register);
        backend.route("POST", Backend.NORDELIN, "c/renewPwd", this::renew);
        backend.route("POST", Backend.NORDELIN, "c/login", this::login);
    }

    /** The last code sent by SMS to phone, null when none was sent. */
    public synchronized String sentCode(String phone) {
        return sms.get(phone);
    }

    /** Opens an account for phone, as registering it would, allowed the menus with these ids. */
    public synchronized void add(String phone, String password, String fullName, Integer... menus) {
        accounts.put(phone, new Account(accounts.size() + 1, password, fullName, menus));
    }

    /** The phone whose sign-in gave out token, null for a token never given. */
    public synchronized String phoneOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The account of phone, null when it has none. */
    public synchronized Account account(String phone) {
        return accounts.get(phone);
    }

    private synchronized void issue(StubHost.Call call, String purpose) throws IOException {
        String phone = call.param("phoneNumber");
        if (phone == null || phone.isEmpty()) {
            Backend.fail(call, 400, "手机号不能为空");
            return;
        }
        if ("register".equals(purpose) && accounts.containsKey(phone)) {
            Backend.fail(call, 1001, "该手机号已注册");
            return;
        }
        if ("forgetPwd".equals(purpose) && !accounts.containsKey(phone)) {
            Backend.fail(call, 1002, "该手机号未注册");
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String expiredTime = String.valueOf(System.currentTimeMillis() + CODE_LIFE_MS);
        sms.put(phone, code);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("expiredTime", expiredTime);
        data.put("hash", hash(purpose, phone, code, expiredTime));
        Backend.ok(call, data);
    }

    /** Whether code, expiry and hash are those issued to phone for purpose, and still valid. */
    private boolean codeHolds(StubHost.Call call, String purpose, String phone) {
        String code = call.param("verifyCode");
        String expiredTime = call.param("expiredTime");
        String hash = call.param("hash");
        if (code == null || expiredTime == null || hash == null) {
            return false;
        }
        try {
            if (Long.parseLong(expiredTime) < System.currentTimeMillis()) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return hash.equals(hash(purpose, phone, code, expiredTime));
    }

    private synchronized void register(StubHost.Call call) throws IOException {
        String phone = call.param("phoneNumber");
        String password = call.param("password");
        if (phone == null || password == null || password.isEmpty()) {
            Backend.fail(call, 400, "手机号和密码不能为空");
        } else if (accounts.containsKey(phone)) {
            Backend.fail(call, 1001, "该手机号已注册");
        } else if (!codeHolds(call, "register", phone)) {
            Backend.fail(call, 1003, "验证码错误或已过期");
        } else {
            accounts.put(phone, new Account(accounts.size() + 1, password, call.param("fullName")));
            sms.remove(phone);
            Backend.ok(call, null);
        }
    }

    private synchronized void renew(StubHost.Call call) throws IOException {
        String phone = call.param("phoneNumber");
        String password = call.param("newPwd");
        Account account = phone == null ? null : accounts.get(phone);
        if (account == null) {
            Backend.fail(call, 1002, "该手机号未注册");
        } else if (password == null || password.isEmpty()) {
            Backend.fail(call, 400, "密码不能为空");
        } else if (!codeHolds(call, "forgetPwd", phone)) {
            Backend.fail(call, 1003, "验证码错误或已过期");
        } else {
            account.password = password;
            sms.remove(phone);
            Backend.ok(call, null);
        }
    }

    /** Signs in with phone and password; the answer carries the token header the app keeps. */
    private synchronized void login(StubHost.Call call) throws IOException {
        String phone = call.param("phone");
        Account account = phone == null ? null : accounts.get(phone);
        if (account == null || !account.password.equals(call.param("password"))) {
            Backend.fail(call, 1004, "手机号或密码错误");
            return;
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", account.uid);
        user.put("phone", phone);
        user.put("menus", account.menus);
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        call.exchange.getResponseHeaders().set("Nordelin-Auth-Token", token);
        Backend.ok(call, user);
    }

    private static String hash(String purpose, String phone, String code, String expiredTime) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (purpose + "|" + phone + "|" + code + "|" + expiredTime).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
