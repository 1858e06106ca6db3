/*
 * Holds the station-list response: a status code, a description and a list of stations, each with
 * a city id, a name and a match string. Only getters and setters, so any search or sort over the
 * stations happens in callers.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.util.List;

/**
 * 火车站列表（railway/stations）
 */
public class TrainStationsBean {
    private String rcode;
    private String desc;
    /**
     * Null until set; the list is stored as given, not copied.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int cityId;
        private String stationName;
        /**
         * Callers splitting this must escape the pipe, because String.split takes a regex and
         * "bj|beijing".split("|") splits between every character; split("\\|") gives ["bj",
         * "beijing"].
         */
        private String match; //拼音，以|分隔

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getMatch() {
            return match;
        }

        public void setMatch(String match) {
            this.match = match;
        }
    }
}
