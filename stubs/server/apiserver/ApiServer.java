// Stand-in for the app's API server: a small working replacement on the plain JDK HTTP server.
// It serves the lists the app fetches (app.di.ApiRepository) as JSON, read at request time from
// the files in stubs/server/apiserver/data/. Start: java stubs/server/apiserver/ApiServer.java [port]
// (default 8089).
// Tests start it in-process with ApiServer.start(port) and stop it with stop().

package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {
    private static final int DEFAULT_PORT = 8089;
    private static final String[] ROUTES =
            {"groups", "purchasedTests", "testQuestions", "questionOptions", "words", "featureFlags"};
    private static final Map<String, Integer> FAILURES = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final Path dataDir;

    private ApiServer(HttpServer server, Path dataDir) {
        this.server = server;
        this.dataDir = dataDir;
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        ApiServer api = new ApiServer(http, findDataDir());
        http.createContext("/", api::handle);
        http.start();
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    /** The next {@code times} requests to {@code path} (e.g. "/words") answer HTTP 500. */
    public static void failNext(String path, int times) {
        FAILURES.put(path, times);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String route = path.substring(1);
        int status;
        byte[] body;
        if (!List.of(ROUTES).contains(route)) {
            status = 404;
            body = ("{\"error\":\"no route " + path + "\"}").getBytes();
        } else if (FAILURES.getOrDefault(path, 0) > 0) {
            FAILURES.merge(path, -1, Integer::sum);
            status = 500;
            body = "{\"error\":\"failure requested by failNext\"}".getBytes();
        } else {
            status = 200;
            body = Files.readAllBytes(dataDir.resolve(route + ".json"));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** System property api.data.dir, else data/ beside the launched source file, else relative to the working directory. */
    private static Path findDataDir() {
        String property = System.getProperty("api.data.dir");
        if (property != null) return Path.of(property);
        for (String arg : System.getProperty("sun.java.command", "").split(" ")) {
            if (!arg.endsWith("ApiServer.java")) continue;
            Path beside = Path.of(arg).toAbsolutePath().resolveSibling("data");
            if (Files.isDirectory(beside)) return beside;
        }
        for (String candidate : new String[] {"stubs/server/apiserver/data", "data"}) {
            if (Files.isDirectory(Path.of(candidate))) return Path.of(candidate).toAbsolutePath();
        }
        throw new IllegalStateException("API data folder not found; set -Dapi.data.dir");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ApiServer api = start(port);
        System.out.println("API stand-in serving " + api.dataDir + " on http://localhost:" + port + "/");
    }
}
