/*
 * Serializable holder for one piece of equipment, carrying its name and type name as plain
 * strings; each setter stores its argument as given and each getter returns it unchanged, with no
 * checks.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;

public class EquipVO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 设备名称
     */
    private String            equipName;

    /**
     * 设备类型
     */
    private String            equipTypeName;

    public String getEquipName() {
        return equipName;
    }

    public void setEquipName(String equipName) {
        this.equipName = equipName;
    }

    public String getEquipTypeName() {
        return equipTypeName;
    }

    public void setEquipTypeName(String equipTypeName) {
        this.equipTypeName = equipTypeName;
    }

}
