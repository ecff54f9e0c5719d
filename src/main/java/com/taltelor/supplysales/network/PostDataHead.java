/*
 * Builds the common form fields a request sends: the user id and version code from the AppInstance
 * singleton, the fixed device id "android", and a numeric request type. For example, VERSION gives
 * type=22.
 */
package com.taltelor.supplysales.network;

import com.taltelor.supplysales.config.AppInstance;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网络数据头的封装
 *
 */
public class PostDataHead {

    //版本检查的请求类型
    public static final int VERSION = 22;

    public List<NameValuePair> makeNetHead(int TYPE) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userid", AppInstance.getInstance().getUserName()));//userid
        params.add(new BasicNameValuePair("deviceid", "android"));//deviceid

        params.add(new BasicNameValuePair("version", "" + AppInstance.getInstance().getVersionCode()));//version
        params.add(new BasicNameValuePair("type", "" + TYPE));//type
        return params;
    }


}
