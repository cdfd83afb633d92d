/*
 * Holds the app's request addresses as string constants: one base address, endpoint paths appended
 * to it, and a few full addresses for sharing, an icon and outside pages. Every field is public
 * static final and built only from literals, so each is a compile-time constant that Java inlines
 * into the classes that read it. After editing a value, every class that reads it must be
 * recompiled as well.
 */
package com.bradetro.quxian.utils;

/**
 * Has no instance state and no methods; it is used only through its static fields.
 */
public class UrlUtils {

      /**
       * Ends with a slash, so each endpoint below is written as a bare name and the concatenation
       * gives base path plus name. A name starting with a slash would produce a doubled slash.
       * Dropping the trailing slash here would fuse the last base segment with every name.
       */
      public static final String BASE = "https://news-app.example:8081/portal/frontAPI/";
      /**
       * Written out in full rather than built from BASE, so changing the host or port in BASE
       * leaves this address where it was. The two must be edited together to stay on the same
       * server.
       */
      public static final String icon = "https://news-app.example:8081/portal/plug-in-ui/project/download/img/logo.png";

    //分享下载地址
    public static final String shareLink = "http://share.example/app";

    /**
     * Each endpoint is BASE plus its server method name; this field, for example, equals BASE
     * followed by achieveStartImageInfo. None carries a query string, so any parameters travel in
     * the request itself.
     */
    public static final String achieveStartImageInfo = BASE + "achieveStartImageInfo";  //获取启动页图片
    public static final String regiWithText = BASE + "regiWithText";                    //注册
    public static final String loginByPhone = BASE + "loginByPhone";                    //登陆
    public static final String achieveChannelData = BASE + "achieveChannelData";        //获取首页频道信息
    public static final String achieveWenkuResourceList = BASE + "achieveWenkuResourceList";  //获取首页的频道数据
    public static final String signInByDay = BASE + "signInByDay";                      //签到
    public static final String updatePassword = BASE + "updatePassword";                //修改密码
    public static final String thirdPartyLogin = BASE + "thirdPartyLogin";              //第三方登陆
    public static final String achieveFindChannelList = BASE + "achieveFindChannelList"; //获取发现频道
    public static final String achieveSMSCode = BASE + "achieveSMSCode";                //获取验证码
    public static final String validateSMSCode = BASE + "validateSMSCode";              //验证验证码
    public static final String getApkVersion = BASE + "getApkVersion";                  //获取版本信息
    public static final String getCopyrightTag = BASE + "getCopyrightTag";              //获取确权的标签
    public static final String achieveSearchData = BASE + "achieveSearchData";          //搜索
    /**
     * Like most fields here, the field name matches the path segment exactly, so the server method
     * can be found by the field name. The exceptions are marked where they occur.
     */
    public static final String updatePersonalThirdInfo = BASE + "updatePersonalThirdInfo";
    public static final String getPriceList = BASE + "getPriceList";                    //获取价格列表
    /**
     * Field name and path differ: getVipOrderId holds the path getScoreOrderInfo, so searching for
     * the server method by the field name finds nothing. Renaming one does not change the other.
     */
    public static final String getVipOrderId = BASE + "getScoreOrderInfo";              //会员订阅 获取订单id
    /**
     * Likewise getVipRule holds the path achieveScorePriceList, which is a different endpoint from
     * getPriceList above.
     */
    public static final String getVipRule = BASE + "achieveScorePriceList";             //获取会员规则
    public static final String achieveAdList = BASE + "achieveAdList";                  //获取广告列表

    public static final String achieveAppuserFileState = BASE + "achieveAppuserFileState";  //获取用户文件状态

    public static final String readArticle = BASE + "readArticle";                      //阅读文章
    public static final String inviteFriend = BASE + "inviteFriend";                    //邀请好友
    public static final String collectArticle = BASE + "collectArticle";                //收藏
    public static final String shareArticle = BASE + "shareArticle";                    //分享文章
    /**
     * updatePersonalMood, updatePersonalHeadIcon and updatePersonalNickName are separate
     * endpoints, one for each profile field, as is updatePersonalPhone further down.
     */
    public static final String updatePersonalMood = BASE + "updatePersonalMood";        //修改个人心情
    public static final String updatePersonalHeadIcon = BASE + "updatePersonalHeadIcon";//上传头像
    public static final String releaseNews = BASE + "releaseNews";                      //发布动态
    public static final String achieveGiftList = BASE + "achieveGiftList";              //获取礼物list
    public static final String giftLive = BASE + "giftLive";                            //打赏主播礼物
    public static final String pay = BASE + "pay";                                      //支付
    public static final String uploadCopyrightFile = BASE + "uploadCopyrightFile";      //上传确权资源
    public static final String commentArticle = BASE + "commentArticle";                //评论
    public static final String retrievePassword = BASE + "retrievePassword";            //找回密码
    public static final String updatePersonalNickName = BASE + "updatePersonalNickName";//修改昵称
    public static final String mediaAuthentication = BASE + "mediaAuthentication";      //媒体认证

    //下载功能
    public static final String downFile = BASE + "downFile";                             //下载音视频

    /**
     * The live endpoints use BASE like every other endpoint; the shown code has no separate
     * address for live features.
     */
    public static final String readLive = BASE + "readLive";                            //观看直播
    public static final String attentionAppuser = BASE + "attentionAppuser";            //关注
    public static final String commentLive = BASE + "commentLive";                      //直播评论

    public static final String sortChannel = BASE + "sortChannel";                      //频道排序
    public static final String achieveChannelSort = BASE + "achieveChannelSort";        //获取频道排序
    public static final String achieveScoreRecord = BASE + "achieveScoreRecord";        //获取积分流水
    public static final String deleteSearchRecord = BASE + "deleteSearchRecord";        //删除单条搜索
    public static final String emptySearchRecord = BASE + "emptySearchRecord";          //清空搜索
    public static final String collectFile = BASE + "collectFile";                      //收藏文件
    public static final String scanFile = BASE + "scanFile";                            //浏览文件
    public static final String shareFile = BASE + "shareFile";                          //分享文件
    public static final String feedBack = BASE + "feedBack";                            //意见反馈
    public static final String focusPublic = BASE + "focusPublic";                      //关注公众号
    public static final String cancelUser = BASE + "cancelUser";                        //注销账号
    public static final String openAPP = BASE + "openAPP";                              //打开APP
    public static final String getOrderId = BASE + "getOrderId";                        //获取订单id
    public static final String getOrderMoney = BASE + "getOrderMoney";                  //获取订单金额
    public static final String exchangeCoupon = BASE + "exchangeCoupon";                //积分兑换优惠券
    public static final String commentTv = BASE + "commentTv";                          //回复评论
    public static final String updatePersonalPhone = BASE + "updatePersonalPhone";      //修改电话号码
    public static final String getCouponInfoByAppuser = BASE + "getCouponInfoByAppuser";//获取用户优惠券信息
    public static final String voteForOption = BASE + "voteForOption";                  //投票
    public static final String deleteOrder = BASE + "deleteOrder";                      //删除订单
    public static final String cancelOrder = BASE + "cancelOrder";                      //取消订单
    public static final String deleteMyRelease = BASE + "deleteMyRelease";              //删除我的发布
    public static final String emptyReadRecord = BASE + "emptyReadRecord";              //清空阅读记录
    public static final String likeArticle = BASE + "likeArticle";                      //文章的赞

    //以下为获取接口
    public static final String achieveCopyrightList = BASE + "achieveCopyrightList";    //获取确权列表
    /**
     * The block comment above groups fetch endpoints by position only; each value is still BASE
     * plus the name, built the same way as those above.
     */
    public static final String achieveSearchRecord = BASE + "achieveSearchRecord";      //获取历史搜索
    public static final String achieveServiceChannelList = BASE + "achieveServiceChannelList";  //获取服务频道
    public static final String achieveMyCollectList = BASE + "achieveMyCollectList";            //获取我的收藏
    public static final String achieveSignRecord = BASE + "achieveSignRecord";          //获取签到记录
    public static final String achieveTagList = BASE + "achieveTagList";                //获取确权标签列表
    public static final String achieveMyRelease = BASE + "achieveMyRelease";            //获取我的发布
    public static final String achieveAppuserNewsInfo = BASE + "achieveAppuserNewsInfo";//获取用户动态
    public static final String achieveCouponExchangeList = BASE + "achieveCouponExchangeList";    //获取优惠券兑换记录
    public static final String achievePersonalScore = BASE + "achievePersonalScore";    //获取个人积分
    public static final String achieveMyReadList = BASE + "achieveMyReadList";          //获取阅读记录
    public static final String achieveLiveList = BASE + "achieveLiveList";              //直播列表
    public static final String achieveLiveChatList = BASE + "achieveLiveChatList";      //获取直播聊天列表
    public static final String achieveTVList = BASE + "achieveTVList";                  //获取电视列表
    public static final String achieveArticleCommentList = BASE + "achieveArticleCommentList";//获取评论
    public static final String achieveRelevantVideoList = BASE + "achieveRelevantVideoList";//获取相关视频
    public static final String achieveTvCommentList = BASE + "achieveTvCommentList";//获取回复评论
    public static final String achieveForumSectionList = BASE + "achieveForumSectionList";//论坛版块列表
    public static final String achieveForumPostList = BASE + "achieveForumPostList";    //获取论坛帖子列表
    public static final String achieveUserData = BASE + "achieveUserData";              //获取用户数据
    public static final String achieveUserState = BASE + "achieveUserState";            //获取用户状态
    public static final String achieveVideoOnDemand = BASE + "achieveVideoOnDemand";    //获取点播视频
    public static final String achieveApplicationTime = BASE + "achieveApplicationTime";//获取应用时间
    public static final String achieveMarketlInfo = BASE + "achieveMarketlInfo";        //获取市场信息
    public static final String achieveLearningVideoList = BASE + "achieveLearningVideoList";//学院视频列表
    public static final String achieveRecommendAttentionList = BASE + "achieveRecommendAttentionList";//推荐公众号列表
    /**
     * The two strings share a prefix but are different paths from achieveWenkuResourceList, so
     * using one in place of the other changes which endpoint is reached.
     */
    public static final String achieveWenkuResourceListByOrder = BASE + "achieveWenkuResourceListByOrder";//获取按照OrderID排序的瀑布流接口
    public static final String achieveLiveReportList = BASE + "achieveLiveReportList";  //获取直播播放列表
    public static final String achieveMyCopyrightFileList = BASE + "achieveMyCopyrightFileList";//获取我的确权文件
    public static final String achieveAttentionNewsList = BASE + "achieveAttentionNewsList";//获取关注新闻
    /**
     * Field name and path differ: achieveMyFocusList holds the path achieveMyAttentionList, so the
     * server method must be looked up by the path string.
     */
    public static final String achieveMyFocusList = BASE + "achieveMyAttentionList";    //获取我关注的人列表
    public static final String achieveAttentionMeList = BASE + "achieveAttentionMeList";//获取我的粉丝列表
    public static final String achieveMyOrderList = BASE + "achieveMyOrderList";        //获取我的红包订单
    /**
     * Field name and path differ again: achieveThePublicInfo holds the path
     * achieveTheAttentionInfo.
     */
    public static final String achieveThePublicInfo = BASE + "achieveTheAttentionInfo"; //获取公众号信息

    //以下为访问外网的地址
    public static final String ABOUT = "https://baike.baidu.com/item/%E6%B8%A0%E5%8E%BF/879300?fr=aladdin";//关于渠县
    /**
     * A format template whose single %s is the location, filled with String.format. String.format
     * inserts the argument as given, without URL-encoding it. The query also fixes JSON as the
     * output. Unlike the endpoints above, it is not built from BASE and is not usable until
     * formatted.
     */
    public static final String BWEATHER = "http://api.map.baidu.com/telematics/v3/weather?location=%s&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE";

}
