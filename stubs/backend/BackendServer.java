// Stand-in for the app's HTTP backend (/openapi/...): a small working server on the JDK's HttpServer and Gson.
// Its data lives in memory, seeded from data.json beside this class; logins issue tokens, uploads are kept and
// served under /files/, and sign-ins, reports and edits change the records that later calls read.
package backend;

import com.google.gson.*;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final Set<String> OPEN = Set.of("/openapi/user/login", "/openapi/user/sendSMS", "/openapi/user/register");
    private static final int DONE = 20199, MAINTENANCE = 20194;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject db;
    private final Map<String, Long> tokens = new HashMap<>();         // token -> user id
    private final Map<String, String> smsCodes = new HashMap<>();     // phone -> code
    private final Map<String, byte[]> files = new HashMap<>();        // file name -> bytes
    private final Map<String, String> md5Names = new HashMap<>();     // md5 -> file name
    private final Map<Long, Integer> rooms = new HashMap<>();         // elevator id -> room id
    private final HttpServer server;

    /** A refused call, answered with a non-zero code and a message. */
    private static class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form, JSON or multipart alike), files, base URL and calling user. */
    private static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String base;
        JsonObject user;

        String s(String k) {
            return p.getOrDefault(k, "");
        }

        long n(String k) {
            try {
                return new BigDecimal(s(k).trim()).longValue();
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + s.port());
    }

    private BackendServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(Objects.requireNonNull(BackendServer.class.getResourceAsStream("data.json")), UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        for (JsonElement f : db.getAsJsonArray("files")) addFile(f.getAsString(), png(f.getAsString()));
        JsonObject defaults = db.getAsJsonObject("elevator_defaults");
        for (JsonObject e : all("elevators"))
            for (String k : defaults.keySet()) if (!e.has(k)) e.add(k, defaults.get(k).deepCopy());
        for (JsonObject t : all("tasks"))
            if (!t.has("inspect_object"))
                t.add("inspect_object", n(t, "plan_type") == MAINTENANCE ? db.getAsJsonArray("inspect_items").deepCopy() : new JsonArray());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            String name = path.substring(7);
            byte[] b = files.get(name);
            if (b == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            else send(ex, 200, Objects.toString(URLConnection.guessContentTypeFromName(name), "application/octet-stream"), b);
            return;
        }
        JsonObject answer;
        try {
            Req q = parse(ex);
            if (!OPEN.contains(path)) {
                String auth = Objects.toString(ex.getRequestHeaders().getFirst("Authorization"), "");
                Long id = auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
                if (id == null) throw new Refused(401, "请先登录");
                q.user = find("users", id);
            }
            answer = route(path, q);
        } catch (Refused r) {
            answer = env(r.code, r.getMessage(), null);
        } catch (RuntimeException e) {
            answer = env(500, "服务器错误: " + e, null);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req q = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        q.base = "http://" + (host != null ? host : InetAddress.getLoopbackAddress().getHostAddress() + ":" + port());
        putForm(q.p, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, UTF_8).trim();
        String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (type.startsWith("multipart/")) {
            multipart(q, body, type);
        } else if (type.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty())
                for (Map.Entry<String, JsonElement> en : JsonParser.parseString(text).getAsJsonObject().entrySet())
                    if (!en.getValue().isJsonNull())
                        q.p.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
        } else {
            putForm(q.p, text);
        }
        return q;
    }

    private static void putForm(Map<String, String> p, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(Req q, byte[] body, String type) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return;
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8);
            byte[] content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length()).getBytes(ISO_8859_1);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (file.find()) {
                q.files.put(name.group(1), content);
                q.fileNames.put(name.group(1), file.group(1));
            } else {
                q.p.put(name.group(1), new String(content, UTF_8));
            }
        }
    }

    private JsonObject route(String path, Req q) {
        return switch (path) {
            case "/openapi/user/login" -> login(q);
            case "/openapi/user/info" -> ok("成功", userData(q.base, q.user));
            case "/openapi/user/sendSMS" -> sendSms(q);
            case "/openapi/user/register" -> register(q);
            case "/openapi/user/edit/password" -> editPassword(q);
            case "/openapi/user/edit" -> editUser(q);
            case "/openapi/file/upload" -> upload(q);
            case "/openapi/elevator/list" -> elevatorList(q);
            case "/openapi/alert/notice" -> notice(q);
            case "/openapi/task/list" -> taskList(q);
            case "/openapi/task/sign" -> sign(q);
            case "/openapi/task/info" -> taskInfo(q);
            case "/openapi/task/report" -> taskReport(q);
            case "/openapi/task/alert/report" -> alertReport(q);
            case "/openapi/alert/list" -> alertList(q);
            case "/openapi/conversation/info" -> conversationInfo(q);
            case "/openapi/conversation/edit" -> conversationEdit(q);
            case "/openapi/conversation/images" -> conversationImages(q);
            case "/openapi/elevator/white/list" -> ok("成功", obj("list", elevator(q.n("elevator_id")).get("white_list")));
            case "/openapi/workHis/list" -> workHisList(q);
            case "/openapi/workHis/info" -> workHisInfo(q);
            case "/openapi/elevator/archives" -> archives(q);
            case "/openapi/team/member/list" -> ok("成功", obj("list", db.get("team")));
            case "/openapi/elevator/info" -> elevatorInfo(q);
            case "/openapi/elevator/state" -> elevatorState(q);
            case "/openapi/elevator/journaling" -> journaling(q);
            case "/openapi/auth/client/room" -> clientRoom(q);
            case "/openapi/auth/urtc_token" -> rtcToken(q);
            default -> throw new Refused(404, "接口不存在: " + path);
        };
    }

    // ---- users and files ----

    private JsonObject login(Req q) {
        JsonObject u = userByPhone(q.s("username"));
        if (u == null || !s(u, "password").equals(q.s("password"))) throw refuse("手机号或密码错误");
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        String token = hex(raw);
        tokens.put(token, n(u, "id"));
        JsonObject r = ok("登录成功", obj("id", n(u, "id"), "name", s(u, "name"), "phone", s(u, "phone"), "introduce", s(u, "introduce")));
        r.addProperty("token", token);
        return r;
    }

    private JsonObject userData(String base, JsonObject u) {
        return obj("id", n(u, "id"), "name", s(u, "name"), "phone", s(u, "phone"), "address", s(u, "address"),
                "post_name", s(u, "post_name"), "headimg_url", url(base, s(u, "headimg")), "headimg_md5", md5Of(s(u, "headimg")),
                "introduce", s(u, "introduce"), "is_male", n(u, "is_male"), "id_no", s(u, "id_no"), "type_id", n(u, "type_id"), "is_delete", 0);
    }

    private JsonObject sendSms(Req q) {
        if (q.s("phone").isEmpty()) throw refuse("请输入手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(q.s("phone"), code);
        return ok("验证码已发送", null);
    }

    /** The code that the SMS to this phone carries (the answer to sendSMS does not). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private JsonObject register(Req q) {
        String phone = q.s("phone");
        if (phone.isEmpty() || q.s("password").isEmpty()) throw refuse("手机号和密码不能为空");
        if (userByPhone(phone) != null) throw refuse("该手机号已注册");
        if (!q.s("sms_code").equals(smsCodes.get(phone))) throw refuse("验证码错误");
        smsCodes.remove(phone);
        JsonObject u = obj("id", nextId("users"), "name", phone, "phone", phone, "password", q.s("password"), "address", "",
                "post_name", "", "headimg", "", "introduce", "", "is_male", 0, "id_no", "", "type_id", 1);
        db.getAsJsonArray("users").add(u);
        return ok("注册成功", obj("id", n(u, "id"), "phone", phone));
    }

    private JsonObject editPassword(Req q) {
        if (!s(q.user, "password").equals(q.s("old_password"))) throw refuse("原密码错误");
        if (q.s("new_password").isEmpty()) throw refuse("新密码不能为空");
        q.user.addProperty("password", q.s("new_password"));
        return ok("密码修改成功", null);
    }

    private JsonObject editUser(Req q) {
        for (String k : List.of("name", "introduce")) if (q.p.containsKey(k)) q.user.addProperty(k, q.s(k));
        String md5 = q.s("headimg_md5");
        if (!md5.isEmpty()) {
            if (!md5Names.containsKey(md5)) throw refuse("头像图片不存在");
            q.user.addProperty("headimg", md5);
        }
        return ok("保存成功", userData(q.base, q.user));
    }

    private JsonObject upload(Req q) {
        byte[] b = q.files.get("file");
        if (b == null) throw refuse("没有上传文件");
        String md5 = hex(digest("MD5", b)), fn = q.fileNames.get("file");
        String ext = fn.matches(".*\\.[A-Za-z0-9]+") ? fn.substring(fn.lastIndexOf('.')) : ".jpg";
        if (!md5Names.containsKey(md5)) addFile(md5 + ext, b);
        JsonArray list = new JsonArray();
        list.add(obj("md5", md5, "url", url(q.base, md5), "name", fn));
        return ok("上传成功", obj("success_list", list));
    }

    // ---- elevators ----

    private JsonObject elevatorList(Req q) {
        String kw = q.s("keyword");
        JsonArray list = new JsonArray();
        for (JsonObject e : all("elevators"))
            if (s(e, "name").contains(kw) || s(e, "address").contains(kw))
                list.add(obj("elevator_id", n(e, "id"), "elevator_name", s(e, "name"), "address", s(e, "address"),
                        "healthy_state", n(e, "healthy_state"), "healthy_state_name", name(n(e, "healthy_state")),
                        "start_date", n(e, "start_date"), "images_url", url(q.base, s(e, "image"))));
        return ok("成功", obj("list", list, "total", list.size()));
    }

    private JsonObject elevatorInfo(Req q) {
        JsonObject e = elevator(q.n("elevator_id")), u = find("users", n(e, "user_id"));
        JsonObject d = obj("elevator_id", n(e, "id"), "user_id", n(e, "user_id"), "name", s(e, "name"),
                "user_name", u == null ? "" : s(u, "name"), "next_maintain_time", s(e, "start_date"),
                "start_date", n(e, "start_date"), "images_url", url(q.base, s(e, "image")));
        for (String k : List.of("address", "maintain_unit_name", "use_unit_name", "inspection_unit_name", "insurance_unit_name",
                "last_inspect_time", "next_inspect_time", "last_maintain_time", "use_code", "use_unit_code"))
            d.addProperty(k, s(e, k));
        return ok("成功", d);
    }

    private JsonObject archives(Req q) {
        JsonObject e = elevator(q.n("elevator_id"));
        JsonObject d = obj("id", n(e, "id"), "qr_code_image_url", url(q.base, s(e, "qr_code_image")));
        for (String k : List.of("address", "use_code", "use_unit_code", "use_unit_name", "use_unit_phone", "maintain_unit_name",
                "maintain_unit_phone", "inspection_unit_name", "emergency_rescue_unit", "emergency_rescue_unit_phone", "next_inspect_time"))
            d.addProperty(k, s(e, k));
        JsonArray materials = new JsonArray();
        for (JsonElement m : e.getAsJsonArray("materials")) {
            JsonObject o = m.getAsJsonObject();
            materials.add(obj("id", n(o, "id"), "name", s(o, "name"), "elevator_id", n(e, "id"), "images", s(o, "image"),
                    "images_url", url(q.base, s(o, "image"))));
        }
        d.add("elevator_material", materials);
        return ok("成功", d);
    }

    private JsonObject elevatorState(Req q) {
        JsonObject e = elevator(q.n("elevator_id"));
        JsonObject speed = e.getAsJsonObject("speed").deepCopy();
        speed.addProperty("unit", s(e, "speed_unit"));
        speed.addProperty("time", System.currentTimeMillis() / 1000);
        speed.addProperty("rated_speed", n(e, "rated_speed"));
        return ok("成功", obj("elevator_id", n(e, "id"), "speed", speed, "healthy", obj("score", n(e, "score")),
                "frequency", obj("frequency", n(e, "runs"))));
    }

    /** The elevator's daily mileage of the data file ("mileage", today first), for the last seven days. */
    private JsonObject journaling(Req q) {
        JsonArray mileage = elevator(q.n("elevator_id")).getAsJsonArray("mileage");
        JsonArray list = new JsonArray();
        long total = 0;
        for (int i = 0; i < 7 && i < mileage.size(); i++) {
            LocalDate day = LocalDate.now().minusDays(i);
            int value = mileage.get(i).getAsInt();
            total += value;
            list.add(obj("time", day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), "value", value));
        }
        return ok("成功", obj("list", list, "unit", "km", "total", total));
    }

    // ---- tasks and work history ----

    private JsonObject notice(Req q) {
        int tasks = 0, warnings = 0, unread = 0;
        for (JsonObject t : all("tasks"))
            if (n(t, "user_id") == n(q.user, "id") && n(t, "status") != DONE) {
                if (n(t, "plan_type") == MAINTENANCE) tasks++;
                else warnings++;
            }
        for (JsonObject c : all("conversations")) if (n(c, "user_id") == n(q.user, "id") && n(c, "is_read") == 0) unread++;
        return ok("成功", obj("task_total", tasks, "read_total", unread, "alert_task_total", warnings));
    }

    private JsonObject taskList(Req q) {
        Set<Long> plans = new HashSet<>();
        for (String x : q.s("plan_type").split(",")) if (!x.isBlank()) plans.add(new BigDecimal(x.trim()).longValue());
        long type = q.n("type_id");
        JsonArray list = new JsonArray();
        for (JsonObject t : all("tasks")) {
            if (n(t, "user_id") != n(q.user, "id") || !plans.isEmpty() && !plans.contains(n(t, "plan_type"))
                    || type != 0 && n(t, "type_id") != type) continue;
            JsonObject e = elevator(n(t, "elevator_id"));
            list.add(obj("id", n(t, "id"), "elevator_id", n(e, "id"), "elevator_name", s(e, "name"), "address", s(e, "address"),
                    "latitude", s(e, "latitude"), "longitude", s(e, "longitude"), "start_date", s(t, "start_date"),
                    "healthy_state", s(e, "healthy_state"), "healthy_state_name", name(n(e, "healthy_state")),
                    "plan_type", n(t, "plan_type"), "plan_type_name", name(n(t, "plan_type")), "type_id", n(t, "type_id"),
                    "type_name", name(n(t, "type_id")), "status", n(t, "status"), "sign_time", t.get("sign_time")));
        }
        return ok("成功", obj("list", list, "total", list.size()));
    }

    private JsonObject sign(Req q) {
        JsonObject t = task(q), e = elevator(n(t, "elevator_id"));
        if (q.p.containsKey("qr_code")) {
            if (!q.s("qr_code").equals(s(e, "qr_code"))) throw refuse("二维码与任务的电梯不符");
        } else if (q.s("longitude").isEmpty() || q.s("latitude").isEmpty()) {
            throw refuse("缺少签到位置");
        }
        t.addProperty("sign_time", String.valueOf(System.currentTimeMillis() / 1000));
        return ok("签到成功", obj("task_id", n(t, "id"), "sign_time", s(t, "sign_time")));
    }

    private JsonObject taskInfo(Req q) {
        JsonObject t = task(q), e = elevator(n(t, "elevator_id")), u = find("users", n(t, "user_id"));
                JsonObject d = obj("id", n(t, "id"), "type_id", n(t, "type_id"), "his_id", s(t, "his_id"), "elevator_id", n(e, "id"),
                "elevator_name", s(e, "name"), "elevator_address", s(e, "address"), "start_date", n(t, "start_date"),
                "next_maintain_time", s(e, "start_date"), "qr_code", s(e, "qr_code"), "memo", s(t, "memo"), "is_delete", 0,
                "user_id", n(u, "id"), "user_name", s(u, "name"), "org_name", s(e, "maintain_unit_name"), "phone", s(u, "phone"),
                "inspect_object", items(q.base, t.getAsJsonArray("inspect_object"), ""), "healthy_score", n(e, "score"),
                "is_sign", t.has("sign_time") ? 1 : 0, "sign_time", t.get("sign_time"));
        for (String k : List.of("last_maintain_time", "last_inspect_time", "next_inspect_time")) d.addProperty(k, s(e, k));
        return ok("成功", d);
    }

    private JsonObject taskReport(Req q) {
        JsonObject t = task(q);
        JsonElement sent;
        try {
            sent = JsonParser.parseReader(new JsonReader(new StringReader(q.s("inspect_object"))));
        } catch (RuntimeException ex) {
            throw refuse("维保项目格式错误");
        }
        Map<Long, JsonObject> byId = new HashMap<>();
        collect(sent, byId);
        merge(t.getAsJsonArray("inspect_object"), byId);
        finish(q, t);
        return ok("提交成功", null);
    }

    private JsonObject alertReport(Req q) {
        JsonObject t = task(q);
        t.addProperty("memo", q.s("memo"));
        t.addProperty("images", q.s("images"));
        finish(q, t);
        return ok("提交成功", null);
    }

    private void collect(JsonElement sent, Map<Long, JsonObject> byId) {
        if (sent.isJsonArray()) for (JsonElement x : sent.getAsJsonArray()) collect(x, byId);
        if (!sent.isJsonObject()) return;
        JsonObject o = sent.getAsJsonObject();
        if (o.has("id")) byId.put(n(o, "id"), o);
        if (o.has("children")) collect(o.get("children"), byId);
    }

    private void merge(JsonArray items, Map<Long, JsonObject> byId) {
        for (JsonElement x : items) {
            JsonObject it = x.getAsJsonObject(), sent = byId.get(n(it, "id"));
            if (sent != null) for (String k : List.of("result", "memo", "images")) if (sent.has(k)) it.add(k, sent.get(k));
            if (it.has("children")) merge(it.getAsJsonArray("children"), byId);
        }
    }

    /** Sets the task's state and writes its work-history record (one per task, rewritten by a later report). */
    private void finish(Req q, JsonObject t) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject e = elevator(n(t, "elevator_id"));
        t.addProperty("status", q.p.containsKey("state") ? q.n("state") : DONE);
        JsonObject h = find("work_his", n(t, "his_id"));
        if (h == null) {
            h = obj("id", nextId("work_his"));
            db.getAsJsonArray("work_his").add(h);
            t.addProperty("his_id", s(h, "id"));
        }
        long start = t.has("sign_time") ? n(t, "sign_time") : now;
        for (String k : List.of("elevator_id", "user_id", "plan_type", "type_id")) h.addProperty(k, n(t, k));
        h.addProperty("task_id", n(t, "id"));
        h.addProperty("healthy_state", n(e, "healthy_state"));
        h.addProperty("maintain_start_time", start);
        h.addProperty("maintain_end_time", now);
        h.addProperty("memo", s(t, "memo"));
        h.addProperty("images", s(t, "images"));
        h.add("inspect_object", t.get("inspect_object").deepCopy());
        if (n(t, "plan_type") == MAINTENANCE) e.addProperty("last_maintain_time", String.valueOf(now));
    }

    private JsonObject workHisList(Req q) {
        long eid = q.n("elevator_id");
        List<JsonObject> his = new ArrayList<>();
        for (JsonObject h : all("work_his"))
            if (eid != 0 ? n(h, "elevator_id") == eid : n(h, "user_id") == n(q.user, "id")) his.add(h);
        his.sort(Comparator.comparingLong(h -> -n(h, "maintain_start_time")));
        JsonArray list = new JsonArray();
        for (JsonObject h : his) list.add(hisRow(q.base, h));
        return ok("成功", obj("list", list, "total", list.size()));
    }

    private JsonObject workHisInfo(Req q) {
        JsonObject h = find("work_his", q.n("id"));
        if (h == null) throw refuse("记录不存在");
        JsonObject d = hisRow(q.base, h);
        d.add("inspect_object", items(q.base, h.getAsJsonArray("inspect_object"), ""));
        return ok("成功", d);
    }

    private JsonObject hisRow(String base, JsonObject h) {
        JsonObject e = elevator(n(h, "elevator_id")), u = find("users", n(h, "user_id"));
        long state = n(h, "healthy_state");
        return obj("id", n(h, "id"), "task_id", n(h, "task_id"), "elevator_id", n(e, "id"), "user_id", n(h, "user_id"),
                "user_name", u == null ? "" : s(u, "name"), "phone", u == null ? "" : s(u, "phone"), "memo", s(h, "memo"),
                "maintain_start_time", n(h, "maintain_start_time"), "maintain_end_time", n(h, "maintain_end_time"),
                "maintain_time", n(h, "maintain_end_time") - n(h, "maintain_start_time"),
                "elevator_name", s(e, "name"), "elevator_address", s(e, "address"), "plan_type", n(h, "plan_type"),
                "plan_type_name", name(n(h, "plan_type")), "type_id", n(h, "type_id"), "type_name", name(n(h, "type_id")),
                "healthy_state", state, "healthy_state_name", name(state),
                "images_url", urls(base, s(h, "images")));
    }

    /** Inspection items as the app reads them: each with pname, images_url[] and (only where it has them) children of the same shape. */
    private JsonArray items(String base, JsonArray src, String pname) {
        JsonArray out = new JsonArray();
        for (JsonElement x : src) {
            JsonObject it = x.getAsJsonObject().deepCopy();
            it.addProperty("pname", pname);
            it.add("images_url", urls(base, s(it, "images")));
            if (it.has("children")) it.add("children", items(base, it.getAsJsonArray("children"), s(it, "name")));
            out.add(it);
        }
        return out;
    }

    // ---- alarm conversations and the intercom ----

    private JsonObject alertList(Req q) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : all("conversations")) if (n(c, "user_id") == n(q.user, "id")) mine.add(c);
        mine.sort(Comparator.comparingLong(c -> -n(c, "time")));
        int start = (int) Math.min(Math.max(q.n("start"), 0), mine.size());
        int end = q.p.containsKey("count") ? (int) Math.min(start + Math.max(q.n("count"), 0), mine.size()) : mine.size();
        JsonArray list = new JsonArray();
        for (JsonObject c : mine.subList(start, end))
            list.add(obj("id", n(c, "id"), "elevator_id", n(c, "elevator_id"), "elevator_name", s(elevator(n(c, "elevator_id")), "name"),
                    "time", n(c, "time"), "images_url", urls(q.base, s(c, "images")), "is_connect", n(c, "is_connect"), "is_read", n(c, "is_read")));
        return ok("成功", obj("list", list, "total", mine.size()));
    }

    private JsonObject conversation(Req q) {
        JsonObject c = find("conversations", q.n("conversation_id"));
        if (c == null || n(c, "user_id") != n(q.user, "id")) throw refuse("会话不存在");
        return c;
    }

    private JsonObject conversationInfo(Req q) {
        JsonObject c = conversation(q), e = elevator(n(c, "elevator_id"));
        c.addProperty("is_read", 1);
        return ok("成功", obj("id", n(c, "id"), "elevator_id", n(e, "id"), "elevator_name", s(e, "name"), "type", n(c, "type"),
                "type_name", name(n(c, "type")), "memo", s(c, "memo"), "originator", s(c, "originator"), "time", n(c, "time"),
                "images_url", urls(q.base, s(c, "images")), "is_connect", n(c, "is_connect"), "start_time", n(c, "start_time"),
                "end_time", n(c, "end_time"), "connect_time", n(c, "end_time") - n(c, "start_time"),
                "latitude", s(e, "latitude"), "longitude", s(e, "longitude"), "is_confirm", n(c, "is_confirm"), "is_read", 1));
    }

    private JsonObject conversationEdit(Req q) {
        JsonObject c = conversation(q);
        c.addProperty("type", q.n("type"));
        c.addProperty("memo", q.s("memo"));
        c.addProperty("is_confirm", 1);
        return ok("保存成功", null);
    }

    private JsonObject conversationImages(Req q) {
        JsonObject c = conversation(q);
        String md5 = q.s("images");
        if (!md5Names.containsKey(md5)) throw refuse("图片不存在");
        c.addProperty("images", s(c, "images").isEmpty() ? md5 : s(c, "images") + "," + md5);
        return ok("上传成功", null);
    }

    /** Opens the elevator's room (one per elevator) and a new conversation of the calling user. */
    private JsonObject clientRoom(Req q) {
        JsonObject e = elevator(q.n("elevator_id"));
        int room = rooms.computeIfAbsent(n(e, "id"), k -> 800001 + rooms.size());
        JsonObject c = obj("id", nextId("conversations"), "user_id", n(q.user, "id"), "elevator_id", n(e, "id"),
                "originator", s(q.user, "name"), "time", System.currentTimeMillis() / 1000, "type", 0, "memo", "", "is_connect", 0,
                "start_time", 0, "end_time", 0, "is_read", 1, "is_confirm", 0, "images", "");
        db.getAsJsonArray("conversations").add(c);
        return ok("成功", obj("room_id", room, "conversation_id", n(c, "id")));
    }

    /** The room token as the app's helper makes it: base64url(uid:room:app) "." hex HmacSHA256 of the same text. */
    private JsonObject rtcToken(Req q) {
        int room = (int) q.n("room_id");
        if (!rooms.containsValue(room)) throw refuse("房间不存在");
        byte[] payload = (q.s("user_id") + ":" + room + ":" + q.s("app_id")).getBytes(UTF_8);
        byte[] mac;
        try {
            Mac m = Mac.getInstance("HmacSHA256");
            m.init(new SecretKeySpec(s(db, "rtc_key").getBytes(UTF_8), "HmacSHA256"));
            mac = m.doFinal(payload);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
        return ok("成功", obj("token", Base64.getUrlEncoder().withoutPadding().encodeToString(payload) + "." + hex(mac)));
    }

    // ---- helpers ----

    private JsonObject elevator(long id) {
        JsonObject e = find("elevators", id);
        if (e == null) throw refuse("电梯不存在");
        return e;
    }

    private JsonObject task(Req q) {
        JsonObject t = find("tasks", q.n("task_id"));
        if (t == null || n(t, "user_id") != n(q.user, "id")) throw refuse("任务不存在");
        return t;
    }

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : all("users")) if (s(u, "phone").equals(phone)) return u;
        return null;
    }

    private List<JsonObject> all(String coll) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(coll)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String coll, long id) {
        for (JsonObject o : all(coll)) if (n(o, "id") == id) return o;
        return null;
    }

    private long nextId(String coll) {
        long max = 0;
        for (JsonObject o : all(coll)) max = Math.max(max, n(o, "id"));
        return max + 1;
    }

    private String name(long code) {
        return s(db.getAsJsonObject("names"), String.valueOf(code));
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long n(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : new BigDecimal(v).longValue();
    }

    private void addFile(String name, byte[] bytes) {
        files.put(name, bytes);
        md5Names.put(hex(digest("MD5", bytes)), name);
    }

    /** A served file's URL on this server; the key is a file name or an uploaded file's MD5 ("" if unknown). */
    private String url(String base, String key) {
        String name = md5Names.getOrDefault(key, key);
        return files.containsKey(name) ? base + "/files/" + name : "";
    }

    private JsonArray urls(String base, String keys) {
        JsonArray out = new JsonArray();
        for (String k : keys.split(",")) if (!url(base, k.trim()).isEmpty()) out.add(url(base, k.trim()));
        return out;
    }

    private String md5Of(String key) {
        if (md5Names.containsKey(key)) return key;
        return files.containsKey(key) ? hex(digest("MD5", files.get(key))) : "";
    }

    private static byte[] digest(String algorithm, byte[] b) {
        try {
            return MessageDigest.getInstance(algorithm).digest(b);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        return HexFormat.of().formatHex(b);
    }

    /** A small one-colour PNG for a seeded image, its colour taken from the name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, name.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static Refused refuse(String msg) {
        return new Refused(1, msg);
    }

    private JsonObject ok(String msg, JsonElement data) {
        return env(0, msg, data);
    }

    private static JsonObject env(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return o;
    }

    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement j ? j.deepCopy() : gson.toJsonTree(kv[i + 1]));
        return o;
    }
}
