/*
 * Response with three pending-work counters for a supplier: orders awaiting a quote, awaiting a
 * grab and awaiting shipment, each set and read independently.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

public class SupplierTipInfoResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 待报价单数
     */
    private Integer           waittingQuoteCount;

    /**
     * 待抢单数
     */
    private Integer           waittingGrabCount;

    /**
     * 待发单数
     */
    private Integer           waittingSendCount;

    /**
     * The counters are Integer, so an unset one reads as null, and unboxing it into an int throws
     * NullPointerException; check for null before using it in arithmetic.
     */
    public Integer getWaittingQuoteCount() {
        return waittingQuoteCount;
    }

    public void setWaittingQuoteCount(Integer waittingQuoteCount) {
        this.waittingQuoteCount = waittingQuoteCount;
    }

    public Integer getWaittingGrabCount() {
        return waittingGrabCount;
    }

    public void setWaittingGrabCount(Integer waittingGrabCount) {
        this.waittingGrabCount = waittingGrabCount;
    }

    public Integer getWaittingSendCount() {
        return waittingSendCount;
    }

    public void setWaittingSendCount(Integer waittingSendCount) {
        this.waittingSendCount = waittingSendCount;
    }

}
