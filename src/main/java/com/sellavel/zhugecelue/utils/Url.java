package com.sellavel.zhugecelue.utils;

/**
 * Every path below is appended to NNTONG, so NNTONG must keep its trailing slash; without it
 * "User/login" would join as "ApiUser/login". NNTONG is read from the JVM system property
 * "api.base" (the address below when it is not set), so the fields are computed when this class
 * loads, not compile-time constants, and the callers always see the server chosen at start.
 */
public class Url {

    //牛牛统一接口
    public static final String NNTONG=System.getProperty("api.base", "https://www.api-server.example/Api/");
    public static final String NIUNIUTONGSIGN= NNTONG+"User/register";
    public static final String  NIUNIUTONLOGIN=NNTONG+"User/login";
    public static final String NIUNIUTON_DuanXin=NNTONG+"User/getMessage";

    /**
     * Holds the same text as USER_XIEYI further down, so the two compare equal with equals().
     * Editing one path leaves the other unchanged, so both must be changed together if they are
     * meant to stay alike.
     */
    public static final String USER_XIE_YI=NNTONG+"User/xieyi";

    /**
     * Uses "Order/" with a capital letter, while ORDER_MAKESELLORDER below uses "order/".
     * Concatenation keeps case as written, so the two prefixes produce URLs that differ in case.
     */
    public static final String ORDER_MAKEORDER=NNTONG+"Order/makeOrder";

    /**
     * These four fields share the "Goods/" prefix and differ only in their final segment. A caller
     * picks one by choosing the field, since nothing here takes a parameter.
     */
    public static final String  Goods_zongPh=NNTONG+"Goods/zongPh";
    public static final String  Goods_monthPh=NNTONG+"Goods/monthPh";
    public static final String  Goods_weekPh=NNTONG+"Goods/weekPh";
    public static final String  Goods_dayPh=NNTONG+"Goods/dayPh";

    public static final String   UCENTER_BAGSHARE=NNTONG+"Ucenter/bagShare";

    public static final String   UCENTER_QUESTION=NNTONG+"Ucenter/question";

    //立即跟买 卖出
    public static final String    ORDER_MAKESELLORDER=NNTONG+"order/makeSellOrder";
    //用户登录密码修改
    public static final String    USER_RETRIEVEPASSWORD=NNTONG+"User/retrievePassword";
    //我的
    public static final String    MEMBER_MY=NNTONG+"Member/my";
    //我的资产
    public static final String    MEMBER_ASSETS=NNTONG+"Member/assets";

    //提现
    public static final String    MEMBER_MYWITHDRAW=NNTONG+"Member/myWithdraw";
    //成量网转入到用户资产
    public static final String    MWMBER_CELUOTOMONEY=NNTONG+"member/celuoTomoney";
    //	用户资产转入到成量网
    public static final String   MWMBER_MONEYTOCELUO=NNTONG+"member/moneyToceluo";
    // 任务记录
    public static final String   MEMBER_STRATEGICTRADING=NNTONG+"Member/Strategictrading";
    //动态列表
    public static final String   MEMBER_DYNAMICLIST=NNTONG+"Dynamic/dynamicList";
    //分享的项目
    public static final String   MEMBER_DYNAMICLIVEBROADCAST=NNTONG+"Member/Dynamiclivebroadcast";
    /**
     * "member/" here is lowercase, while neighbouring fields use "Member/". The strings reach the
     * server unchanged, so whether both forms lead to the same handler is decided on the server
     * side, not here.
     */
    public static final String   MEMBER_MYSPREAD=NNTONG+"member/mySpread";

    public static final String   MEMBER_MYABOUT=NNTONG+"member/myAbout";
    //消息中心
    public static final String   MEMBER_MESSAGECENTER=NNTONG+"Member/messageCenter";
    //消息详情
    public static final String   MEMBER_MESSAGEDETAIL=NNTONG+"Member/messageDetail";
    // 系统消息
    public static final String    STSTEM_MESSAGE=NNTONG+"Member/Systemmessage";
    //我的关注
    public static final String member_guanzhu=NNTONG+"member/guanzhu";

    //帖子回复
    public static final String    MEMBER_DISCUSS=NNTONG+"Dynamic/discuss";

    /**
     * "mydingyue" here and "dingyuemy" in member_dingyuemy below are different paths despite
     * sharing letters, so they must not be merged or swapped when editing.
     */
    public static final String member_mydingyue=NNTONG+"member/mydingyue";

    public static final String member_dingyuemy=NNTONG+"member/dingyuemy";

    //收到的赞
    public static final String   MEMBER_RECEIVEDPRAISE=NNTONG+"member/Receivedpraise";
    /**
     * Holds the same text as Dynamic_dShow just below, so both constants are equal strings and
     * either one yields the same request URL.
     */
    public static final String   MEMBER_DSHOW=NNTONG+"Dynamic/dShow";
    public  static final  String   MEMBER_OPEN=NNTONG+"Member/open";

    public static final String MESSAGE_SETMESSAGE=NNTONG+"Message/setMessage";

    // 动态列表
    public static final String   Dynamic_dShow=NNTONG+"Dynamic/dShow";
    //动态详情
    public static final String   MEMBER_DYNAMICDITAIL=NNTONG+"Dynamic/dynamicDitail";

    public static final String   MESSAGE_ISSYSTEM=NNTONG+"Message/isSystem";

    public static final String   MESSAGE_ISSTOP=NNTONG+"Message/isStop";

    public static final String   MESSAGE_ISSHARE=NNTONG+"Message/isShare";

    public static final String   MESSAGE_ISPROFIT=NNTONG+"Message/isProfit";

    public static final String   MESSAGE_ISEVENING=NNTONG+"Message/isEvening";

    public static final String   MESSAGE_ISDEFERRED=NNTONG+"Message/isDeferred";

    public static final String   MESSAGE_ISBAG=NNTONG+"Message/isBag";

    public static final String   MWSSAGE_PLNEW=NNTONG+"Message/plNew";

    public static final String   MWSSAGE_PLFBNEW=NNTONG+"Message/plfbNew";

    // 提示信息
    public static final String   ANSWER_MESSAGE=NNTONG+"Message/hdNew";

    //搜索股票
    public static final String   GOODS_SEARCHGOODS=NNTONG+"Goods/searchGoods";
    // 发布动态
    public static final String   Dynamic_addDynamic=NNTONG+"Dynamic/addDynamic";

    /**
     * The three Ranking fields share the "Ranking/" prefix and differ only in the segment after
     * it.
     */
    public static final String   Ranking_popularity=NNTONG+"Ranking/popularity";

    public static final String   Ranking_radical=NNTONG+"Ranking/radical";

    public static final String    Ranking_steady=NNTONG+"Ranking/steady";

    //个人信息
    public static final String    UCENTER_USERINFO=NNTONG+"Ucenter/userinfo";
    //     修改手机号接口
    public static final String    UCENTER_CHANGEMOBILE=NNTONG+"Ucenter/changeMobile";
    //操作记录
    public static final String    UCENTER_RECORD=NNTONG+"Ucenter/record";
    //动态
    public static final String    UCENTER_TRENDS=NNTONG+"Ucenter/trends";
    //我的回复
    public static final String    UCENTER_ASKMSG=NNTONG+"Ucenter/askMsg";
    //我的提问
    public static final String    UCENTER_ASKINFO=NNTONG+"Ucenter/askInfo";

    // 获取线上数据
    public static final String  GOODS_SHARESLIST=NNTONG+"Goods/sharesList";
    //股票交易
    public static final String  GOODS_SHARESDETAIL=NNTONG+"Goods/sharesDetail";
    //赎回资金
    public static final String  GOODS_SHU_HUI_MONEY=NNTONG+"Goods/shuHuiMoney";
  /*  获取当前交易股票的行情图*/
  public static final String    GOODS_GET_SHARES_KLINE=NNTONG+"Api/getSharesKline";
  public static final String   GOODS_MONIWEEKPH= NNTONG+"Goods/moNiWeekPh";
    public static final String   GOODS_MONIMONTHPH= NNTONG+"Goods/moNiMonthPh";
    public static final String   GOODS_MONIDAYPH= NNTONG+"Goods/moNiDayPh";

//    修改订单盈亏/编辑止损
        public static final String    GOODS_EDITYINGKUI=NNTONG+"Goods/editYingKui";


//    我的资金账户（实盘）
        public static final String     Goods_strategyMyAssets=NNTONG+"Goods/strategyMyAssets";
//        资金历史（实盘）
        public static final String     Goods_strategyHistory=NNTONG+"Goods/strategyHistory";
//    我的持仓（实盘）
        public static final String    Goods_strategyChizang=NNTONG+"Goods/strategyChizang";
//    我的资金账户（模拟）
        public static final String    Goods_analogMyAssets=NNTONG+"Goods/analogMyAssets";
//    资金历史（模拟）
        public static final String     Goods_analogHistory=NNTONG+"Goods/analogHistory";
//    我的持仓（模拟）
    public static final String    Goods_analogChizang=NNTONG+"Goods/analogChizang";

    /**
     * This field and USER_THREERARTYLANDING below use a lowercase "user/", unlike the "User/"
     * prefix of the register and login fields. The segment is sent exactly as spelled.
     */
    public static final String    USER_THREERARTYCHECKCODE=NNTONG+"user/threeRartyCheckCode";

    public static final String    USER_THREERARTYLANDING=NNTONG+"user/threeRartyLanding";


    public static final String    USER_YZPASSWORD=NNTONG+"user/yzPassword";

    public static final String    PAY_GETSIGN=NNTONG+"Pay/getSign";

    public static final String    GOODS_BUY_SHARESDETAIL=NNTONG+"Goods/buy_sharesDetail";

    public static final String    Goods_HistoryDetail=NNTONG+"Goods/HistoryDetail";


    public static final String    USER_XIEYI=NNTONG+"User/xieyi";

    public static final String    SEARCHHISTORY=NNTONG+"Goods/searchHistory";

    //加优排名
    public static final String    Goods_addHot=NNTONG+"Goods/addHot";
    // 取消公开
    public static final String    GOODS_CHANGECANSEE=NNTONG+"Goods/changeCansee";
    //    点赞
    public static final String    DYNAMIC_FABULOUS=NNTONG+"Dynamic/Fabulous";
//    关注
    public static final String    FOLLOW_FOLLOW=NNTONG+"Follow/follow";
    // 获取线上数据
    public static final String  GOODS_GET_SHARES_FLINE=NNTONG+"Api/getSharesFline";
    /**
     * Uses a lowercase "goods/", unlike the "Goods/" prefix used by most fields here. The text is
     * concatenated without change.
     */
    public static final String  GOODS_DIYANISOPEN=NNTONG+"goods/diyanIsopen";
    public static final String  MEMBER_MYNAME=NNTONG+"Member/myName";
    public static final String  MEMBER_MYJYSZPWD=NNTONG+"Member/myJyszPwd";
    public static final String  UCENTER_REDPACKAGE=NNTONG+"Ucenter/redPackage";
    public static final String  UCENTER_REDSHAREPACKAGE=NNTONG+"Ucenter/redSharePackage";
    //帖子卷
    public static final String  MEMBER_WDSHOW=NNTONG+"dynamic/wdShow";
    /**
     * Built under a lowercase "dynamic/" like MEMBER_WDSHOW, and differs from it only by the
     * "Detail" suffix.
     */
    public static final String  MEMBER_WDSHOWDETAIL=NNTONG+"dynamic/wdShowDetail";

    public static final String  DYNAMIC_REPORT=NNTONG+"Dynamic/report";

    //帖子详情
    public static final String DYNAMIC_LZSHOW=NNTONG+"Dynamic/lzShow";

    /**
     * "Follow/follows" here and "Follow/follow" in FOLLOW_FOLLOW differ by one trailing letter, so
     * they are two distinct addresses.
     */
    public static final String   FOLLOW_COLLECTION=NNTONG+"Follow/follows";

    public static final String  FOLLOW_MYFOLLOW=NNTONG+"Follow/myFollow";
    //资金明细
    public static final String  MEMBER_ACCOUNTDETAILS=NNTONG+"Member/AccountDetails";

    /**
     * MEMBER_MYLOGPWD ends in "myLogPwd" and MEMBER_MYLOGPWDAPP further down ends in
     * "myLogPwdApp", so they name two separate endpoints.
     */
    public static final String  MEMBER_MYLOGPWD =NNTONG+"Member/myLogPwd";
    public static final String  MEMBER_REALNAME =NNTONG+"Member/realName";
    public static final String  MEMBER_MYBANKINFO =NNTONG+"Member/myBankInfo";
    public static final String  MEMBER_MYADDBANK =NNTONG+"Member/myAddBank";
    public static final String  MEMBER_MYRECHARGE =NNTONG+"Member/myRecharge";
    //用户交易密码修改
    public static final String  UCENTERE_YZXPWDAPP =NNTONG+"Ucenter/yzxPwdApp";
    /**
     * Unlike UCENTERE_YZXPWDAPP just above, which sits under "Ucenter/", this field and the next
     * three are all built under "Member/".
     */
    public static final String  MEMBER_YZLGPWDAPP =NNTONG+"Member/yzLgPwdApp";
    public static final String  MEMBER_MYLOGPWDAPP =NNTONG+"Member/myLogPwdApp";
    public static final String  MEMBER_YZPASSWORDAPP =NNTONG+"Member/yzPasswordApp";
    public static final String  MEMBER_MYJYXGPWDAPP =NNTONG+"Member/myJyxgPwdApp";


}
