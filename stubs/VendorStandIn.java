/*
 * Stand-in for the vendor's servers, for trying and testing the program without them.
 * It is an HTTP proxy that answers every request itself: every POST (the vendor's CRM at
 * crm.example / crm-host.example and the SMS share API at api.share.example) gets the refusal
 * {"SUCCESS":0}; every GET or HEAD (the update repository named in info/files/Extinfo.properties)
 * gets the file of the same path from the folder given on the command line, or 404.
 *
 * Start:  java stubs/VendorStandIn.java PORT FOLDER
 * Then:   QUADANO_PROXY_PORT=PORT ./QuadaNo   (the launcher passes -Dhttp.proxyHost/-Dhttp.proxyPort)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class VendorStandIn {

    public static void main(String[] args) throws IOException {
        Path folder = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", ex -> answer(ex, folder));
        server.start();
        System.out.println("Vendor stand-in on port " + args[0] + ", files from " + folder);
    }

    static void answer(HttpExchange ex, Path folder) throws IOException {
        String method = ex.getRequestMethod();
        System.out.println(method + " " + ex.getRequestURI());
        ex.getRequestBody().readAllBytes();
        if (method.equals("POST")) {
            send(ex, 200, "{\"SUCCESS\":0}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = folder.resolve("." + ex.getRequestURI().getPath()).normalize();
        if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
            send(ex, 404, new byte[0]);
        } else if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(Files.size(file)));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        } else {
            send(ex, 200, Files.readAllBytes(file));
        }
    }

    static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
