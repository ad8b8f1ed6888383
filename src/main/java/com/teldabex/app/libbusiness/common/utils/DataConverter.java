/*
 * Static helpers that turn cart items, goods, products, group deals, rebates and stores into the
 * app's display entities, plus number, boolean, array, price and date formatting that tolerates
 * null. The entity converters go through the small toFloat, toInt, toBoolean and toString
 * overloads, so a missing source value becomes 0, false or an empty string instead of throwing.
 * The cart-item converter first builds a full entity from the nested goods and then lays
 * cart-specific values over it. Each list converter applies its single-item converter and skips
 * null results. No state is shared between calls.
 */
package com.teldabex.app.libbusiness.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.h.a.model.CartItem;
import com.h.a.model.Goods;
import com.remote.api.model.GoodsImage;
import com.h.a.model.GroupGoods;
import com.remote.api.model.ImageInfo;
import com.h.a.model.PGroupGoods;
import com.h.a.model.PStoreInfo;
import com.remote.api.model.ProductItem;
import com.h.a.model.Rebate;
import com.h.a.model.SearchStore;
import com.teldabex.app.libbusiness.common.data.model.CommodityEntity;
import com.teldabex.app.libbusiness.common.model.CouponEntity;
import com.teldabex.app.libbusiness.common.model.Entity;
import com.teldabex.app.libbusiness.common.model.ImageSpecEntity;
import com.teldabex.app.libbusiness.common.model.ProductEntity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * [标准数据转换]
 */
public class DataConverter {

    private static final String DEFAULT_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"; //$NON-NLS-1$

    /**
     * Used by toStringWithoutSecond, which the rebate converter calls for creation times.
     */
    private static final String TIME_FORMAT_WITHOUT_SECOND = "yyyy-MM-dd HH:mm"; //$NON-NLS-1$

    @SuppressWarnings("all")
    public static String clearBR(String str) {
        // replaceAll treats "<br>" as a regular expression, but it has no special characters, so
        // only the exact lowercase tag is removed; "<BR>" or "<br/>" stay. Null input returns
        // null.
        return str != null ? str.replaceAll("<br>", "") : null;  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    }

    public static long[] convertLongArray(Long[] longArray) {
        // Null or empty input returns null, and every element must be non-null because unboxing a
        // null Long throws NullPointerException.
        if (longArray == null || longArray.length <= 0) return null;
        long[] longs = new long[longArray.length];
        for (int i = 0; i < longArray.length; i++) {
            longs[i] = longArray[i];
        }
        return longs;
    }

    public static Long[] convertLongArray(long[] longArray) {
        // Unlike the boxed overload above, an empty array returns an empty array here; only null
        // yields null.
        if (longArray == null) return null;
        Long[] longs = new Long[longArray.length];
        for (int i = 0; i < longArray.length; i++) {
            longs[i] = longArray[i];
        }
        return longs;
    }

    /**
     * @return 两位小数
     */
    public static String formatPrice(Double d) {
        if (d == null) return "0.00"; //$NON-NLS-1$
        // new BigDecimal(double) keeps the exact binary value, and half-up rounding to two places
        // works on that value: 2.5 gives "2.50", while 1.005, stored slightly below 1.005, gives
        // "1.00".
        BigDecimal bigDecimal = new BigDecimal(d);
        double p = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return String.format("%.2f", p); //$NON-NLS-1$
    }

    /**
     * @return 两位小数
     */
    public static String formatPrice(Float f) {
        if (f == null) return "0.00"; //$NON-NLS-1$
        // The float is widened to double before wrapping, so the same exact-binary rounding
        // applies; the rounded float is then printed with two decimals.
        BigDecimal bigDecimal = new BigDecimal(f.floatValue());
        float p = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.format("%.2f", p); //$NON-NLS-1$
    }

    /**
     * 获得今天的日期
     *
     * @return yyyy年MM月dd日
     */
    @SuppressLint("SimpleDateFormat")
    public static String getToday() {
        Date date = new Date();
        String strDateFormat = "yyyy年MM月dd日"; //$NON-NLS-1$
        // A new SimpleDateFormat is made per call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat);
        return sdf.format(date);
    }

    /**
     * 获取当前是星期几
     *
     * @return 给当前日期，是星期几
     */
    public static String getWeekDay() {
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        String[] day = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"}; //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$ //$NON-NLS-5$//$NON-NLS-6$ //$NON-NLS-7$
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so index - 1 picks the array slot:
        // Wednesday is 4 and maps to day[3], "周三". Any value outside that range yields an empty
        // string.
        int index = cal.get(Calendar.DAY_OF_WEEK);
        return index >= Calendar.SUNDAY && index <= Calendar.SATURDAY ? day[index - 1] : ""; //$NON-NLS-1$
    }

    public static boolean toBoolean(Boolean b) {
        // Null counts as false.
        return b != null ? b : false;
    }

    public static CommodityEntity toCommodityEntity(CartItem cartItem) {
        CommodityEntity entity = null;
        // Returns null when the cart item or its goods is missing. Otherwise the goods conversion
        // supplies the base entity, and the lines below overlay cart-level values.
        if (cartItem == null) return null;
        Goods commodity = cartItem.getGoods();
        if (commodity == null) return null;
        entity = toCommodityEntity(commodity);
        entity.width = toFloat(commodity.getWidth());
        entity.height = toFloat(commodity.getHeight());
        entity.depth = toFloat(commodity.getDepth());
        if (commodity.getStockLevel() != null) {
            entity.stockLevel = commodity.getStockLevel();
        }
        if (commodity.getPrice2() != null) {
            entity.price2 = toFloat(commodity.getPrice2());
        }
        if (commodity.getMarketPrice() != null) {
            entity.marketPrice = toFloat(commodity.getMarketPrice());
        }
        if (commodity.getBonusValue() != null) {
            entity.bonusValue = toFloat(commodity.getBonusValue());
        }
        // After this, entityId is the cart item's id while skuId holds the goods id, so the goods
        // id is only available as skuId.
        entity.entityId = cartItem.getEntityId();
        entity.skuId = commodity.getId();
        entity.info.title = cartItem.getInfoTitle();
        entity.info.entityId = commodity.getInfoId();
        // The info block counts as empty when its id is null or 0.
        entity.info.empty = entity.info.entityId == null || entity.info.entityId == 0;
        entity.position = cartItem.getPosition();

        entity.description = clearBR(cartItem.getDescription());
        float mobilePrice = toFloat(cartItem.getMobilePrice());
        // The mobile price wins only when the goods flag hasMobilePrice is set and the cart's
        // mobile price is above 0. Otherwise the plain cart price is used and the flag is cleared.
        // Example: flag true, mobile price 0, price 25 gives price 25 and hasMobilePrice false.
        if ((entity.hasMobilePrice) && mobilePrice > 0) {
            entity.mobilePrice = mobilePrice;
            entity.price = mobilePrice;
        } else {
            entity.price = toFloat(cartItem.getPrice());
            entity.hasMobilePrice = false;
        }

        int integral = toInt(cartItem.getIntegral());
        // Points exchange follows the same rule. integral and integralPrice are taken only when
        // the goods allow exchange and the cart's integral is positive; otherwise
        // hasExchangeIntegral is turned off.
        if ((entity.hasExchangeIntegral) && integral > 0) {
            entity.integral = integral;
            entity.integralPrice = toFloat(cartItem.getIntegralPrice());
        } else {
            entity.hasExchangeIntegral = false;
        }

        return entity;
    }

    public static CommodityEntity toCommodityEntity(Goods goods) {
        CommodityEntity entity = null;
        // Null goods return null.
        if (goods == null) return null;
        entity = new CommodityEntity();
        entity.sales = (int) toFloat(goods.getSales());
        if (goods.getBonusValue() != null) {
            entity.bonusValue = toFloat(goods.getBonusValue());
        }
        if (goods.getMarketPrice() != null) {
            entity.marketPrice = toFloat(goods.getMarketPrice());
        }
        if (goods.getPrice2() != null) {
            entity.price2 = toFloat(goods.getPrice2());
        }
        // A null special flag reads as 0, so only an explicit 1 marks the goods special. Likewise
        // a null state reads as 0 and counts as normal.
        entity.special = 1 == toInt(goods.getSpecialFlag());
        entity.entityId = goods.getId();
        entity.title = goods.getTitle();
        entity.iconUrl = goods.getIconUrl();
        entity.normalState = toInt(goods.getState()) == 0;
        entity.hasExchangeIntegral = toBoolean(goods.getHasExchangeIntegral());
        entity.hasMobilePrice = toBoolean(goods.getHasMobilePrice());
        entity.unit = goods.getUnit();
        entity.code = goods.getCode();
        entity.remark = goods.getRemark();
        // the goods' remark is its picture-and-text detail, which the detail page shows
        entity.specs = entity.remark;
        entity.info.title = goods.getInfoTitle();
        entity.info.entityId = goods.getInfoId();
        entity.info.description = goods.getInfoDescription();
        entity.quantity = toInt(goods.getCount());
        entity.position = 0;
        // These unconditional assignments replace the null-guarded ones above, so a null market
        // price or price2 ends up as 0.
        entity.marketPrice = toFloat(goods.getMarketPrice());
        entity.price2 = toFloat(goods.getPrice2());
        entity.width = toFloat(goods.getWidth());
        entity.height = toFloat(goods.getHeight());
        entity.depth = toFloat(goods.getDepth());
        if (goods.getStockLevel() != null) {
            entity.stockLevel = goods.getStockLevel();
        }
        // the icon comes first, followed by the gallery images
        entity.imgUrls.add(entity.iconUrl);
        // Gallery entries with no image info or no URL are skipped, so imgUrls holds the icon
        // followed only by gallery URLs that exist.
        List<GoodsImage> images = goods.getImages();
        if (images != null) {
            for (GoodsImage image : images) {
                ImageInfo imageInfo = image.getImageInfo();
                if (imageInfo != null) {
                    String url = imageInfo.getUrl();
                    if (url != null) entity.imgUrls.add(url);
                }
            }
        }
        entity.price = toFloat(goods.getPrice());
        entity.mobilePrice = toFloat(goods.getMobilePrice());
        entity.integralPrice = toFloat(goods.getIntegralPrice());
        entity.integral = toInt(goods.getIntegral());
        entity.lowestPrice = toFloat(goods.getLowestPrice());
        entity.highestPrice = toFloat(goods.getHighestPrice());
        entity.costPrice = toFloat(goods.getCostPrice());
        entity.weight = toFloat(goods.getWeight());
        entity.enabled = toBoolean(goods.getEnabled());
        // A missing buy limit is stored as 0.
        if (goods.getBuyLimit() == null) {
            entity.buyLimit = 0;
        } else {
            entity.buyLimit = goods.getBuyLimit();
        }
        entity.discount = 0;
        entity.tag = goods.getTag();
        return entity;
    }

    public static CommodityEntity toCommodityEntity(ProductItem productItem) {
        CommodityEntity entity = null;
        // A null item, or one without an entity id, is rejected with null.
        if (productItem == null || productItem.getEntityId() == null) return null;
        entity = new CommodityEntity();
        entity.entityId = productItem.getEntityId();
        entity.title = productItem.getTitle();
        entity.iconUrl = productItem.getIconUrl();
        entity.name = productItem.getName();
        if (productItem.getBonusValue() != null) {
            entity.bonusValue = toFloat(productItem.getBonusValue());
        }
        if (productItem.getPrice2() != null) {
            entity.price2 = toFloat(productItem.getPrice2());
        }

        if (productItem.getMarketPrice() != null) {
            entity.marketPrice = toFloat(productItem.getMarketPrice());
        }

        // A price of 0, which includes a missing price, falls back to the backup price: price null
        // and backup 9.9 give 9.9.
        float mPrice = toFloat(productItem.getPrice());
        if (Float.compare(mPrice, 0) == 0) {
            mPrice = toFloat(productItem.getBackupPrice());
        }
        entity.hidden = toBoolean(productItem.getHidden());
        entity.price = mPrice;
        entity.description = clearBR(productItem.getDescription());
        entity.position = productItem.getPosition();

        entity.height = toFloat(productItem.getMarketPrice());
        entity.depth = toFloat(productItem.getPrice2());
        entity.width = toFloat(productItem.getWidth());

        // payTypeFlag keeps the entity's default when the item has none.
        if (productItem.getPayTypeFlag() != null) {
            entity.payTypeFlag = productItem.getPayTypeFlag();
        }
        return entity;
    }

    public static List<CommodityEntity> toCommodityEntityList(List<CartItem> cartItemList) {
        List<CommodityEntity> entities = new ArrayList<CommodityEntity>();
        // Always returns a list, empty for null input; cart items without goods convert to null
        // and are dropped.
        if (cartItemList == null) return entities;
        for (CartItem commodity : cartItemList) {
            CommodityEntity entity = toCommodityEntity(commodity);
            if (entity != null) entities.add(entity);
        }
        return entities;
    }

    public static CouponEntity toCouponEntity(GroupGoods pro) {
        CouponEntity entity = new CouponEntity();
        // A null deal yields a blank entity rather than null, so the list converter keeps an entry
        // for every element.
        if (pro == null) return entity;
        entity.entityId = pro.getId();
        entity.title = pro.getGgName();
        // price and costPrice both come from the cost price, while mobilePrice holds the group
        // price.
        entity.price = toFloat(pro.getCostPrice());
        entity.mobilePrice = toFloat(pro.getGroupPrice());
        entity.sealCount = toInt(pro.getSelledCount());
        // validTime reads "start 至 end" with yyyy-MM-dd on each side; a null date leaves its side
        // empty.
        entity.validTime = toString(pro.getBeginTime(), pro.getEndTime());
        entity.iconUrl = pro.getGroupAccPath();
        // iconUrl keeps the whole attachment path, while imgUrls gets one entry per ';'-separated
        // piece: "a.jpg;b.jpg" adds "a.jpg" and "b.jpg".
        if (!TextUtils.isEmpty(pro.getGroupAccPath())) {
            for (String info : pro.getGroupAccPath().split(";")) {
                entity.imgUrls.add(info);
            }
        }
        entity.nickName = pro.getNickName();
        entity.mobile = pro.getMobile();
        entity.storeName = pro.getStoreName();
        entity.description = pro.getGroupDesc();
        entity.distance = toInt(pro.getDistance());
        entity.groupNotice = pro.getGroupNotice();
        entity.groupSn = pro.getGroupSn();
        entity.costPrice = toFloat(pro.getCostPrice());
        return entity;
    }

    public static CouponEntity toCouponEntity(PGroupGoods pro) {
        CouponEntity entity = new CouponEntity();
        if (pro == null) return entity;
        entity.entityId = pro.getId();
        entity.title = pro.getGgName();
        //初始化店铺名称
        entity.storeName = pro.getStoreName();
        //成本价
        entity.price = toFloat(pro.getCostPrice());
        //现价
        entity.mobilePrice = toFloat(pro.getGroupPrice());
        //已订数
        entity.sealCount = toInt(pro.getSelledCount());
        //图片地址
        entity.iconUrl = pro.getGroupAccPath();
        // Here the attachment path is added unsplit, even when it is null or empty.
        entity.imgUrls.add(pro.getGroupAccPath());
        entity.description = pro.getGroupDesc();
        entity.distance = toInt(pro.getDistance());
        entity.costPrice = toFloat(pro.getCostPrice());
        return entity;
    }

    public static CouponEntity toCouponEntity(Rebate rebate) {
        CouponEntity entity = new CouponEntity();
        entity.nickName = rebate.getNickname();
        entity.mobile = rebate.getMobile();
        // When both nickname and mobile are empty, the user nickname becomes the display name.
        if (TextUtils.isEmpty(entity.nickName) && TextUtils.isEmpty(entity.mobile)) {
            entity.nickName = rebate.getUserNickName();

        }
        // The description is built from the getRabate value, a colon, the currency sign, a space
        // and the amount as a float: value "R" with amount 12.5 gives "R:¥ 12.5".
        entity.description = rebate.getRabate() + ":" + "¥" + " " + toFloat(rebate.getRebateAmount());

        entity.createTime = toStringWithoutSecond(rebate.getCreateTime());
        entity.title = rebate.getGgName();
        entity.groupSn = rebate.getGroupSn();
        entity.price = toFloat(rebate.getRebateAmount());

        return entity;
    }

    public static List<CouponEntity> toCouponEntityList(List<Rebate> rebates) {
        List<CouponEntity> entities = new ArrayList<>();
        // Null input gives an empty list; each rebate in the list must be non-null, since
        // toCouponEntity(Rebate) reads it directly.
        if (rebates == null) return entities;
        for (Rebate r : rebates) {
            CouponEntity entity = toCouponEntity(r);
            if (entity != null) entities.add(entity);
        }
        return entities;
    }

    public static List<CouponEntity> toCouponEntityListGG(List<GroupGoods> gs) {
        List<CouponEntity> entities = new ArrayList<>();
        if (gs == null) return entities;
        for (GroupGoods p : gs) {
            CouponEntity e = toCouponEntity(p);
            if (e != null) entities.add(e);
        }
        return entities;
    }

    public static List<CouponEntity> toCouponEntityListP(List<PGroupGoods> gs) {
        List<CouponEntity> entities = new ArrayList<>();
        if (gs == null) return entities;

        for (PGroupGoods gg : gs) {
            CouponEntity e = toCouponEntity(gg);
            if (e != null) entities.add(e);
        }
        return entities;
    }

    public static float toFloat(Double d) {
        return d != null ? d.floatValue() : 0;
    }

    public static float toFloat(Float f) {
        return f != null ? f : 0;
    }

    public static float toFloat(String str) {
        // -1 stays when the text is not a number, and null gives 0: "3.5" gives 3.5, "abc" gives
        // -1.
        float f = -1f;
        try {
            f = str != null ? Float.valueOf(str) : 0;
        } catch (NumberFormatException e) {
        }
        return f;
    }

    public static float toFloat(BigDecimal bigDecimal) {
        // Rounds half-up to two places before narrowing, so 1.235 becomes 1.24; null gives 0.
        return bigDecimal != null ? bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() : 0;
    }

    public static int toInt(Double d) {
        // intValue truncates toward zero: 2.9 gives 2 and -2.9 gives -2; null gives 0.
        return d != null ? d.intValue() : 0;
    }

    public static int toInt(Float f) {
        return f != null ? f.intValue() : 0;
    }

    public static int toInt(Integer num) {
        return num != null ? num.intValue() : 0;
    }

    public static int toInt(Long l) {
        // intValue keeps only the low 32 bits, so 4294967297L becomes 1.
        return l != null ? l.intValue() : 0;
    }

    public static List<String> toList(String str, String split) {
        // Returns null when either argument is empty. The separator is a regular expression, so
        // "." or "|" must be escaped. Arrays.asList yields a fixed-size list that rejects add and
        // remove.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(split)) return null;
        return Arrays.asList(str.split(split));
    }

    public static Long toLong(Long num) {
        return num != null ? num : 0l;
    }

    public static Long toLong(String str) {
        // Null, empty or non-numeric text gives 0: "12a" gives 0, "42" gives 42.
        try {
            if (str != null) {
                return Long.parseLong(str);
            }
        } catch (NumberFormatException e) {
        }
        return 0l;
    }

    public static ImageSpecEntity toMerchantEntity(PStoreInfo dto) {
        ImageSpecEntity entity = null;
        // A null store returns null; the numeric fields go through toInt, toFloat and toLong, so
        // missing values become 0.
        if (dto == null) return null;
        entity = new ImageSpecEntity();
        entity.entityId = dto.getId();
        entity.title = dto.getStoreName();
        entity.resolution = dto.getStoreAddress();
        entity.iconUrl = dto.getPhotoPath();
        entity.heightPx = toInt(dto.getStoreEvaluationAverage());
        entity.dpi = toInt(dto.getDistance());
        entity.widthPx = toInt(dto.getPhotoSize());
        entity.colorMode = dto.getStoreTelephone();
        entity.format = entity.colorMode;
        entity.scaleX = toFloat(dto.getStoreLat());
        entity.scaleY = toFloat(dto.getStoreLon());
        entity.description = dto.getLicenseCDesc();
        entity.checksum = dto.getStoreInfo();
        entity.fileSize = toLong(dto.getCreateUserId());
        return entity;
    }

    public static ImageSpecEntity toMerchantEntity(SearchStore store) {
        ImageSpecEntity entity = null;
        // A null store returns null.
        if (store == null) return null;
        entity = new ImageSpecEntity();
        entity.entityId = store.getEntityId();
        entity.title = store.getTitle();
        entity.dpi = toInt(store.getDpi());
        entity.iconUrl = store.getIconUrl();
        entity.resolution = store.getResolution();
        entity.heightPx = toInt(store.getHeightPx());
        entity.rotation = toFloat(store.getRotation());
        return entity;

    }

    public static List<ImageSpecEntity> toMerchantEntityList(List<SearchStore> dtoList) {
        List<ImageSpecEntity> entities = new ArrayList<>();
        // Null input gives an empty list, and null conversions are skipped.
        if (dtoList == null) return entities;
        for (SearchStore dto : dtoList) {
            ImageSpecEntity entity = toMerchantEntity(dto);
            if (entity != null) entities.add(entity);
        }
        return entities;
    }

    public static ProductEntity toOrderFormEntity(CartItem cartItem, ProductEntity entity) {
        // A null cart item returns null, but a cart item without goods returns the passed entity
        // untouched. When goods exist the entity must be non-null. Each field is written only when
        // the goods value is present, so earlier values survive nulls.
        if (cartItem == null) return null;
        Goods commodity = cartItem.getGoods();
        if (commodity == null) return entity;

        if (commodity.getPrice2() != null) {
            entity.ratio = toFloat(commodity.getPrice2());
        }
        if (commodity.getMarketPrice() != null) {
            entity.minPrice = toFloat(commodity.getMarketPrice());
        }
        if (commodity.getBonusValue() != null) {
            entity.bonusValue = toFloat(commodity.getBonusValue());
        }
        if (commodity.getExPriceFlag() != null) {
            entity.exPriceFlag = commodity.getExPriceFlag();
        }
        if (commodity.getStockLevel() != null) {
            entity.proType = commodity.getStockLevel();
        }
        return entity;
    }

    public static String toString(Collection<?> collection, String separator) {
        // Null returns null and an empty collection returns an empty string. Entity elements add
        // their entityId and other elements their string form, and the separator follows every
        // element: ids 1 and 2 with "," give "1,2,".
        if (collection == null) return null;
        StringBuilder sb = new StringBuilder();
        Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object data = iterator.next();
            if (data instanceof Entity) {
                sb.append(((Entity) data).entityId);
            } else {
                sb.append(data);
            }
            sb.append(separator);
        }
        return sb.toString();
    }

    public static String toString(Date date) {
        return toString(date, DEFAULT_TIME_FORMAT);
    }

    @SuppressLint("SimpleDateFormat")
    public static String toString(Date date, String format) {
        // A null date gives an empty string.
        if (date == null) return ""; //$NON-NLS-1$
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String toString(Date start, Date end) {
        String strDateFormat = "yyyy-MM-dd"; //$NON-NLS-1$
        return toString(start, strDateFormat) + " 至 " + toString(end, strDateFormat);
    }

    public static String toString(Object[] arr, String separator) {
        // Unlike the collection overload, an empty array returns null. The separator again trails
        // every element, so {"a","b"} with ";" gives "a;b;".
        if (arr == null || arr.length == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            sb.append(arr[i]);
            sb.append(separator);
        }
        return sb.toString();
    }

    public static String toStringWithoutSecond(Date date) {
        return toString(date, TIME_FORMAT_WITHOUT_SECOND);
    }

}
