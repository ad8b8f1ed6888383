// Stand-in backend: points (sign-in, flip cards, tasks, points shop, conversion), cloud-money wallet and payments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static stubserver.StubServer.route;

final class Wallet {

    private static final Random RANDOM = new Random();
    /** Points that make one yuan when points pay part of an order. */
    static final int POINTS_PER_YUAN = 100;
    /** A points order's own states beside Shop's PAID, SHIPPED and RECEIVED. */
    static final int IG_UNPAID = 0, IG_CANCELED = -1;

    private Wallet() {
    }

    static void register() {
        // points: sign-in, flip cards, tasks
        route("/v1/users/sign/login", r -> {
            JsonObject u = r.user();
            boolean signed = J.today().equals(J.s(u, "signDate"));
            int earned = 0;
            if (!signed) {
                int day = yesterday().equals(J.s(u, "signDate")) ? (int) J.l(u, "signDays") + 1 : 1;
                earned = 5 + Math.min(day, 7) - 1;
                u.addProperty("signDate", J.today());
                u.addProperty("signDays", day);
                points(r, u, earned, "sign", "每日签到");
            }
            return J.o("userSign", J.o("isSign", signed, "integral", earned, "day", J.l(u, "signDays")));
        });
        route("/v1/integral/flip_cards", r -> flipInfo(r.user()));
        route("/v1/integral/flip_cards_get", r -> {
            JsonObject u = r.user();
            if (J.today().equals(J.s(u, "flipDate"))) {
                throw new Fail("今天已经翻过牌了");
            }
            int day = yesterday().equals(J.s(u, "flipDate")) ? (int) J.l(u, "flipDays") + 1 : 1;
            int won = day >= 7 ? 10 + RANDOM.nextInt(41) : 1 + RANDOM.nextInt(10);
            u.addProperty("ytdFlipDays", yesterday().equals(J.s(u, "flipDate")) ? J.l(u, "flipDays") : 0);
            u.addProperty("flipDate", J.today());
            u.addProperty("flipDays", day);
            u.addProperty("flipIntegral", won);
            points(r, u, won, "flip", "积分翻牌");
            return J.o("signDayFlip", day, "flipIntegral", won);
        });
        route("/v1/integral/flip_cards_lost", r -> {
            JsonObject u = r.user();
            JsonObject info = flipInfo(u);
            if (!info.get("ifRemedy").getAsBoolean()) {
                throw new Fail("没有可以补签的翻牌");
            }
            int cost = 20;
            if (J.l(u, "integral") < cost) {
                throw new Fail("积分不足，无法补签");
            }
            points(r, u, -cost, "remedy", "翻牌补签");
            u.addProperty("flipDate", yesterday());
            u.addProperty("flipDays", J.l(u, "lostFlipDays") + 1);
            u.remove("lostFlipDays");
            JsonObject info2 = flipInfo(u);
            info2.addProperty("remedy", true);
            return info2;
        });
        route("/v1/sns/health_task/save", r -> J.o("integral", task(r, r.user(), r.need("integralType", "任务类型"))));
        route("/v1/personal/integral/myIntegral", r -> {
            JsonObject u = r.user();
            return J.o("integral", J.l(u, "integral"), "isCN", u.has("isCn") && u.get("isCn").getAsBoolean(), "cnIntegral",
                    J.l(u, "cnIntegral"), "cn_integral", J.l(u, "cnIntegral"), "bonusRepeat", J.d(u, "yunGouMoney"),
                    "headImgPath", J.s(u, "headImgPath"), "cn", u.has("isCn") && u.get("isCn").getAsBoolean());
        });
        route("/v1/personal/integral/swap", r -> {
            JsonObject u = r.user();
            int amount = r.i("exchangeIntegral", 0);
            int status;
            if (amount <= 0) {
                status = 12;
            } else if (!(u.has("isCn") && u.get("isCn").getAsBoolean())) {
                status = 22;
            } else if (!u.has("payPassword") || !Accounts.matches(r.s("pwd"), J.s(u, "payPassword"))) {
                status = 90;
            } else if (J.l(u, "integral") < amount) {
                status = 21;
            } else {
                points(r, u, -amount, "swap", "兑换购物积分");
                J.add(u, "cnIntegral", amount);
                status = 100;
            }
            return J.o("status", status, "integral", J.l(u, "integral"), "cn_integral", J.l(u, "cnIntegral"));
        });
        route("/v1/user/integral/detail", r -> {
            JsonObject u = r.user();
            return J.o("userIntegralDetailBO", J.page(Shop.reversed(r.db.t("pointLogs").by("uid", u.get("uid"))), r),
                    "integralBalance", J.l(u, "integral"));
        });
        route("/v1/integral/summary", r -> {
            JsonObject u = r.user();
            JsonArray today = new JsonArray();
            for (JsonObject rule : r.db.t("integralRules").all()) {
                long n = todayTimes(r, u, J.s(rule, "type"));
                today.add(J.o("name", J.s(rule, "name"), "type", J.s(rule, "code"), "integral", J.l(rule, "integral"),
                        "times", J.l(rule, "times"), "today_times", n, "UFtimes", n, "UF", n >= J.l(rule, "times") ? 1 : 0, "timesLimitType", 1));
            }
            return J.o("integral", userIntegral(r, u), "integralToday", today, "integralOther", new JsonArray());
        });
        // points shop
        route("/v1/integral/list", r -> J.o("integralList", integralGoods(r, r.l("rangBegin"), r.l("rangEnd"))));
        route("/v1/integral/listByCriteria", r -> J.o("integralList", integralGoods(r, r.b("findAll") ? null : r.l("minIntegral"),
                r.b("findAll") ? null : r.l("maxIntegral"))));
        route("/v1/integral/details", r -> J.o("integralDetails", r.db.t("integralGoods").need(r.needL("id", "商品ID"), "积分商品")));
        route("/v1/integral/good_count/get", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (long id : Shop.ids(r, "ids")) {
                JsonObject g = r.db.t("integralGoods").get(id);
                if (g != null) {
                    l.add(J.pick(g, "id", "igGoodsCount", "igGoodsName", "igGoodsIntegral"));
                }
            }
            return J.o("integralGoodsList", J.arr(l));
        });
        route("/v1/integral/exchange", r -> {
            JsonObject u = r.userOrNull();
            JsonObject g = r.db.t("integralGoods").need(r.needL("id", "商品ID"), "积分商品");
            return J.o("exchangeStatus", exchangeStatus(u, g, r.i("count", 1)));
        });
        // as MallApiClient reads it: id the points needed, count the points left after, total the postage
        route("/v1/integral/computeOrder", r -> {
            long need = 0;
            double fee = 0;
            for (JsonObject line : goodsLines(r)) {
                JsonObject g = r.db.t("integralGoods").need(J.l(line, "id"), "积分商品");
                need += J.l(g, "igGoodsIntegral") * J.l(line, "count");
                fee = Math.max(fee, J.d(g, "igTransfee"));
            }
            return J.o("computeOrderBO", J.o("id", need, "count", J.l(r.user(), "integral") - need, "total", fee));
        });
        route("/v1/integral/saveOrder", r -> {
            JsonObject u = r.user();
            JsonObject addr = r.db.t("addresses").need(r.needL("addressId", "收货地址"), "收货地址");
            List<JsonObject> lines = goodsLines(r);
            int need = 0;
            double fee = 0;
            JsonArray igo = new JsonArray();
            for (JsonObject line : lines) {
                JsonObject g = r.db.t("integralGoods").need(J.l(line, "id"), "积分商品");
                int count = (int) J.l(line, "count");
                int st = exchangeStatus(u, g, count);
                if (st != 0) {
                    throw new Fail(new String[]{"", "已过期", "等级不够", "积分不够", "库存不足", "超出限制兑换数", "未登录", "未开始，不能兑换", "商品库存为零，兑换失败"}[st]);
                }
                need += J.l(g, "igGoodsIntegral") * count;
                fee = Math.max(fee, J.d(g, "igTransfee"));
                igo.add(J.o("id", g.get("id"), "igoName", J.s(g, "igGoodsName"), "images", J.s(g, "igGoodsImg"),
                        "igoInteral", J.l(g, "igGoodsIntegral"), "count", count));
            }
            if (J.l(u, "integral") < need) {
                throw new Fail("积分不够");
            }
            for (JsonElement e : igo) {
                JsonObject g = r.db.t("integralGoods").get(J.l(e.getAsJsonObject(), "id"));
                J.add(g, "igGoodsCount", -J.l(e.getAsJsonObject(), "count"));
                J.add(g, "igExchangeCount", J.l(e.getAsJsonObject(), "count"));
            }
            points(r, u, -need, "exchange", "积分兑换");
            JsonObject o = r.db.t("integralOrders").add(J.o("uid", u.get("uid"), "igoList", igo, "igoTotalIntegral", need,
                    "igoTransFee", fee, "orderStatus", fee > 0 ? IG_UNPAID : Shop.PAID, "igoMsg", r.s("igoMsg", ""),
                    "receiverName", J.s(addr, "trueName"), "receiverArea", J.s(addr, "title"), "receiverAreaInfo", J.s(addr, "areaInfo"),
                    "receiverZip", J.s(addr, "zip"), "receiverMobile", J.s(addr, "mobile"),
                    "receiverTelephone", J.s(addr, "telephone") != null ? J.s(addr, "telephone") : J.s(addr, "mobile"),
                    "igoPayment", "integral", "payment", "积分支付"));
            o.addProperty("igoOrderSn", "IG" + (100000 + J.l(o, "id")));
            return J.o("orderBO", integralOrderBo(o, igo.get(0).getAsJsonObject()));
        });
        route("/v1/integral/orderList", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Shop.reversed(r.db.t("integralOrders").by("uid", r.uid()))) {
                JsonArray bos = new JsonArray();
                o.getAsJsonArray("igoList").forEach(e -> bos.add(integralOrderBo(o, e.getAsJsonObject())));
                out.add(J.o("id", o.get("id"), "igoOrderSn", J.s(o, "igoOrderSn"), "igoStatus", o.get("orderStatus"),
                        "igoTotalIntegral", o.get("igoTotalIntegral"), "igoTransFee", o.get("igoTransFee"),
                        "goodsCount", bos.size(), "orderBOList", bos));
            }
            return J.o("orderList", J.page(out, r));
        });
        route("/v1/integral/order/details", r -> J.o("details", integralOrder(r, r.needL("id", "订单ID"))));
        route("/v1/integral/order/cofirm", r -> {
            JsonObject o = integralOrder(r, r.needL("id", "订单ID"));
            if (J.l(o, "orderStatus") != Shop.SHIPPED) {
                throw new Fail("订单尚未发货，不能确认收货");
            }
            o.addProperty("orderStatus", Shop.RECEIVED);
            o.addProperty("finishTime", J.now());
            return null;
        });
        route("/v1/integral/cancel", r -> {
            JsonObject o = integralOrder(r, r.needL("id", "订单ID"));
            long st = J.l(o, "orderStatus");
            if (st != IG_UNPAID && st != Shop.PAID) {
                throw new Fail("订单当前状态不能取消");
            }
            o.addProperty("orderStatus", IG_CANCELED);
            for (JsonElement e : o.getAsJsonArray("igoList")) {
                JsonObject g = r.db.t("integralGoods").get(J.l(e.getAsJsonObject(), "id"));
                J.add(g, "igGoodsCount", J.l(e.getAsJsonObject(), "count"));
            }
            points(r, r.user(), (int) J.l(o, "igoTotalIntegral"), "refund", "积分订单取消退回");
            return null;
        });
        // wallet
        route("/v1/users/yunMoney/list", r -> J.o("UserYunMoneyBO", J.page(Shop.reversed(r.db.t("walletLogs").by("uid", r.uid())), r)));
        route("/v1/users/yunGouMoney/list", r -> J.o("yunGouMoney", J.d(r.user(), "yunGouMoney"),
                "UserYunGouMoneyBO", J.page(Shop.reversed(r.db.t("beanLogs").by("uid", r.uid())), r)));
        route("/v1/users/integral", r -> {
            JsonObject u = r.user();
            return J.o("availableBalance", J.d(u, "availableBalance"), "recordBalance", J.d(u, "recordBalance"),
                    "isCloudPassword", u.has("payPassword"), "mobile", J.s(u, "mobile"), "countMoney", J.money(J.d(u, "availableBalance")));
        });
        route("/v1/bonus", r -> J.o("cNBonus", J.d(r.user(), "bonus"), "cNRepeat", J.d(r.user(), "yunGouMoney")));
        for (String p : new String[]{"/v1/verify", "/v1/confirm/payment"}) {
            route(p, r -> {
                JsonObject u = r.user();
                if (!u.has("payPassword")) {
                    throw new Fail(1, "F0010", "请先设置支付密码");
                }
                boolean ok = Accounts.matches(r.s("password"), J.s(u, "payPassword"));
                return J.o("verfiySuccess", ok, "ret", ok);
            });
        }
        route("/v1/category/list", r -> J.o("integral", userIntegral(r, r.user())));
        // whether the withdrawal (pay) password is set
        route("/v1/check/sign/status", r -> J.o("ret", r.user().has("payPassword")));
        route("/v1/stock/trend", r -> J.o("details", integralOrder(r, r.needL("productId", "订单ID"))));
        route("/v1/product/by/id", r -> payForm(r, Shop.myOrder(r, orderKey(r, r.need("productId", "订单ID")))));
        route("/v1/cloud/buyer/cash/save", r -> withdraw(r, true));
        route("/v1/group/money/cash", r -> withdraw(r, false));
        route("/v1/load/user/info", r -> {
            List<JsonObject> l = r.db.t("cash").by("uid", r.uid());
            JsonObject c = l.isEmpty() ? null : l.get(l.size() - 1);
            return J.o("cloudPredepositCash", c == null ? null : J.o("id", c.get("id"), "paymentType", J.s(c, "cashPayment"),
                    "userName", J.s(c, "cashUserName"), "account", J.s(c, "cashAccount"), "bank", J.s(c, "cashBank"),
                    "subbranch", J.s(c, "cashSubbranch"), "info", J.s(c, "cashInfo"), "cashAmount", c.get("cashAmount")));
        });
        route("/v1/users/bank_info/get", r -> {
            List<JsonObject> l = r.db.t("cash").by("uid", r.uid());
            JsonObject last = l.isEmpty() ? null : l.get(l.size() - 1);
            JsonObject bank = last == null ? null : J.o("bankName", J.s(last, "cashBank"), "subBankName", J.s(last, "cashSubbranch"),
                    "bankNo", J.s(last, "cashAccount"), "userName", J.s(last, "cashUserName"));
            return J.o("operatorBankInfo", bank, "storeBankInfo", bank);
        });
        route("/v1/load/pay/params", r -> {
            JsonObject u = r.user();
            double amount = r.d("amount", 0);
            if (amount <= 0) {
                throw new Fail("充值金额必须大于0");
            }
            JsonObject rec = r.db.t("recharges").add(J.o("uid", u.get("uid"), "amount", amount, "payType", r.need("payType", "支付方式"), "paid", false));
            JsonObject out = outside(r.s("payType"), "RC" + J.l(rec, "id"));
            out.addProperty("predepositId", J.l(rec, "id"));
            return out;
        });
        route("/v1/load/coupon/record", r -> {
            JsonObject rec = r.db.t("recharges").need(r.needL("couponId", "充值记录"), "充值记录");
            if (J.l(rec, "uid") != r.uid()) {
                throw new Fail(1, "F0008", "充值记录不存在");
            }
            return J.o("isCompletePay", rec.get("paid").getAsBoolean(), "paymetType", J.s(rec, "payType"), "pdAmount", rec.get("amount"),
                    "addTime", J.s(rec, "addTime"));
        });
        // payments of shop orders
        for (String p : new String[]{"/v1/shop/trade/yg/paymet", "/v1/shop/trade/jingxuan/pay", "/v1/pay", "/v1/pay/by/category/ref"}) {
            route(p, Wallet::payOrder);
        }
        route("/v1/pay/order", r -> {
            JsonObject o = Shop.myOrder(r, orderKey(r, r.need("orderSn", "订单号")));
            boolean paid = J.l(o, "orderStatus") >= Shop.PAID;
            return J.o("isCompletePay", paid, "paymetType", paid ? J.s(o, "payType") : r.s("paymentType"), "paySignature", "");
        });
        route("/v1/jiuye/order/detail", r -> {
            JsonObject o = Shop.myOrder(r, orderKey(r, r.need("orderId", "订单ID")));
            return J.o("jiuyeOrder", J.o("orderStatus", J.l(o, "orderStatus") >= Shop.PAID ? "2" : "1", "payTime", J.s(o, "payTime"),
                    "orderNo", J.s(o, "orderId"), "indexUrl", StubServer.baseUrl() + "/goods_" + J.l(o.getAsJsonArray("items").get(0).getAsJsonObject(), "goodsId") + ".htm"));
        });
        route("/v1/jiuyeOrder/order/pay", Wallet::payOrder);
        route("/v1/jiuyeOrder/order/create", r -> {
            throw new Fail("请从商品详情下单");
        });
    }

    /** An order as the payment page reads it (PayOrderData): money (actualPrice) and 重消 (actualygPrice) to pay, the balances, its pay mode. */
    static JsonObject payForm(Req r, JsonObject o) {
        JsonObject u = r.user();
        double total = J.d(o, "totalPrice");
        long flag = J.l(o, "payTypeFlag");
        // a 购物积分 order pays its money part from the recharged wallet (pay mode 20, 自充值)
        JsonObject mode = J.o("res", flag == 2 ? 20 : 0, "actualPrice", total, "actualygPrice", J.d(o, "allygPrice"), "currentYgBalance", J.d(u, "yunGouMoney"),
                "currentBalance", J.d(u, "availableBalance"), "currentCzBalance", J.d(u, "availableBalance"), "currentJjBalance", 0,
                "currentIntegralBalance", J.l(u, flag == 2 ? "cnIntegral" : "integral"), "actualIntegralBalance", J.l(o, "allIntegral"), "pay_mode", "balance", "payTypeFlag", flag,
                "yGWallet_status", J.d(u, "yunGouMoney") > 0 ? 1 : 0, "cZWallet_status", J.d(u, "availableBalance") >= total ? 1 : 0, "jJWallet_status", 0);
        JsonObject form = J.o("id", o.get("id"), "orderId", J.s(o, "orderId"), "orderStatus", o.get("orderStatus"), "storeName", J.s(o, "storeName"),
                "storeId", J.s(o, "storeId"), "goodsAmount", o.get("goodsAmount"), "totalPrice", total, "allygPrice", o.get("allygPrice"),
                "allCashPrice", total, "actualPrice", total, "actualygPrice", J.l(o, "orderStatus") >= Shop.PAID ? o.get("allygPrice") : 0,
                "orderForm", 0, "orderTypeFlag", 0, "isygOrder", flag > 0 || ygbGoods(r, o), "payTypeFlag", flag, "infoList", Shop.orderView(r, o).get("items"),
                "orderDetailUrl", StubServer.baseUrl() + "/goods_" + J.l(o.getAsJsonArray("items").get(0).getAsJsonObject(), "goodsId") + ".htm");
        return J.o("order", form, "totalPrice", total, "ygPayMode", mode, "payTypeFlag", flag);
    }

    /** Whether the order holds cloud-purchase-coin goods (goodsType 2, the ygbCartList of the cart). */
    private static boolean ygbGoods(Req r, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject g = r.db.t("goods").get(J.l(e.getAsJsonObject(), "goodsId"));
            if (g != null && J.l(g, "goodsType") == 2) {
                return true;
            }
        }
        return false;
    }

    /** Adds points (negative: spends) and writes the points statement. */
    static void points(Req r, JsonObject u, int delta, String type, String name) {
        if (J.l(u, "integral") + delta < 0) {
            throw new Fail("积分不足");
        }
        J.add(u, "integral", delta);
        r.db.t("pointLogs").add(J.o("uid", u.get("uid"), "type", type, "typeName", name, "integral", delta,
                "balance", J.l(u, "integral"), "addtime", J.now(), "day", J.today()));
    }

    /** Moves wallet money (negative: spends) and writes the wallet statement. */
    static void money(Req r, JsonObject u, double delta, String type, String info) {
        if (J.d(u, "availableBalance") + delta < -0.001) {
            throw new Fail(1, "F0012", "余额不足");
        }
        J.add(u, "availableBalance", delta);
        r.db.t("walletLogs").add(J.o("uid", u.get("uid"), "pdOpType", type, "pdLogAmount", J.money(delta), "pdLogInfo", info,
                "balance", J.d(u, "availableBalance")));
    }

    static void beans(Req r, JsonObject u, double delta, int payType) {
        if (J.d(u, "yunGouMoney") + delta < -0.001) {
            throw new Fail(1, "F0012", "云豆不足");
        }
        J.add(u, "yunGouMoney", delta);
        r.db.t("beanLogs").add(J.o("uid", u.get("uid"), "dateTime", J.now(), "type", delta < 0 ? 2 : 1, "payType", payType,
                "usedRepeatMoney", J.money(-delta), "usedBonusPrice", 0));
    }

    /** Awards the points of the rule of this type, up to its times a day; the points given. */
    static int task(Req r, JsonObject u, String type) {
        JsonObject rule = r.db.t("integralRules").first("type", type);
        if (rule == null) {
            throw new Fail("任务类型不存在");
        }
        if (todayTimes(r, u, type) >= J.l(rule, "times")) {
            return 0;
        }
        points(r, u, (int) J.l(rule, "integral"), type, J.s(rule, "name"));
        return (int) J.l(rule, "integral");
    }

    private static long todayTimes(Req r, JsonObject u, String type) {
        return r.db.t("pointLogs").where(l -> J.l(l, "uid") == J.l(u, "uid") && type.equals(J.s(l, "type")) && J.today().equals(J.s(l, "day"))).size();
    }

    private static String yesterday() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86400000L));
    }

    private static JsonObject flipInfo(JsonObject u) {
        boolean today = J.today().equals(J.s(u, "flipDate"));
        boolean chain = today || yesterday().equals(J.s(u, "flipDate"));
        long days = chain ? J.l(u, "flipDays") : 0;
        if (!chain && J.l(u, "flipDays") > 0 && !u.has("lostFlipDays")) {
            u.addProperty("lostFlipDays", J.l(u, "flipDays"));
        }
        boolean lost = !chain && u.has("lostFlipDays");
        return J.o("ifSenior", days >= 7, "ifFlip", today, "signDayFlip", days, "ifRemedy", lost, "remedy", lost,
                "ytdSignDay", today ? J.l(u, "ytdFlipDays") : lost ? J.l(u, "lostFlipDays") : days, "flipIntegral", today ? J.l(u, "flipIntegral") : 0);
    }

    private static JsonObject userIntegral(Req r, JsonObject u) {
        long today = r.db.t("pointLogs").where(l -> J.l(l, "uid") == J.l(u, "uid") && J.today().equals(J.s(l, "day")) && J.l(l, "integral") > 0 && !"refund".equals(J.s(l, "type")))
                .stream().mapToLong(l -> J.l(l, "integral")).sum();
        return J.o("uid", u.get("uid"), "integral", J.l(u, "integral"), "freezeBlance", 0, "gold", J.l(u, "cnIntegral"),
                "integralToday", today, "integralCeiling", 200);
    }

    private static JsonArray integralGoods(Req r, Long min, Long max) {
        String rec = r.s("mobileRecommend");
        List<JsonObject> l = r.db.t("integralGoods").where(g -> (min == null || J.l(g, "igGoodsIntegral") >= min)
                && (max == null || max <= 0 || J.l(g, "igGoodsIntegral") <= max) && (rec == null || rec.equals(J.s(g, "mobileRecommend"))));
        List<JsonObject> out = new ArrayList<>();
        l.forEach(g -> out.add(J.pick(g, "id", "igGoodsIntegral", "igGoodsName", "igGoodsImg")));
        return J.page(out, r);
    }

    /** 0 = may exchange; else the codes MallApiClient shows (1 expired ... 8 sold out). */
    private static int exchangeStatus(JsonObject u, JsonObject g, int count) {
        String now = J.now();
        if (u == null) {
            return 6;
        }
        if (g.has("igEndTime") && now.compareTo(J.s(g, "igEndTime")) > 0) {
            return 1;
        }
        if (g.has("igBeginTime") && now.compareTo(J.s(g, "igBeginTime")) < 0) {
            return 7;
        }
        if (J.l(g, "igUserLevel") > J.l(u, "level")) {
            return 2;
        }
        if (J.l(g, "igGoodsCount") <= 0) {
            return 8;
        }
        if (count > J.l(g, "igGoodsCount")) {
            return 4;
        }
        if (g.has("igLimitCount") && count > J.l(g, "igLimitCount")) {
            return 5;
        }
        return J.l(u, "integral") < J.l(g, "igGoodsIntegral") * count ? 3 : 0;
    }

    /** goodsJson: [{"id":1,"count":2}] (also goodsId / igGoodsId and num / goodsCount), or {"1":2}. */
    private static List<JsonObject> goodsLines(Req r) {
        JsonElement e;
        try {
            e = JsonParser.parseString(r.need("goodsJson", "商品"));
        } catch (RuntimeException ex) {
            throw new Fail(1, "F0003", "goodsJson格式不正确");
        }
        List<JsonObject> out = new ArrayList<>();
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(en -> out.add(J.o("id", Long.parseLong(en.getKey()), "count", en.getValue().getAsLong())));
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                JsonObject o = x.getAsJsonObject();
                String id = o.has("id") ? "id" : o.has("goodsId") ? "goodsId" : "igGoodsId";
                String n = o.has("count") ? "count" : o.has("num") ? "num" : "goodsCount";
                out.add(J.o("id", J.l(o, id), "count", o.has(n) ? J.l(o, n) : 1));
            }
        }
        if (out.isEmpty()) {
            throw new Fail(1, "F0002", "请选择商品");
        }
        return out;
    }

    private static JsonObject integralOrderBo(JsonObject o, JsonObject line) {
        return J.o("id", o.get("id"), "goodsId", line.get("id"), "igoOrderSn", J.s(o, "igoOrderSn"), "igoStatus", o.get("orderStatus"),
                "igoTotalIntegral", J.l(line, "igoInteral") * J.l(line, "count"), "igoTransFee", o.get("igoTransFee"), "goodsCount", line.get("count"),
                "goodsImg", J.s(line, "images"), "goodsName", J.s(line, "igoName"));
    }

    private static JsonObject integralOrder(Req r, long id) {
        JsonObject o = r.db.t("integralOrders").need(id, "订单");
        if (J.l(o, "uid") != r.uid()) {
            throw new Fail(1, "F0008", "订单不存在");
        }
        o.addProperty("status", String.valueOf(J.l(o, "orderStatus")));
        return o;
    }

    /** Withdrawals free of the 1 % fee: this much a month, over the first two withdrawals of the month. */
    static final double FREE_CASH = 200;

    /** The user's free allowance left this month and the number of this month's withdrawals, as MyCouldTxFragment reads them. */
    static JsonObject freePoundage(Req r) {
        List<JsonObject> month = r.db.t("cash").where(c -> J.l(c, "uid") == r.uid() && J.s(c, "addTime").startsWith(J.today().substring(0, 7)));
        double used = month.stream().mapToDouble(c -> J.d(c, "cashAmount")).sum();
        return J.o("freePoundage", J.money(Math.max(0, FREE_CASH - used)), "line", month.size());
    }

    private static JsonObject withdraw(Req r, boolean full) {
        JsonObject u = r.user();
        double amount = r.d("cashAmount", 0);
        if (amount <= 0) {
            throw new Fail("提现金额必须大于0");
        }
        String payment = r.need("cashPayment", "提现方式");
        r.need("cashAccount", "提现账号");
        r.need("cashUserName", "开户名");
        Accounts.checkPayPassword(u, r.s("cashPassword"));
        money(r, u, -amount, "提现", "提现到" + payment);
        J.add(u, "freezeBalance", amount);
        JsonObject c = J.set(r.db.t("cash").add(J.o("uid", u.get("uid"), "cashAmount", amount, "paymentType", payment, "status", 0)),
                r, "cashPayment", "cashUserName", "cashBank", "cashAccount", "cashInfo", "userType", "cashSubbranch");
        return full ? J.o("isCompletePay", true, "paymetType", payment, "pdAmount", amount, "addTime", J.s(c, "addTime"),
                "cashAccount", J.s(c, "cashAccount")) : null;
    }

    private static Long orderKey(Req r, String s) {
        if (s.matches("\\d+")) {
            return Long.valueOf(s);
        }
        JsonObject o = r.db.t("orders").first("orderId", s);
        if (o == null) {
            throw new Fail(1, "F0008", "订单不存在");
        }
        return J.l(o, "id");
    }

    /** Pays a shop order: cloud beans, points and the wallet pay at once; what is left goes to an outside service and stays unpaid. */
    private static JsonObject payOrder(Req r) {
        JsonObject u = r.user();
        String key = r.need("mainOrderId", "订单ID");
        String type = r.s("paymentType", r.s("PayType", r.s("payType", "balance")));
        String pwd = r.s("paymetPassword", r.s("paymentPassword", r.s("password")));
        // service orders: by their number, or by their id with type 2 (PayApi's mc_service source)
        if (key.startsWith("GO") || r.i("type", 0) == 2) {
            return Services.pay(r, key, type, pwd);
        }
        if (r.i("type", 0) == 3) {
            return payIntegralOrder(r, key, type, pwd);
        }
        // an order, or an order form's orders (one a shop) at once
        JsonObject o = Shop.payable(r, orderKey(r, key));
        if (J.l(o, "orderStatus") != Shop.UNPAID) {
            throw new Fail("订单不是待付款状态");
        }
        // a 重消 order (payTypeFlag 1) takes its allygPrice from the 重消 balance and its totalPrice in money
        boolean cxb = J.l(o, "payTypeFlag") == 1;
        double due = J.d(o, "totalPrice") + (cxb ? J.d(o, "allygPrice") : 0);
        double beans = cxb ? J.d(o, "allygPrice") : r.b("isYunGouMoney") || r.b("useYunGouMoney") ? Math.min(J.d(o, "allygPrice"), J.d(u, "yunGouMoney")) : 0;
        int pts = Math.min(r.i("actualJfPrice", 0), (int) J.l(u, "integral"));
        boolean wallet = "balance".equals(type) || "cz".equals(type) || r.b("isUserMoneyPaymet") || r.b("useUserMoney");
        double rest = J.money(due - beans - pts / (double) POINTS_PER_YUAN);
        // a 购物积分 order (payTypeFlag 2) takes its allIntegral from the 购物积分 (cnIntegral)
        long gwjf = J.l(o, "allIntegral");
        if (rest > 0 && !wallet) {
            return outside(type, J.s(o, "orderId"));
        }
        Accounts.checkPayPassword(u, pwd != null ? pwd : r.s("bonusYunGouPwd"));
        if (rest > J.d(u, "availableBalance") + 0.001) {
            throw new Fail(1, "F0012", "余额不足");
        }
        if (gwjf > J.l(u, "cnIntegral")) {
            throw new Fail(1, "F0012", "购物积分不足");
        }
        J.add(u, "cnIntegral", -gwjf);
        if (beans > 0) {
            beans(r, u, -beans, 1);
        }
        if (pts > 0) {
            points(r, u, -pts, "order", "订单抵扣 " + J.s(o, "orderId"));
        }
        if (rest > 0) {
            money(r, u, -rest, "消费", "订单支付 " + J.s(o, "orderId"));
        }
        for (JsonObject x : Shop.members(r, o)) {
            x.addProperty("orderStatus", Shop.PAID);
            x.addProperty("payTime", J.now());
            x.addProperty("payType", "balance");
        }
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject g = r.db.t("goods").get(J.l(e.getAsJsonObject(), "goodsId"));
            if (g != null) {
                J.add(g, "goodsSalenum", J.l(e.getAsJsonObject(), "count"));
            }
        }
        return J.o("isCompletePay", true, "paymetType", "balance", "paySignature", "");
    }

    /** Pays a points order's postage (PayApi's integral_shop source, type 3) from the wallet; another way stays unpaid. */
    private static JsonObject payIntegralOrder(Req r, String key, String type, String pwd) {
        JsonObject found = r.db.t("integralOrders").first("igoOrderSn", key);
        JsonObject o = integralOrder(r, found != null ? J.l(found, "id") : orderKey(r, key));
        if (J.l(o, "orderStatus") != IG_UNPAID) {
            throw new Fail("订单不是待付款状态");
        }
        if (!"balance".equals(type) && !r.b("isUserMoneyPaymet") && !r.b("useUserMoney")) {
            return outside(type, J.s(o, "igoOrderSn"));
        }
        Accounts.checkPayPassword(r.user(), pwd != null ? pwd : r.s("bonusYunGouPwd"));
        if (J.d(o, "igoTransFee") > J.d(r.user(), "availableBalance") + 0.001) {
            throw new Fail(1, "F0012", "余额不足");
        }
        money(r, r.user(), -J.d(o, "igoTransFee"), "消费", "积分订单邮费 " + J.s(o, "igoOrderSn"));
        o.addProperty("orderStatus", Shop.PAID);
        o.addProperty("igoPayTime", J.now());
        return J.o("isCompletePay", true, "paymetType", "balance", "paySignature", "");
    }

    /** An outside payment (Alipay, WeChat Pay): the stand-in hands back a request the stand-in SDKs answer as unpaid. */
    static JsonObject outside(String type, String tradeNo) {
        // In this stub an outside payment is never completed. The signature, the prepay id and the
        // WeChat sign are fixed text built from the trade number. A real payment provider would
        // return values it had signed, so a client SDK that checks them cannot finish the payment.
        JsonObject o = J.o("isCompletePay", false, "paymetType", type, "paySignature", "stub-unpaid:" + tradeNo);
        if (type != null && type.startsWith("wx")) {
            o.add("weiXinPaymet", J.o("appid", "stub", "partnerid", "stub", "prepayid", "stub-unpaid:" + tradeNo, "noncestr", tradeNo,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package1", "Sign=WXPay", "sign", "stub-unpaid"));
        }
        return o;
    }
}
