package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import backend.StubServer.Req;

import static backend.Store.*;

/**
 * 后台替身（backend stand-in）的接口：直播与礼物、电视广播、服务频道、文库与版权文件、课程。
 * 方法名即接口路径的最后一段，返回值为 NetBean 的 info（或用 Store.ok 给出整个外壳）。
 */
public class MoreApi {
    private final Store s;

    MoreApi(Store s) {
        this.s = s;
    }

    // ---------- 直播 ----------

    private JsonObject live(Req r, String key) {
        JsonObject l = s.find("lives", "liveId", r.s(key));
        if (l == null) throw new StubServer.Fail(404, "直播不存在");
        return l;
    }

    /** LiveBean 列表 */
    public Object achieveLiveList(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject l : page(s.where("lives", l -> true), r)) {
            JsonObject b = copy(l, "liveId", "title", "snapshotUrl", "videoUrl", "readNum", "status", "isGift");
            String page = "{base}/page/live_" + str(l, "liveId") + ".html";
            put(b, "linkUrl", page);
            put(b, "contentUrl", page);
            put(b, "shareUrl", page);
            put(b, "type", 0);
            out.add(b);
        }
        return out;
    }

    /** 观看人数加一 */
    public Object readLive(Req r) {
        JsonObject l = live(r, "dataId");
        put(l, "readNum", num(l, "readNum") + 1);
        return null;
    }

    /** LiveCommentBean 列表，新的在前：actId 2 评论，6 送礼 */
    public Object achieveLiveChatList(Req r) {
        int id = num(live(r, "liveId"), "liveId");
        JsonArray out = new JsonArray();
        for (JsonObject c : page(sorted(s.where("liveChats", c -> num(c, "liveId") == id), desc("datetime")), r)) {
            JsonObject u = s.find("users", "appuserId", str(c, "appuserId"));
            JsonObject g = s.find("gifts", "giftId", str(c, "giftId"));
            out.add(o("actId", num(c, "actId"), "content", str(c, "content"), "datetime", str(c, "datetime"),
                    "appuser", o("nickname", u == null ? "已注销用户" : str(u, "nickName"), "headIcon", u == null ? "{base}/img/grey.png" : str(u, "headIcon")),
                    "gift", g == null ? null : o("title", str(g, "title"), "picsrc", str(g, "piscrc"), "count", num(c, "count"))));
        }
        return out;
    }

    /** PictureLiveBean 列表（图文直播），新的在前 */
    public Object achievePictureLiveList(Req r) {
        int id = num(live(r, "liveId"), "liveId");
        JsonArray out = new JsonArray();
        for (JsonObject p : page(sorted(s.where("pictureLives", p -> num(p, "liveId") == id), desc("datetime")), r)) {
            out.add(o("content", str(p, "content"), "datetime", str(p, "datetime"), "picsrc", str(p, "picsrc"), "type", 0));
        }
        return out;
    }

    public Object commentLive(Req r) {
        JsonObject u = s.user(r);
        JsonObject l = live(r, "liveId");
        if (r.s("content").isEmpty()) throw err("评论内容不能为空");
        if (num(l, "status") == 0) throw err("直播还未开始");
        s.t("liveChats").add(o("liveId", num(l, "liveId"), "appuserId", num(u, "appuserId"), "actId", 2,
                "content", r.s("content"), "datetime", now()));
        return ok("评论成功", null);
    }

    /** GiftResultBean */
    public Object achieveGiftList(Req r) {
        return o("list", s.t("gifts"));
    }

    /** 打赏：扣 score × num 金币，聊天区出现送礼记录 */
    public Object giftLive(Req r) {
        JsonObject u = s.user(r);
        JsonObject l = live(r, "liveId");
        JsonObject g = s.find("gifts", "giftId", r.s("giftId"));
        if (g == null) throw err("礼物不存在");
        if (num(l, "isGift") != 1) throw err("该直播不支持打赏");
        int n = Math.max(1, r.i("num", 1));
        s.spend(num(u, "appuserId"), num(g, "score") * n, "直播打赏" + str(g, "title"));
        s.t("liveChats").add(o("liveId", num(l, "liveId"), "appuserId", num(u, "appuserId"), "actId", 6,
                "content", "送出了" + str(g, "title"), "giftId", num(g, "giftId"), "count", n, "datetime", now()));
        return ok("打赏成功", null);
    }

    // ---------- 电视与广播 ----------

    /** TVBean 列表：flag 1 电视，2 广播 */
    public Object achieveTVList(Req r) {
        int flag = r.i("flag", 1);
        JsonArray out = new JsonArray();
        for (JsonObject t : page(s.where("tvs", t -> num(t, "flag") == flag), r))
            out.add(copy(t, "tvId", "title", "picsrc", "linkUrl", "desc"));
        return out;
    }

    /** TvCommentBean 列表，新的在前 */
    public Object achieveTvCommentList(Req r) {
        int id = r.i("tvId", 0);
        if (s.find("tvs", "tvId", id) == null) throw new StubServer.Fail(404, "节目不存在");
        JsonArray out = new JsonArray();
        for (JsonObject c : page(sorted(s.where("tvComments", c -> num(c, "tvId") == id), desc("datetime")), r)) {
            JsonObject u = s.find("users", "appuserId", str(c, "appuserId"));
            out.add(o("content", str(c, "content"), "datetime", str(c, "datetime"),
                    "appuser", o("nickname", u == null ? "已注销用户" : str(u, "nickName"), "headIcon", u == null ? "{base}/img/grey.png" : str(u, "headIcon"))));
        }
        return out;
    }

    public Object commentTv(Req r) {
        JsonObject u = s.user(r);
        if (s.find("tvs", "tvId", r.s("tvId")) == null) throw new StubServer.Fail(404, "节目不存在");
        if (r.s("content").isEmpty()) throw err("评论内容不能为空");
        s.t("tvComments").add(o("tvId", r.i("tvId", 0), "appuserId", num(u, "appuserId"), "content", r.s("content"), "datetime", now()));
        return ok("评论成功", null);
    }

    // ---------- 服务 ----------

    /** InterestBean 列表：分组与其中的服务（ServiceBean） */
    public Object achieveServiceChannelList(Req r) {
        return s.t("services");
    }

    // ---------- 文库与版权文件 ----------

    /** 文库文件（MediaBean），tagId 为文库分类 */
    public Object achieveWenkuResourceList(Req r) {
        int tag = r.i("tagId", 0);
        return s.mediaList(page(sorted(s.where("files", f -> num(f, "fileType") == 4 && (tag == 0 || num(f, "tagId") == tag)), desc("createTime")), r), s.uid(r));
    }

    /** 文库文件按上传时间排序（字段兼容 ServiceBean 与 MediaBean） */
    public Object achieveWenkuResourceListByOrder(Req r) {
        return s.mediaList(page(sorted(s.where("files", f -> num(f, "fileType") == 4), desc("createTime")), r), s.uid(r));
    }

    /** MediaState：收藏状态与能否查看下载 */
    public Object achieveAppuserFileState(Req r) {
        JsonObject f = s.file(r);
        int uid = s.uid(r);
        return o("collectState", s.has("collectFile", uid, num(f, "fileId")) ? 1 : 0, "scanState", s.canScan(f, uid) ? 1 : 0);
    }

    /** 浏览量加一 */
    public Object scanFile(Req r) {
        JsonObject f = s.file(r);
        put(f, "clickNum", num(f, "clickNum") + 1);
        return null;
    }

    /** state 1 收藏，2 取消 */
    public Object collectFile(Req r) {
        int uid = num(s.user(r), "appuserId");
        int id = num(s.file(r), "fileId");
        boolean had = s.has("collectFile", uid, id);
        if (r.s("state").equals("2")) {
            if (!had) throw err("您还没有收藏");
            s.unact("collectFile", uid, id);
            return ok("已取消收藏", null);
        }
        if (had) throw err("您已经收藏过了");
        s.act("collectFile", uid, id);
        return ok("收藏成功", null);
    }

    public Object shareFile(Req r) {
        s.act("shareFile", s.uid(r), num(s.file(r), "fileId"));
        return ok("分享成功", null);
    }

    /** 下载前检查是否已购买或免费 */
    public Object downFile(Req r) {
        JsonObject f = s.file(r);
        int uid = num(s.user(r), "appuserId");
        if (!s.canScan(f, uid)) throw err("请先购买该资源");
        s.act("download", uid, num(f, "fileId"));
        return ok("开始下载", null);
    }

    /** 已确权的文件：flag 为文件类型（1 图片，3 视频，4 文本） */
    public Object achieveCopyrightList(Req r) {
        int flag = r.i("flag", 1);
        return s.mediaList(page(sorted(s.where("files", f -> num(f, "fileType") == flag && num(f, "checkState") == 3), desc("createTime")), r), s.uid(r));
    }

    /** 我上传的确权文件 */
    public Object achieveMyCopyrightFileList(Req r) {
        int uid = num(s.user(r), "appuserId");
        return s.mediaList(page(sorted(s.where("files", f -> num(f, "appuserId") == uid), desc("createTime")), r), uid);
    }

    /** CopyrightType 列表 */
    public Object getCopyrightTag(Req r) {
        return s.t("copyrightTags");
    }

    // ---------- 课程 ----------

    /** LessonBean 列表：每个课程分类一项（tagName + 该类视频），tagId 为 0 时取全部分类，按分类分页 */
    public Object achieveLearningVideoList(Req r) {
        int tag = r.i("tagId", 0), uid = s.uid(r);
        JsonArray out = new JsonArray();
        for (JsonObject t : page(s.where("lessonTags", t -> tag == 0 || num(t, "tagId") == tag), r)) {
            int id = num(t, "tagId");
            List<JsonObject> videos = sorted(s.where("files", f -> num(f, "fileType") == 3 && num(f, "tagId") == id), desc("createTime"));
            out.add(o("tagName", str(t, "tagName"), "type", 0, "list", s.mediaList(videos, uid)));
        }
        return out;
    }

    /** 同一分类的其他课程视频 */
    public Object achieveRelevantVideoList(Req r) {
        JsonObject f = s.file(r);
        int id = num(f, "fileId"), tag = num(f, "tagId");
        return s.mediaList(page(sorted(s.where("files", x -> num(x, "fileType") == 3 && num(x, "tagId") == tag
                && num(x, "fileId") != id), desc("createTime")), r), s.uid(r));
    }
}
