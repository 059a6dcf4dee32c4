/*
 * Stand-in for the controller's HTTP interface at its own access point (http://192.168.4.1:
 * /refreshtemp, /param, /rele1, /appschedule) and for the maker's web hosts (firmware checks), used
 * by the tests and the app's start; it is not the real device. It listens on 127.0.0.1 at the JVM's
 * HTTP proxy port (-Dhttp.proxyPort, default 18080), so OkHttp sends it every plain-HTTP request with
 * the full URL. It answers from its own state: relays, steps and readings that tests set and that
 * the app's requests switch. GETs are served from files under -Dstub.www (default stubs/www).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class ControllerStandIn {

    private static ControllerStandIn instance;

    /** Device id, field [2] of the /rele1 reply and the MQTT prefix. */
    public volatile String id = "kat1_A1B2C3";
    /** "kat1" or "kat6", field [6] of the /rele1 reply; null leaves the field out. */
    public volatile String kind = "kat1";
    /** Address the device gets in the home network, field [1] of the /rele1 reply. */
    public volatile String homeIp = "192.168.1.50";
    public volatile String temperature = "23";
    public volatile String humidity = "45";
    /** The body of the /param reply. */
    public volatile String paramReply = "x|ok";
    private final int[] steps = new int[6];
    private final boolean[] relays = new boolean[6];
    private Map<String, String> lastParam = Map.of();
    private Map<String, String> lastRele1 = Map.of();
    /** Every /appschedule `mess` line, in order. */
    public final List<String> scheduleLines = new CopyOnWriteArrayList<>();
    /** Path of every request received, in order (e.g. "/refreshtemp"). */
    public final List<String> paths = new CopyOnWriteArrayList<>();

    /** Starts the stand-in once per JVM, on the HTTP proxy port. */
    public static synchronized ControllerStandIn start() {
        if (instance == null) {
            ControllerStandIn s = new ControllerStandIn();
            try {
                HttpServer server = HttpServer.create(
                        new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort", 18080)), 0);
                server.createContext("/", s::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "controller-stand-in");
                    t.setDaemon(true);
                    return t;
                }));
                // started from a daemon thread, so its dispatcher thread is a daemon and does not keep the JVM alive
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            instance = s;
        }
        return instance;
    }

    /** Sets the step count of channel k (1..6); channel 1 is kat1's. */
    public synchronized void setStep(int k, int n) { steps[k - 1] = n; }
    /** Relay k (1..6); relay 1 is kat1's relay. */
    public synchronized boolean relay(int k) { return relays[k - 1]; }
    public synchronized void setRelay(int k, boolean on) { relays[k - 1] = on; }
    /** Fields of the last /param request. */
    public synchronized Map<String, String> lastParam() { return lastParam; }
    /** Fields of the last /rele1 request. */
    public synchronized Map<String, String> lastRele1() { return lastRele1; }

    /** Back to the defaults, with nothing received. */
    public synchronized void reset() {
        id = "kat1_A1B2C3";
        kind = "kat1";
        homeIp = "192.168.1.50";
        temperature = "23";
        humidity = "45";
        paramReply = "x|ok";
        Arrays.fill(steps, 0);
        Arrays.fill(relays, false);
        lastParam = Map.of();
        lastRele1 = Map.of();
        scheduleLines.clear();
        paths.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            paths.add(path);
            String reply;
            if ("GET".equals(ex.getRequestMethod())) {
                Path root = Path.of(System.getProperty("stub.www", "stubs/www")).toAbsolutePath().normalize();
                Path file = root.resolve(ex.getRequestURI().getHost() + path).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                return;
            }
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                reply = switch (path) {
                    case "/refreshtemp" -> refresh(form.getOrDefault("temp", ""));
                    case "/param" -> { lastParam = form; yield paramReply; }
                    case "/rele1" -> {
                        lastRele1 = form;
                        String ip = "apmode".equals(form.get("wifiLogin")) ? "192.168.4.1" : homeIp;
                        yield "x|" + ip + "|" + id + "|ok|temp|" + temperature + (kind == null ? "" : "|" + kind);
                    }
                    case "/appschedule" -> { scheduleLines.add(form.getOrDefault("mess", "")); yield "ok"; }
                    default -> null;
                };
            }
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
    }

    /** Switches a relay if asked, then gives the kat1 ("1", "on", "off") or kat6 status; null if unknown. */
    private String refresh(String temp) {
        if (temp.equals("on") || temp.equals("off")) relays[0] = temp.equals("on");
        if (temp.equals("1") || temp.equals("on") || temp.equals("off")) {
            return "x|1|" + temperature + "|" + humidity + "|" + steps[0];
        }
        if (temp.matches("(on|off)[1-6]")) relays[temp.charAt(temp.length() - 1) - '1'] = temp.startsWith("on");
        else if (!temp.equals("11")) return null;
        StringBuilder s = new StringBuilder("x|11|" + temperature + "|" + humidity);
        for (int n : steps) s.append('|').append(n);
        for (boolean r : relays) s.append('|').append(r ? 1 : 0);
        return s.toString();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return Collections.unmodifiableMap(m);
    }
}
