/*
 * Pairs a parsed ReturnHead with the reply body, which is kept as an unparsed string; both fields
 * stay null until set.
 */
package com.taltelor.supplysales.network;

public class ReturnPacket {

    private ReturnHead returnHead;
    private String returnObjest;

    public ReturnHead getReturnHead() {
        return returnHead;
    }

    public void setReturnHead(ReturnHead returnHead) {
        this.returnHead = returnHead;
    }

    public String getReturnObjest() {
        return returnObjest;
    }

    public void setReturnObjest(String returnObjest) {
        this.returnObjest = returnObjest;
    }

}
