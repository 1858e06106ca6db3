package com.obvonor.elearnning.ui.activity.train;

/**
 * 联系人的一个证件：证件类型和号码
 */
public class CertificateCardBean {
    private String idType; //sfz 身份证 hz 护照 tbz 台胞证 gatxz 港澳通行证
    private String idNo;

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
