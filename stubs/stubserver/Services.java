// Stand-in backend: nearby merchants and their services, vouchers and service orders, hotel orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StubServer.route;

final class Services {

    /** Service order states (OrderApi.OrderStatus and BaseRequestHandler's status codes). */
    static final int CANCELED = 0, UNPAID = 10, UNUSED = 20, USED = 30, REVIEWED = 50, REFUNDED = 100;

    private Services() {
    }

    static void register() {
        route("/v1/group/class/list", r -> J.o("groupClassList", J.arr(r.db.t("groupClasses").where(c -> !c.has("parentId")))));
        route("/v1/group/group_class/list", r -> {
            Long parent = r.l("parentId");
            // categories only: the web links (gcType 10) of the nearby icons are no merchant category
            List<JsonObject> top = r.db.t("groupClasses").where(c -> !c.has("parentId") && J.l(c, "gcType") != 10);
            List<JsonObject> sub = parent == null ? List.of() : r.db.t("groupClasses").by("parentId", parent);
            return J.o("groupClassList", J.arr(top), "classDetails", J.arr(sub));
        });
        route("/v1/group/store_albun/list", r -> J.o("storeAlbumList", J.page(r.db.t("storeAlbums").by("storeId", store(r, r.needL("storeId", "商户ID")).get("id")), r)));
        route("/v1/group/evaluate/list", r -> {
            long sid = J.l(store(r, r.needL("storeId", "商户ID")), "id");
            String st = r.s("status");
            List<JsonObject> l = r.db.t("groupEvaluates").where(e -> J.l(e, "storeId") == sid && (st == null || "0".equals(st)
                    || "1".equals(st) && J.s(e, "photoUrls") != null || "2".equals(st) && J.l(e, "score") <= 2));
            return J.o("evaluateList", J.page(Shop.reversed(l), r), "evaluateTotal", l.size());
        });
        route("/v1/personal/promotion_goods/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : r.db.t("groupGoods").where(g -> J.l(g, "ggStatus") == 1)) {
                JsonObject s = r.db.t("groupStores").get(J.l(g, "storeId"));
                if (r.l("cityId", 0) <= 0 || r.l("cityId", 0) == J.l(s, "cityId")) {
                    l.add(row(r, g));
                }
            }
            l.sort(Comparator.comparingDouble(g -> J.d(g, "distance")));
            return J.o("groupGoodsBOs", J.page(l, r));
        });
        route("/v1/personal/recomm_store/list", r -> J.o("recommStoreInfo", J.page(stores(r, r.l("areaId"), null, null), r)));
        // the services nearest to the user (the nearby home's "nearest me" rows open each as a service)
        route("/v1/personal/away_store/list", r -> {
            long area = r.l("areaId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject g : r.db.t("groupGoods").where(g -> J.l(g, "ggStatus") == 1)) {
                JsonObject st = r.db.t("groupStores").get(J.l(g, "storeId"));
                if (area <= 0 || J.l(st, "cityId") == area || J.l(st, "areaId") == area) {
                    JsonObject v = service(r, g);
                    l.add(J.o("id", g.get("id"), "title", J.s(g, "ggName"), "iconUrl", J.s(g, "groupAccPath"), "storeName", J.s(st, "storeName"),
                            "price", g.get("groupPrice"), "originalPrice", g.get("costPrice"), "groupPrice", g.get("groupPrice"),
                            "goodsCount", g.get("selledCount"), "count", g.get("groupCount"), "distance", v.get("distance")));
                }
            }
            l.sort(Comparator.comparingDouble(x -> J.d(x, "distance")));
            return J.o("awayStoreList", J.page(l, r));
        });
        // the merchant lists name the chosen city userId and its area merchantId (LoadMerchantListApi): the area narrows the city
        route("/v1/load/merchant/list", r -> J.o("searchStoreList", J.page(stores(r, r.l("merchantId", r.l("userId", 0)), r.l("categoryId"), null), r)));
        route("/v1/load/merchant/list/by/name", r -> {
            String kw = r.need("keyword", "关键字");
            if (r.pageNum() == 1) {
                JsonObject k = r.db.t("serviceSearches").first("keyword", kw);
                J.add(k != null ? k : r.db.t("serviceSearches").add(J.o("keyword", kw, "count", 0)), "count", 1);
            }
            return J.o("keyWordList", J.page(stores(r, r.l("merchantId", r.l("userId", 0)), r.l("categoryId"), kw), r));
        });
        // the service search's hot words (BaseSearchFragment for mc_service): the keywords most searched there
        route("/v1/load/category/names", r -> {
            List<JsonObject> l = r.db.t("serviceSearches").all();
            l.sort(Comparator.comparingLong(k -> -J.l(k, "count")));
            JsonArray a = new JsonArray();
            l.stream().limit(10).forEach(k -> a.add(J.s(k, "keyword")));
            return J.o("hotSearch", a);
        });
        route("/v1/personal/store/info", r -> {
            JsonObject s = storeView(r, store(r, r.needL("storeId", "商户ID")));
            List<JsonObject> packages = new ArrayList<>();
            List<JsonObject> cash = new ArrayList<>();
            for (JsonObject g : r.db.t("groupGoods").by("storeId", J.l(s, "id"))) {
                (J.l(g, "goodsType") == 1 ? cash : packages).add(row(r, g));
            }
            return J.o("storeInfo", J.o("storeInfoBO", s, "packageList", J.arr(packages), "cashList", J.arr(cash)));
        });
        // services the user may like: on sale in the area (the city; the service detail sends its areaId only), not gId
        route("/v1/personal/youlike_store/list", r -> {
            long gId = r.l("gId", 0), area = r.l("areaId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : r.db.t("groupGoods").where(x -> J.l(x, "id") != gId && J.l(x, "ggStatus") == 1)) {
                JsonObject st = r.db.t("groupStores").get(J.l(x, "storeId"));
                if (area <= 0 || J.l(st, "cityId") == area || J.l(st, "areaId") == area) {
                    l.add(row(r, x));
                }
            }
            l.sort(Comparator.comparingDouble(x -> J.d(x, "distance")));
            return J.o("youLike", J.arr(l.subList(0, Math.min(5, l.size()))));
        });
        route("/v1/load/coupon/detail", r -> {
            JsonObject g = r.db.t("groupGoods").need(r.l("couponId") != null ? r.l("couponId") : r.needL("id", "服务ID"), "服务");
            JsonObject v = service(r, g);
            List<JsonObject> like = new ArrayList<>();
            r.db.t("groupGoods").by("storeId", J.l(g, "storeId")).stream().filter(x -> x != g).forEach(x -> like.add(service(r, x)));
            v.add("likeGoodsList", J.arr(like));
            // isOff true is what BaseSrvServiceDetailFragment needs to offer buying (false: "not yet supported")
            return J.o("youLikeGoods", v, "isOff", J.l(g, "ggStatus") == 1);
        });
        // service orders (vouchers): BaseSrvOrderFormFragment's submit (loadPaymentPage) sends the service
        // as orderId and the count as paymentType, and opens payment with the new order's id, number and price
        route("/v1/load/payment/page", r -> {
            JsonObject u = r.user();
            JsonObject g = r.db.t("groupGoods").need(r.needL("orderId", "服务ID"), "服务");
            int count = r.i("paymentType", 1);
            if (J.l(g, "ggStatus") != 1) {
                throw new Fail("该服务已下架");
            }
            if (count <= 0) {
                throw new Fail("购买数量必须大于0");
            }
            if (count > J.l(g, "groupCount")) {
                throw new Fail("库存不足");
            }
            J.add(g, "groupCount", -count);
            JsonObject s = r.db.t("groupStores").get(J.l(g, "storeId"));
            JsonObject o = r.db.t("groupOrders").add(J.o("uid", u.get("uid"), "storeId", g.get("storeId"), "storeName", J.s(s, "storeName"),
                    "groupId", g.get("id"), "ggName", J.s(g, "ggName"), "goodsCount", count, "groupAccPath", J.s(g, "groupAccPath"),
                    "totalPrice", J.money(J.d(g, "groupPrice") * count), "originalPrice", J.money(J.d(g, "costPrice") * count),
                    "orderStatus", UNPAID, "orderType", 1, "goodsType", J.l(g, "goodsType"), "nickName", J.s(u, "nickName"), "mobile", J.s(u, "mobile")));
            o.addProperty("orderId", "GO" + (100000 + J.l(o, "id")));
            return J.o("payPage", J.o("id", o.get("id"), "orderId", J.s(o, "orderId"), "goodsName", J.s(o, "ggName"),
                    "totalPrice", o.get("totalPrice"), "availableBalance", J.d(u, "availableBalance")));
        });
        // review of a used voucher (BaseSrvCommentFragment through submitCouponRecord): couponId is the order,
        // title the text, count the stars, subtitle the uploaded photo urls
        route("/v1/submit/coupon/record", r -> {
            JsonObject o = groupOrder(r, r.need("couponId", "订单ID"));
            int score = r.i("count", 0);
            if (J.l(o, "orderStatus") != USED) {
                throw new Fail("只有已使用的订单可以评价");
            }
            if (score < 1 || score > 5) {
                throw new Fail("请为服务打分");
            }
            r.db.t("groupEvaluates").add(J.o("storeId", o.get("storeId"), "orderId", o.get("id"), "uid", o.get("uid"),
                    "content", r.need("title", "评价内容"), "score", score, "photoUrls", r.s("subtitle"), "status", 1,
                    "goodsName", J.s(o, "ggName"), "nickName", J.s(o, "nickName"), "evaluateTime", J.now()));
            o.addProperty("orderStatus", REVIEWED);
            return null;
        });
        route("/v1/load/order/list", r -> {
            long uid = r.uid();
            int st = r.i("orderStatus", -1);
            // the list's kinds (OrderApi.OrderType): 4 package vouchers and 5 cash vouchers (both bought online,
            // orderType 1), 2 scan-to-pay (orderType 3, which the order detail names 扫码支付) and 3 discount bills
            // (orderType 2, 线下刷卡订单); 0 all
            int kind = r.i("orderType", 0);
            List<JsonObject> l = r.db.t("groupOrders").where(o -> J.l(o, "uid") == uid && (st < 0 || J.l(o, "orderStatus") == st)
                    && (kind == 0 || (kind == 4 || kind == 5) && J.l(o, "orderType") == 1 && J.l(o, "goodsType") == kind - 4
                    || (kind == 2 || kind == 3) && J.l(o, "orderType") == 5 - kind));
            List<JsonObject> out = new ArrayList<>();
            Shop.reversed(l).forEach(o -> out.add(orderView(r, o)));
            return J.o("myselfOrderList", J.page(out, r));
        });
        route("/v1/load/consume/records", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Shop.reversed(r.db.t("groupOrders").by("uid", r.uid()))) {
                // consumed vouchers (1) and refunded ones (2), as the offline order list labels them
                if (J.l(o, "orderStatus") >= USED) {
                    JsonObject v = orderView(r, o);
                    v.addProperty("localReturnStatus", J.l(o, "orderStatus") == REFUNDED ? 2 : 1);
                    v.addProperty("userNickname", J.s(o, "nickName"));
                    v.addProperty("localGroupName", J.s(o, "ggName"));
                    out.add(v);
                }
            }
            return J.o("myselfOrderLineList", J.page(out, r));
        });
        route("/v1/group/order/get", r -> J.o("orderStatus", J.l(groupOrder(r, r.need("orderId", "订单ID")), "orderStatus")));
        // the located city by name (MainActivity.updateCurrentCity through the facade's loadOrderStatus, key orderSn):
        // "北京" or "北京市" gives 北京市 and its id; an unknown city gives no areaBO
        route("/v1/load/order/status", r -> {
            String name = r.need("orderSn", "城市名").replaceAll("市$", "");
            JsonObject c = r.db.t("areas").where(a -> J.l(a, "level") == 2 && J.s(a, "areaName").replaceAll("市$", "").equals(name))
                    .stream().findFirst().orElse(null);
            return c == null ? null : J.o("areaBO", J.pick(c, "id", "areaName", "firstChar"));
        });
        route("/v1/personal/unUsedorder/details", r -> {
            JsonObject o = groupOrder(r, r.need("orderId", "订单ID"));
            JsonObject s = storeView(r, r.db.t("groupStores").get(J.l(o, "storeId")));
            JsonObject v = orderView(r, o);
            // one line a voucher with its code once paid (one line for the service before)
            List<JsonObject> lines = new ArrayList<>();
            JsonArray codes = o.has("groupSns") ? o.getAsJsonArray("groupSns") : new JsonArray();
            for (int i = 0; i < Math.max(1, codes.size()); i++) {
                lines.add(J.o("groupAccPath", J.s(o, "groupAccPath"), "groupId", o.get("groupId"), "groupName", J.s(o, "ggName"),
                        "totalPrice", J.money(J.d(o, "totalPrice") / J.l(o, "goodsCount")), "groupSn", i < codes.size() ? codes.get(i).getAsString() : null,
                        "status", voucherStatus(J.l(o, "orderStatus")), "endTime", J.s(r.db.t("groupGoods").get(J.l(o, "groupId")), "endTime")));
            }
            v.add("serviceList", J.arr(lines));
            for (String k : new String[]{"storeAddress", "storeTelephone", "storeLat", "storeLon", "distance"}) {
                v.add(k, s.get(k));
            }
            v.addProperty("userNickname", J.s(o, "nickName"));
            v.addProperty("localGroupName", J.s(o, "ggName"));
            v.addProperty("endTime", J.s(r.db.t("groupGoods").get(J.l(o, "groupId")), "endTime"));
            return J.o("orderDetails", v, "order", v);
        });
        route("/v1/client/cancel/order", r -> {
            JsonObject o = groupOrder(r, r.need("orderSn", "订单号"));
            if (J.l(o, "orderStatus") != UNPAID) {
                throw new Fail("只有待付款订单可以取消");
            }
            o.addProperty("orderStatus", CANCELED);
            J.add(r.db.t("groupGoods").get(J.l(o, "groupId")), "groupCount", J.l(o, "goodsCount"));
            return null;
        });
        route("/v1/refund/order", r -> refund(r, groupOrder(r, r.need("orderId", "订单ID")), ""));
        route("/v1/return/apply", r -> {
            String code = r.need("couponCode", "券码");
            JsonObject o = r.db.t("groupOrders").where(x -> J.l(x, "uid") == r.uid() && x.has("groupSns")
                    && x.getAsJsonArray("groupSns").contains(new com.google.gson.JsonPrimitive(code))).stream().findFirst().orElse(null);
            if (o == null) {
                throw new Fail(1, "F0008", "券码不存在");
            }
            return refund(r, o, r.need("reason", "退款原因"));
        });
        route("/v1/load/price/history", r -> {
            JsonObject o = groupOrder(r, r.need("goodsId", "订单ID"));
            JsonObject v = orderView(r, o);
            v.addProperty("localReturnStatus", J.l(o, "orderStatus") == REFUNDED ? 1 : 0);
            v.add("groupInfoBOs", new com.google.gson.JsonArray());
            return J.o("order", v);
        });
        // hotel orders (booked through the hotel partner's pages; listed, cancelled and deleted here)
        route("/v1/elong/order/list", r -> J.o("elongOrderList", J.page(Shop.reversed(r.db.t("hotelOrders").where(h -> J.l(h, "uid") == r.uid() && !h.has("deleted"))), r)));
        route("/v1/get/elong/order/by/orderId", r -> J.o("elongOrder", hotel(r)));
        route("/v1/elong/cancel/order", r -> {
            JsonObject h = hotel(r);
            if (!h.get("isCancelable").getAsBoolean()) {
                throw new Fail("该订单不可取消");
            }
            h.addProperty("status", "D");
            h.addProperty("showStatus", "256");
            h.addProperty("isCancelable", false);
            return null;
        });
        route("/v1/elong/delete/order", r -> {
            JsonObject h = hotel(r);
            if (h.get("isCancelable").getAsBoolean()) {
                throw new Fail("请先取消订单");
            }
            h.addProperty("deleted", true);
            return null;
        });
    }

    private static JsonObject refund(Req r, JsonObject o, String reason) {
        if (J.l(o, "orderStatus") != UNUSED) {
            throw new Fail("只有未消费的订单可以退款");
        }
        o.addProperty("orderStatus", REFUNDED);
        o.addProperty("refundReason", reason);
        Wallet.money(r, r.user(), J.d(o, "totalPrice"), "退款", "服务订单退款 " + J.s(o, "orderId"));
        return null;
    }

    /** Pays a voucher order from the wallet (Wallet.payOrder hands over service orders). */
    static JsonObject pay(Req r, String key, String type, String pwd) {
        JsonObject u = r.user();
        JsonObject o = groupOrder(r, key);
        if (J.l(o, "orderStatus") != UNPAID) {
            throw new Fail("订单不是待付款状态");
        }
        if (!"balance".equals(type)) {
            return Wallet.outside(type, J.s(o, "orderId"));
        }
        Accounts.checkPayPassword(u, pwd);
        Wallet.money(r, u, -J.d(o, "totalPrice"), "消费", "服务订单 " + J.s(o, "orderId"));
        o.addProperty("orderStatus", UNUSED);
        o.addProperty("payTime", J.now());
        o.addProperty("paymentMark", "余额支付");
        JsonArray codes = new JsonArray();
        for (long i = 0; i < J.l(o, "goodsCount"); i++) {
            codes.add(String.valueOf(10000000 + (J.l(o, "id") * 7919 + i * 104729) % 90000000));
        }
        o.add("groupSns", codes);
        o.addProperty("groupSn", codes.get(0).getAsString());
        J.add(r.db.t("groupGoods").get(J.l(o, "groupId")), "selledCount", J.l(o, "goodsCount"));
        return J.o("isCompletePay", true, "paymetType", "balance", "paySignature", "");
    }

    private static JsonObject store(Req r, Long id) {
        return r.db.t("groupStores").need(id, "商户");
    }

    /** Distance in metres (as the app's rows read it) from the caller's storeLon/storeLat (or lon/lat), 0 when it sent none. */
    static long distance(Req r, JsonObject s) {
        double lon = r.d("storeLon", r.d("lon", Double.NaN)), lat = r.d("storeLat", r.d("lat", Double.NaN));
        if (Double.isNaN(lon) || Double.isNaN(lat) || lon == 0 && lat == 0) {
            return 0;
        }
        double dLat = Math.toRadians(J.d(s, "storeLat") - lat), dLon = Math.toRadians(J.d(s, "storeLon") - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(J.d(s, "storeLat"))) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static JsonObject storeView(Req r, JsonObject s) {
        JsonObject v = s.deepCopy();
        v.addProperty("distance", distance(r, s));
        v.addProperty("storeEvaluationAverage", J.d(s, "evaluationAverage"));
        v.addProperty("storeInfoPath", J.s(s, "photoPath"));
        v.addProperty("storeMainInfoPath", J.s(s, "photoPath"));
        v.addProperty("storeEvaluationCount", r.db.t("groupEvaluates").by("storeId", J.l(s, "id")).size());
        v.addProperty("photoSize", r.db.t("storeAlbums").by("storeId", J.l(s, "id")).size());
        v.addProperty("sales", r.db.t("groupGoods").by("storeId", J.l(s, "id")).stream().mapToLong(g -> J.l(g, "selledCount")).sum());
        return v;
    }

    private static List<JsonObject> stores(Req r, Long areaId, Long classId, String keyword) {
        List<JsonObject> l = new ArrayList<>();
        int radius = r.i("radius", 0);
        for (JsonObject s : r.db.t("groupStores").where(s -> (areaId == null || areaId <= 0 || J.l(s, "areaId") == areaId || J.l(s, "cityId") == areaId)
                && (classId == null || classId == 0 || J.l(s, "gcId") == classId || J.l(r.db.t("groupClasses").get(J.l(s, "gcId")), "parentId") == classId)
                && J.contains(s, "storeName", keyword))) {
            JsonObject v = storeView(r, s);
            v.addProperty("entityId", J.l(s, "id"));
            v.addProperty("title", J.s(s, "storeName"));
            v.addProperty("iconUrl", J.s(s, "photoPath"));
            v.addProperty("dpi", J.l(v, "distance"));
            v.addProperty("heightPx", Math.round(J.d(s, "evaluationAverage")));
            v.addProperty("resolution", J.s(s, "storeAddress"));
            v.addProperty("rotation", J.d(s, "groupDiscount"));
            v.addProperty("count", r.db.t("groupGoods").by("storeId", J.l(s, "id")).size());
            v.addProperty("goodsCount", J.l(v, "count"));
            v.addProperty("price", J.d(v, "groupDiscount"));
            if (radius <= 0 || J.d(v, "distance") <= radius) {
                l.add(v);
            }
        }
        // the list's sort tags: 0 smart, 1 nearest, 2 top-rated
        l.sort(r.i("sortType", 0) == 2 ? Comparator.comparingDouble(s -> -J.d(s, "evaluationAverage")) : Comparator.comparingDouble(s -> J.d(s, "distance")));
        return l;
    }

    /** A service as the list rows read it: they show costPrice as the price (DataConverter), so it holds what the user pays. */
    private static JsonObject row(Req r, JsonObject g) {
        JsonObject v = service(r, g);
        v.add("costPrice", g.get("groupPrice"));
        return v;
    }

    static JsonObject service(Req r, JsonObject g) {
        JsonObject s = r.db.t("groupStores").get(J.l(g, "storeId"));
        JsonObject v = g.deepCopy();
        v.addProperty("storeName", J.s(s, "storeName"));
        v.addProperty("storeAddress", J.s(s, "storeAddress"));
        v.addProperty("storeTelephone", J.s(s, "storeTelephone"));
        v.addProperty("storeLat", J.d(s, "storeLat"));
        v.addProperty("storeLon", J.d(s, "storeLon"));
        v.addProperty("distance", distance(r, s));
        v.addProperty("evaluationAverage", J.d(s, "evaluationAverage"));
        return v;
    }

    private static JsonObject groupOrder(Req r, String key) {
        JsonObject o = key.matches("\\d+") ? r.db.t("groupOrders").get(Long.parseLong(key)) : r.db.t("groupOrders").first("orderId", key);
        if (o == null || J.l(o, "uid") != r.uid()) {
            throw new Fail(1, "F0008", "订单不存在");
        }
        return o;
    }

    private static JsonObject orderView(Req r, JsonObject o) {
        JsonObject g = r.db.t("groupGoods").get(J.l(o, "groupId"));
        JsonObject v = o.deepCopy();
        v.addProperty("status", J.l(o, "orderStatus"));
        v.addProperty("statusCode", J.l(o, "orderStatus"));
        v.addProperty("orderState", J.l(o, "orderStatus"));
        v.addProperty("price", J.d(o, "totalPrice"));
        v.addProperty("iconUrl", J.s(o, "groupAccPath"));
        v.addProperty("description", J.s(g, "groupDesc"));
        v.addProperty("groupInfo", J.s(g, "groupDesc"));
        v.addProperty("localGroupName", J.s(o, "ggName"));
        v.add("service", J.o("goodsId", o.get("groupId"), "goodsName", J.s(o, "ggName"), "goodsPrice", J.d(g, "groupPrice"),
                "goodsTotalPrice", o.get("totalPrice"), "goodsCount", o.get("goodsCount"), "goodsMainphotoPath", J.s(o, "groupAccPath"),
                "goodBeginTime", J.s(g, "beginTime"), "goodsEndTime", J.s(g, "endTime"), "goodsType", J.l(g, "goodsType")));
        v.add("groupService", v.get("service"));
        return v;
    }

    /** A voucher line's state as the order detail counts it: 0 unused, 1 used, 7 refunded (-1 not yet paid or cancelled). */
    private static int voucherStatus(long orderStatus) {
        return orderStatus == UNUSED ? 0 : orderStatus == USED || orderStatus == REVIEWED ? 1 : orderStatus == REFUNDED ? 7 : -1;
    }

    private static JsonObject hotel(Req r) {
        JsonObject h = r.db.t("hotelOrders").first("orderId", r.need("orderId", "订单ID"));
        if (h == null || J.l(h, "uid") != r.uid() || h.has("deleted")) {
            throw new Fail(1, "F0008", "订单不存在");
        }
        return h;
    }

    /** Seller side, for testers: marks a paid voucher used (/stub/ship?kind=group&orderId=). */
    static JsonObject consume(Db db, long id) {
        JsonObject o = db.t("groupOrders").get(id);
        if (o == null || J.l(o, "orderStatus") != UNUSED) {
            throw new Fail("只有未消费的订单可以核销");
        }
        o.addProperty("orderStatus", USED);
        return o;
    }
}
