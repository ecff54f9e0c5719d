/*
 * Response listing a supplier's equipment as EquipVO entries on top of BaseResponse; the list is
 * stored and returned by reference, with no copying or null checks.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 获取供方设备api响应封装
 * 
 */
public class SupplierEquipResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 设备列表
     */
    private List<EquipVO>     equips;

    public List<EquipVO> getEquips() {
        return equips;
    }

    public void setEquips(List<EquipVO> equips) {
        this.equips = equips;
    }

}
