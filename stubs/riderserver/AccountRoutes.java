// Stand-in for the app's server: accounts, SMS codes, profile, identity checks, settings, content
// (tips, rich texts, notices, banners, icons, versions), training and uploaded files.
package riderserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import riderserver.RiderServer.Course;
import riderserver.RiderServer.Fail;
import riderserver.RiderServer.Notice;
import riderserver.RiderServer.Order;
import riderserver.RiderServer.Req;
import riderserver.RiderServer.Rider;

import static riderserver.RiderServer.obj;
import static riderserver.RiderServer.ok;
import static riderserver.RiderServer.okData;
import static riderserver.RiderServer.okInfo;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(RiderServer s) {
        // ---- login and SMS codes
        s.pub("/action/postman/login/byPassword", r -> login(s, r));
        s.pub("/action/secondary/postman/login/byPassword", r -> login(s, r));
        s.pub("/action/postman/login/byTelCode", r -> {
            Rider u = existing(s, r.need("username", "请输入手机号"));
            useCode(s, u.username, r.p("telCode"));
            return loggedIn(s, u);
        });
        s.pub("/action/postman/login/getTel-code", r -> sendCode(s, r, 1, true));
        s.pub("/action/user/password/getTelCode", r -> sendCode(s, r, 1, false));
        s.pub("/action/user/pay/password/getTelCode", r -> sendCode(s, r, 1, false));
        s.pub("/action/postman/register/getTelCode", r -> sendCode(s, r, 2, true));
        s.pub("/action/sms/send/", r -> {
            String phone = r.path.substring("/action/sms/send/".length()).trim();
            if (phone.isEmpty()) {
                throw new Fail("请输入手机号");
            }
            s.smsCodes.put(phone, s.newCode());
            return okInfo("验证码已发送");
        });
        s.pub("/action/user/password/modify", r -> {
            Rider u = existing(s, r.need("username", "请输入手机号"));
            String pwd = r.need("password", "请输入新密码");
            useCode(s, u.username, r.p("telCode"));
            u.password = pwd;
            return okInfo("修改成功");
        });
        s.pub("/action/user/pay/modify/byTelCode", r -> {
            Rider u = existing(s, r.need("username", "请输入手机号"));
            String pwd = r.need("payPassword", "请输入支付密码");
            useCode(s, u.username, r.p("telCode"));
            u.payPassword = pwd;
            return okInfo("修改成功");
        });

        // ---- registration and account cancel
        s.pub("/action/postman/register/byTelCode", r -> {
            String username = r.need("username", "请输入手机号");
            String pwd = r.need("password", "请输入密码");
            if (s.riders.containsKey(username)) {
                throw new Fail("该手机号已注册");
            }
            useCode(s, username, r.p("telCode"));
            s.addRider(username, pwd, username, 1);
            return okInfo("注册成功");
        });
        s.pub("/action/postman/zb/register", r -> {
            String username = r.need("username", "请输入手机号");
            String name = r.need("name", "请输入姓名");
            String idCard = r.need("idCard", "请输入身份证号");
            if (s.riders.containsKey(username)) {
                throw new Fail("该手机号已注册");
            }
            if (!s.areas.isEmpty() && !areaExists(s, r.p("province"), r.p("city"), r.p("county"))) {
                throw new Fail("该区域暂未开放");
            }
            useCode(s, username, r.p("telCode"));
            // default password: last 6 digits of the phone number
            String pwd = username.length() > 6 ? username.substring(username.length() - 6) : username;
            s.addRider(username, pwd, name, 3);
            Rider u = s.riders.get(username);
            u.idCard = idCard;
            u.province = str(r.p("province"));
            u.city = str(r.p("city"));
            u.county = str(r.p("county"));
            return okInfo("注册成功");
        });
        s.pub("/action/postman/account/cancel/getTelCode", r -> sendCode(s, r, 1, true));
        s.auth("/action/postman/account/cancel", r -> {
            String username = r.need("username", "请输入手机号");
            if (!username.equals(r.user.username) && !username.equals(r.user.telPhone)) {
                throw new Fail("只能注销当前登录的账号");
            }
            useCode(s, username, r.p("telCode"));
            cancel(s, r.user);
            return okInfo("注销成功");
        });
        s.auth("/action/postman/zb/cancel", r -> {
            Rider u = r.user;
            String name = r.need("name", "请输入姓名");
            String idCard = r.need("idCard", "请输入身份证号");
            String known = u.idCard != null ? u.idCard : u.certNo;
            if (!name.equals(u.name) || known == null || !idCard.equalsIgnoreCase(known)) {
                throw new Fail("姓名或身份证号不正确");
            }
            cancel(s, u);
            return ok();
        });

        // ---- profile
        s.auth("/action/user/info/get", r -> okInfo(profile(r.user, r.p("token"))));
        s.auth("/action/user/info/modify", r -> {
            Rider u = r.user;
            if (r.has("name")) {
                u.name = r.p("name");
            }
            if (r.has("sex")) {
                u.sex = r.p("sex");
            }
            if (r.has("signature")) {
                u.signature = r.p("signature");
            }
            if (r.has("address")) {
                u.address = r.p("address");
            }
            if (r.has("province")) {
                u.province = r.p("province");
            }
            if (r.has("city")) {
                u.city = r.p("city");
            }
            if (r.has("county")) {
                u.county = r.p("county");
            }
            if (r.has("phone2")) {
                u.phone2 = r.p("phone2");
            }
            if (r.has("telPhone") && !r.p("telPhone").equals(u.telPhone) && !r.p("telPhone").equals(u.username)) {
                throw new Fail("请通过换绑手机修改手机号");
            }
            if (r.uploads.containsKey("image")) {
                u.signPhoto = s.store(r, r.uploads.get("image"));
            }
            return okInfo(profile(u, r.p("token")));
        });
        s.auth("/action/user/login/phone/modify", r -> changePhone(s, r));
        s.auth("/action/user/image/upload", r -> upload(s, r));
        s.auth("/action/shop/image/upload", r -> upload(s, r));
        s.auth("/action/file/upload", r -> {
            String url = s.store(r, r.uploads.get("file"));
            if (url == null) {
                throw new Fail("请选择文件");
            }
            return okInfo(url);
        });

        // ---- identity checks
        s.pub("/action/postman/verify/info", r -> {
            Rider u = r.user != null ? r.user : s.riders.get(str(r.p("username")));
            if (u == null) {
                throw new Fail("用户不存在");
            }
            int verifyStatus = u.idVerify == 1 ? 1 : u.idVerify == 2 ? 10 : u.idVerify == 3 ? 15 : 0;
            return okInfo(obj("isVerify", u.idVerify == 1 ? 1 : 0, "verifyStatus", verifyStatus,
                    "backNote", u.backNote, "ownerID", u.certNo != null ? u.certNo : u.idCard,
                    "healthNo", u.healthNo, "imageUrl1", u.idFront, "imageUrl2", u.idBack,
                    "imageUrl9", u.healthBack, "imageUrl10", u.healthFront, "imageUrl11", u.signPhoto));
        });
        s.auth("/action/user/verify/aliyun/token/get", r -> {
            r.user.faceToken = s.newToken();
            return okInfo(r.user.faceToken);
        });
        s.auth("/action/user/verify/aliyun/callback", r -> {
            if (r.user.faceToken == null) {
                throw new Fail("请先发起认证");
            }
            if (!r.user.faceVerified) {
                throw new Fail("认证未通过");
            }
            return okInfo("认证通过");
        });
        s.auth("/action/postman/contrastFaceVerify", r -> {
            if (!r.uploads.containsKey("file")) {
                throw new Fail("请上传人脸照片");
            }
            s.store(r, r.uploads.get("file"));
            Rider u = r.user;
            String known = u.certNo != null ? u.certNo : u.idCard;
            boolean match = str(r.p("name")).equals(u.certName != null ? u.certName : u.name)
                    && known != null && known.equalsIgnoreCase(str(r.p("idCardNo")));
            return okInfo(obj("verifyCode", "200", "verifyResult", match && u.faceVerified));
        });
        s.auth("/action/postman/verifyAndIdentifyIDCard", r -> {
            Rider u = r.user;
            if (!r.uploads.containsKey("idCardFront") || !r.uploads.containsKey("idCardBack")) {
                throw new Fail("请上传身份证正反面");
            }
            if (u.idCard == null) {
                throw new Fail("无法识别身份证信息");
            }
            // the stand-in cannot read images: it answers with the identity given at registration
            return okInfo(obj("ocrIdCardInfo", obj("certName", u.name, "certNo", u.idCard,
                    "startDate", u.idStart, "endDate", u.idEnd)));
        });
        s.auth("/action/postman/saveIdCardInfo", r -> {
            Rider u = r.user;
            u.idFront = r.need("idCardFront", "请上传身份证正面");
            u.idBack = r.need("idCardBack", "请上传身份证反面");
            u.certNo = r.need("certNo", "身份证号不能为空");
            u.certName = r.need("certName", "姓名不能为空");
            u.idStart = r.p("startDate");
            u.idEnd = r.p("endDate");
            if (u.idVerify != 1) {
                u.idVerify = 2;
            }
            return ok();
        });
        s.auth("/action/postman/getIdCardInfo", r -> {
            Rider u = r.user;
            int v = u.idVerify == 3 ? 0 : u.idVerify;
            return okInfo(obj("idCard", u.certNo != null ? u.certNo : u.idCard, "isVerify", v,
                    "idCardValidityStart", u.idStart, "idCardValidityEnd", u.idEnd));
        });
        s.auth("/action/postman/zb/healthCard/info", r -> {
            Rider u = r.user;
            return okInfo(obj("healthCardNo", u.healthNo, "healthCardStatus", u.healthStatus,
                    "healthCardDate", u.healthDate, "healthCardFront", u.healthFront,
                    "healthCardBack", u.healthBack, "username", u.username));
        });
        s.pub("/action/postman/zb/healthCard/status", r -> {
            JsonArray a = new JsonArray();
            String[] labels = {"未上传", "审核中", "已通过", "已驳回", "已失效"};
            for (int i = 0; i < labels.length; i++) {
                a.add(obj("key", i, "value", labels[i]));
            }
            return okData(a);
        });
        s.auth("/action/postman/zb/healthCard/upload", r -> {
            Rider u = r.user;
            u.healthNo = r.need("healthCardNo", "请输入健康证编号");
            u.healthDate = r.need("healthCardDate", "请选择有效期");
            u.healthFront = r.need("healthCardFront", "请上传健康证正面");
            u.healthBack = r.need("healthCardBack", "请上传健康证反面");
            u.healthStatus = 1;
            return ok();
        });

        // ---- settings, versions, content
        s.pub("/action/sys/settings", r -> okInfo(RiderServer.json(s.sysSettings)));
        s.pub("/action/user/sys/mobile/settings/list", r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<String, String[]> e : s.mobileSettings.entrySet()) {
                a.add(obj("code", e.getKey(), "val", e.getValue()[0], "note", e.getValue()[1]));
            }
            return okData(a);
        });
        s.pub("/action/sys/api/version", r -> okInfo(s.apiVersion));
        s.pub("/action/version/get", r -> {
            String[] v = s.versions.get(str(r.p("typeId")));
            if (v == null) {
                return ok();
            }
            return okInfo(obj("currVersionCode", v[0], "isShow", 1, "isForce", Integer.parseInt(v[2]), "updateUrl", v[1]));
        });
        s.pub("/action/tip/info/list", r -> {
            String type = str(r.p("tipType"));
            JsonArray a = new JsonArray();
            List<String[]> list = s.tips.get(type);
            if (list == null && "-11".equals(type)) {
                // area code list: this server answers for the default area code
                list = new ArrayList<>();
                list.add(new String[]{"http://" + r.host + "/o2o", "86", "{\"app\":{\"openShop\":\"0\"}}"});
            }
            if (list != null) {
                for (String[] t : list) {
                    a.add(obj("name", t[0], "descs", t[1], "extra1", t[2]));
                }
            }
            return okData(a);
        });
        s.pub("/img/admin/rich/text/list", r -> {
            JsonArray a = new JsonArray();
            String type = str(r.p("type"));
            String[] t = s.richTexts.get(type);
            if (t != null) {
                a.add(obj("id", Math.abs(type.hashCode()), "title", t[0], "type", parseInt(type), "detailContent", t[1],
                        "sysCustomer", r.p("sysCustomer"), "delFlag", 0));
            }
            return okData(a);
        });
        s.pub("/action/crowd/postman/getProtocol", r -> {
            String[] t = s.richTexts.get(str(r.p("type")));
            if (t == null) {
                throw new Fail("暂无协议内容");
            }
            return okInfo(obj("content", base64(t[1]), "additionContent", ""));
        });
        s.pub("/action/about/us/get", r -> {
            JsonObject o = RiderServer.json(s.about).getAsJsonObject();
            o.addProperty("id", 1);
            o.addProperty("isShowCompany", s.about.get("company").isEmpty() ? 0 : 1);
            o.addProperty("isShowNote", s.about.get("note").isEmpty() ? 0 : 1);
            o.addProperty("isShowTechnicalSupport", s.about.get("technicalSupport").isEmpty() ? 0 : 1);
            JsonArray a = new JsonArray();
            a.add(o);
            return okData(a);
        });
        s.pub("/action/user/banner/list", r -> {
            JsonArray a = new JsonArray();
            for (String[] b : s.banners) {
                if (!r.has("type") || b[0].equals(r.p("type"))) {
                    a.add(obj("imageUrl", b[1], "link", b[2], "isLink", b[2] == null || b[2].isEmpty() ? 0 : 1,
                            "descs", b[3], "extra1", b[4]));
                }
            }
            return okData(a);
        });
        s.pub("/action/postman/icon/list", r -> {
            JsonArray a = new JsonArray();
            int no = 0;
            for (String[] i : s.icons) {
                if (!r.has("iconType") || i[0].equals(r.p("iconType"))) {
                    a.add(obj("id", no + 1, "iconNo", no++, "iconType", parseInt(i[0]), "name", i[1], "nameLang", i[1],
                            "clickName", i[1], "imageUrl", i[2], "clickImageUrl", i[2], "link", i[3],
                            "isLink", i[3] == null || i[3].isEmpty() ? 0 : 1, "sysAppKey", r.p("sysAppKey")));
                }
            }
            return okData(a);
        });
        s.pub("/action/sys/config/jpush/get", r -> okInfo(obj("soundUrl", s.soundUrls.get(str(r.p("type"))))));
        s.pub("/notice/im/tencent/sign/get/v2", r -> {
            String user = r.need("username", "缺少用户");
            return okInfo(RiderServer.md5("sig|" + r.p("sysCustomer") + "|" + user));
        });
        s.auth("/action/postman/getSupervisor", r -> {
            String phone = r.user.supervisorPhone != null ? r.user.supervisorPhone : s.about.get("serviceTel");
            return okInfo(obj("phone", phone));
        });
        s.auth("/action/user/hx/list", r -> {
            JsonArray a = new JsonArray();
            for (String name : str(r.p("username")).split(",")) {
                for (Rider u : s.riders.values()) {
                    if (!name.isEmpty() && (name.equals(u.username) || name.equals(u.hxAccount()))) {
                        a.add(obj("hxAccount", u.hxAccount(), "name", u.name, "signPhoto", u.signPhoto));
                    }
                }
            }
            return okData(a);
        });
        s.auth("/action/suggest/add", r -> {
            String content = r.need("content", "请输入反馈内容");
            s.feedback.add(new String[]{r.user.username, r.p("name"), r.p("phone"), content});
            return ok();
        });

        // ---- notices
        s.auth("/action/notice/list", r -> {
            JsonArray a = new JsonArray();
            List<Notice> mine = notices(s, r.user);
            for (int i = mine.size() - 1; i >= 0; i--) {
                Notice n = mine.get(i);
                boolean read = n.readBy.contains(r.user.username);
                a.add(obj("id", String.valueOf(n.id), "title", n.title, "content", n.content, "type", n.type,
                        "createTim", n.time, "createTime", RiderServer.dateTime(n.time), "isRead", read ? 1 : 0,
                        "read", read, "fromUser", "系统", "businessId", n.businessId));
            }
            return okData(a);
        });
        s.auth("/action/notice/read", r -> {
            for (String id : str(r.p("msgIds")).split(",")) {
                for (Notice n : notices(s, r.user)) {
                    if (String.valueOf(n.id).equals(id.trim())) {
                        n.readBy.add(r.user.username);
                    }
                }
            }
            return ok();
        });
        s.auth("/action/notice/unreadCount", r -> {
            int count = 0;
            for (Notice n : notices(s, r.user)) {
                if (!n.readBy.contains(r.user.username)) {
                    count++;
                }
            }
            return okInfo(obj("count", count));
        });
        s.auth("/action/notice/isNewTrainingDocument", r -> {
            for (Course c : s.courses.values()) {
                if (!r.user.studied.contains(c.id)) {
                    return okInfo(true);
                }
            }
            return okInfo(false);
        });

        // ---- training
        s.auth("/action/training/getTrainingInfoByUserId", r -> {
            JsonArray docs = new JsonArray();
            for (Course c : s.courses.values()) {
                docs.add(obj("trainingDocName", c.name, "trainingDocId", String.valueOf(c.id),
                        "status", r.user.studied.contains(c.id) ? "1" : "0"));
            }
            JsonArray a = new JsonArray();
            a.add(obj("data", docs));
            return okData(a);
        });
        s.auth("/action/training/getTrainingDocById", r -> {
            Course c = s.courses.get(r.l("docId", -1));
            if (c == null) {
                throw new Fail("文档不存在");
            }
            return okInfo(obj("content", c.html, "studyRequirements", c.seconds));
        });
        s.auth("/action/training/saveTrainingResult", r -> {
            Course c = s.courses.get(r.l("docId", -1));
            if (c == null) {
                throw new Fail("文档不存在");
            }
            if ("1".equals(r.p("status"))) {
                r.user.studied.add(c.id);
            }
            return ok();
        });

        // ---- comments
        s.auth("/action/postman/comment/list", r -> {
            int page = Math.max(1, r.i("page", 1));
            int size = Math.max(1, r.i("size", 20));
            int i = 0;
            JsonArray a = new JsonArray();
            for (RiderServer.Comment c : s.comments) {
                // The native screens send the rider's token, the local page their username.
                if (c.username.equals(s.tokens.getOrDefault(r.p("postman"), r.p("postman")))) {
                    if (i >= (page - 1) * size && i < page * size) {
                        a.add(obj("id", c.id, "orderNo", c.orderNo, "star", c.star, "content", c.content,
                                "createTime", c.time, "delApply", c.delApply));
                    }
                    i++;
                }
            }
            return okInfo(obj("datas", a));
        });
        s.auth("/action/postman/comment/del/apply", r -> {
            long id = r.l(r.has("commentId") ? "commentId" : "id", -1);
            for (RiderServer.Comment c : s.comments) {
                if (c.id == id && r.user.username.equals(c.username)) {
                    c.delApply = 1;
                    return ok();
                }
            }
            throw new Fail("评价不存在");
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Object login(RiderServer s, Req r) {
        String username = r.need("username", "请输入账号");
        Rider u = s.riders.get(username);
        if (u == null || !u.password.equals(r.p("password"))) {
            throw new Fail("账号或密码错误");
        }
        return loggedIn(s, u);
    }

    private static Object loggedIn(RiderServer s, Rider u) {
        String token = s.newToken();
        s.tokens.put(token, u.username);
        JsonObject o = okInfo(profile(u, token));
        o.addProperty("type", "postman");
        return o;
    }

    static JsonObject profile(Rider u, String token) {
        int isCert = u.faceVerified ? 1 : -1;
        return obj("userType", 4, "token", token, "username", u.username, "name", u.name, "sex", u.sex,
                "signature", u.signature, "telPhone", u.telPhone, "signPhoto", u.signPhoto,
                "province", u.province, "city", u.city, "county", u.county, "address", u.address,
                "phone2", u.phone2, "hxAccount", u.hxAccount(), "hxPassword", RiderServer.md5(u.hxAccount()).substring(0, 12),
                "isCert", isCert,
                "postman", obj("province", u.province, "city", u.city, "county", u.county,
                        "postmanType", u.postmanType, "isVerify", u.idVerify == 1 || u.idVerify == 2 ? u.idVerify : 0));
    }

    private static Rider existing(RiderServer s, String username) {
        Rider u = s.riders.get(username);
        if (u == null) {
            throw new Fail("该手机号未注册");
        }
        return u;
    }

    /** Issues a code. mode 1: the account must exist, 2: it must not; secretKey is checked when sent. */
    private static Object sendCode(RiderServer s, Req r, int mode, boolean checkSecret) {
        String username = r.need("username", "请输入手机号");
        boolean exists = s.riders.containsKey(username);
        if (mode == 1 && !exists) {
            throw new Fail("该手机号未注册");
        }
        if (mode == 2 && exists) {
            throw new Fail("该手机号已注册");
        }
        if (checkSecret && r.params.containsKey("secretKey") && !secretKey(s, username).equals(r.p("secretKey"))) {
            throw new Fail("验证码请求校验失败");
        }
        s.smsCodes.put(username, s.newCode());
        return okInfo("验证码已发送");
    }

    /** Same derivation as the app's SMSEncryptUtil with the smsEncryptionTimes setting. */
    private static String secretKey(RiderServer s, String phone) {
        int total = parseInt(String.valueOf(s.sysSettings.get("smsEncryptionTimes")));
        String key = phone;
        for (int i = 0; i < total; i++) {
            if (i % 2 == 0) {
                key = key + (i + 2);
            }
            key = RiderServer.md5(key);
        }
        return key;
    }

    private static void useCode(RiderServer s, String phone, String code) {
        String expected = s.smsCodes.get(phone);
        if (code == null || code.trim().isEmpty()) {
            throw new Fail("请输入验证码");
        }
        if (expected == null || !expected.equals(code.trim())) {
            throw new Fail("验证码错误");
        }
        s.smsCodes.remove(phone);
    }

    private static Object changePhone(RiderServer s, Req r) {
        Rider u = r.user;
        String step = str(r.p("step"));
        switch (step) {
            case "1":
                s.smsCodes.put(u.telPhone, s.newCode());
                return okInfo("验证码已发送");
            case "2":
                useCode(s, u.telPhone, r.p("telCode"));
                u.oldPhoneChecked = true;
                return okInfo("验证成功");
            case "3": {
                String now = r.need("nowPhone", "请输入新手机号");
                if (s.riders.containsKey(now)) {
                    throw new Fail("该手机号已被使用");
                }
                s.smsCodes.put(now, s.newCode());
                return okInfo("验证码已发送");
            }
            case "4": {
                String now = r.need("nowPhone", "请输入新手机号");
                if (!u.oldPhoneChecked) {
                    throw new Fail("请先验证原手机号");
                }
                if (s.riders.containsKey(now)) {
                    throw new Fail("该手机号已被使用");
                }
                useCode(s, now, r.p("telCode"));
                String old = u.username;
                s.riders.remove(old);
                u.username = now;
                u.telPhone = now;
                u.oldPhoneChecked = false;
                s.riders.put(now, u);
                for (Map.Entry<String, String> t : s.tokens.entrySet()) {
                    if (t.getValue().equals(old)) {
                        t.setValue(now);
                    }
                }
                for (Order o : s.orders.values()) {
                    if (old.equals(o.postman)) {
                        o.postman = now;
                    }
                    if (old.equals(o.changePostman)) {
                        o.changePostman = now;
                    }
                }
                for (RiderServer.Ledger e : s.ledger) {
                    if (e.username.equals(old)) {
                        e.username = now;
                    }
                }
                for (RiderServer.Withdrawal w : s.withdrawals) {
                    if (w.username.equals(old)) {
                        w.username = now;
                    }
                }
                return okInfo("换绑成功");
            }
            default:
                throw new Fail("参数错误");
        }
    }

    private static Object upload(RiderServer s, Req r) {
        String url = s.store(r, r.uploads.get("image"));
        if (url == null) {
            throw new Fail("请选择图片");
        }
        return okInfo(obj("imageUrl", url, "imagePath", url.substring(url.indexOf("/files/"))));
    }

    private static void cancel(RiderServer s, Rider u) {
        for (Order o : s.orders.values()) {
            if (u.username.equals(o.postman) && OrderRoutes.inProgress(o)) {
                throw new Fail("您还有未完成的订单，暂不能注销");
            }
        }
        s.riders.remove(u.username);
        s.tokens.values().removeIf(name -> name.equals(u.username));
    }

    static List<Notice> notices(RiderServer s, Rider u) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : s.notices) {
            if (n.username == null || n.username.equals(u.username)) {
                list.add(n);
            }
        }
        return list;
    }

    static boolean areaExists(RiderServer s, String province, String city, String county) {
        for (String[] a : s.areas) {
            if (a[0].equals(province) && a[1].equals(city) && (county == null || county.isEmpty() || a[2].equals(county))) {
                return true;
            }
        }
        return false;
    }

    static String str(String v) {
        return v == null ? "" : v;
    }

    static int parseInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
