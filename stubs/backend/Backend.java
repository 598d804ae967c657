// Stand-in for the case-handling back-end service that the app talks to (it can't be had here).
// JDK only: java stubs/backend/Backend.java [port] listens on 127.0.0.1 (default 8089) and is set as
// the app's HTTP proxy, so every fixed host in the app arrives here with an absolute URI; requests
// are matched on their path. Data comes from seed.txt beside this file.
// The password (mm) is RSA-encrypted with the public key fixed in the app, whose private key the
// project does not have, so it is not checked: a known yhDm with mm and equipId given logs in.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {
    static String androidVersion = "1";
    static final Map<String, String[]> users = new LinkedHashMap<>();
    static final List<String[]> cases = new ArrayList<>();
    static final Map<String, String[]> tokens = new ConcurrentHashMap<>(); // etoken -> {yhDm, equipId}

    public static void main(String[] args) throws IOException {
        Path seed = Path.of(System.getProperty("seed", "stubs/backend/seed.txt"));
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            String[] f = line.split("\\|");
            if (f[0].equals("androidVersion")) androidVersion = f[1];
            else if (f[0].equals("user")) users.put(f[1], f);
            else if (f[0].equals("case")) cases.add(f);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Backend::handle);
        server.start();
        System.out.println("back-end stand-in on 127.0.0.1:" + port + ", " + users.size() + " users, " + cases.size() + " cases");
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        form.putAll(parse(ex.getRequestURI().getRawQuery()));
        String answer;
        switch (path) {
            case "/ywgl/AppLoginBLH/login": answer = login(form); break;
            case "/ywgl/AppLoginBLH/getNum": answer = getNum(form.get("etoken")); break;
            case "/ywgl/AppLoginBLH/getBanben": answer = "{\"code\":1,\"msg\":\"\",\"data\":{\"androidVersion\":" + str(androidVersion) + "}}"; break;
            case "/ywgl/AppLoginBLH/logout": answer = logout(form); break;
            default: answer = null;
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + form.keySet() + " -> " + (answer == null ? "404" : answer));
        byte[] body = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static String login(Map<String, String> form) {
        String yhDm = form.get("yhDm"), mm = form.get("mm"), equipId = form.get("equipId");
        if (empty(yhDm) || empty(mm) || empty(equipId)) return fail("用户名、密码和设备ID不能为空");
        String[] u = users.get(yhDm);
        if (u == null) return fail("用户不存在");
        String etoken = UUID.randomUUID().toString().replace("-", "");
        tokens.put(etoken, new String[]{yhDm, equipId});
        String yh = "{\"yhDm\":" + str(u[1]) + ",\"yhId\":" + str(u[2]) + ",\"yhMc\":" + str(u[3])
                + ",\"bmid\":" + str(u[4]) + ",\"bmmc\":" + str(u[5]) + "}";
        return "{\"code\":1,\"msg\":\"登录成功\",\"data\":{\"etoken\":" + str(etoken) + ",\"yh\":" + yh + ",\"yhMc\":" + str(u[3]) + "}}";
    }

    static String getNum(String etoken) {
        String[] session = etoken == null ? null : tokens.get(etoken);
        if (session == null) return fail("登录已失效");
        Map<String, Integer> n = new HashMap<>();
        LocalDate today = LocalDate.now();
        for (String[] c : cases) {
            if (!c[1].equals(session[0])) continue;
            n.merge(c[2], 1, Integer::sum);
            if (LocalDate.parse(c[3]).isBefore(today)) n.merge("cq", 1, Integer::sum);
        }
        return "{\"code\":1,\"msg\":\"\",\"data\":{\"distnum\":" + n.getOrDefault("dist", 0) + ",\"fknum\":" + n.getOrDefault("fk", 0)
                + ",\"spnum\":" + n.getOrDefault("sp", 0) + ",\"cqnum\":" + n.getOrDefault("cq", 0) + "}}";
    }

    static String logout(Map<String, String> form) {
        String etoken = form.get("etoken");
        String[] session = etoken == null ? null : tokens.get(etoken);
        if (session == null || !session[0].equals(form.get("yhDm")) || !session[1].equals(form.get("equipId")))
            return fail("注销失败");
        tokens.remove(etoken);
        return "{\"code\":1,\"msg\":\"注销成功\",\"data\":null}";
    }

    static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String fail(String msg) {
        return "{\"code\":0,\"msg\":" + str(msg) + ",\"data\":null}";
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
