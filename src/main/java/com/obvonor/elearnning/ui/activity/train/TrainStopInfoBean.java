/*
 * Holds the response for one train's stop list. A status code and description wrap a data object
 * with the train number and a list of stops. Each stop keeps its station name, arrival time,
 * departure time and stay span as unparsed Strings. The class keeps the list in the order it was
 * set and never sorts, filters or deduplicates it, so any ordering by time happens in callers.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.util.List;

/**
 * 列车经停站（railway/stopStations）
 */
public class TrainStopInfoBean {
    private String rcode;
    private String desc;
    /**
     * Null until set, so a reader must check it before reaching stations.
     */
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
        private String trainNo;
        /**
         * Stored by reference and in set order; an empty list and a null list are both possible
         * and mean different things to a caller that checks only size.
         */
        private List<StationsBean> stations;

        public String getTrainNo() {
            return trainNo;
        }

        public void setTrainNo(String trainNo) {
            this.trainNo = trainNo;
        }

        public List<StationsBean> getStations() {
            return stations;
        }

        public void setStations(List<StationsBean> stations) {
            this.stations = stations;
        }

        /**
         * One stop. All four values are text, so they can go straight into views. Comparing or
         * adding times requires parsing them first.
         */
        public static class StationsBean {
            private String station;
            private String arrivalTime;
            private String departureTime;
            /**
             * Text, not a number; any total of stay times needs each value parsed and null
             * handled.
             */
            private String stayTimeSpan;

            public String getStation() {
                return station;
            }

            public void setStation(String station) {
                this.station = station;
            }

            public String getArrivalTime() {
                return arrivalTime;
            }

            public void setArrivalTime(String arrivalTime) {
                this.arrivalTime = arrivalTime;
            }

            public String getDepartureTime() {
                return departureTime;
            }

            public void setDepartureTime(String departureTime) {
                this.departureTime = departureTime;
            }

            public String getStayTimeSpan() {
                return stayTimeSpan;
            }

            public void setStayTimeSpan(String stayTimeSpan) {
                this.stayTimeSpan = stayTimeSpan;
            }
        }
    }
}
