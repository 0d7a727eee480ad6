// Local replacements, on this machine, for the two web services the app calls: the web translation
// endpoint (GET /translate_a/single?client=gtx&sl=..&tl=..&dt=t&q=.., answered in its JSON array
// form through standin.Glossary) and the dictionary API (GET /api/v2/entries/en/{word}, answered
// from dictionary.json in that API's JSON form, or its 404 answer for an unknown word).
// start() runs both on a free loopback port and sets the settings the app reads for its URLs.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LocalServers {
    /** The settings the app reads for its service URLs. */
    public static final String TRANSLATE_URL = "translate.api.url";
    public static final String DICTIONARY_URL = "dictionary.api.url";

    private static ServerSocket server;

    private LocalServers() {}

    /** Starts the servers once, and points the app's settings at them. Returns their base URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(LocalServers::serve, "local-servers");
            accept.setDaemon(true);
            accept.start();
        }
        String base = "http://127.0.0.1:" + server.getLocalPort();
        System.setProperty(TRANSLATE_URL, base);
        System.setProperty(DICTIONARY_URL, base + "/");
        return base;
    }

    /**
     * A plain HTTP/1.1 loop, one request per connection. Request targets are taken as sent: the
     * web endpoint accepts characters such as "^" in its query, which a strict URI parser refuses.
     */
    private static void serve() {
        while (true) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String requestLine = in.readLine();
                String header;
                while ((header = in.readLine()) != null && !header.isEmpty()) { /* headers are not needed */ }
                if (requestLine == null) continue;
                String[] parts = requestLine.split(" ");
                Exchange exchange = new Exchange(parts.length > 1 ? parts[1] : "/", socket.getOutputStream());
                if (exchange.path.startsWith("/translate_a/single")) translate(exchange);
                else if (exchange.path.startsWith("/api/v2/entries/en/")) dictionary(exchange);
                else send(exchange, 404, "{}");
            } catch (IOException e) {
                if (server.isClosed()) return;
            }
        }
    }

    private static final class Exchange {
        final String path;
        final String rawQuery;
        final OutputStream out;

        Exchange(String target, OutputStream out) {
            int q = target.indexOf('?');
            this.path = q < 0 ? target : target.substring(0, q);
            this.rawQuery = q < 0 ? null : target.substring(q + 1);
            this.out = out;
        }
    }

    private static Map<String, String> query(Exchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.rawQuery;
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void translate(Exchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        String text = q.getOrDefault("q", "");
        String from = q.getOrDefault("sl", "auto");
        String to = q.getOrDefault("tl", "en");
        if ("auto".equals(from)) from = Glossary.detect(text);
        // [[[translation, original, null, null, 1]], null, source language]
        JSONArray sentence = new JSONArray().put(Glossary.translate(text, from, to)).put(text)
                .put(JSONObject.NULL).put(JSONObject.NULL).put(1);
        JSONArray answer = new JSONArray().put(new JSONArray().put(sentence)).put(JSONObject.NULL).put(from);
        send(exchange, 200, answer.toString());
    }

    private static void dictionary(Exchange exchange) throws IOException {
        String path = exchange.path;
        String word = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8)
                .trim().toLowerCase(Locale.ROOT);
        try {
            JSONObject entry = words().optJSONObject(word);
            if (entry == null) {
                send(exchange, 404, new JSONObject()
                        .put("title", "No Definitions Found")
                        .put("message", "Sorry pal, we couldn't find definitions for the word you were looking for.")
                        .put("resolution", "You can try the search again at later time or head to the web instead.")
                        .toString());
                return;
            }
            JSONObject answer = new JSONObject(entry.toString()).put("word", word);
            send(exchange, 200, new JSONArray().put(answer).toString());
        } catch (JSONException e) {
            send(exchange, 500, "{}");
        }
    }

    private static JSONObject words() throws IOException, JSONException {
        try (InputStream in = LocalServers.class.getResourceAsStream("/standin/dictionary.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static void send(Exchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Error") + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n";
        exchange.out.write(head.getBytes(StandardCharsets.US_ASCII));
        exchange.out.write(bytes);
        exchange.out.flush();
    }
}
