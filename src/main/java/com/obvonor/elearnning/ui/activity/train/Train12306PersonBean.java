/*
 * Holds the traveler list of a 12306 account as a plain data tree: an outer result with a code, a
 * description and one data object, which holds the account user name and a list of linked
 * passengers. Every level has only private fields with getters and setters, with no checks and no
 * defaults, so any value that is never set stays null and callers must test before use.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.util.List;

/**
 * 12306 账号的常用联系人（queryTraveler）
 */
public class Train12306PersonBean {
    /**
     * Result code kept as text and never interpreted here, so the caller decides which value means
     * success before reading data.
     */
    private String rcode;
    private String desc;
    private DataBean data;

    public String getRcode() {
        return rcode;
    }

    public void setRcode(String rcode) {
        this.rcode = rcode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String userName;
        /**
         * May be null when the account has no linked passengers; the getter returns the same list
         * reference that was set.
         */
        private List<MemberLinkersBean> memberLinkers;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public List<MemberLinkersBean> getMemberLinkers() {
            return memberLinkers;
        }

        public void setMemberLinkers(List<MemberLinkersBean> memberLinkers) {
            this.memberLinkers = memberLinkers;
        }

        /**
         * One linked passenger. Every value, including the type and status flags, is a String, so
         * checks must compare text, for example "Y".equals(getCanBuyNow()).
         */
        public static class MemberLinkersBean {
            private String passengerName;
            private String certType; //证件类型
            private String certNo; //证件号码，未补全时带*
            private String passengerType; //1 成人 2 儿童
            private String checkStatus; //核验状态
            private String canBuyNow; //Y 可购票

            public String getPassengerName() {
                return passengerName;
            }

            public void setPassengerName(String passengerName) {
                this.passengerName = passengerName;
            }

            public String getCertType() {
                return certType;
            }

            public void setCertType(String certType) {
                this.certType = certType;
            }

            public String getCertNo() {
                return certNo;
            }

            public void setCertNo(String certNo) {
                this.certNo = certNo;
            }

            public String getPassengerType() {
                return passengerType;
            }

            public void setPassengerType(String passengerType) {
                this.passengerType = passengerType;
            }

            public String getCheckStatus() {
                return checkStatus;
            }

            public void setCheckStatus(String checkStatus) {
                this.checkStatus = checkStatus;
            }

            public String getCanBuyNow() {
                return canBuyNow;
            }

            public void setCanBuyNow(String canBuyNow) {
                this.canBuyNow = canBuyNow;
            }
        }
    }
}
