package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Random;

import backend.StubServer.Req;

import static backend.Store.*;

/**
 * 后台替身（backend stand-in）的接口：启动、账号、金币签到、优惠券与订单。
 * 方法名即接口路径的最后一段，返回值为 NetBean 的 info（或用 Store.ok 给出整个外壳）。
 */
public class AccountApi {
    private final Store s;
    private final Random random = new Random();

    AccountApi(Store s) {
        this.s = s;
    }

    // ---------- 启动 ----------

    /** SystemBean：服务器当前时间（毫秒） */
    public Object achieveApplicationTime(Req r) {
        return o("appTime", System.currentTimeMillis(), "appToken", "", "appVersion", str(s.db.getAsJsonObject("app"), "apkVersion"));
    }

    /** InitPicInfo */
    public Object achieveStartImageInfo(Req r) {
        return s.db.getAsJsonObject("startImage");
    }

    /** 记录一次打开：arg1 设备码，arg2 平台，arg3 版本，arg4 是否首次（未读隐私协议） */
    public Object openAPP(Req r) {
        s.t("opens").add(o("appuserId", r.s("appuserId"), "device", r.s("arg1"), "platform", r.s("arg2"),
                "version", r.s("arg3"), "first", r.s("arg4"), "datetime", now()));
        return null;
    }

    /** AppBean */
    public Object getApkVersion(Req r) {
        return s.db.getAsJsonObject("app");
    }

    // ---------- 账号 ----------

    /** 生成验证码，像短信网关一样打印在控制台 */
    public Object achieveSMSCode(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1[3-9]\\d{9}")) throw err("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        s.sms.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private void checkCode(Req r) {
        String code = s.sms.get(r.s("phone"));
        if (r.s("smsCode").isEmpty()) throw err("请输入验证码");
        if (code == null || !code.equals(r.s("smsCode"))) throw err("验证码错误");
        s.sms.remove(r.s("phone"));
    }

    /** 注册：passWord 为 App 算好的 MD5 */
    public Object regiWithText(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1[3-9]\\d{9}")) throw err("手机号格式不正确");
        if (s.find("users", "phone", phone) != null) throw err("该手机号已注册");
        if (r.s("passWord").isEmpty()) throw err("请输入密码");
        checkCode(r);
        JsonObject u = newUser(r.s("nickName").isEmpty() ? "用户" + phone.substring(7) : r.s("nickName"), "{base}/img/grey.png");
        put(u, "phone", phone);
        put(u, "passWord", r.s("passWord").toLowerCase());
        return ok("注册成功", s.userView(u));
    }

    private JsonObject newUser(String nick, String icon) {
        int id = s.nextId("users", "appuserId", 0);
        JsonObject u = o("appuserId", id, "nickName", nick, "headIcon", icon, "mood", "", "phone", "",
                "isVip", 0, "isTalent", 0, "regiDate", today());
        s.t("users").add(u);
        s.addScore(id, 100, "注册奖励", 0);
        return u;
    }

    public Object loginByPhone(Req r) {
        JsonObject u = s.find("users", "phone", r.s("phone"));
        if (u == null || r.s("phone").isEmpty()) throw err("该手机号未注册");
        if (!str(u, "passWord").equalsIgnoreCase(r.s("passWord"))) throw err("密码错误");
        return ok("登录成功", s.userView(u));
    }

    /** QQ（thirdType 1）或微信（2）登录，第一次登录时建号 */
    public Object thirdPartyLogin(Req r) {
        String key = r.s("thirdType").equals("1") ? "qqAuth" : "wxAuth";
        if (r.s("thirdAuth").isEmpty()) throw err("授权信息无效");
        JsonObject u = s.find("users", key, r.s("thirdAuth"));
        if (u == null) {
            u = newUser(r.s("nickName").isEmpty() ? "渠县网友" : r.s("nickName"),
                    r.s("photo").isEmpty() ? "{base}/img/grey.png" : r.s("photo"));
            put(u, key, r.s("thirdAuth"));
        }
        return ok("登录成功", s.userView(u));
    }

    /** 找回密码：passWord 为明文 */
    public Object retrievePassword(Req r) {
        JsonObject u = s.find("users", "phone", r.s("phone"));
        if (u == null || r.s("phone").isEmpty()) throw err("该手机号未注册");
        if (r.s("passWord").isEmpty()) throw err("请输入新密码");
        checkCode(r);
        put(u, "passWord", md5(r.s("passWord")));
        return ok("密码已重置", null);
    }

    /** 修改密码：arg1 原密码，arg2 新密码，均为明文 */
    public Object updatePassword(Req r) {
        JsonObject u = s.user(r);
        if (!str(u, "passWord").equalsIgnoreCase(md5(r.s("arg1")))) throw err("原密码错误");
        if (r.s("arg2").isEmpty()) throw err("请输入新密码");
        put(u, "passWord", md5(r.s("arg2")));
        return ok("修改成功", null);
    }

    /** 头像：multipart 上传的第一个文件 */
    public Object updatePersonalHeadIcon(Req r) {
        JsonObject u = s.user(r);
        if (r.files.isEmpty()) throw err("请选择图片");
        String name = "icon_" + num(u, "appuserId") + "_" + System.currentTimeMillis() + ".png";
        s.uploads.put(name, r.files.values().iterator().next());
        put(u, "headIcon", "{base}/upload/" + name);
        return ok("修改成功", s.userView(u));
    }

    public Object updatePersonalMood(Req r) {
        JsonObject u = s.user(r);
        if (r.s("mood").length() > 30) throw err("个性签名不能超过30个字");
        put(u, "mood", r.s("mood"));
        return ok("修改成功", s.userView(u));
    }

    public Object updatePersonalNickName(Req r) {
        JsonObject u = s.user(r);
        if (r.s("nickName").isEmpty()) throw err("昵称不能为空");
        put(u, "nickName", r.s("nickName"));
        return ok("修改成功", s.userView(u));
    }

    /** 绑定手机：验证码正确后换号并设置密码（明文） */
    public Object updatePersonalPhone(Req r) {
        JsonObject u = s.user(r);
        JsonObject other = s.find("users", "phone", r.s("phone"));
        if (other != null && other != u) throw err("该手机号已绑定其他账号");
        if (!r.s("phone").matches("1[3-9]\\d{9}")) throw err("手机号格式不正确");
        checkCode(r);
        put(u, "phone", r.s("phone"));
        if (!r.s("passWord").isEmpty()) put(u, "passWord", md5(r.s("passWord")));
        return ok("绑定成功", s.userView(u));
    }

    /** 绑定 QQ（thirdType 1）或微信（2） */
    public Object updatePersonalThirdInfo(Req r) {
        JsonObject u = s.user(r);
        String key = r.s("thirdType").equals("1") ? "qqAuth" : "wxAuth";
        JsonObject other = s.find("users", key, r.s("thirdAuth"));
        if (other != null && other != u) throw err("该账号已绑定其他用户");
        put(u, key, r.s("thirdAuth"));
        return ok("绑定成功", s.userView(u));
    }

    /** 注销：删掉用户和他的记录 */
    public Object cancelUser(Req r) {
        JsonObject u = s.user(r);
        int id = num(u, "appuserId");
        s.remove("users", x -> x == u);
        s.remove("follows", f -> num(f, "appuserId") == id || num(f, "attentionId") == id);
        s.remove("acts", a -> num(a, "appuserId") == id);
        s.remove("coupons", c -> num(c, "appuserId") == id);
        s.remove("orders", c -> num(c, "appuserId") == id);
        return ok("注销成功", null);
    }

    /** UserInfoBean：注销前展示的账号数据 */
    public Object achieveUserData(Req r) {
        JsonObject u = s.user(r);
        int id = num(u, "appuserId");
        return o("collectNum", s.where("acts", a -> num(a, "appuserId") == id && str(a, "kind").startsWith("collect")).size(),
                "fsNum", s.fans(id), "gzNum", s.where("follows", f -> num(f, "appuserId") == id).size(),
                "likeNum", s.where("acts", a -> num(a, "appuserId") == id && str(a, "kind").equals("like")).size(),
                "readNum", s.where("acts", a -> num(a, "appuserId") == id && str(a, "kind").equals("read")).size(),
                "days", ChronoUnit.DAYS.between(LocalDate.parse(str(u, "regiDate")), LocalDate.now()),
                "regiDate", str(u, "regiDate"));
    }

    /** User：我的页面刷新金币、等级、粉丝数 */
    public Object achieveUserState(Req r) {
        return s.userView(s.user(r));
    }

    public Object feedBack(Req r) {
        if (r.s("content").isEmpty()) throw err("请输入反馈内容");
        s.t("feedbacks").add(o("appuserId", r.s("appuserId"), "content", r.s("content"), "phone", r.s("phone"),
                "images", r.files.size(), "datetime", now()));
        return ok("反馈已提交，感谢您的建议", null);
    }

    /** 媒体认证：bodyName、bodyCode、bodyType 与证件正反面两张图，提交后待审核 */
    public Object mediaAuthentication(Req r) {
        JsonObject u = s.user(r);
        int id = num(u, "appuserId");
        if (r.s("bodyName").isEmpty() || r.s("bodyCode").isEmpty()) throw err("请填写认证信息");
        if (r.files.size() < 2) throw err("请上传证件正反面照片");
        if (!s.where("auths", a -> num(a, "appuserId") == id).isEmpty()) throw err("认证申请已提交，请等待审核");
        s.t("auths").add(o("appuserId", id, "bodyName", r.s("bodyName"), "bodyCode", r.s("bodyCode"),
                "bodyType", r.s("bodyType"), "state", "审核中", "datetime", now()));
        return ok("提交成功，请等待审核", null);
    }

    // ---------- 金币与签到 ----------

    private JsonObject sign(int id, List<JsonObject> record) {
        int[] sc = s.score(id);
        JsonObject today = null;
        for (JsonObject x : s.where("scores", c -> num(c, "appuserId") == id && num(c, "signState") == 1))
            if (str(x, "date").startsWith(today())) today = x;
        return o("score", today == null ? 0 : num(today, "score"), "allScore", sc[0] - sc[1], "get", sc[0], "use", sc[1],
                "record", arr(record));
    }

    /** SignBean：余额、总收入、总支出，record 为最近的签到 */
    public Object achievePersonalScore(Req r) {
        int id = num(s.user(r), "appuserId");
        return sign(id, sorted(s.where("scores", c -> num(c, "appuserId") == id && num(c, "signState") == 1), desc("date")));
    }

    /** 每天一次，连续签到多得（5 起，每天加 1，最多 10） */
    public Object signInByDay(Req r) {
        int id = num(s.user(r), "appuserId");
        List<JsonObject> signs = sorted(s.where("scores", c -> num(c, "appuserId") == id && num(c, "signState") == 1), desc("date"));
        if (!signs.isEmpty() && str(signs.get(0), "date").startsWith(today())) throw err("今天已经签到过了");
        int days = 1;
        java.util.Calendar c = java.util.Calendar.getInstance();
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        for (JsonObject x : signs) {
            c.add(java.util.Calendar.DAY_OF_MONTH, -1);
            if (!str(x, "date").startsWith(f.format(c.getTime()))) break;
            days++;
        }
        int score = Math.min(10, 4 + days);
        s.addScore(id, score, "连续签到第" + days + "天", 1);
        return ok("签到成功，获得" + score + "金币", sign(id, signs));
    }

    /** SignBean，record 为金币流水一页 */
    public Object achieveScoreRecord(Req r) {
        int id = num(s.user(r), "appuserId");
        return sign(id, page(sorted(s.where("scores", c -> num(c, "appuserId") == id), desc("date")), r));
    }

    public Object inviteFriend(Req r) {
        s.addScore(num(s.user(r), "appuserId"), 10, "邀请好友", 0);
        return ok("邀请成功，获得10金币", null);
    }

    /** 用金币兑换优惠券：dataId 为可兑换券（ScoreBean）的 couponId */
    public Object exchangeCoupon(Req r) {
        int id = num(s.user(r), "appuserId");
        JsonObject tpl = s.find("couponTemplates", "couponId", r.s("dataId"));
        if (tpl == null) throw err("优惠券不存在");
        s.spend(id, num(tpl, "score"), "兑换" + str(tpl, "coupon") + "元优惠券");
        s.t("coupons").add(o("couponId", s.nextId("coupons", "couponId", 100), "appuserId", id, "coupon", dbl(tpl, "coupon"),
                "useCondition", str(tpl, "useCondition"), "state", 0));
        return ok("兑换成功", null);
    }

    /** Coupon 列表：state 0 可用，1 已使用 */
    public Object getCouponInfoByAppuser(Req r) {
        int id = num(s.user(r), "appuserId");
        JsonArray a = new JsonArray();
        for (JsonObject c : s.where("coupons", c -> num(c, "appuserId") == id))
            a.add(copy(c, "couponId", "coupon", "useCondition", "state"));
        return a;
    }

    // ---------- 订单（只生成待支付订单，支付不在这里） ----------

    private JsonObject order(int uid, int type, Object goods, double money) {
        JsonObject od = o("orderNumber", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + (100 + random.nextInt(900)),
                "appuserId", uid, "orderType", type, "datetime", now(), "orderFlag", 0, "goodsInfo", goods,
                "moneySum", Math.max(0, money), "coupon", "0", "payTime", "", "cancleTime", "");
        s.t("orders").add(od);
        return od;
    }

    private static JsonObject orderView(JsonObject od) {
        return copy(od, "orderType", "datetime", "orderNumber", "coupon", "orderFlag", "cancleTime", "goodsInfo", "payTime", "moneySum");
    }

    /** 购买文件：flag 1 时 dataId 为所用优惠券 */
    public Object getOrderId(Req r) {
        int id = num(s.user(r), "appuserId");
        JsonObject f = s.file(r);
        if (s.canScan(f, id)) throw err(num(f, "isFree") == 1 || dbl(f, "price") <= 0 ? "该资源免费，无需购买" : "您已购买过该资源");
        double money = dbl(f, "price");
        JsonObject coupon = null;
        if (r.s("flag").equals("1")) {
            coupon = s.find("coupons", "couponId", r.s("dataId"));
            if (coupon == null || num(coupon, "appuserId") != id || num(coupon, "state") != 0) throw err("优惠券无法使用");
            if (money < dbl(coupon, "useCondition")) throw err("未达到优惠券使用条件");
            money -= dbl(coupon, "coupon");
            put(coupon, "state", 1);
        }
        JsonObject od = order(id, 1, s.media(f, id), money);
        put(od, "fileId", num(f, "fileId"));
        if (coupon != null) {
            put(od, "coupon", str(coupon, "coupon"));
            put(od, "couponId", num(coupon, "couponId"));
        }
        return orderView(od);
    }

    /** 充值金币套餐的订单 */
    public Object getScoreOrderInfo(Req r) {
        int id = num(s.user(r), "appuserId");
        JsonObject p = s.find("vipPrices", "priceId", r.s("priceId"));
        if (p == null) throw err("套餐不存在");
        return orderView(order(id, 0, p, dbl(p, "price")));
    }

    /** VipPackageBean 列表 */
    public Object achieveScorePriceList(Req r) {
        return s.t("vipPrices");
    }

    /** 订单列表：flag 3 为金币套餐订单（orderType 0） */
    public Object achieveMyOrderList(Req r) {
        int id = num(s.user(r), "appuserId");
        JsonArray a = new JsonArray();
        for (JsonObject od : page(sorted(s.where("orders", od -> num(od, "appuserId") == id
                && (!r.s("flag").equals("3") || num(od, "orderType") == 0)), desc("datetime")), r))
            a.add(orderView(od));
        return a;
    }

    private JsonObject myOrder(Req r) {
        int id = num(s.user(r), "appuserId");
        JsonObject od = s.find("orders", "orderNumber", r.s("orderNumber"));
        if (od == null || num(od, "appuserId") != id) throw err("订单不存在");
        return od;
    }

    public Object cancelOrder(Req r) {
        JsonObject od = myOrder(r);
        if (num(od, "orderFlag") != 0) throw err("该订单不能取消");
        put(od, "orderFlag", 2);
        put(od, "cancleTime", now());
        JsonObject coupon = s.find("coupons", "couponId", str(od, "couponId"));
        if (coupon != null) put(coupon, "state", 0);
        return ok("订单已取消", null);
    }

    public Object deleteOrder(Req r) {
        JsonObject od = myOrder(r);
        if (num(od, "orderFlag") == 0) throw err("待支付订单请先取消");
        s.remove("orders", x -> x == od);
        return ok("删除成功", null);
    }
}
