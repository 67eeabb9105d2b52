/*
 * Collects the relative request paths that the app's network code joins to a server address, one
 * public static final String per server operation. Every value is a string literal, so Java makes
 * each field a compile-time constant. Referencing classes receive a copy of the text when they are
 * compiled, and an edited value reaches them only after they are rebuilt. Most paths read service
 * segment, then version segment, then resource and action, with the version fixed per operation
 * rather than per service. Entries of one service are interleaved rather than grouped, so search
 * by prefix to find siblings.
 */
package app.api;

import org.jetbrains.annotations.NotNull;

/**
 * Being final, the class can't be extended. It declares no constructor, so Java gives it a public
 * no-argument one. The instance field near the end calls that constructor, and any other code
 * could call it too.
 */
public final class ApiEndpoints {
    @NotNull
    public static final String userProfile = "film-passport/v1.9.8/user/getUserProfile";

    /**
     * Same configurationitem resource as configurationItemByGroups, but at v0.1 instead of v1.8.6.
     * Versions are fixed per action, so moving one route to a new version means editing only that
     * literal.
     */
    @NotNull
    public static final String configurationItemGet = "film-api/v0.1/configurationitem/get";

    @NotNull
    public static final String movieScoreDetail = "film-api/v1.1.0/movie/getScoreDetail";

    /**
     * Shares the film-api v1.2.0 segment with movieEnterDetail, movieUnlock, movieShareDetail and
     * others. Each is still a separate literal, so changing this one leaves the rest on v1.2.0.
     */
    @NotNull
    public static final String moviePlayStart = "film-api/v1.2.0/movie/startPlay";

    /**
     * First user-layer path. The same prefix recurs further down (popup, puClick, userAction,
     * isInUserGroup and more), each at its own version.
     */
    @NotNull
    public static final String userPreferenceActionsReport = "user-layer/v1.8.2/userPreference/actionsReport";

    @NotNull
    public static final String passportConfig = "film-passport/v1.9.3/passportConfig/get";

    /**
     * One of three userSecrecyConfig setters at film-passport v0.1, with movieLibraryPowerSetting
     * and watchHistoryPowerSetting. They differ only in the final action segment, so a slip there
     * produces a sibling route rather than an obviously broken one.
     */
    @NotNull
    public static final String likeMoviePowerSetting = "film-passport/v0.1/userSecrecyConfig/setLikeMoviePower";

    @NotNull
    public static final String configurationItemByGroups = "film-api/v1.8.6/configurationitem/getByGroups";

    @NotNull
    public static final String updateUserLanguage = "film-passport/v1.1.0/user/updateLanguage";

    @NotNull
    public static final String movieEnterDetail = "film-api/v1.2.0/movie/enterDetail";

    /**
     * First film-sport path. Its match resource spans several versions: v1.8.3 here and for
     * teamStatByGroup, v1.6.0 for matchHot, matchDetail and similar, and v1.9.9 for matchHot2.
     */
    @NotNull
    public static final String seriesGroupMatch = "film-sport/v1.8.3/match/getSeriesGroup";

    /**
     * Same resource and action as vipSellPageInfoV170, but at v1.3.0. The two literals are
     * independent, so callers of each stay on their own version.
     */
    @NotNull
    public static final String vipSellPageInfo = "film-passport/v1.3.0/vipSell/vipSellPageInfo";

    @NotNull
    public static final String movieLibraryPowerSetting = "film-passport/v0.1/userSecrecyConfig/setMovieLibraryPower";

    @NotNull
    public static final String systemMessage = "film-passport/v0.4/systemMessage/getSystemMessage";

    /**
     * Identical to movieUnlockStatusV186 except for the version: v1.2.0 here against v1.8.6 there.
     */
    @NotNull
    public static final String movieUnlockStatus = "film-api/v1.2.0/movieunlock/getStatus";

    /**
     * Differs from watchHistoryRemoveByMid in its version (v1.3.0 against v0.1) and in its action
     * segment (plural here, singular there), so the two are separate routes.
     */
    @NotNull
    public static final String removeWatchHistoryByMids = "film-api/v1.3.0/watchHistory/removeByMids";

    @NotNull
    public static final String teamStatByGroup = "film-sport/v1.8.3/match/getTeamStatByGroup";

    /**
     * The V170 suffix matches the v1.7.0 segment in the path and tells this entry apart from
     * vipSellPageInfo at v1.3.0.
     */
    @NotNull
    public static final String vipSellPageInfoV170 = "film-passport/v1.7.0/vipSell/vipSellPageInfo";

    @NotNull
    public static final String watchHistoryPowerSetting = "film-passport/v0.1/userSecrecyConfig/setWatchHistoryPower";

    @NotNull
    public static final String systemMessageReadStatusByCategory = "film-passport/v0.4/systemMessage/setSystemMessageReadStatusByCategory";

    @NotNull
    public static final String movieUnlock = "film-api/v1.2.0/movieunlock/unlock";

    @NotNull
    public static final String logoutForEmail = "film-passport/v1.3.0/user/logoutForEmail";

    /**
     * Pairs with vipSellListV130 further down. The text is identical except for the version:
     * v1.7.0 here and v1.3.0 there.
     */
    @NotNull
    public static final String vipSellListV170 = "film-passport/v1.7.0/vipSell/list";

    @NotNull
    public static final String redeemCodeAgentEntry = "film-passport/v1.9.3/redeemCodeAgent/showEntryAndIsAgent";

    /**
     * The category resource is spread across versions. This entry, categoryContent and
     * categoryClick use v0.1, categoryHome uses v2.0.1 and shortShowContent uses v1.8.7.
     */
    @NotNull
    public static final String categoryById = "film-api/v0.1/category/getCategoryById";

    @NotNull
    public static final String commentReplyList = "film-api/v0.1/comment/replyList";

    @NotNull
    public static final String movieShareDetail = "film-api/v1.2.0/movieunlock/getShareDetail";

    @NotNull
    public static final String bulletCommentsSend = "film-api/v0.3/bulletComments/send";

    @NotNull
    public static final String vipSellListV130 = "film-passport/v1.3.0/vipSell/list";

    @NotNull
    public static final String payRemind = "film-passport/v1.9.3/order/payRemind";

    @NotNull
    public static final String categoryContent = "film-api/v0.1/category/getCategoryContent";

    @NotNull
    public static final String commentThumbsUpLogList = "film-api/v0.1/commentThumbsUpLog/list";

    /**
     * Ends in userActivityReport like dataPlatformUserActivityReport, but sits under film-passport
     * at v1.2.0. Only the service segment, the version and the extra resource segment in the other
     * path separate the two routes.
     */
    @NotNull
    public static final String passportUserActivityReport = "film-passport/v1.2.0/userActivityReport";

    @NotNull
    public static final String bulletCommentsList = "film-api/v0.3/bulletComments/list";

    @NotNull
    public static final String buyVipProduct = "film-passport/v1.9.3/order/buyVipProduct";

    @NotNull
    public static final String renewRemind = "film-passport/v1.9.7/order/renewRemind";

    @NotNull
    public static final String categoryHome = "film-api/v2.0.1/category/home";

    @NotNull
    public static final String commentDetail = "film-api/v0.1/comment/detailt";

    /**
     * First data-platform-api path; languageAndLocationReport near the end uses the same prefix at
     * v1.8.2.
     */
    @NotNull
    public static final String dataPlatformUserActivityReport = "data-platform-api/v1.7.2/userActivity/userActivityReport";

    @NotNull
    public static final String canDownloadMovieHistory = "film-api/v1.9.2/moviedownloadhistory/canDownload";

    @NotNull
    public static final String renewVipProduct = "film-passport/v1.9.3/order/renewVipProduct";

    @NotNull
    public static final String redeemCodeAgentIsAgent = "film-passport/v1.9.3/redeemCodeAgent/isAgent";

    /**
     * This entry, bannersByClientAndLocation and multipleBannerByClientAndLocation differ mainly
     * in the action word: singular, plural or multiple. The first two also share v2.0.7, so check
     * the action segment when picking one.
     */
    @NotNull
    public static final String bannerByClientAndLocation = "film-api/v2.0.7/banner/getBannerByClientAndLocation";

    @NotNull
    public static final String serverList = "film-api/v1.2.0/system/server/list";

    @NotNull
    public static final String adClickReportExtInfo = "film-passport/v1.4.0/adClickReport/getExtInfo";

    /**
     * Singular form of bannerLocationByIds. Both are at v2.0.4 and differ only in the final Id or
     * Ids.
     */
    @NotNull
    public static final String bannerLocationById = "film-api/v2.0.4/bannerlocation/getById";

    @NotNull
    public static final String upgradeVipProduct = "film-passport/v2.0.5/order/upgradeVipProduct";

    @NotNull
    public static final String ticketNotice = "film-api/v1.9.3/usermovie/getTicketNotice";

    @NotNull
    public static final String bannersByClientAndLocation = "film-api/v2.0.7/banner/getBannersByClientAndLocation";

    /**
     * Begins with the version segment instead of a service segment, so it doesn't follow the
     * service/version/resource pattern of its neighbours. Its final numeric segment is part of the
     * literal.
     */
    @NotNull
    public static final String securityKey = "v0.1/system/getSecurityKey/1";

    @NotNull
    public static final String skipSetUserInitProfile = "film-passport/v1.1/user/skipSetUserInitProfile";

    @NotNull
    public static final String bannerLocationByIds = "film-api/v2.0.4/bannerlocation/getByIds";

    @NotNull
    public static final String redeemCodeAgentOrder = "film-passport/v1.9.3/order/redeemCodeAgentOrder";

    /**
     * Shares the user-layer pu resource with puClick, but at v1.9.8 where the click action uses
     * v1.9.3.
     */
    @NotNull
    public static final String popup = "user-layer/v1.9.8/pu/popup";

    @NotNull
    public static final String bannersWithRate = "film-api/v1.9.8/banner/getBannersWithRate";

    @NotNull
    public static final String movieDownloadHistoryAdd = "film-api/v1.7.0/moviedownloadhistory/add";

    @NotNull
    public static final String movieTypeTagRank = "film-api/v1.9.7/movie/getMovieTypeTagRank";

    @NotNull
    public static final String multipleBannerByClientAndLocation = "film-api/v1.9.8/banner/getMultipleBannerByClientAndLocation";

    /**
     * First film-pay path. paymentChannelByUser, paypalCapture, appChannelPaymentType and
     * redeemCodeGroupConfigByUser use the same prefix at other versions.
     */
    @NotNull
    public static final String payStatus = "film-pay/v1.6.2/pay/getStatus";

    @NotNull
    public static final String puClick = "user-layer/v1.9.3/pu/click";

    /**
     * Stops at the movie resource with no action segment after it, unlike the other film-api movie
     * entries such as movieVideo or guessMovie.
     */
    @NotNull
    public static final String movie = "film-api/v1.9.9/movie";

    @NotNull
    public static final String searchTips = "film-api/v0.1/movie/getSearchTips";

    /**
     * First film-live-tv path. Its channel entries alone use v1.1.0, v1.8.9 and v1.9.9, so a
     * service has no single version.
     */
    @NotNull
    public static final String liveTvLanguageGet = "film-live-tv/v1.1.0/livetv/language/get";

    @NotNull
    public static final String movieSourceApply = "film-api/v1.2.0/moviesource/apply";

    @NotNull
    public static final String goldCoinExchangeVipCalculus = "film-passport/v1.7.4/order/goldCoinExchangeVipCalculus";

    /**
     * One of six share-init init entries, with ainit, cinit, dinit, einit and finit. Their
     * versions range from v1.8.7 to v1.9.7, and only cinit and dinit share one.
     */
    @NotNull
    public static final String tinit = "share-init/v1.9.4/init/tinit";

    @NotNull
    public static final String movieVideo = "film-api/v2.0.7/movie/getVideo";

    @NotNull
    public static final String appVersionDetail = "film-api/v0.1/appversion/detail";

    @NotNull
    public static final String liveTvCategoryGet = "film-live-tv/v1.9.7/livetv/category/get";

    @NotNull
    public static final String isPremiumPro = "film-passport/v1.3.0/user/isPremiumPro";

    @NotNull
    public static final String goldCoinExchangeVip = "film-passport/v1.7.4/order/goldCoinExchangeVip";

    @NotNull
    public static final String noPasswdLogin = "film-passport//v1.9.5/user/noPasswdLogin";

    /**
     * Same service, version and resource as movieVideo; only the trailing 2 in the action
     * separates the two routes.
     */
    @NotNull
    public static final String movieVideo2 = "film-api/v2.0.7/movie/getVideo2";

    @NotNull
    public static final String guessMovie = "film-api/v1.1.0/movie/getGuess";

    @NotNull
    public static final String liveTvChannelGet = "film-live-tv/v1.8.9/livetv/channel/get";

    @NotNull
    public static final String vipPermissionsList = "film-passport/v1.3.0/vipPermissions/list";

    @NotNull
    public static final String redeemCodeRedeem = "film-passport/v1.7.4/redeemCode/redeem";

    @NotNull
    public static final String preApplyOriginalPermit = "film-passport/v1.9.5/user/preApplyOriginalPermit";

    @NotNull
    public static final String titbitsVideo = "film-api/v0.1/movie/getTitbitsVideo";

    /**
     * First film-sv-vod path. Several sv actions come in pairs, a device-id variant beside a plain
     * or ByUser one: svRecommend, svShare, svExposed and svFinished. All eight of those paths are
     * at v1.1.0.
     */
    @NotNull
    public static final String svRecommend = "film-sv-vod/v1.1.0/sv/recommend";

    @NotNull
    public static final String liveTvChannelDetail = "film-live-tv/v1.8.9/livetv/channel/getDetail";

    /**
     * First film-task path. This entry is at v1.3.0, while taskCompleted, taskSendPushMessage,
     * taskStartProjectionScreen and existUnreceivedAward share the task resource at v1.2.0.
     */
    @NotNull
    public static final String watchAdVideoComplete = "film-task/v1.3.0/task/watchAdVideoComplete";

    @NotNull
    public static final String paymentChannelByUser = "film-pay/v1.8.0/paymentchannel/getByUser";

    @NotNull
    public static final String applyOriginalPermit = "film-passport/v1.9.5/user/applyOriginalPermit";

    @NotNull
    public static final String recommend = "film-api/v0.1/movie/getRecommend";

    @NotNull
    public static final String svRecommendByDeviceId = "film-sv-vod/v1.1.0/sv/recommendByDeviceId";

    @NotNull
    public static final String liveTvVideoUrl = "film-live-tv/v1.1.0/livetv/channel/getVideoUrl";

    @NotNull
    public static final String bannerConfigs = "film-api/v1.3.0/banner/getConfigs";

    @NotNull
    public static final String redeemCodeGroupConfigByUser = "film-pay/v1.8.6/redeemcodegroupconfiguration/getByUser";

    @NotNull
    public static final String checkOriginalPermit = "film-passport/v1.9.5/user/checkOriginalPermit";

    @NotNull
    public static final String watchHistorySave = "film-api/v0.1/watchHistory/save";

    @NotNull
    public static final String svShare = "film-sv-vod/v1.1.0/sv/share";

    @NotNull
    public static final String scheduleSubscriptionList = "film-sport/v1.1.1/schedule/subscriptionList";

    /**
     * Lives under film-live-tv, not under film-api like watchHistoryList and the other
     * watchHistory entries, despite the similar name.
     */
    @NotNull
    public static final String watchHistoryTop5 = "film-live-tv/v1.1.0/livetv/watchHistoryTop5";

    @NotNull
    public static final String paypalCapture = "film-pay/v1.8.0/paypal/capture";

    @NotNull
    public static final String resendOriginalPermit = "film-passport/v1.9.5/user/resendOriginalPermit";

    @NotNull
    public static final String movieLibraryGet = "film-api/v0.1/movielibrary/get";

    @NotNull
    public static final String svShareByDeviceId = "film-sv-vod/v1.1.0/sv/shareBydeviceId";

    @NotNull
    public static final String scheduleSubscribe = "film-sport/v1.1.1/schedule/subscribe";

    @NotNull
    public static final String adWhiteList = "film-api/v1.4.0/system/ad/getWhiteList";

    @NotNull
    public static final String appChannelPaymentType = "film-pay/v1.8.3/appchannelpaymentconfiguration/getPaymentType";

    @NotNull
    public static final String sendWhatsAppLoginCode = "film-passport/v1.9.5/user/sendWhatsAppLoginCode";

    @NotNull
    public static final String movieLibraryDelete = "film-api/v0.1/movielibrary/delete";

    /**
     * svcList and svcSave use the svc resource at v0.1. That resource is separate from the sv
     * resource the other film-sv-vod entries use at v1.1.0.
     */
    @NotNull
    public static final String svcList = "film-sv-vod/v0.1/svc/list";

    @NotNull
    public static final String sportGroupsAndVideos = "film-sport/v1.1.1/sportVideo/getGroupsAndVideos";

    @NotNull
    public static final String gameList = "film-api/v1.9.6/game/getList";

    @NotNull
    public static final String usermovieStatus = "film-api/v1.9.2/usermovie/getStatus";

    @NotNull
    public static final String loginForWhatsApp = "film-passport/v1.9.5/user/loginForWhatsApp";

    @NotNull
    public static final String movieLibraryAdd = "film-api/v0.1/movielibrary/add";

    @NotNull
    public static final String svcSave = "film-sv-vod/v0.1/svc/save";

    @NotNull
    public static final String videoListByGroupName = "film-sport/v1.1.1/sportVideo/getVideoListByGroupName";

    @NotNull
    public static final String isForbidden = "film-passport/v1.4.1/user/isForbidden";

    @NotNull
    public static final String liveTvWatchHistory = "film-live-tv/v1.8.4/livetv/getWatchHistory";

    @NotNull
    public static final String gameBuy = "film-passport/v1.9.5/order/gameBuy";

    @NotNull
    public static final String movieLibraryStatus = "film-api/v0.1/movielibrary/getStatus";

    @NotNull
    public static final String svLike = "film-sv-vod/v1.1.0/sv/like";

    @NotNull
    public static final String matchTypeList = "film-sport/v1.1.1/matchType/list";

    /**
     * Shares the film-api yowin resource, at differing versions, with yowinBatchReport (v1.8.6),
     * yowinGive (v1.5.0) and coinsBalance (v1.7.1).
     */
    @NotNull
    public static final String yowinConfigurationAll = "film-api/v1.8.6/yowin/configuration/getAll";

    @NotNull
    public static final String liveTvFollowList = "film-live-tv/v1.8.4/livetv/getFollow";

    /**
     * removeTvDevice and deviceList use the device resource at v1.9.6, while removeDevice stays at
     * v0.2.
     */
    @NotNull
    public static final String removeTvDevice = "film-passport/v1.9.6/device/removeTvDevice";

    @NotNull
    public static final String movieLibraryStatusByMovieId = "film-api/v0.1/movielibrary/getStatusByMovieId";

    @NotNull
    public static final String reportCategoryGet = "film-api/v1.1.0/reportcategory/get";

    @NotNull
    public static final String videoListByBanner = "film-sport/v1.1.1/sportVideo/getVideoListByBanner";

    @NotNull
    public static final String yowinBatchReport = "film-api/v1.8.6/yowin/batchReport";

    @NotNull
    public static final String liveTvFollowAction = "film-live-tv/v1.8.4/livetv/follow";

    /**
     * Same service, version and resource as renewRemind; only the trailing 2 in the action
     * differs.
     */
    @NotNull
    public static final String renewRemind2 = "film-passport/v1.9.7/order/renewRemind2";

    @NotNull
    public static final String movieLibraryDeleteByMovieId = "film-api/v0.1/movielibrary/deleteByMovieId";

    /**
     * svReport and commentReport both sit under the film-sv-vod report resource, so commentReport
     * is not one of the film-api comment routes.
     */
    @NotNull
    public static final String svReport = "film-sv-vod/v1.1.0/report/sv";

    @NotNull
    public static final String scheduleList = "film-sport/v1.1.1/schedule/list";

    @NotNull
    public static final String yowinGive = "film-api/v1.5.0/yowin/give";

    @NotNull
    public static final String liveTvFollowStatus = "film-live-tv/v1.8.4/livetv/getFollowStatus";

    @NotNull
    public static final String upgradeRemind = "film-passport/v2.0.5/order/upgradeRemind";

    /**
     * Ends in the same isLike action as contentLikeIsLike. The service prefix (film-api here,
     * film-sport there) is what separates them.
     */
    @NotNull
    public static final String movieIsLike = "film-api/v0.1/movie/isLike";

    @NotNull
    public static final String commentReport = "film-sv-vod/v1.1.0/report/comment";

    @NotNull
    public static final String scheduleDetail = "film-sport/v1.1.1/schedule/detail";

    @NotNull
    public static final String userWatchMovieActivityReport = "user-layer/v1.5.0/report/UserWatchMovieActivityReport";

    @NotNull
    public static final String movieUnlockStatusV186 = "film-api/v1.8.6/movieunlock/getStatus";

    @NotNull
    public static final String searchByAiAndHighLight = "film-api/v1.9.8/movie/searchByAiAndHighLight";

    @NotNull
    public static final String movieLike = "film-api/v0.1/movie/like";

    @NotNull
    public static final String svMyList = "film-sv-vod/v1.1.0/sv/myList";

    @NotNull
    public static final String schedulePlayUrlFlush = "film-sport/v1.1.1/schedule/playUrlFlush";

    @NotNull
    public static final String matchHot = "film-sport/v1.6.0/match/getHot";

    @NotNull
    public static final String systemMode = "film-api/v1.8.4/system/getMode";

    @NotNull
    public static final String likeAiSearch = "film-api/v1.9.8/movie/likeAiSearch";

    @NotNull
    public static final String movieCancelMark = "film-api/v0.1/movie/cancelMark";

    @NotNull
    public static final String svOtherUserList = "film-sv-vod/v1.1.0/sv/otherUserList";

    @NotNull
    public static final String sportVideoDetail = "film-sport/v1.1.1/sportVideo/detail";

    /**
     * The v1.9.9 counterpart of matchHot, which sits at v1.6.0; the action names differ by the
     * trailing 2.
     */
    @NotNull
    public static final String matchHot2 = "film-sport/v1.9.9/match/getHot2";

    @NotNull
    public static final String movieEpisodes = "film-api/v1.8.7/movie/getEpisodes";

    @NotNull
    public static final String userAction = "user-layer/v1.9.8/data/userAction";

    @NotNull
    public static final String movieHate = "film-api/v0.1/movie/hate";

    @NotNull
    public static final String svDetail = "film-sv-vod/v1.1.0/sv/detail";

    @NotNull
    public static final String contentLikeIsLike = "film-sport/v1.1.1/contentLike/isLike";

    @NotNull
    public static final String bindDeviceToken = "film-passport/v1.5.2/systemMessage/bindDeviceToken";

    @NotNull
    public static final String haveBuyVipHistory = "film-passport/v1.8.6/user/haveBuyVipHistory";

    @NotNull
    public static final String liveTvChannelList = "film-live-tv/v1.9.9/livetv/channel/getList";

    @NotNull
    public static final String watchedForFiveMin = "film-api/v0.1/watchHistory/watchedForFiveMin";

    @NotNull
    public static final String sendSmsLogoutCode = "film-passport/v1.1/user/sendSmsLogoutCode";

    @NotNull
    public static final String contentLikeSave = "film-sport/v1.1.1/contentLike/save";

    @NotNull
    public static final String bannerByMatchType = "film-sport/v1.6.0/banner/getByMatchType";

    @NotNull
    public static final String shortShowContent = "film-api/v1.8.7/category/getShortShowContent";

    @NotNull
    public static final String quickNewAppParams = "share-init/v2.0.1/appparams/quickNew";

    /**
     * The only path under the zuul-gateway prefix.
     */
    @NotNull
    public static final String systemTime = "zuul-gateway/v0.1/system/getSystemTime";

    @NotNull
    public static final String captchaId = "film-passport/v0.2/user/getCaptchaId";

    @NotNull
    public static final String logoutForSms = "film-passport/v1.1/user/logoutForSms";

    @NotNull
    public static final String getUserRole = "film-api/v1.1.0/system/server/getUserRole";

    @NotNull
    public static final String iplSeasons = "film-sport/v1.6.0/match/getIplSeasons";

    @NotNull
    public static final String ainit = "share-init/v1.8.7/init/ainit";

    @NotNull
    public static final String commentDelete = "film-api/v1.2.0/comment/delete";

    @NotNull
    public static final String loginForSms = "film-passport/v0.2/user/loginForSms";

    @NotNull
    public static final String searchRank = "film-api/v2.0.0/movie/getSearchRank";

    @NotNull
    public static final String svDelete = "film-sv-vod/v1.1.0/sv/delete";

    /**
     * Despite its name, this path belongs to the film-live-tv channel resource, not to film-sport.
     */
    @NotNull
    public static final String sportsDetail = "film-live-tv/v1.8.9/livetv/channel/getSportsDetail";

    @NotNull
    public static final String teamStat = "film-sport/v1.6.0/match/getTeamStat";

    @NotNull
    public static final String einit = "share-init/v1.9.6/init/einit";

    /**
     * Moves to v2.0.1, while scheduleList and most other film-sport schedule entries stay at
     * v1.1.1. The exceptions are subscribeStatus at v1.2.0 and sportFixtures at v2.0.6.
     */
    @NotNull
    public static final String scheduleList2 = "film-sport/v2.0.1/schedule/list2";

    @NotNull
    public static final String sendSmsLoginCode = "film-passport/v0.2/user/sendSmsLoginCode";

    @NotNull
    public static final String searchByKeywordAndHighLight = "film-api/v0.1/movie/searchByKeywordAndHighLight";

    @NotNull
    public static final String svExposedByUser = "film-sv-vod/v1.1.0/sv/exposedByUser";

    @NotNull
    public static final String sportVideoPlayUrlFlush = "film-sport/v1.1.1/sportVideo/playUrlFlush";

    @NotNull
    public static final String matchDetail = "film-sport/v1.6.0/match/getDetail";

    @NotNull
    public static final String cinit = "/share-init/v1.9.1/init/cinit";

    @NotNull
    public static final String appversionChannel = "film-api/v2.0.5/appversion/getChannel";

    /**
     * Uses v1.1.1 where sendSmsLoginCode uses v0.2; both end in the same action.
     */
    @NotNull
    public static final String sendSmsLoginCodeV11 = "film-passport/v1.1.1/user/sendSmsLoginCode";

    @NotNull
    public static final String movieworkerSearchByKeywordAndHighLight = "film-api/v1.8.2/movieworker/searchByKeywordAndHighLight";

    @NotNull
    public static final String svExposedByDeviceId = "film-sv-vod/v1.1.0/sv/exposedByDeviceId";

    @NotNull
    public static final String discussList = "film-api/v1.2/discuss/list";

    @NotNull
    public static final String matchSchedule = "film-sport/v1.6.0/match/getSchedule";

    @NotNull
    public static final String dinit = "/share-init/v1.9.1/init/dinit";

    @NotNull
    public static final String inviteNotifications = "film-passport/v2.0.5/invite/notifications";

    /**
     * Uses v1.1 where loginForSms uses v0.2. The version segment here has two parts, not three.
     */
    @NotNull
    public static final String loginForSmsV11 = "film-passport/v1.1/user/loginForSms";

    @NotNull
    public static final String searchByKeyword = "film-api/v1.1.0/movie/searchByKeyword";

    @NotNull
    public static final String fragmentRecommendGet = "film-api/v1.1.0/moviefragmentrecommend/get";

    /**
     * The list3 action at v2.0.6 is a separate route from discussList at v1.2. discussSave and
     * discussCount share v1.2, while discussUploadImage uses v1.2.0.
     */
    @NotNull
    public static final String discussList3 = "film-api/v2.0.6/discuss/list3";

    @NotNull
    public static final String liveUrl = "film-sport/v1.6.0/match/getLiveUrl";

    @NotNull
    public static final String inviteConfig = "film-passport/v1.8.7/invite/config";

    @NotNull
    public static final String adUnlock = "film-api/v2.0.6/usermovie/adUnlock";

    @NotNull
    public static final String loginForOneClick = "film-passport/v0.2/user/loginForOneClick";

    @NotNull
    public static final String movieworkerSearchByKeyword = "film-api/v1.8.2/movieworker/searchByKeyword";

    @NotNull
    public static final String fragmentRecommendSubmit = "film-api/v1.1.0/moviefragmentrecommend/submitBehaviorData";

    @NotNull
    public static final String discussSave = "film-api/v1.2/discuss/save";

    @NotNull
    public static final String squad = "film-sport/v1.6.0/match/getSquad";

    @NotNull
    public static final String userCenterEntry = "film-passport/v2.0.8/invite/userCenterEntry";

    @NotNull
    public static final String adUnlockStatus = "film-api/v2.0.6/usermovie/getAdUnlockStatus";

    @NotNull
    public static final String updateUserProfile = "film-passport/v2.0.7/user/updateUserProfile";

    @NotNull
    public static final String searchHistoryAdd = "film-api/v0.1/searchhistory/add";

    @NotNull
    public static final String svFinishedByDeviceId = "film-sv-vod/v1.1.0/sv/finishedByDeviceId";

    @NotNull
    public static final String discussUploadImage = "film-api/v1.2.0/discuss/uploadImage";

    @NotNull
    public static final String scorecard = "film-sport/v1.6.0/match/getScorecard";

    @NotNull
    public static final String userCenterEntryGuest = "film-passport/v2.0.8/invite/userCenterEntryGuest";

    @NotNull
    public static final String vrVipReport = "user-layer/v2.0.6/vr/vipReport";

    @NotNull
    public static final String liteUser = "film-passport/v0.1/user/getLiteUser";

    @NotNull
    public static final String searchCondition = "film-api/v2.0.8/movie/getSearchCondition";

    @NotNull
    public static final String svFinishedByUser = "film-sv-vod/v1.1.0/sv/finishedByUser";

    /**
     * One of the two film-im-emqx paths, with messageSend; both are at v1.1.0.
     */
    @NotNull
    public static final String messageLoginInfo = "film-im-emqx/v1.1.0/message/getLoginInfo";

    @NotNull
    public static final String liveItemUrl = "film-sport/v1.6.0/match/getLiveItemUrl";

    @NotNull
    public static final String inviteAttribution = "film-passport/v1.8.7/invite/attribution";

    @NotNull
    public static final String sportFixtures = "film-sport/v2.0.6/schedule/sportFixtures";

    /**
     * attentions, fansList, followedList and their others* counterparts sit at film-passport v0.4.
     * They have no resource segment between the version and the action.
     */
    @NotNull
    public static final String attentions = "film-passport/v0.4/attentions";

    @NotNull
    public static final String movieBySearchCondition = "film-api/v1.1.0/movie/getMovieBySearchCondition";

    @NotNull
    public static final String movieTagRank = "film-api/v1.9.7/movie/getMovieTagRank";

    @NotNull
    public static final String shareId = "film-passport/v1.2.0/share/getShareId";

    @NotNull
    public static final String userVipInfoById = "film-passport/v1.7.0/user/getUserVipInfoById";

    @NotNull
    public static final String watchData = "user-layer/v1.8.9/data/watch";

    @NotNull
    public static final String recommendMovie = "film-api/v2.0.8/movie/getRecommendMovie";

    @NotNull
    public static final String fansList = "film-passport/v0.4/fansList";

    @NotNull
    public static final String categoryClick = "film-api/v0.1/category/click";

    @NotNull
    public static final String movieReportCreate = "film-api/v1.1.0/moviereport/create";

    @NotNull
    public static final String liveTvPlayRecord = "film-live-tv/v1.1.0/livetv/channel/playRecord";

    @NotNull
    public static final String userDownloadDetail = "film-api/v1.7.0/moviedownloadhistory/getUserDownloadDetail";

    @NotNull
    public static final String auditOrderNotifyCount = "film-passport/v1.8.9/auditorder/notifyCount";

    @NotNull
    public static final String followedList = "film-passport/v0.4/followedList";

    @NotNull
    public static final String commentSave = "film-api/v0.1/comment/save";

    @NotNull
    public static final String movieCommentReportCreate = "film-api/v1.1.0/moviecommentreport/create";

    @NotNull
    public static final String liveTvCategoryAll = "film-live-tv/v1.1.0/livetv/category/getAll";

    @NotNull
    public static final String buyVipTipContent = "film-passport/v1.9.3/user/buyVipTipContent";

    /**
     * tvQrLogin and tvQrLoginConfirm share the tvuser resource at v1.8.9 and differ only in the
     * Confirm suffix.
     */
    @NotNull
    public static final String tvQrLogin = "film-passport/v1.8.9/tvuser/qrLogin";

    @NotNull
    public static final String othersFansList = "film-passport/v0.4/othersFansList";

    @NotNull
    public static final String commentList = "film-api/v2.0.5/comment/list";

    @NotNull
    public static final String svOtherUserListDetail = "film-sv-vod/v1.1.0/sv/otherUserListDetail";

    @NotNull
    public static final String messageSend = "film-im-emqx/v1.1.0/message/send";

    /**
     * Sits under the yowin resource with an extra coins segment, at v1.7.1.
     */
    @NotNull
    public static final String coinsBalance = "film-api/v1.7.1/yowin/coins/getBalance";

    @NotNull
    public static final String tvQrLoginConfirm = "film-passport/v1.8.9/tvuser/qrLoginConfirm";

    @NotNull
    public static final String othersFollowedList = "film-passport/v0.4/othersFollowedList";

    @NotNull
    public static final String commentUploadImage = "film-api/v0.1/comment/uploadImage";

    @NotNull
    public static final String svMyListDetail = "film-sv-vod/v1.1.0/sv/myListDetail";

    @NotNull
    public static final String discussCount = "film-api/v1.2/discuss/count";

    @NotNull
    public static final String goldExchangeProduct = "film-passport/v1.7.1/vipSell/getGoldExchangeProduct";

    @NotNull
    public static final String finit = "share-init/v1.9.7/init/finit";

    @NotNull
    public static final String watchHistoryList = "film-api/v0.1/watchHistory/list";

    @NotNull
    public static final String commentThumbsUpLogSave = "film-api/v0.1/commentThumbsUpLog/save";

    @NotNull
    public static final String svUrl = "film-sv-vod/v1.1.0/sv/url";

    @NotNull
    public static final String loginForFacebook = "film-passport/v0.2/user/loginForFacebook";

    @NotNull
    public static final String movieDailyStatisticsReport = "film-api/v1.7.1/moviedailystatistics/report";

    @NotNull
    public static final String preLoginForFirebase = "film-passport/v1.9.0/user/preLoginForFirebase";

    @NotNull
    public static final String movieworkerBasicInfo = "film-api/v0.1/movieworker/getBasicInfo";

    @NotNull
    public static final String watchHistoryRemoveByMid = "film-api/v0.1/watchHistory/removeByMid";

    @NotNull
    public static final String movieExpressUploadBehavior = "film-api/v1.1.0/movieexpress/uploadBehaviorData";

    @NotNull
    public static final String sportPlayingReport = "film-sport/v1.1.1/sportVideo/playingReport";

    @NotNull
    public static final String movieTags = "film-api/v1.7.1/movie/getTags";

    @NotNull
    public static final String preLoginForFacebook = "film-passport/v1.9.0/user/preLoginForFacebook";

    @NotNull
    public static final String movieByMovieWorker = "film-api/v0.1/movie/getByMovieWorker";

    @NotNull
    public static final String watchHistoryRemoveAll = "film-api/v0.1/watchHistory/removeAll";

    @NotNull
    public static final String loginForFirebase = "film-passport/v0.2/user/loginForFirebase";

    @NotNull
    public static final String sportPlayOverReport = "film-sport/v1.1.1/sportVideo/playOverReport";

    @NotNull
    public static final String movieListByTag = "film-api/v1.7.1/movie/getListByTag";

    /**
     * Its resource segment is ac and its action is activity, the reverse of the word order in the
     * field name.
     */
    @NotNull
    public static final String activityAc = "user-layer/v2.0.1/ac/activity";

    @NotNull
    public static final String moviefavoritesStatus = "film-api/v0.1/moviefavorites/getStatus";

    @NotNull
    public static final String createFeedback = "film-api/v0.4/userfeedback/createFeedback";

    @NotNull
    public static final String languageSupportList = "film-api/v1.1.0/language/getSupportList";

    @NotNull
    public static final String taskCompleted = "film-task/v1.2.0/task/completed";

    @NotNull
    public static final String emailList2 = "film-passport/v1.9.5/email/list2";

    @NotNull
    public static final String activityVipOrder = "film-passport/v1.9.0/order/activityVipOrder";

    @NotNull
    public static final String moviefavoritesAdd = "film-api/v0.1/moviefavorites/add";

    @NotNull
    public static final String createFeedbackNoLogin = "film-api/v1.1.0/userfeedback/createFeedbackByNoLogin";

    @NotNull
    public static final String smsCodeList = "film-passport/v1.2/sms/codeList";

    @NotNull
    public static final String taskSendPushMessage = "film-task/v1.2.0/task/sendPushMessage";

    @NotNull
    public static final String sendEmailLoginCode = "film-passport/v1.8.0/user/sendEmailLoginCode";

    @NotNull
    public static final String cancelMarks = "film-api/v0.1/movie/cancelMarks";

    @NotNull
    public static final String moviefavoritesDelete = "film-api/v0.1/moviefavorites/delete";

    @NotNull
    public static final String bannerClick = "film-api/v0.1/banner/click";

    @NotNull
    public static final String bindUserToken = "film-passport/v1.1.0/systemMessage/bindUserToken";

    @NotNull
    public static final String taskStartProjectionScreen = "film-task/v1.2.0/task/startProjectionScreen";

    @NotNull
    public static final String loginForEmail = "film-passport/v1.8.0/user/loginForEmail";

    @NotNull
    public static final String mismatchDeviceDownloadUrl = "film-api/v1.9.1/appVersion/getMismatchDeviceDownloadUrl";

    /**
     * Part of the moviefavorites group. The group's add, delete, get, getStatus and this action
     * are all at v0.1, while moviefavoritesRank is at v1.1.0.
     */
    @NotNull
    public static final String moviefavoritesDeleteByTarget = "film-api/v0.1/moviefavorites/deleteByTargetTypeAndTargetId";

    @NotNull
    public static final String bannerBatchClick = "film-api/v1.8.6/banner/batchClick";

    @NotNull
    public static final String signOut = "film-passport/v1.9.5/user/signOut";

    @NotNull
    public static final String invitationCode = "film-passport/v1.2/user/getUserInvitationCode";

    @NotNull
    public static final String movieVideoReport = "film-api/v1.8.0/movievideo/report";

    @NotNull
    public static final String isInUserGroup = "user-layer/v1.9.0/ug/isInUserGroup";

    @NotNull
    public static final String moviefavoritesGet = "film-api/v0.1/moviefavorites/get";

    @NotNull
    public static final String deviceList = "film-passport/v1.9.6/device/list";

    @NotNull
    public static final String invitationUserAwardInfo = "film-passport/v0.1/user/invitationUserAwardInfo";

    @NotNull
    public static final String existUnreceivedAward = "film-task/v1.2.0/task/existUnreceivedAward";

    @NotNull
    public static final String movieVideoBatchReport = "film-api/v1.8.0/movievideo/batchReport";

    @NotNull
    public static final String isInUserGroupBatch = "user-layer/v1.9.0/ug/isInUserGroupBatch";

    @NotNull
    public static final String movieworkerDetailInfo = "film-api/v0.1/movieworker/getDetailInfo";

    @NotNull
    public static final String removeDevice = "film-passport/v0.2/device/removeDevice";

    @NotNull
    public static final String movieLibraryRank = "film-api/v1.1.0/movielibrary/getRank";

    @NotNull
    public static final String movieLanguagesList = "film-api/v1.1.0/movie/getLanguages";

    /**
     * Getter paired with setUserPrivacyPassword; both are at film-passport v2.0.8.
     */
    @NotNull
    public static final String userPrivacyPassword = "film-passport/v2.0.8/user/getUserPrivacyPassword";

    @NotNull
    public static final String useTicket = "film-api/v1.9.2/usermovie/useTicket";

    @NotNull
    public static final String movieLikeList = "film-api/v0.1/movie/likeList";

    @NotNull
    public static final String reloadToken = "film-passport/v0.2/user/reloadToken";

    @NotNull
    public static final String moviefavoritesRank = "film-api/v1.1.0/moviefavorites/getRank";

    @NotNull
    public static final String moviesByLanguage = "film-api/v1.2.0/movie/getListByLanguage";

    @NotNull
    public static final String setUserPrivacyPassword = "film-passport/v2.0.8/user/setUserPrivacyPassword";

    /**
     * Has neither a service nor a version segment, only resource and action. It and gatherReport
     * are the only entries with that two-segment shape.
     */
    @NotNull
    public static final String gatherBatch = "gather/batch";

    @NotNull
    public static final String movieLibraryOtherUserList = "film-api/v0.1/movielibrary/otherUserlist";

    @NotNull
    public static final String appversionGetNew = "film-api/v1.9.4/appversion/getNew";

    @NotNull
    public static final String voiceLanguage = "film-passport/v1.1/user/getVoiceLanguage";

    @NotNull
    public static final String moviesByPremium = "film-api/v1.7.0/movie/getByPremium";

    @NotNull
    public static final String languageAndLocationReport = "data-platform-api/v1.8.2/deviceImage/LanguageAndLocationReport";

    @NotNull
    public static final String gatherReport = "gather/report";

    @NotNull
    public static final String watchHistoryOtherUserList = "film-api/v0.1/watchHistory/otherUserlist";

    @NotNull
    public static final String systemMessageCategory = "film-passport/v1.9.8/systemMessage/getSystemMessageCategory";

    @NotNull
    public static final String sendVoiceLoginCode = "film-passport/v1.1/user/sendVoiceLoginCode";

    @NotNull
    public static final String subscribeStatus = "film-sport/v1.2.0/schedule/subscribeStatus";

    @NotNull
    public static final String movieTotalInfo = "film-api/v1.8.2/movie/getMovieTotalInfo";

    /**
     * Uses v1.9.3, unlike watchHistorySave, watchHistoryList and the other watchHistory entries at
     * v0.1.
     */
    @NotNull
    public static final String watchHistoryReport = "film-api/v1.9.3/watchHistory/report";

    /**
     * Created when the class is initialised. Every string field is a compile-time constant, so
     * their values don't depend on this field's position. The class has no instance fields or
     * instance methods, so this object reaches nothing the class name doesn't; it only gives code
     * a value of this type to hold.
     */
    @NotNull
    public static final ApiEndpoints instance = new ApiEndpoints();

    /**
     * The body is empty, so a call has no effect. kotlin.Deprecated makes the Kotlin compiler warn
     * at Kotlin call sites with the given message. javac doesn't treat it like
     * java.lang.Deprecated, so Java callers get no warning from it.
     */
    @kotlin.Deprecated(message = "use PHONE_CODE")
    public static void legacyPhoneCode() {
    }

    /**
     * Same empty shape as legacyPhoneCode, with its own replacement named in the message. Deleting
     * either method changes nothing at run time but stops any code that still calls it from
     * compiling.
     */
    @kotlin.Deprecated(message = "use PHONE_CODE_FOREIGN")
    public static void legacyPhoneCodeForeign() {
    }
}
