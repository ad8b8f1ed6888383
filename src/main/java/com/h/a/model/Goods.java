/*
 * Holds one goods record decoded from JSON by Gson: each field is filled from the key named in its
 * @SerializedName, and each getter returns that field unchanged. The class has no setters and no
 * logic, so after decoding its values change only through the lists its getters hand out. Every
 * field is a boxed or reference type, so a key missing from the JSON leaves that field null, and
 * callers must check before unboxing it or calling methods on it.
 */
package com.h.a.model;

import com.google.gson.annotations.SerializedName;
import com.remote.api.model.GoodsImage;
import com.server.api.model.GoodsPriceSpec;

import java.math.BigDecimal;
import java.util.List;

/**
 * One goods as the API sends it.
 */
public class Goods {

    /**
     * Decimal values in this class are BigDecimal, so Gson keeps the JSON digits exactly. Compare
     * them with compareTo, because equals also weighs scale: 1.0 and 1.00 are not equal by equals
     * but compareTo returns 0.
     */
    @SerializedName("bonusValue")
    private BigDecimal bonusValue;

    /**
     * Integer rather than int, so an absent buyLimit stays null instead of becoming 0, and a null
     * check must come before any numeric comparison.
     */
    @SerializedName("buyLimit")
    private Integer buyLimit;

    @SerializedName("code")
    private String code;

    @SerializedName("costPrice")
    private BigDecimal costPrice;

    @SerializedName("count")
    private Integer count;

    /**
     * depth, height, weight and width are exact BigDecimal values with no unit attached anywhere
     * in the class.
     */
    @SerializedName("depth")
    private BigDecimal depth;

    /**
     * A Boolean has three states here: true, false, and null when the key is missing.
     * Boolean.TRUE.equals(getEnabled()) reads null as false without throwing.
     */
    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("exPriceFlag")
    private Integer exPriceFlag;

    @SerializedName("goodsPrice")
    private BigDecimal goodsPrice;

    @SerializedName("hasExchangeIntegral")
    private Boolean hasExchangeIntegral;

    @SerializedName("hasMobilePrice")
    private Boolean hasMobilePrice;

    @SerializedName("height")
    private BigDecimal height;

    @SerializedName("highestPrice")
    private BigDecimal highestPrice;

    @SerializedName("iconUrl")
    private String iconUrl;

    @SerializedName("id")
    private Long id;

    /**
     * Gson builds each GoodsImage element from the JSON array. An empty array gives an empty list,
     * but a missing key leaves the field null, not an empty list.
     */
    @SerializedName("images")
    private List<GoodsImage> images;

    @SerializedName("infoDescription")
    private String infoDescription;

    @SerializedName("infoId")
    private Long infoId;

    @SerializedName("infoTitle")
    private String infoTitle;

    @SerializedName("integral")
    private Integer integral;

    @SerializedName("integralPrice")
    private BigDecimal integralPrice;

    @SerializedName("lowestPrice")
    private BigDecimal lowestPrice;

    @SerializedName("marketPrice")
    private BigDecimal marketPrice;

    /**
     * mobilePrice is a Double, while goodsPrice, price and the other amounts are BigDecimal.
     * Convert it with BigDecimal.valueOf before combining them, since double arithmetic rounds in
     * binary: 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("mobilePrice")
    private Double mobilePrice;

    @SerializedName("needIntegral")
    private BigDecimal needIntegral;

    @SerializedName("needMoney")
    private BigDecimal needMoney;

    @SerializedName("needYgb")
    private BigDecimal needYgb;

    @SerializedName("price")
    private BigDecimal price;

    @SerializedName("price2")
    private BigDecimal price2;

    /**
     * Decoded like images, with GoodsPriceSpec elements, so it is null when the key is absent.
     */
    @SerializedName("priceSpecs")
    private List<GoodsPriceSpec> priceSpecs;

    @SerializedName("proType")
    private Integer proType;

    @SerializedName("remark")
    private String remark;

    @SerializedName("sales")
    private BigDecimal sales;

    @SerializedName("selfAddPrice")
    private BigDecimal selfAddPrice;

    /**
     * shipPrice is a Double like mobilePrice, so the same conversion applies before it is mixed
     * with the BigDecimal amounts.
     */
    @SerializedName("shipPrice")
    private Double shipPrice;

    /**
     * specProperties and specifications hold GoodsSpecProperty and GoodsSpecification elements
     * from this package and are decoded the same way as the other lists.
     */
    @SerializedName("specProperties")
    private List<GoodsSpecProperty> specProperties;

    @SerializedName("specialFlag")
    private Integer specialFlag;

    @SerializedName("specifications")
    private List<GoodsSpecification> specifications;

    @SerializedName("state")
    private Integer state;

    @SerializedName("stockLevel")
    private Integer stockLevel;

    @SerializedName("tag")
    private Integer tag;

    @SerializedName("title")
    private String title;

    @SerializedName("unit")
    private String unit;

    @SerializedName("weight")
    private BigDecimal weight;

    @SerializedName("width")
    private BigDecimal width;

    public BigDecimal getBonusValue() {
        return bonusValue;
    }

    public Integer getBuyLimit() {
        return buyLimit;
    }

    public String getCode() {
        return code;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public Integer getCount() {
        return count;
    }

    public BigDecimal getDepth() {
        return depth;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getExPriceFlag() {
        return exPriceFlag;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public Boolean getHasExchangeIntegral() {
        return hasExchangeIntegral;
    }

    public Boolean getHasMobilePrice() {
        return hasMobilePrice;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public BigDecimal getHighestPrice() {
        return highestPrice;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this Goods.
     */
    public List<GoodsImage> getImages() {
        return images;
    }

    public String getInfoDescription() {
        return infoDescription;
    }

    public Long getInfoId() {
        return infoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public Integer getIntegral() {
        return integral;
    }

    public BigDecimal getIntegralPrice() {
        return integralPrice;
    }

    public BigDecimal getLowestPrice() {
        return lowestPrice;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    /**
     * Returns the boxed Double. Assigning it to a double when the key was absent throws
     * NullPointerException.
     */
    public Double getMobilePrice() {
        return mobilePrice;
    }

    public BigDecimal getNeedIntegral() {
        return needIntegral;
    }

    public BigDecimal getNeedMoney() {
        return needMoney;
    }

    public BigDecimal getNeedYgb() {
        return needYgb;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getPrice2() {
        return price2;
    }

    public List<GoodsPriceSpec> getPriceSpecs() {
        return priceSpecs;
    }

    public Integer getProType() {
        return proType;
    }

    public String getRemark() {
        return remark;
    }

    public BigDecimal getSales() {
        return sales;
    }

    public BigDecimal getSelfAddPrice() {
        return selfAddPrice;
    }

    public Double getShipPrice() {
        return shipPrice;
    }

    public List<GoodsSpecProperty> getSpecProperties() {
        return specProperties;
    }

    public Integer getSpecialFlag() {
        return specialFlag;
    }

    public List<GoodsSpecification> getSpecifications() {
        return specifications;
    }

    public Integer getState() {
        return state;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public Integer getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public BigDecimal getWidth() {
        return width;
    }
}
