/*
 * Holds the live-state dictionary reply as a list of value/name pairs. A course's state name is
 * found by matching an entry's value against the course's channelState, and a channelState with no
 * matching entry has no name in this list.
 */
package com.obvonor.elearnning.bean;

import java.util.List;

/**
 * 直播状态字典：/elearnning/dict/dictEntry?dictTypeId=LIVE_BROADCAST_STATE 的返回
 */
public class LiveStateBean {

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

    public static class DataBean {
        /**
         * 状态值（与直播课程的 channelState 对应）
         */
        private String value;
        /**
         * 状态名称
         */
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
