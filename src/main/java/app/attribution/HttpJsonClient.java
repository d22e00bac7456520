/*
 * Sends one JSON string as a UTF-8 POST and returns the whole reply as a string; SdkInitTask
 * fetches deep link data with it.
 */
package app.attribution;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpJsonClient {
    /**
     * POSTs the JSON text and returns the response body; an error status throws an IOException.
     */
    public static String post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Must come before getOutputStream, which otherwise throws a ProtocolException.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            // For an error status this throws before the body is read, so no error body is ever
            // returned.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    response.write(buffer, 0, n);
                }
            }
            // Decoding once after all reads keeps a multibyte character that is split across two
            // 4096-byte chunks intact.
            return response.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
