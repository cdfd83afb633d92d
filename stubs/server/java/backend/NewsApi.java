package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import backend.StubServer.Req;

import static backend.Store.*;

/**
 * 后台替身（backend stand-in）的接口：频道与新闻、文章页操作、关注、历史与收藏、搜索、论坛、投票。
 * 方法名即接口路径的最后一段，返回值为 NetBean 的 info（或用 Store.ok 给出整个外壳）。
 */
public class NewsApi {
    private final Store s;

    NewsApi(Store s) {
        this.s = s;
    }

    // ---------- 频道 ----------

    private static JsonObject channel(JsonObject c) {
        return copy(c, "channelId", "channelType", "title", "description", "showicon");
    }

    /** [NewsType{显示的频道}, NewsType{隐藏的频道}]，按设备保存的顺序 */
    public Object achieveChannelSort(Req r) {
        JsonObject saved = s.find("channelOrders", "device", r.s("deviceUniqueCode"));
        JsonArray shown = new JsonArray(), hidden = new JsonArray();
        Set<String> done = new LinkedHashSet<>();
        if (saved != null) {
            for (int g = 0; g < 2; g++) {
                for (JsonElement id : saved.getAsJsonArray(g == 0 ? "shown" : "hidden")) {
                    JsonObject c = s.find("channels", "channelId", id.getAsString());
                    if (c != null && done.add(id.getAsString())) (g == 0 ? shown : hidden).add(channel(c));
                }
            }
        }
        for (JsonElement e : s.t("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (done.add(str(c, "channelId"))) (num(c, "hidden") == 1 ? hidden : shown).add(channel(c));
        }
        return arr(java.util.Arrays.asList(o("list", shown), o("list", hidden)));
    }

    /** channels：App 的 [NewsType, NewsType] 的 JSON */
    public Object sortChannel(Req r) {
        if (r.s("deviceUniqueCode").isEmpty()) throw err("设备标识无效");
        JsonArray[] ids = {new JsonArray(), new JsonArray()};
        try {
            JsonArray groups = JsonParser.parseString(r.s("channels")).getAsJsonArray();
            for (int g = 0; g < 2; g++) {
                for (JsonElement c : groups.get(g).getAsJsonObject().getAsJsonArray("list"))
                    ids[g].add(num(c.getAsJsonObject(), "channelId"));
            }
        } catch (RuntimeException e) {
            throw err("栏目数据有误");
        }
        if (ids[0].size() == 0) throw err("至少保留一个栏目");
        s.remove("channelOrders", x -> str(x, "device").equals(r.s("deviceUniqueCode")));
        s.t("channelOrders").add(o("device", r.s("deviceUniqueCode"), "shown", ids[0], "hidden", ids[1]));
        return ok("修改成功", null);
    }

    /** 普通新闻：不含论坛帖子和点播视频 */
    private static boolean isNews(JsonObject a) {
        return num(a, "lyId") == 0 && num(a, "videoFlag") == 0;
    }

    /** NewsNet：第一页带轮播 top，list 为一页新闻；推荐频道（channelType 1，也是不带 channelId 时的频道）取全部新闻 */
    public Object achieveChannelData(Req r) {
        JsonObject c = r.s("channelId").isEmpty() ? s.find("channels", "channelType", 1) : s.find("channels", "channelId", r.s("channelId"));
        if (c == null) throw new StubServer.Fail(404, "栏目不存在");
        int cid = num(c, "channelId");
        boolean all = num(c, "channelType") == 1;
        List<JsonObject> rows = s.articles(a -> isNews(a) && (all || num(a, "channelId") == cid));
        List<JsonObject> top = new ArrayList<>();
        if (r.i("page", 1) <= 1) for (JsonObject a : rows) if (num(a, "top") == 1) top.add(a);
        int uid = s.uid(r);
        return o("top", s.newsList(top, uid), "list", s.newsList(page(rows, r), uid));
    }

    /** NotifyBean 列表：公告 */
    public Object achieveAdList(Req r) {
        return s.t("ads");
    }

    /** MarketBean：同城商圈频道及其新闻一页 */
    public Object achieveMarketlInfo(Req r) {
        JsonObject c = s.find("channels", "channelId", str(s.db, "market"));
        int cid = num(c, "channelId");
        return o("channel", channel(c), "list", s.newsList(page(s.articles(a -> isNews(a) && num(a, "channelId") == cid), r), s.uid(r)));
    }

    /** 点播视频：flag 1 今日渠县，2 渠县新闻 */
    public Object achieveVideoOnDemand(Req r) {
        int flag = r.i("flag", 1);
        return s.newsList(page(s.articles(a -> num(a, "videoFlag") == flag), r), s.uid(r));
    }

    // ---------- 文章页 ----------

    /** NewsBean：带当前用户的点赞、收藏、关注状态 */
    public Object achieveAppuserNewsInfo(Req r) {
        return s.news(s.article(r, "dataId"), s.uid(r));
    }

    /** 阅读：点击数加一，登录用户记入阅读历史，第一次读某篇得 1 金币 */
    public Object readArticle(Req r) {
        JsonObject a = s.article(r, "dataId");
        put(a, "clickCount", num(a, "clickCount") + 1);
        int uid = s.uid(r), id = num(a, "contentId");
        if (uid != 0) {
            if (!s.has("read", uid, id)) s.addScore(uid, 1, "阅读文章", 0);
            s.unact("read", uid, id);
            s.act("read", uid, id);
        }
        return null;
    }

    /** CommentBean 列表，新的在前 */
    public Object achieveArticleCommentList(Req r) {
        int id = num(s.article(r, "dataId"), "contentId");
        JsonArray out = new JsonArray();
        for (JsonObject c : page(sorted(s.where("comments", c -> num(c, "dataId") == id), desc("datetime").thenComparing(descNum("commentId"))), r)) {
            JsonObject u = s.find("users", "appuserId", str(c, "appuserId"));
            out.add(o("appuserId", num(c, "appuserId"), "nickname", u == null ? "已注销用户" : str(u, "nickName"),
                    "headIcon", u == null ? "{base}/img/grey.png" : str(u, "headIcon"), "content", str(c, "content"),
                    "datetime", str(c, "datetime"), "type", 0));
        }
        return out;
    }

    public Object commentArticle(Req r) {
        JsonObject u = s.user(r);
        JsonObject a = s.article(r, "dataId");
        if (r.s("content").isEmpty()) throw err("评论内容不能为空");
        if (r.s("content").length() > 500) throw err("评论不能超过500字");
        s.t("comments").add(o("commentId", s.nextId("comments", "commentId", 0), "dataId", num(a, "contentId"),
                "appuserId", num(u, "appuserId"), "content", r.s("content"), "datetime", now()));
        put(a, "replyTime", now());
        return ok("评论成功", null);
    }

    /** state 1 做，2 撤销；重复操作给出提示 */
    private Object toggle(Req r, String kind, String doneMsg, String undoneMsg, String twiceMsg, String notYetMsg) {
        int uid = num(s.user(r), "appuserId");
        int id = num(s.article(r, "dataId"), "contentId");
        boolean had = s.has(kind, uid, id);
        if (r.s("state").equals("2")) {
            if (!had) throw err(notYetMsg);
            s.unact(kind, uid, id);
            return ok(undoneMsg, null);
        }
        if (had) throw err(twiceMsg);
        s.act(kind, uid, id);
        return ok(doneMsg, null);
    }

    public Object likeArticle(Req r) {
        return toggle(r, "like", "点赞成功", "已取消点赞", "您已经点过赞了", "您还没有点赞");
    }

    public Object collectArticle(Req r) {
        return toggle(r, "collect", "收藏成功", "已取消收藏", "您已经收藏过了", "您还没有收藏");
    }

    /** 分享：文章分享数加一，第一次分享某篇得 2 金币；直播的分享（dataId 为 liveId）只记一次 */
    public Object shareArticle(Req r) {
        int uid = s.uid(r), id = r.i("dataId", 0);
        if (s.find("articles", "contentId", id) == null && s.find("lives", "liveId", id) == null)
            throw new StubServer.Fail(404, "内容不存在或已删除");
        if (uid != 0 && !s.has("share", uid, id)) s.addScore(uid, 2, "分享文章", 0);
        s.act("share", uid, id);
        return ok("分享成功", null);
    }

    public Object deleteMyRelease(Req r) {
        int uid = num(s.user(r), "appuserId");
        JsonObject a = s.article(r, "dataId");
        if (num(a, "authorId") != uid) throw err("只能删除自己发布的内容");
        s.remove("articles", x -> x == a);
        return ok("删除成功", null);
    }

    // ---------- 关注 ----------

    private Object follow(Req r, String targetKey, String state) {
        int uid = num(s.user(r), "appuserId");
        JsonObject t = s.find("users", "appuserId", r.s(targetKey));
        if (t == null || r.s(targetKey).isEmpty()) throw err("该用户不存在");
        int tid = num(t, "appuserId");
        if (tid == uid) throw err("不能关注自己");
        boolean had = s.follows(uid, tid);
        if (state.equals("2")) {
            if (!had) throw err("您还没有关注TA");
            s.remove("follows", f -> num(f, "appuserId") == uid && num(f, "attentionId") == tid);
            return ok("已取消关注", null);
        }
        if (had) throw err("您已经关注过TA了");
        s.t("follows").add(o("appuserId", uid, "attentionId", tid, "datetime", now()));
        return ok("关注成功", null);
    }

    /** state 1 关注，2 取消 */
    public Object attentionAppuser(Req r) {
        return follow(r, "attentionId", r.s("state"));
    }

    /** 关注文件的上传者：flag 1 关注，2 取消，userId 为对方 */
    public Object focusPublic(Req r) {
        return follow(r, "userId", r.s("flag"));
    }

    private JsonArray followers(List<JsonObject> follows, String key, int viewer, Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject f : page(sorted(follows, desc("datetime")), r)) {
            JsonObject u = s.find("users", "appuserId", str(f, key));
            if (u != null) out.add(s.follower(u, viewer));
        }
        return out;
    }

    /** 我关注的人 */
    public Object achieveMyAttentionList(Req r) {
        int uid = num(s.user(r), "appuserId");
        return followers(s.where("follows", f -> num(f, "appuserId") == uid), "attentionId", uid, r);
    }

    /** 我的粉丝 */
    public Object achieveAttentionMeList(Req r) {
        int uid = num(s.user(r), "appuserId");
        return followers(s.where("follows", f -> num(f, "attentionId") == uid), "appuserId", uid, r);
    }

    /** 推荐关注：媒体号，粉丝多的在前 */
    public Object achieveRecommendAttentionList(Req r) {
        int uid = s.uid(r);
        List<JsonObject> media = s.where("users", u -> num(u, "media") == 1 && num(u, "appuserId") != uid);
        media.sort((a, b) -> s.fans(num(b, "appuserId")) - s.fans(num(a, "appuserId")));
        JsonArray out = new JsonArray();
        for (JsonObject u : page(media, r)) out.add(s.follower(u, uid));
        return out;
    }

    /** FollowResultBean：博主信息、关注状态和按日期分组的文章一页 */
    public Object achieveTheAttentionInfo(Req r) {
        JsonObject t = s.find("users", "appuserId", r.s("attentionId"));
        if (t == null || r.s("attentionId").isEmpty()) throw err("该用户不存在");
        int uid = s.uid(r), tid = num(t, "appuserId");
        List<JsonObject> rows = page(s.articles(a -> num(a, "authorId") == tid), r);
        return o("user", s.follower(t, uid), "attentionState", s.follows(uid, tid) ? 1 : 0,
                "dateList", byDate(rows, "datetime", a -> s.news(a, uid)));
    }

    /** 关注的人发布的文章；未登录时为空 */
    public Object achieveAttentionNewsList(Req r) {
        int uid = s.uid(r);
        return s.newsList(page(s.articles(a -> s.follows(uid, num(a, "authorId"))), r), uid);
    }

    // ---------- 历史与收藏 ----------

    private List<JsonObject> acts(int uid, String kind) {
        return sorted(s.where("acts", a -> num(a, "appuserId") == uid && str(a, "kind").equals(kind)), desc("datetime"));
    }

    /** HistoryBean 列表：阅读记录按日期分组 */
    public Object achieveMyReadList(Req r) {
        int uid = num(s.user(r), "appuserId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : page(acts(uid, "read"), r)) if (s.find("articles", "contentId", str(a, "dataId")) != null) rows.add(a);
        return byDate(rows, "datetime", a -> {
            JsonObject n = s.news(s.find("articles", "contentId", str(a, "dataId")), uid);
            put(n, "readId", num(a, "dataId"));
            return n;
        });
    }

    public Object emptyReadRecord(Req r) {
        int uid = num(s.user(r), "appuserId");
        s.remove("acts", a -> num(a, "appuserId") == uid && str(a, "kind").equals("read"));
        return ok("清除成功", null);
    }

    /** 收藏：flag 2 为文件（MediaBean），否则为文章（NewsBean） */
    public Object achieveMyCollectList(Req r) {
        int uid = num(s.user(r), "appuserId");
        boolean files = r.s("flag").equals("2");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : acts(uid, files ? "collectFile" : "collect")) {
            JsonObject row = files ? s.find("files", "fileId", str(a, "dataId")) : s.find("articles", "contentId", str(a, "dataId"));
            if (row != null) rows.add(row);
        }
        rows = page(rows, r);
        return files ? s.mediaList(rows, uid) : s.newsList(rows, uid);
    }

    // ---------- 搜索 ----------

    /** SearchBean：本人的搜索记录和热门（flag 2 为文库文件，否则为新闻） */
    public Object achieveSearchRecord(Req r) {
        int uid = s.uid(r);
        String flag = r.s("flag").isEmpty() ? "1" : r.s("flag");
        Set<String> titles = new LinkedHashSet<>();
        for (JsonObject h : sorted(s.where("searches", h -> num(h, "appuserId") == uid && uid != 0 && str(h, "flag").equals(flag)), desc("datetime")))
            if (titles.size() < 10) titles.add(str(h, "title"));
        JsonArray history = new JsonArray();
        for (String t : titles) history.add(o("title", t));
        JsonArray hot = flag.equals("2")
                ? s.mediaList(limit(sorted(s.where("files", f -> num(f, "fileType") == 4), descNum("clickNum")), 5), uid)
                : s.newsList(limit(sorted(s.where("articles", NewsApi::isNews), descNum("clickCount")), 5), uid);
        return o("history", history, "hot", hot);
    }

    private static <T> List<T> limit(List<T> l, int n) {
        return l.subList(0, Math.min(n, l.size()));
    }

    public Object emptySearchRecord(Req r) {
        int uid = num(s.user(r), "appuserId");
        String flag = r.s("flag").isEmpty() ? "1" : r.s("flag");
        s.remove("searches", h -> num(h, "appuserId") == uid && str(h, "flag").equals(flag));
        return ok("清除成功", null);
    }

    /** 搜索：flag 2 搜文库文档（可带 tagId），否则搜新闻与帖子；第一页时记入搜索记录 */
    public Object achieveSearchData(Req r) {
        String key = r.s("title");
        if (key.isEmpty()) throw err("请输入搜索内容");
        int uid = s.uid(r);
        String flag = r.s("flag").isEmpty() ? "1" : r.s("flag");
        if (uid != 0 && r.i("page", 1) <= 1)
            s.t("searches").add(o("appuserId", uid, "flag", flag, "title", key, "datetime", now()));
        if (flag.equals("2")) {
            int tag = r.i("tagId", 0);
            return s.mediaList(page(sorted(s.where("files", f -> num(f, "fileType") == 4 && (tag == 0 || num(f, "tagId") == tag)
                    && (str(f, "title").contains(key) || str(f, "desc").contains(key))), desc("createTime")), r), uid);
        }
        return s.newsList(page(s.articles(a -> str(a, "title").contains(key) || str(a, "summary").contains(key)), r), uid);
    }

    // ---------- 论坛 ----------

    /** ForumMenuBean 列表，num 为版块帖子数 */
    public Object achieveForumSectionList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.t("forumSections")) {
            JsonObject sec = e.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement i : sec.getAsJsonArray("list")) {
                JsonObject it = copy(i.getAsJsonObject(), "lyId", "title", "showicon");
                int ly = num(it, "lyId");
                put(it, "num", s.where("articles", a -> num(a, "lyId") == ly).size());
                items.add(it);
            }
            out.add(o("name", str(sec, "name"), "list", items, "select", false));
        }
        return out;
    }

    /** 帖子：flag 1 最新发布，2 最后回复，3 精华热帖；lyId 限定版块 */
    public Object achieveForumPostList(Req r) {
        int ly = r.i("lyId", 0), flag = r.i("flag", 1);
        List<JsonObject> rows = s.where("articles", a -> num(a, "lyId") > 0 && (ly == 0 || num(a, "lyId") == ly));
        if (flag == 2) rows.sort((a, b) -> last(b).compareTo(last(a)));
        else if (flag == 3) rows.sort((a, b) -> hot(b) - hot(a));
        else rows.sort(desc("datetime"));
        return s.newsList(page(rows, r), s.uid(r));
    }

    private static String last(JsonObject a) {
        return str(a, "replyTime").isEmpty() ? str(a, "datetime") : str(a, "replyTime");
    }

    private int hot(JsonObject a) {
        int id = num(a, "contentId");
        return num(a, "clickCount") + 5 * s.where("comments", c -> num(c, "dataId") == id).size() + 3 * s.count("like", id);
    }

    /** 发帖：title、content、lyId 和若干图片（multipart） */
    public Object releaseNews(Req r) {
        JsonObject u = s.user(r);
        if (r.s("title").isEmpty()) throw err("请输入标题");
        if (r.s("content").isEmpty()) throw err("请输入内容");
        int ly = r.i("lyId", 0);
        boolean known = false;
        for (JsonElement e : s.t("forumSections"))
            for (JsonElement i : e.getAsJsonObject().getAsJsonArray("list"))
                known |= num(i.getAsJsonObject(), "lyId") == ly;
        if (!known) throw err("请选择版块");
        int id = s.nextId("articles", "contentId", 0);
        StringBuilder pics = new StringBuilder();
        int n = 0;
        for (byte[] b : r.files.values()) {
            String name = "post_" + id + "_" + (n++) + ".png";
            s.uploads.put(name, b);
            pics.append(pics.length() == 0 ? "" : ";").append("{base}/upload/").append(name);
        }
        String summary = r.s("content").length() > 40 ? r.s("content").substring(0, 40) : r.s("content");
        s.t("articles").add(o("contentId", id, "lyId", ly, "title", r.s("title"), "summary", summary, "content", r.s("content"),
                "picsrc", pics.toString(), "displayType", n == 0 ? 4 : n < 3 ? 2 : 6, "outType", 1, "articleType", 1,
                "datetime", now().substring(0, 16), "authorId", num(u, "appuserId"), "clickCount", 0));
        return ok("发布成功", null);
    }

    /** 我发布的帖子 */
    public Object achieveMyRelease(Req r) {
        int uid = num(s.user(r), "appuserId");
        return s.newsList(page(s.articles(a -> num(a, "authorId") == uid), r), uid);
    }

    // ---------- 投票 ----------

    private JsonObject vote(Req r) {
        JsonObject v = s.find("votes", "contentId", r.s("contentId"));
        if (v == null) throw new StubServer.Fail(404, "投票活动不存在");
        return v;
    }

    private static int voteState(JsonObject v) {
        String d = today();
        return d.compareTo(str(v, "start")) < 0 ? 1 : d.compareTo(str(v, "end")) > 0 ? 3 : 2;
    }

    private int votes(int optionId) {
        JsonObject op = s.find("voteOptions", "optionId", optionId);
        return num(op, "num") + s.where("ballots", b -> num(b, "optionId") == optionId).size();
    }

    /** VoteInfoBean：flag 1 按编号，2 按票数；keyword 按编号或名字搜；optionList 分页 */
    public Object achieveVoteInfo(Req r) {
        JsonObject v = vote(r);
        int cid = num(v, "contentId");
        String key = r.s("keyword");
        List<JsonObject> ops = s.where("voteOptions", op -> num(op, "contentId") == cid);
        int total = 0;
        for (JsonObject op : ops) total += votes(num(op, "optionId"));
        int bm = ops.size();
        ops.removeIf(op -> !key.isEmpty() && !str(op, "name").contains(key) && !str(op, "bianhao").equals(key));
        if (r.s("flag").equals("2")) ops.sort((a, b) -> votes(num(b, "optionId")) - votes(num(a, "optionId")));
        else ops.sort((a, b) -> str(a, "bianhao").compareTo(str(b, "bianhao")));
        JsonArray list = new JsonArray();
        for (JsonObject op : page(ops, r)) {
            JsonObject item = copy(op, "optionId", "bianhao", "name", "photo");
            put(item, "num", votes(num(op, "optionId")));
            put(item, "descUrl", "{base}/page/option_" + str(op, "optionId") + ".html");
            list.add(item);
        }
        JsonObject a = s.find("articles", "contentId", cid);
        return o("contentId", cid, "totalNum", total, "bmNum", bm, "fwNum", a == null ? 0 : num(a, "clickCount"),
                "rule", "{base}/page/" + str(v, "rule") + ".html", "voteState", voteState(v), "haibao", str(v, "haibao"),
                "optionList", list);
    }

    /** 每人每天每个活动投一票；回答外壳另带 num（本次增加的票数） */
    public Object voteForOption(Req r) {
        int uid = num(s.user(r), "appuserId");
        JsonObject v = vote(r);
        int cid = num(v, "contentId");
        JsonObject op = s.find("voteOptions", "optionId", r.s("optionId"));
        if (op == null || num(op, "contentId") != cid) throw err("投票对象不存在");
        int state = voteState(v);
        if (state == 1) throw err("投票暂未开始");
        if (state == 3) throw err("投票已结束");
        String d = today();
        if (!s.where("ballots", b -> num(b, "appuserId") == uid && num(b, "contentId") == cid && str(b, "date").equals(d)).isEmpty())
            throw err("今天已经投过票了，明天再来吧");
        s.t("ballots").add(o("appuserId", uid, "contentId", cid, "optionId", num(op, "optionId"), "date", d));
        JsonObject res = ok("投票成功", null);
        put(res, "num", 1);
        return res;
    }
}
