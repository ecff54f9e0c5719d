/*
 * Paged response for the current grab orders: the paging data comes from PageResponse, and this
 * class adds only the list of GrabOrderVO rows for that page.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取当前抢单api响应封装
 * 
 */
public class GrabOrderResponse extends PageResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 单据列表
     */
    private List<GrabOrderVO>   grabOrderVOs;

    public List<GrabOrderVO> getGrabOrderVOs() {
        return grabOrderVOs;
    }

    public void setGrabOrderVOs(List<GrabOrderVO> grabOrderVOs) {
        this.grabOrderVOs = grabOrderVOs;
    }

}
