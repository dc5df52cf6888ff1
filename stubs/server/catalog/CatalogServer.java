// Stand-in for the catalog service that Globals.strURL names: serves the app lists, their icons
// and the privacy page from data files. Start: java stubs/server/catalog/CatalogServer.java PORT
package catalog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CatalogServer {

    /**
     * GET .../LIST/APP_ID answers DATA/APP_ID/LIST.json, with "{base}" in it replaced by this
     * server's address; a path to a file (icons/red.png) answers that file under DATA; anything
     * missing gets 404. Repeated slashes count as one.
     */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
            String[] parts = path.split("/");
            Path file = path.contains(".") ? data.resolve(path)
                    : parts.length < 2 ? data : data.resolve(parts[parts.length - 1]).resolve(parts[parts.length - 2] + ".json");
            byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
            int status = 404;
            if (Files.isRegularFile(file)) {
                status = 200;
                body = Files.readAllBytes(file);
                if (file.toString().endsWith(".json")) {
                    String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
                    body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                }
            }
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Catalog stand-in on http://127.0.0.1:" + args[0] + "/catalog/service/");
    }
}
