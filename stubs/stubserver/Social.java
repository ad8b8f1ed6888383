// Stand-in backend: posts, labels, circles and their topics, comments, likes, reports, experts and consultations, messages, articles.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.route;

final class Social {

    private Social() {
    }

    static void register() {
        // posts
        route("/v1/post/page_post_list", r -> J.o("postList", posts(r, feed(r, r.db.t("posts").all()))));
        route("/v1/post/page_postlist_login", r -> {
            r.user();
            return J.o("postList", posts(r, feed(r, r.db.t("posts").all())));
        });
        route("/v1/post/page_post_listByUserId", r -> {
            JsonObject u = r.db.t("users").need(r.needL("userId", "用户ID"), "用户");
            return J.o("postList", posts(r, Shop.reversed(r.db.t("posts").by("uid", u.get("uid")))), "userCustomer", author(u));
        });
        route("/v1/post/page_post_listBylabelId", r -> {
            String label = r.need("labelName", "标签");
            return J.o("postList", posts(r, Shop.reversed(r.db.t("posts").where(p -> J.contains(p, "labelName", label)))));
        });
        route("/v1/post/post_list_muid", r -> J.o("postList", posts(r, Shop.reversed(r.db.t("posts").by("uid", r.uid())))));
        route("/v1/post/post_detail", r -> J.o("post", post(r, r.db.t("posts").need(r.needL("Id", "动态ID"), "动态"), true)));
        route("/v1/post/post_postsave", r -> {
            JsonObject u = r.user();
            String content = r.s("content");
            String pics = r.s("thumbnail");
            if (content == null && pics == null) {
                throw new Fail(1, "F0002", "内容不能为空");
            }
            JsonArray images = new JsonArray();
            if (pics != null) {
                for (String p : pics.split("[|,]")) {
                    images.add(p.trim());
                }
            }
            String labels = r.s("labelName", "");
            for (String name : labels.split("[|,]")) {
                JsonObject l = name.isBlank() ? null : r.db.t("labels").first("labelName", name.trim());
                if (l != null) {
                    J.add(l, "uses", 1);
                }
            }
            r.db.t("posts").add(J.o("uid", u.get("uid"), "content", content == null ? "" : content, "location", r.s("location"),
                    "labelName", labels, "labelIds", r.s("labelIds"), "images", images, "praiseNum", 0, "evaluateNum", 0));
            Wallet.task(r, u, "post");
            return null;
        });
        route("/v1/post/post_delete", r -> {
            JsonObject p = r.db.t("posts").need(r.needL("postId", "动态ID"), "动态");
            if (J.l(p, "uid") != r.uid()) {
                throw new Fail("只能删除自己的动态");
            }
            r.db.t("posts").remove(J.l(p, "id"));
            return null;
        });
        route("/v1/post/post_evaluete", Social::evaluate);
        route("/v1/post/post_reply", Social::evaluate);
        route("/v1/post/post_updatePraiseNum", r -> J.o("praiseNum", praise(r, "post", r.db.t("posts").need(r.needL("id", "动态ID"), "动态"), true)));
        route("/v1/post/post_canclePraise", r -> J.o("praiseNum", praise(r, "post", r.db.t("posts").need(r.needL("id", "动态ID"), "动态"), false)));
        // labels
        route("/v1/post/push_label_list", r -> {
            List<JsonObject> l = r.db.t("labels").all();
            l.sort(Comparator.comparingLong(x -> -J.l(x, "uses")));
            return J.o("labelList", J.arr(l));
        });
        route("/v1/post/page_label_list", r -> J.o("labelList", J.arr(r.db.t("labels").where(l -> J.contains(l, "labelName", r.s("labelName"))))));
        route("/v1/post/page_label_add", r -> {
            r.user();
            String name = r.need("labelName", "标签");
            if (name.length() > 10) {
                throw new Fail("标签不能超过10个字");
            }
            JsonObject l = r.db.t("labels").first("labelName", name);
            return J.o("labelBO", l != null ? l : r.db.t("labels").add(J.o("labelName", name, "uses", 0)));
        });
        // circles and their topics
        route("/v1/users/circle/query", r -> J.o("circleInfo", circle(r, r.db.t("circles").need(r.needL("circleId", "圈子ID"), "圈子"))));
        route("/v1/users/circle_invitation/list", r -> {
            Long cid = r.l("circleId");
            List<JsonObject> l = r.db.t("topics").where(t -> cid == null || J.l(t, "circleId") == cid);
            l = "1".equals(r.s("invitationType")) ? sorted(l, "praiseCount") : Shop.reversed(l);
            return J.o("circle", topics(r, J.page(l, r)), "totalCount", l.size());
        });
        route("/v1/users/myself_invitation/list", r -> {
            List<JsonObject> l = Shop.reversed(r.db.t("topics").by("uid", r.uid()));
            return J.o("invitations", topics(r, J.page(l, r)), "totalCount", l.size());
        });
        route("/v1/tiezi/list", r -> {
            List<JsonObject> l = Shop.reversed(r.db.t("topics").where(t -> J.contains(t, "title", r.s("keyword")) || J.contains(t, "content", r.s("keyword"))));
            return J.o("invitation", topics(r, J.page(l, r)), "total", l.size());
        });
        route("/v1/health/info/list", r -> {
            List<JsonObject> l = Shop.reversed(r.db.t("topics").where(t -> r.s("type") == null || r.s("type").equals(J.s(t, "type"))));
            return J.o("invitation", topics(r, J.page(l, r)));
        });
        route("/v1/share/info/count", r -> {
            JsonObject u = r.user();
            return J.o("memberCount", (long) r.db.t("users").all().size(), "visitCount", (long) J.add(u, "shareCount", 1));
        });
        route("/v1/posts/search", r -> {
            Long cid = r.l("categoryId");
            List<JsonObject> l = Shop.reversed(r.db.t("topics").where(t -> cid == null || J.l(t, "circleId") == cid));
            JsonArray out = new JsonArray();
            for (JsonElement e : topics(r, J.page(l, r))) {
                out.add(J.pick(e.getAsJsonObject(), "id", "title", "content", "imgUrl", "isFav", "isPraise"));
            }
            return J.o("posts", out);
        });
        route("/v1/tag/list", r -> J.o("labelList", J.arr(r.db.t("labels").where(l -> J.contains(l, "labelName", r.s("keyword"))))));
        route("/v1/topic/publish", r -> {
            JsonObject u = r.user();
            JsonObject c = r.db.t("circles").need(r.needL("circleId", "圈子ID"), "圈子");
            JsonObject t = r.db.t("topics").add(J.o("circleId", c.get("id"), "uid", u.get("uid"), "title", r.need("title", "标题"),
                    "content", r.need("content", "内容"), "picUrl", r.s("pic"), "praiseCount", 0, "commentCount", 0, "type", "1"));
            return J.o("id", t.get("id"), "title", J.s(t, "title"));
        });
        route("/v1/users/comment/add", r -> {
            JsonObject u = r.user();
            JsonObject t = r.db.t("topics").need(r.needL("invitationId", "帖子ID"), "帖子");
            r.db.t("topicComments").add(J.o("invitationId", t.get("id"), "uid", u.get("uid"), "nickName", J.s(u, "nickName"),
                    "content", r.need("content", "评论内容"), "pic", r.s("pic")));
            J.add(t, "commentCount", 1);
            return null;
        });
        route("/v1/users/repyl/add", r -> {
            JsonObject u = r.user();
            JsonObject t = r.db.t("topics").need(r.needL("invitationId", "帖子ID"), "帖子");
            JsonObject to = r.db.t("topicComments").need(r.needL("replyId", "评论ID"), "评论");
            r.db.t("topicComments").add(J.o("invitationId", t.get("id"), "uid", u.get("uid"), "nickName", J.s(u, "nickName"),
                    "replyId", to.get("id"), "toNickName", J.s(to, "nickName"), "content", r.need("content", "回复内容"), "pic", r.s("pic")));
            J.add(t, "commentCount", 1);
            return null;
        });
        route("/v1/users/praise", r -> {
            praise(r, "topic", r.db.t("topics").need(r.needL("fid", "帖子ID"), "帖子"), true);
            return null;
        });
        route("/v1/users/cancle/praise", r -> {
            praise(r, "topic", r.db.t("topics").need(r.needL("fid", "帖子ID"), "帖子"), false);
            return null;
        });
        route("/v1/collect/add", r -> {
            String type = r.l("expertsId") != null ? "expert" : Shop.favType(r.s("collectType", r.s("type", "1")));
            long target = r.l("expertsId") != null ? r.l("expertsId") : target(r);
            Shop.favorite(r, type, target);
            if (type.equals("expert")) {
                J.add(r.db.t("experts").get(target), "favorCount", 1);
            }
            return null;
        });
        route("/v1/collect/cancel", r -> {
            unfavorite(r, "topic", target(r));
            return null;
        });
        route("/v1/collect/status", r -> {
            long id = r.needL("invitationId", "帖子ID");
            return J.o("isPraise", praised(r, "topic", id), "isFavorites", r.userOrNull() != null && Shop.isFavorite(r, "topic", id));
        });
        route("/v1/favorites", r -> {
            long uid = r.uid();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : r.db.t("favorites").where(f -> J.l(f, "uid") == uid && "topic".equals(J.s(f, "type")))) {
                JsonObject t = r.db.t("topics").get(J.l(f, "targetId"));
                if (t != null) {
                    l.add(t);
                }
            }
            return J.o("circle", topics(r, J.page(l, r)));
        });
        route("/v1/users/report/save", r -> {
            JsonObject u = r.user();
            r.db.t("reportsAbuse").add(J.o("uid", u.get("uid"), "targetId", r.needL("targetId", "举报对象"), "tipsType", r.need("tipsType", "举报原因"),
                    "type", r.s("type", "1")));
            return J.o("flag", true);
        });
        // experts and consultations
        for (String p : new String[]{"/v1/expert/list", "/v1/expert/page"}) {
            route(p, Social::experts);
        }
        route("/v1/users/experts/detail", r -> {
            JsonObject e = expert(r, r.db.t("experts").need(r.needL("uid", "专家ID"), "专家"));
            return J.o("expertsDetail", e);
        });
        route("/v1/users/experts/cancle", r -> {
            long id = r.needL("expertsId", "专家ID");
            unfavorite(r, "expert", id);
            J.add(r.db.t("experts").need(id, "专家"), "favorCount", -1);
            return null;
        });
        route("/v1/praise", r -> {
            praise(r, "expert", r.db.t("experts").need(r.needL("uid", "专家ID"), "专家"), true);
            return null;
        });
        route("/v1/cancel/praise", r -> {
            praise(r, "expert", r.db.t("experts").need(r.needL("uid", "专家ID"), "专家"), false);
            return null;
        });
        route("/v1/sns/consulting/add", r -> {
            JsonObject u = r.user();
            JsonObject c = r.s("id") == null ? null : consulting(r, r.l("id"));
            if (c == null) {
                JsonObject e = r.db.t("experts").need(r.needL("expertsUserId", "专家"), "专家");
                c = r.db.t("consultings").add(J.o("uid", u.get("uid"), "expertsUserId", e.get("uid"), "replies", new JsonArray()));
            }
            c.addProperty("title", r.need("title", "标题"));
            c.addProperty("content", r.need("content", "问题描述"));
            c.addProperty("images", r.s("images", ""));
            return null;
        });
        route("/v1/sns/consulting/detail", r -> {
            JsonObject c = consulting(r, r.needL("cid", "咨询ID")).deepCopy();
            c.add("userExperts", expert(r, r.db.t("experts").get(J.l(c, "expertsUserId"))));
            return J.o("consultingBO", c);
        });
        route("/v1/sns/consultingRepay/add", r -> {
            JsonObject u = r.user();
            JsonObject c = consulting(r, r.needL("consultingId", "咨询ID"));
            c.getAsJsonArray("replies").add(J.o("uid", u.get("uid"), "nickName", J.s(u, "nickName"), "content", r.need("content", "回复内容"),
                    "addTime", J.now(), "isExpert", false));
            c.addProperty("newRepayTime", J.now());
            return null;
        });
        route("/v1/users/consulting/list", r -> {
            List<JsonObject> l = Shop.reversed(r.db.t("consultings").by("uid", r.uid()));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : l) {
                out.add(J.o("id", c.get("id"), "title", J.s(c, "title"), "newRepayTime", J.s(c, "newRepayTime"),
                        "userExperts", expert(r, r.db.t("experts").get(J.l(c, "expertsUserId")))));
            }
            return J.o("consultingResult", J.page(out, r), "totalCount", l.size());
        });
        // messages, articles, help
        route("/v1/user/message/list", r -> {
            long uid = r.uid();
            Integer type = r.s("type") == null ? null : r.i("type", 0);
            List<JsonObject> l = Shop.reversed(r.db.t("messages").where(m -> J.l(m, "toUserId") == uid && (type == null || type == 0 || J.l(m, "type") == type)));
            long unread = r.db.t("messages").where(m -> J.l(m, "toUserId") == uid && J.l(m, "status") == 0).size();
            return J.o("messages", J.page(l, r), "unreadMessageNo", unread);
        });
        route("/v1/user/message/detail", r -> {
            JsonObject m = r.db.t("messages").need(r.needL("id", "消息ID"), "消息");
            if (J.l(m, "toUserId") != r.uid()) {
                throw new Fail(1, "F0008", "消息不存在");
            }
            if (J.l(m, "status") == 0) {
                m.addProperty("status", 1);
            }
            return J.o("message", m);
        });
        route("/v1/user/message/read/All", r -> {
            long uid = r.uid();
            r.db.t("messages").where(m -> J.l(m, "toUserId") == uid && J.l(m, "status") == 0).forEach(m -> m.addProperty("status", 1));
            return null;
        });
        route("/v1/users/article_mark/details", r -> J.o("articMarkleDetails", r.db.t("articles").need(r.needL("id", "文章ID"), "文章")));
        route("/v1/users/sys/help", r -> {
            JsonObject d = r.db.t("documents").first("mark", r.need("code", "文档编码"));
            if (d == null) {
                throw new Fail(1, "F0008", "文档不存在");
            }
            return J.o("documet", d);
        });
        route("/v1/users/feedback/save", r -> {
            r.db.t("feedbacks").add(J.o("uid", r.uid(), "type", r.s("type"), "content", r.need("content", "反馈内容")));
            return null;
        });
        route("/v1/spec/content", r -> {
            JsonObject d = r.db.t("documents").first("mark", r.need("specCode", "文档编码"));
            if (d == null) {
                throw new Fail(1, "F0008", "文档不存在");
            }
            return J.o("specContent", J.s(d, "htmlContent"));
        });
    }

    private static JsonObject experts(Req r) {
        Integer type = r.s("expertType") != null ? Integer.valueOf(r.i("expertType", 0)) : r.s("type") != null ? Integer.valueOf(r.i("type", 0)) : null;
        List<JsonObject> l = r.db.t("experts").where(e -> (type == null || type == 0 || J.l(e, "expertType") == type)
                && (r.s("status") == null || ("2".equals(r.s("status")) ? Shop.isFavorite(r, "expert", J.l(e, "uid")) // the user's favourites
                : r.s("status").equals(J.s(e, "status")))));
        List<JsonObject> out = new ArrayList<>();
        J.page(l, r).forEach(e -> out.add(expert(r, e.getAsJsonObject())));
        return J.o("experts", J.arr(out), "totalCount", l.size());
    }

    /** The favourite's target as the collect calls name it: fid, invitationId, targetId or id. */
    private static long target(Req r) {
        for (String k : new String[]{"fid", "invitationId", "targetId"}) {
            if (r.l(k) != null) {
                return r.l(k);
            }
        }
        return r.needL("id", "收藏对象");
    }

    private static List<JsonObject> feed(Req r, List<JsonObject> l) {
        return "1".equals(r.s("postType")) ? sorted(l, "praiseNum") : Shop.reversed(l);
    }

    private static List<JsonObject> sorted(List<JsonObject> l, String key) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort(Comparator.comparingLong(x -> -J.l(x, key)));
        return c;
    }

    private static JsonArray posts(Req r, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        int i = (r.pageNum() - 1) * r.pageSize();
        for (JsonObject p : Shop.pageOf(l, r)) {
            JsonObject v = post(r, p, false);
            v.addProperty("currentIndex", String.valueOf(i++));
            a.add(v);
        }
        return a;
    }

    static JsonObject author(JsonObject u) {
        return J.o("uid", u.get("uid"), "nickname", J.s(u, "nickName"), "headImgPath", J.s(u, "headImgPath"), "sex", J.l(u, "sex"),
                "level", J.l(u, "level"), "userSignature", J.s(u, "userSignature"));
    }

    /** A post as the app's Post reads it: the author's name and picture, the caller's like, likers and comments. */
    static JsonObject post(Req r, JsonObject p, boolean withAll) {
        JsonObject v = p.deepCopy();
        JsonObject u = r.db.t("users").get(J.l(p, "uid"));
        if (u != null) {
            author(u).entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        }
        v.addProperty("ispraise", praised(r, "post", J.l(p, "id")) ? 1 : 0);
        JsonArray likers = new JsonArray();
        for (JsonObject pr : r.db.t("praises").where(x -> "post".equals(J.s(x, "type")) && J.l(x, "targetId") == J.l(p, "id"))) {
            likers.add(J.s(r.db.t("users").get(J.l(pr, "uid")), "nickName"));
        }
        v.add("praiseList", likers);
        List<JsonObject> evals = r.db.t("postEvals").where(e -> J.l(e, "postId") == J.l(p, "id") && !e.has("pid"));
        JsonArray ev = new JsonArray();
        for (JsonObject e : withAll ? evals : evals.subList(0, Math.min(3, evals.size()))) {
            ev.add(evalView(r, e));
        }
        v.add("evaluateList", ev);
        return v;
    }

    private static JsonObject evalView(Req r, JsonObject e) {
        JsonObject v = e.deepCopy();
        JsonObject from = r.db.t("users").get(J.l(e, "fromUserid"));
        v.addProperty("fromUserName", J.s(from, "nickName"));
        v.addProperty("headImgPath", J.s(from, "headImgPath"));
        v.addProperty("toUserName", J.s(r.db.t("users").get(J.l(e, "toUserid")), "nickName"));
        v.addProperty("addtiemFormat", J.s(e, "addTime"));
        JsonArray replies = new JsonArray();
        r.db.t("postEvals").where(x -> x.has("pid") && J.l(x, "pid") == J.l(e, "id")).forEach(x -> replies.add(evalView(r, x)));
        v.add("replyList", replies);
        return v;
    }

    private static JsonObject evaluate(Req r) {
        JsonObject u = r.user();
        JsonObject p = r.db.t("posts").need(r.needL("postId", "动态ID"), "动态");
        JsonObject e = J.o("postId", p.get("id"), "fromUserid", u.get("uid"), "content", r.need("content", "评论内容"));
        Long pid = r.l("pid");
        if (pid != null && pid > 0) {
            JsonObject parent = r.db.t("postEvals").need(pid, "评论");
            e.addProperty("pid", J.l(parent, "id"));
        }
        if (r.l("toUserId") != null) {
            e.addProperty("toUserid", r.l("toUserId"));
        }
        e = r.db.t("postEvals").add(e);
        J.add(p, "evaluateNum", 1);
        return J.o("evalBO", evalView(r, e));
    }

    static boolean praised(Req r, String type, long id) {
        JsonObject u = r.userOrNull();
        return u != null && !r.db.t("praises").where(x -> type.equals(J.s(x, "type")) && J.l(x, "targetId") == id
                && J.l(x, "uid") == J.l(u, "uid")).isEmpty();
    }

    /** Likes (on) or takes back a like (off); returns the new count. */
    private static long praise(Req r, String type, JsonObject target, boolean on) {
        long uid = r.uid();
        String idKey = type.equals("expert") ? "uid" : "id";
        long id = J.l(target, idKey);
        String countKey = type.equals("post") ? "praiseNum" : "praiseCount";
        if (praised(r, type, id) == on) {
            throw new Fail(on ? "已经赞过了" : "还没有赞过");
        }
        if (on) {
            r.db.t("praises").add(J.o("type", type, "targetId", id, "uid", uid));
        } else {
            r.db.t("praises").where(x -> type.equals(J.s(x, "type")) && J.l(x, "targetId") == id && J.l(x, "uid") == uid)
                    .forEach(x -> r.db.t("praises").remove(J.l(x, "id")));
        }
        return (long) J.add(target, countKey, on ? 1 : -1);
    }

    private static void unfavorite(Req r, String type, long target) {
        long uid = r.uid();
        List<JsonObject> l = r.db.t("favorites").where(f -> J.l(f, "uid") == uid && type.equals(J.s(f, "type")) && J.l(f, "targetId") == target);
        if (l.isEmpty()) {
            throw new Fail("未收藏");
        }
        l.forEach(f -> r.db.t("favorites").remove(J.l(f, "id")));
    }

    private static JsonObject circle(Req r, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("articleCount", String.valueOf(r.db.t("topics").by("circleId", J.l(c, "id")).size()));
        return v;
    }

    /** Circle topics as the app's Tiezi reads them. */
    static JsonArray topics(Req r, JsonArray page) {
        JsonArray a = new JsonArray();
        for (JsonElement e : page) {
            JsonObject t = e.getAsJsonObject();
            JsonObject v = t.deepCopy();
            JsonObject u = r.db.t("users").get(J.l(t, "uid"));
            String content = J.s(t, "content");
            v.addProperty("author", J.s(u, "nickName"));
            v.addProperty("headImgPath", J.s(u, "headImgPath"));
            v.addProperty("summary", content.length() > 30 ? content.substring(0, 30) : content);
            v.addProperty("date", J.s(t, "addTime"));
            v.addProperty("imgUrl", J.s(t, "picUrl"));
            v.addProperty("isGood", t.has("isGood") && t.get("isGood").getAsBoolean());
            v.addProperty("goodCount", J.l(t, "praiseCount"));
            v.addProperty("replyCount", J.l(t, "commentCount"));
            v.addProperty("isPraise", praised(r, "topic", J.l(t, "id")));
            v.addProperty("isFav", r.userOrNull() != null && Shop.isFavorite(r, "topic", J.l(t, "id")));
            v.addProperty("circleName", J.s(r.db.t("circles").get(J.l(t, "circleId")), "circleName"));
            v.add("comments", J.arr(r.db.t("topicComments").by("invitationId", J.l(t, "id"))));
            a.add(v);
        }
        return a;
    }

    private static JsonObject expert(Req r, JsonObject e) {
        if (e == null) {
            return null;
        }
        JsonObject v = e.deepCopy();
        v.addProperty("isPraise", praised(r, "expert", J.l(e, "uid")));
        v.addProperty("isFavor", r.userOrNull() != null && Shop.isFavorite(r, "expert", J.l(e, "uid")));
        return v;
    }

    private static JsonObject consulting(Req r, Long id) {
        JsonObject c = r.db.t("consultings").need(id, "咨询");
        if (J.l(c, "uid") != r.uid()) {
            throw new Fail(1, "F0008", "咨询不存在");
        }
        return c;
    }
}
