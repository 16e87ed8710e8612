// Stand-in for Facebook's Graph server: serves a folder over HTTPS on a local port. Each subfolder
// is an album, each image file in it a photo, in name order; every answer is computed from the
// folder. Photos come in six sizes, largest first: the photo scaled by 1/1 to 1/6, as JPEG.
// Usage: GraphServer <photos folder> <port> <access token> <keystore (PKCS12)> <its password>
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class GraphServer {

    private static final int SIZES = 6;
    private static final List<String> IMAGE_SUFFIXES = Arrays.asList(ImageIO.getReaderFileSuffixes());

    private final File folder;
    private final String token;
    public final String url;

    public GraphServer(File folder, int port, String token, File keystore, String password) throws Exception {
        this.folder = folder;
        this.token = token;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        url = "https://localhost:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws Exception {
        GraphServer server = new GraphServer(new File(args[0]), Integer.parseInt(args[1]), args[2], new File(args[3]), args[4]);
        System.out.println("Graph stand-in: " + args[0] + " at " + server.url);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path[0].equals("photo")) {
                // photo/<album>/<photo>/<size>.jpg, public like Facebook's picture hosts
                byte[] jpeg = jpeg(photos(album(path[1]))[Integer.parseInt(path[2])],
                        Integer.parseInt(path[3].replace(".jpg", "")));
                send(exchange, 200, "image/jpeg", jpeg);
            } else if (!token.equals(query.get("access_token"))) {
                send(exchange, 400, "Invalid OAuth access token.", "OAuthException", 190);
            } else if (path.length == 2 && path[0].equals("me") && path[1].equals("albums")) {
                JSONArray data = new JSONArray();
                // Every album comes in one answer with no paging, whereas the Graph API pages
                // albums, 25 at a time by default.
                File[] albums = albums();
                for (int a = 0; a < albums.length; a++) {
                    File[] photos = photos(albums[a]);
                    data.put(new JSONObject().put("id", String.valueOf(a + 1)).put("name", albums[a].getName())
                            .put("count", photos.length).put("picture", photos.length > 0 ? source(a + 1, 0, 1) : null));
                }
                send(exchange, new JSONObject().put("data", data));
            } else if (path.length == 1) {
                // Of fields, only photos.limit(n) is read; the answer always holds id and photos
                // whatever else is asked for, while the Graph API returns just the requested
                // fields.
                Matcher limit = Pattern.compile("photos\\.limit\\((\\d+)\\)").matcher(String.valueOf(query.get("fields")));
                int n = limit.find() ? Integer.parseInt(limit.group(1)) : 25;
                send(exchange, new JSONObject().put("id", path[0]).put("photos", page(path[0], 0, n)));
            } else if (path.length == 2 && path[1].equals("photos")) {
                int after = query.containsKey("after") ? Integer.parseInt(query.get("after")) : -1;
                String limit = query.get("limit");
                send(exchange, page(path[0], after + 1, limit == null ? 25 : Integer.parseInt(limit)));
            } else {
                send(exchange, 400, "Unknown path: " + exchange.getRequestURI().getPath(), "GraphMethodException", 100);
            }
        } catch (RuntimeException | JSONException e) {
            send(exchange, 400, "Unsupported get request: " + e, "GraphMethodException", 100);
        }
    }

    /** The photos of an album from the first index on, at most limit of them, with Facebook's paging. */
    private JSONObject page(String albumId, int first, int limit) throws JSONException, IOException {
        File[] photos = photos(album(albumId));
        int end = Math.min(photos.length, first + limit);
        JSONArray data = new JSONArray();
        for (int i = first; i < end; i++) {
            BufferedImage image = ImageIO.read(photos[i]);
            JSONArray images = new JSONArray();
            for (int size = 1; size <= SIZES; size++) {
                images.put(new JSONObject().put("source", source(Integer.parseInt(albumId), i, size))
                        .put("width", image.getWidth() / size).put("height", image.getHeight() / size));
            }
            data.put(new JSONObject().put("id", albumId + "_" + i).put("picture", source(Integer.parseInt(albumId), i, SIZES))
                    .put("images", images));
        }
        JSONObject paging = new JSONObject().put("cursors",
                new JSONObject().put("before", String.valueOf(first)).put("after", String.valueOf(end - 1)));
        if (end < photos.length) {
            // This next link carries no access token, unlike the Graph API's, so a client that
            // follows it as is gets the OAuth error.
            paging.put("next", url + albumId + "/photos?limit=" + limit + "&after=" + (end - 1));
        }
        return new JSONObject().put("data", data).put("paging", paging);
    }

    private String source(int album, int photo, int size) {
        return url + "photo/" + album + "/" + photo + "/" + size + ".jpg";
    }

    private File[] albums() {
        File[] albums = folder.listFiles(File::isDirectory);
        Arrays.sort(albums);
        return albums;
    }

    private File album(String id) {
        return albums()[Integer.parseInt(id) - 1];
    }

    private static File[] photos(File album) {
        File[] photos = album.listFiles(file -> file.isFile()
                && IMAGE_SUFFIXES.contains(file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase()));
        Arrays.sort(photos);
        return photos;
    }

    /** The photo scaled by 1/size, as JPEG. */
    private static byte[] jpeg(File photo, int size) throws IOException {
        BufferedImage image = ImageIO.read(photo);
        BufferedImage scaled = new BufferedImage(Math.max(1, image.getWidth() / size),
                Math.max(1, image.getHeight() / size), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, "jpg", out);
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String message, String type, int code) throws IOException {
        try {
            send(exchange, status, "application/json", new JSONObject().put("error",
                    new JSONObject().put("message", message).put("type", type).put("code", code)).toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
