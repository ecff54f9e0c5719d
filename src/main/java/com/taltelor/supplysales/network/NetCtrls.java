/*
 * Calls the server and splits its JSON reply into a ReturnPacket. CheckVersion posts the
 * version-check form from PostDataHead to UrlBuilder.WSUrl through HttpHelper.netPost and reads
 * the "head" and "body" fields. makeReturnHead turns the head's errormessage, state and statied
 * values into a ReturnHead. The fields hold the last request and reply, and each call overwrites
 * them.
 */
package com.taltelor.supplysales.network;

import android.content.Context;

import com.taltelor.supplysales.config.AppInstance;
import com.taltelor.supplysales.util.JsonHelper;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 远程桥接
 *
 */
public class NetCtrls {

    /****************网络数据**************/
    String returnString = "";
    List<NameValuePair> params = null;
    PostDataHead dataHead = new PostDataHead();

    String ruturnJsonHead = "";
    String ruturnJsonBody = "";
    String errormessage;//返回的错误信息
    String state;//返回的状态
    String statied;//返回的用户状态
    ReturnPacket packet;
    /**************************************/
    public NetCtrls(Context context, AppInstance APPLICATION_INSTANCE) {
        super();

    }

    /**
     * Also stores the new packet and the three head values in this object's fields, replacing
     * those from an earlier call.
     */
    private ReturnPacket makeReturnHead(String ruturnJsonHead) {
        JsonHelper.JsonObjectParser jsonHead = new JsonHelper.JsonObjectParser(ruturnJsonHead);
        packet = new ReturnPacket();
        errormessage = jsonHead.getValue(ReturnHead.ERRORMESSAGE);
        state = jsonHead.getValue(ReturnHead.STATE);
        statied = jsonHead.getValue(ReturnHead.STATIED);
        packet.setReturnHead(ReturnHead.HeadHelp().makePacket(errormessage, state, statied));
        return packet;
    }

    /**
     * 版本信息
     */
    public ReturnPacket CheckVersion() {
        ReturnPacket packet = null;
        params = dataHead.makeNetHead(PostDataHead.VERSION);
        returnString = HttpHelper.netPost(UrlBuilder.WSUrl, params);
        // A null or empty reply, as netPost gives on failure or a status other than 200, returns
        // the local packet, which is still null.
        if (returnString != null && !"".equals(returnString)) {
            JsonHelper.JsonObjectParser json = new JsonHelper.JsonObjectParser(returnString);
            ruturnJsonHead = json.getValue("head");
            // A reply with no "head" value also returns null; the "body" value is stored as a raw
            // string and is not parsed.
            if (ruturnJsonHead == null || ruturnJsonHead.equals("")) {
                return null;
            }
            ruturnJsonBody = json.getValue("body");
            this.packet = makeReturnHead(ruturnJsonHead);
            this.packet.setReturnObjest(ruturnJsonBody);
            return this.packet;
        }
        return packet;
    }
}
