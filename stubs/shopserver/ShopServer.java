/*
 * Stand-in for the shop's server, which can't be had here: a small HTTP server on this machine.
 * Under /webpage/ it answers agreement?type=N with the JSON that the app reads ({"data":{"content"}}),
 * built from agreement-N.html in its folder, and serves every other file of that folder as it is
 * (for downloads). Start: mvn -q exec:java -Dexec.mainClass=shopserver.ShopServer [-Dexec.args="folder port"]
 */
package shopserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class ShopServer implements HttpHandler {

    private final File folder;

    private ShopServer(File folder) {
        this.folder = folder;
    }

    /**
     * Serves the folder on 127.0.0.1 (port 0 takes a free one) and returns the API base URL.
     */
    public static String start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/webpage/", new ShopServer(folder));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/webpage/";
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/webpage");
        System.out.println(start(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8080));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/webpage/".length());
        String query = exchange.getRequestURI().getQuery();
        byte[] body = null;
        if (name.equals("agreement") && query != null && query.matches("type=\\d+")) {
            File page = new File(folder, "agreement-" + query.substring(5) + ".html");
            if (page.isFile()) {
                JsonObject data = new JsonObject();
                data.addProperty("content", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
                JsonObject answer = new JsonObject();
                answer.addProperty("code", 200);
                answer.add("data", data);
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } else if (!name.isEmpty() && !name.contains("..") && new File(folder, name).isFile()) {
            body = Files.readAllBytes(new File(folder, name).toPath());
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
