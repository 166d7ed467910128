package com.telnono.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * Stand-in for the backend behind both apps' BaseService (the real server cannot be had): a MockWebServer on
 * 127.0.0.1:18090 under /online/, answering from in-memory tables seeded with the catalogues in seed.json.
 * It also answers the weather call and its icons, and the shop tab's page, on port 80 (tests map their hosts to
 * loopback through stubs/hosts).
 */
public final class ApiServer extends Dispatcher {
    private static final int PORT = 18090;
    private static final String STOP_KEY = "com.telnono.server.ApiServer.stop";
    public static final String BASE = "http://127.0.0.1:" + PORT + "/online/";
    private static final String[] BREED = {"crop_type", "breed_name", "breed_type", "breed_num", "plant_place", "plant_line",
            "attr_type", "type_group", "season", "clan", "breed_year", "breed_method", "father", "mother", "clan_chart",
            "parental_combination", "compare_breed", "create_time", "is_compare"};
    private static ApiServer running;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final MockWebServer api = new MockWebServer(), weather = new MockWebServer();
    private boolean weatherServed;
    private final JsonObject seed;
    private long seq = 1000;
    private final List<JsonObject> users = new ArrayList<>(), binds = new ArrayList<>(), crops = new ArrayList<>(),
            userCrops = new ArrayList<>(), breeds = new ArrayList<>(), feedbacks = new ArrayList<>(),
            comments = new ArrayList<>(), applies = new ArrayList<>(), counts = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<WebSocket, String> sockets = new HashMap<>();

    private ApiServer() {
        seed = new JsonParser().parse(new InputStreamReader(ApiServer.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement c : seed.getAsJsonArray("crops")) crops.add(c.getAsJsonObject().deepCopy());
    }

    /** Starts a fresh server (state reseeded); a running one is stopped first. */
    public static synchronized void start() throws IOException {
        stop();
        // Robolectric loads this class once per sandbox: a server another sandbox left running is
        // stopped through the JVM-wide system properties, so the ports are free.
        Object other = System.getProperties().remove(STOP_KEY);
        if (other instanceof Runnable) ((Runnable) other).run();
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        ApiServer s = new ApiServer();
        s.api.setDispatcher(s);
        s.api.start(InetAddress.getByName("127.0.0.1"), PORT);
        s.weather.setDispatcher(s);
        try {
            s.weather.start(InetAddress.getByName("127.0.0.1"), 80);
            s.weatherServed = true;
        } catch (IOException e) {
            System.out.println("[ApiServer] weather host not served, port 80: " + e);
        }
        running = s;
        System.getProperties().put(STOP_KEY, (Runnable) () -> {
            try {
                stop();
            } catch (IOException ignored) {
            }
        });
    }

    public static synchronized void stop() throws IOException {
        if (running == null) return;
        running.api.shutdown();
        if (running.weatherServed) running.weather.shutdown();
        running = null;
    }

    /** The last verification code issued for a phone, as the SMS would carry it (null if none is pending). */
    public static String latestCode(String mobile) {
        synchronized (running) {
            return running.codes.get(mobile);
        }
    }

    /** The applications ServerApply.add has stored, for tests to read the state. */
    public static List<JsonObject> applies() {
        synchronized (running) {
            return new ArrayList<>(running.applies);
        }
    }

    /** Publishes a new app or plugin version (a row as in seed.json's "versions"), as the backend's release step would. */
    public static void release(String versionJson) {
        synchronized (running) {
            running.seed.getAsJsonArray("versions").add(new JsonParser().parse(versionJson));
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[ApiServer] " + BASE);
        Thread.currentThread().join();
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    // ---------- HTTP ----------

    @Override
    public synchronized MockResponse dispatch(RecordedRequest r) {
        String path = r.getPath();
        // The app's fixed picture host (203.0.113.10:9121) reaches this machine through the JVM
        // proxy setting of test and start runs, so its requests arrive with absolute URLs.
        String target = r.getRequestLine().split(" ")[1];
        if (target.startsWith("http://")) path = target.substring(target.indexOf('/', 7));
        try {
            if (path.startsWith("/smartseed/img/")) return file("image/png", png(path));
            if (path.startsWith("/aliapicache/")) {
                JsonElement w = seed.getAsJsonObject("weather").get(r.getRequestUrl().queryParameter("city"));
                if (w == null) throw new Fail(-1, "城市不存在");
                return answer(0, "ok", w);
            }
            if (path.startsWith("/weather/icon/")) return file("image/png", png(path));
            if (path.startsWith("/page/index.html")) return shop();
            if (!path.startsWith("/online/")) return new MockResponse().setResponseCode(404);
            String p = path.substring(8);
            if (p.equals("checkLogin.ws")) return new MockResponse().withWebSocketUpgrade(socketListener);
            if (p.startsWith("img/")) return file("image/png", png(p));
            if (p.startsWith("files/")) {
                byte[] f = files.get(p);
                return f == null ? new MockResponse().setResponseCode(404) : file(URLConnection.guessContentTypeFromName(p), f);
            }
            if (p.startsWith("apk/")) return apk(p);
            if (p.startsWith("article/")) return article(p.substring(8));
            if (p.equals("assist/upload")) return answer(0, "上传成功", upload(r));
            Map<String, String> form = form(r.getBody().readUtf8());
            if (p.equals("auth/applogin")) return answer(0, "登录成功", login(form));
            if (p.equals("api") || p.startsWith("api?")) {
                String action = r.getRequestUrl().queryParameter("action");
                if (action == null) action = form.get("action");
                String param = form.get("param");
                JsonObject in = param == null || param.isEmpty() ? new JsonObject() : new JsonParser().parse(param).getAsJsonObject();
                JsonObject snake = new JsonObject();
                for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                    snake.add(e.getKey().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(), e.getValue());
                }
                return answer(0, "成功", action(action.substring(action.lastIndexOf('.', action.lastIndexOf('.') - 1) + 1), snake));
            }
        } catch (Fail f) {
            return answer(f.code, f.getMessage(), null);
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse answer(int code, String message, Object data) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(body(code, message, data));
    }

    private String body(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", gson.toJsonTree(data));
        return o.toString();
    }

    private static MockResponse file(String type, byte[] data) {
        return new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                .setBody(new Buffer().write(data));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** apk/&lt;versionCode&gt;/&lt;package&gt;.apk: the plugin file, whose whole content is its version code in decimal. */
    private MockResponse apk(String p) {
        String[] part = p.split("/");
        for (JsonObject v : rows("versions")) {
            if (part.length == 3 && part[2].equals(s(v, "app_package_name") + ".apk") && part[1].equals(s(v, "version_code"))) {
                return file("application/vnd.android.package-archive", s(v, "version_code").getBytes(StandardCharsets.US_ASCII));
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private MockResponse article(String id) {
        for (JsonObject a : rows("articles")) {
            if (s(a, "id").equals(id)) {
                return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8").setBody("<html><head><meta charset=\"utf-8\"><title>"
                        + s(a, "title") + "</title></head><body><h3>" + s(a, "title") + "</h3><p>" + s(a, "content") + "</p></body></html>");
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The shop page: the recommended goods, each linking to its article, above the page's own tab bar. */
    private MockResponse shop() {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>商城</title></head><body><div id=\"first\">");
        for (JsonObject g : rows("recommendations")) {
            b.append("<a href=\"").append(BASE).append("article/").append(s(g, "article_id")).append("\"><img src=\"")
                    .append(s(g, "pic_url")).append("\"><p>").append(s(g, "title")).append(" ").append(s(g, "price")).append("</p></a>");
        }
        return new MockResponse().setHeader("Content-Type", "text/html;charset=utf-8")
                .setBody(b.append("</div><div class=\"weui-tabbar\">首页 | 购物车 | 我的</div></body></html>").toString());
    }

    /** Stores the multipart part "file" and answers the URL it is served back at. */
    private String upload(RecordedRequest r) {
        String type = r.getHeader("Content-Type");
        ByteString body = r.getBody().readByteString();
        ByteString delimiter = ByteString.encodeUtf8("\r\n--" + type.substring(type.indexOf("boundary=") + 9));
        ByteString gap = ByteString.encodeUtf8("\r\n\r\n");
        int at = body.indexOf(delimiter.substring(2));
        while (at >= 0) {
            int head = at + delimiter.size();
            int next = body.indexOf(delimiter, head);
            int blank = body.indexOf(gap, head);
            if (next < 0 || blank < 0) break;
            String headers = body.substring(head, blank).utf8();
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (headers.contains("name=\"file\"")) {
                String fileName = name.find() ? name.group(1) : "";
                String key = "files/" + (++seq) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                files.put(key, body.substring(blank + 4, next).toByteArray());
                return BASE + key;
            }
            at = next + 2;
        }
        throw new Fail(-1, "未收到文件");
    }

    /** A 48x48 PNG in one colour taken from the path, so pictures tell apart. */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(name.hashCode() & 0x7f7f7f | 0x404040));
        g.fillRect(0, 0, 48, 48);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------- Accounts and the login WebSocket ----------

    private final WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket ws, String token) {
            synchronized (ApiServer.this) {
                Long id = tokens.get(token);
                if (id == null) ws.send(body(-4, "登录已失效，请重新登录", null));
                else if (!token.equals(s(byId(users, id), "token"))) ws.send(body(-5, "账号已在其他设备登录", null));
                else sockets.put(ws, token);
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            onFailure(ws, null, null);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            synchronized (ApiServer.this) {
                sockets.remove(ws);
            }
        }
    };

    private JsonObject login(Map<String, String> f) {
        JsonObject u = find(users, x -> s(x, "mobile").equals(f.get("mobile")));
        if (u == null) throw new Fail(-1, "该手机号未注册");
        if (!s(u, "pswd").equalsIgnoreCase(f.get("pswd"))) throw new Fail(-1, "密码错误");
        if (u.has("clientId") && !Objects.equals(s(u, "clientId"), f.get("clientId"))) useCode(s(u, "mobile"), f.get("yzm"), -6);
        String old = s(u, "token"), token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("token", token);
        u.addProperty("clientId", f.get("clientId"));
        tokens.put(token, u.get("id").getAsLong());
        for (Map.Entry<WebSocket, String> e : new ArrayList<>(sockets.entrySet())) {
            if (e.getValue().equals(old)) {
                e.getKey().send(body(-5, "账号已在其他设备登录", null));
                sockets.remove(e.getKey());
            }
        }
        JsonObject info = new JsonObject();
        info.add("currentUserId", u.get("id"));
        for (String k : new String[]{"token", "mobile", "nickName", "company", "headUrl"}) info.add(k, u.get(k));
        return info;
    }

    private void useCode(String mobile, String code, int failCode) {
        if (code == null || !code.equals(codes.get(mobile))) throw new Fail(failCode, failCode == -6 ? "新设备登录，请输入验证码" : "验证码错误");
        codes.remove(mobile);
    }

    /** The user whose current token the request carries: -4 for an unknown token, -5 for one a newer login replaced. */
    private JsonObject user(JsonObject p) {
        Long id = tokens.get(s(p, "token"));
        if (id == null) throw new Fail(-4, "登录已失效，请重新登录");
        JsonObject u = byId(users, id);
        if (!s(u, "token").equals(s(p, "token"))) throw new Fail(-5, "账号已在其他设备登录");
        return u;
    }

    // ---------- Actions ----------

    private Object action(String a, JsonObject p) {
        switch (a) {
            case "AppSeedUser.registerCode": {
                JsonObject d = new JsonObject();
                String mobile = s(p, "mobile");
                if (mobile == null || !mobile.matches("1\\d{10}")) {
                    d.addProperty("code", "-1");
                    return d;
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[短信] " + mobile + " 验证码：" + code);
                d.addProperty("code", "0");
                return d;
            }
            case "AppSeedUser.register": {
                if (s(p, "mobile") == null || s(p, "pswd") == null) throw new Fail(-1, "请输入手机号和密码");
                if (find(users, u -> s(u, "mobile").equals(s(p, "mobile"))) != null) throw new Fail(-1, "该手机号已注册");
                if (p.has("yzm")) useCode(s(p, "mobile"), s(p, "yzm"), -1);
                JsonObject u = new JsonObject();
                u.addProperty("id", ++seq);
                u.addProperty("mobile", s(p, "mobile"));
                u.addProperty("pswd", s(p, "pswd"));
                u.addProperty("headUrl", BASE + "img/head_" + seq + ".png");
                users.add(u);
                return dataCode(0);
            }
            case "AppSeedUser.forget": {
                JsonObject u = find(users, x -> s(x, "mobile").equals(s(p, "mobile")));
                if (u == null) throw new Fail(-1, "该手机号未注册");
                useCode(s(p, "mobile"), s(p, "yzm"), -1);
                u.addProperty("pswd", s(p, "pswd"));
                return dataCode(0);
            }
            case "AppSeedUser.pswdmodify": {
                JsonObject u = user(p);
                if (!s(u, "pswd").equalsIgnoreCase(s(p, "pswd"))) throw new Fail(-1, "原密码错误");
                u.addProperty("pswd", s(p, "new_pswd"));
                return null;
            }
            case "AppSeedUser.edit": {
                JsonObject u = user(p);
                if (p.has("company")) u.addProperty("company", s(p, "company"));
                if (p.has("nick_name")) u.addProperty("nickName", s(p, "nick_name"));
                if (p.has("mobile")) {
                    if (find(users, x -> x != u && s(x, "mobile").equals(s(p, "mobile"))) != null) throw new Fail(-1, "该手机号已注册");
                    u.addProperty("mobile", s(p, "mobile"));
                }
                return null;
            }
            case "Config.get": {
                JsonObject phone = new JsonObject();
                phone.add("mobile", seed.get("hotline"));
                return Arrays.asList(phone);
            }
            case "AppSeedDevEnum.list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject m : rows("modules")) {
                    JsonObject v = latest(s(m, "package_name"));
                    JsonObject o = m.deepCopy();
                    o.addProperty("url", v == null ? "" : apkUrl(v));
                    list.add(o);
                }
                return list;
            }
            case "AppDevDetails.get": {
                JsonObject type = devType(s(p, "dev_type_id"));
                if (type == null) throw new Fail(-1, "设备类型不存在");
                JsonObject d = type.getAsJsonObject("details").deepCopy(), o = new JsonObject();
                d.add("dev_details_id", type.get("dev_type_id"));
                d.add("dev_id", type.get("dev_type_id"));
                o.add("dev_details", d);
                return o;
            }
            case "AppSeedDevBind.add": {
                JsonObject u = user(p), type = null;
                for (JsonObject t : rows("deviceTypes")) for (JsonElement q : t.getAsJsonArray("qr_codes")) if (q.getAsString().equals(s(p, "qr_code"))) type = t;
                if (type == null) throw new Fail(-1, "设备不存在");
                JsonObject bound = find(binds, b -> s(b, "qr_code").equals(s(p, "qr_code")));
                if (bound != null) throw new Fail(-1, s(bound, "user_id").equals(s(u, "id")) ? "设备已绑定" : "设备已被其他用户绑定");
                JsonObject b = new JsonObject();
                b.add("user_id", u.get("id"));
                b.addProperty("qr_code", s(p, "qr_code"));
                b.add("dev_type_id", type.get("dev_type_id"));
                b.addProperty("create_time", now());
                binds.add(b);
                return null;
            }
            case "AppSeedDevBind.list": {
                JsonObject u = user(p);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject b : mine(binds, u)) {
                    JsonObject d = b.deepCopy(), type = devType(s(b, "dev_type_id"));
                    d.add("dev_name", type.get("dev_name"));
                    d.add("dev_pic", type.get("dev_pic"));
                    list.add(d);
                }
                return list;
            }
            case "AppDevDetails.getCommon":
                return comments(p);
            case "UserComment.save": {
                JsonObject u = user(p), c = media(p.get("image_resources"), "resources_url");
                c.addProperty("id", ++seq);
                c.add("user_id", u.get("id"));
                c.addProperty("dev_id", s(p, "dev_id"));
                c.addProperty("comment_detail", s(p, "comment_detail"));
                c.addProperty("comment_level", p.has("comment_level") ? Float.parseFloat(s(p, "comment_level")) : 0);
                c.add("praise", new JsonArray());
                c.add("children", new JsonArray());
                c.addProperty("create_time", now());
                comments.add(c);
                return null;
            }
            case "UserComment.clickPraise":
            case "UserComment.cancelPraise": {
                JsonObject u = user(p), c = byId(comments, p.has("user_comment_id") ? p.get("user_comment_id").getAsLong() : -1);
                if (c == null) throw new Fail(-1, "评论不存在");
                JsonArray praise = c.getAsJsonArray("praise");
                praise.remove(u.get("id"));
                if (a.endsWith("clickPraise")) praise.add(u.get("id"));
                return null;
            }
            case "UserComment.continueCommon": {
                JsonObject u = user(p), c = byId(comments, p.has("user_comment_id") ? p.get("user_comment_id").getAsLong() : -1);
                if (c == null) throw new Fail(-1, "评论不存在");
                JsonObject child = new JsonObject();
                child.add("user_id", u.get("id"));
                child.addProperty("comment_detail", s(p, "comment_detail"));
                child.addProperty("create_time", now());
                c.getAsJsonArray("children").add(child);
                return null;
            }
            case "RecommendManage.list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject r : rows("recommendations")) {
                    JsonObject o = r.deepCopy();
                    o.addProperty("link_url", BASE + "article/" + s(r, "article_id"));
                    list.add(o);
                }
                return list;
            }
            case "AppSeedAdsInfos.list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject ad : rows("ads")) {
                    if (!s(ad, "type").equals(s(p, "type"))) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(ad, "id"));
                    o.add("title", ad.get("title"));
                    o.add("pic_url", ad.get("pic_url"));
                    o.addProperty("link_url", BASE + "article/" + ad.getAsJsonArray("article_ids").get(0).getAsString());
                    list.add(o);
                }
                return list;
            }
            case "AppSeedInfoItem.list": {
                JsonObject ad = find(rows("ads"), x -> s(x, "id").equals(s(p, "info_id")));
                if (ad == null) throw new Fail(-1, "资讯不存在");
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : ad.getAsJsonArray("article_ids")) {
                    JsonObject o = find(rows("articles"), x -> s(x, "id").equals(id.getAsString())).deepCopy();
                    o.remove("content");
                    o.addProperty("link_url", BASE + "article/" + id.getAsString());
                    list.add(o);
                }
                return list;
            }
            case "AppSeedVideoInfo.page":
                return page(rows("videos"), p);
            case "BuyWay.list":
                return filter(rows("buyWays"), w -> s(w, "dev_id").equals(s(p, "dev_id")));
            case "ServerApply.add": {
                if (find(rows("buyWays"), w -> s(w, "buy_way_id").equals(s(p, "way_id")) && s(w, "dev_id").equals(s(p, "dev_id"))) == null) throw new Fail(-1, "购买方式不存在");
                JsonObject ap = p.deepCopy();
                ap.add("user_id", user(p).get("id"));
                ap.remove("token");
                ap.addProperty("id", ++seq);
                ap.addProperty("create_time", now());
                applies.add(ap);
                return null;
            }
            case "AppSeedFeedback.add": {
                JsonObject u = user(p), f = media(p.get("pic_urls"), "img_url");
                f.addProperty("id", ++seq);
                f.add("user_id", u.get("id"));
                for (String k : new String[]{"dev_id", "content", "show_rate", "feedback_type", "mobile_email"}) f.add(k, p.get(k));
                f.addProperty("feedback_state", 1);
                f.addProperty("create_time", now());
                feedbacks.add(0, f);
                return null;
            }
            case "AppSeedFeedback.page":
                return page(mine(feedbacks, user(p)), p);
            case "AppSeedFeedback.multidel":
                return delete(feedbacks, user(p), s(p, "id_group"));
            case "AppCropEnum.list":
                return filter(crops, c -> !c.has("user_id"));
            case "AppCropEnum.pageByUser": {
                JsonObject u = user(p);
                return filter(crops, c -> s(u, "id").equals(s(c, "user_id")));
            }
            case "AppUserCrop.list": {
                JsonObject u = user(p);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject uc : userCrops) {
                    if (!s(uc, "user_id").equals(s(u, "id"))) continue;
                    JsonObject c = find(crops, x -> s(x, "crop_type").equals(s(uc, "crop_type"))).deepCopy();
                    c.add("user_id", u.get("id"));
                    list.add(c);
                }
                return list;
            }
            case "AppUserCrop.addCrop": {
                JsonObject u = user(p), c;
                if (p.has("id")) {
                    c = find(crops, x -> s(x, "id").equals(s(p, "id")));
                    if (c == null) throw new Fail(-1, "作物不存在");
                } else {
                    c = new JsonObject();
                    c.addProperty("id", ++seq);
                    c.addProperty("crop_type", crops.stream().mapToInt(x -> x.get("crop_type").getAsInt()).max().orElse(0) + 1);
                    c.addProperty("crop_name", s(p, "crop_name"));
                    c.add("pic_url", p.get("pic_url"));
                    c.add("user_id", u.get("id"));
                    crops.add(c);
                }
                String type = s(c, "crop_type");
                if (find(userCrops, x -> s(x, "user_id").equals(s(u, "id")) && s(x, "crop_type").equals(type)) != null) throw new Fail(-1, "作物已添加");
                JsonObject uc = new JsonObject();
                uc.add("user_id", u.get("id"));
                uc.addProperty("crop_type", type);
                userCrops.add(uc);
                return null;
            }
            case "AppUserCrop.del": {
                JsonObject u = user(p);
                if (!userCrops.removeIf(x -> s(x, "user_id").equals(s(u, "id")) && s(x, "crop_type").equals(s(p, "crop_type")))) throw new Fail(-1, "作物未添加");
                return null;
            }
            case "AppCropDetail.list": {
                JsonObject u = user(p);
                return page(ordered(filter(mine(breeds, u), b -> s(b, "crop_type").equals(s(p, "crop_type"))
                        && (!p.has("is_bath_save") || s(b, "is_bath_save").equals(s(p, "is_bath_save"))))), p);
            }
            case "AppCropDetail.page": {
                JsonObject u = user(p);
                String name = p.has("breed_name") ? s(p, "breed_name") : "";
                return page(ordered(filter(mine(breeds, u), b -> s(b, "crop_type").equals(s(p, "crop_type")) && s(b, "breed_name").contains(name))), p);
            }
            case "AppCropDetail.add": {
                JsonObject u = user(p);
                if (hasBreed(u, s(p, "crop_type"), s(p, "breed_name"))) return dataCode(1);
                JsonObject b = new JsonObject();
                for (String k : BREED) if (p.has(k)) b.add(k, p.get(k));
                if (!b.has("create_time")) b.addProperty("create_time", now());
                addBreed(u, b, 0);
                return dataCode(0);
            }
            case "AppCropDetail.addBath": {
                JsonObject u = user(p);
                int start = Integer.parseInt(s(p, "code_start")), end = Integer.parseInt(s(p, "code_end"));
                List<String> names = new ArrayList<>();
                for (int i = start; i <= end; i++) names.add(s(p, "breed_name_prefix") + String.format("%02d", i));
                for (String n : names) if (hasBreed(u, s(p, "crop_type"), n)) throw new Fail(-6, "品种重复：" + n);
                for (String n : names) {
                    JsonObject b = new JsonObject();
                    b.add("crop_type", p.get("crop_type"));
                    b.addProperty("breed_name", n);
                    b.add("compare_breed", p.get("compare_breed"));
                    b.addProperty("create_time", now());
                    addBreed(u, b, 1);
                }
                return null;
            }
            case "AppCropDetail.edit": {
                JsonObject u = user(p), b = find(mine(breeds, u), x -> s(x, "id").equals(s(p, "id")));
                if (b == null) throw new Fail(-1, "品种不存在");
                for (String k : BREED) if (p.has(k)) b.add(k, p.get(k));
                return null;
            }
            case "AppCropDetail.multidel":
                return delete(breeds, user(p), s(p, "ids"));
            case "AppCropDetail.sort": {
                JsonObject u = user(p);
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(s(p, "data")).getAsJsonObject().entrySet()) {
                    JsonObject b = find(mine(breeds, u), x -> s(x, "id").equals(e.getKey()));
                    if (b != null) b.add("sort", e.getValue());
                }
                return null;
            }
            case "SeedApp.checkVersion": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject v : versions(s(p, "package_name"))) {
                    if (v.get("version_code").getAsInt() > (p.has("version_code") ? p.get("version_code").getAsInt() : 0)) list.add(v);
                }
                return list;
            }
            case "SeedApp.history":
                return page(versions(s(p, "package_name")), p);
            case "AppSeedCount.add": {
                JsonObject c = new JsonObject();
                c.addProperty("id", ++seq);
                c.add("user_id", user(p).get("id"));
                for (String k : new String[]{"crop_id", "seed_type", "breed_name", "weight", "thousand_weight", "seed_count", "points", "pic_url"}) c.add(k, p.get(k));
                c.addProperty("seed_size", p.has("seed_size") ? Math.round(p.get("seed_size").getAsFloat()) : 0);
                c.addProperty("create_time", p.has("create_time") ? s(p, "create_time") : now());
                counts.add(0, c);
                return null;
            }
            case "AppSeedCount.groupMonth": {
                Map<String, Integer> months = new TreeMap<>(Comparator.reverseOrder());
                for (JsonObject c : mine(counts, user(p))) months.merge(s(c, "create_time").substring(0, 7), 1, Integer::sum);
                List<JsonObject> list = new ArrayList<>();
                for (Map.Entry<String, Integer> m : months.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("group_month", m.getKey());
                    o.addProperty("total", m.getValue());
                    list.add(o);
                }
                return list;
            }
            case "AppSeedCount.page": {
                JsonObject u = user(p);
                String name = p.has("breed_name") ? s(p, "breed_name") : "", from = s(p, "start_time"), to = s(p, "end_time");
                return page(filter(mine(counts, u), c -> {
                    String t = s(c, "create_time");
                    return s(c, "breed_name").contains(name) && (from == null || t.compareTo(from) >= 0)
                            && (to == null || t.substring(0, Math.min(t.length(), to.length())).compareTo(to) <= 0);
                }), p);
            }
            case "AppSeedCount.multidel":
                return delete(counts, user(p), s(p, "ids"));
            default:
                throw new Fail(-1, "未知接口：" + a);
        }
    }

    private JsonObject comments(JsonObject p) {
        Long viewer = tokens.get(s(p, "token"));
        List<JsonObject> all = filter(comments, c -> s(c, "dev_id").equals(s(p, "dev_type_id"))), shown = new ArrayList<>();
        int good = 0, video = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i);
            boolean isGood = c.get("comment_level").getAsFloat() >= 4, hasVideo = c.getAsJsonArray("video_urls").size() > 0;
            good += isGood ? 1 : 0;
            video += hasVideo ? 1 : 0;
            if ("1".equals(s(p, "comment_level")) && !isGood || "1".equals(s(p, "is_video")) && !hasVideo) continue;
            JsonObject o = commenter(c);
            o.add("user_comment_id", c.get("id"));
            o.addProperty("praise_num", c.getAsJsonArray("praise").size());
            o.addProperty("own", viewer != null && c.getAsJsonArray("praise").contains(new JsonPrimitive(viewer)) ? 1 : 0);
            o.add("pic_urls", c.get("pic_urls"));
            o.add("video_urls", c.get("video_urls"));
            JsonArray children = new JsonArray();
            for (JsonElement ch : c.getAsJsonArray("children")) children.add(commenter(ch.getAsJsonObject()));
            o.add("child_common", children);
            shown.add(o);
        }
        JsonObject page = page(shown, p);
        page.addProperty("total", all.size());
        page.addProperty("good_reputation", good);
        page.addProperty("video_size", video);
        return page;
    }

    /** A new row with pic_urls and video_urls from a sent list of {picKey: url} and {"video_url": url}. */
    private static JsonObject media(JsonElement sent, String picKey) {
        JsonObject row = new JsonObject();
        JsonArray pics = new JsonArray(), videos = new JsonArray();
        if (sent != null) for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("video_url")) videos.add(r.get("video_url"));
            else pics.add(r.get(picKey));
        }
        row.add("pic_urls", pics);
        row.add("video_urls", videos);
        return row;
    }

    private JsonObject commenter(JsonObject c) {
        JsonObject u = byId(users, c.get("user_id").getAsLong()), o = new JsonObject();
        o.add("head_url", u.get("headUrl"));
        o.add("mobile", u.get("mobile"));
        o.add("comment_detail", c.get("comment_detail"));
        o.add("create_time", c.get("create_time"));
        return o;
    }

    // ---------- Table helpers ----------

    private static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject dataCode(int code) {
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        return d;
    }

    private String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows) if (keep.test(r)) list.add(r);
        return list;
    }

    private static JsonObject find(List<JsonObject> rows, Predicate<JsonObject> match) {
        for (JsonObject r : rows) if (match.test(r)) return r;
        return null;
    }

    private static JsonObject byId(List<JsonObject> rows, long id) {
        return find(rows, r -> r.get("id").getAsLong() == id);
    }

    private static List<JsonObject> mine(List<JsonObject> rows, JsonObject user) {
        return filter(rows, r -> s(r, "user_id").equals(s(user, "id")));
    }

    /** Rows removed by ids "3,7" among the user's own. */
    private static Object delete(List<JsonObject> rows, JsonObject user, String ids) {
        List<String> list = Arrays.asList(ids == null ? new String[0] : ids.split(","));
        if (!rows.removeIf(r -> s(r, "user_id").equals(s(user, "id")) && list.contains(s(r, "id")))) throw new Fail(-1, "记录不存在");
        return null;
    }

    /** {"list":[…],"total":n}; page counts from 1, and without size the whole list is one page. */
    private static JsonObject page(List<JsonObject> rows, JsonObject p) {
        int size = p.has("size") ? p.get("size").getAsInt() : rows.size(), page = p.has("page") ? p.get("page").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) list.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", rows.size());
        return o;
    }

    private JsonObject devType(String id) {
        return find(rows("deviceTypes"), t -> s(t, "dev_type_id").equals(id));
    }

    private boolean hasBreed(JsonObject u, String cropType, String name) {
        return find(mine(breeds, u), b -> s(b, "crop_type").equals(cropType) && s(b, "breed_name").equals(name)) != null;
    }

    private void addBreed(JsonObject u, JsonObject b, int batch) {
        b.addProperty("id", ++seq);
        b.add("user_id", u.get("id"));
        b.addProperty("is_bath_save", batch);
        b.addProperty("sort", 0);
        breeds.add(b);
    }

    /** Breeds by a drag sort's values (higher first), then newest first. */
    private static List<JsonObject> ordered(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject x) -> x.get("sort").getAsLong()).thenComparingLong(x -> x.get("id").getAsLong()).reversed());
        return list;
    }

    /** A package's versions, newest first, each with the URL of its file. */
    private List<JsonObject> versions(String pkg) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : rows("versions")) {
            if (!s(v, "app_package_name").equals(pkg)) continue;
            JsonObject o = v.deepCopy();
            o.addProperty("app_url", apkUrl(v));
            list.add(o);
        }
        list.sort(Comparator.comparingInt((JsonObject v) -> v.get("version_code").getAsInt()).reversed());
        return list;
    }

    private JsonObject latest(String pkg) {
        List<JsonObject> list = versions(pkg);
        return list.isEmpty() ? null : list.get(0);
    }

    private static String apkUrl(JsonObject v) {
        return BASE + "apk/" + s(v, "version_code") + "/" + s(v, "app_package_name") + ".apk";
    }
}
