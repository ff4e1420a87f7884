// Stand-in for the app's server: wallet and balance (from finished orders' delivery fees),
// withdrawals, bound accounts and bank cards, deposit/guarantee and payment orders (never paid),
// and the crowd-sourcing (ZB) rider's certification, tickets, appeals, work area and contact.
package riderserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import riderserver.RiderServer.Fail;
import riderserver.RiderServer.Ledger;
import riderserver.RiderServer.Order;
import riderserver.RiderServer.Payment;
import riderserver.RiderServer.Req;
import riderserver.RiderServer.Rider;
import riderserver.RiderServer.Ticket;
import riderserver.RiderServer.Withdrawal;

import static riderserver.AccountRoutes.str;
import static riderserver.RiderServer.obj;
import static riderserver.RiderServer.ok;
import static riderserver.RiderServer.okData;
import static riderserver.RiderServer.okInfo;
import static riderserver.RiderServer.round;

final class MoneyRoutes {

    private MoneyRoutes() {
    }

    /** A WeChat pay order in the fields the app's PayReq takes, made from the payment. */
    private static JsonObject wxPayOrder(Payment p) {
        return obj("appid", "wxrider", "partnerid", "rider", "prepayid", p.orderNo, "noncestr", Long.toHexString(p.time),
                "timestamp", String.valueOf(p.time / 1000), "package", "Sign=WXPay",
                "sign", RiderServer.md5(p.orderNo + "|" + p.money + "|" + p.channel));
    }

    static void register(RiderServer s) {
        // ---- wallet
        s.auth("/action/postman/wallet", r -> {
            Rider u = r.user;
            double income = 0;
            for (Ledger e : s.ledger) {
                if (e.username.equals(u.username) && e.changeType == 1) {
                    income += e.amount;
                }
            }
            return okInfo(obj("id", u.id, "sellerUsername", u.username, "money", s.balanceOf(u.username),
                    "totalMoney", round(income), "popMoney", pending(s, u), "popTotalMoney", withdrawn(s, u),
                    "monthPopTimes", monthPopTimes(s, u), "depositMoney", u.depositPaid,
                    "alipay", u.alipay, "alipayRealName", u.alipayRealName, "tenpay", u.tenpay,
                    "tenpayopenId", u.tenpayOpenId, "tenpayRealName", u.tenpayRealName,
                    "bankUserName", u.bankUserName, "bankName", u.bankName, "bankCard", u.bankCard));
        });
        s.auth("/action/postman/wallet/pop", r -> {
            Rider u = r.user;
            double money = r.d("money", 0);
            String channel = r.need("channel", "请选择提现方式");
            String account = "alipay".equals(channel) ? u.alipay : "wx".equals(channel) ? u.tenpay
                    : "bankCard".equals(channel) ? u.bankCard : null;
            if (account == null || account.isEmpty()) {
                throw new Fail("请先绑定提现账户");
            }
            checkPayPassword(s, u, r.p("payPassword"));
            Object hundred = s.sysSettings.get("userMultipleOfHundred");
            if (hundred instanceof Number && ((Number) hundred).intValue() == 1 && money % 100 != 0) {
                throw new Fail("提现金额必须为100的整数倍");
            }
            withdraw(s, u, money, channel, r.p("companyId"), account);
            return okInfo("提现申请已提交");
        });
        s.auth("/action/postman/wallet/bind", r -> {
            Rider u = r.user;
            if (r.has("alipay")) {
                u.alipay = r.p("alipay");
                u.alipayRealName = r.p("alipayRealName");
            }
            if (r.has("tenpay") || r.has("tenpayopenId")) {
                u.tenpay = r.has("tenpay") ? r.p("tenpay") : r.p("tenpayopenId");
                u.tenpayOpenId = r.p("tenpayopenId");
                u.tenpayRealName = r.p("tenpayRealName");
            }
            if (r.has("bankCard")) {
                u.bankCard = r.p("bankCard");
                u.bankName = r.p("bankName");
                u.bankUserName = r.p("bankUserName");
            }
            return okInfo("绑定成功");
        });
        s.auth("/action/postman/wallet/pop/history", r -> {
            JsonArray a = new JsonArray();
            int size = Math.max(1, r.i("size", 20));
            for (int i = s.withdrawals.size() - 1; i >= 0 && a.size() < size; i--) {
                Withdrawal w = s.withdrawals.get(i);
                if (w.username.equals(r.user.username)) {
                    a.add(obj("id", w.id, "username", w.username, "money", w.money, "actualTransferMoney", w.money,
                            "channel", w.channel, "createTime", w.time, "popTime", w.time, "isDone", w.isDone,
                            "fromCompanyId", w.companyId == null ? null : AccountRoutes.parseInt(w.companyId),
                            "alipay", "alipay".equals(w.channel) ? w.account : null,
                            "tenpay", "wx".equals(w.channel) ? w.account : null,
                            "bankCard", "bankCard".equals(w.channel) ? w.account : null, "userType", 4));
                }
            }
            return okData(a);
        });
        s.auth("/action/postman-company/money/list", r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Long, String> c : s.companies.entrySet()) {
                String id = String.valueOf(c.getKey());
                double earned = 0;
                for (Order o : s.orders.values()) {
                    if (OrderRoutes.mine(o, r.user) && o.status == 9 && id.equals(o.grabCompanyId)) {
                        earned += o.spec.deliveryPrice;
                    }
                }
                double applied = 0;
                double paid = 0;
                for (Withdrawal w : s.withdrawals) {
                    if (w.username.equals(r.user.username) && id.equals(w.companyId)) {
                        if (w.isDone == 0) {
                            applied += w.money;
                        } else {
                            paid += w.money;
                        }
                    }
                }
                // money still holds the amounts applied for; the app subtracts applyMoney itself
                a.add(obj("id", c.getKey(), "companyId", c.getKey(), "username", r.user.username,
                        "money", round(earned - paid), "applyMoney", round(applied), "payedMoney", round(paid),
                        "allowance", 0, "companyInfo", obj("id", c.getKey(), "companyName", c.getValue())));
            }
            return okData(a);
        });

        // ---- deposit and payment orders (nothing is ever paid here)
        s.auth("/action/user/wallet/deposit/get", r -> okInfo(s.depositRequired));
        s.auth("/action/user/wallet/in/submit", r -> {
            Payment p = pay(s, r.user, "deposit", r.p("payType"), r.d("money", s.depositRequired));
            return okInfo(obj("orderNo", p.orderNo, "money", p.money, "isPaid", p.isPaid));
        });
        s.auth("/action/user/wallet/deposit/history", r -> payments(s, r.user, "deposit"));
        s.auth("/action/user/wallet/deposit/pop", r -> {
            refundDeposit(s, r.user);
            return okInfo("退款申请已提交");
        });
        s.auth("/action/user/wallet/deposit/pop/history", r -> {
            JsonArray a = new JsonArray();
            if (r.user.depositStatus == 3) {
                a.add(obj("money", r.user.depositPaid, "isDone", 0, "username", r.user.username));
            }
            return okData(a);
        });
        s.auth("/action/pay/config/get", r -> okInfo(JsonParser.parseString("[\"alipay\",\"wx\"]")));
        s.auth("/action/postman/pay/sign", r -> {
            Payment p = payment(s, r.user, r.p("orderNo"));
            p.channel = r.need("payType", "请选择支付方式");
            if ("wx".equals(p.channel)) {
                return okInfo(wxPayOrder(p));
            }
            return okInfo("out_trade_no=" + p.orderNo + "&total_amount=" + p.money + "&subject=" + p.purpose
                    + "&sign=" + RiderServer.md5(p.orderNo + "|" + p.money + "|" + p.channel));
        });
        s.auth("/action/order/pay/callback", r -> {
            payment(s, r.user, r.p("orderNo"));
            throw new Fail("订单未支付");
        });
        s.auth("/action/wxPay/appGuaranteePay", r -> {
            Payment p = pay(s, r.user, "guarantee", "wx", r.d("money", 0));
            return obj("status", 1, "data", wxPayOrder(p).toString());
        });
        s.auth("/action/alipay/appGuaranteePay", r -> {
            Payment p = pay(s, r.user, "guarantee", "alipay", r.d("money", 0));
            return "out_trade_no=" + p.orderNo + "&total_amount=" + p.money + "&subject=guarantee";
        });

        // ---- crowd-sourcing (ZB) wallet and bank card
        s.auth("/action/postman/getMyInfo", r -> {
            Rider u = r.user;
            long dayStart = OrderRoutes.dayStart(System.currentTimeMillis());
            int today = 0;
            double coming = 0;
            for (Order o : s.orders.values()) {
                if (OrderRoutes.mine(o, u) && o.status == 9 && o.finishTime >= dayStart) {
                    today++;
                }
                if (OrderRoutes.mine(o, u) && OrderRoutes.inProgress(o)) {
                    coming += o.spec.deliveryPrice;
                }
            }
            boolean fine = false;
            for (Ticket t : s.tickets.values()) {
                fine |= t.username.equals(u.username) && t.status == 1;
            }
            return okInfo(obj("balance", s.balanceOf(u.username), "withdrawingAmount", pending(s, u),
                    "todayOrderNum", String.valueOf(today), "fineFlag", fine, "pendingRevenue", round(coming)));
        });
        s.auth("/action/postman/getPostmanBindBank", r -> {
            Rider u = r.user;
            JsonArray list = new JsonArray();
            if (u.zbCardNo != null) {
                list.add(obj("bankId", String.valueOf(u.id), "bankName", u.zbBankName, "cardNo", u.zbCardNo));
            }
            return okInfo(obj("isBind", u.zbCardNo != null, "postmanBindInfo", list));
        });
        s.auth("/action/withdrawal/bindPostmanWithdrawalInfo", r -> {
            String bank = r.need("bankName", "请选择银行");
            String card = r.need("cardNo", "请输入银行卡号");
            if (!s.banks.contains(bank)) {
                throw new Fail("不支持该银行");
            }
            r.user.zbBankName = bank;
            r.user.zbCardNo = card;
            return ok();
        });
        s.auth("/action/postman/terminateBindBank", r -> {
            if (r.user.zbCardNo == null) {
                throw new Fail("尚未绑定银行卡");
            }
            r.user.zbBankName = null;
            r.user.zbCardNo = null;
            return ok();
        });
        s.pub("/action/withdrawal/getBankList", r -> {
            JsonArray a = new JsonArray();
            for (String b : s.banks) {
                a.add(obj("bankName", b));
            }
            return okData(a);
        });
        s.auth("/action/postman/getBankRegistrationUrl", r -> {
            String bank = r.need("bankName", "请选择银行");
            String url = s.bankUrls.get(bank);
            if (!s.banks.contains(bank) || url == null) {
                throw new Fail("该银行暂无开户地址");
            }
            return okInfo(url);
        });
        s.auth("/action/withdrawal/submitWithdrawal", r -> {
            Rider u = r.user;
            if (u.zbCardNo == null) {
                throw new Fail("请先绑定银行卡");
            }
            if (r.has("cardNo") && !r.p("cardNo").equals(u.zbCardNo)) {
                throw new Fail("银行卡不一致");
            }
            withdraw(s, u, r.d("money", 0), "bankCard", null, u.zbCardNo);
            return okInfo("提现申请已提交，请等待到账");
        });
        s.auth("/action/postman/inOut/statistics", r -> {
            long start = OrderRoutes.time(r.p("startTime"), 0);
            long end = OrderRoutes.time(r.p("endTime"), Long.MAX_VALUE);
            List<Integer> types = intList(r.p("changeType"));
            JsonArray a = new JsonArray();
            for (int i = s.ledger.size() - 1; i >= 0; i--) {
                Ledger e = s.ledger.get(i);
                if (e.username.equals(r.user.username) && e.time >= start && e.time <= end
                        && (types.isEmpty() || types.contains(e.changeType))) {
                    a.add(obj("id", String.valueOf(e.id), "createTime", RiderServer.date(e.time), "orderNo", e.orderNo,
                            "changeType", e.changeType, "changeBalance", Math.abs(e.amount),
                            "transactionNo", e.transactionNo, "afterBalance", String.valueOf(e.after)));
                }
            }
            return okData(a);
        });
        s.auth("/action/postman/inOut/detail", r -> {
            for (Ledger e : s.ledger) {
                if (String.valueOf(e.id).equals(r.p("id")) && e.username.equals(r.user.username)) {
                    Order o = e.orderNo == null ? null : s.orders.get(e.orderNo);
                    Integer violation = null;
                    for (Ticket t : s.tickets.values()) {
                        if (e.changeType == 2 && t.username.equals(e.username) && String.valueOf(t.orderNo).equals(e.orderNo)) {
                            violation = t.type;
                        }
                    }
                    return okInfo(obj("orderNo", e.orderNo, "changeType", e.changeType, "changeBalance", Math.abs(e.amount),
                            "afterBalance", e.after, "transactionNo", e.transactionNo, "note", e.note, "violationType", violation,
                            "withdrawTime", e.changeType == 3 ? RiderServer.dateTime(e.time) : null,
                            "shopName", o == null ? null : o.shop.name, "address", o == null ? null : o.spec.buyerAddress,
                            "distance", o == null ? null : RiderServer.km(o.spec.shopLat, o.spec.shopLng, o.spec.buyerLat, o.spec.buyerLng),
                            "orderTime", o == null ? null : RiderServer.dateTime(o.createTime),
                            "postmanSureTime", o == null ? null : RiderServer.dateTime(o.sureTime),
                            "postmanArrShopTime", o == null ? null : RiderServer.dateTime(o.arriveTime),
                            "postmanPullTime", o == null ? null : RiderServer.dateTime(o.pullTime),
                            "postmanFinishTime", o == null ? null : RiderServer.dateTime(o.finishTime)));
                }
            }
            throw new Fail("记录不存在");
        });

        // ---- guarantee (margin)
        s.auth("/action/postman/guaranteeInfo", r -> {
            Rider u = r.user;
            return okInfo(obj("needPayGuaranteeAmount", round(Math.max(0, s.guaranteeRequired - u.depositPaid)),
                    "guarantee", obj("paymentGuaranteeAmount", u.depositPaid, "paymentGuaranteeStatus", u.depositStatus),
                    "withdraw", u.depositStatus == 3, "widthdrawAmount", u.depositPaid));
        });
        s.auth("/action/postman/initiateRefund", r -> {
            refundDeposit(s, r.user);
            return ok();
        });

        // ---- certification gate
        s.auth("/action/postman/restrictShow", r -> {
            Rider u = r.user;
            return okInfo(obj("isVerify", u.idVerify == 1, "isHealthCertificate", u.healthStatus == 2,
                    "isPurchasePostmanStoreOrder", u.storePurchased, "isGuaranteeStatus", guaranteePaid(s, u),
                    "isTrainingExam", trained(s, u), "getHealthCertificateStatus", u.healthStatus));
        });
        s.auth("/action/postman/isRestrictOrder", r -> okInfo(r.user.postmanType != 3 || certified(s, r.user)));

        // ---- tickets and appeals
        s.auth("/action/violation/type", r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<Integer, String> t : s.ticketTypes.entrySet()) {
                a.add(obj("key", t.getKey(), "value", t.getValue()));
            }
            return okData(a);
        });
        s.auth("/action/violation/rewardsText", r -> {
            String[] t = s.richTexts.get("ticketRule");
            if (t == null) {
                throw new Fail("暂无奖惩说明");
            }
            return okInfo(AccountRoutes.base64(t[1]));
        });
        s.auth("/action/violation/list", r -> {
            long start = OrderRoutes.time(r.p("startDate"), 0);
            long end = r.has("endDate") ? OrderRoutes.time(r.p("endDate"), 0) + 86399999L : Long.MAX_VALUE;
            List<Integer> types = intList(r.p("type"));
            JsonArray a = new JsonArray();
            List<Ticket> list = new ArrayList<>(s.tickets.values());
            for (int i = list.size() - 1; i >= 0; i--) {
                Ticket t = list.get(i);
                if (t.username.equals(r.user.username) && t.time >= start && t.time <= end
                        && (types.isEmpty() || types.contains(t.type))) {
                    a.add(obj("id", t.id, "date", RiderServer.date(t.time), "orderNo", t.orderNo, "deduction", t.deduction,
                            "violationType", t.type, "violationStatus", t.status));
                }
            }
            return okData(a);
        });
        s.auth("/action/violation/info", r -> {
            Ticket t = ticket(s, r, "id");
            Order o = t.orderNo == null ? null : s.orders.get(t.orderNo);
            return okInfo(obj("id", t.id, "orderNo", t.orderNo, "content", t.content, "deduction", t.deduction,
                    "balance", s.balanceOf(t.username), "violationType", t.type, "violationStatus", t.appealStatus,
                    "shopName", o == null ? null : o.shop.name, "address", o == null ? null : o.spec.buyerAddress,
                    "distance", o == null ? null : RiderServer.km(o.spec.shopLat, o.spec.shopLng, o.spec.buyerLat, o.spec.buyerLng),
                    "orderTime", o == null ? null : RiderServer.dateTime(o.createTime),
                    "postmanSureTime", o == null ? null : RiderServer.dateTime(o.sureTime),
                    "postmanPullTime", o == null ? null : RiderServer.dateTime(o.pullTime),
                    "postmanFinishTime", o == null ? null : RiderServer.dateTime(o.finishTime)));
        });
        s.auth("/action/appeal/add", r -> {
            Ticket t = ticket(s, r, "violationId");
            if (t.appealStatus != 0) {
                throw new Fail("该罚单已申诉");
            }
            t.appealContent = r.need("content", "请填写申诉内容");
            t.appealImages = new ArrayList<>();
            if (r.has("images")) {
                for (JsonElement e : JsonParser.parseString(r.p("images")).getAsJsonArray()) {
                    t.appealImages.add(e.getAsString());
                }
            }
            t.appealStatus = 1;
            return ok();
        });
        s.auth("/action/appeal/info", r -> {
            Ticket t = ticket(s, r, "violationId");
            return okInfo(obj("content", t.appealContent, "appealStatus", t.appealStatus, "images", t.appealImages));
        });

        // ---- work area and emergency contact
        s.pub("/action/postman/zb/region/available", r -> okData(areaTree(s)));
        s.pub("/action/region/list", r -> okData(areaTree(s)));
        s.auth("/action/postman/zb/region/reset", r -> {
            Rider u = r.user;
            String province = r.need("province", "请选择省份");
            String city = r.need("city", "请选择城市");
            String county = str(r.p("county"));
            if (!AccountRoutes.areaExists(s, province, city, county)) {
                throw new Fail("该区域暂未开放");
            }
            if (!u.city.isEmpty() && !(province.equals(u.province) && city.equals(u.city))) {
                throw new Fail(2, "该区域有另外的配送费计算方式");
            }
            u.province = province;
            u.city = city;
            u.county = county;
            return ok();
        });
        s.auth("/action/postman/zb/emergencyContact/info", r ->
                okInfo(obj("contactName", r.user.urgencyName, "contactPhone", r.user.urgencyPhone)));
        s.auth("/action/postman/zb/emergencyContact/modify", r -> {
            r.user.urgencyName = r.need("contactName", "请输入联系人");
            r.user.urgencyPhone = r.need("contactPhone", "请输入联系电话");
            return ok();
        });
    }

    // ------------------------------------------------------------------ helpers

    static int monthPopTimes(RiderServer s, Rider u) {
        Calendar c = Calendar.getInstance();
        int n = 0;
        for (Withdrawal w : s.withdrawals) {
            Calendar t = Calendar.getInstance();
            t.setTimeInMillis(w.time);
            if (w.username.equals(u.username) && t.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                    && t.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
                n++;
            }
        }
        return n;
    }

    private static double pending(RiderServer s, Rider u) {
        double sum = 0;
        for (Withdrawal w : s.withdrawals) {
            if (w.username.equals(u.username) && w.isDone == 0) {
                sum += w.money;
            }
        }
        return round(sum);
    }

    private static double withdrawn(RiderServer s, Rider u) {
        double sum = 0;
        for (Withdrawal w : s.withdrawals) {
            if (w.username.equals(u.username)) {
                sum += w.money;
            }
        }
        return round(sum);
    }

    private static void checkPayPassword(RiderServer s, Rider u, String given) {
        String[] v = s.mobileSettings.get("isVerifyPassword");
        if (v != null && "1".equals(v[0])) {
            if (u.payPassword == null) {
                throw new Fail("请先设置提现密码");
            }
            if (!u.payPassword.equals(given)) {
                throw new Fail("提现密码错误");
            }
        }
    }

    private static void withdraw(RiderServer s, Rider u, double money, String channel, String companyId, String account) {
        if (money <= 0) {
            throw new Fail("请输入提现金额");
        }
        if (money > s.balanceOf(u.username)) {
            throw new Fail("余额不足");
        }
        Withdrawal w = new Withdrawal(s.nextId++);
        w.username = u.username;
        w.money = round(money);
        w.channel = channel;
        w.companyId = companyId;
        w.account = account;
        w.time = System.currentTimeMillis();
        s.withdrawals.add(w);
        s.addLedger(u.username, null, 3, -money, "提现");
    }

    private static Payment pay(RiderServer s, Rider u, String purpose, String channel, double money) {
        Payment p = new Payment("P" + System.currentTimeMillis() + (s.nextId++));
        p.username = u.username;
        p.purpose = purpose;
        p.channel = channel;
        p.money = money > 0 ? money : Math.max(0, s.guaranteeRequired - u.depositPaid);
        p.time = System.currentTimeMillis();
        s.payments.add(p);
        return p;
    }

    private static Payment payment(RiderServer s, Rider u, String orderNo) {
        for (Payment p : s.payments) {
            if (p.orderNo.equals(orderNo) && p.username.equals(u.username)) {
                return p;
            }
        }
        throw new Fail("订单不存在");
    }

    private static Object payments(RiderServer s, Rider u, String purpose) {
        JsonArray a = new JsonArray();
        for (Payment p : s.payments) {
            if (p.username.equals(u.username) && p.purpose.equals(purpose)) {
                a.add(obj("orderNo", p.orderNo, "money", p.money, "payType", p.channel, "isPaid", p.isPaid,
                        "createTime", p.time));
            }
        }
        return okData(a);
    }

    private static void refundDeposit(RiderServer s, Rider u) {
        if (u.depositPaid <= 0) {
            throw new Fail("没有可退的保证金");
        }
        if (u.depositStatus == 3) {
            throw new Fail("退款处理中");
        }
        if (busy(s, u)) {
            throw new Fail("您还有未完成的订单");
        }
        u.depositStatus = 3;
    }

    private static boolean busy(RiderServer s, Rider u) {
        for (Order o : s.orders.values()) {
            if (OrderRoutes.mine(o, u) && OrderRoutes.inProgress(o)) {
                return true;
            }
        }
        return false;
    }

    private static boolean guaranteePaid(RiderServer s, Rider u) {
        return s.guaranteeRequired <= 0 || (u.depositStatus == 1 && u.depositPaid >= s.guaranteeRequired);
    }

    private static boolean trained(RiderServer s, Rider u) {
        return u.studied.containsAll(s.courses.keySet());
    }

    /** All the crowd-sourcing rider's requirements: ID, health card, gear, guarantee, training. */
    static boolean certified(RiderServer s, Rider u) {
        return u.idVerify == 1 && u.healthStatus == 2 && u.storePurchased && guaranteePaid(s, u) && trained(s, u);
    }

    private static Ticket ticket(RiderServer s, Req r, String key) {
        Ticket t = s.tickets.get(r.l(key, -1));
        if (t == null || !t.username.equals(r.user.username)) {
            throw new Fail("罚单不存在");
        }
        return t;
    }

    /** "[1,2]" or "1,2" into numbers. */
    private static List<Integer> intList(String v) {
        List<Integer> list = new ArrayList<>();
        if (v != null) {
            for (String p : v.replaceAll("[\\[\\]\\s\"]", "").split(",")) {
                if (!p.isEmpty()) {
                    list.add(AccountRoutes.parseInt(p));
                }
            }
        }
        return list;
    }

    /** The work areas as province > city > county, in the KPCityDataBean shape. */
    private static JsonArray areaTree(RiderServer s) {
        Map<String, Map<String, List<String>>> tree = new TreeMap<>();
        for (String[] a : s.areas) {
            tree.computeIfAbsent(a[0], k -> new TreeMap<>()).computeIfAbsent(a[1], k -> new ArrayList<>()).add(a[2]);
        }
        JsonArray provinces = new JsonArray();
        for (Map.Entry<String, Map<String, List<String>>> p : tree.entrySet()) {
            JsonArray cities = new JsonArray();
            for (Map.Entry<String, List<String>> c : p.getValue().entrySet()) {
                JsonArray counties = new JsonArray();
                for (String county : c.getValue()) {
                    counties.add(obj("value", county, "label", county));
                }
                cities.add(obj("value", c.getKey(), "label", c.getKey(), "children", counties));
            }
            provinces.add(obj("value", p.getKey(), "label", p.getKey(), "children", cities));
        }
        return provinces;
    }
}
