// Stand-in for the two servers the app calls: the YouTube Data API and the downloader backend,
// whose answer is a link to the video's file, served here too. Its videos are in stubs/videos.txt.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class StubServer {

    private final List<String> keys = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/videos.txt"), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t", 2);
            if (!line.startsWith("#") && fields.length == 2) {
                keys.add(fields[0]);
                titles.add(fields[1]);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // Answers without checking a key or a part parameter and gives only snippet.title, while
        // the YouTube Data API requires both parameters and returns fuller items.
        server.createContext("/youtube/v3/videos", ex -> {
            int video = keys.indexOf(param(ex, "id"));
            String items = video < 0 ? "" : "{\"snippet\":{\"title\":\""
                    + titles.get(video).replace("\\", "\\\\").replace("\"", "\\\"") + "\"}}";
            send(ex, 200, "{\"items\":[" + items + "]}");
        });
        server.createContext("/APP/getVideo.php", ex -> sendLink(ex, keys.indexOf(param(ex, "videoID"))));
        server.createContext("/APP/fbdown.php", ex -> sendLink(ex, keys.indexOf(param(ex, "url"))));
        server.createContext("/videos/", ex -> {
            String path = ex.getRequestURI().getPath();
            for (int video = 0; video < keys.size(); video++) {
                if (path.equals("/videos/" + video + ".mp4")) {
                    send(ex, 200, "Stand-in video: " + titles.get(video));
                    return;
                }
            }
            send(ex, 404, "No such file");
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String param(HttpExchange ex, String name) throws IOException {
        for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }

    private static void sendLink(HttpExchange ex, int video) throws IOException {
        send(ex, 200, video < 0 ? "Error: video not found"
                : "http://" + ex.getRequestHeaders().getFirst("Host") + "/videos/" + video + ".mp4");
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
