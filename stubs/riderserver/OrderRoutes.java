// Stand-in for the app's server: the order hall, grabbing and the delivery steps, transfers,
// problem reports, order detail and history, and the rider's duty status and position.
package riderserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import riderserver.RiderServer.Fail;
import riderserver.RiderServer.Order;
import riderserver.RiderServer.Req;
import riderserver.RiderServer.Rider;

import static riderserver.AccountRoutes.str;
import static riderserver.RiderServer.obj;
import static riderserver.RiderServer.ok;
import static riderserver.RiderServer.okData;
import static riderserver.RiderServer.okInfo;

final class OrderRoutes {

    /** Waiting for pick-up: confirmed, at the shop, shop preparing. */
    private static final List<Integer> TO_PICK = Arrays.asList(8, 21, 23, 56, 58);
    /** Picked up and on the way. */
    private static final List<Integer> DELIVERING = Arrays.asList(7, 61, 51, 77);

    private OrderRoutes() {
    }

    static void register(RiderServer s) {
        // ---- lists
        for (String p : new String[]{"/action/postman/order/new/list", "/action/secondary/postman/order/new/list"}) {
            s.auth(p, r -> list(s, r, o -> inHall(o, r.user)));
        }
        for (String p : new String[]{"/action/postman/order/grab/list", "/action/secondary/postman/order/grab/list"}) {
            s.auth(p, r -> list(s, r, o -> mine(o, r.user) && inProgress(o)));
        }
        for (String p : new String[]{"/action/postman/order/wait-post/list", "/action/secondary/postman/order/wait-post/list"}) {
            s.auth(p, r -> {
                String posting = str(r.p("posting"));
                List<Integer> states = "1".equals(posting) ? DELIVERING : "0".equals(posting) ? TO_PICK : null;
                return list(s, r, o -> mine(o, r.user) && (states == null ? inProgress(o) : states.contains(o.status)));
            });
        }
        for (String p : new String[]{"/action/postman/order/finish/list", "/action/secondary/postman/order/finish/list"}) {
            s.auth(p, r -> list(s, r, o -> mine(o, r.user) && o.status == 9));
        }
        s.auth("/action/postman/order/refund/list", r -> list(s, r, o -> mine(o, r.user) && o.isRefundApply == 1));
        s.auth("/action/postman/order/state/count", r -> {
            int pick = 0;
            int post = 0;
            int hall = 0;
            for (Order o : s.orders.values()) {
                if (inHall(o, r.user)) {
                    hall++;
                } else if (mine(o, r.user) && TO_PICK.contains(o.status)) {
                    pick++;
                } else if (mine(o, r.user) && DELIVERING.contains(o.status)) {
                    post++;
                }
            }
            return okInfo(obj("waitingForPick", pick, "waitingForPost", post, "newCount", hall));
        });
        s.auth("/action/order/info", r -> {
            Order o = find(s, r);
            if (!mine(o, r.user) && !inHall(o, r.user) && !r.user.username.equals(o.changePostman)) {
                throw new Fail("无权查看该订单");
            }
            return okInfo(orderJson(s, o, r.user));
        });
        s.auth("/action/shop/last/online/time", r -> {
            for (RiderServer.Shop shop : s.shops.values()) {
                if (String.valueOf(shop.id).equals(r.p("shopId"))) {
                    return okInfo(String.valueOf(shop.lastOnline));
                }
            }
            throw new Fail("店铺不存在");
        });

        // ---- taking orders
        for (String p : new String[]{"/action/postman/order/grab", "/action/secondary/postman/order/grab"}) {
            s.auth(p, r -> {
                Order o = find(s, r);
                if (o.postman != null || (o.status != 5 && o.status != 2)) {
                    throw new Fail("订单已被抢或已取消");
                }
                mayTakeOrders(s, r.user);
                if (r.has("companyId")) {
                    if (o.spec.canGrabCompanyIds != null && !o.spec.canGrabCompanyIds.isEmpty()
                            && !Arrays.asList(o.spec.canGrabCompanyIds.split(",")).contains(r.p("companyId"))) {
                        throw new Fail("该配送公司不能接此订单");
                    }
                    o.grabCompanyId = r.p("companyId");
                }
                o.postman = r.user.username;
                o.status = 8;
                o.sureTime = System.currentTimeMillis();
                return okInfo("抢单成功");
            });
        }
        s.auth("/action/postman/order/sure", r -> {
            Order o = find(s, r);
            if (o.status != 13 || !mine(o, r.user)) {
                throw new Fail("该订单不是派给您的待确认订单");
            }
            mayTakeOrders(s, r.user);
            o.status = 8;
            o.sureTime = System.currentTimeMillis();
            return okInfo("接单成功");
        });
        s.auth("/action/postman/order/refuse", r -> {
            Order o = find(s, r);
            if (o.status != 13 || !mine(o, r.user)) {
                throw new Fail("该订单不是派给您的待确认订单");
            }
            backToHall(o);
            o.rejectReason = r.p("refuseReason");
            return ok();
        });
        s.auth("/action/postman/order/back", r -> {
            Order o = find(s, r);
            if (!mine(o, r.user) || o.status != 8) {
                throw new Fail("当前状态不能退回");
            }
            backToHall(o);
            o.backReason = "骑手在途归商";
            return okInfo("退回成功");
        });

        // ---- delivery steps
        s.auth("/action/order/postman/arrive/shop", r -> {
            Order o = find(s, r);
            if (!mine(o, r.user) || (o.status != 8 && o.status != 23 && o.status != 56)) {
                throw new Fail("当前状态不能确认到店");
            }
            position(r.user, r);
            o.arriveTime = System.currentTimeMillis();
            if (o.status == 8) {
                o.status = 21;
            }
            return ok();
        });
        for (String p : new String[]{"/action/order/postman/pull", "/action/secondary/order/postman/pull"}) {
            s.auth(p, r -> {
                Order o = null;
                if (r.has("orderNo")) {
                    o = find(s, r);
                } else if (r.has("verifyCode")) {
                    for (Order x : s.orders.values()) {
                        if (mine(x, r.user) && r.p("verifyCode").equals(x.verifyCode) && TO_PICK.contains(x.status)) {
                            o = x;
                        }
                    }
                    if (o == null) {
                        throw new Fail("取件码无效");
                    }
                } else {
                    throw new Fail("缺少订单号");
                }
                if (!mine(o, r.user) || !(o.status == 21 || (o.status == 23 && o.arriveTime > 0) || o.status == 58
                        || (r.has("verifyCode") && TO_PICK.contains(o.status)))) {
                    throw new Fail("请先确认到店");
                }
                o.status = 7;
                o.pullTime = System.currentTimeMillis();
                return ok();
            });
        }
        for (String p : new String[]{"/action/postman/order/finish", "/action/secondary/postman/order/finish",
                "/action/postman/order/point"}) {
            s.auth(p, r -> {
                Order o = find(s, r);
                if (!mine(o, r.user) || !DELIVERING.contains(o.status)) {
                    throw new Fail("请先确认取货");
                }
                String[] check = s.mobileSettings.get("isVerificationPostmanArrivals");
                if (check != null && "1".equals(check[0]) && p.endsWith("/order/finish")) {
                    if (!r.has("lat") || !r.has("lng")) {
                        throw new Fail("未获取到您的位置");
                    }
                    double limit = AccountRoutes.parseInt(str(check[1])) <= 0 ? 0.5 : AccountRoutes.parseInt(check[1]) / 1000.0;
                    if (RiderServer.km(r.d("lat", 0), r.d("lng", 0), o.spec.buyerLat, o.spec.buyerLng) > limit) {
                        throw new Fail("未到达顾客位置");
                    }
                }
                if (r.has("lat") && r.has("lng")) {
                    o.finishLat = r.d("lat", 0);
                    o.finishLng = r.d("lng", 0);
                    position(r.user, r);
                }
                o.status = 9;
                o.finishTime = System.currentTimeMillis();
                o.changePostman = null;
                s.addLedger(r.user.username, o.orderNo, 1, o.spec.deliveryPrice, "配送收入");
                return ok();
            });
        }

        // ---- transfers
        s.auth("/action/postman/agent/postman/list", r -> {
            JsonArray a = new JsonArray();
            for (Rider u : s.riders.values()) {
                if (u != r.user && u.isWork == 1 && (!r.has("companyId") || u.inCompany(r.p("companyId")))) {
                    a.add(obj("name", u.name, "username", u.username));
                }
            }
            return okData(a);
        });
        s.auth("/action/postman/order/change", r -> {
            Order o = find(s, r);
            String to = r.need("toUsername", "请选择骑手");
            // A system-dispatched order (13) may be handed on instead of being confirmed.
            if (!mine(o, r.user) || !(inProgress(o) || o.status == 13)) {
                throw new Fail("该订单不能转单");
            }
            if (to.equals(r.user.username) || !s.riders.containsKey(to)) {
                throw new Fail("骑手不存在");
            }
            if (o.changePostman != null) {
                throw new Fail("该订单正在转单中");
            }
            o.changePostman = to;
            s.addNotice(to, 2, "转单", r.user.name + " 转给您订单 " + o.orderNo, o.orderNo);
            return ok();
        });
        s.auth("/action/postman/order/change/sure", r -> {
            Order o = find(s, r);
            if (!r.user.username.equals(o.changePostman)) {
                throw new Fail("没有转给您的订单");
            }
            mayTakeOrders(s, r.user);
            o.postman = r.user.username;
            o.changePostman = null;
            if (o.status == 13) {
                o.status = 8;
                o.sureTime = System.currentTimeMillis();
            }
            return ok();
        });
        s.auth("/action/postman/order/change/refuse", r -> {
            Order o = find(s, r);
            if (!r.user.username.equals(o.changePostman)) {
                throw new Fail("没有转给您的订单");
            }
            o.changePostman = null;
            return ok();
        });

        // ---- reports
        s.auth("/action/postman/order/trouble", r -> {
            Order o = find(s, r);
            if (!mine(o, r.user)) {
                throw new Fail("不是您的订单");
            }
            o.troubles.add(obj("reason", r.need("reason", "请选择异常原因"), "lat", r.p("lat"), "lng", r.p("lng"),
                    "province", r.p("province"), "city", r.p("city"), "address", r.p("address"),
                    "time", System.currentTimeMillis()));
            return ok();
        });
        s.auth("/action/postman/SaveOrderPicture", r -> {
            Order o = find(s, r);
            if (!mine(o, r.user)) {
                throw new Fail("不是您的订单");
            }
            String pictures = r.need("pictures", "请上传照片");
            for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(pictures).getAsJsonArray()) {
                o.photos.add(e.getAsString());
            }
            return ok();
        });
        s.auth("/action/postman/get/order-info/delivery-money", r -> {
            Order o = find(s, r);
            JsonArray a = new JsonArray();
            for (String id : str(r.p("companyIds")).split(",")) {
                String name = s.companies.get((long) AccountRoutes.parseInt(id));
                if (name != null) {
                    a.add(obj("companyId", Long.parseLong(id.trim()), "companyName", name, "postMoney", o.spec.deliveryPrice,
                            "totalPostMoney", o.spec.deliveryPrice, "allowance", 0, "companyAllowance", 0, "plateAllowance", 0));
                }
            }
            return okData(a);
        });

        // ---- the rider's work
        s.auth("/action/postman/status/modify", r -> {
            setWork(r.user, r.need("isWork", "参数错误"));
            return ok();
        });
        s.auth("/action/postman/settings", r -> {
            if (r.has("isWork")) {
                setWork(r.user, r.p("isWork"));
            }
            if (r.has("isRemind")) {
                r.user.isRemind = r.i("isRemind", 0);
            }
            if (r.has("remindTime")) {
                r.user.remindTime = r.i("remindTime", r.user.remindTime);
            }
            return ok();
        });
        s.auth("/action/postman/position/report", r -> {
            if (!r.has("lat") || !r.has("lng")) {
                throw new Fail("缺少位置");
            }
            position(r.user, r);
            return ok();
        });
        s.auth("/action/postman/type/local", r -> {
            Rider u = r.user;
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, String> c : s.companies.entrySet()) {
                if (!u.inCompany(String.valueOf(c.getKey()))) {
                    continue;
                }
                list.add(obj("id", c.getKey(), "companyId", c.getKey(), "postCompanyName", c.getValue(), "status", 9,
                        "username", u.username, "postmanUsername", u.username, "name", u.name, "isWork", u.isWork));
            }
            return okInfo(obj("id", u.id, "type", u.postmanType, "name", u.postmanType == 3 ? "众包骑手" : "专职骑手",
                    "openState", 1, "postmanVerifyStatus", u.idVerify, "companyInfoList", list));
        });
        s.auth("/action/postman/statistics", r -> {
            Rider u = r.user;
            long dayStart = dayStart(System.currentTimeMillis());
            int count = 0;
            double money = 0;
            for (Order o : s.orders.values()) {
                if (mine(o, u) && o.status == 9 && o.finishTime >= dayStart) {
                    count++;
                    money += o.spec.deliveryPrice;
                }
            }
            return okInfo(obj("todayOrderCount", count, "todayMoney", RiderServer.round(money), "isWork", u.isWork,
                    "account", s.balanceOf(u.username), "isRemind", u.isRemind, "remindTime", u.remindTime,
                    "monthPopTimes", MoneyRoutes.monthPopTimes(s, u)));
        });
        s.auth("/action/postman/history/statistics", r -> {
            long start = time(r.p("startTime"), 0);
            long end = time(r.p("endTime"), System.currentTimeMillis());
            // a date, or a date's midnight, ends with that whole day
            if (str(r.p("endTime")).contains("-") || end == dayStart(end)) {
                end += 86399999L;
            }
            Map<String, double[]> days = new LinkedHashMap<>();
            double total = 0;
            int count = 0;
            List<Order> done = new ArrayList<>();
            for (Order o : s.orders.values()) {
                if (mine(o, r.user) && o.status == 9 && o.finishTime >= start && o.finishTime <= end) {
                    done.add(o);
                }
            }
            done.sort(Comparator.comparingLong((Order o) -> o.finishTime).reversed());
            for (Order o : done) {
                double[] d = days.computeIfAbsent(RiderServer.date(o.finishTime), k -> new double[2]);
                d[0]++;
                d[1] += o.spec.deliveryPrice;
                total += o.spec.deliveryPrice;
                count++;
            }
            int page = Math.max(1, r.i("page", 1));
            int size = Math.max(1, r.i("size", 20));
            JsonArray a = new JsonArray();
            int i = 0;
            for (Map.Entry<String, double[]> d : days.entrySet()) {
                if (i >= (page - 1) * size && i < page * size) {
                    a.add(obj("tempTime", d.getKey(), "todayOrderCount", (int) d.getValue()[0],
                            "todayMoney", RiderServer.round(d.getValue()[1])));
                }
                i++;
            }
            return okInfo(obj("totalMoney", RiderServer.round(total), "totalOrderCount", count, "starTime", start,
                    "endTime", end, "postmanStatisticses", a));
        });
        s.auth("/action/postman/getScheduleDetail", r -> {
            Rider u = r.user;
            String day = r.has("scheduleDate") ? r.p("scheduleDate").replace('/', '-').substring(0, Math.min(10, r.p("scheduleDate").length()))
                    : RiderServer.date(System.currentTimeMillis());
            int count = 0;
            for (Order o : s.orders.values()) {
                if (mine(o, u) && o.status == 9 && RiderServer.date(o.finishTime).equals(day)) {
                    count++;
                }
            }
            long online = u.onlineByDay.getOrDefault(day, 0L);
            if (u.isWork != 0 && RiderServer.date(System.currentTimeMillis()).equals(day)) {
                online += System.currentTimeMillis() - Math.max(u.workSince, dayStart(System.currentTimeMillis()));
            }
            String[] shift = s.schedules.getOrDefault(u.username + "|" + day, new String[8]);
            return okInfo(obj("id", u.id, "shiftName", shift[0], "shiftTime", shift[1], "allDayHours", shift[2],
                    "allDayMinutes", shift[3], "allDayOrderNum", shift[4], "halfDayHours", shift[5], "halfDayMinutes", shift[6],
                    "halfDayOrderNum", shift[7], "orderCount", count, "onlineTime", String.valueOf(online / 60000)));
        });
    }

    // ------------------------------------------------------------------ helpers

    static boolean mine(Order o, Rider u) {
        return u.username.equals(o.postman);
    }

    static boolean inProgress(Order o) {
        return o.postman != null && (TO_PICK.contains(o.status) || DELIVERING.contains(o.status));
    }

    /** In the rider's hall: free orders, orders dispatched to them, and transfers offered to them. */
    static boolean inHall(Order o, Rider u) {
        return (o.postman == null && (o.status == 5 || o.status == 2))
                || (o.status == 13 && u.username.equals(o.postman))
                || (u.username.equals(o.changePostman) && (inProgress(o) || o.status == 13));
    }

    private static void backToHall(Order o) {
        o.postman = null;
        o.status = 5;
        o.sureBySys = 0;
        o.sureTime = 0;
        o.arriveTime = 0;
        o.changePostman = null;
    }

    /** The checks a rider must pass to take an order; they stay in force here. */
    private static void mayTakeOrders(RiderServer s, Rider u) {
        if (u.isWork == 0) {
            throw new Fail("请先上班");
        }
        if (num(s.sysSettings.get("postmanMustVerify")) == 1 && u.idVerify != 1) {
            throw new Fail("请先完成实名认证");
        }
        if (num(s.sysSettings.get("postmanMustVerifyFace")) == 1 && !u.faceVerified) {
            throw new Fail("请先完成人脸认证");
        }
        if (num(s.sysSettings.get("postmanMustDeposit")) == 1 && s.depositRequired > 0 && u.depositPaid < s.depositRequired) {
            throw new Fail("请先缴纳押金");
        }
        if (u.postmanType == 3 && !MoneyRoutes.certified(s, u)) {
            throw new Fail("接单受限，请先完成认证");
        }
    }

    private static int num(Object v) {
        return v instanceof Number ? ((Number) v).intValue() : AccountRoutes.parseInt(String.valueOf(v));
    }

    private static void setWork(Rider u, String isWork) {
        int w = "1".equals(isWork) ? 1 : "2".equals(isWork) ? 2 : 0;
        long now = System.currentTimeMillis();
        if (w != 0 && u.isWork == 0) {
            u.workSince = now;
        } else if (w == 0 && u.isWork != 0) {
            String day = RiderServer.date(now);
            long from = Math.max(u.workSince, dayStart(now));
            u.onlineByDay.merge(day, now - from, Long::sum);
        }
        u.isWork = w;
    }

    private static void position(Rider u, Req r) {
        if (r.has("lat") && r.has("lng")) {
            u.lat = r.d("lat", 0);
            u.lng = r.d("lng", 0);
            if (r.has("address")) {
                u.posAddress = r.p("address");
            }
        }
    }

    private static Order find(RiderServer s, Req r) {
        Order o = s.orders.get(r.need("orderNo", "缺少订单号"));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /**
     * Newest first; isLoadMore=1 with a createTime cursor pages on, a refresh with one asks for the
     * newer orders only, size caps the page.
     */
    private static JsonObject list(RiderServer s, Req r, Predicate<Order> which) {
        List<Order> list = new ArrayList<>();
        long cursor = r.l("createTime", 0);
        boolean more = "1".equals(r.p("isLoadMore")) && cursor > 0;
        boolean newer = cursor > 0 && !more;
        for (Order o : s.orders.values()) {
            if (which.test(o) && (!more || o.createTime < cursor) && (!newer || o.createTime > cursor)) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Order o) -> o.createTime).reversed());
        int size = Math.max(1, r.i("size", 20));
        JsonArray a = new JsonArray();
        for (int i = 0; i < list.size() && i < size; i++) {
            a.add(orderJson(s, list.get(i), r.user));
        }
        return okData(a);
    }

    static String statusName(int status) {
        switch (status) {
            case 2:
            case 5:
                return "待抢单";
            case 3:
                return "已取消";
            case 13:
                return "系统派单";
            case 8:
                return "待到店";
            case 21:
                return "已到店";
            case 7:
                return "配送中";
            case 9:
                return "已完成";
            default:
                return "处理中";
        }
    }

    /**
     * One order as DemandBean.DataBean and OrderDetailBean.InfoBean read it; the chat accounts
     * (hxAccountInfoVO) are the buyer's and the shop's phones.
     */
    static JsonObject orderJson(RiderServer s, Order o, Rider viewer) {
        RiderServer.OrderSpec sp = o.spec;
        JsonArray goods = new JsonArray();
        int count = 0;
        long gid = 1;
        StringBuilder names = new StringBuilder();
        for (Object[] g : sp.goods) {
            names.append(names.length() == 0 ? "" : "、").append(g[0]);
            int n = (Integer) g[1];
            double price = (Double) g[2];
            count += n;
            goods.add(obj("id", o.id * 100 + gid, "goodsId", gid++, "name", g[0], "nameLang", g[0], "orderNo", o.orderNo,
                    "totalCount", n, "goodsPrice", price, "totalPrice", RiderServer.round(n * price),
                    "shopId", o.shop.id, "createTime", o.createTime));
        }
        Rider pm = o.postman == null ? null : s.riders.get(o.postman);
        double length = RiderServer.km(sp.shopLat, sp.shopLng, sp.buyerLat, sp.buyerLng);
        Double toShop = null;
        Double toUser = null;
        if (viewer != null && viewer.lat != null && viewer.lng != null) {
            toShop = RiderServer.km(viewer.lat, viewer.lng, sp.shopLat, sp.shopLng);
            toUser = RiderServer.km(viewer.lat, viewer.lng, sp.buyerLat, sp.buyerLng);
        }
        double total = RiderServer.round(sp.goodsTotal() + sp.packetPrice + sp.deliveryPrice);
        int dayNo = 0;
        long day = dayStart(o.createTime);
        for (Order x : s.orders.values()) {
            if (x.shop == o.shop && x.id <= o.id && dayStart(x.createTime) == day) {
                dayNo++;
            }
        }
        return obj("id", o.id, "orderNo", o.orderNo, "orderType", sp.orderType, "orderStatus", o.status,
                "orderStatusName", statusName(o.status), "orderStatusNameLang", statusName(o.status),
                "createTime", o.createTime, "payTime", o.createTime, "updateTim", o.createTime, "shopSureTime", o.createTime,
                "shopId", o.shop.id, "shopName", o.shop.name, "shopNameLang", o.shop.name, "shopPhone", o.shop.phone,
                "shopAddress", o.shop.address, "shopLat", sp.shopLat, "shopLng", sp.shopLng, "shopImageUrl", "",
                "buyer", sp.buyerName, "username", sp.buyerPhone, "telephone", sp.buyerPhone,
                "address", sp.buyerAddress, "address2", "", "lat", sp.buyerLat, "lng", sp.buyerLng,
                "province", sp.province, "city", sp.city, "county", sp.county,
                "goods", goods, "totalCount", count, "totalPrice", total, "deliveryPrice", sp.deliveryPrice,
                "packetPrice", sp.packetPrice, "payType", sp.payType, "note", sp.note, "isUrgent", sp.isUrgent,
                "isAppointment", 0, "ziQuTime", 0, "orderDeliveryTime", o.createTime + sp.deliveryMinutes * 60000L,
                "postManUsername", o.postman, "postmanName", pm == null ? null : pm.name,
                "postmanPhone", pm == null ? null : pm.telPhone, "postmanImageUrl", pm == null ? null : pm.signPhoto,
                "changePostman", o.changePostman, "postmanSureBySys", o.sureBySys,
                "postmanSureTime", o.sureTime, "postmanArrShopTime", o.arriveTime, "postmanPullTime", o.pullTime,
                "postmanFinishTime", o.finishTime, "verifyCode", o.verifyCode, "isZiQu", 0, "ziQuTime", 0, "isComment", 0,
                "isRefundApply", o.isRefundApply, "refundReason", o.refundReason, "rejectReason", o.rejectReason,
                "cancelReason", o.cancelReason, "reBackReason", o.backReason,
                "distance", length, "length", length, "post_shopLength", toShop, "post_userLength", toUser,
                "canGrabCompanyIds", sp.canGrabCompanyIds, "grabCompanyId", o.grabCompanyId, "groupState", 0,
                "postmanBackOrderTime", 30, "projectedIncome", sp.deliveryPrice, "preDayNo", dayNo, "userUrgeTime", o.urgeTime,
                "alertPostmanTime", 0, "alertOrderTime", 0, "agentPostmanOverTime", sp.deliveryMinutes, "agentOrderOverTime", 0,
                "otherOrderInfo", sp.orderType != 2 && sp.orderType != 3 && sp.orderType != 8 ? null : obj("orderNo", o.orderNo,
                        "fromUser", o.shop.name, "fromPhone", o.shop.phone, "fromAddress", o.shop.address, "toUser", sp.buyerName,
                        "toPhone", sp.buyerPhone, "toAddress", sp.buyerAddress, "createTime", o.createTime, "goodsType", names.toString(),
                        "weight", "", "goodsPrice", RiderServer.round(sp.goodsTotal()), "totalMoney", total,
                        "deliveryPrice", sp.deliveryPrice, "xiaofei", 0, "special", "", "specialPrice", 0, "note", sp.note),
                "orderPay", obj("orderNo", o.orderNo, "totalPrice", total, "postmanMoney", sp.deliveryPrice),
                "hxAccountInfoVO", obj("username", sp.buyerPhone, "name", sp.buyerName, "shopUsername", o.shop.phone,
                        "shopName", o.shop.name, "postmanUsername", o.postman));
    }

    /** Millisecond (or second) timestamp, or a "yyyy-MM-dd..." date. */
    static long time(String v, long def) {
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        v = v.trim();
        try {
            long t = Long.parseLong(v);
            return t < 100000000000L ? t * 1000 : t;
        } catch (NumberFormatException e) {
            try {
                String fmt = v.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
                return new java.text.SimpleDateFormat(fmt).parse(v).getTime();
            } catch (java.text.ParseException e2) {
                return def;
            }
        }
    }

    static long dayStart(long millis) {
        return time(RiderServer.date(millis), 0);
    }
}
