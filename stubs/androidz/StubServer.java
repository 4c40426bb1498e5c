/*
 * Stand-in for the clinic's server at http://203.0.113.10/androidz/, which can't be had here.
 * It serves Available_Doctors.php and Search.php from a small data file (stubs/data.txt) and filters it.
 * The app keeps its URLs and reaches this server through the JVM's HTTP proxy setting
 * (http.proxyHost / http.proxyPort), so it gets the absolute URL and answers by its path.
 * Run: java stubs/androidz/StubServer.java [port] [data file]
 */
package androidz;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    private final List<String[]> services = new ArrayList<>();
    private final List<String[]> doctors = new ArrayList<>();
    private final List<String[]> times = new ArrayList<>();

    private StubServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\|");
            String[] record = Arrays.copyOfRange(fields, 1, fields.length);
            switch (fields[0]) {
                case "service": services.add(record); break;
                case "doctor": doctors.add(record); break;
                case "time": times.add(record); break;
                default: throw new IOException("unknown record: " + line);
            }
        }
    }

    /** Starts the server on 127.0.0.1 (port 0 takes a free one). */
    public static HttpServer start(int port, String dataFile) throws IOException {
        StubServer stub = new StubServer(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/androidz/Available_Doctors.php", exchange -> stub.answer(exchange, true));
        server.createContext("/androidz/Search.php", exchange -> stub.answer(exchange, false));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        HttpServer server = start(port, args.length > 1 ? args[1] : "stubs/data.txt");
        System.out.println("stub server on 127.0.0.1:" + server.getAddress().getPort());
    }

    private void answer(HttpExchange exchange, boolean availableTimes) throws IOException {
        exchange.getRequestBody().readAllBytes();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String json;
        try {
            json = availableTimes ? availableTimes(query) : search(query);
        } catch (IllegalArgumentException e) {
            send(exchange, HttpURLConnection.HTTP_BAD_REQUEST, e.getMessage());
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, HttpURLConnection.HTTP_OK, json);
    }

    // ?category=<service id>]<doctor id>, either may be empty; no category: every free time.
    private String availableTimes(Map<String, String> query) {
        String[] category = query.getOrDefault("category", "]").split("]", -1);
        if (category.length != 2) {
            throw new IllegalArgumentException("category must be <service>]<doctor>");
        }
        String service = id(category[0], true);
        String doctor = id(category[1], true);
        StringBuilder json = new StringBuilder("[");
        for (String[] time : times) {
            String[] doctorRecord = doctor(time[1]);
            if ((doctor.isEmpty() || doctor.equals(time[1]))
                    && (service.isEmpty() || gives(doctorRecord, service))) {
                object(json, "id", time[0], "D_Name", doctorRecord[1], "Date", time[2], "Time", time[3]);
            }
        }
        return json.append(']').toString();
    }

    // ?doctors=<service id or 0>: the doctors giving it; ?sub_service_groub=<id or 0>: that service.
    private String search(Map<String, String> query) {
        StringBuilder json = new StringBuilder("[");
        if (query.containsKey("doctors")) {
            String service = id(query.get("doctors"), false);
            for (String[] doctor : doctors) {
                if (service.equals("0") || gives(doctor, service)) {
                    object(json, "id", doctor[0], "Name", doctor[1]);
                }
            }
        } else if (query.containsKey("sub_service_groub")) {
            String service = id(query.get("sub_service_groub"), false);
            for (String[] record : services) {
                if (service.equals("0") || service.equals(record[0])) {
                    object(json, "id", record[0], "Name", record[1]);
                }
            }
        } else {
            throw new IllegalArgumentException("doctors or sub_service_groub is needed");
        }
        return json.append(']').toString();
    }

    private String[] doctor(String id) {
        for (String[] doctor : doctors) {
            if (doctor[0].equals(id)) {
                return doctor;
            }
        }
        throw new IllegalStateException("no doctor " + id + " in the data file");
    }

    private static boolean gives(String[] doctor, String service) {
        return Arrays.asList(doctor[2].split(",")).contains(service);
    }

    private static String id(String value, boolean mayBeEmpty) {
        if (!value.matches(mayBeEmpty ? "[0-9]*" : "[0-9]+")) {
            throw new IllegalArgumentException("not an id: " + value);
        }
        return value;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void object(StringBuilder json, String... namesAndValues) {
        json.append(json.length() > 1 ? ",{" : "{");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            json.append(i > 0 ? "," : "").append(quote(namesAndValues[i])).append(':').append(quote(namesAndValues[i + 1]));
        }
        json.append('}');
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
