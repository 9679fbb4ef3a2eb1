// Stand-in for the emoji-mix web API (the remote service api.ApiClient calls): a small server on loopback.
package emojiapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Serves a folder of emoji part pictures (left/ = faces, right/ = features; plain shapes made on
 * first start when the folder has none) and answers:
 * GET /emojis/left?key=K and /emojis/right?key=K: a JSON list of the parts' image URLs;
 * GET /mix?left=A&right=B&key=K: the URL of a new PNG that draws part B over part A, or an empty
 * answer when either name is unknown; GET /parts/..., /mixed/...: the pictures. A wrong key gets 403.
 * Start: java -cp CLASSES emojiapi.EmojiMixServer [port=8765] [folder] [key].
 */
public class EmojiMixServer {
    public static final String DEFAULT_KEY = "local-placeholder-key";
    private static final int SIZE = 128;

    private final File root;
    private final String key;
    private HttpServer server;
    private ExecutorService pool;

    public EmojiMixServer(File root, String key) {
        this.root = root;
        this.key = key;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dir = args.length > 1 ? new File(args[1]) : Files.createTempDirectory("emoji-parts").toFile();
        EmojiMixServer s = new EmojiMixServer(dir, args.length > 2 ? args[2] : DEFAULT_KEY);
        s.start(port);
        System.out.println("Emoji mix stand-in on " + s.baseUrl() + " serving " + dir);
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts serving. */
    public EmojiMixServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        makeParts();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "emoji-mix-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        return this;
    }

    /** Stops serving; calling it again does nothing. */
    public synchronized void stop() {
        if (pool != null && !pool.isShutdown()) {
            server.stop(0);
            pool.shutdownNow();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/parts/") || path.startsWith("/mixed/")) {
                File f = new File(root, path.substring(1));
                if (!safe(path) || !f.isFile()) { send(ex, 404, "text/plain", new byte[0]); return; }
                send(ex, 200, "image/png", Files.readAllBytes(f.toPath()));
                return;
            }
            if (!key.equals(q.get("key"))) { send(ex, 403, "text/plain", "wrong key".getBytes(StandardCharsets.UTF_8)); return; }
            if (path.equals("/emojis/left") || path.equals("/emojis/right")) {
                String side = path.substring("/emojis/".length());
                String[] names = new File(root, "parts/" + side).list((d, n) -> n.endsWith(".png"));
                Arrays.sort(names);
                StringBuilder json = new StringBuilder("[");
                for (String n : names) {
                    json.append(json.length() > 1 ? "," : "").append('"').append(baseUrl()).append("parts/").append(side).append('/').append(n).append('"');
                }
                send(ex, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/mix")) {
                String left = q.get("left"), right = q.get("right");
                File l = part("left", left), r = part("right", right);
                if (l == null || r == null) { send(ex, 200, "text/plain", new byte[0]); return; }
                File out = new File(root, "mixed/" + left + "__" + right + ".png");
                compose(ImageIO.read(l), ImageIO.read(r), out);
                send(ex, 200, "text/plain", (baseUrl() + "mixed/" + out.getName()).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private File part(String side, String name) {
        if (name == null || !name.matches("[A-Za-z0-9_-]+")) return null;
        File f = new File(root, "parts/" + side + "/" + name + ".png");
        return f.isFile() ? f : null;
    }

    private static boolean safe(String path) {
        return path.matches("/(parts/(left|right)|mixed)/[A-Za-z0-9_-]+\\.png");
    }

    /** Draws the right part over the left one, both scaled to one square, into a new PNG. */
    static synchronized void compose(BufferedImage left, BufferedImage right, File out) throws IOException {
        BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(left, 0, 0, SIZE, SIZE, null);
        g.drawImage(right, 0, 0, SIZE, SIZE, null);
        g.dispose();
        out.getParentFile().mkdirs();
        ImageIO.write(img, "png", out);
    }

    /** Makes the placeholder parts when the folder has none: four faces and four features. */
    private void makeParts() throws IOException {
        new File(root, "mixed").mkdirs();
        File left = new File(root, "parts/left"), right = new File(root, "parts/right");
        left.mkdirs();
        right.mkdirs();
        String[] faces = {"face_yellow", "face_red", "face_green", "face_blue"};
        Color[] colors = {new Color(0xFFCC33), new Color(0xE8554E), new Color(0x5CB85C), new Color(0x4A90D9)};
        if (left.list().length == 0) {
            for (int i = 0; i < faces.length; i++) {
                BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = img.createGraphics();
                g.setColor(colors[i]);
                g.fillOval(8, 8, SIZE - 16, SIZE - 16);
                g.dispose();
                ImageIO.write(img, "png", new File(left, faces[i] + ".png"));
            }
        }
        if (right.list().length == 0) {
            String[] marks = {"eyes_dots", "mouth_smile", "eyes_square", "mouth_bar"};
            for (int i = 0; i < marks.length; i++) {
                BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.BLACK);
                g.setStroke(new BasicStroke(8));
                if (i == 0) { g.fillOval(36, 40, 16, 16); g.fillOval(76, 40, 16, 16); }
                if (i == 1) g.drawArc(34, 50, 60, 44, 200, 140);
                if (i == 2) { g.fillRect(34, 38, 20, 20); g.fillRect(74, 38, 20, 20); }
                if (i == 3) g.fillRect(38, 84, 52, 10);
                g.dispose();
                ImageIO.write(img, "png", new File(right, marks[i] + ".png"));
            }
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        ex.close();
    }
}
