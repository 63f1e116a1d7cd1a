// Stand-in for the game backend that AdReqUtils calls (the game's own server, not reachable here):
// a small HTTP server on loopback, with goods and platform settings from stubs/backend/.
// Start: mvn -q compile && java -cp target/classes com.xy.backend.BackendServer [port, default 18080]
package com.xy.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.xy.utils.AES;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    /** orderSn -> state (1 created, 4 delivered) */
    public final Map<String, Integer> orders = new ConcurrentHashMap<>();
    /** event type -> times reported */
    public final Map<String, Integer> events = new ConcurrentHashMap<>();
    private final Properties goods = new Properties();
    private final String platform;
    private final AtomicInteger orderNo = new AtomicInteger();

    public BackendServer(int port, String dir) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dir, "goods.properties"))) {
            goods.load(reader);
        }
        platform = new String(Files.readAllBytes(Paths.get(dir, "platform.json")), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new BackendServer(port, "stubs/backend");
        System.out.println("backend on 127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String data = null, actionId = query.getOrDefault("actionId", ""), orderSn = query.getOrDefault("orderSn", "");
        switch (exchange.getRequestURI().getPath()) {
            case "/event":
                events.merge(query.getOrDefault("type", ""), 1, Integer::sum);
                data = "{}";
                break;
            case "/platform":
                data = platform;
                break;
            case "/goods":
                data = goods.getProperty(actionId);
                break;
            case "/order":
                if (goods.containsKey(actionId)) {
                    orderSn = "SN" + orderNo.incrementAndGet();
                    orders.put(orderSn, 1);
                    data = "{\"orderSn\":\"" + orderSn + "\"}";
                }
                break;
            case "/orderState":
                if (orders.containsKey(orderSn)) {
                    orders.put(orderSn, Integer.parseInt(query.get("state")));
                    data = "{}";
                }
                break;
        }
        String body = data == null ? "{\"code\":404,\"msg\":\"not found\"}" : "{\"code\":200,\"data\":\"" + encode(data) + "\"}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(data == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** the data field as AES.decode reads it: AES/ECB/PKCS5Padding with the app's key, then Base64 */
    private static String encode(String text) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
