/*
 * Holds the three string values from a reply's head, read with the keys ERRORMESSAGE, STATE and
 * STATIED. The constructor is private, so instances come from HeadHelp() and are filled by
 * makePacket, which returns the same object.
 */
package com.taltelor.supplysales.network;

/**
 * 网络数据返回头的封装
 *
 */
public class ReturnHead {
    private String errormessage = "";
    private String state = "";
    private String statied = "";
    //返回数据
    public static final String ERRORMESSAGE = "errormessage";
    public static final String STATE = "state";
    public static final String STATIED = "statied";

    private ReturnHead() {
        super();
    }

    public String getErrormessage() {
        return errormessage;
    }

    public String getState() {
        return state;
    }

    public String getStatied() {
        return statied;
    }

    public static ReturnHead HeadHelp() {
        return new ReturnHead();
    }

    public ReturnHead makePacket(String errormessage, String state, String statied) {
        this.errormessage = errormessage;
        this.state = state;
        this.statied = statied;
        return this;
    }

}
