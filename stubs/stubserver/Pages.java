// Stand-in backend's H5 pages and images: plain pages that say what they are, and placeholder pictures.
package stubserver;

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
        TITLES.put("/goods_", "商品详情 (goods detail)");
    }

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
        String t = title(path);
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(esc(t == null ? path : t)).append("</title></head><body><h1>")
                .append(esc(t == null ? "页面 (page)" : t)).append("</h1><p>Stand-in page served by the stub server for ")
                .append(esc(path)).append("</p><ul>");
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.append("<li>").append(esc(e.getKey())).append(" = ").append(esc(e.getValue())).append("</li>");
        }
        b.append("</ul>").append(asked).append(detail(path, params)).append("</body></html>");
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

    /** What the data holds for the page's subject, when it names one. */
    private static String detail(String path, Map<String, String> p) {
        Db db = StubServer.db;
        JsonObject row = null;
        if (path.contains("/post/page_post_detail")) {
            row = db.t("posts").get(num(p.get("Id")));
        } else if (path.contains("/circle/look_invitation")) {
            row = db.t("topics").get(num(p.get("invitationId")));
        } else if (path.contains("/goods_")) {
            row = db.t("goods").get(num(path.replaceAll(".*/goods_(\\d+).*", "$1")));
        } else if (path.contains("/group/view_")) {
            row = db.t("groupGoods").get(num(path.replaceAll(".*/group/view_(\\d+).*", "$1")));
        } else if (path.contains("/group/store.htm") || path.contains("/q/exclusive.htm")) {
            row = db.t("groupStores").get(num(p.getOrDefault("id", p.get("s"))));
        } else if (path.contains("/wenjuan/proposalDetai")) {
            for (JsonObject q : db.t("questions").all()) {
                if (J.l(q.getAsJsonObject("proposal"), "id") == num(p.get("proposalID"))) {
                    row = q.getAsJsonObject("proposal");
                }
            }
        } else if (path.contains("/ht/") || path.contains("/wenjuan/") || path.contains("integral_flip_cards")) {
            row = db.t("users").get(num(p.get("userID")));
            if (row != null) {
                row = J.pick(row, "uid", "nickName", "integral");
            }
        }
        return row == null ? "" : "<pre>" + esc(row.toString()) + "</pre>";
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
