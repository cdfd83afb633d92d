/*
 * Keeps every table as a JSON array inside one object parsed from data.json in the given
 * directory, and the shown methods only change that object in memory without writing it back.
 * Tables are created empty the first time t() names them, and lookups compare values as
 * trimmed-free strings, so an id passed as 5 or "5" finds the same row. Like, collect, share and
 * read counts are the stored base count plus matching rows in the acts table, and a user's gold
 * balance is the income rows (flag 1) minus all other score rows. The view methods turn rows into
 * the App's bean shapes and leave {base} in links for the server to replace with its own address.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * 后台替身（backend stand-in）的内存状态：启动时由 data.json 播种，之后各接口的操作都改这里。
 * 表都是 JsonArray，行是 JsonObject；另有把行转成 App 各 bean 字段的视图方法。
 */
class Store {
    final File dir;
    final JsonObject db;
    /** 上传的文件，按 /upload/<名字> 提供 */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** 手机号 -> 最近一次发出的验证码 */
    final Map<String, String> sms = new HashMap<>();

    Store(File dir) throws IOException {
        this.dir = dir;
        String json = new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8);
        db = JsonParser.parseString(json).getAsJsonObject();
    }

    // ---------- 通用 ----------

    static JsonObject ok(String msg, Object info) {
        return o("result", 200, "message", msg, "info", info);
    }

    static JsonObject fail(int code, String msg) {
        return o("result", code, "message", msg, "info", null);
    }

    /** 可由 App 显示的失败 */
    static StubServer.Fail err(String msg) {
        return new StubServer.Fail(400, msg);
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static void put(JsonObject j, String k, Object v) {
        if (v == null) j.add(k, JsonNull.INSTANCE);
        else if (v instanceof JsonElement) j.add(k, (JsonElement) v);
        else if (v instanceof Number) j.add(k, new JsonPrimitive((Number) v));
        else if (v instanceof Boolean) j.add(k, new JsonPrimitive((Boolean) v));
        else if (v instanceof String) j.add(k, new JsonPrimitive((String) v));
        else j.add(k, new Gson().toJsonTree(v));
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() || str(j, k).isEmpty() ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) if (src.has(k)) j.add(k, src.get(k));
        return j;
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(e);
        return a;
    }

    /** 按 page（从 1 开始）和 pageSize（默认 10）取一页 */
    static <T> List<T> page(List<T> list, StubServer.Req r) {
        int size = Math.max(1, r.i("pageSize", 10));
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(list.size(), (page - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---------- 表 ----------

    JsonArray t(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t(table)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject find(String table, String key, Object val) {
        for (JsonElement e : t(table)) {
            JsonObject j = e.getAsJsonObject();
            if (str(j, key).equals(String.valueOf(val))) return j;
        }
        return null;
    }

    void remove(String table, Predicate<JsonObject> p) {
        JsonArray a = t(table);
        for (int i = a.size() - 1; i >= 0; i--) if (p.test(a.get(i).getAsJsonObject())) a.remove(i);
    }

    int nextId(String table, String key, int min) {
        int max = min;
        for (JsonElement e : t(table)) max = Math.max(max, num(e.getAsJsonObject(), key));
        return max + 1;
    }

    static <T> List<T> sorted(List<T> list, Comparator<T> c) {
        Collections.sort(list, c);
        return list;
    }

    static Comparator<JsonObject> desc(String key) {
        return (a, b) -> str(b, key).compareTo(str(a, key));
    }

    static Comparator<JsonObject> descNum(String key) {
        return (a, b) -> Double.compare(dbl(b, key), dbl(a, key));
    }

    // ---------- 用户 ----------

    JsonObject userOpt(StubServer.Req r) {
        String id = r.s("appuserId");
        return id.isEmpty() ? null : find("users", "appuserId", id);
    }

    /** 需要登录的操作取当前用户 */
    JsonObject user(StubServer.Req r) {
        JsonObject u = userOpt(r);
        if (u == null) throw new StubServer.Fail(401, "请先登录");
        return u;
    }

    int uid(StubServer.Req r) {
        JsonObject u = userOpt(r);
        return u == null ? 0 : num(u, "appuserId");
    }

    boolean follows(int who, int whom) {
        for (JsonElement e : t("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (num(f, "appuserId") == who && num(f, "attentionId") == whom) return true;
        }
        return false;
    }

    int fans(int id) {
        return where("follows", f -> num(f, "attentionId") == id).size();
    }

    /** User bean */
    JsonObject userView(JsonObject u) {
        int id = num(u, "appuserId");
        int[] s = score(id);
        return o("appuserId", id, "nickName", str(u, "nickName"), "headIcon", str(u, "headIcon"),
                "mood", str(u, "mood"), "phone", str(u, "phone"),
                "QQ", u.has("qqAuth") ? "已绑定" : "未绑定", "weixin", u.has("wxAuth") ? "已绑定" : "未绑定",
                "alias", "user_" + id, "score", s[0] - s[1], "level", Math.min(10, 1 + s[0] / 100),
                "fsNum", fans(id), "isVip", num(u, "isVip"), "isTalent", num(u, "isTalent"));
    }

    /** Follower bean：viewer 为当前用户 ID（0 为未登录） */
    JsonObject follower(JsonObject u, int viewer) {
        int id = num(u, "appuserId");
        return o("appuserId", id, "nickname", str(u, "nickName"), "photo", str(u, "headIcon"),
                "mood", str(u, "mood"), "fsNum", fans(id), "attentionState", follows(viewer, id) ? 1 : 0);
    }

    // ---------- 金币 ----------

    /** {总收入, 总支出} */
    int[] score(int uid) {
        int get = 0, use = 0;
        for (JsonObject s : where("scores", s -> num(s, "appuserId") == uid)) {
            if (num(s, "flag") == 1) get += num(s, "score");
            else use += num(s, "score");
        }
        return new int[]{get, use};
    }

    void addScore(int uid, int score, String desc, int signState) {
        t("scores").add(o("appuserId", uid, "date", now().substring(0, 16), "score", Math.abs(score),
                "flag", score >= 0 ? 1 : 2, "desc", desc, "signState", signState));
    }

    /** 扣金币，不足时失败 */
    void spend(int uid, int score, String desc) {
        int[] s = score(uid);
        if (s[0] - s[1] < score) throw err("金币不足，当前剩余" + (s[0] - s[1]) + "金币");
        addScore(uid, -score, desc, 0);
    }

    // ---------- 行为记录（点赞、收藏、阅读、分享……） ----------

    boolean has(String kind, int uid, int dataId) {
        return uid != 0 && !where("acts", a -> str(a, "kind").equals(kind) && num(a, "appuserId") == uid
                && num(a, "dataId") == dataId).isEmpty();
    }

    int count(String kind, int dataId) {
        return where("acts", a -> str(a, "kind").equals(kind) && num(a, "dataId") == dataId).size();
    }

    void act(String kind, int uid, int dataId) {
        t("acts").add(o("kind", kind, "appuserId", uid, "dataId", dataId, "datetime", now()));
    }

    void unact(String kind, int uid, int dataId) {
        remove("acts", a -> str(a, "kind").equals(kind) && num(a, "appuserId") == uid && num(a, "dataId") == dataId);
    }

    // ---------- 文章与文件 ----------

    JsonObject article(StubServer.Req r, String key) {
        JsonObject a = find("articles", "contentId", r.s(key));
        if (a == null) throw new StubServer.Fail(404, "内容不存在或已删除");
        return a;
    }

    /** NewsBean */
    JsonObject news(JsonObject a, int viewer) {
        int id = num(a, "contentId");
        JsonObject n = copy(a, "contentId", "articleType", "clickCount", "datetime", "displayType", "outType",
                "picsrc", "positionState", "summary", "title");
        JsonObject author = find("users", "appuserId", str(a, "authorId"));
        put(n, "likeCount", num(a, "likeCount") + count("like", id));
        put(n, "collectCount", num(a, "collectCount") + count("collect", id));
        put(n, "shareCount", num(a, "shareCount") + count("share", id));
        put(n, "commentCount", where("comments", c -> num(c, "dataId") == id).size());
        put(n, "hateCount", 0);
        put(n, "linkUrl", a.has("linkUrl") ? str(a, "linkUrl") : "{base}/page/news_" + id + ".html");
        put(n, "shareUrl", "{base}/page/news_" + id + ".html");
        put(n, "ly", author == null ? "" : str(author, "nickName"));
        put(n, "author", author == null ? null : follower(author, viewer));
        boolean commented = viewer != 0 && !where("comments", c -> num(c, "dataId") == id && num(c, "appuserId") == viewer).isEmpty();
        put(n, "userState", o("likeState", has("like", viewer, id) ? 1 : 0, "collectState", has("collect", viewer, id) ? 1 : 0,
                "readState", has("read", viewer, id) ? 1 : 0, "commentState", commented ? 1 : 0,
                "attentionState", author != null && follows(viewer, num(author, "appuserId")) ? 1 : 0,
                "shareState", has("share", viewer, id) ? 1 : 0));
        return n;
    }

    JsonArray newsList(List<JsonObject> rows, int viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(news(row, viewer));
        return a;
    }

    /** 新闻列表：按时间倒序 */
    List<JsonObject> articles(Predicate<JsonObject> p) {
        return sorted(where("articles", p), desc("datetime"));
    }

    JsonObject file(StubServer.Req r) {
        JsonObject f = find("files", "fileId", r.s("fileId"));
        if (f == null) throw new StubServer.Fail(404, "文件不存在或已删除");
        return f;
    }

    /** MediaBean */
    JsonObject media(JsonObject f, int viewer) {
        int id = num(f, "fileId");
        JsonObject m = copy(f, "fileId", "title", "desc", "fileName", "fileUrl", "fileSize", "fileType", "wenkuType",
                "snapshotUrl", "createTime", "clickNum", "price", "isFree", "isVip", "checkState", "width", "height", "card");
        int type = num(f, "fileType");
        put(m, "type", 0); // 列表行类型：文件列表的适配器只有普通行（0）
        put(m, "wenkuLink", "{base}/page/file_" + id + ".html");
        put(m, "videoLink", "{base}/page/file_" + id + ".html");
        put(m, "buyNum", num(f, "buyNum") + where("orders", o -> num(o, "fileId") == id && num(o, "orderFlag") == 1).size());
        // 服务入口的字段（ServiceBean）也一并给出
        put(m, "showicon", type == 4 ? "{base}/img/grey.png" : str(f, "snapshotUrl").isEmpty() ? str(f, "fileUrl") : str(f, "snapshotUrl"));
        JsonObject u = find("users", "appuserId", str(f, "appuserId"));
        put(m, "user", u == null ? null : follower(u, viewer));
        return m;
    }

    JsonArray mediaList(List<JsonObject> rows, int viewer) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(media(row, viewer));
        return a;
    }

    /** 能否查看/下载：免费、自己上传或已付款 */
    boolean canScan(JsonObject f, int uid) {
        int id = num(f, "fileId");
        return num(f, "isFree") == 1 || dbl(f, "price") <= 0 || (uid != 0 && num(f, "appuserId") == uid)
                || !where("orders", o -> num(o, "appuserId") == uid && num(o, "fileId") == id && num(o, "orderFlag") == 1).isEmpty();
    }

    /** 按日期分组（HistoryBean：date + list） */
    static JsonArray byDate(List<JsonObject> rows, String dateKey, java.util.function.Function<JsonObject, JsonObject> view) {
        JsonArray out = new JsonArray();
        JsonObject cur = null;
        for (JsonObject row : rows) {
            String d = str(row, dateKey);
            d = d.length() >= 10 ? d.substring(0, 10) : d;
            if (cur == null || !str(cur, "date").equals(d)) {
                cur = o("date", d, "list", new JsonArray());
                out.add(cur);
            }
            cur.getAsJsonArray("list").add(view.apply(row));
        }
        return out;
    }

    // ---------- 网页、天气、测试新闻 ----------

    /** /page/news_<id>.html、file_<id>、live_<id>、test_<linkid>、option_<id>，其余查 data.json 的 pages */
    String page(String path) {
        String key = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        String id = key.substring(key.indexOf('_') + 1);
        JsonObject row = null;
        String title = "", body = "";
        if (key.startsWith("news_") && (row = find("articles", "contentId", id)) != null) {
            JsonObject author = find("users", "appuserId", str(row, "authorId"));
            title = str(row, "title");
            body = "<p class='m'>" + (author == null ? "" : str(author, "nickName")) + " " + str(row, "datetime") + "</p>"
                    + (str(row, "picsrc").isEmpty() ? "" : "<img src='" + str(row, "picsrc").split(";")[0] + "'>")
                    + paras(str(row, "content").isEmpty() ? str(row, "summary") : str(row, "content"));
        } else if (key.startsWith("file_") && (row = find("files", "fileId", id)) != null) {
            title = str(row, "title");
            body = "<p class='m'>" + str(row, "createTime") + "</p>" + paras(str(row, "desc") + "\n" + str(row, "content"));
        } else if (key.startsWith("live_") && (row = find("lives", "liveId", id)) != null) {
            title = str(row, "title");
            body = paras(str(row, "desc"));
        } else if (key.startsWith("test_") && (row = find("testNews", "linkid", id)) != null) {
            title = str(row, "title");
            body = paras(str(row, "content"));
        } else if (key.startsWith("option_") && (row = find("voteOptions", "optionId", id)) != null) {
            title = str(row, "bianhao") + "号 " + str(row, "name");
            body = "<img src='" + str(row, "photo") + "'>" + paras(str(row, "desc"));
        } else if (db.getAsJsonObject("pages").has(key)) {
            JsonObject p = db.getAsJsonObject("pages").getAsJsonObject(key);
            title = str(p, "title");
            body = paras(str(p, "content"));
        } else {
            title = "页面不存在";
        }
        return html(title, body);
    }

    static String paras(String text) {
        StringBuilder sb = new StringBuilder();
        for (String p : text.split("\n")) if (!p.trim().isEmpty()) sb.append("<p>").append(p.trim()).append("</p>");
        return sb.toString();
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width,initial-scale=1'>"
                + "<title>" + title + "</title><style>body{font-family:sans-serif;padding:12px;line-height:1.7}"
                + "img{width:100%}.m{color:#999;font-size:13px}</style></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    /** 天气接口（百度 telematics v3 的格式），日期从今天起算 */
    JsonObject weather() {
        JsonObject w = db.getAsJsonObject("weather");
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        JsonArray days = new JsonArray();
        Calendar c = Calendar.getInstance();
        for (JsonElement e : w.getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject();
            String date = week[c.get(Calendar.DAY_OF_WEEK) - 1];
            if (days.size() == 0) date += " " + new SimpleDateFormat("MM月dd日").format(c.getTime()) + " (实时：" + num(w, "now") + "℃)";
            days.add(o("date", date, "dayPictureUrl", str(d, "icon"), "nightPictureUrl", str(d, "icon"),
                    "weather", str(d, "weather"), "wind", str(d, "wind"), "temperature", str(d, "temperature")));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return o("error", 0, "status", "success", "date", today(),
                "results", arr(Collections.singletonList(o("currentCity", str(w, "city"), "pm25", str(w, "pm25"), "weather_data", days))));
    }

    /** 测试新闻接口 newslist.php：专题列表、新闻分页、推送状态修改、新闻正文（返回 HTML） */
    Object testNews(StubServer.Req r) {
        if (!r.s("get_topic").isEmpty()) return o("code", 0, "msg", "success", "data", t("testTopics"));
        if (!r.s("linkid").isEmpty()) {
            JsonObject n = find("testNews", "linkid", r.s("linkid"));
            if (n == null) return o("code", 1, "msg", "新闻不存在", "data", null);
            if (!r.s("chinaNews").isEmpty()) return html(str(n, "title"), paras(str(n, "content")));
            put(n, "push_status", r.i("push_status", 0));
            return o("code", 0, "msg", "操作成功", "data", null);
        }
        int status = r.i("push_status", 0);
        String tid = r.s("tid"), focus = r.s("focusid");
        List<JsonObject> rows = sorted(where("testNews", n -> num(n, "push_status") == status
                && (tid.isEmpty() || str(n, "tid").equals(tid)) && (focus.isEmpty() || str(n, "focusid").equals(focus))), desc("datetime"));
        int size = Math.max(1, r.i("pagesize", 10)), pageNo = Math.max(1, r.i("pageno", 1));
        List<JsonObject> pg = rows.subList(Math.min(rows.size(), (pageNo - 1) * size), Math.min(rows.size(), pageNo * size));
        JsonArray data = new JsonArray();
        for (JsonObject n : pg) {
            JsonObject b = copy(n, "focusid", "linkid", "title", "source", "datetime", "push_status");
            put(b, "link", "{base}/page/test_" + str(n, "linkid") + ".html");
            data.add(b);
        }
        return o("code", 0, "msg", "success", "data", data);
    }
}
