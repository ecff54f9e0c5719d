/*
 * Serializable row of a quote's price breakdown, holding the amounts, quote type, requested
 * quantity, delivery time and product ids; accessors only store and return fields, with no parsing
 * or checks.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

/**
 * 
 * 报价明细
 * 
 */
public class QuotePriceDetailVO implements Serializable {

    private static final long     serialVersionUID = 1L;

    /**
     * 合计金额
     */
    private String                totalAmount;

    /**
     * 报价类型
     */
    private Integer               type;

    /**
     * 报价类型名称
     */
    private String                typeName;

    /**
     * 需求数量
     */
    private Integer               requestNum;

    /**
     * 货品金额
     */
    private String                sumPrice;

    /**
     * 交货时间
     */
    private String                deliveryTime;

    /**
     * 货品Id
     */
    private String                productIds;

    /**
     * Money values here and in sumPrice are kept as text, so any arithmetic or comparison needs
     * the caller to parse them first.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Integer getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(Integer requestNum) {
        this.requestNum = requestNum;
    }

    /**
     * The numeric type code and its label in typeName are separate fields, so setting one leaves
     * the other unchanged.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * A String here, unlike the Long field of the same name in QuoteDetailResponse.
     */
    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

}
