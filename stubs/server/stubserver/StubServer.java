/*
 * Stand-in for the two servers the app talks to and that can't be had here: the app's own backend
 * (GET /ads and GET /versions, asked by MagicToolBackEnd at the backend_url string resource) and
 * the search suggestion server (GET /complete/search, asked by SuggestionResult at its fixed host,
 * which the JVM's hosts file stubs/server/hosts points at this machine). It answers from a small
 * data file, read anew on each request: the ads status, the version timestamps and a word list.
 *
 * Start: java stubs/server/stubserver/StubServer.java [port] [data file]
 * (defaults: port 80, stubs/server/backend.properties).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

public class StubServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/server/backend.properties");
        start(port, dataFile);
        System.out.println("Stand-in servers listening on 127.0.0.1:" + port + ", data from " + dataFile);
    }

    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, dataFile));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path dataFile) throws IOException {
        Properties data = new Properties();
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            data.load(reader);
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body;
        switch (exchange.getRequestURI().getPath()) {
            case "/ads":
                body = "{\"ads\":" + Boolean.parseBoolean(data.getProperty("ads")) + "}";
                break;
            case "/versions":
                long after = Long.parseLong(query.getOrDefault("timestamp", "0"));
                body = list(data, "versions").stream()
                        .filter(version -> Long.parseLong(version) > after)
                        .collect(Collectors.joining(",", "[", "]"));
                break;
            case "/complete/search":
                String asked = query.getOrDefault("q", "");
                String prefix = asked.toLowerCase();
                body = "[" + quote(asked) + ","
                        + list(data, "words").stream()
                                .filter(word -> word.toLowerCase().startsWith(prefix))
                                .map(StubServer::quote)
                                .collect(Collectors.joining(",", "[", "]"))
                        + "]";
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static List<String> list(Properties data, String key) {
        return Arrays.stream(data.getProperty(key, "").split(","))
                .map(String::trim)
                .filter(item -> !item.isEmpty())
                .collect(Collectors.toList());
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
