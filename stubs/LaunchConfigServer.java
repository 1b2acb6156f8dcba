/*
 * A stand-in for the launch-configuration server, for trying the app and for tests: a small HTTP server on
 * 127.0.0.1 that answers GET /launch with the launch configuration document it is given, and refuses (403) a
 * request without the header cf-af-id (the AppsFlyer id the app sends). Not part of the build.
 *
 *   java stubs/LaunchConfigServer.java [port [config.json | -]]
 *
 * port: default 8480 (the address in src/main/AndroidManifest.xml, meta-data launch_config_url); 0 picks a free
 * port. The document: a JSON file, "-" for stdin, default stubs/launch-config.json. Prints its address once it
 * accepts requests; runs until killed.
 */

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class LaunchConfigServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        String source = args.length > 1 ? args[1] : "stubs/launch-config.json";
        byte[] document = source.equals("-") ? System.in.readAllBytes() : Files.readAllBytes(Path.of(source));

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/launch", exchange -> {
            String id = exchange.getRequestHeaders().getFirst("cf-af-id");
            boolean refused = id == null || id.isBlank();
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " cf-af-id=" + id
                    + (refused ? " -> 403" : " -> 200"));
            byte[] body = refused ? new byte[0] : document;
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(refused ? 403 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/launch");
    }
}
