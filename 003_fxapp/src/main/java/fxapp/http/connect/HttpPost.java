/*
 * Builds a URL-encoded form body from the map, sends it in one POST and reads the whole reply as
 * UTF-8 text. Any connection, timeout or URL error is printed and turned into "", so callers treat
 * an unreachable server like an empty answer.
 */
package fxapp.http.connect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

/**
 * POSTs a form to a URL and returns the body; "" when the server cannot be reached. Uses
 * HttpURLConnection, so the JVM's proxy settings apply.
 */
public class HttpPost {

    public HttpPost setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpPost setData(Map<String, String> form) {
        this.form = form;
        return this;
    }

    public String getResponse() {
        try {
            // A null or empty form sends an empty body; each pair becomes key=value joined by "&",
            // for example {A=1, B=x y} gives A=1&B=x+y.
            StringJoiner body = new StringJoiner("&");
            if (form != null) {
                for (Map.Entry<String, String> e : form.entrySet()) {
                    body.add(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                            + URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
                }
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // The server gets 10 s to accept the connection and 30 s between reads; a timeout is
            // an IOException and ends in "".
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Statuses from 400 up are read from the error stream, so a refusal's body still
            // reaches the caller. A null error stream yields "".
            try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    in.transferTo(buf);
                }
                return buf.toString(StandardCharsets.UTF_8);
            }
        } catch (IOException | IllegalArgumentException ex) {
            System.out.println("Error posting to " + url + ": " + ex.toString());
            return "";
        }
    }

    /**
     * With no setUrl call, new URL("") throws MalformedURLException, an IOException, and
     * getResponse returns "".
     */
    String url = "";
    Map<String, String> form;
}
