// Stand-in backend: accounts, codes, login token, profile, passwords, third-party binding, invitations.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static stubserver.StubServer.route;

final class Accounts {

    /** Keys of a user row that the profile (UserCustomer) shows; the rest (passwords, balances) stay inside. */
    static final String[] PROFILE = {"uid", "sex", "name", "height", "nickName", "weight", "allergicHistory", "birthdate",
            "email", "mobile", "status", "transHistory", "transGenetic", "headImgPath", "blood", "invitationCode", "referee",
            "merchant", "isCloudPassword", "inviteNumber", "address", "userSignature", "isCn", "idCard"};

    /** The DES key the app's callers use for the password they send to /oauth2/token. */
    private static final String GRANT_KEY = "DES_KEY_PLACEHOLDER";
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static void register() {
        route("/v1/verify/code/img", r -> {
            String mobile = mobile(r);
            String code = digits(4);
            r.db.imgCodes.put(mobile, code);
            System.out.println("[stub imgcode] " + mobile + " 图形验证码 " + code);
            return J.o("base64Img", Pages.codeImageBase64(code));
        });
        route("/v1/verify_code/send", r -> J.o("sent", sendSms(r, false)));
        route("/v1/verify_forgetcode/send", r -> J.o("sent", sendSms(r, true)));
        route("/v1/register/users/create", r -> {
            String mobile = mobile(r);
            String password = r.need("password", "密码");
            checkSms(r, mobile, r.need("verifyCode", "验证码"));
            if (r.db.t("users").first("mobile", mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            JsonObject referee = referee(r, r.s("invitationCode"));
            JsonObject u = newUser(r.db, mobile, r.s("nickname", "用户" + mobile.substring(mobile.length() - 4)), referee);
            u.addProperty("password", password);
            return J.o("addressbyphone", u.get("mobile").getAsString());
        });
        route("/v1/users/customer/search", r -> J.o("customer", profile(r.user())));
        route("/v1/users/customer/update", r -> {
            JsonObject u = r.user();
            String[][] keys = {{"nickname", "nickName"}, {"name", "name"}, {"height", "height"}, {"weight", "weight"},
                    {"sex", "sex"}, {"birthDate", "birthdate"}, {"email", "email"}, {"headImgPath", "headImgPath"},
                    {"allergHistory", "allergicHistory"}, {"transHistory", "transHistory"}, {"transGenetic", "transGenetic"},
                    {"blood", "blood"}, {"userSignature", "userSignature"}};
            for (String[] k : keys) {
                if (r.s(k[0]) != null) {
                    u.addProperty(k[1], r.s(k[0]));
                }
            }
            String mobile = r.s("mobile");
            if (mobile != null && !mobile.equals(J.s(u, "mobile"))) {
                JsonObject other = r.db.t("users").first("mobile", mobile);
                if (other != null && other != u) {
                    throw new Fail("该手机号已被其他账号使用");
                }
                u.addProperty("mobile", mobile);
            }
            return null;
        });
        route("/v1/users/customer/updateImg", r -> {
            r.user().addProperty("headImgPath", r.need("headImgPath", "头像"));
            return null;
        });
        route("/v1/user/customer/savefirst", r -> {
            JsonObject u = r.user();
            J.set(u, r, "height", "weight", "sex", "address");
            if (r.s("nickname") != null) {
                u.addProperty("nickName", r.s("nickname"));
            }
            if (r.s("birthDate") != null) {
                u.addProperty("birthdate", r.s("birthDate"));
            }
            if (r.s("paddress") != null) {
                u.addProperty("address", r.s("paddress") + r.s("address", ""));
            }
            return null;
        });
        route("/v1/users/password/update", r -> {
            JsonObject u = r.user();
            if (!matches(r.need("odlPassword", "原密码"), J.s(u, "password"))) {
                throw new Fail("原密码错误");
            }
            u.addProperty("password", r.need("newPassword", "新密码"));
            return null;
        });
        route("/v1/password_forget_to_source/update", r -> {
            String mobile = mobile(r);
            JsonObject u = r.db.t("users").first("mobile", mobile);
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            checkSms(r, mobile, r.need("verifyCode", "验证码"));
            u.addProperty("password", r.need("password", "新密码"));
            return null;
        });
        route("/v1/users/pay_password/update", r -> {
            JsonObject u = r.user();
            checkSms(r, J.s(u, "mobile"), r.need("code", "验证码"));
            setPayPassword(u, r.need("password", "支付密码"));
            return null;
        });
        route("/v1/cloud/buyer/money/password", r -> J.o("loginName", J.s(r.user(), "mobile")));
        route("/v1/cloud/buyer/money/password/save", r -> {
            JsonObject u = r.user();
            checkSms(r, J.s(u, "mobile"), r.need("mobile_verify_code", "验证码"));
            setPayPassword(u, r.need("new_password", "支付密码"));
            return null;
        });
        // binds the third-party account (its open id, or for WeChat its union id) to the user signed in, unless another user holds it
        route("/v1/binding/Third", r -> {
            JsonObject t = third(r, r.need("openId", "openId"), r.s("openId"));
            if (t != null && t.get("uid").getAsLong() != r.uid()) {
                throw new Fail("该第三方账号已绑定其他用户");
            }
            return bindingState(t != null ? t : addThird(r, r.user(), r.s("openId")));
        });
        route("/v1/binding/mobile/check", r -> bindingState(third(r, r.s("openId"), r.s("unionId"))));
        // whether the third-party account is known: a known one logs its user in, a new one is created first
        route("/v1/openId_binding/check", r -> J.o("isBinding", third(r, r.s("openId"), r.s("unionId")) != null));
        route("/v1/binding/creatUser", r -> {
            String openId = r.need("openId", "openId");
            if (third(r, openId, r.s("unionId")) == null) {
                JsonObject u = newUser(r.db, null, "用户" + openId.substring(0, Math.min(4, openId.length())), referee(r, r.s("InvitationCode")));
                addThird(r, u, openId);
            }
            return J.o("isBinding", true);
        });
        // the CN merge: the member account of the mobile takes the WeChat union id, unless another account holds it
        route("/v1/cn/merge", r -> {
            JsonObject u = r.db.t("users").first("mobile", mobile(r));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            JsonObject t = third(r, null, r.need("unionId", "unionId"));
            return J.o("isBinding", (t != null ? t : addThird(r, u, r.s("unionId"))).get("uid").getAsLong() == u.get("uid").getAsLong());
        });
        route("/v1/binding/mobile", r -> {
            String mobile = mobile(r);
            String openId = r.need("openId", "openId");
            checkSms(r, mobile, r.need("code", "验证码"));
            JsonObject u = r.db.t("users").first("mobile", mobile);
            JsonObject t = third(r, openId, r.s("unionId"));
            if (u == null) {
                // a new number goes to the user of the third-party account while it has none, else to a new user
                JsonObject owner = t == null ? null : r.db.t("users").get(t.get("uid").getAsLong());
                u = owner != null && J.s(owner, "mobile") == null ? owner : newUser(r.db, null, "用户" + mobile.substring(mobile.length() - 4), null);
                u.addProperty("password", r.need("password", "密码"));
                u.addProperty("mobile", mobile);
            }
            if (t != null && t.get("uid").getAsLong() != u.get("uid").getAsLong()) {
                throw new Fail("该账号已绑定其他手机号");
            }
            return bindingState(t != null ? t : addThird(r, u, openId));
        });
        route("/v1/mobile_binding/check", r -> {
            JsonObject u = r.db.t("users").first("mobile", mobile(r));
            JsonObject t = u == null ? null : r.db.t("thirdAccounts").first("uid", u.get("uid"));
            return J.o("unionID", t == null ? "" : J.s(t, "unionId"));
        });
        route("/v1/mobile/is/bind/uid", r -> J.o("isBinding", J.s(r.user(), "mobile") != null));
        route("/v1/wx_binding/check", r -> J.o("binding", r.db.t("thirdAccounts").where(t ->
                t.get("uid").getAsLong() == r.uid() && "4".equals(J.s(t, "type"))).isEmpty() ? 0 : 1));
        route("/v1/users/shareInfo/get", r -> J.o("shareInfo", J.s(r.user(), "shareInfo") == null
                ? "邀请码 " + J.s(r.user(), "invitationCode") : J.s(r.user(), "shareInfo")));
        route("/v1/users/shareInfo/save", r -> {
            r.user().addProperty("shareInfo", r.need("shareInfo", "分享信息"));
            return J.o("isSaveSuccess", true);
        });
        route("/v1/users/relation/levelList", r -> {
            long uid = r.uid();
            List<List<JsonObject>> levels = new ArrayList<>();
            List<Long> parents = List.of(uid);
            for (int level = 0; level < 3; level++) {
                List<Long> ps = parents;
                List<JsonObject> rows = r.db.t("users").where(u -> u.has("refereeUserId") && ps.contains(u.get("refereeUserId").getAsLong()));
                levels.add(rows);
                parents = new ArrayList<>();
                for (JsonObject u : rows) {
                    parents.add(u.get("uid").getAsLong());
                }
            }
            int level = Math.min(3, Math.max(1, r.i("level", 1)));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : levels.get(level - 1)) {
                out.add(J.o("uid", u.get("uid"), "refereeUserId", u.get("refereeUserId"), "name", J.s(u, "name"),
                        "nickname", J.s(u, "nickName"), "headImgPath", J.s(u, "headImgPath"), "mobile", J.s(u, "mobile"),
                        "registerTime", J.s(u, "addTime"), "time", J.s(u, "addTime")));
            }
            return J.o("levelOneCount", levels.get(0).size(), "levelTwoCount", levels.get(1).size(),
                    "levelThreeCount", levels.get(2).size(), "ralationList", J.page(out, r));
        });
        route("/v1/account/check", r -> {
            String mobile = mobile(r);
            checkSms(r, mobile, r.s("code"));
            // a signed-in member without a phone (a CN member known by its number) takes a number no one holds
            boolean flag = r.db.t("users").first("mobile", mobile) != null;
            JsonObject u = r.userOrNull();
            if (!flag && u != null && J.s(u, "mobile") == null) {
                u.addProperty("mobile", mobile);
            }
            return J.o("status", true, "flag", flag);
        });
        route("/v1/accounts/request", r -> {
            JsonObject u = r.user();
            JsonArray a = new JsonArray();
            if (J.s(u, "mobile") != null) {
                a.add(J.o("loginName", J.s(u, "mobile"), "accountType", "2", "thirdNickName", J.s(u, "nickName")));
            }
            for (JsonObject t : r.db.t("thirdAccounts").by("uid", u.get("uid"))) {
                a.add(J.o("loginName", J.s(t, "openId"), "accountType", J.s(t, "type"), "thirdNickName", J.s(u, "nickName")));
            }
            return J.o("accounts", a);
        });
        route("/v1/change/password", r -> {
            JsonObject u = r.user();
            if (!matches(r.need("oldPassword", "原密码"), J.s(u, "password"))) {
                throw new Fail("原密码错误");
            }
            u.addProperty("password", r.need("newPassword", "新密码"));
            return J.o("isBinding", true);
        });
        route("/v1/mobile/password", r -> {
            JsonObject u = r.db.t("users").first("mobile", mobile(r));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            if (u.has("password")) {
                throw new Fail("该账号已设置密码");
            }
            u.addProperty("password", r.need("password", "密码"));
            return null;
        });
        route("/v1/profile", r -> {
            JsonObject u = r.user();
            return J.o("isBindMobile", J.s(u, "mobile") != null, "isCn", u.has("isCn") && u.get("isCn").getAsBoolean(), "mobile", J.s(u, "mobile"));
        });
        route("/v1/user/info", r -> {
            JsonObject u = r.s("userId") == null ? r.user() : r.db.t("users").need(r.l("userId"), "用户");
            return J.o("isBinding", J.s(u, "mobile") != null, "bindingMobile", J.s(u, "mobile"));
        });
        // the inviter's code the user filled in; with invitationCode it fills one in (once, not the user's own)
        route("/v1/invitation/code", r -> {
            JsonObject u = r.user();
            if (r.s("invitationCode") != null) {
                if (u.has("refereeUserId")) {
                    throw new Fail("已经填写过邀请码");
                }
                JsonObject ref = referee(r, r.s("invitationCode"));
                if (ref == u) {
                    throw new Fail("不能填写自己的邀请码");
                }
                u.addProperty("refereeUserId", ref.get("uid").getAsLong());
                u.addProperty("referee", J.s(ref, "nickName"));
                J.add(ref, "inviteNumber", 1);
                Wallet.task(r, ref, "invite");
            }
            JsonObject ref = u.has("refereeUserId") ? r.db.t("users").get(u.get("refereeUserId").getAsLong()) : null;
            return J.o("isExist", ref != null, "invitationCode", ref == null ? null : J.s(ref, "invitationCode"),
                    "m_errorMsg", r.s("invitationCode") == null ? "" : "邀请码填写成功");
        });
        route("/v1/user/tag/by/uid", r -> {
            JsonArray tags = new JsonArray();
            for (JsonObject t : r.db.t("userTags").by("uid", r.uid())) {
                tags.add(J.pick(t, "classId"));
            }
            return J.o("userTagList", tags);
        });
    }

    /** POST {authBase}/oauth2/token, grant_type=password, username=<account>_, password=DES(password). */
    static JsonObject token(Map<String, String> p, String authorization) {
        if (StubServer.db == null) {
            StubServer.start();
        }
        Db db = StubServer.db;
        if (authorization == null || !authorization.startsWith("Basic ") || !validBasic(authorization.substring(6))) {
            return StubServer.envelope(1, "invalid_client", "客户端认证失败");
        }
        if (!"password".equals(p.get("grant_type"))) {
            return StubServer.envelope(1, "unsupported_grant_type", "不支持的授权类型");
        }
        String name = p.getOrDefault("username", "");
        name = name.endsWith("_") ? name.substring(0, name.length() - 1) : name;
        String password = p.get("password");
        JsonObject u = db.t("users").first("mobile", name);
        if (u == null && name.startsWith("CN")) {
            // A CN partner member signs in as "CN" + its member number, or "CN" + its mobile.
            JsonObject m = db.t("users").first("memberNo", name.substring(2));
            m = m != null ? m : db.t("users").first("mobile", name.substring(2));
            u = m != null && m.has("isCn") && m.get("isCn").getAsBoolean() ? m : null;
        }
        boolean ok = u != null && matches(password, J.s(u, "password"));
        if (u == null) {
            JsonObject t = db.t("thirdAccounts").first("openId", name);
            t = t != null ? t : db.t("thirdAccounts").first("unionId", name);
            u = t == null ? null : db.t("users").get(t.get("uid").getAsLong());
            ok = u != null && (matches(password, name) || matches(password, J.s(u, "password")));
        }
        if (u == null) {
            return StubServer.envelope(1, "invalid_grant", "账号不存在");
        }
        if (!ok) {
            return StubServer.envelope(1, "invalid_grant", "用户名或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, u.get("uid").getAsLong());
        JsonObject o = StubServer.envelope(0, "", "");
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 7 * 24 * 3600);
        o.addProperty("uid", u.get("uid").getAsLong());
        return o;
    }

    private static boolean validBasic(String b64) {
        try {
            String s = new String(Base64.getDecoder().decode(b64.trim()), java.nio.charset.StandardCharsets.UTF_8);
            int i = s.indexOf(':');
            return i > 0 && i < s.length() - 1;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The sent password equals the stored one, as given or in the DES form the app's token callers send. */
    static boolean matches(String given, String stored) {
        if (given == null || stored == null) {
            return false;
        }
        if (given.equals(stored)) {
            return true;
        }
        try {
            Object enc = Class.forName("com.jg.org.decode.Des").getMethod("encrypt", String.class, String.class)
                    .invoke(null, stored, GRANT_KEY);
            return given.equals(enc);
        } catch (ReflectiveOperationException | LinkageError e) {
            return false;
        }
    }

    static JsonObject profile(JsonObject u) {
        JsonObject p = J.pick(u, PROFILE);
        p.addProperty("isCloudPassword", u.has("payPassword"));
        return p;
    }

    static JsonObject newUser(Db db, String mobile, String nickName, JsonObject referee) {
        long uid = db.t("users").next;
        JsonObject u = J.o("uid", uid, "nickName", nickName, "status", "1", "sex", 0, "integral", 0, "cnIntegral", 0,
                "availableBalance", 0, "freezeBalance", 0, "yunGouMoney", 0, "inviteNumber", 0, "isCn", false,
                "invitationCode", "INV" + (10000 + uid));
        if (mobile != null) {
            u.addProperty("mobile", mobile);
        }
        if (referee != null) {
            u.addProperty("refereeUserId", referee.get("uid").getAsLong());
            u.addProperty("referee", J.s(referee, "nickName"));
            J.add(referee, "inviteNumber", 1);
        }
        return db.t("users").add(u);
    }

    private static JsonObject referee(Req r, String code) {
        if (code == null) {
            return null;
        }
        JsonObject ref = r.db.t("users").first("invitationCode", code);
        if (ref == null) {
            throw new Fail("邀请码不存在");
        }
        return ref;
    }

    private static void setPayPassword(JsonObject u, String pwd) {
        if (!pwd.matches("\\d{6}")) {
            throw new Fail("支付密码须为6位数字");
        }
        u.addProperty("payPassword", pwd);
        u.addProperty("isCloudPassword", true);
    }

    /** Checks the pay password of a wallet or points payment. */
    static void checkPayPassword(JsonObject u, String given) {
        if (!u.has("payPassword")) {
            throw new Fail(1, "F0010", "请先设置支付密码");
        }
        if (given == null) {
            throw new Fail(1, "F0002", "支付密码不能为空");
        }
        if (!matches(given, J.s(u, "payPassword"))) {
            throw new Fail(1, "F0011", "支付密码错误");
        }
    }

    static String mobile(Req r) {
        String m = r.need("mobile", "手机号");
        if (!m.matches("1\\d{10}")) {
            throw new Fail("手机号格式不正确");
        }
        return m;
    }

    /** Sends an SMS code once the image code shown for that mobile is typed right; the code is kept for the check. */
    private static boolean sendSms(Req r, boolean mustExist) {
        String mobile = mobile(r);
        String img = r.db.imgCodes.get(mobile);
        // a captcha issued for this number must be typed; the pay-password screens ask for none (empty code)
        if (img == null ? !mustExist || r.s("code") != null : !img.equalsIgnoreCase(r.need("code", "图形验证码"))) {
            throw new Fail(4000, "4000", "图形验证码错误");
        }
        if (mustExist && r.db.t("users").first("mobile", mobile) == null) {
            throw new Fail("该手机号未注册");
        }
        r.db.imgCodes.remove(mobile);
        String code = digits(6);
        r.db.smsCodes.put(mobile, code);
        // The SMS code is only printed to the server console, not delivered to the phone as a real
        // SMS service does, so it has to be read from there for the register, reset and
        // pay-password steps that call checkSms.
        System.out.println("[stub sms] " + mobile + " 验证码 " + code);
        return true;
    }

    /** An SMS code is good once: a wrong one is refused, a right one is used up. */
    static void checkSms(Req r, String mobile, String code) {
        String sent = mobile == null ? null : r.db.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new Fail("验证码错误");
        }
        r.db.smsCodes.remove(mobile);
    }

    private static JsonObject third(Req r, String openId, String unionId) {
        if (openId == null && unionId == null) {
            throw new Fail(1, "F0002", "openId不能为空");
        }
        List<JsonObject> l = r.db.t("thirdAccounts").where(t -> openId != null && openId.equals(J.s(t, "openId"))
                || unionId != null && unionId.equals(J.s(t, "unionId")));
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject addThird(Req r, JsonObject u, String openId) {
        return r.db.t("thirdAccounts").add(J.o("uid", u.get("uid"), "openId", openId, "unionId", r.s("unionId", openId),
                "type", r.s("type", "4"), "token", r.s("token")));
    }

    private static JsonObject bindingState(JsonObject third) {
        JsonObject u = third == null ? null : StubServer.db.t("users").get(third.get("uid").getAsLong());
        String mobile = u == null ? null : J.s(u, "mobile");
        return J.o("isBinding", mobile != null, "bindingMobile", mobile == null ? "" : mobile);
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }
}
