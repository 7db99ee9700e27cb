// Stand-in for the dictionary web service (api.wordnik.com/v4); the program reaches it through the JVM's HTTP proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N), and it answers from stubs/words.json.
package wordservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers the definitions, examples, phrases and randomWord requests from a data file shaped
 * {"words": {"lantern": {"definitions": [{"partOfSpeech": .., "text": ..}], "examples": [..],
 * "phrases": [["paper", "lantern"], ..]}, ..}}. Requests come as proxy requests with an absolute
 * URI; only its path is looked at.
 */
public final class DictionaryService {
    private final JSONObject words;
    private final HttpServer server;
    private final Random random = new Random();

    public DictionaryService(File data, int port) throws IOException {
        String text = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
        words = new JSONObject(text).getJSONObject("words");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        try {
            // Only the path is read, so the query string, including the api_key and any options,
            // is ignored here, whereas the real service checks the key and honours those options.
            body = answer(ex.getRequestURI().getRawPath());
        } catch (IllegalArgumentException e) {
            body = null; // a malformed %-escape
        }
        try {
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    /** The JSON answer for a raw request path, or null for an unknown path. */
    String answer(String rawPath) throws UnsupportedEncodingException {
        if (rawPath == null) {
            return null;
        }
        String[] seg = rawPath.split("/", -1);
        if (seg.length == 4 && seg[0].isEmpty() && seg[1].equals("v4")
                && seg[2].equals("words.json") && seg[3].equals("randomWord")) {
            return new JSONObject().put("word", randomWord()).toString();
        }
        if (seg.length != 5 || !seg[0].isEmpty() || !seg[1].equals("v4")
                || !seg[2].equals("word.json") || seg[3].isEmpty()) {
            return null;
        }
        // '+' is a literal plus in a path segment, not a space
        String word = URLDecoder.decode(seg[3].replace("+", "%2B"), "UTF-8").toLowerCase(Locale.ROOT);
        JSONObject entry = words.optJSONObject(word);
        switch (seg[4]) {
            case "definitions": {
                JSONArray out = new JSONArray();
                JSONArray defs = entry == null ? null : entry.optJSONArray("definitions");
                for (int i = 0; defs != null && i < defs.length(); i++) {
                    JSONObject d = defs.getJSONObject(i);
                    out.put(new JSONObject().put("word", word)
                            .put("partOfSpeech", d.optString("partOfSpeech"))
                            .put("text", d.getString("text")));
                }
                return out.toString();
            }
            case "examples": {
                JSONArray examples = entry == null ? null : entry.optJSONArray("examples");
                if (examples == null || examples.length() == 0) {
                    return "{}";
                }
                JSONArray out = new JSONArray();
                for (int i = 0; i < examples.length(); i++) {
                    out.put(new JSONObject().put("word", word).put("text", examples.getString(i)));
                }
                return new JSONObject().put("examples", out).toString();
            }
            case "phrases": {
                JSONArray out = new JSONArray();
                JSONArray phrases = entry == null ? null : entry.optJSONArray("phrases");
                for (int i = 0; phrases != null && i < phrases.length(); i++) {
                    JSONArray p = phrases.getJSONArray(i);
                    out.put(new JSONObject().put("gram1", p.getString(0)).put("gram2", p.getString(1)));
                }
                return out.toString();
            }
            default:
                return null;
        }
    }

    private String randomWord() {
        List<String> names = new ArrayList<>(words.keySet());
        if (names.isEmpty()) {
            return "";
        }
        synchronized (random) {
            return names.get(random.nextInt(names.size()));
        }
    }

    /** Arguments: PORT [DATAFILE]; the data file defaults to stubs/words.json. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1 || args.length > 2) {
            System.err.println("usage: DictionaryService PORT [DATAFILE]");
            System.exit(2);
        }
        File data = new File(args.length > 1 ? args[1] : "stubs/words.json");
        DictionaryService service = new DictionaryService(data, Integer.parseInt(args[0]));
        service.start();
        System.out.println("DictionaryService listening on 127.0.0.1:" + service.getPort()
                + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + service.getPort() + ")");
    }
}
