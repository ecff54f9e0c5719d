/*
 * Paged response for the history of quote orders, adding one list of QuoteOrderVO rows to the
 * paging fields from PageResponse; the list is stored and returned by reference.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取历史报价单api响应封装
 */
public class QuoteOrderResponse extends PageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 报价单列表
     */
    private List<QuoteOrderVO> quoteOrderList;



    public List<QuoteOrderVO> getQuoteOrderList() {
        return quoteOrderList;
    }

    public void setQuoteOrderList(List<QuoteOrderVO> quoteOrderList) {
        this.quoteOrderList = quoteOrderList;
    }

}
