/*
 * Shapes a reply listing saved addresses: rcode and desc carry the status and message, and data
 * holds one DataBean per address. Only data and each item's collected flag have setters; every
 * other value is read-only through this class once filled.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import java.util.List;

/**
 * 已保存的地址：家(addressType=1)、公司(2)和收藏(0)
 */
public class CollectAddressBean {

    private String rcode;
    private String desc;
    private List<DataBean> data;

    public String getRcode() {
        return rcode;
    }

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;//记录id
        private String addressId;//地点id
        private int addressType;//0 收藏, 1 家, 2 公司
        private String address;//详细地址
        private String addressTitle;//地点名称
        private String cityName;
        /**
         * Coordinates arrive as strings, so a caller has to parse them before using them as
         * numbers such as AddressBean's doubles.
         */
        private String lat;
        private String lng;
        /**
         * The only DataBean field with a setter, so it is the one value that can change after an
         * item is filled.
         */
        private boolean collected;

        public int getId() {
            return id;
        }

        public String getAddressId() {
            return addressId;
        }

        public int getAddressType() {
            return addressType;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressTitle() {
            return addressTitle;
        }

        public String getCityName() {
            return cityName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public boolean isCollected() {
            return collected;
        }

        public void setCollected(boolean collected) {
            this.collected = collected;
        }
    }
}
