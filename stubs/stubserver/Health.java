// Stand-in backend: self-tests, body/food/information lists, health records and reports, health machine, ads, version check, weather.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.route;

final class Health {

    private Health() {
    }

    static void register() {
        // lists
        route("/v1/sns/body/list", r -> J.o("boyList", J.arr(r.db.t("bodyParts").where(b -> r.s("type") == null || r.s("type").equals(J.s(b, "type"))))));
        route("/v1/sns/information/class", r -> {
            Long parent = r.l("parentClassId");
            return J.o("informationClasses", J.arr(r.db.t("infoClasses").where(c -> parent == null || parent == 0 ? !c.has("parentId") : J.l(c, "parentId") == parent)));
        });
        route("/v1/sns/information/all_list", r -> J.o("informations", J.arr(r.db.t("informations").by("classId", r.needL("classId", "分类ID")))));
        route("/v1/sns/food/list", r -> J.o("foodClassList", J.page(r.db.t("foodClasses").all(), r)));
        route("/v1/sns/food_calories/list", r -> {
            JsonArray a = new JsonArray();
            r.db.t("foods").by("classId", r.needL("classId", "分类ID")).forEach(f -> a.add(J.o("id", f.get("id"), "name", J.s(f, "name"),
                    "tag", f.get("calories"), "calories", f.get("calories"), "unit", J.s(f, "unit"))));
            return J.o("foodClassList", a);
        });
        // self-tests
        route("/v1/sns/check/list", r -> {
            Long cls = r.l("classId");
            String closed = r.s("isClosed");
            List<JsonObject> l = r.db.t("checkGroups").where(g -> (cls == null || cls == 0 || J.l(g, "classId") == cls)
                    && (closed == null || closed.equals(J.s(g, "isClosed"))));
            return J.o("checkGruops", J.page(l, r), "totalCount", l.size());
        });
        route("/v1/sns/check/result", r -> {
            JsonObject u = r.user();
            JsonObject g = r.db.t("checkGroups").need(r.needL("groupId", "自测ID"), "自测");
            int score = r.i("resultScore", -1);
            if (score < 0) {
                throw new Fail(1, "F0002", "得分不能为空");
            }
            String text = null;
            for (JsonElement e : g.getAsJsonArray("results")) {
                JsonObject res = e.getAsJsonObject();
                if (score >= J.l(res, "min") && score <= J.l(res, "max")) {
                    text = J.s(res, "result");
                }
            }
            if (text == null) {
                throw new Fail("得分超出范围");
            }
            boolean first = r.db.t("pointLogs").where(l -> J.l(l, "uid") == J.l(u, "uid") && "selftest".equals(J.s(l, "type"))
                    && J.today().equals(J.s(l, "day"))).isEmpty();
            int integral = first ? 5 : 0;
            if (first) {
                Wallet.points(r, u, integral, "selftest", "健康自测");
            }
            JsonObject res = r.db.t("checkResults").add(J.o("uid", u.get("uid"), "groupId", g.get("id"), "title", J.s(g, "title"),
                    "resultScore", score, "description", text, "date", J.now()));
            // getDayIntegralFlag: today's self-test points were already given; the app then shows m_errorMsg.
            return J.o("resultId", res.get("id"), "integral", integral, "checkResult", text, "getDayIntegralFlag", !first,
                    "m_errorMsg", first ? "" : "今天已获得过自测积分");
        });
        route("/v1/users/check/history", r -> J.o("checkResults", J.page(Shop.reversed(r.db.t("checkResults").by("uid", r.uid())), r)));
        route("/v1/sns/recommen_goods_and_store/list", r -> {
            // The app sends the result id (CheckResultInfo.resultId) as groupId.
            JsonObject result = r.db.t("checkResults").get(r.needL("groupId", "自测ID"));
            JsonObject g = r.db.t("checkGroups").need(result != null ? J.l(result, "groupId") : r.l("groupId"), "自测");
            JsonArray goods = new JsonArray();
            JsonArray stores = new JsonArray();
            for (JsonElement id : g.getAsJsonArray("goodsIds")) {
                JsonObject x = r.db.t("goods").get(id.getAsLong());
                if (x != null) {
                    goods.add(J.o("id", J.s(x, "id"), "title", J.s(x, "goodsName"), "mainPhotoUrl", J.s(x, "goodsMainPhoto"),
                            "storePrice", J.d(x, "storePrice"), "mobilePrice", J.d(x, "mobilePrice"), "hasMobilePrice", J.d(x, "mobilePrice") > 0,
                            "goodsSalenum", J.l(x, "goodsSalenum"), "goodsInventory", J.l(x, "goodsInventory"), "type", "goods"));
                }
            }
            for (JsonElement id : g.getAsJsonArray("storeIds")) {
                JsonObject s = r.db.t("groupStores").get(id.getAsLong());
                if (s != null) {
                    JsonObject v = Services.storeView(r, s);
                    v.addProperty("id", J.s(s, "id"));
                    v.addProperty("distance", (int) Math.round(J.d(v, "distance")));
                    v.addProperty("storeEvaluationAverage", Math.round(J.d(s, "evaluationAverage")));
                    stores.add(v);
                }
            }
            JsonObject u = r.userOrNull();
            boolean flag = u != null && !r.db.t("checkResults").where(c -> J.l(c, "uid") == J.l(u, "uid") && J.l(c, "groupId") == J.l(g, "id")).isEmpty();
            return J.o("recommedGoodsList", goods, "recommedStoreList", stores, "getDayIntegralFlag", flag);
        });
        // ads
        route("/v1/sns/recommend/list", Health::ads);
        route("/v1/sns/crc/list", Health::ads);
        route("/v1/sns/splash/screen", Health::ads);
        route("/v1/get/ad/adContent", Health::adContent);
        route("/v1/get/ad/regional", Health::adContent);
        route("/v1/versionControl/getNew", r -> {
            String type = r.need("type", "类型");
            List<JsonObject> l = r.db.t("versions").where(v -> type.equals(J.s(v, "type")) && (r.s("appType") == null || r.s("appType").equals(J.s(v, "appType"))));
            if (l.isEmpty()) {
                throw new Fail(1, "F0008", "没有版本信息");
            }
            JsonObject v = l.get(l.size() - 1);
            J.add(v, "checkCount", 1);
            return J.o("SysVersionControlBO", v);
        });
        route("/v1/versionControl/updateCount", r -> {
            long n = r.db.t("versions").all().stream().mapToLong(v -> J.l(v, "checkCount")).sum();
            return J.o("count", n);
        });
        // health records
        route("/v1/healthManage/index", r -> healthIndex(r, true));
        route("/v1/healthManage/index2", r -> healthIndex(r, false));
        route("/v1/physical/description", r -> J.o("physicalType", r.db.t("physicalTypes").need(r.needL("phySicalTypeId", "类型ID"), "体征类型")));
        route("/v1/physical/save", r -> {
            JsonObject u = r.user();
            String type = r.need("type", "体征类型");
            if (r.s("maxValue") == null && r.s("middleValue") == null) {
                throw new Fail(1, "F0002", "测量值不能为空");
            }
            r.db.t("physicals").add(J.o("uid", String.valueOf(J.l(u, "uid")), "itemCode", type, "minValue", r.d("minValue", 0),
                    "maxValue", r.d("maxValue", 0), "middleValue", r.d("middleValue", 0), "time", r.s("time", J.text(new java.util.Date())),
                    "terminalType", r.s("terminalType", "1")));
            List<JsonObject> l = r.db.t("physicals").where(p -> J.s(u, "uid").equals(J.s(p, "uid")) && type.equals(J.s(p, "itemCode")));
            return J.o("physical", l.get(l.size() - 1), "physicalArr", J.arr(l));
        });
        route("/v1/physical/list", r -> {
            String uid = String.valueOf(J.l(r.user(), "uid"));
            String day = r.need("time", "日期");
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject p : r.db.t("physicals").where(x -> uid.equals(J.s(x, "uid")) && J.s(x, "time").startsWith(day))) {
                latest.put(J.s(p, "itemCode"), J.o("type", Integer.parseInt(J.s(p, "itemCode")), "high", p.get("maxValue"), "low", p.get("minValue")));
            }
            return J.o("physicalRecords", J.arr(latest.values()));
        });
        route("/v1/today/steps", r -> {
            JsonObject u = r.user();
            long steps = J.l(u, "todaySteps");
            return J.o("steps", steps, "distance", J.money(steps * 0.0007), "calories", J.money(steps * 0.04));
        });
        // health examination reports
        route("/v1/report/add", r -> {
            JsonObject u = r.user();
            JsonObject rep = r.s("replyId") == null ? r.db.t("reports").add(J.o("uid", u.get("uid"), "status", 1, "details", new JsonArray()))
                    : report(r, r.l("replyId"));
            rep.addProperty("name", r.need("reportName", "报告名称"));
            try {
                rep.addProperty("createTime", J.date(new java.text.SimpleDateFormat("yyyy-M-d").parse(r.need("time", "检查时间"))));
            } catch (java.text.ParseException e) {
                throw new Fail("检查时间格式不正确");
            }
            rep.addProperty("hospital", r.s("hospital", ""));
            rep.addProperty("reportNo", "RP" + (100000 + J.l(rep, "id")));
            return J.o("report", report(rep));
        });
        route("/v1/report/check/list", r -> {
            JsonArray a = new JsonArray();
            Shop.pageOf(Shop.reversed(r.db.t("reports").by("uid", r.uid())), r).forEach(x -> a.add(report(x)));
            return J.o("circle", a);
        });
        route("/v1/report/rep/details", r -> J.o("report", report(report(r, r.needL("id", "报告ID")))));
        route("/v1/report/result/details", r -> {
            JsonObject rep = report(report(r, r.needL("id", "报告ID")));
            List<JsonObject> d = new ArrayList<>();
            rep.getAsJsonArray("details").forEach(e -> d.add(e.getAsJsonObject()));
            rep.add("resultDetails", J.page(d, r));
            return J.o("report", rep);
        });
        route("/v1/report/details", r -> {
            long id = r.needL("id", "明细ID");
            for (JsonObject rep : r.db.t("reports").by("uid", r.uid())) {
                for (JsonElement e : rep.getAsJsonArray("details")) {
                    if (J.l(e.getAsJsonObject(), "id") == id) {
                        return J.o("userDetails", e);
                    }
                }
            }
            throw new Fail(1, "F0008", "明细不存在");
        });
        route("/v1/report/item", r -> J.o("resultItem", r.db.t("resultItems").need(r.needL("id", "项目ID"), "检查项目")));
        route("/v1/report/search", r -> J.o("resultItemBOs", J.arr(r.db.t("resultItems").where(i -> J.contains(i, "itemName", r.need("name", "项目名称"))))));
        route("/v1/report/result_class/list", r -> {
            Long gid = r.l("id");
            JsonArray using = new JsonArray();
            r.db.t("resultItems").where(i -> J.l(i, "usingItem") == 1).forEach(using::add);
            return J.o("resultGroupBOs", J.arr(r.db.t("resultGroups").all()),
                    "resultItemBOs", J.arr(gid == null ? r.db.t("resultItems").all() : r.db.t("resultItems").by("groupId", gid)), "usingResultItemBOs", using);
        });
        route("/v1/report/result_details/save", r -> {
            JsonObject rep = report(r, r.needL("replyId", "报告ID"));
            String value = r.need("value", "检查结果");
            JsonObject d = null;
            for (JsonElement e : rep.getAsJsonArray("details")) {
                if (r.s("detailsId") != null && J.l(e.getAsJsonObject(), "id") == r.l("detailsId")) {
                    d = e.getAsJsonObject();
                }
            }
            JsonObject item = r.db.t("resultItems").need(d != null ? J.l(d, "itemId") : r.needL("itemId", "检查项目"), "检查项目");
            if (d == null) {
                d = J.o("id", r.db.t("reportDetails").add(new JsonObject()).get("id"));
                rep.getAsJsonArray("details").add(d);
            }
            // as the app reads a detail: referenceValue is the entered value, value the reference, result "0" normal
            d.addProperty("itemId", J.l(item, "id"));
            d.addProperty("physicalName", J.s(item, "itemName"));
            d.addProperty("minVale", J.s(item, "minValue"));
            d.addProperty("maxValue", J.s(item, "maxValue"));
            d.addProperty("unit", J.s(item, "unit"));
            d.addProperty("type", J.l(item, "type"));
            d.addProperty("referenceValue", value);
            d.addProperty("value", J.l(item, "type") == 0 ? J.s(item, "minValue") + "-" + J.s(item, "maxValue") + J.s(item, "unit") : J.s(item, "referenceValue"));
            d.addProperty("result", judge(item, value).equals("正常") ? "0" : "1");
            d.addProperty("positive", judge(item, value).equals("正常") ? "0" : "1");
            return null;
        });
        route("/v1/report/result_details/update", r -> {
            JsonObject rep = report(r, r.needL("replyId", "报告ID"));
            if (rep.getAsJsonArray("details").size() == 0) {
                throw new Fail("请先录入检查结果");
            }
            rep.addProperty("status", 2);
            return null;
        });
        // health machine (all-in-one) and massage chair
        route("/v1/aio/get/binding/info", r -> {
            JsonObject u = r.user();
            return J.o("aioBinding", J.o("updateNum", J.l(u, "idCardUpdates"), "idCard", J.s(u, "idCard"), "mobile", J.s(u, "mobile")));
        });
        route("/v1/aio/is/binding", r -> J.o("isBinding", J.s(r.user(), "idCard") != null));
        route("/v1/aio/save/binding", r -> {
            JsonObject u = r.user();
            String idCard = r.need("idCard", "身份证号");
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                throw new Fail("身份证号格式不正确");
            }
            if (J.l(u, "idCardUpdates") >= 3) {
                throw new Fail(1, "F0009", "身份证修改次数已达上限");
            }
            Accounts.checkSms(r, Accounts.mobile(r), r.need("code", "验证码"));
            u.addProperty("idCard", idCard.toUpperCase());
            J.add(u, "idCardUpdates", 1);
            return null;
        });
        route("/v1/get/aio/data", r -> {
            JsonObject u = r.user();
            if (J.s(u, "idCard") == null) {
                throw new Fail(1, "F0007", "未绑定身份证");
            }
            String time = r.s("time");
            List<JsonObject> l = r.db.t("aioData").where(d -> J.s(u, "idCard").equals(J.s(d, "idCard")) && (time == null || J.s(d, "time").startsWith(time)));
            if (l.isEmpty()) {
                throw new Fail(1, "F0008", "暂无数据");
            }
            return J.o("aioDataMO", l.get(l.size() - 1));
        });
        route("/v1/get/massage/details/data", r -> {
            JsonObject u = r.user();
            boolean today = J.today().equals(J.s(u, "massageDay"));
            return J.o("massageDetails", J.o("time", today ? J.l(u, "massageToday") : 0, "allTime", J.l(u, "massageTotal")));
        });
        route("/v1/massage/details/data/upload", r -> {
            JsonObject u = r.user();
            int t = r.i("time", -1);
            if (t < 0) {
                throw new Fail(1, "F0002", "时长不能为空");
            }
            if (!J.today().equals(J.s(u, "massageDay"))) {
                u.addProperty("massageDay", J.today());
                u.addProperty("massageToday", 0);
            }
            J.add(u, "massageToday", t);
            J.add(u, "massageTotal", t);
            return J.o("massageDetails", J.o("time", J.l(u, "massageToday"), "allTime", J.l(u, "massageTotal")));
        });
        // weather (WeatherParser): a simulated station whose day follows from the city code and the date
        route("/v1/weather", r -> {
            String code = r.need("cityCode", "城市代码");
            int h = Math.abs((code + J.today()).hashCode());
            String[] kinds = {"晴", "多云", "阴", "小雨", "雷阵雨", "雨夹雪", "小雪", "雾", "沙尘", "霾"};
            String[] images = {"0", "1", "2", "7", "4", "6", "14", "18", "20", "53"};
            int k = h % kinds.length;
            int temp = -5 + h / kinds.length % 35;
            int pm25 = 10 + h / 350 % 200;
            return J.o("weather", J.o("temp", temp + "℃", "tempF", (temp * 9 / 5 + 32) + "℉", "wind", "东南风" + (1 + h % 5) + "级",
                    "weather", kinds[k], "imageCode", images[k], "pm", pm25 <= 35 ? "优" : pm25 <= 75 ? "良" : "轻度污染", "pm25", String.valueOf(pm25)));
        });
        route("/v1/chunyu/account_syn", r -> {
            JsonObject u = r.user();
            String session = "cy" + J.l(u, "uid") + "-" + Long.toHexString(System.currentTimeMillis());
            u.addProperty("chunyuSession", session);
            return J.o("data", session, "sessionId", session,
                    "url", StubServer.baseUrl() + "/carnation-static/static/app/doctor.html?session=" + session);
        });
    }

    /** Ads of a position (posCode or code), newest first. */
    private static JsonObject ads(Req r) {
        String pos = r.s("posCode", r.s("code"));
        List<JsonObject> l = Shop.reversed(r.db.t("ads").where(a -> pos == null || pos.equals(J.s(a, "posCode"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : l) {
            JsonObject v = a.deepCopy();
            if (r.db.t("goods").get(J.l(a, "goodsId")) != null) {
                v.add("shopGoods", Shop.goods(r, r.db.t("goods").get(J.l(a, "goodsId"))));
            }
            JsonObject g = r.db.t("goods").get(J.l(a, "goodsId"));
            v.addProperty("hasMobilePrice", false);
            if (g != null) {
                v.addProperty("goodsName", J.s(g, "goodsName"));
                v.addProperty("goodsCurrentPrice", J.d(g, "storePrice"));
                v.addProperty("goodsMobilePrice", J.d(g, "mobilePrice"));
                v.addProperty("hasMobilePrice", J.d(g, "mobilePrice") > 0);
            }
            if (r.db.t("topics").get(J.l(a, "topicId")) != null) {
                v.add("invitation", Social.topics(r, J.arr(List.of(r.db.t("topics").get(J.l(a, "topicId"))))).get(0));
            }
            out.add(v);
        }
        return J.o("advList", J.arr(out));
    }

    private static JsonObject adContent(Req r) {
        String code = r.need("code", "广告位");
        String area = r.s("areaId");
        List<JsonObject> l = r.db.t("adContents").where(a -> code.equals(J.s(a, "code")) && (area == null || !a.has("areaId") || area.equals(J.s(a, "areaId"))));
        JsonArray out = new JsonArray();
        // as the app's AdContent reads it: one block of layout "1-1" holding the ad (type 1 opens its url as a page)
        l.forEach(a -> out.add(J.o("title", J.s(a, "title"), "showTitle", 1, "titleAlign", 0, "proportionWidth", 2, "proportionHeight", 1, "layoutType", "1-1",
                "adItems", J.arr(List.of(J.o("imageUrl", J.s(a, "imgPath"), "title", J.s(a, "title"), "type", "1", "url", J.s(a, "url"), "loginRequired", false))))));
        return J.o("adContentBO", out);
    }

    /** The app opens the page URLs under its own bases: apiBase + url, apiBase + "/" + finishTaskURL. Guests (index2) get tasks and posts. */
    private static JsonObject healthIndex(Req r, boolean full) {
        JsonObject u = full ? r.user() : r.userOrNull();
        long uid = u == null ? 0 : J.l(u, "uid");
        JsonArray tasks = new JsonArray();
        for (JsonObject t : r.db.t("healthTasks").all()) {
            JsonObject v = t.deepCopy();
            v.addProperty("finishState", u == null || r.db.t("pointLogs").where(l -> J.l(l, "uid") == uid && J.s(t, "integralType").equals(J.s(l, "type"))
                    && J.today().equals(J.s(l, "day"))).isEmpty() ? 0 : 1);
            v.addProperty("finishTaskURL", "v1/ht/sign?userID=" + uid + "&taskID=" + J.l(t, "id"));
            tasks.add(v);
        }
        List<JsonObject> posts = Shop.reversed(r.db.t("posts").all());
        JsonArray pl = new JsonArray();
        Shop.pageOf(posts, r).forEach(p -> pl.add(Social.post(r, p, false)));
        String base = "/v1/wenjuan/questionnaire?userID=" + uid;
        JsonObject out = J.o("todayTaskList", J.o("taskList", tasks),
                "healthCircles", J.o("postList", pl, "totalCount", posts.size(), "islogin", u == null ? 0 : 1), "retestURL", base);
        if (u != null) {
            out.add("userCustomer", J.o("uid", u.get("uid"), "name", J.s(u, "name"), "nickName", J.s(u, "nickName"),
                    "headImgPath", J.s(u, "headImgPath"), "sex", J.l(u, "sex"), "integral", J.l(u, "integral"),
                    "currentRank", 1 + J.l(u, "integral") / 500, "highestRank", 10, "rankJiFen", String.valueOf(J.l(u, "integral") % 500)));
            out.add("userQuestionnaire", r.db.t("questionnaires").first("uid", u.get("uid")));
            out.getAsJsonObject("healthCircles").add("userCustomer", Social.author(u));
            out.addProperty("defaultUrl", base);
            out.addProperty("redirectUrl", base);
        }
        if (full) {
            out.addProperty("jiBingURL", "/v1/ht/index?userID=" + uid);
        }
        if (full && out.get("userQuestionnaire").isJsonObject()) {
            out.addProperty("yangShengURL", "/v1/ht/sysTaskList?userID=" + uid);
            out.addProperty("shanShiURL", "/v1/wenjuan/proposalDetai?userID=" + uid);
        }
        return out;
    }

    /**
     * The questionnaire page: the next question with its answers as links (answers so far, 1 yes / 0 no); after the
     * last one the user's questionnaire is scored and stored with the advice of each yes or, with no yes, the keep-up advice of a
     * no that has one (the dashboard lists it).
     */
    static String questionnaire(Db db, long uid, String answers) {
        List<JsonObject> qs = db.t("questions").all();
        if (answers.length() < qs.size()) {
            String next = "questionnaire?userID=" + uid + "&amp;answers=" + answers;
            return "<h2>" + (answers.length() + 1) + ". " + J.s(qs.get(answers.length()), "title") + "</h2><p><a href=\"" + next
                    + "1\">是</a> <a href=\"" + next + "0\">否</a></p>";
        }
        JsonObject result = J.o("uid", uid, "isChronic", 0, "isHigh", 0, "isYjk", 0, "isHealthy", 1, "result", 20,
                "proposalList", new JsonArray(), "improveList", new JsonArray());
        long score = 100;
        for (int i = 0; i < qs.size(); i++) {
            JsonObject q = qs.get(i);
            if (answers.charAt(i) == '1') {
                score -= J.l(q, "score");
                if (q.has("flag")) {
                    result.addProperty(J.s(q, "flag"), 1);
                    result.addProperty("isHealthy", 0);
                }
                result.getAsJsonArray(J.s(q, "list")).add(q.get("proposal"));
            } else if (q.has("noProposal") && !answers.contains("1")) {
                // the app expects advice every time: where no answer gives advice, a no has its keep-up advice
                result.getAsJsonArray(J.s(q, "list")).add(q.get("noProposal"));
            }
        }
        result.addProperty("totalStore", score);
        Db.Table t = db.t("questionnaires");
        t.by("uid", uid).forEach(old -> t.remove(J.l(old, "id")));
        t.add(result);
        return "<h2>测评完成：健康分 " + score + "</h2><a href=\"javascript:java.queResultSub()\">完成</a>";
    }

    /** A report as the app's Report reads it: resultDetails holds the entered results. */
    private static JsonObject report(JsonObject rep) {
        JsonObject v = rep.deepCopy();
        v.add("resultDetails", rep.getAsJsonArray("details").deepCopy());
        return v;
    }

    /** The doctor has read a committed report: it is processed (status 3). */
    static JsonObject process(Db db, String id) {
        JsonObject rep = id == null || !id.matches("\\d+") ? null : db.t("reports").get(Long.parseLong(id));
        if (rep != null && J.l(rep, "status") == 2) {
            rep.addProperty("status", 3);
        }
        return rep;
    }

    private static JsonObject report(Req r, Long id) {
        JsonObject rep = r.db.t("reports").need(id, "报告");
        if (J.l(rep, "uid") != r.uid()) {
            throw new Fail(1, "F0008", "报告不存在");
        }
        return rep;
    }

    /** 正常 within the item's range, else 偏高 / 偏低 (text values: 正常 when they equal the reference). */
    private static String judge(JsonObject item, String value) {
        if (J.l(item, "type") == 1) {
            return value.equals(J.s(item, "referenceValue")) ? "正常" : "异常";
        }
        try {
            double v = Double.parseDouble(value);
            if (v < Double.parseDouble(J.s(item, "minValue"))) {
                return "偏低";
            }
            return v > Double.parseDouble(J.s(item, "maxValue")) ? "偏高" : "正常";
        } catch (RuntimeException e) {
            return value.equals(J.s(item, "minValue")) ? "正常" : "异常";
        }
    }
}
