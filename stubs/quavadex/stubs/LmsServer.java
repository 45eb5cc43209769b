package quavadex.stubs;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * A stand-in for the app's LMS server, which can't be had: it answers the calls home, ads, courses, tests
 * and packages from stubs/lms_data.json, on 127.0.0.1. The tests and the start example run it.
 */
public class LmsServer
{
    public static HttpServer start(int port) throws Exception
    {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/lms_data.json")), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&"))
            {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
            }
            try
            {
                byte[] body = answer(data, exchange.getRequestURI().getPath().substring("/api/".length()), query).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
                try (OutputStream out = exchange.getResponseBody())
                {
                    out.write(body);
                }
            }
            catch (Exception e)
            {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    static String answer(JSONObject data, String call, Map<String, String> query) throws Exception
    {
        if (call.equals("ads"))
        {
            JSONArray ads = new JSONArray();
            JSONArray all = data.getJSONArray("ads");
            for (int i = 0; i < all.length(); i++)
            {
                if (all.getJSONObject(i).getInt("maxadsid") > Integer.parseInt(query.get("maxadsid")))
                {
                    ads.put(all.getJSONObject(i));
                }
            }
            return ads.toString();
        }
        JSONObject member = data.getJSONObject("members").optJSONObject(query.get("mid"));
        if (!call.equals("home"))
        {
            return member.getJSONArray(call).toString();
        }
        if (member == null || !member.getString("device").isEmpty() && !member.getString("device").equals(query.get("devid")))
        {
            return "{\"ERRNUM\":1}";
        }
        if (older(query.get("ver"), data.getString("version")))
        {
            return "{\"ERRNUM\":2}";
        }
        return new JSONObject(member.getJSONObject("home").toString()).put("ERRNUM", 0).toString();
    }

    // Whether the dotted version is older than the current one, part by part.
    static boolean older(String version, String current)
    {
        String[] parts = version.split("\\."), currentParts = current.split("\\.");
        for (int i = 0; i < Math.max(parts.length, currentParts.length); i++)
        {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if (part != currentPart)
            {
                return part < currentPart;
            }
        }
        return false;
    }
}
