/*
 * In this stub, a body that is not a JSON object, or a deep link body without the URL key, gets
 * status 400 and is not queued; any other POST gets 200.
 */
package stubs;

import ai.solneza.ei_sdk.StringFetcher;

import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the attribution server, on the address of $EI_SERVER (default
 * http://127.0.0.1:8321). It keeps and prints each POST with its path and answers {}; to the deep
 * link data URL it answers the link's query parameters and a new cookie.
 */
public class AttributionServer {
    public static class Post {
        public final String path;
        public final JSONObject body;

        Post(String path, JSONObject body) {
            this.path = path;
            this.body = body;
        }
    }

    public final BlockingQueue<Post> posts = new LinkedBlockingQueue<>();
    private final HttpServer server;

    public AttributionServer() throws IOException {
        String address = System.getenv("EI_SERVER");
        URI uri = URI.create(address != null ? address : "http://127.0.0.1:8321");
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            System.out.println("server " + path + " " + body);
            JSONObject answer = new JSONObject();
            if (path.equals(URI.create(StringFetcher.getDeeplinkDataUrl()).getPath())) {
                Uri link = Uri.parse(body.getString(StringFetcher.getAppOpenUrlKey()));
                for (String name : link.getQueryParameterNames()) {
                    answer.put(name, link.getQueryParameter(name));
                }
                answer.put(StringFetcher.getCookieKey(), UUID.randomUUID().toString());
            }
            posts.add(new Post(path, body));
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(400, -1);
        }
        exchange.close();
    }

    /**
     * The next POST, idling the main looper meanwhile, since the SDK's threads may wait on it.
     */
    public Post next() throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Post post = posts.poll(10, TimeUnit.MILLISECONDS);
            if (post != null) {
                return post;
            }
        }
        throw new AssertionError("no POST came within 10 s");
    }

    public void stop() {
        server.stop(0);
    }
}
