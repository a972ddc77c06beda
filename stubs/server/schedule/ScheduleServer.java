/*
 * Stand-in for the schedule server, which cannot be had here: a small HTTP server that answers the
 * screens' POST (form fields date, isUpdated, name) from the data files beside it, one a sport, read
 * anew on each request. A data file lists tournaments in the answer's shape; each match has a "day"
 * (offset from this server's today) and a "time" of day instead of a startTimestamp, which the
 * server computes. An update request whose answer equals the last one sent gets "similar".
 */
package schedule;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ScheduleServer {

    /** The port that the app's default addresses name. */
    public static final int DEFAULT_PORT = 8090;

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, String> lastSent = new HashMap<>();
    private final AtomicInteger answered = new AtomicInteger();

    private ScheduleServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/football", this::answer);
        server.createContext("/tennis", this::answer);
        server.start();
    }

    /** Starts a server on that port (0 for a free one) answering from dataDir's SPORT.json files. */
    public static ScheduleServer start(int port, File dataDir) throws IOException {
        return new ScheduleServer(port, dataDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** How many requests it has answered. */
    public int answered() {
        return answered.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String sport = exchange.getHttpContext().getPath().substring(1);
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String date = form.get("date");
            body = day(sport, LocalDate.parse(date));
            synchronized (lastSent) {
                if ("true".equals(form.get("isUpdated")) && body.equals(lastSent.get(sport + date))) {
                    body = "similar";
                } else {
                    lastSent.put(sport + date, body);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        answered.incrementAndGet();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** The answer for that day: only its matches, and only the tournaments that have some. */
    private String day(String sport, LocalDate date) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, sport + ".json").toPath()),
                StandardCharsets.UTF_8));
        JSONArray tournaments = data.getJSONArray("tournaments");
        JSONArray answer = new JSONArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < tournaments.length(); i++) {
            JSONObject tournament = tournaments.getJSONObject(i);
            JSONArray events = tournament.getJSONArray("events");
            JSONArray matches = new JSONArray();
            for (int j = 0; j < events.length(); j++) {
                JSONObject event = events.getJSONObject(j);
                LocalDate day = today.plusDays(event.getInt("day"));
                if (day.equals(date)) {
                    LocalTime time = LocalTime.parse((String) event.remove("time"));
                    event.remove("day");
                    event.put("startTimestamp", day.atTime(time).atZone(ZoneId.systemDefault()).toEpochSecond());
                    matches.put(event);
                }
            }
            if (matches.length() > 0) {
                tournament.put("events", matches);
                answer.put(tournament);
            }
        }
        return new JSONObject().put("sportItem", new JSONObject().put("tournaments", answer)).toString();
    }
}
