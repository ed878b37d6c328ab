package wechat;

// Stands in for WeChat's sign-in service (the web API at api.weixin.qq.com), which no run here can
// reach: a small HTTP server on 127.0.0.1 that answers the one call the app makes,
// GET /sns/oauth2/access_token?appid=&secret=&code=&grant_type=authorization_code, in WeChat's JSON.
// The access token and openid are worked out from the app id and the code, so the same code gives
// the same openid; an empty code gets WeChat's error form. Point the app at it with
// -Dpdl.wechat=http://127.0.0.1:PORT.

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WeChatServer {
    private final HttpServer http;

    private WeChatServer(int port) throws IOException {
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.createContext("/sns/oauth2/access_token", this::accessToken);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static WeChatServer start(int port) throws IOException {
        WeChatServer server = new WeChatServer(port);
        server.http.start();
        System.out.println("[wechat] sign-in stand-in listening on http://127.0.0.1:" + server.port());
        return server;
    }

    public int port() {
        return this.http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    }

    private void accessToken(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String code = query.getOrDefault("code", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        if (code.isEmpty()) {
            answer.put("errcode", 41008);
            answer.put("errmsg", "missing code");
        } else {
            String user = digest(query.get("appid") + ":" + code);
            answer.put("access_token", digest("token:" + user));
            answer.put("expires_in", 7200);
            answer.put("refresh_token", digest("refresh:" + user));
            answer.put("openid", "o" + user.substring(0, 27));
            answer.put("scope", "snsapi_userinfo");
            answer.put("unionid", "u" + user.substring(27, 54));
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
