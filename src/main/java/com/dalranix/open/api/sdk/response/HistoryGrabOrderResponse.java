/*
 * Deprecated paged response for past grab-order purchases, adding a single list of
 * HistoryGrabOrderVO entries to the paging fields inherited from PageResponse; the getter hands
 * back the stored list itself, not a copy.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取历史抢单购买api响应封装
 * 
 */
@Deprecated
public class HistoryGrabOrderResponse extends PageResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 历史抢单列表
     */
    private List<HistoryGrabOrderVO> historyGrabOrderVOs;


	public List<HistoryGrabOrderVO> getHistoryGrabOrderVOs() {
		return historyGrabOrderVOs;
	}

	public void setHistoryGrabOrderVOs(List<HistoryGrabOrderVO> historyGrabOrderVOs) {
		this.historyGrabOrderVOs = historyGrabOrderVOs;
	}

    
}
