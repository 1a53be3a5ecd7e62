// Stand-in for the app's news backend (which cannot be had): see the class comment below.
package com.cyradex.liberte.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the app's news backend, which cannot be had: a small HTTP server on localhost that
 * answers the requests the app builds in HelperLinks from its string resources (base_url
 * "http://localhost:8765/app-ext/", base_api_version "api/v1/", data_api "data/%s", slug "liberte",
 * url_app_status "status/", base_api_ads "ads/"). Every answer is computed from the data files under
 * stubs/newsserver/data (or the folder named by the system property "newsserver.data"):
 * articles.json (each article lists the server ids of its categories), status.json, ads/N.json and
 * the image files under files/. "{base}" in the data becomes http://localhost:PORT/.
 * Run: java ... com.cyradex.liberte.stubs.NewsServer [port] [minimum app version]
 */
public class NewsServer {

    /** Category articles: FEED_PATH + serverId [+ "/" + unix seconds: only the articles published after it]. */
    public static final String FEED_PATH = "/rss.app-ext/api/v1/data/liberte/categories/";
    /** Version state: STATUS_PATH + versionName. */
    public static final String STATUS_PATH = "/app-ext/api/v1/status/liberte/1/";
    /** Ads document: ADS_PATH + device category (1 phone, 2 tablet) + "/1". */
    public static final String ADS_PATH = "/app-ext/api/v1/ads/liberte/";
    /** Images (the ads document's paths are relative to base_url). */
    public static final String FILES_PATH = "/app-ext/files/";

    private final int port;
    private final String minVersion;
    private final File dataDir;
    private final List<String> requests = new ArrayList<>();
    private final JsonArray addedArticles = new JsonArray();
    private HttpServer server;

    /**
     * @param minVersion version names below it get the "401" version state
     */
    public NewsServer(int port, String minVersion) {
        this.port = port;
        this.minVersion = minVersion;
        this.dataDir = new File(System.getProperty("newsserver.data", "stubs/newsserver/data"));
    }

    /**
     * Builds of the project running side by side on one machine share the port that base_url names,
     * so this waits up to 3 minutes for it to be free.
     */
    public void start() throws IOException {
        long deadline = System.currentTimeMillis() + 180_000;
        while (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    throw new InterruptedIOException();
                }
            }
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Publishes a new article in one category (on top of the data files), e.g. to be found by a
     * pull-to-refresh. pubDate is yyyy-MM-dd HH:mm:ss.
     */
    public synchronized void addArticle(String categoryServerId, String id, String pubDate, String title) {
        JsonObject article = new JsonObject();
        article.addProperty("id", id);
        JsonArray categories = new JsonArray();
        categories.add(categoryServerId);
        article.add("categories", categories);
        article.addProperty("pubDate", pubDate);
        article.addProperty("title", title);
        article.addProperty("description", title);
        article.addProperty("descriptionComplete", "<p>" + title + "</p>");
        article.addProperty("imageUrl", "");
        article.addProperty("link", "{base}articles/" + id);
        article.addProperty("author", "Rédaction");
        addedArticles.add(article);
    }

    /** Paths of the requests served so far, oldest first. */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        synchronized (this) {
            requests.add(path);
        }
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        if (path.startsWith(FEED_PATH)) {
            body = text(feed(path.substring(FEED_PATH.length()).split("/")));
        } else if (path.startsWith(STATUS_PATH)) {
            body = text(versionState(path.substring(STATUS_PATH.length())));
        } else if (path.startsWith(ADS_PATH)) {
            File ads = data("ads/" + path.substring(ADS_PATH.length()).split("/")[0] + ".json");
            if (ads.isFile()) {
                body = text(read(ads));
            }
        } else if (path.startsWith(FILES_PATH)) {
            File file = data("files/" + path.substring(FILES_PATH.length()));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = path.endsWith(".gif") ? "image/gif" : "image/png";
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * {"data":[...]}: the category's articles, newest first; with a since segment only those
     * published after it. An unknown category gives an empty list.
     */
    private synchronized String feed(String[] segments) throws IOException {
        String categoryId = segments[0];
        long since = segments.length > 1 ? Long.parseLong(segments[1]) : Long.MIN_VALUE;
        List<JsonObject> articles = new ArrayList<>();
        JsonArray all = JsonParser.parseString(read(data("articles.json"))).getAsJsonArray();
        all.addAll(addedArticles);
        for (JsonElement element : all) {
            JsonObject article = element.getAsJsonObject().deepCopy();
            if (article.remove("categories").getAsJsonArray().contains(new JsonPrimitive(categoryId))
                    && seconds(article) > since) {
                articles.add(article);
            }
        }
        articles.sort(Comparator.comparingLong(NewsServer::seconds).reversed());
        JsonArray data = new JsonArray();
        articles.forEach(data::add);
        JsonObject response = new JsonObject();
        response.add("data", data);
        return response.toString();
    }

    /** Publication time in Unix seconds, read in the default time zone as the app does. */
    private static long seconds(JsonObject article) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(article.get("pubDate").getAsString()).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** status.json's "outdated" answer (code 401) below the minimum version, else its "current" one. */
    private String versionState(String versionName) throws IOException {
        JsonObject states = JsonParser.parseString(read(data("status.json"))).getAsJsonObject();
        return states.get(compareVersions(versionName, minVersion) < 0 ? "outdated" : "current").toString();
    }

    /** Compares dotted versions number by number: "1.10" is above "1.9", "2" equals "2.0". */
    private static int compareVersions(String a, String b) {
        String[] aParts = a.split("\\.");
        String[] bParts = b.split("\\.");
        for (int i = 0; i < Math.max(aParts.length, bParts.length); i++) {
            int diff = Integer.compare(number(aParts, i), number(bParts, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private File data(String name) {
        return new File(dataDir, name);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private byte[] text(String json) {
        return json.replace("{base}", "http://localhost:" + port + "/").getBytes(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String minVersion = args.length > 1 ? args[1] : "0";
        new NewsServer(port, minVersion).start();
        System.out.println("News server stand-in on http://localhost:" + port + "/ (minimum app version " + minVersion + ")");
    }
}
