// Stand-in for the app's backend server, on this machine; its settings are in the README.
package backend;

import com.sun.net.httpserver.HttpServer;

import java.net.*;
import java.nio.file.*;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.*;

import unnamed.SessionManager;

public final class BackendServer {
    public static final List<Map<String, String>> users = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        System.out.println("Backend on http://localhost:" + start(8080) + "/");
    }

    // Serves the users of stubs/users.csv on the port (0: a free one); returns the port
    public static int start(int port) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get("stubs/users.csv"));
        String[] keys = lines.get(0).split(",");
        for (String line : lines.subList(1, lines.size())) {
            Map<String, String> user = new LinkedHashMap<>();
            String[] values = line.split(",", -1);
            for (int i = 0; i < keys.length; i++) {
                user.put(keys[i], values[i]);
            }
            users.add(user);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> params = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[keyValue.length - 1], "UTF-8"));
            }
            String answer = null;
            try {
                answer = answer(exchange.getRequestURI().getPath().substring(1), params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] body = String.valueOf(answer).getBytes("UTF-8");
            exchange.sendResponseHeaders(answer == null ? 400 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized String answer(String path, Map<String, String> params) throws Exception {
        if (path.equals("leaderboard")) {
            List<Map<String, String>> ranked = new ArrayList<>(users);
            ranked.sort(Comparator.comparingInt(user -> -Integer.parseInt(user.get("user_points"))));
            JSONArray entries = new JSONArray();
            for (Map<String, String> user : ranked) {
                entries.put(new JSONObject().put("name", user.get("user_name"))
                        .put("points", Integer.parseInt(user.get("user_points"))).put("rank", entries.length() + 1));
            }
            return entries.toString();
        } else if (path.equals("maintenance")) {
            return new JSONObject().put("status", Integer.getInteger("enseipanel.maintenance", 0)).toString();
        } else if (path.equals("version")) {
            String version = new JSONObject().put("VersionCode", Integer.getInteger("enseipanel.versionCode", 1))
                    .put("ReleaseNotes", System.getProperty("enseipanel.releaseNotes", "Bug fixes"))
                    .put("Url", "http://localhost:8080/enseipanel.apk").toString();
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SessionManager.secretKey.getBytes("UTF-8"), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(version.getBytes("UTF-8")));
        }
        Map<String, String> user = users.stream().filter(u -> u.get("user_email").equals(params.get("email"))).findFirst().orElse(null);
        if (user == null || !user.get("password").equals(params.get("password"))) {
            return new JSONObject().put("error", user == null ? "Unknown e-mail" : "Wrong password").toString();
        } else if (path.equals("points")) {
            user.put("user_points", String.valueOf(Integer.parseInt(user.get("user_points")) + Integer.parseInt(params.get("points"))));
        } else if (path.equals("profile")) {
            user.put("user_name", params.get("user_name"));
            user.put("user_number", params.get("user_number"));
        } else if (!path.equals("login")) {
            return null;
        }
        JSONObject answer = new JSONObject(user);
        answer.remove("password");
        return answer.toString();
    }
}
