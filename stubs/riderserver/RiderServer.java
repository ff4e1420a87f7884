// Stand-in for the app's server (the rider backend), which can't be had here: a small in-memory
// HTTP server on 127.0.0.1 that answers the app's endpoints under /o2o, /o2o-backup, /zb, /o2ox
// and /api with the JSON the app's beans read. Tests and the start seed it through the methods below.
package riderserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class RiderServer {

    /** Status the app gets when a request needs login and carries no valid token. */
    public static final int NOT_LOGGED_IN = -1;

    private static final String[] PREFIXES = {"/o2o-backup", "/o2ox", "/o2o", "/zb", "/api"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    final Random random = new Random();

    // state
    final Map<String, Rider> riders = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Shop> shops = new LinkedHashMap<>();
    final Map<Long, String> companies = new LinkedHashMap<>();
    final List<Ledger> ledger = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Payment> payments = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<Long, Ticket> tickets = new LinkedHashMap<>();
    final Map<Integer, String> ticketTypes = new LinkedHashMap<>();
    final Map<Long, Course> courses = new LinkedHashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<String[]> feedback = new ArrayList<>();
    final List<String[]> areas = new ArrayList<>();
    final List<String> banks = new ArrayList<>();
    final Map<String, String> bankUrls = new HashMap<>();
    final Map<String, String[]> schedules = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Object> sysSettings = new LinkedHashMap<>();
    final Map<String, String[]> mobileSettings = new LinkedHashMap<>();
    final Map<String, List<String[]>> tips = new LinkedHashMap<>();
    final Map<String, String[]> richTexts = new LinkedHashMap<>();
    final Map<String, String[]> versions = new HashMap<>();
    final List<String[]> banners = new ArrayList<>();
    final List<String[]> icons = new ArrayList<>();
    final Map<String, String> about = new LinkedHashMap<>();
    final Set<String> downPrefixes = new HashSet<>();
    String apiVersion = "4.8.1";
    final Map<String, String> soundUrls = new HashMap<>();
    double depositRequired;
    double guaranteeRequired;
    long nextId = 1;

    private RiderServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        seed();
        AccountRoutes.register(this);
        OrderRoutes.register(this);
        MoneyRoutes.register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static RiderServer start(int port) {
        try {
            RiderServer s = new RiderServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start rider server: " + e.getMessage(), e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ------------------------------------------------------------------ seeding API (tests, start)

    /** The last SMS code the stand-in "sent" to this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** What the server holds in a rider's field (password, payPassword, name, sex, signPhoto,
     *  postmanType, idCard, city...), for tests to check; null when there is no such rider. */
    public synchronized String riderField(String username, String field) {
        Rider r = riders.get(username);
        if (r == null) {
            return null;
        }
        try {
            Object v = Rider.class.getDeclaredField(field).get(r);
            return v == null ? null : String.valueOf(v);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no rider field " + field);
        }
    }

    public synchronized void addRider(String username, String password, String name) {
        addRider(username, password, name, 1);
    }

    /** postmanType 1 = regular rider, 3 = crowd-sourcing (ZB) rider. */
    public synchronized void addRider(String username, String password, String name, int postmanType) {
        Rider r = new Rider(nextId++, username);
        r.password = password;
        r.name = name;
        r.postmanType = postmanType;
        riders.put(username, r);
    }

    public synchronized void setRiderIdCard(String username, String idCard) {
        rider(username).idCard = idCard;
    }

    /** Starts an order as the shop side would; returns its order number. */
    public static OrderSpec order() {
        return new OrderSpec();
    }

    public synchronized String addOrder(OrderSpec spec) {
        Shop shop = shops.get(spec.shopName);
        if (shop == null) {
            shop = new Shop(nextId++, spec.shopName);
            shops.put(spec.shopName, shop);
        }
        shop.address = spec.shopAddress;
        shop.phone = spec.shopPhone;
        shop.lat = spec.shopLat;
        shop.lng = spec.shopLng;
        shop.lastOnline = System.currentTimeMillis();
        Order o = new Order(nextId++, newOrderNo());
        o.spec = spec;
        o.shop = shop;
        o.createTime = System.currentTimeMillis();
        o.verifyCode = String.format("%06d", random.nextInt(1000000));
        o.status = 5;
        orders.put(o.orderNo, o);
        return o.orderNo;
    }

    public String addOrder(String shopName, String shopAddress, double shopLat, double shopLng,
                           String buyerAddress, double buyerLat, double buyerLng,
                           String goodsName, int goodsCount, double goodsPrice, double deliveryPrice) {
        return addOrder(order().shop(shopName, shopAddress, "", shopLat, shopLng)
                .buyer("", "", buyerAddress, buyerLat, buyerLng)
                .goods(goodsName, goodsCount, goodsPrice).deliveryPrice(deliveryPrice));
    }

    /** System dispatch: offers the order to one rider (status 13), who must confirm it. */
    public synchronized void assignOrder(String orderNo, String username) {
        Order o = orderOf(orderNo);
        rider(username);
        o.postman = username;
        o.status = 13;
        o.sureBySys = 1;
        addNotice(username, 2, "系统派单", "订单 " + orderNo + " 已派给您，请确认", orderNo);
    }

    /** The buyer asks for a refund; the order shows in the rider's refund list. */
    public synchronized void refundOrder(String orderNo, String reason) {
        Order o = orderOf(orderNo);
        o.isRefundApply = 1;
        o.refundReason = reason;
    }

    /** The buyer urges the order; the rider's in-progress list plays the urge sound. */
    public synchronized void urgeOrder(String orderNo) {
        orderOf(orderNo).urgeTime = System.currentTimeMillis();
    }

    /** The shop cancels the order (status 3); it leaves every list but the detail. */
    public synchronized void cancelOrder(String orderNo, String reason) {
        Order o = orderOf(orderNo);
        o.status = 3;
        o.cancelReason = reason;
        o.changePostman = null;
    }

    public synchronized int orderStatus(String orderNo) {
        return orderOf(orderNo).status;
    }

    public synchronized String orderPostman(String orderNo) {
        return orderOf(orderNo).postman;
    }

    /** 1 while the rider is on duty. */
    public synchronized int isWork(String username) {
        return rider(username).isWork;
    }

    /** Wallet balance: delivery fees of finished orders less withdrawals and fines. */
    public synchronized double balance(String username) {
        return balanceOf(username);
    }

    public synchronized long addCompany(String name) {
        long id = nextId++;
        companies.put(id, name);
        return id;
    }

    /** The rider works for the company; a rider in none works for every company. */
    public synchronized void addRiderToCompany(String username, long companyId) {
        rider(username).companyIds.add(String.valueOf(companyId));
    }

    /** A key of the system settings (ACTION_SYS_SETTINGS info), e.g. postmanMustVerify. */
    public synchronized void setSetting(String key, Object value) {
        sysSettings.put(key, value);
    }

    /** A code of the mobile settings list (code, val, note), e.g. hasShopPaotui; a null val removes it. */
    public synchronized void setMobileSetting(String code, String val, String note) {
        if (val == null) {
            mobileSettings.remove(code);
            return;
        }
        mobileSettings.put(code, new String[]{val, note});
    }

    public synchronized void setApiVersion(String version) {
        apiVersion = version;
    }

    /** Seeds a newer app version for a CHECK_TYPE; without it the check answers "no newer version". */
    public synchronized void setLatestVersion(String typeId, int versionCode, String updateUrl, boolean force) {
        versions.put(typeId, new String[]{String.valueOf(versionCode), updateUrl, force ? "1" : "0"});
    }

    /** Rich text by type: 21/24/25/27 (RICH_TEXT_LIST), 5..8 (agreements), "ticketRule". */
    public synchronized void setRichText(String type, String title, String html) {
        richTexts.put(type, new String[]{title, html});
    }

    /** Tip list entry: tipType -71 = problem reasons, -11 = area code (descs) to host (name). */
    public synchronized void addTip(String tipType, String name, String descs, String extra1) {
        tips.computeIfAbsent(tipType, k -> new ArrayList<>()).add(new String[]{name, descs, extra1});
    }

    /** username null = every rider. type 1 system, 2 order, 3 violation, 4 appeal, 5 training. */
    public synchronized long addNotice(String username, int type, String title, String content, String businessId) {
        Notice n = new Notice(nextId++);
        n.username = username;
        n.type = type;
        n.title = title;
        n.content = content;
        n.businessId = businessId;
        n.time = System.currentTimeMillis();
        notices.add(n);
        return n.id;
    }

    public synchronized void addBanner(String type, String imageUrl, String link, String title, String content) {
        banners.add(new String[]{type, imageUrl, link, title, content});
    }

    public synchronized void addIcon(String iconType, String name, String imageUrl, String link) {
        icons.add(new String[]{iconType, name, imageUrl, link});
    }

    /** Removes every banner (a test's own banners must not pop up on other tests' screens). */
    public synchronized void clearBanners() {
        banners.clear();
    }

    /** Removes every icon of a type. */
    public synchronized void clearIcons(String iconType) {
        icons.removeIf(i -> i[0].equals(iconType));
    }

    /** Serves the bytes under /files/NAME; returns the URL. */
    public synchronized String addFile(String name, byte[] data) {
        files.put(name, data);
        return baseUrl() + "/files/" + name;
    }

    /** Feedback texts a rider has sent. */
    public synchronized List<String> feedbackOf(String username) {
        List<String> list = new ArrayList<>();
        for (String[] f : feedback) {
            if (f[0].equals(username)) {
                list.add(f[3]);
            }
        }
        return list;
    }

    /** Whether the rider has read the notice. */
    public synchronized boolean noticeRead(long noticeId, String username) {
        for (Notice n : notices) {
            if (n.id == noticeId) {
                return n.readBy.contains(username);
            }
        }
        throw new IllegalArgumentException("no notice " + noticeId);
    }

    /** Test only: the host under this prefix (e.g. "/o2o") answers 503 until set up again. */
    public synchronized void setDown(String prefix, boolean down) {
        if (down) {
            downPrefixes.add(prefix + "/");
        } else {
            downPrefixes.remove(prefix + "/");
        }
    }

    private synchronized boolean isDown(String raw) {
        for (String prefix : downPrefixes) {
            if (raw.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void setAbout(String key, String value) {
        about.put(key, value);
    }

    /** The order sound of a type: 1 new order, 2 system dispatch, 5 transfer; null = none. */
    public synchronized void setSoundUrl(String type, String url) {
        soundUrls.put(type, url);
    }

    public synchronized void addWorkArea(String province, String city, String county) {
        areas.add(new String[]{province, city, county});
    }

    /** Deposit the old-style wallet requires (DEPOSIT_GET); 0 = none. */
    public synchronized void setDepositRequired(double amount) {
        depositRequired = amount;
    }

    /** Guarantee (margin) a crowd-sourcing rider must pay; 0 = none. */
    public synchronized void setGuaranteeRequired(double amount) {
        guaranteeRequired = amount;
    }

    /** Test only: payments never complete here, so a paid deposit/guarantee is set by the test. */
    public synchronized void setDepositPaid(String username, double amount) {
        Rider r = rider(username);
        r.depositPaid = amount;
        r.depositStatus = amount > 0 ? 1 : 0;
    }

    /** Test only: the result of the real-name (ID) review; otherwise it stays pending. */
    public synchronized void setVerified(String username, boolean passed, String note) {
        Rider r = rider(username);
        r.idVerify = passed ? 1 : 3;
        r.backNote = note;
    }

    /** Test only: the rider has sent the real-name documents and waits for the review. */
    public synchronized void setVerifyPending(String username) {
        rider(username).idVerify = 2;
    }

    /** Test only: face verification result; otherwise every face check answers "not verified". */
    public synchronized void setFaceVerified(String username, boolean passed) {
        rider(username).faceVerified = passed;
    }

    /** Test only: a health certificate the rider sent in (number, expiry, photo URLs), under review. */
    public synchronized void setHealthCard(String username, String no, String date, String front, String back) {
        Rider r = rider(username);
        r.healthNo = no;
        r.healthDate = date;
        r.healthFront = front;
        r.healthBack = back;
        r.healthStatus = 1;
    }

    /** Test only: health certificate review (2 passed, 3 rejected). */
    public synchronized void reviewHealthCard(String username, boolean passed) {
        rider(username).healthStatus = passed ? 2 : 3;
    }

    /** Test only: the rider bought the starter gear from the rider mall. */
    public synchronized void setStorePurchased(String username, boolean bought) {
        rider(username).storePurchased = bought;
    }

    public synchronized void setSupervisorPhone(String username, String phone) {
        rider(username).supervisorPhone = phone;
    }

    /** Test only: the rider's withdrawal (pay) password, as the SMS reset flow would set it. */
    public synchronized void setPayPassword(String username, String payPassword) {
        rider(username).payPassword = payPassword;
    }

    /** The rider's work state as held here: 0 off duty, 1 on duty, 2 on duty but busy. */
    public synchronized int workStatus(String username) {
        return rider(username).isWork;
    }

    /** The rider's last reported position as {lat, lng}, or null if none was reported. */
    public synchronized double[] position(String username) {
        Rider r = rider(username);
        return r.lat == null || r.lng == null ? null : new double[]{r.lat, r.lng};
    }

    /** Notices the rider has not read yet. */
    public synchronized int unreadCount(String username) {
        int n = 0;
        for (Notice x : AccountRoutes.notices(this, rider(username))) {
            n += x.readBy.contains(username) ? 0 : 1;
        }
        return n;
    }

    /** Test only: the rider took and delivered the order, as the app's grab-to-finish steps do. */
    public synchronized void finishOrder(String orderNo, String username) {
        Order o = orderOf(orderNo);
        rider(username);
        o.postman = username;
        o.sureTime = System.currentTimeMillis();
        o.arriveTime = o.sureTime;
        o.pullTime = o.sureTime;
        o.finishTime = o.sureTime;
        o.status = 9;
        addLedger(username, orderNo, 1, o.spec.deliveryPrice, "配送收入");
    }

    /** Test only: the bank card a crowd-sourcing rider bound for withdrawals. */
    public synchronized void setBankCard(String username, String bankName, String cardNo) {
        Rider r = rider(username);
        r.zbBankName = bankName;
        r.zbCardNo = cardNo;
    }

    /** The page where a rider opens an account at a bank of the bank list. */
    public synchronized void setBankRegistrationUrl(String bankName, String url) {
        bankUrls.put(bankName, url);
    }

    /** A violation ticket, pending (1) until applyTicket makes it effective and deducts it. */
    public synchronized long addTicket(String username, String orderNo, int violationType, double deduction, String content) {
        Ticket t = new Ticket(nextId++);
        t.username = username;
        t.orderNo = orderNo;
        t.type = violationType;
        t.deduction = deduction;
        t.content = content;
        t.time = System.currentTimeMillis();
        tickets.put(t.id, t);
        addNotice(username, 3, "违规通知", content, String.valueOf(t.id));
        return t.id;
    }

    public synchronized void applyTicket(long ticketId) {
        Ticket t = tickets.get(ticketId);
        if (t.status == 1) {
            t.status = 2;
            addLedger(t.username, t.orderNo, 2, -t.deduction, "违规扣款");
        }
    }

    /** Decides an appeal: accepted clears the ticket and pays back a deduction. */
    public synchronized void resolveAppeal(long ticketId, boolean accepted) {
        Ticket t = tickets.get(ticketId);
        t.appealStatus = accepted ? 2 : 3;
        if (accepted) {
            if (t.status == 2) {
                addLedger(t.username, t.orderNo, 4, t.deduction, "申诉返款");
            }
            t.status = 3;
        }
        addNotice(t.username, 4, "申诉结果", accepted ? "申诉已通过" : "申诉被驳回", String.valueOf(t.id));
    }

    public synchronized void addTicketType(int key, String name) {
        ticketTypes.put(key, name);
    }

    public synchronized long addCourse(String name, String html, int studySeconds) {
        Course c = new Course(nextId++, name, html, studySeconds);
        courses.put(c.id, c);
        addNotice(null, 5, "培训文档", name, String.valueOf(c.id));
        return c.id;
    }

    /** Test only: the rider has studied every course there is so far. */
    public synchronized void setStudied(String username) {
        rider(username).studied.addAll(courses.keySet());
    }

    /** A buyer's comment on a rider's finished order. */
    public synchronized void addComment(String orderNo, int star, String content) {
        Order o = orderOf(orderNo);
        Comment c = new Comment(nextId++);
        c.username = o.postman;
        c.orderNo = orderNo;
        c.star = star;
        c.content = content;
        c.time = System.currentTimeMillis();
        comments.add(c);
    }

    /**
     * Shift of a rider on a date (yyyy-MM-dd), with the shift's standards if given: full-day online
     * hours, minutes and delivered orders, then the same for half a day.
     */
    public synchronized void setSchedule(String username, String date, String shiftName, String shiftTime, int... standards) {
        String[] shift = {shiftName, shiftTime, null, null, null, null, null, null};
        for (int i = 0; i < standards.length; i++) {
            shift[2 + i] = String.valueOf(standards[i]);
        }
        schedules.put(username + "|" + date, shift);
    }

    // ------------------------------------------------------------------ defaults

    private void seed() {
        sysSettings.put("customSystemType", "0");
        sysSettings.put("postmanMustVerify", 0);
        sysSettings.put("postmanMustVerifyFace", 0);
        sysSettings.put("postmanMustDeposit", 0);
        sysSettings.put("hasPsFinishConfirm", 1);
        sysSettings.put("userMultipleOfHundred", 0);
        sysSettings.put("postmanNewOrderSort", "0");
        sysSettings.put("isRidingDistance", 0);
        sysSettings.put("smsEncryptionTimes", "0");
        sysSettings.put("currencyUnit", "¥");
        sysSettings.put("exchangeRate", 1.0);
        sysSettings.put("isCashOnDelivery", 0);
        sysSettings.put("postmanCanSeeUserInfo", 24);
        sysSettings.put("hasOrder", 1);
        for (String key : new String[]{"isShowZhekouTip", "isNewVersionPage", "useOriginalMaterial", "isOpenIntegral",
                "urgentDeliveryPrice", "awardAndSaleModel", "deliveryRange", "sellCountType", "isAutoZhekouGood",
                "shopDeliveryPriceType"}) {
            sysSettings.put(key, 0);
        }
        sysSettings.put("doorRefreshTime", 10);
        setMobileSetting("postmanHasRegister", "1", "");
        setMobileSetting("postmanHasTelCodeLogin", "1", "");
        setMobileSetting("isShowInternational", "0", "");
        setMobileSetting("hasHXChart", "0", "");
        setMobileSetting("hasShopPaotui", "0", "");
        setMobileSetting("postManNewVersion", "1", "");
        setMobileSetting("postmanMinePageStyle", "1", "");
        setMobileSetting("isVerifyPassword", "0", "");
        setMobileSetting("shopWalletPopHasAli", "1", "");
        setMobileSetting("shopWalletPopHasWx", "1", "");
        setMobileSetting("shopWalletPopHasCard", "1", "");
        setMobileSetting("useLineCarStyle", "0", "");
        setMobileSetting("hideRiderRanking", "0", "");
        setMobileSetting("postmanCanSeeUserInfo", "24", "");
        setMobileSetting("isVerificationPostmanArrivals", "0", "500");
        setMobileSetting("hasPsRefundOrderList", "1", "");
        setMobileSetting("playSystemSoundCount", "3", "");
        for (String reason : new String[]{"联系不上顾客", "商家出餐慢", "顾客地址错误", "车辆故障", "其他"}) {
            addTip("-71", reason, reason, "");
        }
        String[] types = {"超时送达", "顾客投诉", "未按规范着装", "虚假操作", "其他违规"};
        for (int i = 0; i < types.length; i++) {
            ticketTypes.put(i + 1, types[i]);
        }
        for (String b : new String[]{"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行"}) {
            banks.add(b);
        }
        about.put("appName", "靠谱送骑手");
        about.put("company", "");
        about.put("serviceTel", "");
        about.put("technicalSupport", "");
        about.put("copyright", "");
        about.put("note", "");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed request: answered as {status, error}. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(String msg) {
            this(0, msg);
        }

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static class Upload {
        String fileName;
        byte[] data;
    }

    /** One request: merged query/form/multipart text params, uploaded files, the logged-in rider. */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> uploads = new HashMap<>();
        String path;
        String host;
        Rider user;

        String p(String k) {
            String v = params.get(k);
            return v == null ? null : v.trim();
        }

        boolean has(String k) {
            String v = p(k);
            return v != null && !v.isEmpty();
        }

        String need(String k, String msg) {
            if (!has(k)) {
                throw new Fail(msg);
            }
            return p(k);
        }

        double d(String k, double def) {
            try {
                return has(k) ? Double.parseDouble(p(k)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long l(String k, long def) {
            return (long) d(k, def);
        }

        int i(String k, int def) {
            return (int) d(k, def);
        }
    }

    void pub(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    void auth(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json;charset=UTF-8";
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = route(raw);
            int f = path.indexOf("/files/");
            if (isDown(raw.replaceAll("/{2,}", "/"))) {
                code = 503;
                out = "host down".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else if (f >= 0) {
                byte[] data;
                synchronized (this) {
                    data = files.get(path.substring(f + 7));
                }
                if (data == null) {
                    code = 404;
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else {
                    out = data;
                    type = fileType(path);
                }
            } else {
                String key = path.startsWith("/action/sms/send/") ? "/action/sms/send/" : path;
                Handler h = routes.get(key);
                if (h == null) {
                    code = 404;
                    out = ("no endpoint " + raw).getBytes(StandardCharsets.UTF_8);
                    type = "text/plain";
                } else {
                    Req r = parse(ex, path);
                    Object result;
                    synchronized (this) {
                        result = call(key, h, r);
                    }
                    if (result instanceof String) {
                        type = "text/plain;charset=UTF-8";
                        out = ((String) result).getBytes(StandardCharsets.UTF_8);
                    } else {
                        out = result.toString().getBytes(StandardCharsets.UTF_8);
                    }
                }
            }
        } catch (Exception e) {
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // the app's local pages (file:// origin) read the replies too
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object call(String key, Handler h, Req r) throws Exception {
        String token = r.p("token");
        String name = token == null ? null : tokens.get(token);
        r.user = name == null ? null : riders.get(name);
        if (r.user == null && !open.contains(key)) {
            return err(NOT_LOGGED_IN, "请先登录");
        }
        try {
            Object res = h.handle(r);
            return res == null ? ok() : res;
        } catch (Fail f) {
            return err(f.status, f.getMessage());
        } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
            return err(0, "参数错误");
        }
    }

    /** Strips the host prefix and repeated slashes: "/o2ox//action/x" gives "/action/x". */
    static String route(String raw) {
        String p = raw.replaceAll("/{2,}", "/");
        for (String prefix : PREFIXES) {
            if (p.startsWith(prefix)) {
                String rest = p.substring(prefix.length());
                if (rest.isEmpty() || rest.startsWith("/")) {
                    return rest;
                }
            }
        }
        return p;
    }

    private static String fileType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null) {
            r.host = "127.0.0.1:" + port();
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            form(q, r.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) {
                multipart(body, ct, r);
            } else {
                form(new String(body, StandardCharsets.UTF_8), r.params);
            }
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void multipart(byte[] body, String ct, Req r) {
        String boundary = null;
        for (String part : ct.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(all.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = all.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    Upload u = new Upload();
                    u.fileName = fileName;
                    u.data = content;
                    r.uploads.put(name, u);
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + key.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    // ------------------------------------------------------------------ JSON helpers

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        return o;
    }

    static JsonObject okInfo(Object info) {
        JsonObject o = ok();
        put(o, "info", info);
        return o;
    }

    static JsonObject okData(JsonArray data) {
        JsonObject o = ok();
        o.add("data", data);
        o.addProperty("size", data.size());
        o.addProperty("totalCount", data.size());
        return o;
    }

    static JsonObject err(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", msg);
        return o;
    }

    /** Object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        JsonElement e = json(v);
        if (!e.isJsonNull()) {
            o.add(k, e);
        }
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                put(o, String.valueOf(e.getKey()), e.getValue());
            }
            return o;
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    // ------------------------------------------------------------------ shared helpers

    Rider rider(String username) {
        Rider r = riders.get(username);
        if (r == null) {
            throw new IllegalArgumentException("no rider " + username);
        }
        return r;
    }

    Order orderOf(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderNo);
        }
        return o;
    }

    private String newOrderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextId % 10000);
    }

    String newCode() {
        return String.format("%06d", random.nextInt(1000000));
    }

    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    /** Stores an upload and returns the URL it is served back under. */
    String store(Req r, Upload u) {
        if (u == null) {
            return null;
        }
        String ext = "";
        int dot = u.fileName == null ? -1 : u.fileName.lastIndexOf('.');
        if (dot >= 0) {
            ext = u.fileName.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
        }
        String name = "f" + (nextId++) + ext;
        files.put(name, u.data);
        return "http://" + r.host + "/files/" + name;
    }

    double balanceOf(String username) {
        double sum = 0;
        for (Ledger e : ledger) {
            if (e.username.equals(username)) {
                sum += e.amount;
            }
        }
        return round(sum);
    }

    Ledger addLedger(String username, String orderNo, int changeType, double amount, String note) {
        Ledger e = new Ledger(nextId++);
        e.username = username;
        e.orderNo = orderNo;
        e.changeType = changeType;
        e.amount = round(amount);
        e.note = note;
        e.time = System.currentTimeMillis();
        e.transactionNo = "T" + e.time + e.id;
        e.after = round(balanceOf(username) + e.amount);
        ledger.add(e);
        return e;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static String dateTime(long millis) {
        return millis <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** Distance in km between two points. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ model

    /** What the shop side fills in for a new order. */
    public static class OrderSpec {
        String shopName = "";
        String shopAddress = "";
        String shopPhone = "";
        double shopLat;
        double shopLng;
        String buyerName = "";
        String buyerPhone = "";
        String buyerAddress = "";
        double buyerLat;
        double buyerLng;
        String province = "";
        String city = "";
        String county = "";
        final List<Object[]> goods = new ArrayList<>();
        double deliveryPrice;
        double packetPrice;
        String note = "";
        String payType = "wx";
        int orderType = 1;
        int isUrgent;
        int deliveryMinutes = 45;
        String canGrabCompanyIds;

        public OrderSpec shop(String name, String address, String phone, double lat, double lng) {
            shopName = name;
            shopAddress = address;
            shopPhone = phone;
            shopLat = lat;
            shopLng = lng;
            return this;
        }

        public OrderSpec buyer(String name, String phone, String address, double lat, double lng) {
            buyerName = name;
            buyerPhone = phone;
            buyerAddress = address;
            buyerLat = lat;
            buyerLng = lng;
            return this;
        }

        public OrderSpec region(String province, String city, String county) {
            this.province = province;
            this.city = city;
            this.county = county;
            return this;
        }

        public OrderSpec goods(String name, int count, double price) {
            goods.add(new Object[]{name, count, price});
            return this;
        }

        public OrderSpec deliveryPrice(double fee) {
            deliveryPrice = fee;
            return this;
        }

        public OrderSpec packetPrice(double fee) {
            packetPrice = fee;
            return this;
        }

        public OrderSpec note(String text) {
            note = text;
            return this;
        }

        public OrderSpec payType(String type) {
            payType = type;
            return this;
        }

        public OrderSpec orderType(int type) {
            orderType = type;
            return this;
        }

        public OrderSpec urgent(boolean urgent) {
            isUrgent = urgent ? 1 : 0;
            return this;
        }

        public OrderSpec deliveryMinutes(int minutes) {
            deliveryMinutes = minutes;
            return this;
        }

        /** Companies (ids joined by ",") whose riders may take the order. */
        public OrderSpec companies(String ids) {
            canGrabCompanyIds = ids;
            return this;
        }

        double goodsTotal() {
            double sum = 0;
            for (Object[] g : goods) {
                sum += (Integer) g[1] * (Double) g[2];
            }
            return sum;
        }
    }

    static class Rider {
        final long id;
        String username;
        String password;
        String payPassword;
        String name = "";
        String sex = "1";
        String signature = "";
        String telPhone;
        String phone2 = "";
        String signPhoto = "";
        String province = "";
        String city = "";
        String county = "";
        String address = "";
        int postmanType = 1;
        int isWork;
        int isRemind;
        int remindTime = 10;
        Double lat;
        Double lng;
        String posAddress;
        long workSince;
        final Map<String, Long> onlineByDay = new HashMap<>();
        String idCard;
        int idVerify;
        String backNote;
        String idFront;
        String idBack;
        String certName;
        String certNo;
        String idStart;
        String idEnd;
        boolean faceVerified;
        String faceToken;
        int healthStatus;
        String healthNo;
        String healthDate;
        String healthFront;
        String healthBack;
        double depositPaid;
        int depositStatus;
        boolean storePurchased;
        String urgencyName;
        String urgencyPhone;
        String alipay;
        String alipayRealName;
        String tenpay;
        String tenpayOpenId;
        String tenpayRealName;
        String bankUserName;
        String bankName;
        String bankCard;
        String zbBankName;
        String zbCardNo;
        String supervisorPhone;
        boolean oldPhoneChecked;
        final Set<Long> studied = new HashSet<>();
        final Set<String> companyIds = new HashSet<>();

        Rider(long id, String username) {
            this.id = id;
            this.username = username;
            this.telPhone = username;
        }

        String hxAccount() {
            return "ps_" + username;
        }

        boolean inCompany(String companyId) {
            return companyIds.isEmpty() || companyIds.contains(companyId);
        }
    }

    static class Shop {
        final long id;
        final String name;
        String address;
        String phone;
        double lat;
        double lng;
        long lastOnline;

        Shop(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static class Order {
        final long id;
        final String orderNo;
        OrderSpec spec;
        Shop shop;
        int status;
        long createTime;
        String postman;
        String changePostman;
        int sureBySys;
        long sureTime;
        long arriveTime;
        long pullTime;
        long finishTime;
        Double finishLat;
        Double finishLng;
        String verifyCode;
        int isRefundApply;
        String refundReason;
        String rejectReason;
        String cancelReason;
        String backReason;
        long urgeTime;
        String grabCompanyId;
        final List<JsonObject> troubles = new ArrayList<>();
        final List<String> photos = new ArrayList<>();

        Order(long id, String orderNo) {
            this.id = id;
            this.orderNo = orderNo;
        }
    }

    static class Ledger {
        final long id;
        String username;
        String orderNo;
        int changeType;
        double amount;
        double after;
        String note;
        String transactionNo;
        long time;

        Ledger(long id) {
            this.id = id;
        }
    }

    static class Withdrawal {
        final long id;
        String username;
        double money;
        String channel;
        String companyId;
        String account;
        long time;
        int isDone;

        Withdrawal(long id) {
            this.id = id;
        }
    }

    /** A payment order; nothing here ever completes it, so it stays unpaid. */
    static class Payment {
        final String orderNo;
        String username;
        String purpose;
        String channel;
        double money;
        long time;
        final int isPaid = 0;

        Payment(String orderNo) {
            this.orderNo = orderNo;
        }
    }

    static class Notice {
        final long id;
        String username;
        int type;
        String title;
        String content;
        String businessId;
        long time;
        final Set<String> readBy = new HashSet<>();

        Notice(long id) {
            this.id = id;
        }
    }

    static class Ticket {
        final long id;
        String username;
        String orderNo;
        int type;
        double deduction;
        String content;
        long time;
        int status = 1;
        int appealStatus;
        String appealContent;
        List<String> appealImages = new ArrayList<>();

        Ticket(long id) {
            this.id = id;
        }
    }

    static class Course {
        final long id;
        final String name;
        final String html;
        final int seconds;

        Course(long id, String name, String html, int seconds) {
            this.id = id;
            this.name = name;
            this.html = html;
            this.seconds = seconds;
        }
    }

    static class Comment {
        final long id;
        String username;
        String orderNo;
        int star;
        String content;
        long time;
        int delApply;

        Comment(long id) {
            this.id = id;
        }
    }
}
