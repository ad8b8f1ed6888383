// Stand-in backend's H5 pages and images: plain pages with their name and the data row they show, and placeholder pictures.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Pages {

    /** Path fragment -> what the page is (WebView pages named by UrlConfig, ApiUrls' callers and the share code). */
    private static final Map<String, String> TITLES = new LinkedHashMap<>();

    static {
        TITLES.put("/v1/wenjuan/questionnaire", "健康问卷 (questionnaire; when done the page calls java.queResultSub)");
        TITLES.put("/v1/wenjuan/proposalDetai", "问卷建议详情 (questionnaire advice)");
        TITLES.put("/v1/ht/sign", "健康任务签到 (health task sign-in)");
        TITLES.put("/v1/ht/sysTaskList", "健康任务列表 (health task list)");
        TITLES.put("/v1/ht/index", "健康任务首页 (health tasks)");
        TITLES.put("/check/question", "健康自测答题 (self-test questions)");
        TITLES.put("/check/detail", "健康自测说明 (self-test details)");
        TITLES.put("/information/face_information_detail", "症状资讯 (symptom information)");
        TITLES.put("/consulting/my_consulting", "我的咨询 (my consultation)");
        TITLES.put("/static/app/face", "面部模型 (face model)");
        TITLES.put("/static/app/form", "形体模型 (body form model)");
        TITLES.put("/static/app/bodily", "人体症状模型 (body symptom model)");
        TITLES.put("/static/app/task/", "健康操 (guided exercise)");
        TITLES.put("/carnation-static/static/app/doctor.html", "在线问诊 (online doctor)");
        TITLES.put("/v1/integral/integral_flip_cards", "积分翻牌 (points flip cards)");
        TITLES.put("/v1/share/shareProduct", "商品分享 (shared product)");
        TITLES.put("/v1/post/page_post_detail", "动态分享 (shared post)");
        TITLES.put("/circle/look_invitation", "帖子详情 (circle post)");
        TITLES.put("/static/app/healthCirRules.html", "健康圈规则 (circle rules, document healthCirRules)");
        TITLES.put("/v1/elong_hotel_detail.htm", "酒店详情 (hotel detail)");
        TITLES.put("/v1/elong_hotel_list.htm", "酒店列表 (hotel list)");
        TITLES.put("/v1/elong/order/toPay.htm", "酒店订单支付 (hotel order payment; outside payment stays unpaid)");
        TITLES.put("/carnation-static/static/app/share_invite.html", "邀请好友 (invitation)");
        TITLES.put("/carnation-static/static/app/share_test.html", "自测分享 (self-test share)");
        TITLES.put("/carnation-static/static/app/share_examination.html", "自测结果分享 (self-test result share)");
        TITLES.put("/static/aio/", "一体机检测详情 (health-kiosk reading)");
        TITLES.put("/static/app/check/check_main.htm", "手机体检 (examination menu: Quick, Blood, HearRate, Eyesight, Ratings, Pulmonary, Oximeter call java.requestCheck)");
        TITLES.put("/group/view_", "服务详情 (merchant service)");
        TITLES.put("/group/store.htm", "商户店铺 (merchant shop)");
        TITLES.put("/q/exclusive.htm", "尊享内购 (exclusive purchase)");
        TITLES.put("/newyear/cash_coupon.htm", "新年现金券 (coupon page, from the consultation banner's NEW_YEAR ad)");
        TITLES.put("/goods_", "商品详情 (goods detail)");
    }

    /** The examination menu's tests: the name its page hands java.requestCheck, and the words of its link. */
    private static final String CHECKS = "Quick 快速体检 Blood 血压 HearRate 心率 Eyesight 视力 Ratings 听力 Pulmonary 肺活量 Oximeter 血氧";

    private Pages() {
    }

    static boolean isPage(String path) {
        return title(path) != null || isImage(path) || path.endsWith(".htm") || path.endsWith(".html");
    }

    private static boolean isImage(String path) {
        return path.matches("(?i).*\\.(png|jpe?g|gif|webp)$");
    }

    private static String title(String path) {
        String p = path.startsWith(StubServer.API) ? path.substring(StubServer.API.length()) : path;
        for (Map.Entry<String, String> e : TITLES.entrySet()) {
            if (p.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    static void serve(HttpExchange ex, String path, Map<String, String> params) throws IOException {
        if (isImage(path)) {
            StubServer.send(ex, 200, "image/png", png(path.hashCode(), null));
            return;
        }
        if (path.endsWith("/v1/ht/sign") && params.containsKey("taskDone")) {
            signTask(params);
        }
        String asked = "";
        if (path.endsWith("/v1/wenjuan/questionnaire")) {
            synchronized (StubServer.class) {
                asked = Health.questionnaire(StubServer.db, num(params.get("userID")), params.getOrDefault("answers", ""));
            }
        }
        // the page's name as its users read it (the map's notes in brackets are for the tester)
        String t = title(path) == null ? "页面" : title(path).replaceFirst(" \\(.*", "");
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(t)).append("</title></head><body><h1>").append(esc(t)).append("</h1>");
        b.append(asked).append(detail(path, params)).append("</body></html>");
        StubServer.send(ex, 200, "text/html; charset=utf-8", b.toString());
    }

    /** The task page opened with taskDone (the bridge's requestTaskDone): the user's task counts as done today, with its points. */
    private static void signTask(Map<String, String> p) {
        synchronized (StubServer.class) {
            Db db = StubServer.db;
            JsonObject task = db.t("healthTasks").need(num(p.get("taskID")), "任务");
            Wallet.task(new Req(db, "/v1/ht/sign", p, null), db.t("users").need(num(p.get("userID")), "用户"), J.s(task, "integralType"));
        }
    }

    /** What the data holds for the page's subject, when it names one, as the page shows it. */
    private static String detail(String path, Map<String, String> p) {
        Db db = StubServer.db;
        if (path.endsWith("/check/check_main.htm")) {
            return CHECKS.replaceAll("(\\w+) (\\S+)", "<p><a href=\"javascript:java.requestCheck('$1')\">$2</a></p>");
        }
        if (path.contains("/post/page_post_detail")) {
            JsonObject post = db.t("posts").get(num(p.get("Id")));
            String time = post == null ? "" : J.s(post, "addTime").replaceFirst("T(\\d\\d:\\d\\d).*", " $1");
            return show(post == null ? null : db.t("users").get(J.l(post, "uid")), "nickName") + show(post, "content", "images", "location")
                    + show(J.o("addTime", time), "发布时间：addTime");
        } else if (path.contains("/circle/look_invitation")) {
            return topic(db, db.t("topics").get(num(p.get("invitationId"))));
        } else if (path.contains("/information/face_information_detail")) {
            return show(db.t("informations").get(num(p.get("informationId"))), "title", "article");
        } else if (path.contains("/consulting/my_consulting")) {
            JsonObject c = db.t("consultings").get(num(p.get("id")));
            JsonArray pics = new JsonArray();
            StringBuilder b = new StringBuilder(show(c, "title", "content"));
            for (String pic : c == null ? new String[0] : J.s(c, "images").split("\\|")) {
                pics.add(pic);
            }
            b.append(show(J.o("pics", pics), "pics"));
            for (JsonElement e : c == null ? new JsonArray() : c.getAsJsonArray("replies")) {
                b.append("<p>").append(esc(J.s(e.getAsJsonObject(), "nickName") + "：" + J.s(e.getAsJsonObject(), "content"))).append("</p>");
            }
            return b.toString();
        } else if (path.contains("/check/question") || path.contains("/check/detail")) {
            JsonObject g = db.t("checkGroups").get(num(p.get("groupId")));
            StringBuilder b = new StringBuilder(show(g, "title", "description"));
            for (JsonElement e : g == null || path.contains("/check/detail") ? new JsonArray() : g.getAsJsonArray("questions")) {
                b.append(show(e.getAsJsonObject(), "title"));
                for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options")) {
                    b.append(show(o.getAsJsonObject(), "○ text"));
                }
            }
            return b.toString();
        } else if (path.contains("/static/app/face") || path.contains("/static/app/form") || path.contains("/static/app/bodily")) {
            // the model's parts: each opens its symptoms through the bridge
            StringBuilder b = new StringBuilder();
            for (JsonObject c : db.t("infoClasses").where(c -> !c.has("parentId"))) {
                b.append("<p><a href=\"javascript:java.requestCategory('").append(J.l(c, "id")).append("')\">").append(esc(J.s(c, "icName"))).append("</a></p>");
            }
            return b.toString();
        } else if (path.endsWith("/static/app/healthCirRules.html")) {
            return show(db.t("documents").first("mark", "healthCirRules"), "content");
        } else if (path.contains("/goods_")) {
            return show(db.t("goods").get(num(path.replaceAll(".*/goods_(\\d+).*", "$1"))), "goodsName", "goodsMainPhoto", "售价 ¥storePrice", "品牌：brandName");
        } else if (path.contains("/group/view_")) {
            return show(db.t("groupGoods").get(num(path.replaceAll(".*/group/view_(\\d+).*", "$1"))),
                    "ggName", "groupAccPath", "团购价 ¥groupPrice", "groupDesc", "groupNotice");
        } else if (path.contains("/group/store.htm") || path.contains("/q/exclusive.htm")) {
            // the exclusive-purchase link names the store by its createUserId (s), the shop link by its id
            JsonObject store = p.containsKey("s") ? db.t("groupStores").first("createUserId", num(p.get("s"))) : db.t("groupStores").get(num(p.get("id")));
            return show(store, "storeName", "photoPath", "storeInfo", "storeAddress", "电话：storeTelephone");
        } else if (path.contains("/wenjuan/proposalDetai")) {
            for (JsonObject q : db.t("questions").all()) {
                for (String k : new String[]{"proposal", "noProposal"}) {
                    if (q.has(k) && J.l(q.getAsJsonObject(k), "id") == num(p.get("proposalID"))) {
                        return show(q.getAsJsonObject(k), "proposalTitle");
                    }
                }
            }
        } else if (path.contains("/ht/") || path.contains("/wenjuan/") || path.contains("integral_flip_cards")) {
            return show(db.t("users").get(num(p.get("userID"))), "nickName", "积分：integral")
                    + (path.endsWith("/ht/sysTaskList") ? "<p><a href=\"javascript:java.requestExchangeJf()\">兑换记录</a></p>" : "");
        }
        return "";
    }

    /** A circle topic: title, text and picture, the page's reply link, then each reply with its own (the bridge's calls). */
    private static String topic(Db db, JsonObject t) {
        if (t == null) {
            return "<p>帖子不存在</p>";
        }
        long id = J.l(t, "id");
        StringBuilder b = new StringBuilder(show(t, "title")).append(show(db.t("users").get(J.l(t, "uid")), "nickName"))
                .append(show(t, "content", "picUrl")).append("<p><a href=\"javascript:java.requestReply('").append(id)
                .append("')\">回复帖子</a></p><h2>全部回复</h2>");
        for (JsonObject c : db.t("topicComments").by("invitationId", id)) {
            b.append("<p>").append(esc(J.s(c, "nickName"))).append(c.has("toNickName") ? " 回复 " + esc(J.s(c, "toNickName")) : "")
                    .append("：").append(esc(J.s(c, "content"))).append(" <a href=\"javascript:java.requestComm('").append(id).append("','")
                    .append(J.l(c, "id")).append("')\">回复").append(esc(J.s(c, "nickName"))).append("</a></p>").append(show(c, "pic"));
        }
        return b.toString();
    }

    /**
     * The row's fields, a paragraph each (a picture as an image, a list item by item); "LABEL key" / "LABEL：key" put words
     * before the value.
     */
    private static String show(JsonObject row, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys) {
            String key = k.replaceAll(".*[ ：¥]", "");
            JsonElement v = row == null ? null : row.get(key);
            for (JsonElement e : v == null || v.isJsonNull() ? new JsonArray() : v.isJsonArray() ? v.getAsJsonArray() : J.arr(List.of(v))) {
                String text = e.getAsString();
                if (!text.isEmpty()) {
                    b.append("<p>").append(isImage(text) ? "<img src=\"" + esc(text) + "\">" : esc(k.substring(0, k.length() - key.length()) + text).replace("\n", "</p><p>")).append("</p>");
                }
            }
        }
        return b.toString();
    }

    private static long num(String s) {
        try {
            return s == null ? -1 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A solid placeholder picture; with text, the text drawn on it (the image verification code). */
    static byte[] png(int seed, String text) {
        BufferedImage img = new BufferedImage(text == null ? 64 : 120, text == null ? 64 : 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(text == null ? new Color(Color.HSBtoRGB((seed & 0xff) / 255f, 0.4f, 0.9f)) : Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        if (text != null) {
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
            g.drawString(text, 16, 30);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String codeImageBase64(String code) {
        return Base64.getEncoder().encodeToString(png(0, code));
    }
}
