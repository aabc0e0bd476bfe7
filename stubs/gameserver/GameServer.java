package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's server (a server that is not rebuilt here): one small HTTP server on this machine
 * that answers each call with status 0 and the call's own data, {"status":0,"data":<the request's data>}.
 * The request's data is the query parameter "data" (see RequestBuilder) or else the body.
 */
public class GameServer {
    private final HttpServer server;

    private GameServer(HttpServer server) {
        this.server = server;
    }

    public static GameServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String data = query != null && query.startsWith("data=")
                    ? URLDecoder.decode(query.substring(5), "UTF-8") : read(exchange.getRequestBody());
            byte[] answer = ("{\"status\":0,\"data\":" + (data.isEmpty() ? "\"\"" : data) + "}")
                    .getBytes(StandardCharsets.UTF_8);
            System.out.println("game server: " + exchange.getRequestURI().getPath() + " " + data);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return new GameServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }
}
