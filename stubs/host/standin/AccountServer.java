/*
 * Stand-in for the account and billing server (not rebuilt here): a small HTTP server on this
 * machine that the app's own HTTP client talks to. Accounts live in memory; payment is needed, and
 * an order stays unpaid: the pay service never answers.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class AccountServer {
    /**
     * The port of the manifest's API_BASE_URL.
     */
    public static final int PORT = 18088;
    private static AccountServer running;

    public static class Account {
        public String userId;
        public String password;
        public final List<Map<String, Object>> features = new ArrayList<>();
    }

    public static class Order {
        public String orderNo;
        public String username;
        public String productId;
        public String payStatus = "UNPAID";
        /**
         * How many times the app asked for this order's status.
         */
        public int queries;
        boolean granted;
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    /**
     * The products on sale; a test may empty the list.
     */
    public final List<Map<String, Object>> products = new ArrayList<>();
    private final AtomicInteger sequence = new AtomicInteger(1000);
    private final Gson gson = new Gson();
    private HttpServer server;

    /**
     * The server on PORT, started on first use and emptied on every call.
     */
    public static synchronized AccountServer start() throws IOException {
        if (running == null) {
            running = new AccountServer();
            running.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            running.server.createContext("/api/", running::handle);
            running.server.start();
        }
        running.accounts.clear();
        running.tokens.clear();
        running.orders.clear();
        running.products.clear();
        running.products.addAll(products());
        return running;
    }

    public static Map<String, String> configs() {
        Map<String, String> configs = new LinkedHashMap<>();
        configs.put("needPay", "true");
        configs.put("app_download_url", "http://127.0.0.1:" + PORT + "/download/yaokongqi.apk");
        configs.put("wxappId", "wx0000000000000000");
        return configs;
    }

    private static List<Map<String, Object>> products() {
        List<Map<String, Object>> products = new ArrayList<>();
        products.add(product("month", "月度会员", 9.9));
        products.add(product("year", "年度会员", 68));
        products.add(product("forever", "永久会员", 128));
        return products;
    }

    private static Map<String, Object> product(String id, String name, double price) {
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("limitExpireTime", !"forever".equals(id));
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", id);
        product.put("name", name);
        product.put("price", price);
        product.put("productFeatures", List.of(feature));
        return product;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String user = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        Map<String, Object> answer;
        synchronized (this) {
            answer = answer(call, body == null ? new JsonObject() : body, user);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private Map<String, Object> answer(String call, JsonObject body, String user) {
        String username = text(body, "username");
        String password = text(body, "password");
        switch (call) {
            case "configs":
                return ok(configs());
            case "productList":
            case "list_rewards":
                return ok(products);
            case "dashang_list":
                return ok(Map.of("list", List.of(), "total", 0));
            case "register":
                if (accounts.containsKey(username)) {
                    return fail("用户已存在");
                }
                register(username, password);
                return ok(null);
            case "registerLogin":
                if (!accounts.containsKey(username)) {
                    register(username, password);
                }
                return login(username, password);
            case "login":
                return login(username, password);
            default:
                break;
        }
        if (user == null) {
            return result(900, "登录已失效", null);
        }
        Account account = accounts.get(user);
        switch (call) {
            case "deleteUserBySelf":
                if (!user.equals(username)) {
                    return fail("只能注销自己的账号");
                }
                accounts.remove(user);
                tokens.values().removeIf(user::equals);
                return ok(null);
            case "changePassword":
                if (!account.password.equals(text(body, "oldPassword"))) {
                    return fail("原密码错误");
                }
                account.password = text(body, "newPassword");
                return ok(null);
            case "userFeatures":
                orders.values().forEach(this::settle);
                return ok(account.features);
            case "pay": {
                Order order = new Order();
                order.orderNo = "YK" + sequence.incrementAndGet();
                order.username = user;
                order.productId = text(body, "productId");
                orders.put(order.orderNo, order);
                return ok(order(order));
            }
            case "orderStatus": {
                Order order = orders.get(text(body, "orderId"));
                if (order == null) {
                    return fail("订单不存在");
                }
                order.queries++;
                settle(order);
                return ok(order(order));
            }
            case "mergeFeatureFromOrder": {
                Order order = orders.get(text(body, "orderId"));
                if (order == null) {
                    return fail("订单不存在");
                }
                if (!"PAID".equals(order.payStatus)) {
                    return fail("订单未支付");
                }
                order.username = user;
                settle(order);
                return ok(account.features);
            }
            default:
                return fail("未知接口 " + call);
        }
    }

    private void register(String username, String password) {
        Account account = new Account();
        account.userId = "U" + sequence.incrementAndGet();
        account.password = password;
        accounts.put(username, account);
    }

    private Map<String, Object> login(String username, String password) {
        Account account = accounts.get(username);
        if (account == null) {
            return fail("用户不存在");
        }
        if (!account.password.equals(password)) {
            return fail("密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, username);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("userId", account.userId);
        login.put("token", token);
        login.put("configs", configs());
        login.put("userFeatures", account.features);
        return ok(login);
    }

    /**
     * A paid order grants its product's feature to its user, once.
     */
    private void settle(Order order) {
        Account account = accounts.get(order.username);
        if (!"PAID".equals(order.payStatus) || order.granted || account == null) {
            return;
        }
        order.granted = true;
        long days = "month".equals(order.productId) ? 31 : "year".equals(order.productId) ? 366 : 0;
        Map<String, Object> feature = new LinkedHashMap<>();
        feature.put("feature", "REMOTE_CONTROL");
        feature.put("expireTime", days == 0 ? 0 : System.currentTimeMillis() + days * 24 * 3600 * 1000L);
        account.features.removeIf(f -> "REMOTE_CONTROL".equals(f.get("feature")));
        account.features.add(feature);
    }

    private static Map<String, Object> order(Order order) {
        return Map.of("orderNo", order.orderNo, "payStatus", order.payStatus);
    }

    private static Map<String, Object> ok(Object data) {
        return result(0, "成功", data);
    }

    private static Map<String, Object> fail(String message) {
        return result(1, message, null);
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("message", message);
        result.put("data", data);
        return result;
    }
}
