/*
 * Response listing a supplier's qualification records as CertifVO entries on top of BaseResponse;
 * the list is kept and returned by reference, and it is null if never set.
 */
package com.dalranix.open.api.sdk.response;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 获取供方资质api响应封装
 * 
 */
public class SupplierCertifResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 资质
     */
    private List<CertifVO> certifs;

    public List<CertifVO> getCertifs() {
        return certifs;
    }

    public void setCertifs(List<CertifVO> certifs) {
        this.certifs = certifs;
    }

}
