package com.zs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the game's user and pay servers, on 127.0.0.1: keeps accounts, lists pay types,
 * records event reports and keeps orders. As a billing stand-in it never marks an order paid:
 * every order stays at state 0.
 */
public class GameServer implements HttpHandler {
    /** 订单状态：0 未支付；已支付为 2，本服务器从不设置 */
    public static final int UNPAID = 0;

    /** account → password */
    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** orderId → the order as recharge was given it, with payOrderId and state */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    private final AtomicInteger payOrderCount = new AtomicInteger();
    private final HttpServer server;

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** the base url that the system property zs.server takes */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject req = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        String path = exchange.getRequestURI().getPath();
        String answer;
        String type = "application/json; charset=utf-8";
        switch (path) {
            case "/user/regUser":
                answer = register(req);
                break;
            case "/user/login":
                answer = login(req);
                break;
            case "/get/payType":
                answer = "{\"result\":0,\"payTypeInfos\":[{\"payType\":\"10\",\"type\":2,\"typeName\":\"支付宝\"},"
                        + "{\"payType\":\"11\",\"type\":1,\"typeName\":\"微信支付\"}]}";
                break;
            case "/event/report":
                reports.add(req);
                answer = result(0, "ok").toJSONString();
                break;
            case "/finance/finance/recharge":
                answer = recharge(req);
                break;
            case "/finance/finance/orderStatus":
                JSONObject order = orders.get(String.valueOf(req.get("orderId")));
                answer = order == null ? result(1, "no such order").toJSONString()
                        : result(0, "ok").fluentPut("state", order.get("state")).toJSONString();
                break;
            case "/pay/page":
                String payOrderId = exchange.getRequestURI().getQuery();
                type = "text/html; charset=utf-8";
                answer = "<html><body><p>" + payOrderId + "</p>"
                        + "<button onclick=\"WebInter.finishPay('1','" + payOrderId + "')\">返回</button></body></html>";
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String register(JSONObject req) {
        String account = req.getString("account");
        if (account == null || accounts.putIfAbsent(account, String.valueOf(req.get("password"))) != null) {
            return result(1, "account exists").toJSONString();
        }
        return result(0, "ok").fluentPut("account", account).toJSONString();
    }

    private String login(JSONObject req) {
        String password = accounts.get(String.valueOf(req.get("account")));
        if (password == null || !password.equals(req.getString("password"))) {
            return result(2, "wrong account or password").toJSONString();
        }
        return result(0, "ok").fluentPut("account", req.getString("account"))
                .fluentPut("isReducePay", "0").toJSONString();
    }

    private String recharge(JSONObject req) {
        if (req.getIntValue("payAmt") <= 0 || req.getString("orderId") == null) {
            return result(1, "no amount").toJSONString();
        }
        String payOrderId = "P" + payOrderCount.incrementAndGet();
        req.put("payOrderId", payOrderId);
        req.put("state", UNPAID);
        orders.put(req.getString("orderId"), req);
        return result(0, "ok").fluentPut("payOrderId", payOrderId)
                .fluentPut("url", url() + "/pay/page?" + payOrderId).toJSONString();
    }

    private static JSONObject result(int result, String msg) {
        return new JSONObject().fluentPut("result", result).fluentPut("msg", msg);
    }
}
