/*
 * API stand-in (stub, not part of the app). A small local replacement for the rewards-platform REST
 * API that the app calls at AppSetting.API_URL_BUZZEBEES, and for its storage host API_URL_BZBS_BLOB
 * (docs/term_bl.htm, docs/aboutus_bl.htm); neither can be reached from here, so point both settings
 * at baseUrl(). It runs on the JDK's com.sun.net.httpserver with Gson, on 127.0.0.1 and a free port.
 * Static content (users, campaigns, coupons, dashboard, stickers, outlets, notifications, documents,
 * the placeholder picture) comes from seed.json beside this file; tokens, points, stock, likes,
 * redemptions, used coupons, reviews and replies, read flags and profiles are state that the calls
 * change. Errors are a non-2xx status with {"error":{"id":N,"code":N,"message":"..."}}; an unknown
 * or ended token gets 409 with id 1905, an empty token 401.
 */
package com.pelleren.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {
    /** Page sizes: campaign and redemption lists ($skip), reviews and replies (lastRowKey). */
    static final int PAGE = 25, BUZZ_PAGE = 10;
    /** The app reads some epochs as UTC+7 wall-clock seconds (ModifyDate, RedeemDate, CreatedTime). */
    static final long H7 = 7 * 3600;
    static final String[] PROFILE = {"UserId", "Name", "DisplayName", "FirstName", "LastName", "ShippingFirstName",
            "ShippingLastName", "Address", "Gender", "Email", "Contact_Number", "Zipcode", "BirthDate", "UserType",
            "PlayboyCampaignId", "Locale"};
    static final String[] TILE = {"id", "type", "size", "image_url", "line1", "config", "menu", "cat_header_en",
            "cat_header_th"};
    static final String ALNUM = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";

    private final SecureRandom rnd = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;
    private String base;
    private JsonObject seed;
    private byte[] png, video;
    private long t0, seq, nseq;
    /**
     * All accounts, tokens, points, stock, redemptions, likes and posts live only in these
     * in-memory maps and lists, so each start begins again from seed.json and stop loses every
     * change, unlike the real service, whose data outlive any one process.
     */
    private final Map<String, JsonObject> users = new LinkedHashMap<>(), campaigns = new LinkedHashMap<>(),
            coupons = new HashMap<>(), buzz = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** Push registrations: the device_token that login and device_resume send, to its UserId; logout drops it. */
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, List<JsonObject>> notis = new HashMap<>();
    private final List<JsonObject> redemptions = new ArrayList<>(), earns = new ArrayList<>();
    /** Every request served, as "METHOD /path?query", in order (for tests that check what the app asked). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public ApiServer start() throws IOException {
        return start(0);
    }

    public ApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        load();
        http.createContext("/", this);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
        return this;
    }

    /** The URL to put in API_URL_BUZZEBEES and API_URL_BZBS_BLOB; it ends in "/". */
    public String baseUrl() {
        return base;
    }

    /** The UserId whose pushes go to this device token, or null when none is registered. */
    public synchronized String pushUser(String deviceToken) {
        return devices.get(deviceToken);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in running at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- seed

    private void load() throws IOException {
        String text = new String(readAll(ApiServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text.replace("{B}", base)).getAsJsonObject();
        t0 = now();
        png = Base64.getDecoder().decode(str(seed, "placeholderPng"));
        // The video served for media paths is this one buffer: a bare MP4 file-type header
        // followed by zeros, sized from the seed, so it is recognised as video/mp4 but holds no
        // playable clip.
        video = new byte[seed.get("videoSize").getAsInt()];
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
        System.arraycopy(ftyp, 0, video, 0, ftyp.length);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            for (String k : PROFILE) if (!u.has(k)) u.addProperty(k, "");
            users.put(str(u, "UserId"), u);
            notis.put(str(u, "UserId"), new ArrayList<>());
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) coupons.put(code(str(e.getAsJsonObject(), "Code")), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("campaigns")) {
            JsonObject c = seed.getAsJsonObject("campaignDefaults").deepCopy();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) c.add(en.getKey(), en.getValue());
            String id = str(c, "ID");
            c.addProperty("StartDate", String.valueOf(t0 + H7 + c.get("StartIn").getAsLong() * 86400));
            c.addProperty("ExpireDate", String.valueOf(t0 + H7 + num(c, "DayRemain") * 86400L)); // draw dialog, sent-by-post voucher
            c.addProperty("VoucherExpireDate", String.valueOf(t0 + H7 + (num(c, "DayRemain") + 30) * 86400L));
            JsonArray pics = new JsonArray();
            for (int i = 1; i <= c.get("Pics").getAsInt(); i++) {
                JsonObject p = new JsonObject();
                p.addProperty("ID", id + "0" + i);
                p.addProperty("CampaignID", id);
                p.addProperty("FullImageUrl", base + "img/c" + id + "-" + i + ".png?v=1");
                p.addProperty("ImageUrl", base + "img/c" + id + "-" + i + ".png?v=1");
                p.addProperty("Caption", str(c, "Name"));
                p.addProperty("Sequence", String.valueOf(i));
                pics.add(p);
            }
            c.add("Pictures", pics);
            if (c.get("Extra").isJsonObject()) c.addProperty("Extra", c.get("Extra").toString());
            campaigns.put(id, c);
        }
        for (JsonElement e : seed.getAsJsonArray("dashboard")) {
            JsonObject t = e.getAsJsonObject();
            tile(t, "");
            if (t.has("subcampaigndetails"))
                for (JsonElement s : t.getAsJsonArray("subcampaigndetails")) tile(s.getAsJsonObject(), str(t, "size"));
        }
        for (JsonElement e : seed.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            for (String uid : users.keySet()) note(uid, str(n, "ObjectType"), n.getAsJsonObject("Object"), t0 - n.get("Ago").getAsLong());
        }
        for (JsonElement e : seed.getAsJsonArray("buzz")) {
            JsonObject b = e.getAsJsonObject();
            addBuzz(b.has("Wall") ? str(b, "Wall") : null, b.has("Parent") ? str(b, "Parent") : null, users.get(str(b, "UserId")),
                    str(b, "Message"), str(b, "Sticker"), null, t0 - b.get("Ago").getAsLong());
        }
    }

    private void tile(JsonObject t, String size) {
        for (String k : TILE) if (!t.has(k)) t.addProperty(k, k.equals("size") ? size : "");
        if (str(t, "image_url").isEmpty()) t.addProperty("image_url", base + "img/tile-" + str(t, "id") + ".png");
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object r = route(ex);
            if (r instanceof byte[]) {
                out = (byte[]) r;
                type = mime(out);
            } else if (r instanceof URI) {
                status = 302;
                ex.getResponseHeaders().set("Location", r.toString());
                out = new byte[0];
            } else if (r instanceof String) {
                out = ((String) r).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = r.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = e.body().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = new ApiError(500, 500, String.valueOf(e)).body().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        requests.add(ex.getRequestMethod() + " " + uri);
        String path = uri.getRawPath();
        if (uri.getScheme() == null && uri.getRawAuthority() != null) path = uri.getRawAuthority() + "/" + path; // "//api/..."
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segs.add(URLDecoder.decode(s.replace("+", "%2B"), "UTF-8"));
        Map<String, String> q = new HashMap<>(), f = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        form(uri.getRawQuery(), q);
        body(ex, f, files);
        synchronized (this) { // one request at a time changes or reads the state
            Object r = dispatch(ex.getRequestMethod(), segs.toArray(new String[0]), q, f, files);
            return r instanceof JsonElement ? ((JsonElement) r).deepCopy() : r;
        }
    }

    private Object dispatch(String m, String[] p, Map<String, String> q, Map<String, String> f, Map<String, byte[]> files) {
        boolean post = m.equals("POST"), del = m.equals("DELETE") || "delete".equals(q.get("method"));

        if (at(p, "api", "auth", "bzbs_login")) return login(f);
        if (at(p, "api", "auth", "device_resume")) { // a fresh token each time; the one before stays valid
            String t = rid(32);
            tokens.put(t, str(user(q, f), "UserId"));
            device(f, tokens.get(t));
            return resume(user(q, f), t);
        }
        if (at(p, "api", "auth", "logout")) {
            user(q, f);
            tokens.remove(token(q, f));
            devices.remove(f.getOrDefault("device_token", ""));
            return new JsonObject();
        }
        if (at(p, "api", "profile", "me", "user")) return post ? updateProfile(user(q, f), token(q, f), f, files) : profile(user(q, f));
        if (at(p, "api", "profile", "me", "updated_points")) return points(user(q, f));
        if (at(p, "api", "profile", "me", "picture")) return picture(str(user(q, f), "UserId"));
        if (pre(p, "api", "profile", "*", "picture")) return picture(p[2]);
        if (at(p, "api", "main", "dashboard")) return seed.get("dashboard");
        if (at(p, "api", "config", "beerlao_partner", "blob")) return seed.get("outlets");
        if (at(p, "api", "config", "buzzebees")) return seed.get("config");
        if (at(p, "api", "stickerset")) return seed.get("stickersets");
        // Every campaign picture, tile, dashboard image and other img path gets the same
        // placeholder PNG, apart from photos posted with a review; the real storage host serves
        // the picture stored under each path.
        if (pre(p, "api", "campaign", "*", "picture") || pre(p, "img")) {
            if (pre(p, "img", "buzz", "*") && blobs.containsKey("b:" + p[2])) return blobs.get("b:" + p[2]);
            return png;
        }
        // Any path under media returns the same zero-filled buffer, whatever clip was asked for.
        if (pre(p, "media")) return video;
        if (at(p, "docs", "*")) {
            if (!seed.getAsJsonObject("docs").has(p[1])) throw new ApiError(404, 404, "No such document");
            return str(seed.getAsJsonObject("docs"), p[1]);
        }
        if (pre(p, "web", "buy", "*")) return web(p, q, f);
        if (at(p, "payment", "bzbs_buy_return_url"))
            return page("Thank you", "<p>" + ("success".equals(q.get("result")) ? "Your order is complete." : "Back to the app.") + "</p>");

        JsonObject u = user(q, f);
        String uid = str(u, "UserId");
        if (at(p, "api", "campaign")) return list(u, q);
        if (pre(p, "api", "campaign", "*")) {
            JsonObject c = campaigns.get(p[2]);
            if (c == null) throw new ApiError(404, 404, "Campaign not found");
            if (p.length == 3) return view(c, u);
            if (at(p, "api", "campaign", "*", "likes")) return like("c" + p[2], u, !del);
            if (at(p, "api", "campaign", "*", "redeem")) return redeem(c, u);
            if (at(p, "api", "campaign", "*", "use")) return use(latest(c, uid));
            if (at(p, "api", "campaign", "*", "buzz")) return post ? postBuzz(p[2], null, u, f, files) : wall(p[2], u, q);
        }
        if (at(p, "api", "redeem")) return history(uid, q);
        if (at(p, "api", "redeem", "*", "use")) {
            for (JsonObject d : redemptions)
                if (str(d, "RedeemKey").equals(p[2]) && str(d, "UserId").equals(uid)) return use(d);
            throw new ApiError(404, 404, "Redemption not found");
        }
        if (at(p, "modules", "beerlao", "coupon")) return mine(earns, uid);
        if (at(p, "modules", "beerlao", "coupon", "*")) return coupon(p[3], u);
        if (at(p, "api", "noti")) {
            List<JsonObject> l = new ArrayList<>(notis.get(uid));
            l.sort((a, b) -> b.get("Timestamp").getAsInt() - a.get("Timestamp").getAsInt());
            return arr(l);
        }
        if (at(p, "api", "noti", "read")) {
            Set<String> ids = new HashSet<>();
            Collections.addAll(ids, q.getOrDefault("ids", "").split(","));
            int unread = 0;
            for (JsonObject n : notis.get(uid)) {
                if (ids.contains(str(n, "RowKey"))) n.addProperty("IsRead", true);
                if (!n.get("IsRead").getAsBoolean()) unread++;
            }
            JsonObject r = new JsonObject();
            r.addProperty("unread", unread);
            return r;
        }
        if (pre(p, "api", "buzz", "*")) {
            String key = p[2];
            if (key.startsWith("f-") && !key.equals("f-" + uid)) throw new ApiError(403, 403, "Not your messages");
            if (at(p, "api", "buzz", "*", "list")) return wall(key, u, q);
            if (at(p, "api", "buzz", "*", "buzz")) return postBuzz(key, null, u, f, files);
            JsonObject b = buzz.get(key);
            if (b == null) throw new ApiError(404, 404, "Post not found");
            if (p.length == 3) return buzzView(b, uid);
            if (at(p, "api", "buzz", "*", "comments")) return post ? postBuzz(null, key, u, f, files) : wall(key, u, q);
            if (at(p, "api", "buzz", "*", "like")) return like("b" + key, u, !del);
        }
        throw new ApiError(404, 404, "Unknown request " + m + " " + String.join("/", p));
    }

    // ---------------------------------------------------------------- auth and profile

    private JsonObject login(Map<String, String> f) {
        String name = f.getOrDefault("username", ""), pass = f.getOrDefault("password", "");
        if (name.isEmpty() || pass.isEmpty()) throw new ApiError(400, 400, "Please enter your username and password");
        for (JsonObject u : users.values()) {
            if (!str(u, "username").equalsIgnoreCase(name) || !str(u, "password").equals(pass)) continue;
            String t = rid(32);
            tokens.put(t, str(u, "UserId"));
            device(f, str(u, "UserId"));
            JsonObject r = resume(u, t);
            r.addProperty("userId", str(u, "UserId"));
            r.addProperty("locale", Integer.parseInt(str(u, "Locale")));
            r.addProperty("canRedeem", true);
            r.add("updated_points", points(u));
            r.addProperty("uuid", f.getOrDefault("uuid", ""));
            r.addProperty("logon_message_id", 0);
            r.addProperty("logon_message", "");
            r.addProperty("device_points", "");
            return r;
        }
        throw new ApiError(401, 401, "Wrong username or password");
    }

    private JsonObject resume(JsonObject u, String token) {
        JsonObject v = new JsonObject();
        v.addProperty("allow_use", true);
        v.addProperty("has_new_version", false);
        // The version answer is fixed (use allowed, no new version, no forced logout) whatever app
        // version the request carries; only a user's seeded version flags below change it, whereas
        // the real service decides from the version the app reports.
        v.addProperty("token_need_logout", false);
        v.addProperty("url_dashboard_image", base + "img/dashboard.png");
        v.addProperty("url_dashboard_footer", base + "img/footer.png");
        v.addProperty("is_show_shopping_basket_button_on_marketplace_buzzebees", false);
        if (u.has("version")) // a user's seeded version flags (blocked version, new version, forced logout)
            for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("version").entrySet()) v.add(e.getKey(), e.getValue());
        JsonObject r = new JsonObject();
        r.addProperty("token", token);
        r.add("version", v);
        return r;
    }

    private void device(Map<String, String> f, String uid) {
        if (!f.getOrDefault("device_token", "").isEmpty()) devices.put(f.get("device_token"), uid);
    }

    private String token(Map<String, String> q, Map<String, String> f) {
        return q.containsKey("token") ? q.get("token") : f.getOrDefault("token", "");
    }

    private JsonObject user(Map<String, String> q, Map<String, String> f) {
        String t = token(q, f);
        if (t.isEmpty()) throw new ApiError(401, 401, "Please log in");
        String id = tokens.get(t);
        if (id == null) throw new ApiError(409, 1905, "Your session has ended. Please log in again.");
        return users.get(id);
    }

    private JsonObject profile(JsonObject u) {
        JsonObject r = new JsonObject();
        for (String k : PROFILE) r.add(k, u.get(k));
        r.addProperty("NotificationEnable", u.get("NotificationEnable").getAsBoolean());
        return r;
    }

    private JsonObject updateProfile(JsonObject u, String token, Map<String, String> f, Map<String, byte[]> files) {
        for (Map.Entry<String, String> e : f.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (k.equalsIgnoreCase("locale") && !v.equals("1033") && !v.equals("1108")) throw new ApiError(400, 400, "Unknown locale");
            if (k.equalsIgnoreCase("birthdate") && !v.matches("-?\\d+")) throw new ApiError(400, 400, "Wrong birth date");
        }
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (e.getKey().equalsIgnoreCase("notification")) u.addProperty("NotificationEnable", Boolean.parseBoolean(e.getValue()));
            for (String k : PROFILE)
                if (k.equalsIgnoreCase(e.getKey()) && !k.equals("UserId") && !k.equals("UserType")) u.addProperty(k, e.getValue());
        }
        if (files.containsKey("data")) blobs.put("u:" + str(u, "UserId"), files.get("data"));
        JsonObject r = profile(u);
        r.addProperty("Token", token);
        r.add("updated_points", points(u));
        return r;
    }

    private byte[] picture(String uid) {
        return blobs.containsKey("u:" + uid) ? blobs.get("u:" + uid) : png;
    }

    // ---------------------------------------------------------------- points

    private JsonObject points(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("points", u.get("points").getAsInt());
        r.addProperty("time", now());
        return r;
    }

    /** The PointBlinkModel shape: {"buzzebees":{"points":earned,"updated_points":{...}}}. */
    private JsonObject blink(JsonObject u, int earned) {
        JsonObject b = new JsonObject(), r = new JsonObject();
        b.addProperty("points", earned);
        b.add("updated_points", points(u));
        r.add("buzzebees", b);
        return r;
    }

    private void earn(JsonObject u, String name, int pts, String code) {
        u.addProperty("points", u.get("points").getAsInt() + pts);
        JsonObject e = new JsonObject();
        e.addProperty("UserId", str(u, "UserId"));
        e.addProperty("PartitionKey", str(u, "UserId"));
        e.addProperty("RowKey", rid(12));
        e.addProperty("Name", name);
        e.addProperty("Points", pts);
        e.addProperty("Code", code);
        e.addProperty("Timestamp", (int) now());
        e.addProperty("UsedDate", (int) now());
        earns.add(e);
    }

    private JsonObject coupon(String raw, JsonObject u) {
        JsonObject c = coupons.get(code(raw));
        if (c == null) throw new ApiError(404, 2083, "This code is not valid");
        if (c.has("UsedBy")) throw new ApiError(400, 2048, "This code has already been used");
        c.addProperty("UsedBy", str(u, "UserId"));
        earn(u, str(c, "Name"), c.get("Points").getAsInt(), str(c, "Code"));
        return blink(u, c.get("Points").getAsInt());
    }

    // ---------------------------------------------------------------- campaigns

    private JsonArray list(JsonObject u, Map<String, String> q) {
        String cfg = q.getOrDefault("config", ""), cat = q.get("cat");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : campaigns.values())
            if ((cfg.isEmpty() || str(c, "Config").equals(cfg)) && (cat == null || str(c, "CategoryId").equals(cat))) l.add(view(c, u));
        if (q.containsKey("startdate")) return events(l, q.get("startdate"));
        return arr(page(l, q));
    }

    /** EventListActivity: one month per request, or a marker -1 (look later), -2 (look earlier), -3 (none). */
    private JsonArray events(List<JsonObject> l, String startdate) {
        long from = LocalDate.parse(startdate).atStartOfDay().toEpochSecond(ZoneOffset.UTC); // StartDate is UTC+7 wall clock
        long to = LocalDate.parse(startdate).plusMonths(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        List<JsonObject> in = new ArrayList<>();
        boolean later = false, earlier = false;
        for (JsonObject c : l) {
            long s = Long.parseLong(str(c, "StartDate"));
            if (s >= from && s < to) in.add(c);
            later |= s >= to;
            earlier |= s < from;
        }
        if (in.isEmpty()) {
            JsonObject mark = new JsonObject();
            mark.addProperty("ID", later ? "-1" : earlier ? "-2" : "-3");
            in.add(mark);
        }
        return arr(in);
    }

    private JsonObject view(JsonObject c, JsonObject u) {
        String id = str(c, "ID");
        JsonObject v = c.deepCopy();
        Set<String> l = likes("c" + id);
        String liked = String.valueOf(c.get("PeopleLike").getAsInt() + l.size());
        v.addProperty("IsLike", l.contains(str(u, "UserId")));
        v.addProperty("PeopleLike", liked);
        v.addProperty("Like", liked);
        v.addProperty("ModifyDate", t0 + H7);
        int reviews = 0;
        for (JsonObject b : buzz.values()) if (str(b, "PartitionKey").equals(id)) reviews++;
        v.addProperty("Buzz", String.valueOf(reviews));
        String a = alert(c, u);
        v.addProperty("IsConditionPass", a == null);
        v.addProperty("ConditionAlert", a == null ? "" : a);
        return v;
    }

    /** Why this user can't redeem the campaign now, or null. */
    private String alert(JsonObject c, JsonObject u) {
        if (num(c, "Qty") <= 0) return "Sorry, this reward is out of stock.";
        int most = c.get("RedeemMostPerPerson").getAsInt();
        if (most > 0 && counts.getOrDefault(str(u, "UserId") + "|" + str(c, "ID"), 0) >= most)
            return isAd(c) ? "You have already watched this ad." : "You have already received this reward.";
        return null;
    }

    private boolean isAd(JsonObject c) {
        return str(c, "Type").equals("5") || str(c, "Type").equals("6");
    }

    private JsonObject like(String key, JsonObject u, boolean on) {
        Set<String> l = likes(key);
        if (on) l.add(str(u, "UserId"));
        else l.remove(str(u, "UserId"));
        JsonObject r = blink(u, 0);
        r.addProperty("IsLike", on);
        r.addProperty("Likes", l.size());
        return r;
    }

    private Set<String> likes(String key) {
        return likes.computeIfAbsent(key, k -> new HashSet<>());
    }

    /** Type 5/6 ads and type 8 "get" campaigns credit PointPerUnit; every other type spends it. */
    private JsonObject redeem(JsonObject c, JsonObject u) {
        String id = str(c, "ID"), uid = str(u, "UserId"), a = alert(c, u);
        if (a != null) throw new ApiError(400, 400, a);
        int ppu = num(c, "PointPerUnit");
        boolean gets = isAd(c) || (str(c, "Type").equals("8") && str(c, "PointType").equals("get"));
        if (!gets && u.get("points").getAsInt() < ppu) throw new ApiError(400, 400, "You don't have enough points.");
        int n = counts.merge(uid + "|" + id, 1, Integer::sum);
        JsonObject r;
        if (gets) {
            earn(u, str(c, "Name"), ppu, "");
            r = blink(u, ppu);
            r.addProperty("Serial", "");
            r.addProperty("PrivilegeMessage", "");
        } else {
            u.addProperty("points", u.get("points").getAsInt() - ppu);
            c.addProperty("Qty", String.valueOf(num(c, "Qty") - 1));
            JsonObject d = new JsonObject();
            d.addProperty("RedeemKey", rid(16));
            d.addProperty("UserId", uid);
            d.addProperty("ID", Integer.parseInt(id));
            d.addProperty("Type", Integer.parseInt(str(c, "Type")));
            for (String k : new String[]{"Name", "AgencyName", "Condition", "FullImageUrl", "InterfaceDisplay", "PointType"})
                d.add(k, c.get(k));
            for (String k : new String[]{"PointPerUnit", "PricePerUnit", "OriginalPrice", "Discount", "AgencyId", "MinutesValidAfterUsed"})
                d.addProperty(k.equals("AgencyId") ? "AgencyID" : k, num(c, k));
            d.addProperty("Delivered", c.get("Delivered").getAsBoolean());
            d.addProperty("RedeemDate", (int) (now() + H7));
            d.addProperty("Serial", serial());
            d.addProperty("PrivilegeMessage", str(c, "PrivilegeMessage"));
            d.addProperty("ItemNumber", n);
            d.addProperty("IsUsed", false);
            d.addProperty("UsedDate", "");
            d.addProperty("ExpireAt", 0);
            d.addProperty("HasWinner", false);
            d.addProperty("IsWinner", false);
            redemptions.add(d);
            r = blink(u, 0);
            for (String k : new String[]{"RedeemKey", "Serial", "PrivilegeMessage", "ItemNumber"}) r.add(k, d.get(k));
        }
        r.addProperty("CampaignId", Integer.parseInt(id));
        r.addProperty("Name", str(c, "Name"));
        r.addProperty("PointType", gets ? "get" : str(c, "PointType"));
        r.addProperty("RedeemCount", n);
        r.addProperty("UseCount", 0);
        r.addProperty("Qty", num(c, "Qty"));
        r.addProperty("IsConditionPass", alert(c, u) == null);
        return r;
    }

    private JsonObject latest(JsonObject c, String uid) {
        for (int i = redemptions.size() - 1; i >= 0; i--) {
            JsonObject d = redemptions.get(i);
            if (str(d, "UserId").equals(uid) && str(d, "ID").equals(str(c, "ID"))) return d;
        }
        throw new ApiError(400, 400, "Please redeem this reward first.");
    }

    private long expireIn(JsonObject d) {
        return d.get("IsUsed").getAsBoolean() ? d.get("ExpireAt").getAsLong() - now() : d.get("MinutesValidAfterUsed").getAsLong() * 60;
    }

    /** The first use starts the code's validity; later calls show it again with the time left. */
    private JsonObject use(JsonObject d) {
        if (!d.get("IsUsed").getAsBoolean()) {
            d.addProperty("ExpireAt", now() + d.get("MinutesValidAfterUsed").getAsLong() * 60);
            d.addProperty("IsUsed", true);
            d.addProperty("UsedDate", String.valueOf(now() + H7));
        }
        long left = expireIn(d);
        if (left < 0) throw new ApiError(400, 400, "This code has expired.");
        JsonObject r = new JsonObject();
        r.add("Serial", d.get("Serial"));
        r.add("PrivilegeMessage", d.get("PrivilegeMessage"));
        r.addProperty("ExpireIn", left);
        r.add("ItemNumber", d.get("ItemNumber"));
        r.add("CampaignId", d.get("ID"));
        r.add("RedeemCount", d.get("ItemNumber"));
        r.addProperty("UseCount", 1);
        return r;
    }

    private JsonArray history(String uid, Map<String, String> q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : mine(redemptions, uid)) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("ExpireIn", expireIn(e.getAsJsonObject()));
            d.addProperty("CurrentDate", (int) (now() + H7));
            l.add(d);
        }
        return arr(page(l, q));
    }

    /** The user's rows, newest first. */
    private JsonArray mine(List<JsonObject> rows, String uid) {
        JsonArray a = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) if (str(rows.get(i), "UserId").equals(uid)) a.add(rows.get(i));
        return a;
    }

    private Object web(String[] p, Map<String, String> q, Map<String, String> f) {
        JsonObject c = campaigns.get(p[2]);
        if (c == null) throw new ApiError(404, 404, "Campaign not found");
        try {
            JsonObject u = user(q, f);
            if (p.length == 3)
                return page(str(c, "Name"), "<p>" + str(c, "Detail") + "</p><p>" + str(c, "PricePerUnit") + " LAK or "
                        + str(c, "PointPerUnit") + " points</p><p><a href=\"" + base + "web/buy/" + p[2] + "/confirm?token="
                        + token(q, f) + "\">Buy now</a></p>");
            // Confirming a purchase only runs the points redemption, which checks and spends
            // PointPerUnit; no money is taken and the LAK price shown on the page plays no part in
            // the result.
            redeem(c, u);
            return URI.create(base + "payment/bzbs_buy_return_url?result=success");
        } catch (ApiError e) {
            return page("Sorry", "<p>" + e.getMessage() + "</p><p><a href=\"" + base + "payment/bzbs_buy_return_url\">Back</a></p>");
        }
    }

    private String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- reviews and replies

    /** A review (wall = campaign ID or "f-{userId}") or a reply (parent = BuzzKey). */
    private JsonObject addBuzz(String wall, String parent, JsonObject u, String msg, String sticker, byte[] photo, long time) {
        seq++;
        String key = "bz" + seq, uid = str(u, "UserId");
        JsonObject b = new JsonObject();
        b.addProperty("BuzzKey", key);
        b.addProperty("RowKey", String.format("%012d", parent == null ? 999999999999L - seq : seq)); // reviews newest first
        b.addProperty("PartitionKey", parent == null ? wall : parent);
        b.addProperty("IsReply", parent != null);
        b.addProperty("Type", parent == null ? "buzz" : "comment");
        b.addProperty("UserId", uid);
        b.addProperty("Message", msg);
        b.addProperty("Sticker", sticker);
        b.addProperty("ImageUrl", photo == null ? "" : base + "img/buzz/" + key);
        if (photo != null) blobs.put("b:" + key, photo);
        b.addProperty("CampaignId", wall != null && wall.matches("\\d+") ? Integer.parseInt(wall) : 0);
        b.addProperty("CreatedTime", time + H7);
        b.addProperty("Timestamp", (int) time);
        b.addProperty("CommentCount", 0);
        b.addProperty("IsApproved", true);
        buzz.put(key, b);
        if (parent != null) {
            JsonObject root = buzz.get(parent);
            root.addProperty("CommentCount", root.get("CommentCount").getAsInt() + 1);
            if (!str(root, "UserId").equals(uid)) {
                JsonObject o = new JsonObject();
                o.addProperty("BuzzKey", parent);
                o.addProperty("ID", parent);
                o.addProperty("UserId", uid);
                o.addProperty("Name", name(u));
                o.addProperty("message", name(u) + " replied: " + msg);
                note(str(root, "UserId"), "comment", o, time);
            }
        }
        return b;
    }

    private JsonObject postBuzz(String wall, String parent, JsonObject u, Map<String, String> f, Map<String, byte[]> files) {
        String msg = f.getOrDefault("message", "").trim();
        if (msg.isEmpty()) throw new ApiError(400, 400, "Please write a message.");
        // The review errors the app maps to its own strings: 1418 the same review twice, 1420 a photo that is no image.
        if (files.containsKey("source") && !mime(files.get("source")).startsWith("image/"))
            throw new ApiError(400, 1420, "The photo could not be read.");
        for (JsonObject b : buzz.values())
            if (wall != null && str(b, "PartitionKey").equals(wall) && str(b, "UserId").equals(str(u, "UserId")) && str(b, "Message").equals(msg))
                throw new ApiError(400, 1418, "You have already posted this review.");
        JsonObject r = buzzView(addBuzz(wall, parent, u, msg, f.getOrDefault("sticker", ""), files.get("source"), now()), str(u, "UserId"));
        r.add("buzzebees", blink(u, 0).get("buzzebees"));
        return r;
    }

    private JsonObject buzzView(JsonObject b, String uid) {
        JsonObject v = b.deepCopy();
        Set<String> l = likes("b" + str(b, "BuzzKey"));
        v.addProperty("Name", name(users.get(str(b, "UserId"))));
        v.addProperty("IsLiked", l.contains(uid));
        v.addProperty("Likes", l.size());
        return v;
    }

    /** One page of a wall or thread in RowKey order, after lastRowKey (unknown keys start at the top). */
    private JsonArray wall(String key, JsonObject u, Map<String, String> q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : buzz.values()) if (str(b, "PartitionKey").equals(key)) l.add(b);
        l.sort((a, b) -> str(a, "RowKey").compareTo(str(b, "RowKey")));
        int from = 0;
        for (int i = 0; i < l.size(); i++) if (str(l.get(i), "RowKey").equals(q.get("lastRowKey"))) from = i + 1;
        int top = q.containsKey("$top") ? Integer.parseInt(q.get("$top")) : BUZZ_PAGE;
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(l.size(), from + top); i++) a.add(buzzView(l.get(i), str(u, "UserId")));
        return a;
    }

    private String name(JsonObject u) {
        String d = str(u, "DisplayName");
        return d.isEmpty() ? (str(u, "FirstName") + " " + str(u, "LastName")).trim() : d;
    }

    private void note(String uid, String type, JsonObject object, long time) {
        JsonObject n = new JsonObject();
        n.addProperty("RowKey", "n" + (++nseq));
        n.addProperty("PartitionKey", uid);
        n.addProperty("ObjectType", type);
        n.addProperty("Timestamp", (int) time);
        n.addProperty("CreateTime", (int) time);
        n.addProperty("IsRead", false);
        n.addProperty("ObjectCategoryId", 0);
        n.add("Object", object.deepCopy());
        notis.get(uid).add(n);
    }

    // ---------------------------------------------------------------- helpers

    private static boolean at(String[] p, String... pat) {
        return p.length == pat.length && pre(p, pat);
    }

    private static boolean pre(String[] p, String... pat) {
        if (p.length < pat.length) return false;
        for (int i = 0; i < pat.length; i++) if (!pat[i].equals("*") && !pat[i].equals(p[i])) return false;
        return true;
    }

    private static List<JsonObject> page(List<JsonObject> l, Map<String, String> q) {
        int skip = Math.min(l.size(), Integer.parseInt(q.getOrDefault("$skip", "0")));
        return l.subList(skip, Math.min(l.size(), skip + PAGE));
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k) {
        String s = str(o, k);
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    private static String code(String s) {
        return s.trim().toUpperCase();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private String rid(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(ALNUM.charAt(rnd.nextInt(ALNUM.length())));
        return b.toString();
    }

    private String serial() {
        return rid(10).toUpperCase();
    }

    private static String mime(byte[] b) {
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) return "image/jpeg";
        if (b.length > 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') return "video/mp4";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");

    /** Form fields from a urlencoded or multipart body; multipart parts with a filename go to files. */
    private static void body(HttpExchange ex, Map<String, String> f, Map<String, byte[]> files) throws IOException {
        byte[] b = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!ct.toLowerCase().startsWith("multipart/")) {
            form(new String(b, StandardCharsets.UTF_8), f);
            return;
        }
        byte[] delim = ("--" + ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(b, delim, start);
            if (next < 0) break;
            int end = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(b, start, end - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(b, end + 4, next - 2);
            Matcher mt = NAME.matcher(head);
            if (mt.find()) {
                if (head.contains("filename=")) files.put(mt.group(1), data);
                else f.put(mt.group(1), new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    static class ApiError extends RuntimeException {
        final int status, id;

        ApiError(int status, int id, String message) {
            super(message);
            this.status = status;
            this.id = id;
        }

        String body() {
            JsonObject e = new JsonObject(), r = new JsonObject();
            e.addProperty("id", id);
            e.addProperty("code", status);
            e.addProperty("message", getMessage());
            r.add("error", e);
            return r.toString();
        }
    }
}
