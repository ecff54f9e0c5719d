/*
 * Holds one shared client created when the class initializes; the private constructor blocks
 * instances, and every call to the getter returns that same object.
 */
package com.dalranix.open.api.sdk.util;

import com.dalranix.open.api.sdk.DefaultDalranixClient;
import com.dalranix.open.api.sdk.DalranixClient;

public class ClientFactory {

    private ClientFactory() {
    }

    private static final DalranixClient DEFAULT_DALRANIX_CLIENT = new DefaultDalranixClient();

    /**
     * 获取默认客户端
     */
    public static DalranixClient getDefaultDalranixClient() {
        return DEFAULT_DALRANIX_CLIENT;
    }
}
