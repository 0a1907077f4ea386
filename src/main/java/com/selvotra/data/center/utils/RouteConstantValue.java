/*
 * Route path strings grouped under home, personal and vertex headings. Each path starts with a
 * module segment (/welcome, /home, /edge, /mine or /vertex) followed by more specific segments.
 * Several values are prefixes of others, such as /mine/settings and /mine/settings/device/info, so
 * a prefix test cannot tell them apart. Values must stay unique, because each names one
 * destination.
 */
package com.selvotra.data.center.utils;

public class RouteConstantValue {

    /******************************************** 首页 ********************************************/
    public static final String ROUTE_WELCOME = "/welcome/root";
    /**
     * The welcome paths share the /welcome segment, while /home/root sits in its own /home module.
     */
    public static final String ROUTE_WELCOME_GUIDE = "/welcome/guide";
    public static final String ROUTE_HOME = "/home/root";

    /**
     * Edge paths split by purpose under /edge: valid, filter, user and delete displays, a valid
     * search, and batch operation.
     */
    public static final String ROUTE_EDGE_VALID_DISPLAY = "/edge/valid/display";
    public static final String ROUTE_EDGE_VALID_SEARCH = "/edge/valid/search";
    public static final String ROUTE_EDGE_FILTER_DISPLAY = "/edge/filter/display";
    public static final String ROUTE_EDGE_USER_DISPLAY = "/edge/user/display";
    public static final String ROUTE_EDGE_DELETE_DISPLAY = "/edge/delete/display";
    public static final String ROUTE_EDGE_BATCH_OPERATION = "/edge/batch/operation";

    /******************************************** 个人 ********************************************/

    public static final String ROUTE_MINE = "/mine/root";
    /**
     * Settings pages nest under /mine/settings, each sub-page adding its own segments.
     */
    public static final String ROUTE_MINE_SETTINGS = "/mine/settings";
    public static final String ROUTE_MINE_SETTINGS_DEVICE_INFO = "/mine/settings/device/info";
    public static final String ROUTE_MINE_SETTINGS_BLACKLIST_MANAGEMENT = "/mine/settings/blacklist/management";
    public static final String ROUTE_MINE_SETTINGS_FONT_SETTINGS = "/mine/settings/font/settings";
    public static final String ROUTE_MINE_SETTINGS_NOTIFICATION_SETTINGS = "/mine/settings/notification/settings";

    /**
     * Single-destination personal pages, each a direct child of /mine plus a short descriptive
     * segment.
     */
    public static final String ROUTE_MINE_AVATAR_PICK = "/mine/avatar/pick";

    public static final String ROUTE_MINE_USER_AGREEMENT = "/mine/user/agreement";

    public static final String ROUTE_MINE_PRIVACY_POLICY = "/mine/privacy/policy";

    public static final String ROUTE_MINE_ABOUT = "/mine/about";

    public static final String ROUTE_MINE_DESIGN_PRINCIPLE = "/mine/design/principle";

    /**
     * The notification and version centers share /mine/center, and the version detail path extends
     * the version path.
     */
    public static final String ROUTE_MINE_CENTER_NOTIFICATION = "/mine/center/notification";
    public static final String ROUTE_MINE_CENTER_VERSION = "/mine/center/version";
    public static final String ROUTE_MINE_CENTER_VERSION_DETAIL = "/mine/center/version/detail";


    /**
     * Address book paths all extend /mine/address/book; add result and add ack further extend the
     * add path.
     */
    public static final String ROUTE_MINE_ADDRESS_BOOK = "/mine/address/book";

    public static final String ROUTE_MINE_ADDRESS_BOOK_ADD = "/mine/address/book/add";

    public static final String ROUTE_MINE_ADDRESS_BOOK_FIND = "/mine/address/book/find";

    public static final String ROUTE_MINE_ADDRESS_BOOK_DETAIL = "/mine/address/book/detail";

    public static final String ROUTE_MINE_ADDRESS_BOOK_ADD_RESULT = "/mine/address/book/add/result";

    public static final String ROUTE_MINE_ADDRESS_BOOK_ADD_ACK = "/mine/address/book/add/ack";

    /**
     * /mine/login is also the prefix of the mobile and wechat login paths further down.
     */
    public static final String ROUTE_MINE_LOGIN = "/mine/login";


    public static final String ROUTE_MINE_NOTIFICATION_DETAIL = "/mine/notification/detail";

    /**
     * Personal-info sub-pages each add one segment to /mine/personal/info.
     */
    public static final String ROUTE_MINE_PERSONAL_INFO = "/mine/personal/info";

    public static final String ROUTE_MINE_LOGOFF = "/mine/logoff";

    public static final String ROUTE_MINE_PERSONAL_INFO_AVATAR = "/mine/personal/info/avatar";

    public static final String ROUTE_MINE_PERSONAL_INFO_USERNAME = "/mine/personal/info/username";

    public static final String ROUTE_MINE_PERSONAL_INFO_PASSWORD = "/mine/personal/info/password";

    public static final String ROUTE_MINE_PERSONAL_INFO_AUTONYM = "/mine/personal/info/autonym";

    public static final String ROUTE_MINE_PERSONAL_INFO_MOBILE = "/mine/personal/info/mobile";

    public static final String ROUTE_MINE_PERSONAL_INFO_EMAIL = "/mine/personal/info/email";

    public static final String ROUTE_MINE_PERSONAL_INFO_ACCOUNT = "/mine/personal/info/account";


    public static final String ROUTE_MINE_LOGIN_MOBILE = "/mine/login/mobile";

    public static final String ROUTE_MINE_LOGIN_WECHAT = "/mine/login/wechat";

    /**
     * The register consummate path is the parent of the mobile and account consummate paths below
     * it.
     */
    public static final String ROUTE_MINE_REGISTER = "/mine/register";

    public static final String ROUTE_MINE_REGISTER_CONSUMMATE = "/mine/register/consummate";

    /**
     * Code send and code verify both sit under /mine/code, although the consummate paths separate
     * them in this list.
     */
    public static final String ROUTE_MINE_CODE_SEND = "/mine/code/send";

    public static final String ROUTE_MINE_REGISTER_CONSUMMATE_MOBILE = "/mine/register/consummate/mobile";

    public static final String ROUTE_MINE_REGISTER_CONSUMMATE_ACCOUNT = "/mine/register/consummate/account";

    public static final String ROUTE_MINE_CODE_VERIFY = "/mine/code/verify";


    /******************************************** 顶点 ********************************************/
    public static final String ROUTE_VERTEX_DETAIL = "/vertex/detail";
    /**
     * Vertex paths; share management and share authorization extend /vertex/share, and batch
     * operation, report and subitem display each add their own segments.
     */
    public static final String ROUTE_VERTEX_EDIT = "/vertex/edit";
    public static final String ROUTE_VERTEX_SHARE = "/vertex/share";
    public static final String ROUTE_VERTEX_BATCH_OPERATION = "/vertex/batch/operation";
    public static final String ROUTE_VERTEX_SHARE_MANAGEMENT = "/vertex/share/management";
    public static final String ROUTE_VERTEX_REPORT = "/vertex/report";
    public static final String ROUTE_VERTEX_SUBITEM_DISPLAY = "/vertex/subitem/display";

    /**
     * Search settings come in normal and special variants under /vertex/search/settings.
     */
    public static final String ROUTE_VERTEX_SEARCH = "/vertex/search";
    public static final String ROUTE_VERTEX_SHARE_AUTHORIZATION = "/vertex/share/authorization";
    public static final String ROUTE_VERTEX_SEARCH_SETTINGS_NORMAL = "/vertex/search/settings/normal";
    public static final String ROUTE_VERTEX_SEARCH_SETTINGS_SPECIAL = "/vertex/search/settings/special";
}
