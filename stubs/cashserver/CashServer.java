/*
 * Stand-in for the game's cash server (a game's server is not rebuilt here): GET /token?uuid=ID
 * answers {"token":"..."} with a new token for that user id; a request without an id is refused
 * with 400. By hand, after mvn -B test-compile: java -cp target/classes cashserver.CashServer 18080
 */
package cashserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class CashServer {

    private final HttpServer server;

    public CashServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/token", this::token);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        String uuid = parameter(exchange.getRequestURI().getRawQuery(), "uuid");
        boolean known = uuid != null && !uuid.isEmpty();
        byte[] body = (known ? "{\"token\":\"" + UUID.randomUUID() + "\"}" : "{\"error\":\"no uuid\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(known ? 200 : 400, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String parameter(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        new CashServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080).start();
    }
}
