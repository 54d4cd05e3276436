// Stand-in for the club's backend: serves every ClubAPI path under /api/ on this machine from the
// seed data (/seed.json on the class path) and the state the requests change, kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final String MEDIA_URL = "http://127.0.0.1:18080/media/";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String SUCCESS = "Success";
    private static final String FAILED = "Failed";
    /** Marks a reply to be sent as HTTP 404 (the detail screens then show their empty state). */
    private static final String NOT_FOUND = "notFound";

    /** System property naming an endpoint that answers HTTP 500 with its usual body, as a server in trouble would. */
    public static final String HTTP_ERROR = "stubserver.httpError";

    /** System property holding the stored contact messages: a JDK list, so every class loader of a test JVM sees it. */
    private static final String CONTACT_MESSAGES = "stubserver.contactMessages";

    private final List<Map<String, String>> contactMessages = Collections.synchronizedList(new ArrayList<>());

    private final JsonObject club;
    private final List<JsonObject> members;
    private final List<JsonObject> events;
    private final List<JsonObject> projects;
    private final List<JsonObject> news = new ArrayList<>();
    private final List<JsonObject> gallery;
    private final List<JsonObject> videos;
    private final List<JsonObject> audios;
    private final List<JsonObject> meetings;
    private final List<JsonObject> notifications;
    /** event id -> user id -> "1" accepted / "0" cancelled. */
    private final Map<Integer, Map<Integer, String>> acceptance = new HashMap<>();

    BackendServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("seed.json not on the class path");
            }
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        club = seed.getAsJsonObject("club");
        members = list(seed, "members");
        events = list(seed, "events");
        projects = list(seed, "projects");
        gallery = list(seed, "gallery");
        videos = list(seed, "videos");
        audios = list(seed, "audios");
        meetings = list(seed, "meetings");
        notifications = list(seed, "notifications");
        // News dates are kept as days before today, so "today" and "this month" have members.
        LocalDate today = LocalDate.now();
        for (JsonObject n : list(seed, "news")) {
            LocalDate day = today.minusDays(n.get("days_ago").getAsLong());
            n.addProperty("date", day + " " + n.get("time").getAsString());
            news.add(n);
        }
        news.sort(Comparator.comparing((JsonObject n) -> n.get("date").getAsString()).reversed());

        System.getProperties().put(CONTACT_MESSAGES, contactMessages);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** The messages the contact endpoint stored, oldest first (user_id, user_name, user_email, message). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> contactMessages() {
        List<Map<String, String>> stored = (List<Map<String, String>>) System.getProperties().get(CONTACT_MESSAGES);
        if (stored == null) {
            return new ArrayList<>();
        }
        synchronized (stored) {
            return new ArrayList<>(stored);
        }
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject reply;
        try {
            String name = exchange.getRequestURI().getPath().substring("/api/".length());
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> f = parseForm(exchange.getRequestURI().getRawQuery());
            f.putAll(parseForm(body));
            if (!"POST".equals(exchange.getRequestMethod())) {
                code = 405;
                reply = status(FAILED, "Use POST");
            } else {
                synchronized (this) {
                    reply = dispatch(name, f);
                }
                if (reply == null) {
                    code = 404;
                    reply = status(FAILED, "Unknown endpoint " + name);
                } else if (reply.has(NOT_FOUND)) {
                    code = 404;
                    reply.remove(NOT_FOUND);
                } else if (name.equals(System.getProperty(HTTP_ERROR))) {
                    code = 500;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            reply = status(FAILED, String.valueOf(e));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private JsonObject dispatch(String name, Map<String, String> f) {
        switch (name) {
            case "userexist": return userExist(f);
            case "login": return login(f);
            case "viewProfile": return viewProfile(f);
            case "profileEdit": return profileEdit(f);
            case "logout": return logout(f);
            case "events": return events(f);
            case "event_detail": return eventDetail(f);
            case "acceptEvent": return acceptEvent(f);
            case "projects": return projects(f, "");
            case "search_project": return failedIfNone(projects(f, f.get("search_text")));
            case "project_detail": return projectDetail(f);
            case "news": return news();
            case "news_detail": return newsDetail(f);
            case "trending": return trending();
            case "notifications": return notifications(f);
            case "members": return members(f, "");
            case "search_member": return members(f, f.get("search_text"));
            case "chat": return chat(f);
            case "nearby": return nearby(f);
            case "gallery": return gallery();
            case "videos": return videos(f);
            case "audios": return audios(f, "");
            case "search_music": return failedIfNone(audios(f, f.get("search_text")));
            case "contact": return contact(f);
            case "meeting_list": return meetingList(f);
            case "meeting_url": return meetingUrl(f);
            case "aboutus": return aboutUs();
            case "testapp": return status(SUCCESS, "Received " + f.keySet());
            default: return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Status and Message, as CommonResponse and MeetingListResponse read them. */
    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", message);
        return o;
    }

    /** CommonResponse: Status, Message and the lower-case results list. */
    private static JsonObject common(String status, String message) {
        JsonObject o = status(status, message);
        o.add("results", new JsonArray());
        return o;
    }

    private static JsonObject result(JsonElement results) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", SUCCESS);
        o.add("Results", results);
        return o;
    }

    /** The detail models hold Results alone (callers never check a status). */
    private static JsonObject detail(JsonObject results) {
        JsonObject o = new JsonObject();
        o.add("Results", results);
        return o;
    }

    /** A failure for the models that hold only Status and Results. */
    private static JsonObject failed() {
        JsonObject o = new JsonObject();
        o.addProperty("Status", FAILED);
        return o;
    }

    /**
     * A search without a match fails: ProjectListFragment.getsearch and MusicPlayerFragment's search
     * show their "not found" texts only then.
     */
    private static JsonObject failedIfNone(JsonObject paged) {
        return paged.getAsJsonObject("Results").getAsJsonArray("data").size() == 0 ? failed() : paged;
    }

    private static JsonObject notFound() {
        JsonObject o = failed();
        o.addProperty(NOT_FOUND, true);
        return o;
    }

    /** Status with a text Results, as the raw readers of acceptEvent and meeting_url take it. */
    private static JsonObject textResult(String status, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Results", text);
        return o;
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        int wanted = intOf(id, Integer.MIN_VALUE);
        for (JsonObject o : items) {
            if (o.get("id").getAsInt() == wanted) {
                return o;
            }
        }
        return null;
    }

    private static boolean matches(String search, JsonObject o, String... keys) {
        if (search == null || search.trim().isEmpty()) {
            return true;
        }
        String s = search.trim().toLowerCase(Locale.ROOT);
        for (String key : keys) {
            if (str(o, key).toLowerCase(Locale.ROOT).contains(s)) {
                return true;
            }
        }
        return false;
    }

    /** One page of items as the paged Results object: data, plus the page figures when asked. */
    private static JsonObject page(List<JsonObject> items, Map<String, String> f, boolean figures) {
        int total = items.size();
        int size = intOf(f.get("page_size"), 0);
        if (size <= 0) {
            size = Math.max(total, 1);
        }
        int page = Math.max(1, intOf(f.get("page"), 1));
        int from = (int) Math.min((long) (page - 1) * size, total);
        int to = Math.min(total, from + size);
        JsonArray data = new JsonArray();
        for (JsonObject o : items.subList(from, to)) {
            data.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("data", data);
        if (!figures) {
            return r;
        }
        r.addProperty("currentPage", page);
        r.addProperty("lastPage", Math.max(1, (total + size - 1) / size));
        r.addProperty("perPage", String.valueOf(size));
        r.addProperty("total", total);
        if (to > from) {
            r.addProperty("from", from + 1);
            r.addProperty("to", to);
        }
        return r;
    }

    private static JsonObject named(String name) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        return o;
    }

    private static boolean active(JsonObject member) {
        return member.get("status").getAsInt() == 1;
    }

    private JsonObject memberByMobile(String mobile) {
        String d = digits(mobile);
        if (d.length() < 10) {
            return null;
        }
        String last10 = d.substring(d.length() - 10);
        for (JsonObject m : members) {
            String md = digits(str(m, "mobile"));
            if (md.length() >= 10 && md.substring(md.length() - 10).equals(last10)) {
                return m;
            }
        }
        return null;
    }

    /** ProfileResponse.Results of a member. */
    private JsonObject profile(JsonObject m) {
        JsonObject p = new JsonObject();
        p.add("id", m.get("id"));
        p.add("vendorId", club.get("id"));
        for (String key : new String[]{"firstname", "lastname", "email", "mobile", "dob", "gender", "spousename"}) {
            p.addProperty(key, str(m, key));
        }
        p.addProperty("maritalStatus", str(m, "marital_status"));
        p.addProperty("weddingAnniversary", str(m, "wedding_anniversary"));
        p.addProperty("profileImage", str(m, "profile_image"));
        JsonObject vendor = new JsonObject();
        vendor.add("companyname", club.get("companyname"));
        p.add("vendor", vendor);
        return p;
    }

    private static LocalDateTime at(JsonObject o, String key) {
        return LocalDateTime.parse(str(o, key), DATE_TIME);
    }

    // ---------------------------------------------------------------- login and profile

    private JsonObject userExist(Map<String, String> f) {
        if (digits(f.get("mobile_no")).length() < 10) {
            return common(FAILED, "Please enter a valid mobile number");
        }
        if (memberByMobile(f.get("mobile_no")) == null) {
            return common(FAILED, "Mobile number not registered");
        }
        return common(SUCCESS, "Mobile number registered");
    }

    private JsonObject login(Map<String, String> f) {
        JsonObject m = memberByMobile(f.get("mobile_no"));
        if (m == null || !active(m)) {
            return failed();
        }
        if (f.containsKey("fcm_key")) {
            m.addProperty("fcm", f.get("fcm_key"));
        }
        try {
            double lat = Double.parseDouble(f.getOrDefault("latitude", ""));
            double lng = Double.parseDouble(f.getOrDefault("longitude", ""));
            if (lat != 0 || lng != 0) {
                m.addProperty("latitude", lat);
                m.addProperty("longitude", lng);
            }
        } catch (NumberFormatException ignored) {
            // no usable position sent: keep the stored one
        }
        return result(profile(m));
    }

    private JsonObject viewProfile(Map<String, String> f) {
        JsonObject m = byId(members, f.get("user_id"));
        return m == null ? failed() : result(profile(m));
    }

    /** SuccessResponse: Status and a list of texts under Results. */
    private JsonObject profileEdit(Map<String, String> f) {
        JsonObject m = byId(members, f.get("user_id"));
        String mobile = f.get("mobile");
        JsonObject owner = mobile == null ? null : memberByMobile(mobile);
        String problem = null;
        if (m == null) {
            problem = "User not found";
        } else if (f.containsKey("firstname") && f.get("firstname").trim().isEmpty()) {
            problem = "First name is required";
        } else if (mobile != null && digits(mobile).length() < 10) {
            problem = "Please enter a valid mobile number";
        } else if (owner != null && owner != m) {
            problem = "Mobile number already registered";
        }
        JsonObject o = new JsonObject();
        JsonArray results = new JsonArray();
        if (problem != null) {
            o.addProperty("Status", FAILED);
            results.add(problem);
        } else {
            // A field sent (even empty) replaces the stored value; a field left out keeps it.
            for (String key : new String[]{"firstname", "lastname", "email", "mobile", "dob", "gender",
                    "marital_status", "spousename", "wedding_anniversary"}) {
                if (f.containsKey(key)) {
                    m.addProperty(key, f.get(key).trim());
                }
            }
            // The app sends the picture's local path; the file name is what is stored.
            String image = f.get("profile_image");
            if (image != null && !image.trim().isEmpty()) {
                m.addProperty("profile_image", image.substring(image.replace('\\', '/').lastIndexOf('/') + 1).trim());
            }
            o.addProperty("Status", SUCCESS);
            results.add("Profile updated successfully");
        }
        o.add("Results", results);
        return o;
    }

    private JsonObject logout(Map<String, String> f) {
        JsonObject m = byId(members, f.get("user_id"));
        if (m == null) {
            return common(FAILED, "User not found");
        }
        m.addProperty("fcm", "");
        return common(SUCCESS, "Logged out successfully");
    }

    // ---------------------------------------------------------------- events

    private String acceptStatus(JsonObject event, String userId) {
        Map<Integer, String> byUser = acceptance.get(event.get("id").getAsInt());
        String s = byUser == null ? null : byUser.get(intOf(userId, Integer.MIN_VALUE));
        return s == null ? "0" : s;
    }

    /** EventNewResponse.DataItem. */
    private JsonObject event(JsonObject e, String userId) {
        JsonObject o = rawEvent(e);
        o.add("source", e.get("source"));
        o.add("vendorId", club.get("id"));
        o.addProperty("acceptstatus", acceptStatus(e, userId));
        return o;
    }

    /** An event as the raw readers of trending and notifications take it. */
    private static JsonObject rawEvent(JsonObject e) {
        JsonObject o = new JsonObject();
        o.add("id", e.get("id"));
        o.add("name", e.get("name"));
        o.addProperty("description", b64(str(e, "description")));
        o.add("event_date", e.get("event_date"));
        o.add("venue", e.get("venue"));
        o.add("image", e.get("image"));
        o.add("status", e.get("status"));
        o.add("latitude", e.get("latitude"));
        o.add("longitude", e.get("longitude"));
        return o;
    }

    private JsonObject events(Map<String, String> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : events) {
            out.add(event(e, f.get("user_id")));
        }
        out.sort(Comparator.comparing((JsonObject e) -> str(e, "event_date")).reversed());
        return result(page(out, f, true));
    }

    private JsonObject eventDetail(Map<String, String> f) {
        JsonObject e = byId(events, f.get("event_id"));
        if (e == null) {
            return notFound();
        }
        JsonObject o = new JsonObject();
        o.add("name", e.get("name"));
        o.addProperty("description", b64(str(e, "description")));
        o.add("event_date", e.get("event_date"));
        o.add("venue", e.get("venue"));
        o.add("image", e.get("image"));
        o.add("source", e.get("source"));
        o.add("latitude", e.get("latitude"));
        o.add("longitude", e.get("longitude"));
        o.addProperty("acceptStatus", acceptStatus(e, f.get("user_id")));
        return detail(o);
    }

    /** Records "1" (accept) or "0" (cancel) for the user and event; answers Status and a text. */
    private JsonObject acceptEvent(Map<String, String> f) {
        JsonObject e = byId(events, f.get("event_id"));
        JsonObject m = byId(members, f.get("user_id"));
        String wanted = f.getOrDefault("status", "");
        if (e == null) {
            return textResult(FAILED, "Event not found");
        } else if (m == null || !active(m)) {
            return textResult(FAILED, "User not found");
        } else if (!wanted.equals("1") && !wanted.equals("0")) {
            return textResult(FAILED, "Invalid status");
        } else if (at(e, "event_date").isBefore(LocalDateTime.now())) {
            return textResult(FAILED, "This event is already over");
        }
        acceptance.computeIfAbsent(e.get("id").getAsInt(), k -> new HashMap<>()).put(m.get("id").getAsInt(), wanted);
        return textResult(SUCCESS, wanted.equals("1") ? "Registered your acceptance" : "Acceptance cancelled");
    }

    // ---------------------------------------------------------------- projects

    /** ProjectResponse.DataRes. */
    private static JsonObject project(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("name", p.get("name"));
        o.addProperty("description", b64(str(p, "description")));
        o.add("venue", p.get("venue"));
        o.add("image", p.get("image"));
        o.add("startDate", p.get("start_date"));
        o.add("updatedAt", p.get("updated_at"));
        return o;
    }

    /** A project as the raw readers of trending and notifications take it ("Image", "StartDate"). */
    private static JsonObject rawProject(JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("name", p.get("name"));
        o.addProperty("description", b64(str(p, "description")));
        o.add("venue", p.get("venue"));
        o.add("Image", p.get("image"));
        o.add("StartDate", p.get("start_date"));
        return o;
    }

    private JsonObject projects(Map<String, String> f, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : projects) {
            if (matches(search, p, "name", "venue", "description")) {
                out.add(project(p));
            }
        }
        out.sort(Comparator.comparing((JsonObject p) -> str(p, "updatedAt")).reversed());
        return result(page(out, f, false));
    }

    private JsonObject projectDetail(Map<String, String> f) {
        JsonObject p = byId(projects, f.get("project_id"));
        if (p == null) {
            return notFound();
        }
        JsonObject o = project(p);
        o.remove("id");
        o.remove("updatedAt");
        return detail(o);
    }

    // ---------------------------------------------------------------- news, trending, notifications

    private static JsonObject newsItem(JsonObject n) {
        JsonObject o = new JsonObject();
        o.add("id", n.get("id"));
        o.add("title", n.get("title"));
        o.addProperty("content", b64(str(n, "content")));
        o.add("date", n.get("date"));
        o.add("image", n.get("image"));
        return o;
    }

    /** Trending news, today's news and this month's news, by the server's current date. */
    private JsonObject news() {
        LocalDate today = LocalDate.now();
        JsonArray trending = new JsonArray();
        JsonArray todays = new JsonArray();
        JsonArray month = new JsonArray();
        for (JsonObject n : news) {
            LocalDate day = at(n, "date").toLocalDate();
            if (n.get("trending").getAsBoolean()) {
                trending.add(newsItem(n));
            }
            if (day.equals(today)) {
                todays.add(newsItem(n));
            }
            if (YearMonth.from(day).equals(YearMonth.from(today))) {
                month.add(newsItem(n));
            }
        }
        JsonObject r = new JsonObject();
        r.add("trending", trending);
        r.add("today", todays);
        r.add("month", month);
        return result(r);
    }

    private JsonObject newsDetail(Map<String, String> f) {
        JsonObject n = byId(news, f.get("news_id"));
        if (n == null) {
            return notFound();
        }
        JsonObject o = newsItem(n);
        o.remove("id");
        return detail(o);
    }

    /** The home slider: trending news, projects and events, one Results entry per kind. */
    private JsonObject trending() {
        JsonArray newsList = new JsonArray();
        for (JsonObject n : news) {
            if (n.get("trending").getAsBoolean()) {
                newsList.add(newsItem(n));
            }
        }
        JsonArray projectList = new JsonArray();
        for (JsonObject p : projects) {
            if (p.get("trending").getAsBoolean()) {
                projectList.add(rawProject(p));
            }
        }
        JsonArray eventList = new JsonArray();
        for (JsonObject e : events) {
            if (e.get("trending").getAsBoolean()) {
                eventList.add(rawEvent(e));
            }
        }
        JsonArray results = new JsonArray();
        results.add(wrap("newslist", newsList));
        results.add(wrap("project", projectList));
        results.add(wrap("event", eventList));
        return result(results);
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    /** Type "3" news, "2" project, "1" event (with the user's accept_status), paged. */
    private JsonObject notifications(Map<String, String> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : notifications) {
            String type = str(n, "type");
            String ref = str(n, "ref");
            JsonObject entry = new JsonObject();
            if (type.equals("news") && byId(news, ref) != null) {
                entry.addProperty("type", "3");
                entry.add("notifydata", newsItem(byId(news, ref)));
            } else if (type.equals("project") && byId(projects, ref) != null) {
                entry.addProperty("type", "2");
                entry.add("notifydata", rawProject(byId(projects, ref)));
            } else if (type.equals("event") && byId(events, ref) != null) {
                JsonObject e = byId(events, ref);
                entry.addProperty("type", "1");
                entry.addProperty("accept_status", acceptStatus(e, f.get("user_id")));
                entry.add("notifydata", rawEvent(e));
            } else {
                continue;
            }
            out.add(entry);
        }
        return result(page(out, f, false));
    }

    // ---------------------------------------------------------------- members, chat, nearby

    /** MemberResponse.memberData, which also fills ChatFriendlistResponse.DataItem. */
    private JsonObject members(Map<String, String> f, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : members) {
            if (active(m) && matches(search, m, "firstname", "lastname", "mobile", "position", "classification", "city")) {
                JsonObject o = new JsonObject();
                o.add("id", m.get("id"));
                for (String key : new String[]{"firstname", "mobile", "email", "dob", "address1", "fcm"}) {
                    o.addProperty(key, str(m, key));
                }
                o.addProperty("profileImage", str(m, "profile_image"));
                o.add("position", named(str(m, "position")));
                o.add("classification", named(str(m, "classification")));
                o.add("city", named(str(m, "city")));
                out.add(o);
            }
        }
        return result(page(out, f, false));
    }

    /** ChatMessageModel.Result: the other active members. */
    private JsonObject chat(Map<String, String> f) {
        int me = intOf(f.get("user_id"), Integer.MIN_VALUE);
        JsonArray out = new JsonArray();
        for (JsonObject m : members) {
            if (active(m) && m.get("id").getAsInt() != me) {
                JsonObject o = new JsonObject();
                o.add("id", m.get("id"));
                o.add("firstname", m.get("firstname"));
                o.add("profile_image", m.get("profile_image"));
                o.add("position", named(str(m, "position")));
                o.add("fcm", m.get("fcm"));
                out.add(o);
            }
        }
        return result(out);
    }

    /** ConnectResponse.ResultsItem of the other active members, nearest first. */
    private JsonObject nearby(Map<String, String> f) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(f.getOrDefault("latitude", ""));
            lng = Double.parseDouble(f.getOrDefault("longitude", ""));
        } catch (NumberFormatException e) {
            return failed();
        }
        int me = intOf(f.get("user_id"), Integer.MIN_VALUE);
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject m : members) {
            if (active(m) && m.get("id").getAsInt() != me) {
                near.add(m);
            }
        }
        near.sort(Comparator.comparingDouble(m -> distanceKm(lat, lng,
                m.get("latitude").getAsDouble(), m.get("longitude").getAsDouble())));
        JsonArray out = new JsonArray();
        for (JsonObject m : near) {
            JsonObject o = new JsonObject();
            o.add("id", m.get("id"));
            o.add("firstname", m.get("firstname"));
            o.add("positionHeld", m.get("position"));
            o.add("address1", m.get("address1"));
            o.add("profileImage", m.get("profile_image"));
            o.add("mobile", m.get("mobile"));
            o.add("email", m.get("email"));
            o.add("fcm", m.get("fcm"));
            out.add(o);
        }
        return result(out);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- media

    /** GalleryResponse.GalleryResult list: albums with their attachment file names. */
    private JsonObject gallery() {
        JsonArray out = new JsonArray();
        for (JsonObject g : gallery) {
            JsonObject o = new JsonObject();
            o.add("name", g.get("name"));
            o.add("description", g.get("description"));
            o.add("updatedAt", g.get("updated_at"));
            JsonArray attachment = new JsonArray();
            for (JsonElement image : g.getAsJsonArray("images")) {
                JsonObject a = new JsonObject();
                a.add("filePath", image);
                attachment.add(a);
            }
            o.add("attachment", attachment);
            out.add(o);
        }
        return result(out);
    }

    /** VideoResponse.VideoDataItem: url is the YouTube video id. */
    private JsonObject videos(Map<String, String> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos) {
            JsonObject o = new JsonObject();
            o.add("title", v.get("title"));
            o.add("url", v.get("youtube_id"));
            o.add("updatedAt", v.get("updated_at"));
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "updatedAt")).reversed());
        return result(page(out, f, false));
    }

    /** MusicResponse.MusicDataItem: absolute audio and cover URLs. */
    private JsonObject audios(Map<String, String> f, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : audios) {
            if (matches(search, a, "title", "posted_by")) {
                JsonObject o = new JsonObject();
                o.add("id", a.get("id"));
                o.add("title", a.get("title"));
                o.addProperty("url", MEDIA_URL + "audio/" + str(a, "file"));
                o.addProperty("image", MEDIA_URL + "images/" + str(a, "image"));
                o.add("posted_by", a.get("posted_by"));
                o.add("updatedAt", a.get("updated_at"));
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "updatedAt")).reversed());
        return result(page(out, f, false));
    }

    // ---------------------------------------------------------------- contact, meetings, about

    private JsonObject contact(Map<String, String> f) {
        String name = f.getOrDefault("user_name", "").trim();
        String email = f.getOrDefault("user_email", "").trim();
        String message = f.getOrDefault("message", "").trim();
        if (name.isEmpty() || email.isEmpty() || message.isEmpty()) {
            return common(FAILED, "Name, email and message are required");
        }
        Map<String, String> stored = new LinkedHashMap<>();
        stored.put("user_id", f.getOrDefault("user_id", ""));
        stored.put("user_name", name);
        stored.put("user_email", email);
        stored.put("message", message);
        contactMessages.add(Collections.unmodifiableMap(stored));
        return common(SUCCESS, "Message sent successfully");
    }

    /** MeetingListResponse: "upcoming" are the meetings not ended (soonest first), "completed" the ended ones. */
    private JsonObject meetingList(Map<String, String> f) {
        String category = f.getOrDefault("meetingCategory", "");
        if (!category.equals("upcoming") && !category.equals("completed")) {
            return status(FAILED, "Unknown meeting category");
        }
        boolean completed = category.equals("completed");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : meetings) {
            if (m.get("ended").getAsBoolean() == completed) {
                JsonObject o = new JsonObject();
                o.add("id", m.get("id"));
                o.add("title", m.get("title"));
                o.add("description", m.get("description"));
                o.add("event_date", m.get("event_date"));
                out.add(o);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparing(o -> str(o, "event_date"));
        out.sort(completed ? byDate.reversed() : byDate);
        JsonArray results = new JsonArray();
        out.forEach(results::add);
        JsonObject o = status(SUCCESS, "");
        o.add("Results", results);
        return o;
    }

    /** The meeting's room once it has started and while it has not ended. */
    private JsonObject meetingUrl(Map<String, String> f) {
        JsonObject m = byId(meetings, f.get("meeting_id"));
        if (m == null) {
            return textResult(FAILED, "Meeting not found");
        } else if (m.get("ended").getAsBoolean()) {
            return textResult(FAILED, "This meeting has ended");
        } else if (at(m, "event_date").isAfter(LocalDateTime.now())) {
            return textResult(FAILED, "This meeting has not started yet");
        }
        return textResult(SUCCESS, str(m, "room"));
    }

    /** AboutUsResponse.Results: the club's name and about text. */
    private JsonObject aboutUs() {
        JsonObject o = new JsonObject();
        o.add("companyname", club.get("companyname"));
        o.add("description", club.get("about"));
        return result(o);
    }
}
