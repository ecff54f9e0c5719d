/*
 * Shared constants: connection settings are read through PropertiesUtil when the interface is
 * initialized, and the rest are fixed names.
 */
package com.dalranix.open.api.sdk.util;

public interface Const {
    String CHARSET = PropertiesUtil.getValue("charest");

    String SERVERURL = PropertiesUtil.getValue("serverUrl");

    /**
     * Both timeouts go through Integer.parseInt, so a missing or non-numeric value throws
     * NumberFormatException during that initialization.
     */
    Integer CONNECTTIMEOUT = Integer.parseInt(PropertiesUtil.getValue("connectTimeout"));

    Integer READTIMEOUT = Integer.parseInt(PropertiesUtil.getValue("readTimeout"));

    String APPSECRET = "YOUR_APP_SECRET";

    String PARAMJSON = "paramJson";

    String PARAMJSONMD5 = "paramJsonMd5";

    String ORDER_DETAIL = "orderDetail";

    String ORDER_SHIP = "orderShip";

    String GRABTYPE_GRAB = "grab";

    String GRABTYPE_IGNORE = "ignore";

}
