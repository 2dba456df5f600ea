// Stand-in for the app's API server (not available here): an HTTP server on loopback that computes
// the address book's replies from api.json beside it and serves the pictures it names.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.TreeSet;

public class ApiServer implements HttpHandler {
    private static final int PAGE_SIZE = 4;
    private static final Path DIR = Path.of("stubs/server");
    private final HttpServer mServer;
    private final JSONObject mData;
    private final JSONArray mContacts;

    public ApiServer(int port) throws IOException {
        String base = "http://127.0.0.1:" + port + "/";
        mData = JSON.parseObject(new String(Files.readAllBytes(DIR.resolve("api.json")), StandardCharsets.UTF_8)
                .replace("${base}", base));
        mContacts = mData.getJSONArray("contacts");
        mContacts.sort(Comparator.comparing(contact -> ((JSONObject) contact).getString("py")));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        if (path.startsWith("/img/")) {
            body = Files.readAllBytes(DIR.resolve(path.substring(5)));
        } else {
            JSONObject reply = new JSONObject();
            reply.put("data", data(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            body = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object data(String path, String form) {
        switch (path) {
            case "/contact/index":
                return index();
            case "/contact/referrer":
                return mData.get("referrer");
            case "/contact/list":
                return page(Integer.parseInt(form.replaceAll("\\D", "")));
            default:
                return null;
        }
    }

    private static String initial(Object contact) {
        return ((JSONObject) contact).getString("py").substring(0, 1).toUpperCase();
    }

    private JSONObject index() {
        TreeSet<String> letters = new TreeSet<>();
        for (Object contact : mContacts) {
            letters.add(initial(contact));
        }
        JSONObject data = (JSONObject) mData.clone();
        data.put("friend_str", String.format(mData.getString("friend_str"), mContacts.size()));
        data.put("ABC", letters);
        return data;
    }

    /** Page p of the contacts, grouped by initial: a letter may run on into the next page. */
    private JSONArray page(int p) {
        JSONArray sections = new JSONArray();
        JSONObject section = null;
        for (int i = (p - 1) * PAGE_SIZE; i < Math.min(p * PAGE_SIZE, mContacts.size()); i++) {
            if (section == null || !initial(mContacts.get(i)).equals(section.getString("str"))) {
                section = new JSONObject();
                section.put("str", initial(mContacts.get(i)));
                section.put("list", new JSONArray());
                sections.add(section);
            }
            section.getJSONArray("list").add(mContacts.get(i));
        }
        return sections;
    }
}
