// Stand-in backend's view of one request: form/query parameters and the caller's login.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Map;

final class Req {

    final Db db;
    final String path;
    final Map<String, String> p;
    final String token;

    Req(Db db, String path, Map<String, String> p, String authorization) {
        this.db = db;
        this.path = path;
        this.p = p;
        String t = null;
        if (authorization != null && authorization.regionMatches(true, 0, "bearer ", 0, 7)) {
            t = authorization.substring(7).trim();
        }
        this.token = t == null || t.isEmpty() || t.equals("null") ? null : t;
    }

    /** The parameter, or null when absent or blank. */
    String s(String k) {
        String v = p.get(k);
        return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
    }

    String s(String k, String def) {
        String v = s(k);
        return v == null ? def : v;
    }

    /** A required parameter: refused with "label不能为空" when it is missing. */
    String need(String k, String label) {
        String v = s(k);
        if (v == null) {
            throw new Fail(1, "F0002", label + "不能为空");
        }
        return v;
    }

    Long l(String k) {
        String v = s(k);
        try {
            return v == null ? null : Long.valueOf(v);
        } catch (NumberFormatException e) {
            throw new Fail(1, "F0003", k + "格式不正确");
        }
    }

    long l(String k, long def) {
        Long v = l(k);
        return v == null ? def : v;
    }

    Long needL(String k, String label) {
        need(k, label);
        return l(k);
    }

    int i(String k, int def) {
        return (int) l(k, def);
    }

    double d(String k, double def) {
        String v = s(k);
        try {
            return v == null ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail(1, "F0003", k + "格式不正确");
        }
    }

    boolean b(String k) {
        String v = s(k);
        return v != null && (v.equals("1") || v.equalsIgnoreCase("true"));
    }

    /** The logged-in user, or null. */
    JsonObject userOrNull() {
        Long uid = token == null ? null : db.tokens.get(token);
        return uid == null ? null : db.t("users").get(uid);
    }

    /** The logged-in user; a missing or unknown token is refused with m_status 2. */
    JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) {
            throw new Fail(2, "F0401", token == null ? "请先登录" : "登录已失效，请重新登录");
        }
        return u;
    }

    long uid() {
        return user().get("uid").getAsLong();
    }

    int pageNum() {
        return Math.max(1, i("pageNum", i("pageNo", i("pageIndex", i("page", 1)))));
    }

    int pageSize() {
        int n = i("pageSize", 20);
        return n <= 0 ? 20 : n;
    }
}
