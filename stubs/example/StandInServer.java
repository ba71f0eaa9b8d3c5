// Stand-in for the two web servers the app talks to, which can't be had here: reports.example
// takes the report form at /receiver.aspx and top10.example serves the Top 10 feed at /top10.xml.
// stubs/hosts points both names at this machine; the server listens on 127.0.0.1 port 80.
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {

    /** Every report received, its form fields by name, in the order they came. */
    public final List<Map<String, String>> reports = new CopyOnWriteArrayList<Map<String, String>>();
    private final HttpServer server;
    private final File feed;

    public StandInServer(File feed) throws IOException {
        this.feed = feed;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/receiver.aspx", this::receive);
        server.createContext("/top10.xml", this::serveFeed);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void receive(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            answer(exchange, 405, new byte[0]);
            return;
        }
        Map<String, String> fields = new LinkedHashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        System.out.println("Report: clipname=" + fields.get("clipname") + " newname=" + fields.get("newname")
                + " badsound=" + fields.get("badsound") + " wrongtext=" + fields.get("wrongtext"));
        reports.add(fields);
        answer(exchange, 200, new byte[0]);
    }

    private void serveFeed(HttpExchange exchange) throws IOException {
        if (feed.isFile()) {
            exchange.getResponseHeaders().set("Content-Type", "text/xml");
            answer(exchange, 200, Files.readAllBytes(feed.toPath()));
        } else {
            answer(exchange, 404, new byte[0]);
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Runs on its own: java -cp target/classes example.StandInServer [feed file, stubs/top10.xml by default] */
    public static void main(String[] args) throws IOException {
        new StandInServer(new File(args.length > 0 ? args[0] : "stubs/top10.xml"));
        System.out.println("Serving /receiver.aspx and /top10.xml on 127.0.0.1:80");
    }
}
