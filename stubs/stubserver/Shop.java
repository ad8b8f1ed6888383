// Stand-in backend: goods catalogue, shops, search, cart, orders and their states, addresses, regions, reviews, favourites.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.route;

final class Shop {

    /** Order states as the app reads them (OrderServiceImpl.toOrderStatus). */
    static final int CANCELED = 0, UNPAID = 10, PAID = 20, SHIPPED = 30, RECEIVED = 40, COMMENTED = 50;
    /** Shipping fee below the free-shipping line. */
    static final double SHIP_FEE = 10, FREE_LINE = 99;

    private Shop() {
    }

    static void register() {
        // catalogue
        route("/v1/goods/details", r -> {
            JsonObject g = r.db.t("goods").need(r.needL("goodsId", "商品ID"), "商品");
            int stock = (int) J.l(g, "goodsInventory");
            // zeroFlag 1: a goods each user may buy once (its buyLimit)
            return J.o("goodsDetails", goods(r, g), "zeroFlag", J.l(g, "buyLimit") > 0 ? 1 : 0, "warnInfo", stock > 0 ? "" : "商品已售罄");
        });
        route("/v1/yunGougoods/list", r -> {
            // the cloud-purchase-coin zone: goods of type 2 only
            List<JsonObject> l = goodsQuery(r);
            l.removeIf(g -> J.l(g, "goodsType") != 2);
            return J.o("goodsList", goodsList(r, l));
        });
        route("/v1/category/goods", r -> J.o("goodsList", goodsList(r, goodsQuery(r))));
        route("/v1/goods/search", r -> {
            searched(r, r.s("keyword"));
            JsonArray a = new JsonArray();
            pageOf(goodsQuery(r), r).forEach(g -> a.add(hit(g)));
            return J.o("keywordGoodsList", a);
        });
        route("/v1/goods/by/ids", r -> J.o("cartList", J.arr(items(r, r.db.t("goods").where(g -> ids(r, "ids").contains(J.l(g, "id")))))));
        route("/v1/goods/page", r -> {
            List<JsonObject> l = r.db.t("goods").where(g -> r.s("goodsTypeId") == null || inClass(r, g, r.l("goodsTypeId")));
            return J.o("cartList", J.arr(items(r, pageOf(l, r))));
        });
        route("/v1/like/goods/list", r -> {
            JsonArray a = goodsList(r, liked(r));
            // the detail's 猜你喜欢 cards show "price": the price the goods sells at
            a.forEach(e -> e.getAsJsonObject().addProperty("price", price(e.getAsJsonObject(), null)));
            return J.o("goodsLikeList", a);
        });
        route("/v1/like/you_goods/list", r -> {
            JsonArray a = new JsonArray();
            pageOf(liked(r), r).forEach(g -> a.add(hit(g)));
            return J.o("keywordGoodsList", a);
        });
        route("/v1/search/goods_hot/keyword", r -> J.o("hotKey", hotWords(r)));
        route("/v1/category", r -> {
            int level = r.i("level", 1);
            return J.o("goodsClassList", classes(r, level <= 1 ? null : r.needL("parentId", "上级分类")));
        });
        route("/v1/goods/jingxuan/seller/class", r -> J.o("goodsClassList", classes(r, null)));
        route("/v1/category/list/all", r -> J.o("categories", classes(r, null)));
        // questions about one goods: name = who asked, thumbnailUrl = the question, previewUrl = the answer, caption/altText = asked/answered at
        route("/v1/goods/consult/list", r -> {
            long gid = r.needL("goodsId", "商品ID");
            return J.o("goodsConsultList", J.arr(reversed(r.db.t("goodsConsults").where(c -> J.l(c, "goodsId") == gid))));
        });
        route("/v1/goods/consult/save", r -> {
            JsonObject u = r.user();
            JsonObject g = r.db.t("goods").need(r.needL("goodsId", "商品ID"), "商品");
            r.db.t("goodsConsults").add(J.o("goodsId", g.get("id"), "uid", u.get("uid"), "name", J.s(u, "nickName"),
                    "thumbnailUrl", r.need("content", "咨询内容"), "previewUrl", "", "caption", J.now()));
            return null;
        });
        route("/v1/case/list", r -> J.o("goodsCaseList", J.page(r.db.t("goodsCases").all(), r)));
        route("/v1/merch/store/list", r -> {
            Long store = r.l("id");
            Long cls = r.l("ugcId");
            List<JsonObject> l = r.db.t("goods").where(g -> (store == null || J.l(g, "storeId") == store) && (cls == null || inClass(r, g, cls)));
            sortGoods(l, r.s("orderBy"), r.s("orderType"));
            return J.o("goodsList", goodsList(r, l));
        });
        route("/v1/merch/store_common/info", r -> {
            JsonObject st = r.db.t("stores").need(r.needL("storeId", "店铺ID"), "店铺");
            Set<Long> cls = new java.util.LinkedHashSet<>();
            r.db.t("goods").by("storeId", J.l(st, "id")).forEach(g -> cls.add(J.l(g, "gcId")));
            JsonArray types = new JsonArray();
            cls.forEach(c -> types.add(goodType(r.db.t("goodsClasses").get(c))));
            return J.o("storeInfo", J.arr(List.of(J.o("entityId", st.get("id"), "title", J.s(st, "storeName"), "goodTypes", types))));
        });
        route("/v1/store/holder", r -> J.o("storeInfo", storeBody(r.db.t("stores").need(r.needL("storeId", "店铺ID"), "店铺"))));
        route("/v1/salePromotion/activityAd/mainInfos", r -> J.o("actList", J.arr(r.db.t("hotSales").all())));
        route("/v1/salePromotion/ad/info", r -> {
            JsonObject a = r.db.t("hotSales").first("vcode", r.need("actCode", "活动编码"));
            if (a == null) {
                throw new Fail(1, "F0008", "活动不存在");
            }
            return J.o("activityHotSaleApiBO", a);
        });
        route("/v1/salePromotion/activityAd/goodsInfoList", r -> {
            JsonObject a = r.db.t("hotSales").need(r.needL("actHotSaleId", "活动ID"), "活动");
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : a.getAsJsonArray("goodsIds")) {
                JsonObject g = r.db.t("goods").get(id.getAsLong());
                if (g != null) {
                    out.add(J.o("id", g.get("id"), "goodsMobilePrice", price(g, null), "goodsCurrentPrice", g.get("storePrice"),
                            "goodsPrice", g.get("marketPrice"), "adTitle", J.s(g, "goodsName"), "adImgPath", J.s(g, "goodsMainPhoto"),
                            "goodsSalenum", g.get("goodsSalenum"), "goodsInventory", g.get("goodsInventory")));
                }
            }
            return J.o("goodsList", J.page(out, r));
        });
        // reviews
        route("/v1/goods/evaluate", r -> {
            long gid = r.needL("goodsId", "商品ID");
            // goodsEva: "1" good, "0" medium, "-1" bad, "100" the ones with photos
            String eva = r.s("goodsEva");
            boolean photos = "100".equals(eva);
            List<JsonObject> l = r.db.t("evaluations").where(e -> J.l(e, "goodsId") == gid && (eva == null || photos || eva.equals(J.s(e, "rating")))
                    && (!photos || J.s(e, "photos") != null));
            return J.o("shopEvaluateList", J.page(Shop.reversed(l), r), "totalSize", l.size());
        });
        route("/v1/goods/getOrderIsBought", r -> J.o("isBought", bought(r, r.needL("goodsId", "商品ID"))));
        route("/v1/submit/comment", r -> comment(r, myOrder(r, r.needL("orderId", "订单ID")), r.l("goodsId"), r.need("content", "评价内容"), null));
        route("/v1/order/comment", r -> {
            JsonObject ev = r.db.t("evaluations").need(r.needL("id", "评价ID"), "评价");
            if (J.l(ev, "uid") != r.uid()) {
                throw new Fail(1, "F0008", "评价不存在");
            }
            if (ev.has("appendContent")) {
                throw new Fail("已追加过评价");
            }
            ev.addProperty("appendContent", r.need("content", "追加内容"));
            ev.addProperty("appendTime", J.now());
            return null;
        });
        route("/v1/comment/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : Shop.reversed(r.db.t("evaluations").by("uid", r.uid()))) {
                JsonObject g = r.db.t("goods").get(J.l(e, "goodsId"));
                out.add(J.o("entityId", e.get("id"), "orderId", e.get("orderId"), "title", J.s(g, "goodsName"), "iconUrl", J.s(g, "goodsMainPhoto"),
                        "content", J.s(e, "content"), "imgUrls", J.s(e, "photos"), "score", J.l(e, "rating"), "status", 1,
                        "userName", J.s(e, "userName"), "addTime", J.s(e, "addTime")));
            }
            return J.o("selfEvaluate", J.page(out, r));
        });
        // favourites (codes of RemoteService.toTypeCode: 1 post, 2 expert, 3 goods, 4 shop, 5 service, 6 merchant)
        route("/v1/empty/mark", Shop::mark);
        route("/v1/plain/mark", Shop::mark);
        route("/v1/favorite/remove", r -> {
            long uid = r.uid();
            Long id = r.needL("id", "收藏对象");
            String type = r.s("key") == null ? null : favType(r.s("key"));
            List<JsonObject> l = r.db.t("favorites").where(f -> J.l(f, "uid") == uid && (type == null ? J.l(f, "id") == id || J.l(f, "targetId") == id
                    : J.l(f, "targetId") == id && type.equals(J.s(f, "type"))));
            if (l.isEmpty()) {
                throw new Fail("未收藏");
            }
            l.forEach(f -> r.db.t("favorites").remove(J.l(f, "id")));
            return null;
        });
        route("/v1/check/favorite", r -> J.o("isBinding", isFavorite(r, "goods", r.needL("goodsId", "商品ID"))));
        route("/v1/self/fava/list", r -> {
            JsonArray goods = new JsonArray();
            JsonArray stores = new JsonArray();
            for (JsonObject t : favorites(r, "goods")) {
                goods.add(goods(r, t));
            }
            for (JsonObject t : favorites(r, "store")) {
                stores.add(J.o("id", t.get("id"), "title", J.s(t, "storeName"), "iconUrl", J.s(t, "storeLogo")));
            }
            return J.o("selfFavaGoodsList", "4".equals(r.s("type")) ? new JsonArray() : goods, "selfStroeList", "3".equals(r.s("type")) ? new JsonArray() : stores);
        });
        route("/v1/fava/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : favorites(r, "service")) {
                out.add(J.o("id", g.get("id"), "title", J.s(g, "ggName"), "iconUrl", J.s(g, "groupAccPath"), "description", J.s(g, "groupDesc"),
                        "price", J.d(g, "groupPrice")));
            }
            return J.o("favaList", J.page(out, r));
        });
        route("/v1/fava/store/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : favorites(r, "groupStore")) {
                JsonObject v = Services.storeView(r, s);
                out.add(J.pick(v, "id", "storeCredit", "storeName", "distance", "createUserId", "storeLat", "storeLon", "evaluationAverage", "storeInfoPath"));
            }
            return J.o("favaStoreList", J.page(out, r));
        });
        // cart
        route("/v1/goods/stock", r -> {
            long uid = r.uid();
            JsonObject g = r.db.t("goods").need(r.needL("goodsId", "商品ID"), "商品");
            int count = r.i("count", 1);
            String upc = r.s("upc", "");
            if (count <= 0) {
                throw new Fail("购买数量必须大于0");
            }
            JsonObject c = r.db.t("cart").where(x -> J.l(x, "uid") == uid && J.l(x, "goodsId") == J.l(g, "id") && upc.equals(J.s(x, "upc")) && !x.has("buyNow"))
                    .stream().findFirst().orElse(null);
            int total = count + (c == null ? 0 : (int) J.l(c, "count"));
            if (total > J.l(g, "goodsInventory")) {
                throw new Fail("库存不足");
            }
            if (c == null) {
                r.db.t("cart").add(J.o("uid", uid, "goodsId", g.get("id"), "count", total, "upc", upc, "selected", true));
            } else {
                c.addProperty("count", total);
            }
            return J.o("shopCartSize", cartSize(r));
        });
        route("/v1/cart/count", r -> J.o("shopCartSize", cartSize(r)));
        route("/v1/cart/groups", r -> {
            String[] kinds = {"cartList", "cnCartList", "ygbCartList", "jingxuanCartList"};
            Map<String, List<JsonObject>> byKind = new LinkedHashMap<>();
            for (String k : kinds) {
                byKind.put(k, new ArrayList<>());
            }
            for (JsonObject c : r.db.t("cart").where(x -> J.l(x, "uid") == r.uid() && !x.has("buyNow"))) {
                JsonObject g = r.db.t("goods").get(J.l(c, "goodsId"));
                byKind.get(kinds[g == null ? 0 : (int) J.l(g, "goodsType") % 4]).add(c);
            }
            JsonObject out = new JsonObject();
            byKind.forEach((k, v) -> out.add(k, J.arr(cartItems(r, v))));
            return out;
        });
        route("/v1/cart/items/delete", r -> removeCart(r, ids(r, "ids")));
        route("/v1/cart/item/remove", r -> removeCart(r, ids(r, "id")));
        route("/v1/cart/item/count", r -> {
            JsonObject c = myCart(r, r.needL("id", "购物车ID"));
            int count = r.i("count", 0);
            if (count <= 0) {
                throw new Fail("购买数量必须大于0");
            }
            if (count > J.l(r.db.t("goods").get(J.l(c, "goodsId")), "goodsInventory")) {
                throw new Fail("库存不足");
            }
            c.addProperty("count", count);
            return null;
        });
        route("/v1/shop/transport/get", r -> {
            JsonArray out = new JsonArray();
            for (Map.Entry<Long, List<JsonObject>> e : byStore(r, cartRows(r, r.need("cartIds", "购物车ID"))).entrySet()) {
                out.add(J.o("storeId", e.getKey(), "trans", J.arr(List.of(J.o("name", "快递", "price", shipFee(r, e.getValue()))))));
            }
            return J.o("trans", out);
        });
        route("/v1/money/free/poundage", Wallet::freePoundage);
        // buy now: the goods goes into a cart row of its own, outside the cart list, which placing the order then takes
        route("/v1/order/forms", r -> {
            long uid = r.uid();
            JsonObject g = r.db.t("goods").need(r.needL("goodsId", "商品ID"), "商品");
            r.db.t("cart").where(c -> J.l(c, "uid") == uid && c.has("buyNow")).forEach(c -> r.db.t("cart").remove(J.l(c, "id")));
            return preview(r, List.of(r.db.t("cart").add(J.o("uid", uid, "goodsId", g.get("id"), "count", r.i("count", 1), "upc", r.s("upc", ""), "buyNow", true))));
        });
        route("/v1/cart/list", r -> preview(r, cartRows(r, r.need("cartIds", "购物车ID"))));
        // orders
        route("/v1/place/order", r -> {
            List<JsonObject> orders = place(r, r.needL("addressId", "收货地址"), r.need("cartId", "购物车ID"), r.s("couponCode"), r.s("remark", ""), 0);
            return J.o("data", String.join(",", orders.stream().map(o -> J.s(o, "orderId")).toArray(String[]::new)), "status", true,
                    "orderId", orders.get(0).get("id"), "totalPrice", J.money(orders.stream().mapToDouble(o -> J.d(o, "totalPrice")).sum()));
        });
        // the order form's submit (RefundApi.fetchProductDetail): the orders placed, the first as the payment page reads it;
        // productType is the pay mode picked on the form (1 重消, 2 购物积分, 3 积分)
        route("/v1/product/detail", r -> Wallet.payForm(r, whole(place(r, r.needL("areaId", "收货地址"), r.need("brand", "购物车ID"), r.s("sortField"),
                r.s("color", ""), r.i("productType", 0)))));
        route("/v1/order/list/by/status", r -> {
            long uid = r.uid();
            Integer st = statusOf(r.s("status"));
            List<JsonObject> l = r.db.t("orders").where(o -> J.l(o, "uid") == uid && !o.has("deleted") && (st == null || J.l(o, "orderStatus") == st));
            JsonArray out = new JsonArray();
            pageOf(reversed(l), r).forEach(o -> out.add(orderView(r, o)));
            return J.o("orderList", out);
        });
        route("/v1/order/detail", r -> J.o("selfOrder", orderDetail(r, byKey(r, orderId(r), false))));
        route("/v1/shop/order/status", r -> J.o("orderStatus", J.l(byKey(r, orderId(r), false), "orderStatus")));
        route("/v1/shop/cancel/order", Shop::cancel);
        route("/v1/server/cancel/order", Shop::cancel);
        route("/v1/order/flag", r -> {
            JsonObject o = myOrder(r, orderId(r));
            if (r.b("flag")) {
                if (J.l(o, "orderStatus") != SHIPPED) {
                    throw new Fail("订单尚未发货，不能确认收货");
                }
                o.addProperty("orderStatus", RECEIVED);
                o.addProperty("finishTime", J.now());
            } else {
                List<JsonObject> l = r.db.t("returns").where(x -> J.l(x, "returnOrderId") == J.l(o, "id") && "5".equals(J.s(x, "goodsReturnStatus")));
                if (l.isEmpty()) {
                    throw new Fail("没有可撤销的退货申请");
                }
                l.forEach(x -> r.db.t("returns").remove(J.l(x, "id")));
            }
            return null;
        });
        route("/v1/delete/order", r -> {
            JsonObject o = myOrder(r, orderId(r));
            long st = J.l(o, "orderStatus");
            if (st != CANCELED && st < RECEIVED) {
                throw new Fail("进行中的订单不能删除");
            }
            o.addProperty("deleted", true);
            return null;
        });
        route("/v1/logistics/info", r -> {
            // a shipment is looked up by its express code alone (the app asks without a token), else by the user's order
            JsonObject byCode = r.s("expressCode") == null ? null : r.db.t("orders").first("shipCode", r.s("expressCode"));
            if (byCode == null && r.s("expressCode") != null) {
                byCode = r.db.t("integralOrders").first("igoShipCode", r.s("expressCode"));
            }
            JsonObject o = byCode != null ? byCode : myOrder(r, orderId(r));
            if (J.l(o, "orderStatus") < SHIPPED) {
                throw new Fail(1, "F0008", "订单尚未发货");
            }
            JsonArray steps = new JsonArray();
            // the app shows a step's time as it is: plain text
            steps.add(J.o("time", J.text(java.util.Date.from(java.time.OffsetDateTime.parse(J.s(o, "shipTime")).toInstant())), "context", "卖家已发货"));
            if (J.l(o, "orderStatus") >= RECEIVED) {
                steps.add(J.o("time", J.text(java.util.Date.from(java.time.OffsetDateTime.parse(J.s(o, "finishTime")).toInstant())), "context", "已签收"));
            }
            return J.o("trans", J.o("expressEompanyName", J.s(o, "expressName"), "expressName", J.s(o, "expressName"),
                    "expressShipCode", J.s(o, "shipCode"), "data", steps));
        });
        route("/v1/submit/refund", r -> {
            JsonObject o = myOrder(r, orderId(r));
            long st = J.l(o, "orderStatus");
            if (st < PAID) {
                throw new Fail("该订单不能申请退货");
            }
            String reason = r.need("reason", "退货原因");
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                // goodsId is the order line the app returns (its entityId)
                Long gid = r.l("goodsId");
                long line = it.has("id") ? J.l(it, "id") : J.l(it, "goodsId");
                if (gid == null || gid == line) {
                    if (!r.db.t("returns").where(x -> J.l(x, "returnOrderId") == J.l(o, "id") && J.l(x, "lineId") == line).isEmpty()) {
                        throw new Fail("已申请退货");
                    }
                    r.db.t("returns").add(J.o("uid", o.get("uid"), "returnOrderId", o.get("id"), "lineId", line, "goodsId", it.get("goodsId"),
                            "goodsName", J.s(it, "goodsName"), "goodsMainphotoPath", J.s(it, "photo"), "goodsPrice", String.valueOf(J.d(it, "price")),
                            "goodsAllPrice", String.valueOf(J.money(J.d(it, "price") * J.l(it, "count"))), "goodsGspIds", J.s(it, "upc"),
                            "goodsType", 0, "storeId", o.get("storeId"), "goodsReturnStatus", "5", "refundStatus", 0,
                            "returnContent", reason + " " + r.s("description", ""), "returnServiceId", "R" + (10000 + J.l(o, "id")),
                            "selfAddress", J.s(r.db.t("stores").get(J.l(o, "storeId")), "storeAddress")));
                }
            }
            return null;
        });
        route("/v1/shop/trade/return/list", r -> J.o("list", J.page(reversed(r.db.t("returns").by("uid", r.uid())), r)));
        route("/v1/shop/trade/return/view", r -> J.o("returnGoodsLog", myReturn(r, r.needL("id", "退货单ID"))));
        route("/v1/shop/trade/return/ship/save", r -> {
            JsonObject ret = myReturn(r, r.needL("returnGoodsLogId", "退货单ID"));
            if (!"6".equals(J.s(ret, "goodsReturnStatus"))) {
                throw new Fail("退货申请尚未通过审核");
            }
            JsonObject ex = r.db.t("expressCompanies").need(r.needL("expressId", "快递公司"), "快递公司");
            ret.addProperty("expressCompanyId", J.l(ex, "id"));
            ret.addProperty("expressCompanyName", J.s(ex, "name"));
            ret.addProperty("expressCode", r.need("expressCode", "快递单号"));
            ret.addProperty("goodsReturnStatus", "7");
            return null;
        });
        route("/v1/user/customer/coupon", r -> {
            List<JsonObject> out = new ArrayList<>();
            r.db.t("coupons").by("uid", r.uid()).forEach(c -> out.add(couponInfo(r, c)));
            return J.o("couponInfos", J.page(out, r));
        });
        // addresses and regions
        route("/v1/shop/user_address/all", r -> {
            List<JsonObject> l = r.db.t("addresses").by("uid", r.uid());
            JsonObject def = l.stream().filter(a -> a.has("defaultVal") && a.get("defaultVal").getAsBoolean()).findFirst().orElse(l.isEmpty() ? null : l.get(0));
            List<JsonObject> all = r.b("def") ? (def == null ? List.of() : List.of(def)) : l;
            return J.o("userAddressAll", J.arr(all), "defaultAddress", def);
        });
        route("/v1/address/save", r -> {
            long uid = r.uid();
            JsonObject area = r.db.t("areas").need(r.needL("areaId", "所在地区"), "地区");
            String name = r.need("trueName", "收货人");
            String mobile = Accounts.mobile(r);
            String detail = r.need("areaDetail", "详细地址");
            JsonObject a = r.s("id") == null ? r.db.t("addresses").add(J.o("uid", uid)) : myAddress(r, r.l("id"));
            List<String> path = areaPath(r, area);
            a.addProperty("trueName", name);
            a.addProperty("name", name);
            a.addProperty("mobile", mobile);
            a.addProperty("telephone", r.s("telephone"));
            a.addProperty("zip", r.s("zip"));
            a.addProperty("postcode", r.s("zip"));
            a.addProperty("areaId", J.l(area, "id"));
            a.addProperty("areaInfo", detail);
            a.addProperty("detail", detail);
            a.addProperty("province", path.get(0));
            a.addProperty("city", path.size() > 1 ? path.get(1) : "");
            a.addProperty("district", path.size() > 2 ? path.get(2) : "");
            a.addProperty("title", String.join(" ", path) + " " + detail);
            if (r.b("defaultVal") || r.db.t("addresses").by("uid", uid).size() == 1) {
                r.db.t("addresses").by("uid", uid).forEach(x -> x.addProperty("defaultVal", x == a));
            }
            return null;
        });
        route("/v1/address/delete", r -> {
            Set<Long> ids = ids(r, "ids");
            if (ids.isEmpty()) {
                throw new Fail(1, "F0002", "请选择地址");
            }
            for (long id : ids) {
                r.db.t("addresses").remove(J.l(myAddress(r, id), "id"));
            }
            return null;
        });
        route("/v1/address/default", r -> {
            JsonObject a = myAddress(r, r.needL("id", "地址ID"));
            r.db.t("addresses").by("uid", r.uid()).forEach(x -> x.addProperty("defaultVal", x == a));
            return null;
        });
        route("/v1/zbs/set/address", r -> {
            JsonObject a = myAddress(r, r.needL("id", "地址ID"));
            String link = r.need("type", "消息");
            JsonObject m = r.db.t("messages").where(x -> J.l(x, "toUserId") == r.uid()
                    && (link.equals(J.s(x, "linkUrl")) || link.equals(J.s(x, "id")))).stream().findFirst().orElse(null);
            if (m == null) {
                throw new Fail(1, "F0008", "消息不存在");
            }
            m.addProperty("status", 1);
            m.addProperty("addressId", J.l(a, "id"));
            return null;
        });
        route("/v1/personal/area_parent/list", r -> J.o("areaList", J.arr(children(r, r.l("areaId")))));
        route("/v1/user/address/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            children(r, r.l("parentId")).forEach(a -> out.add(J.o("id", a.get("id"), "name", J.s(a, "areaName"))));
            return J.o("addressList", J.arr(out));
        });
        route("/v1/express/company/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            r.db.t("expressCompanies").all().forEach(e -> out.add(J.o("entityId", e.get("id"), "title", J.s(e, "name"))));
            return J.o("list", J.arr(out));
        });
        route("/v1/personal/all_city/list", r -> {
            Map<String, JsonArray> groups = new java.util.TreeMap<>();
            for (JsonObject a : r.db.t("areas").by("level", 2)) {
                groups.computeIfAbsent(J.s(a, "firstChar"), k -> new JsonArray()).add(J.pick(a, "id", "areaName", "firstChar"));
            }
            return J.o("areaListBos", J.arr(groups.values()));
        });
    }

    /** Goods as the app's Goods model reads them. */
    static JsonObject goods(Req r, JsonObject g) {
        JsonObject v = g.deepCopy();
        double price = J.d(g, "storePrice");
        long stock = J.l(g, "goodsInventory");
        JsonObject st = r.db.t("stores").get(J.l(g, "storeId"));
        double low = price, high = price;
        JsonArray specs = new JsonArray();
        for (JsonElement e : g.has("specs") ? g.getAsJsonArray("specs") : new JsonArray()) {
            JsonObject spec = e.getAsJsonObject();
            JsonArray props = new JsonArray();
            for (JsonElement pe : spec.getAsJsonArray("props")) {
                JsonObject p = pe.getAsJsonObject();
                props.add(J.o("id", J.l(p, "id"), "specId", J.l(spec, "id"), "value", J.s(p, "value")));
                double pp = p.has("price") ? J.d(p, "price") : price;
                low = Math.min(low, pp);
                high = Math.max(high, pp);
            }
            specs.add(J.o("id", spec.get("id"), "name", J.s(spec, "name"), "specType", 0, "storeId", g.get("storeId"), "specProperties", props, "properties", props));
        }
        JsonArray images = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("images")) {
            images.add(J.o("imageInfo", J.o("url", e.getAsString())));
        }
        JsonArray flat = new JsonArray();
        JsonArray priceSpecs = new JsonArray();
        for (JsonElement e : specs) {
            for (JsonElement pe : e.getAsJsonObject().getAsJsonArray("specProperties")) {
                flat.add(pe);
                // label: the spec value's id, as computeSqu matches the chosen ones ("_"-joined)
                priceSpecs.add(J.o("label", J.s(pe.getAsJsonObject(), "id"), "price", price(g, J.s(pe.getAsJsonObject(), "id")),
                        "minCount", "1", "maxCount", String.valueOf(stock)));
            }
        }
        v.remove("specs");
        v.add("specifications", specs);
        v.add("specProperties", flat);
        v.add("priceSpecs", priceSpecs);
        v.add("images", images);
        // the picture-and-text detail (the app reads it as the goods' remark)
        StringBuilder html = new StringBuilder("<p>" + J.s(g, "goodsName") + "</p>");
        images.forEach(e -> html.append("<img src=\"").append(J.s(e.getAsJsonObject().getAsJsonObject("imageInfo"), "url")).append("\"/>"));
        v.addProperty("remark", html.toString());
        for (Object[] kv : new Object[][]{{"title", J.s(g, "goodsName")}, {"price", price}, {"goodsPrice", price}, {"costPrice", price},
                {"price2", J.d(g, "ygPrice")}, {"hasMobilePrice", J.d(g, "mobilePrice") > 0}, {"lowestPrice", low}, {"highestPrice", high},
                {"stockLevel", J.l(g, "stockLevel")}, {"count", stock}, {"state", stock > 0 ? 1 : 0}, {"enabled", stock > 0}, {"sales", J.l(g, "goodsSalenum")},
                {"iconUrl", J.s(g, "goodsMainPhoto")}, {"hasExchangeIntegral", J.l(g, "integral") > 0}, {"infoId", J.l(g, "storeId")},
                {"infoTitle", J.s(st, "storeName")}, {"infoDescription", J.s(g, "goodsName")}, {"storeName", J.s(st, "storeName")},
                {"shipPrice", price >= FREE_LINE ? 0 : SHIP_FEE}, {"tag", 0}, {"buyLimit", String.valueOf(stock)},
                {"integralPrice", J.d(g, "integralPrice")}, {"needIntegral", J.l(g, "gwjfPrice")}, {"needMoney", price - J.l(g, "gwjfPrice")}, {"needYgb", J.d(g, "ygPrice")}, {"bonusValue", J.d(g, "ygPrice")}}) {
            v.add((String) kv[0], J.GSON.toJsonTree(kv[1]));
        }
        v.addProperty("isFavorite", r.userOrNull() != null && isFavorite(r, "goods", J.l(g, "id")));
        // zone goods' prices as the app reads them: width the 购物积分, height the money beside them, depth the 重消
        boolean zone = J.l(g, "goodsType") == 2;
        v.addProperty("width", zone ? J.l(g, "gwjfPrice") : 0);
        v.addProperty("height", zone ? J.money(price - J.l(g, "gwjfPrice")) : 0);
        v.addProperty("depth", zone ? J.d(g, "ygPrice") : 0);
        return v;
    }

    /** Goods as a search hit (KeywordGoods). */
    static JsonObject hit(JsonObject g) {
        return J.o("id", g.get("id"), "entityId", g.get("id"), "title", J.s(g, "goodsName"), "iconUrl", J.s(g, "goodsMainPhoto"),
                "price", J.d(g, "storePrice"), "mobilePrice", J.d(g, "mobilePrice"), "hasMobilePrice", J.d(g, "mobilePrice") > 0,
                "originalPrice", J.d(g, "marketPrice"), "bonusValue", J.d(g, "ygPrice"), "hasExchangeIntegral", J.l(g, "integral") > 0,
                "juanpiFlag", String.valueOf(J.l(g, "juanpiFlag")), "tuangouFlag", "0",
                "targetUrl", g.has("targetUrl") ? J.s(g, "targetUrl") : StubServer.baseUrl() + "/goods_" + J.l(g, "id") + ".htm");
    }

    static JsonArray goodsList(Req r, List<JsonObject> l) {
        JsonArray a = new JsonArray();
        pageOf(l, r).forEach(g -> a.add(goods(r, g)));
        return a;
    }

    private static List<JsonObject> goodsQuery(Req r) {
        Long cls = r.l("classId") != null ? r.l("classId") : r.l("categoryId") != null ? r.l("categoryId") : r.l("goodsTypeId");
        Long store = r.l("storeId");
        String kw = r.s("keyword");
        String brand = r.s("brandName");
        boolean inStock = r.b("isGoodsInventory") || r.b("inStock");
        boolean promo = r.b("hasPromotion");
        // freeShipping: 0 when the app's 包邮 filter is on, -1 when off
        boolean free = "0".equals(r.s("freeShipping"));
        // category 0 is the 全部 row: every goods
        List<JsonObject> l = r.db.t("goods").where(g -> (cls == null || cls == 0 || inClass(r, g, cls)) && J.contains(g, "goodsName", kw)
                && (store == null || J.l(g, "storeId") == store) && (brand == null || brand.equals(J.s(g, "brandName")))
                && (!inStock || J.l(g, "goodsInventory") > 0) && (!promo || J.d(g, "mobilePrice") > 0) && (!free || J.d(g, "storePrice") >= FREE_LINE));
        sortGoods(l, r.s("orderBy"), r.s("orderType"));
        return l;
    }

    private static boolean inClass(Req r, JsonObject g, long cls) {
        for (JsonObject c = r.db.t("goodsClasses").get(J.l(g, "gcId")); c != null; c = r.db.t("goodsClasses").get(J.l(c, "parentId"))) {
            if (J.l(c, "id") == cls) {
                return true;
            }
        }
        return false;
    }

    private static void sortGoods(List<JsonObject> l, String by, String type) {
        if (by == null) {
            return;
        }
        String key = by.contains("price") || by.contains("Price") ? "storePrice" : by.contains("sale") ? "goodsSalenum" : "addTime";
        Comparator<JsonObject> c = key.equals("addTime") ? Comparator.comparing(g -> J.s(g, key)) : Comparator.comparingDouble(g -> J.d(g, key));
        l.sort("asc".equalsIgnoreCase(type) ? c : c.reversed());
    }

    private static JsonArray classes(Req r, Long parent) {
        JsonArray a = new JsonArray();
        r.db.t("goodsClasses").where(c -> parent == null ? !c.has("parentId") : J.l(c, "parentId") == parent).forEach(c -> a.add(goodType(c)));
        return a;
    }

    /** A goods class as GoodType (with its children), or a class list item (className/id). */
    private static JsonObject goodType(JsonObject c) {
        JsonObject v = c.deepCopy();
        for (String k : new String[]{"name", "title"}) {
            v.addProperty(k, J.s(c, "className"));
        }
        v.addProperty("entityId", J.l(c, "id"));
        for (String k : new String[]{"iconUrl", "selectedIcon", "unselectedIcon"}) {
            v.addProperty(k, J.s(c, "icon"));
        }
        JsonArray children = new JsonArray();
        StubServer.db.t("goodsClasses").by("parentId", J.l(c, "id")).forEach(x -> children.add(goodType(x)));
        v.add("children", children);
        return v;
    }

    private static JsonArray hotWords(Req r) {
        List<JsonObject> l = r.db.t("searches").all();
        l.sort(Comparator.comparingLong(k -> -J.l(k, "count")));
        JsonArray a = new JsonArray();
        l.stream().limit(10).forEach(k -> a.add(J.s(k, "keyword")));
        return a;
    }

    private static void searched(Req r, String kw) {
        if (kw == null) {
            return;
        }
        JsonObject k = r.db.t("searches").first("keyword", kw);
        if (k == null) {
            k = r.db.t("searches").add(J.o("keyword", kw, "count", 0));
        }
        J.add(k, "count", 1);
    }

    /** The goods named by likeIds (the ones the user looked at), else the best sellers. */
    private static List<JsonObject> liked(Req r) {
        Set<Long> ids = ids(r, "likeIds");
        Set<Long> classes = new HashSet<>();
        ids.forEach(id -> {
            JsonObject g = r.db.t("goods").get(id);
            if (g != null) {
                classes.add(J.l(g, "gcId"));
            }
        });
        List<JsonObject> l = r.db.t("goods").where(g -> (classes.isEmpty() || classes.contains(J.l(g, "gcId"))) && !ids.contains(J.l(g, "id")));
        l.sort(Comparator.comparingLong(g -> -J.l(g, "goodsSalenum")));
        return l;
    }

    /** A shop as StoreInfoBody. */
    static JsonObject storeBody(JsonObject st) {
        return J.o("id", st.get("id"), "entityId", st.get("id"), "storeId", st.get("id"), "name", J.s(st, "storeName"), "storeName", J.s(st, "storeName"),
                "title", J.s(st, "storeName"), "iconUrl", J.s(st, "storeLogo"),
                // the shop page's scores (initShopData): offsetY 描述, offsetX 服务, scale 物流
                "offsetX", J.d(st, "serviceScore"), "offsetY", J.d(st, "descScore"), "scale", J.d(st, "shipScore"));
    }

    static Set<Long> ids(Req r, String key) {
        Set<Long> out = new java.util.LinkedHashSet<>();
        String s = r.s(key);
        if (s != null) {
            for (String p : s.split("[,;\\s]+")) {
                if (p.isEmpty()) {
                    // the app's recent ids start with ',' (",3")
                    continue;
                }
                try {
                    out.add(Long.parseLong(p));
                } catch (NumberFormatException e) {
                    throw new Fail(1, "F0003", key + "格式不正确");
                }
            }
        }
        return out;
    }

    static List<JsonObject> pageOf(List<JsonObject> l, Req r) {
        int from = Math.min(l.size(), (r.pageNum() - 1) * r.pageSize());
        return l.subList(from, Math.min(l.size(), from + r.pageSize()));
    }

    static List<JsonObject> reversed(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        java.util.Collections.reverse(c);
        return c;
    }

    private static boolean bought(Req r, long gid) {
        long uid = r.uid();
        for (JsonObject o : r.db.t("orders").by("uid", uid)) {
            long st = J.l(o, "orderStatus");
            for (JsonElement e : o.getAsJsonArray("items")) {
                if (st >= PAID && J.l(e.getAsJsonObject(), "goodsId") == gid) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Favourite type names by RemoteService's codes, and the table each points into. */
    private static final String[][] FAV = {{"1", "topic", "topics"}, {"2", "expert", "experts"}, {"3", "goods", "goods"},
            {"4", "store", "stores"}, {"5", "service", "groupGoods"}, {"6", "groupStore", "groupStores"}};

    static String favType(String code) {
        for (String[] f : FAV) {
            if (f[0].equals(code) || f[1].equals(code)) {
                return f[1];
            }
        }
        throw new Fail("收藏类型不正确");
    }

    private static String favTable(String type) {
        for (String[] f : FAV) {
            if (f[1].equals(type)) {
                return f[2];
            }
        }
        return null;
    }

    static JsonObject favorite(Req r, String type, long target) {
        long uid = r.uid();
        r.db.t(favTable(type)).need(target, "收藏对象");
        if (isFavorite(r, type, target)) {
            throw new Fail("已收藏");
        }
        return r.db.t("favorites").add(J.o("uid", uid, "type", type, "targetId", target));
    }

    static boolean isFavorite(Req r, String type, long target) {
        long uid = r.uid();
        return !r.db.t("favorites").where(f -> J.l(f, "uid") == uid && type.equals(J.s(f, "type")) && J.l(f, "targetId") == target).isEmpty();
    }

    /** The caller's favourite rows of a type (the goods, shops ... themselves). */
    static List<JsonObject> favorites(Req r, String type) {
        long uid = r.uid();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : r.db.t("favorites").where(f -> J.l(f, "uid") == uid && type.equals(J.s(f, "type")))) {
            JsonObject t = r.db.t(favTable(type)).get(J.l(f, "targetId"));
            if (t != null) {
                out.add(t);
            }
        }
        return pageOf(out, r);
    }

    /** Cancels a favourite (the app sends these when it removes one). */
    private static JsonObject mark(Req r) {
        long uid = r.uid();
        String type = favType(r.need("type", "收藏类型"));
        long id = r.needL("id", "收藏对象");
        List<JsonObject> l = r.db.t("favorites").where(f -> J.l(f, "uid") == uid && type.equals(J.s(f, "type")) && J.l(f, "targetId") == id);
        if (l.isEmpty()) {
            throw new Fail("未收藏");
        }
        l.forEach(f -> r.db.t("favorites").remove(J.l(f, "id")));
        return null;
    }

    private static JsonObject removeCart(Req r, Set<Long> ids) {
        if (ids.isEmpty()) {
            throw new Fail(1, "F0002", "请选择商品");
        }
        for (long id : ids) {
            r.db.t("cart").remove(J.l(myCart(r, id), "id"));
        }
        return null;
    }

    private static JsonObject comment(Req r, JsonObject o, Long goodsId, String content, String feedback) {
        if (J.l(o, "orderStatus") != RECEIVED) {
            throw new Fail("订单当前状态不能评价");
        }
        JsonObject u = r.user();
        Map<Long, JsonObject> perGoods = new HashMap<>();
        if (content.startsWith("{")) {
            // the whole order at once: {"id":orderId,"evaluate":[{"goodsId":..,"evaluateInfo":..,"imgPath":..,"evaluateBuyerVal":..}]}
            try {
                for (JsonElement e : JsonParser.parseString(content).getAsJsonObject().getAsJsonArray("evaluate")) {
                    perGoods.put(J.l(e.getAsJsonObject(), "goodsId"), e.getAsJsonObject());
                }
            } catch (RuntimeException ex) {
                throw new Fail(1, "F0003", "评价内容格式不正确");
            }
        }
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            // the whole order's evaluate names each line by the entityId the app got for it (the line's id)
            JsonObject one = perGoods.get(it.has("id") ? J.l(it, "id") : J.l(it, "goodsId"));
            if (perGoods.isEmpty() ? goodsId == null || goodsId == J.l(it, "goodsId") : one != null) {
                if (it.has("commentId")) {
                    throw new Fail("该商品已评价");
                }
                String text = one == null ? content : J.s(one, "evaluateInfo");
                if (text == null || text.trim().isEmpty()) {
                    throw new Fail("请填写评论内容");
                }
                JsonObject ev = r.db.t("evaluations").add(J.o("goodsId", it.get("goodsId"), "orderId", o.get("id"), "uid", u.get("uid"),
                        "userName", J.s(u, "nickName"), "avatarUrl", J.s(u, "headImgPath"), "content", text,
                        "rating", one == null ? "1" : String.valueOf(J.l(one, "evaluateBuyerVal")),
                        "specInfo", J.s(it, "spec"), "feedback", feedback));
                if (one != null && J.s(one, "imgPath") != null) {
                    ev.addProperty("photos", J.s(one, "imgPath"));
                }
                it.addProperty("commentId", J.s(ev, "id"));
            }
        }
        boolean all = true;
        for (JsonElement e : o.getAsJsonArray("items")) {
            all &= e.getAsJsonObject().has("commentId");
        }
        if (all) {
            o.addProperty("orderStatus", COMMENTED);
        }
        return null;
    }

    private static JsonObject cancel(Req r) {
        JsonObject o = myOrder(r, orderId(r));
        if (J.l(o, "orderStatus") != UNPAID) {
            throw new Fail("只有待付款订单可以取消");
        }
        o.addProperty("orderStatus", CANCELED);
        o.addProperty("cancelReason", r.s("reason", ""));
        restock(r, o, 1);
        return null;
    }

    /** What buying the given rows costs (OrderInfo with one CartGroup per shop), before the order is placed. */
    private static JsonObject preview(Req r, List<JsonObject> rows) {
        JsonArray groups = new JsonArray();
        double all = 0;
        double ship = 0;
        for (Map.Entry<Long, List<JsonObject>> e : byStore(r, rows).entrySet()) {
            double amount = amount(r, e.getValue());
            double fee = shipFee(r, e.getValue());
            all += amount;
            ship += fee;
            double ygb = 0;
            long gwjf = 0;
            for (JsonObject c : e.getValue()) {
                ygb += J.d(r.db.t("goods").get(J.l(c, "goodsId")), "ygPrice") * J.l(c, "count");
                gwjf += J.l(r.db.t("goods").get(J.l(c, "goodsId")), "gwjfPrice") * J.l(c, "count");
            }
            // a group of the featured zones (the cart's ygb and jingxuan kinds); the app reads "selected" as that flag
            boolean featured = e.getValue().stream().anyMatch(c -> J.l(r.db.t("goods").get(J.l(c, "goodsId")), "goodsType") % 4 >= 2);
            JsonArray coupons = new JsonArray();
            r.db.t("coupons").where(c -> J.l(c, "uid") == r.uid() && J.l(c, "storeId") == e.getKey() && amount >= J.d(c, "couponOrderAmount"))
                    .forEach(c -> coupons.add(couponInfo(r, c)));
            groups.add(J.o("storeInfo", storeBody(r.db.t("stores").get(e.getKey())), "cartItems", J.arr(cartItems(r, e.getValue())),
                    // a CN member pays a zone group with his 重消 (discount) or 购物积分 (weight), as its goods allow (stockLevel)
                    "needMoney", J.money(amount - gwjf), "needIntegral", gwjf, "needYgb", J.money(ygb), "ygbType", 0, "discount", J.d(r.user(), "yunGouMoney"), "selected", featured,
                    "weight", J.l(r.user(), "cnIntegral"), "maxPrice", amount, "coupons", coupons, "couponList", coupons,
                    "transItems", J.arr(List.of(J.o("name", "快递", "price", fee)))));
        }
        List<JsonObject> addrs = r.db.t("addresses").where(a -> J.l(a, "uid") == r.uid() && a.has("defaultVal") && a.get("defaultVal").getAsBoolean());
        return J.o("orderList", J.o("address", addrs.isEmpty() ? null : addrs.get(0), "cartGroups", groups, "groups", groups),
                "allGoodsFree", J.money(ship), "freeShipAmount", (int) FREE_LINE, "totalPrice", J.money(all + ship));
    }

    private static int cartSize(Req r) {
        return r.db.t("cart").by("uid", r.uid()).stream().filter(c -> !c.has("buyNow")).mapToInt(c -> (int) J.l(c, "count")).sum();
    }

    private static JsonObject myCart(Req r, long id) {
        JsonObject c = r.db.t("cart").need(id, "购物车商品");
        if (J.l(c, "uid") != r.uid()) {
            throw new Fail(1, "F0008", "购物车商品不存在");
        }
        return c;
    }

    private static List<JsonObject> cartRows(Req r, String ids) {
        List<JsonObject> l = new ArrayList<>();
        for (String s : ids.split("[,;\\s]+")) {
            l.add(myCart(r, Long.parseLong(s)));
        }
        return l;
    }

    /** Goods rows shown as cart items (count 1), as the goods-page and by-ids replies carry them. */
    private static List<JsonObject> items(Req r, List<JsonObject> goods) {
        List<JsonObject> rows = new ArrayList<>();
        goods.forEach(g -> rows.add(J.o("goodsId", g.get("id"), "count", 1, "upc", "")));
        return cartItems(r, rows);
    }

    static List<JsonObject> cartItems(Req r, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject g = r.db.t("goods").get(J.l(c, "goodsId"));
            if (g == null) {
                continue;
            }
            out.add(J.o("id", c.has("id") ? c.get("id") : g.get("id"), "entityId", c.has("id") ? c.get("id") : g.get("id"),
                    "goodsId", g.get("id"), "goods", goods(r, g), "count", c.get("count"), "quantity", c.get("count"),
                    "upc", J.s(c, "upc"), "infoTitle", J.s(c, "upc"), "description", specNames(g, J.s(c, "upc")), "position", c.get("count"),
                    "price", price(g, J.s(c, "upc")), "mobilePrice", J.d(g, "mobilePrice") > 0 ? price(g, J.s(c, "upc")) : 0, "integral", J.l(g, "integral"),
                    "integralPrice", J.d(g, "integralPrice"), "storeId", g.get("storeId"), "selected", c.has("selected") && c.get("selected").getAsBoolean()));
        }
        return out;
    }

    /** A coupon held as the app's CouponInfo reads it: its card under "coupon", status 1 unused, 0 used, 2 expired. */
    private static JsonObject couponInfo(Req r, JsonObject c) {
        JsonObject st = r.db.t("stores").get(J.l(c, "storeId"));
        int status = J.l(c, "status") != 0 ? 0 : J.now().compareTo(J.s(c, "endTime")) > 0 ? 2 : 1;
        return J.o("id", c.get("id"), "couponId", c.get("couponId"), "coupon", J.o("description", J.s(c, "couponName"),
                "amount", String.valueOf(J.l(c, "couponAmount")), "type", st == null ? 0 : 1, "status", status,
                "shopName", st == null ? null : J.s(st, "storeName"), "limitAmount", String.valueOf(J.l(c, "couponOrderAmount")),
                "startTime", J.s(c, "beginTime"), "endTime", J.s(c, "endTime")));
    }

    /** The names of the chosen spec values (upc), as a cart row shows them; none: empty, which the app shows as its own text. */
    static String specNames(JsonObject g, String upc) {
        List<String> names = new ArrayList<>();
        for (JsonElement spec : g.has("specs") && upc != null ? g.getAsJsonArray("specs") : new JsonArray()) {
            for (JsonElement p : spec.getAsJsonObject().getAsJsonArray("props")) {
                if (List.of(upc.split(",")).contains(J.s(p.getAsJsonObject(), "id"))) {
                    names.add(J.s(p.getAsJsonObject(), "value"));
                }
            }
        }
        return String.join(" ", names);
    }

    /** Price of the goods in the chosen spec (a spec value may carry its own price). */
    static double price(JsonObject g, String upc) {
        if (upc != null && g.has("specs")) {
            for (JsonElement spec : g.getAsJsonArray("specs")) {
                for (JsonElement p : spec.getAsJsonObject().getAsJsonArray("props")) {
                    JsonObject prop = p.getAsJsonObject();
                    // upc: the chosen spec values' ids, each followed by ','
                    if (List.of(upc.split(",")).contains(J.s(prop, "id")) && prop.has("price")) {
                        return J.d(prop, "price");
                    }
                }
            }
        }
        return J.d(g, "mobilePrice") > 0 ? J.d(g, "mobilePrice") : J.d(g, "storePrice");
    }

    private static Map<Long, List<JsonObject>> byStore(Req r, List<JsonObject> rows) {
        if (rows.isEmpty()) {
            throw new Fail(1, "F0002", "请选择商品");
        }
        Map<Long, List<JsonObject>> m = new LinkedHashMap<>();
        for (JsonObject c : rows) {
            JsonObject g = r.db.t("goods").need(J.l(c, "goodsId"), "商品");
            m.computeIfAbsent(J.l(g, "storeId"), k -> new ArrayList<>()).add(c);
        }
        return m;
    }

    private static double amount(Req r, List<JsonObject> rows) {
        double sum = 0;
        for (JsonObject c : rows) {
            sum += price(r.db.t("goods").get(J.l(c, "goodsId")), J.s(c, "upc")) * J.l(c, "count");
        }
        return J.money(sum);
    }

    private static double shipFee(Req r, List<JsonObject> rows) {
        return amount(r, rows) >= FREE_LINE ? 0 : SHIP_FEE;
    }

    /** Places one order a shop for the cart rows (coupons {"storeId": couponId}) and takes the rows out of the cart. */
    private static List<JsonObject> place(Req r, long addressId, String cartIds, String coupons, String remark, int payTypeFlag) {
        JsonObject u = r.user();
        JsonObject addr = myAddress(r, addressId);
        List<JsonObject> rows = cartRows(r, cartIds);
        List<JsonObject> orders = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : byStore(r, rows).entrySet()) {
            orders.add(placeOrder(r, u, addr, e.getKey(), e.getValue(), coupons, remark, payTypeFlag));
        }
        rows.forEach(c -> r.db.t("cart").remove(J.l(c, "id")));
        if (orders.size() > 1) {
            orders.forEach(o -> o.addProperty("formId", J.l(orders.get(0), "id")));
        }
        return orders;
    }

    /**
     * An order paid with 重消 (payTypeFlag 1, goods of stockLevel 1 or 3) costs its goods' ygPrice in 重消 (allygPrice) and the postage in
     * money; one paid with 购物积分 (payTypeFlag 2, stockLevel 2 or 3) their gwjfPrice in 购物积分 (allIntegral) and the rest in money.
     */
    private static JsonObject placeOrder(Req r, JsonObject u, JsonObject addr, long storeId, List<JsonObject> rows, String coupons, String remark, int payTypeFlag) {
        JsonArray items = new JsonArray();
        double ygb = 0;
        long gwjf = 0;
        for (JsonObject c : rows) {
            JsonObject g = r.db.t("goods").get(J.l(c, "goodsId"));
            long count = J.l(c, "count");
            if (count <= 0) {
                throw new Fail("购买数量必须大于0");
            }
            if (count > J.l(g, "goodsInventory")) {
                throw new Fail(J.s(g, "goodsName") + " 库存不足");
            }
            if (J.l(g, "buyLimit") > 0 && (count > J.l(g, "buyLimit") || bought(r, J.l(g, "id")))) {
                throw new Fail(J.s(g, "goodsName") + " 限购" + J.l(g, "buyLimit") + J.s(g, "unit"));
            }
            if (payTypeFlag == 1 && J.l(g, "stockLevel") % 2 == 0 || payTypeFlag == 2 && J.l(g, "stockLevel") < 2) {
                throw new Fail(J.s(g, "goodsName") + " 不能用" + (payTypeFlag == 1 ? "重消" : "购物积分") + "支付");
            }
            ygb += J.d(g, "ygPrice") * count;
            gwjf += J.l(g, "gwjfPrice") * count;
            // each line keeps its cart row's id: the app hands it back (CartItem.entityId) to return that line
            items.add(J.o("id", c.get("id"), "goodsId", g.get("id"), "goodsName", J.s(g, "goodsName"), "photo", J.s(g, "goodsMainPhoto"),
                    "count", count, "price", price(g, J.s(c, "upc")), "upc", J.s(c, "upc"), "spec", J.s(c, "upc")));
        }
        double goodsAmount = amount(r, rows);
        double ship = shipFee(r, rows);
        // the coupon picked for this store (couponCode {"storeId": couponId}) takes off money, so not off a 重消 or 购物积分 order: the user's, unused, its order amount reached
        JsonElement picked = coupons == null || payTypeFlag == 1 || payTypeFlag == 2 ? null : JsonParser.parseString(coupons).getAsJsonObject().get(String.valueOf(storeId));
        JsonObject coupon = picked == null ? null : r.db.t("coupons").where(c -> J.l(c, "uid") == J.l(u, "uid") && J.l(c, "couponId") == picked.getAsLong()
                && J.l(c, "status") == 0 && goodsAmount >= J.d(c, "couponOrderAmount")).stream().findFirst().orElse(null);
        double off = coupon == null ? 0 : J.d(coupon, "couponAmount");
        if (coupon != null) {
            coupon.addProperty("status", 1);
        }
        JsonObject st = r.db.t("stores").get(storeId);
        JsonObject o = r.db.t("orders").add(J.o("uid", u.get("uid"), "storeId", storeId, "storeName", J.s(st, "storeName"),
                "items", items, "goodsAmount", goodsAmount, "shipPrice", ship, "couponAmount", off, "totalPrice", payTypeFlag == 1 ? ship : J.money(goodsAmount + ship - off - (payTypeFlag == 2 ? gwjf : 0)),
                "allygPrice", J.money(ygb), "allIntegral", payTypeFlag == 2 ? gwjf : 0, "payTypeFlag", payTypeFlag, "orderStatus", UNPAID, "remark", remark, "receiverName", J.s(addr, "trueName"),
                "receiverMobile", J.s(addr, "mobile"), "receiverArea", J.s(addr, "province") + J.s(addr, "city") + J.s(addr, "district"), "receiverAreaInfo", J.s(addr, "areaInfo"),
                "created", System.currentTimeMillis()));
        o.addProperty("orderId", "SO" + System.currentTimeMillis() % 100000000 + J.l(o, "id"));
        restock(r, o, -1);
        return o;
    }

    /** Takes the ordered counts out of stock (sign -1) or puts them back (sign 1). */
    static void restock(Req r, JsonObject o, int sign) {
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject g = r.db.t("goods").get(J.l(e.getAsJsonObject(), "goodsId"));
            if (g != null) {
                J.add(g, "goodsInventory", sign * J.l(e.getAsJsonObject(), "count"));
            }
        }
    }

    static Integer statusOf(String key) {
        if (key == null) {
            return null;
        }
        switch (key) {
            case "order_submit":
                return UNPAID;
            case "order_pay":
                return PAID;
            case "order_shipping":
                return SHIPPED;
            case "order_receive":
                return RECEIVED;
            default:
                try {
                    return Integer.valueOf(key);
                } catch (NumberFormatException e) {
                    throw new Fail("订单状态不正确");
                }
        }
    }

    private static Long orderId(Req r) {
        String s = r.s("orderId") != null ? r.s("orderId") : r.need("id", "订单ID");
        return s.matches("\\d+") ? Long.valueOf(s) : J.l(r.db.t("orders").first("orderId", s), "id");
    }

    /** An order form's key: FORM plus its first order's id. */
    static final long FORM = 1_000_000_000L;

    /** What a payment pays: an order, or by its key the unpaid orders of one order form (one a shop) as one. */
    static JsonObject payable(Req r, Long id) {
        return byKey(r, id, true);
    }

    /** An order, or by its key an order form's orders (unpaid: those still to pay) as one. */
    private static JsonObject byKey(Req r, Long id, boolean unpaid) {
        if (id < FORM) {
            return myOrder(r, id);
        }
        List<JsonObject> form = r.db.t("orders").where(x -> J.l(x, "formId") == id - FORM && J.l(x, "uid") == r.uid() && !x.has("deleted")
                && (!unpaid || J.l(x, "orderStatus") == UNPAID));
        if (form.isEmpty()) {
            throw unpaid ? new Fail("订单不是待付款状态") : new Fail(1, "F0008", "订单不存在");
        }
        return whole(form);
    }

    /** The orders one order form placed, as one to pay: the form's key, the first's number, the sums of their amounts, all their goods. */
    static JsonObject whole(List<JsonObject> form) {
        if (form.size() == 1) {
            return form.get(0);
        }
        JsonObject w = form.get(0).deepCopy();
        w.addProperty("id", FORM + J.l(form.get(0), "formId"));
        for (String k : new String[]{"goodsAmount", "shipPrice", "couponAmount", "totalPrice", "allygPrice", "allIntegral"}) {
            w.addProperty(k, J.money(form.stream().mapToDouble(x -> J.d(x, k)).sum()));
        }
        JsonArray items = new JsonArray();
        JsonArray ids = new JsonArray();
        form.forEach(x -> {
            items.addAll(x.getAsJsonArray("items"));
            ids.add(x.get("id"));
        });
        w.add("items", items);
        w.add("formOrders", ids);
        return w;
    }

    /** The stored orders that what a payment pays stands for. */
    static List<JsonObject> members(Req r, JsonObject o) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has("formOrders")) {
            o.getAsJsonArray("formOrders").forEach(e -> l.add(r.db.t("orders").get(e.getAsLong())));
        } else {
            l.add(o);
        }
        return l;
    }

    static JsonObject myOrder(Req r, Long id) {
        JsonObject o = r.db.t("orders").need(id, "订单");
        if (J.l(o, "uid") != r.uid() || o.has("deleted")) {
            throw new Fail(1, "F0008", "订单不存在");
        }
        return o;
    }

    private static JsonObject myReturn(Req r, long id) {
        JsonObject x = r.db.t("returns").need(id, "退货单");
        if (J.l(x, "uid") != r.uid()) {
            throw new Fail(1, "F0008", "退货单不存在");
        }
        return x;
    }

    private static JsonObject myAddress(Req r, Long id) {
        JsonObject a = r.db.t("addresses").need(id, "收货地址");
        if (J.l(a, "uid") != r.uid()) {
            throw new Fail(1, "F0008", "收货地址不存在");
        }
        return a;
    }

    /** An order as the order list reads it (Order with its items as cart items). */
    static JsonObject orderView(Req r, JsonObject o) {
        JsonObject v = o.deepCopy();
        List<JsonObject> rows = new ArrayList<>();
        o.getAsJsonArray("items").forEach(e -> rows.add(e.getAsJsonObject()));
        JsonArray items = new JsonArray();
        List<JsonObject> views = cartItems(r, rows);
        for (int i = 0; i < views.size(); i++) {
            JsonObject it = views.get(i);
            it.addProperty("commentId", J.s(rows.get(i), "commentId"));
            it.addProperty("saleType", 0);
            items.add(it);
        }
        v.add("items", items);
        v.addProperty("entityId", J.l(o, "id"));
        v.addProperty("orderNo", J.s(o, "orderId"));
        v.addProperty("price", J.d(o, "totalPrice"));
        // the app's Order reads the shipment under these keys: createTime the express company, remark the express code
        v.add("createTime", o.get("expressCompanyId"));
        v.add("remark", o.get("shipCode"));
        v.addProperty("timestamp", J.l(o, "created"));
        v.addProperty("title", J.s(o, "storeName"));
        // the order detail names the order's shop by skuTitle, and calls it 自营 (the mall's own) on enabledFlag 1: no seed shop is
        v.addProperty("skuTitle", J.s(o, "storeName"));
        v.addProperty("shippingName", J.s(o, "expressName"));
        v.addProperty("targetUrl", StubServer.baseUrl() + "/goods_" + J.l(rows.get(0), "goodsId") + ".htm");
        v.addProperty("channel", channel(r, o));
        v.addProperty("juanpiFlag", 0);
        v.addProperty("saleType", 0);
        v.addProperty("enabledFlag", 0);
        v.addProperty("selectable", J.l(o, "orderStatus") == UNPAID);
        return v;
    }

    /** The order's channel as the app reads it: 3 an order of zone goods (goodsType 2, its 精选 detail), else 0. */
    static int channel(Req r, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject g = r.db.t("goods").get(J.l(e.getAsJsonObject(), "goodsId"));
            if (g != null && J.l(g, "goodsType") == 2) {
                return 3;
            }
        }
        return 0;
    }

    static JsonObject orderDetail(Req r, JsonObject o) {
        JsonObject v = orderView(r, o);
        v.addProperty("paymentName", J.s(o, "payType"));
        v.addProperty("price", J.d(o, "goodsAmount"));
        // the detail's totalPrice is the goods amount (商品金额), shown above the freight and the amount paid
        v.addProperty("totalPrice", J.d(o, "goodsAmount"));
        v.addProperty("couponAmount", J.d(o, "couponAmount"));
        v.addProperty("payTypeFlag", J.l(o, "payTypeFlag"));
        v.addProperty("orderTypeFlag", channel(r, o));
        v.addProperty("actualPrice", J.d(o, "totalPrice"));
        v.addProperty("allCashPrice", J.d(o, "totalPrice"));
        // its packages: an order form's orders, one a shop
        List<JsonObject> packages = new ArrayList<>();
        members(r, o).forEach(x -> packages.add(orderView(r, x)));
        v.add("orderFormList", J.arr(packages));
        long left = J.l(o, "orderStatus") == UNPAID ? Math.max(0, J.l(o, "created") + 86400000L - System.currentTimeMillis()) / 1000 : 0;
        v.addProperty("leftTime", left);
        return v;
    }

    private static List<JsonObject> children(Req r, Long parent) {
        List<JsonObject> l = r.db.t("areas").where(a -> parent == null || parent == 0 ? !a.has("parentId") : J.l(a, "parentId") == parent);
        List<JsonObject> out = new ArrayList<>();
        l.forEach(a -> out.add(J.pick(a, "id", "areaName", "firstChar", "parentId", "level")));
        return out;
    }

    /** Names from the top region down to this one. */
    static List<String> areaPath(Req r, JsonObject a) {
        List<String> l = new ArrayList<>();
        for (JsonObject x = a; x != null; x = x.has("parentId") ? r.db.t("areas").get(J.l(x, "parentId")) : null) {
            l.add(0, J.s(x, "areaName"));
        }
        return l;
    }

    /** Seller side, for testers: approves a pending return (/stub/approve?returnId=), so the buyer can send the goods back. */
    static JsonObject approve(Db db, long id) {
        JsonObject x = db.t("returns").get(id);
        if (x == null || !"5".equals(J.s(x, "goodsReturnStatus"))) {
            throw new Fail("只有待审核的退货可以通过");
        }
        x.addProperty("goodsReturnStatus", "6");
        return x;
    }

    /** Seller side, for testers: ships a paid shop order, or a points order with kind=integral (/stub/ship?orderId=). */
    static JsonObject ship(Db db, long id, String kind) {
        JsonObject o = db.t("integral".equals(kind) ? "integralOrders" : "orders").get(id);
        if (o == null || J.l(o, "orderStatus") != PAID) {
            throw new Fail("只有已付款订单可以发货");
        }
        o.addProperty("orderStatus", SHIPPED);
        o.addProperty("shipTime", J.now());
        o.addProperty("igoShipTime", J.now());
        o.addProperty("expressName", "顺丰速运");
        o.addProperty("expressCompanyId", 1);
        o.addProperty("shipCode", "SF" + (1000000 + id));
        if ("integral".equals(kind)) {
            // a points order as IntegralOrderDetails reads it: its own code, the company by name and as {"id":..}
            o.addProperty("shipCode", "SF" + (2000000 + id));
            o.addProperty("igoShipCode", J.s(o, "shipCode"));
            o.addProperty("expressInfo", "顺丰速运");
            o.addProperty("igoExpressInfo", "{\"id\":1}");
            o.addProperty("igoShipContent", "");
        }
        return o;
    }
}
