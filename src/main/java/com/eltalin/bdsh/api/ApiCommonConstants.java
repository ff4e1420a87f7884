/*
 * Holds the full request address of each server call as a public static String built by joining a
 * host prefix and a fixed path. Most fields use ApiConstants.base_host, most ZB-named fields use
 * ApiConstants.zb_base_host, and a few use this class's own base_host_source or comm_host. Each
 * initializer reads its host once, when the class is first initialized. changeBaseHost then stores
 * a new base host in ApiConstants and reassigns nearly every field from it. Callers share these
 * fields as global state and see a switch only if they read a field after changeBaseHost returns;
 * a String kept from an earlier read still holds the old host.
 */
package com.eltalin.bdsh.api;

/**
 * Every field is static but not final, so none is a compile-time constant. Other classes therefore
 * read the current value on each access and never get a copy inlined when they compile, which is
 * what lets changeBaseHost redirect them at runtime.
 */
public class ApiCommonConstants {

    /**
     * Static initializers run in textual order, so this field and comm_host must stay declared
     * above the fields that use them. TIP_INFO_LIST reads it through the qualified name
     * ApiCommonConstants.base_host_source, which compiles even as a forward reference. If this
     * declaration were moved below its user, the initializer would read the default null and the
     * address would start with "null".
     */
    public static String base_host_source = "https://api.example/o2ox/";
    /**
     * Only RICH_TEXT_LIST and SIGN_GET_V2 are built from this prefix. changeBaseHost reads it when
     * rebuilding those two but never assigns it, so switching the base host does not move them.
     */
    public static String comm_host = "https://api.example/api/";

    /**
     * Reads ApiConstants.base_host once, at class initialization, and joins it to the path by
     * plain concatenation with no separator added or removed. For a base "h" the value is
     * "h/action/postman/login/byPassword". If other code assigns ApiConstants.base_host directly
     * instead of calling changeBaseHost, this field and every other field built the same way keep
     * the earlier host.
     */
    public static String SHOPER_LOGIN_BYPASSWORD = ApiConstants.base_host + "/action/postman/login/byPassword";
    public static String SHOPER_LOGIN_BYTELCODE = ApiConstants.base_host + "/action/postman/login/byTelCode";
    //二级登录
    public static String SECONDARY_LOGIN_BYPASSWORD = ApiConstants.base_host + "/action/secondary/postman/login/byPassword";

    /**
     * Each path literal here is written twice, once in its declaration and once in changeBaseHost.
     * Editing only the declaration means the field reverts to the old path after the first host
     * switch; editing only the reassignment means the new path appears only after a switch. Keep
     * both copies identical.
     */
    public static String USER_PASSWORD_GETTELCODE = ApiConstants.base_host + "/action/user/password/getTelCode";//忘记密码获取验证码--不登录
    public static String USER_SMSLOGIN_GETTELCODE = ApiConstants.base_host + "/action/postman/login/getTel-code";//短信登录货获取验证码--不登录
    public static String POSTMAN_REGISTER_BYTELCODE = ApiConstants.base_host + "/action/postman/register/getTelCode";//短信注册获取验证码--不登录
    public static String ACTION_POSTMAN_REGISTER_BYTELCODE = ApiConstants.base_host + "/action/postman/register/byTelCode";//短信注册--不登录
    public static String USER_PASSWORD_MODIFY = ApiConstants.base_host + "/action/user/password/modify";//修改密码--不登录
    public static String USER_PAY_PASSWORD_GETTELCODE = ApiConstants.base_host + "/action/user/pay/password/getTelCode";//忘记支付密码，修改密码短信获取
    public static String USER_PAY_MODIFY_GETTELCODE = ApiConstants.base_host + "/action/user/pay/modify/byTelCode";//忘记密码
    /**
     * Built from base_host_source, and changeBaseHost also rebuilds it from base_host_source
     * rather than from its parameter, so a base-host switch never moves it. ACTION_TIP_INFO_LIST
     * on the next line carries the same path on the switchable host.
     */
    public static String TIP_INFO_LIST = ApiCommonConstants.base_host_source + "/action/tip/info/list";//注册协议 不能按约定的写法来，得写固定api地址
    /**
     * Same path as TIP_INFO_LIST but on ApiConstants.base_host, and changeBaseHost rebuilds it
     * from its parameter. After a switch the two fields can therefore point at different hosts.
     */
    public static String ACTION_TIP_INFO_LIST = ApiConstants.base_host + "/action/tip/info/list";//--账户注销中的
    public static String HOME_USER_ACCOUNT_CANCEL = ApiConstants.base_host + "/action/postman/account/cancel";//账号注销
    public static String HOME_USER_CANCEL_GETTELCODE = ApiConstants.base_host + "/action/postman/account/cancel/getTelCode";//账户注销短信验证码获取

    public static String DEMAND_LIST = ApiConstants.base_host + "/action/postman/order/new/list";//配送中心需求
    /**
     * The fields containing /secondary repeat a first-level path with /secondary inserted directly
     * after /action. NEW_DEMAND_LIST mirrors DEMAND_LIST, POSTMAN_ORDER_GRAB mirrors GRAB_ORDER,
     * and ORDER_OVER_LIST mirrors OVER_LIST, all on the same base host. Both forms of each pair
     * are rebuilt by changeBaseHost.
     */
    public static String NEW_DEMAND_LIST = ApiConstants.base_host + "/action/secondary/postman/order/new/list";//二级需求
    public static String GRAB_ORDER = ApiConstants.base_host + "/action/postman/order/grab";//抢单
    public static String POSTMAN_ORDER_GRAB = ApiConstants.base_host + "/action/secondary/postman/order/grab";//二级抢单
    public static String SURE_ORDER = ApiConstants.base_host + "/action/postman/order/sure";//接单
    public static String ORDER_NUM = ApiConstants.base_host + "/action/postman/order/state/count";//订单状态
    public static String REFUSE_ORDER = ApiConstants.base_host + "/action/postman/order/refuse";//退单
    public static String FINISH_ORDER = ApiConstants.base_host + "/action/postman/order/finish";//完单
    public static String POSTMAN_FINISH_ORDER = ApiConstants.base_host + "/action/secondary/postman/order/finish";//二级完单
    public static String FINISH_ORDER_POINT = ApiConstants.base_host + "/action/postman/order/point";//配送完成位置
    public static String GRAB_LIST = ApiConstants.base_host + "/action/postman/order/grab/list";//抢单列表
    /**
     * Uses wait-post/list where GRAB_LIST uses grab/list. The two are separate fields with
     * separate reassignments, so changing one path leaves the other untouched.
     */
    public static String GRAB_LIST_V2 = ApiConstants.base_host + "/action/postman/order/wait-post/list";//待接单
    public static String ORDER_GRAB_LIST = ApiConstants.base_host + "/action/secondary/postman/order/grab/list";//二级-抢单列表
    public static String ORDER_GRAB_LIST_V2 = ApiConstants.base_host + "/action/secondary/postman/order/wait-post/list";//二级-待接单
    public static String ORDER_OVER_LIST = ApiConstants.base_host + "/action/secondary/postman/order/finish/list";//二级-配送完成列表
    public static String OVER_LIST = ApiConstants.base_host + "/action/postman/order/finish/list";//完单列表
    public static String REFUND_LIST = ApiConstants.base_host + "/action/postman/order/refund/list";//退单列表
    public static String ORDER_INFO = ApiConstants.base_host + "/action/order/info";//订单详情
    public static String ORDER_SHOP_SURE = ApiConstants.base_host + "/action/order/shop/sure";//店长接单
    public static String ORDER_SHOP_REFUSE = ApiConstants.base_host + "/action/order/shop/refuse";//店长拒单
    public static String SHOP_ORDER_LIST = ApiConstants.base_host + "/action/shop/order/list";//顾客退单
    public static String SHOP_INFO = ApiConstants.base_host + "/action/shop/info";//店铺信息
    public static String SHOP_ONLINE_TIME = ApiConstants.base_host + "/action/shop/last/online/time";//最近一次上下线时间

    public static String SHOP_MODIFY = ApiConstants.base_host + "/action/shop/modify";//修改个人信息
    public static String SHOP_GOODS_LIST = ApiConstants.base_host + "/action/shop/goods/list";//商品列表


    /**
     * The category, goods, image and specs fields share the /action/goods prefix. GOODS_ADD alone
     * ends in /v2, and its reassignment in changeBaseHost keeps that suffix.
     */
    public static String GOODS_CATEGORY_LIST = ApiConstants.base_host + "/action/goods/category/list";//商品分类
    public static String GOODS_CATEGORY_ADD = ApiConstants.base_host + "/action/goods/category/add";//新增分类
    public static String GOODS_CATEGORY_MODIFY = ApiConstants.base_host + "/action/goods/category/modify";//修改分类
    public static String GOODS_CATEGORY_DELETE = ApiConstants.base_host + "/action/goods/category/delete";//删除分类


    public static String GOODS_LIST = ApiConstants.base_host + "/action/goods/list";//商品列表
    public static String GOODS_DETAIL = ApiConstants.base_host + "/action/goods/detail";//商品详情
    public static String GOODS_ADD = ApiConstants.base_host + "/action/goods/add/v2";//添加商品
    public static String GOODS_MODIFY = ApiConstants.base_host + "/action/goods/modify";//修改商品
    public static String GOODS_DELETE = ApiConstants.base_host + "/action/goods/delete";//删除商品

    public static String GOODS_IMAGE_ADD = ApiConstants.base_host + "/action/goods/image/add";//添加商品图片
    public static String GOODS_IMAGE_DELETE = ApiConstants.base_host + "/action/goods/image/delete";//删除商品图片

    public static String GOODS_SPECS_ADD = ApiConstants.base_host + "/action/goods/specs/add";//添加商品规格
    public static String GOODS_SPECS_MODIFY = ApiConstants.base_host + "/action/goods/specs/modify";//修改商品规格
    public static String GOODS_SPECS_DELETE = ApiConstants.base_host + "/action/goods/specs/delete";//删除商品规格


    public static String USER_INFO_GET = ApiConstants.base_host + "/action/user/info/get";//个人信息
    public static String USER_INFO_MODIFY = ApiConstants.base_host + "/action/user/info/modify";//修改个人信息

    /**
     * Three image paths coexist on the base host: this one under /shop/image/add, IMAGE_UPLOAD
     * under /user/image/upload and ACTION_SHOP_IMAGE_UPLOAD under /shop/image/upload. Each has its
     * own declaration and reassignment.
     */
    public static String SHOP_IMAGE_ADD = ApiConstants.base_host + "/action/shop/image/add";//上传店长头像后修改
    public static String IMAGE_UPLOAD = ApiConstants.base_host + "/action/user/image/upload";//上传图片

    /**
     * Reassigned near the end of changeBaseHost rather than beside its neighbours. Position there
     * does not matter, because each reassignment reads only the parameter and no other field.
     */
    public static String GET_NEW_VERSION = ApiConstants.base_host + "/action/version/get";//获取App最新版本号
    public static String Feedback = ApiConstants.base_host + "/action/suggest/add";//意见反馈
    public static String ACTION_POSTMAN_STATISTICS = ApiConstants.base_host + "/action/postman/statistics";//首页统计
    public static String ACTION_POSTMAN_TYPE_LIST = ApiConstants.base_host + "/action/postman/type/local";//通过地址获取跑腿类型
    public static String POSTMAN_STATUS_MODIFY = ApiConstants.base_host + "/action/postman/status/modify";//修改配送员在离线
    public static String ACTION_POSTMAN_SETTINGS = ApiConstants.base_host + "/action/postman/settings";//配送员配置
    public static String ACTION_POSTMAN_WALLET = ApiConstants.base_host + "/action/postman/wallet";//获取用户钱包信息
    /**
     * The path segment is the hyphenated postman-company, not postman. The reassignment in
     * changeBaseHost repeats the same spelling.
     */
    public static String POSTMAN_COMPANY_MONEY_LIST = ApiConstants.base_host + "/action/postman-company/money/list";//配送公司资金列表
    public static String ACTION_POSTMAN_POP = ApiConstants.base_host + "/action/postman/wallet/pop";//钱包提现
    public static String ACTION_POSTMAN_BIND = ApiConstants.base_host + "/action/postman/wallet/bind";//新版绑定钱包
    public static String ORDER_POSTMAN_PULL = ApiConstants.base_host + "/action/order/postman/pull";//配送员到店
    public static String SECONDARY_ORDER_POSTMAN_PULL = ApiConstants.base_host + "/action/secondary/order/postman/pull";//二级配送员到店
    public static String POSTMAN_ARRIVE_SHOP = ApiConstants.base_host + "/action/order/postman/arrive/shop";//配送员订单配送中,配送员到达商家
    public static String POSTMAN_ORDER_CHANGE = ApiConstants.base_host + "/action/postman/order/change";//申请改单
    public static String POSTMAN_RIDER_LIST = ApiConstants.base_host + "/action/postman/agent/postman/list";//选择代跑骑手数据列表
    public static String POSTMAN_ORDER_CHANGE_REFUSE = ApiConstants.base_host + "/action/postman/order/change/refuse";
    public static String POSTMAN_ORDER_CHANGE_SURE = ApiConstants.base_host + "/action/postman/order/change/sure";
    /**
     * Reassigned by changeBaseHost, so a caller that reads this field before each report sends
     * later reports to the new host. A caller holding the old String keeps reporting to the old
     * one.
     */
    public static String POSTMAN_POSITION_REPORT = ApiConstants.base_host + "/action/postman/position/report";//实时位置上报
    public static String POSTMAN_ORDER_TROBULE = ApiConstants.base_host + "/action/postman/order/trouble";//订单异常上报
    public static String HISTORY_STATISTICS = ApiConstants.base_host + "/action/postman/history/statistics";//历史统计
    public static String ABOUT_US_GET = ApiConstants.base_host + "/action/about/us/get";//关于我们
    public static String CONFIG_JPUSH_GET = ApiConstants.base_host + "/action/sys/config/jpush/get";//Jpush_tag
    public static String FIND_HXUSER_LIST = ApiConstants.base_host + "/action/user/hx/list";//获取用户环信id
    /**
     * The three ALIYUN fields share the /action/user/verify/aliyun prefix on the base host and are
     * all reassigned together in changeBaseHost.
     */
    public static String ALIYUN_GET_TOKEN = ApiConstants.base_host + "/action/user/verify/aliyun/token/get";//获取人脸认证Token
    public static String ALIYUN_CALLBACK = ApiConstants.base_host + "/action/user/verify/aliyun/callback";//上传视频文件校验
    public static String ALIYUN_INFO = ApiConstants.base_host + "/action/user/verify/aliyun/info";
    public static String ACTION_SYS_SETTINGS = ApiConstants.base_host + "/action/sys/settings";
    /**
     * A different path from ACTION_SYS_SETTINGS: it sits under /action/user/sys/mobile. Both
     * fields are rebuilt on a host switch.
     */
    public static String ACTION_SYS_SETTINGS_MOBILE = ApiConstants.base_host + "/action/user/sys/mobile/settings/list";//移动端配置信息获取
    public static String ACTION_VERIFY_INFO = ApiConstants.base_host + "/action/postman/verify/info";
    public static String ACTION_SHOP_IMAGE_UPLOAD = ApiConstants.base_host + "/action/shop/image/upload";
    //获取订单详情配送费
    public static String ORDER_INFO_DELIVERY_MONEY = ApiConstants.base_host + "/action/postman/get/order-info/delivery-money";


    public static String POSTMAN_ORDER_BACK = ApiConstants.base_host + "/action/postman/order/back";//在途归商
    //充值相关接口

    public static String DEPOSIT_GET = ApiConstants.base_host + "/action/user/wallet/deposit/get";//获取押金配置
    /**
     * Goes to /user/wallet/in/submit, while its neighbours sit under /user/wallet/deposit. The
     * reassignment in changeBaseHost repeats this path exactly.
     */
    public static String DEPOSIT_SUBMIT = ApiConstants.base_host + "/action/user/wallet/in/submit";//提交充值保证金申请
    public static String DEPOSIT_POP = ApiConstants.base_host + "/action/user/wallet/deposit/pop";//提现
    public static String DEPOSIT_HISTORY = ApiConstants.base_host + "/action/user/wallet/deposit/history";//充值流水
    public static String DEPOSIT_POP_HISTORY = ApiConstants.base_host + "/action/user/wallet/deposit/pop/history";//提现流水
    /**
     * Lives under /postman/wallet like ACTION_POSTMAN_POP, not under /user/wallet like the DEPOSIT
     * fields above it.
     */
    public static String POP_HISTORY = ApiConstants.base_host + "/action/postman/wallet/pop/history";//钱包充值记录
    //微信支付验签
    public static String ORDER_PAY_SIGN = ApiConstants.base_host + "/action/postman/pay/sign";
    //支付回调，用于设置Order为已支付状态
    public static String ORDER_PAY_CALLBACK = ApiConstants.base_host + "/action/order/pay/callback";
    public static String PAY_CONFIG_GET = ApiConstants.base_host + "/action/pay/config/get";

    public static String NOTICE_LIST = ApiConstants.base_host + "/action/notice/list";//通知消息列表
    /**
     * Resolves to the same path as ZB_READ_MSG. Both are built on the base host and both are
     * rebuilt from the same parameter, so the two stay equal after any switch.
     */
    public static String ACTION_NOTICE_READ = ApiConstants.base_host + "/action/notice/read";//消息阅读
    public static String ACTION_COMM_DEL = ApiConstants.base_host + "/action/postman/comment/del/apply";//删除自己评价记录申请
    public static String GET_COMM_ME = ApiConstants.base_host + "/action/postman/comment/list";//评价list
    public static String GET_CODE_CHANGE_PHONE = ApiConstants.base_host + "/action/user/login/phone/modify";//修改获取验证码--已登录
    /**
     * Built on comm_host, and its path starts with /img instead of /action. A base-host switch
     * leaves it on comm_host.
     */
    public static String RICH_TEXT_LIST = ApiCommonConstants.comm_host + "/img/admin/rich/text/list";//配送跑腿富文本首页
    public static String ACTION_SYS_API_VERSION = ApiConstants.base_host + "/action/sys/api/version";
    public static String ACTION_GETSUPERVISOR = ApiConstants.base_host + "/action/postman/getSupervisor";
    public static String HOME_BANNER_LIST = ApiConstants.base_host + "/action/user/banner/list";
    /**
     * Also built on comm_host rather than the base host. changeBaseHost rebuilds it from
     * comm_host's current value.
     */
    public static String SIGN_GET_V2 = ApiCommonConstants.comm_host + "/notice/im/tencent/sign/get/v2";
    public static String GET_ICON = ApiConstants.base_host + "/action/postman/icon/list";
    public static String GET_DROPBY_ORDER = ApiConstants.base_host + "/action/postman/order/on/the/way/count";
    public static String GET_POSTMAN_WORKDETAILS = ApiConstants.base_host + "/action/postman/getScheduleDetail";
    public static String GET_POSTMAN_WORKTYPE = ApiConstants.base_host + "/action/postman/getScheduleMonth";
    public static String GET_COURSE_LIST = ApiConstants.base_host + "/action/training/getTrainingInfoByUserId";//获取培训文档列表
    public static String GET_COURSE_DETAILS = ApiConstants.base_host + "/action/training/getTrainingDocById";//查看文档内容
    public static String UPDATE_COURSE_STUDY_STATUS = ApiConstants.base_host + "/action/training/saveTrainingResult";//保存用户阅读状态
    public static String GET_CITY_DATA = ApiConstants.base_host + "/action/region/list";//获取城市数据
    /**
     * Unlike the other fields, this value ends in a slash. The reassignment in changeBaseHost
     * keeps that trailing slash, so callers can rely on it after a switch as well.
     */
    public static String GET_REGISTER_SMS = ApiConstants.base_host + "/action/sms/send/";


    ///////////////////////////////众包相关//////////////////////////////////
    public static String REGISTER_ZB = ApiConstants.zb_base_host + "/action/postman/zb/register";//众包注册
    /**
     * changeBaseHost does not reassign this field, GET_ZB_URGENCY, GET_ZB_CANWORK_AREA or
     * CHANGE_ZB_WORKAREA. These four hold the zb_base_host value read at class initialization for
     * as long as the class is loaded.
     */
    public static String CHANGE_ZB_URGENCY = ApiConstants.zb_base_host + "/action/postman/zb/emergencyContact/modify";//修改紧急联系人
    public static String GET_ZB_URGENCY = ApiConstants.zb_base_host + "/action/postman/zb/emergencyContact/info";//查看紧急联系人
    //获取可接单区域
    public static String GET_ZB_CANWORK_AREA = ApiConstants.zb_base_host + "/action/postman/zb/region/available";//查看可修改区县
    public static String CHANGE_ZB_WORKAREA = ApiConstants.zb_base_host + "/action/postman/zb/region/reset";//重新设置可接单区域
    //获取罚单列表
    public static String ZB_GET_TICKETS = ApiConstants.zb_base_host + "/action/violation/list";//记录列表
    public static String ZB_GET_TICKET_TYPES = ApiConstants.zb_base_host + "/action/violation/type";//违规类型
    public static String ZB_GET_TICKET_RULE = ApiConstants.zb_base_host + "/action/violation/rewardsText";//奖惩说明
    public static String ZB_GET_TICKET_DETAILS = ApiConstants.zb_base_host + "/action/violation/info";//奖惩详情
    public static String ZB_GET_MINE_INFO = ApiConstants.zb_base_host + "/action/postman/getMyInfo";
    public static String ZB_GET_HEALTH_INFO = ApiConstants.zb_base_host + "/action/postman/zb/healthCard/info";
    public static String ZB_GET_HEALTH_STATUS = ApiConstants.zb_base_host + "/action/postman/zb/healthCard/status";
    public static String ZB_UPLOAD_FILE = ApiConstants.zb_base_host + "/action/file/upload";
    public static String ZB_SUBMIT_HEALTH_INFO = ApiConstants.zb_base_host + "/action/postman/zb/healthCard/upload";//提交健康证信息
    public static String ZB_GET_BANK_INFO = ApiConstants.zb_base_host + "/action/postman/getPostmanBindBank";//获取已绑定银行卡
    public static String ZB_BIND_BANK = ApiConstants.zb_base_host + "/action/withdrawal/bindPostmanWithdrawalInfo";//绑定银行卡
    public static String ZB_UNBIND_BANK = ApiConstants.zb_base_host + "/action/postman/terminateBindBank";//解绑银行卡
    public static String ZB_GET_BANK_LIST = ApiConstants.zb_base_host + "/action/withdrawal/getBankList";//查询选择银行卡
    public static String ZB_WRITE_OFF = ApiConstants.zb_base_host + "/action/postman/zb/cancel";//注销账户
    /**
     * The alipay and wxPay fields share the tail /appGuaranteePay under different provider
     * segments. Both are reassigned from ApiConstants.zb_base_host in changeBaseHost.
     */
    public static String ZB_GET_MARGIN_INFO = ApiConstants.zb_base_host + "/action/postman/guaranteeInfo";//获取保证金信息
    public static String ZB_SUBMIT_SHENSU = ApiConstants.zb_base_host + "/action/appeal/add";//申诉业务
    public static String ZB_PAY_ALIPAY = ApiConstants.zb_base_host + "/action/alipay/appGuaranteePay";//直接使用支付宝支付保证金
    public static String ZB_PAY_WX = ApiConstants.zb_base_host + "/action/wxPay/appGuaranteePay";//直接使用微信支付保证金
    //流水列表
    public static String ZB_BALANCE_STATISTICS = ApiConstants.zb_base_host + "/action/postman/inOut/statistics";//流水列表
    public static String ZB_NEWORDER_XIANZHI = ApiConstants.zb_base_host + "/action/postman/isRestrictOrder";//新订单页面是否需要背景阴影样式
    /**
     * Despite the ZB prefix, this field is built on ApiConstants.base_host, and changeBaseHost
     * rebuilds it from its parameter. It therefore follows a base-host switch, unlike its
     * zb_base_host neighbours.
     */
    public static String ZB_XIEYI = ApiConstants.base_host + "/action/crowd/postman/getProtocol";//获取协议数据
    //流水明细
    public static String ZB_BALANCE_STATISTICS_DETAILS = ApiConstants.zb_base_host + "/action/postman/inOut/detail";//流水明细
    public static String ZB_CERTIFICATION_INFO = ApiConstants.zb_base_host + "/action/postman/restrictShow";//限功能审核显示
    //申请实时退款
    public static String ZB_BACK_MARGIN = ApiConstants.zb_base_host + "/action/postman/initiateRefund";//申请实时退款
    public static String ZB_IDENTIFY_ID_CARD = ApiConstants.zb_base_host + "/action/postman/verifyAndIdentifyIDCard";//获取ocr结果
    /**
     * Not reassigned anywhere in changeBaseHost, so it keeps the zb_base_host value captured at
     * class initialization.
     */
    public static String ZB_BACK_ADDRESS = ApiConstants.zb_base_host + "/action/postman/getBankRegistrationUrl";//提现二维码地址
    public static String ZB_WITHDRAW = ApiConstants.zb_base_host + "/action/withdrawal/submitWithdrawal";
    public static String ZB_GET_COMPLAIN_RECORD = ApiConstants.zb_base_host + "/action/appeal/info";
    public static String ZB_GET_ID_CARD_INFO = ApiConstants.zb_base_host + "/action/postman/getIdCardInfo";//获取身份证信息
    /**
     * These three ZB-named message fields are built on ApiConstants.base_host, not zb_base_host.
     * changeBaseHost rebuilds them from its parameter.
     */
    public static String ZB_GET_HAS_MSG = ApiConstants.base_host + "/action/notice/isNewTrainingDocument";//是否有未读新数据
    public static String ZB_GET_MSG_COUNT = ApiConstants.base_host + "/action/notice/unreadCount";//获取未读消息数量
    public static String ZB_READ_MSG = ApiConstants.base_host + "/action/notice/read";//消息阅读
    //上传取件拍照，送达拍照，完单记录
    public static String ZB_UPLOAD_ORDER_PHOTO = ApiConstants.zb_base_host + "/action/postman/SaveOrderPicture";//上传取件拍照，送达拍照，完单记录
    public static String ZB_CHECK_FACE = ApiConstants.zb_base_host + "/action/postman/contrastFaceVerify";//识别人脸信息
    /**
     * Like ZB_BACK_ADDRESS, this field has no reassignment in changeBaseHost and keeps its
     * class-initialization value.
     */
    public static String ZB_SAVEIDCARDINFO = ApiConstants.zb_base_host + "/action/postman/saveIdCardInfo";//重新识别后保存身份证信息

    /**
     * Stores the new host in ApiConstants.base_host and overwrites the fields with the parameter
     * joined to the same paths as their declarations. For example, changeBaseHost("h") makes
     * SHOP_INFO "h/action/shop/info". TIP_INFO_LIST, RICH_TEXT_LIST and SIGN_GET_V2 are instead
     * rebuilt from base_host_source and comm_host, and most ZB fields from
     * ApiConstants.zb_base_host, which this method never changes. A null argument throws nothing:
     * Java string concatenation renders null as "null", so fields become "null/action/...". Each
     * call is a full overwrite, so calling twice with the same host is harmless.
     */
    public static void changeBaseHost(String base_host) {
        // Updating ApiConstants.base_host here lets code that reads that field directly see the
        // new host. The reassignments below use the parameter, so moving this line elsewhere in
        // the method would not change their results.
        ApiConstants.base_host = base_host;
        SHOPER_LOGIN_BYPASSWORD = base_host + "/action/postman/login/byPassword";
        SHOPER_LOGIN_BYTELCODE = base_host + "/action/postman/login/byTelCode";
        USER_SMSLOGIN_GETTELCODE = base_host + "/action/postman/login/getTel-code";
        ORDER_NUM = base_host + "/action/postman/order/state/count";
        SECONDARY_LOGIN_BYPASSWORD = base_host + "/action/secondary/postman/login/byPassword";
        USER_PASSWORD_GETTELCODE = base_host + "/action/user/password/getTelCode";
        USER_PASSWORD_MODIFY = base_host + "/action/user/password/modify";
        // Ignores the parameter and rereads base_host_source. The value changes only if
        // base_host_source itself was reassigned since class initialization.
        TIP_INFO_LIST = base_host_source + "/action/tip/info/list";
        DEMAND_LIST = base_host + "/action/postman/order/new/list";
        GRAB_ORDER = base_host + "/action/postman/order/grab";
        SURE_ORDER = base_host + "/action/postman/order/sure";
        REFUSE_ORDER = base_host + "/action/postman/order/refuse";
        FINISH_ORDER = base_host + "/action/postman/order/finish";
        GRAB_LIST = base_host + "/action/postman/order/grab/list";
        OVER_LIST = base_host + "/action/postman/order/finish/list";
        ORDER_INFO = base_host + "/action/order/info";
        ORDER_SHOP_SURE = base_host + "/action/order/shop/sure";
        ORDER_SHOP_REFUSE = base_host + "/action/order/shop/refuse";
        SHOP_ORDER_LIST = base_host + "/action/shop/order/list";
        SHOP_INFO = base_host + "/action/shop/info";
        SHOP_MODIFY = base_host + "/action/shop/modify";
        SHOP_GOODS_LIST = base_host + "/action/shop/goods/list";
        GOODS_CATEGORY_LIST = base_host + "/action/goods/category/list";
        GOODS_CATEGORY_ADD = base_host + "/action/goods/category/add";
        GOODS_CATEGORY_MODIFY = base_host + "/action/goods/category/modify";
        GOODS_CATEGORY_DELETE = base_host + "/action/goods/category/delete";
        GOODS_LIST = base_host + "/action/goods/list";
        GOODS_DETAIL = base_host + "/action/goods/detail";
        GOODS_ADD = base_host + "/action/goods/add/v2";
        GOODS_MODIFY = base_host + "/action/goods/modify";
        GOODS_DELETE = base_host + "/action/goods/delete";
        GOODS_IMAGE_ADD = base_host + "/action/goods/image/add";
        GOODS_IMAGE_DELETE = base_host + "/action/goods/image/delete";
        GOODS_SPECS_ADD = base_host + "/action/goods/specs/add";
        GOODS_SPECS_MODIFY = base_host + "/action/goods/specs/modify";
        GOODS_SPECS_DELETE = base_host + "/action/goods/specs/delete";
        USER_INFO_GET = base_host + "/action/user/info/get";
        USER_INFO_MODIFY = base_host + "/action/user/info/modify";
        SHOP_IMAGE_ADD = base_host + "/action/shop/image/add";
        IMAGE_UPLOAD = base_host + "/action/user/image/upload";

        Feedback = base_host + "/action/suggest/add";
        ACTION_POSTMAN_STATISTICS = base_host + "/action/postman/statistics";
        POSTMAN_STATUS_MODIFY = base_host + "/action/postman/status/modify";
        ACTION_POSTMAN_SETTINGS = base_host + "/action/postman/settings";
        ACTION_POSTMAN_WALLET = base_host + "/action/postman/wallet";
        ACTION_POSTMAN_POP = base_host + "/action/postman/wallet/pop";
        ACTION_POSTMAN_BIND = base_host + "/action/postman/wallet/bind";
        ORDER_POSTMAN_PULL = base_host + "/action/order/postman/pull";
        POSTMAN_ARRIVE_SHOP = base_host + "/action/order/postman/arrive/shop";
        //添加改单接口
        POSTMAN_ORDER_CHANGE = base_host + "/action/postman/order/change";
        //获取改单骑手列表
        POSTMAN_RIDER_LIST = base_host + "/action/postman/agent/postman/list";
        //改单申请拒绝、确认
        POSTMAN_ORDER_CHANGE_REFUSE = base_host + "/action/postman/order/change/refuse";
        POSTMAN_ORDER_CHANGE_SURE = base_host + "/action/postman/order/change/sure";


        POSTMAN_POSITION_REPORT = base_host + "/action/postman/position/report";
        POSTMAN_ORDER_TROBULE = base_host + "/action/postman/order/trouble";
        HISTORY_STATISTICS = base_host + "/action/postman/history/statistics";
        ABOUT_US_GET = base_host + "/action/about/us/get";
        CONFIG_JPUSH_GET = base_host + "/action/sys/config/jpush/get";
        FIND_HXUSER_LIST = base_host + "/action/user/hx/list";
        ALIYUN_GET_TOKEN = base_host + "/action/user/verify/aliyun/token/get";
        ALIYUN_CALLBACK = base_host + "/action/user/verify/aliyun/callback";
        ALIYUN_INFO = base_host + "/action/user/verify/aliyun/info";

        ACTION_SYS_SETTINGS = base_host + "/action/sys/settings";
        ACTION_VERIFY_INFO = base_host + "/action/postman/verify/info";
        ACTION_SHOP_IMAGE_UPLOAD = base_host + "/action/shop/image/upload";
        GET_CODE_CHANGE_PHONE = base_host + "/action/user/login/phone/modify";

        NOTICE_LIST = base_host + "/action/notice/list";
        ACTION_NOTICE_READ = base_host + "/action/notice/read";
        ACTION_COMM_DEL = base_host + "/action/postman/comment/del/apply";
        GET_COMM_ME = base_host + "/action/postman/comment/list";
        GET_CODE_CHANGE_PHONE = base_host + "/action/user/login/phone/modify";


        DEPOSIT_GET = base_host + "/action/user/wallet/deposit/get";
        DEPOSIT_SUBMIT = base_host + "/action/user/wallet/in/submit";
        DEPOSIT_POP = base_host + "/action/user/wallet/deposit/pop";
        DEPOSIT_HISTORY = base_host + "/action/user/wallet/deposit/history";
        DEPOSIT_POP_HISTORY = base_host + "/action/user/wallet/deposit/pop/history";
        POP_HISTORY = base_host + "/action/postman/wallet/pop/history";

        ORDER_PAY_SIGN = base_host + "/action/postman/pay/sign";
        ORDER_PAY_CALLBACK = base_host + "/action/order/pay/callback";
        PAY_CONFIG_GET = base_host + "/action/pay/config/get";
        ORDER_INFO_DELIVERY_MONEY = base_host + "/action/postman/get/order-info/delivery-money";
        POSTMAN_COMPANY_MONEY_LIST = base_host + "/action/postman-company/money/list";
        GET_NEW_VERSION = base_host + "/action/version/get";

        // Rereads comm_host rather than using the parameter. The address moves only if comm_host
        // has been reassigned.
        RICH_TEXT_LIST = comm_host + "/img/admin/rich/text/list";

        POSTMAN_ORDER_BACK = base_host + "/action/postman/order/back";

        POSTMAN_REGISTER_BYTELCODE = base_host + "/action/postman/register/getTelCode";
        ACTION_POSTMAN_REGISTER_BYTELCODE = base_host + "/action/postman/register/byTelCode";
        // The /secondary fields from here down are rebuilt with the same paths as their
        // declarations, so first-level and secondary addresses move to the new host together.
        NEW_DEMAND_LIST = base_host + "/action/secondary/postman/order/new/list";//二级需求
        POSTMAN_ORDER_GRAB = base_host + "/action/secondary/postman/order/grab";//抢单
        POSTMAN_FINISH_ORDER = base_host + "/action/secondary/postman/order/finish";//完单
        FINISH_ORDER_POINT = base_host + "/action/postman/order/point";//配送完成位置
        GRAB_LIST_V2 = base_host + "/action/postman/order/wait-post/list";//待接单
        ORDER_GRAB_LIST = base_host + "/action/secondary/postman/order/grab/list";//抢单列表
        ORDER_GRAB_LIST_V2 = base_host + "/action/secondary/postman/order/wait-post/list";//二级-待接单
        ORDER_OVER_LIST = base_host + "/action/secondary/postman/order/finish/list";//二级-配送完成列表
        OVER_LIST = base_host + "/action/postman/order/finish/list";//完单列表
        REFUND_LIST = base_host + "/action/postman/order/refund/list";//退单列表
        // The shop online-time field and the fields after it up to the ZB section are rebuilt from
        // the parameter. Their order within the method is free, because no reassignment reads
        // another field.
        SHOP_ONLINE_TIME = base_host + "/action/shop/last/online/time";//最近一次上下线时间
        ACTION_POSTMAN_TYPE_LIST = base_host + "/action/postman/type/local";//通过地址获取跑腿类型
        SECONDARY_ORDER_POSTMAN_PULL = base_host + "/action/secondary/order/postman/pull";//二级配送员到店
        ACTION_SYS_SETTINGS_MOBILE = base_host + "/action/user/sys/mobile/settings/list";//移动端配置信息获取
        HOME_BANNER_LIST = base_host + "/action/user/banner/list";
        ACTION_SYS_API_VERSION = base_host + "/action/sys/api/version";
        USER_PAY_PASSWORD_GETTELCODE = base_host + "/action/user/pay/password/getTelCode";
        USER_PAY_MODIFY_GETTELCODE = base_host + "/action/user/pay/modify/byTelCode";
        ACTION_TIP_INFO_LIST = base_host + "/action/tip/info/list";
        HOME_USER_ACCOUNT_CANCEL = base_host + "/action/postman/account/cancel";
        HOME_USER_CANCEL_GETTELCODE = base_host + "/action/postman/account/cancel/getTelCode";

        // Uses comm_host like RICH_TEXT_LIST, so SIGN_GET_V2 is recomputed from comm_host's
        // current value and not from the new base host.
        SIGN_GET_V2 = comm_host + "/notice/im/tencent/sign/get/v2";
        GET_ICON = base_host + "/action/postman/icon/list";
        ACTION_GETSUPERVISOR = base_host + "/action/postman/getSupervisor";
        GET_DROPBY_ORDER = base_host + "/action/postman/order/on/the/way/count";
        GET_COURSE_LIST = base_host + "/action/training/getTrainingInfoByUserId";//获取培训文档列表
        GET_POSTMAN_WORKDETAILS = base_host + "/action/postman/getScheduleDetail";
        GET_POSTMAN_WORKTYPE = base_host + "/action/postman/getScheduleMonth";
        GET_COURSE_DETAILS = base_host + "/action/training/getTrainingDocById";//查看文档内容
        UPDATE_COURSE_STUDY_STATUS = base_host + "/action/training/saveTrainingResult";//保存用户阅读状态
        GET_CITY_DATA = base_host + "/action/region/list";//获取数据城市信息
        // Keeps the trailing slash of the declared value, so the address has the same shape before
        // and after a switch.
        GET_REGISTER_SMS = base_host + "/action/sms/send/";//新增短信注册

        ///////////////////////////////众包相关//////////////////////////////////
        REGISTER_ZB = ApiConstants.zb_base_host + "/action/postman/zb/register";//众包注册
        //获取罚单列表
        ZB_GET_TICKETS = ApiConstants.zb_base_host + "/action/violation/list";
        // The ZB assignments recompute from ApiConstants.zb_base_host, which this method leaves
        // alone. They produce a new address only if zb_base_host now differs from its value at
        // class initialization.
        ZB_GET_TICKET_TYPES = ApiConstants.zb_base_host + "/action/violation/type";
        ZB_GET_TICKET_RULE = ApiConstants.zb_base_host + "/action/violation/rewardsText";
        ZB_GET_TICKET_DETAILS = ApiConstants.zb_base_host + "/action/violation/info";
        ZB_GET_MINE_INFO = ApiConstants.zb_base_host + "/action/postman/getMyInfo";

        //健康证相关
        ZB_GET_HEALTH_INFO = ApiConstants.zb_base_host + "/action/postman/zb/healthCard/info";
        // The health-card upload and the generic file upload are both rebuilt on zb_base_host, so
        // the two addresses always share a host with each other.
        ZB_UPLOAD_FILE = ApiConstants.zb_base_host + "/action/file/upload";
        ZB_SUBMIT_HEALTH_INFO = ApiConstants.zb_base_host + "/action/postman/zb/healthCard/upload";//提交健康证信息

        //银行卡相关
        ZB_GET_BANK_INFO = ApiConstants.zb_base_host + "/action/postman/getPostmanBindBank";//获取已绑定银行卡
        // The bank-card fields mix /action/withdrawal and /action/postman path prefixes, all on
        // zb_base_host. Each reassignment repeats its declared path.
        ZB_BIND_BANK = ApiConstants.zb_base_host + "/action/withdrawal/bindPostmanWithdrawalInfo";//绑定银行卡
        ZB_UNBIND_BANK = ApiConstants.zb_base_host + "/action/postman/terminateBindBank";//解绑银行卡
        ZB_GET_BANK_LIST = ApiConstants.zb_base_host + "/action/withdrawal/getBankList";//查询选择银行卡
        //注销账户
        ZB_WRITE_OFF = ApiConstants.zb_base_host + "/action/postman/zb/cancel";
        //保证金相关
        ZB_GET_MARGIN_INFO = ApiConstants.zb_base_host + "/action/postman/guaranteeInfo";//获取保证金信息
        // The appeal submission uses /action/appeal/add, and ZB_GET_COMPLAIN_RECORD uses
        // /action/appeal/info. Both are reassigned from zb_base_host in this method.
        ZB_SUBMIT_SHENSU = ApiConstants.zb_base_host + "/action/appeal/add";//申诉业务
        ZB_PAY_ALIPAY = ApiConstants.zb_base_host + "/action/alipay/appGuaranteePay";//直接使用支付宝支付保证金
        ZB_PAY_WX = ApiConstants.zb_base_host + "/action/wxPay/appGuaranteePay";//直接使用微信支付保证金

        //流水列表
        ZB_BALANCE_STATISTICS = ApiConstants.zb_base_host + "/action/postman/inOut/statistics";//流水列表
        //接单前判断是否需要背景阴影
        ZB_NEWORDER_XIANZHI = ApiConstants.zb_base_host + "/action/postman/isRestrictOrder";//新订单页面是否需要背景阴影样式
        // Unlike the surrounding ZB assignments, this one uses the parameter. A base-host switch
        // therefore moves it even though zb_base_host is untouched.
        ZB_XIEYI = base_host + "/action/crowd/postman/getProtocol";//获取协议数据
        //流水明细
        ZB_BALANCE_STATISTICS_DETAILS = ApiConstants.zb_base_host + "/action/postman/inOut/detail";//流水明细
        ZB_CERTIFICATION_INFO = ApiConstants.zb_base_host + "/action/postman/restrictShow";//限功能审核显示


        //申请实时退款
        ZB_BACK_MARGIN = ApiConstants.zb_base_host + "/action/postman/initiateRefund";//申请实时退款


        // The OCR, withdrawal and appeal-record addresses are recomputed from zb_base_host. A
        // switch of the base host alone leaves their values as they were.
        ZB_IDENTIFY_ID_CARD = ApiConstants.zb_base_host + "/action/postman/verifyAndIdentifyIDCard";//获取ocr结果
        ZB_WITHDRAW = ApiConstants.zb_base_host + "/action/withdrawal/submitWithdrawal";
        ZB_GET_COMPLAIN_RECORD = ApiConstants.zb_base_host + "/action/appeal/info";

        ZB_CHECK_FACE = ApiConstants.zb_base_host + "/action/postman/contrastFaceVerify";//人脸验证
        ZB_GET_HEALTH_STATUS = ApiConstants.zb_base_host + "/action/postman/zb/healthCard/status";//健康证状态
        ZB_GET_ID_CARD_INFO = ApiConstants.zb_base_host + "/action/postman/getIdCardInfo";//获取身份证信息
        // These three message addresses use the parameter, matching their declarations on the base
        // host, so they move with a base-host switch.
        ZB_GET_HAS_MSG = base_host + "/action/notice/isNewTrainingDocument";//是否有未读新数据
        ZB_GET_MSG_COUNT = base_host + "/action/notice/unreadCount";//获取未读消息数量
        ZB_READ_MSG = base_host + "/action/notice/read";//消息阅读
        //上传取件拍照，送达拍照，完单记录
        ZB_UPLOAD_ORDER_PHOTO = ApiConstants.zb_base_host + "/action/postman/SaveOrderPicture";//上传取件拍照，送达拍照，完单记录


    }
}
