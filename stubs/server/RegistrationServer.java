// Stand-in for the app's push-registration server: an HTTP server on a local port that takes
// ServerUtilities' register and unregister POSTs (the app reaches it through its proxy settings,
// http.proxyHost and http.proxyPort), keeps the registered devices and prints its list on each change.
// Usage: RegistrationServer <port>
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class RegistrationServer {

    /** Registration id to the device's phone number and e-mail. */
    public final Map<String, String> devices = new TreeMap<>();
    public final int port;

    public RegistrationServer(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Registration stand-in on port " + new RegistrationServer(Integer.parseInt(args[0])).port);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = GraphServer.query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!exchange.getRequestMethod().equals("POST") || form.get("regId") == null) {
            exchange.sendResponseHeaders(400, -1);
        } else {
            if (form.containsKey("unregister")) {
                devices.remove(form.get("regId"));
            } else {
                devices.put(form.get("regId"), "phone " + form.get("phone") + ", e-mail " + form.get("email"));
            }
            System.out.println("Registered devices: " + devices);
            exchange.sendResponseHeaders(200, -1);
        }
        exchange.close();
    }
}
