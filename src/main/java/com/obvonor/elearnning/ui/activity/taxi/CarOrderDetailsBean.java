/*
 * Holds one order-detail response as plain mutable state: an outer wrapper with a result code, a
 * description and a nested DataBean payload, where DataBean carries the trip's times, money
 * figures, driver and passenger details, endpoints and a list of price lines. No method computes
 * anything; each getter returns its field as stored and each setter overwrites it, so callers read
 * values exactly as they were filled in. Nothing here checks rcode before data is read, so each
 * reader must decide for itself whether data is usable.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import java.util.List;

public class CarOrderDetailsBean {

    /**
     * Stays null until setData is called, so getData can return null and callers must check it
     * before reaching into the payload.
     */
    private DataBean data;
    /**
     * Status code kept as a String with no parsing or validation here; any comparison against it
     * is up to the caller.
     */
    private String rcode;
    /**
     * Free-text description paired with rcode, stored as given and possibly null.
     */
    private String desc;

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

    /**
     * Static nested, so it can be created without an outer instance; it holds no link back to the
     * wrapper and has no behavior besides accessors.
     */
    public static class DataBean {

        /**
         * Times are kept as raw Strings, not parsed into dates, so any format check or conversion
         * happens where they are read.
         */
        private String departure_time;
        private String strive_time;
        /**
         * All money values here (estimate_price, amount, total_amount and PricesBean.amount) are
         * Strings, so a caller doing arithmetic must parse them and handle null or non-numeric
         * text itself.
         */
        private String estimate_price;
        private String amount;
        /**
         * Driver fields are all Strings, including driver_order_count and driver_level, so
         * numeric-looking values are neither checked nor converted here.
         */
        private String driver_name;
        private String driver_phone;
        private String driver_avatar;
        private String driver_level;
        private String driver_card;
        private String driver_car_type;
        private String driver_car_color;
        private String driver_order_count;
        private String emergency_help_url;
        private String passenger_name;
        private String passenger_phone;
        private String total_amount;
        private String from_detail;
        private String to_detail;
        /**
         * An int that reads as 0 when never set, because Java zeroes primitive fields; a caller
         * cannot tell a missing value from an explicit 0.
         */
        private int instead_call;
        private String no;
        /**
         * state and state_name are stored independently; nothing here keeps them consistent with
         * each other.
         */
        private String state;
        private String state_name;
        /**
         * The coordinate fields are doubles that default to 0.0 when unset, so an unfilled
         * position reads the same as a real value of 0.0.
         */
        private double flat;
        private double flng;
        private double tlat;
        private double tlng;
        private String from;
        private String to;
        private String source;
        private String out_source_no;
        private String note;
        /**
         * level is an int while driver_level is a String; they are separate fields and nothing
         * links them.
         */
        private int level;
        /**
         * dlat and dlng share the 0.0 default of the other coordinate pairs.
         */
        private double dlat;
        private double dlng;
        /**
         * Null until setPrices is called and possibly empty afterwards, so iterate only after a
         * null check.
         */
        private List<PricesBean> prices;

        public String getEmergency_help_url() {
            return emergency_help_url;
        }

        public void setEmergency_help_url(String emergency_help_url) {
            this.emergency_help_url = emergency_help_url;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public double getTlng() {
            return tlng;
        }

        public void setTlng(double tlng) {
            this.tlng = tlng;
        }

        public String getEstimate_price() {
            return estimate_price;
        }

        public void setEstimate_price(String estimate_price) {
            this.estimate_price = estimate_price;
        }

        public String getStrive_time() {
            return strive_time;
        }

        public void setStrive_time(String strive_time) {
            this.strive_time = strive_time;
        }

        public String getDriver_avatar() {
            return driver_avatar;
        }

        public void setDriver_avatar(String driver_avatar) {
            this.driver_avatar = driver_avatar;
        }

        public String getDriver_car_type() {
            return driver_car_type;
        }

        public void setDriver_car_type(String driver_car_type) {
            this.driver_car_type = driver_car_type;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public double getFlng() {
            return flng;
        }

        public void setFlng(double flng) {
            this.flng = flng;
        }

        public String getOut_source_no() {
            return out_source_no;
        }

        public void setOut_source_no(String out_source_no) {
            this.out_source_no = out_source_no;
        }

        public double getDlat() {
            return dlat;
        }

        public void setDlat(double dlat) {
            this.dlat = dlat;
        }

        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public double getFlat() {
            return flat;
        }

        public void setFlat(double flat) {
            this.flat = flat;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public double getTlat() {
            return tlat;
        }

        public void setTlat(double tlat) {
            this.tlat = tlat;
        }

        public String getDeparture_time() {
            return departure_time;
        }

        public void setDeparture_time(String departure_time) {
            this.departure_time = departure_time;
        }

        public String getPassenger_phone() {
            return passenger_phone;
        }

        public void setPassenger_phone(String passenger_phone) {
            this.passenger_phone = passenger_phone;
        }

        public String getDriver_order_count() {
            return driver_order_count;
        }

        public void setDriver_order_count(String driver_order_count) {
            this.driver_order_count = driver_order_count;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getDriver_card() {
            return driver_card;
        }

        public void setDriver_card(String driver_card) {
            this.driver_card = driver_card;
        }

        public String getTo_detail() {
            return to_detail;
        }

        public void setTo_detail(String to_detail) {
            this.to_detail = to_detail;
        }

        public String getDriver_phone() {
            return driver_phone;
        }

        public void setDriver_phone(String driver_phone) {
            this.driver_phone = driver_phone;
        }

        public String getDriver_level() {
            return driver_level;
        }

        public void setDriver_level(String driver_level) {
            this.driver_level = driver_level;
        }

        public String getPassenger_name() {
            return passenger_name;
        }

        public void setPassenger_name(String passenger_name) {
            this.passenger_name = passenger_name;
        }

        public double getDlng() {
            return dlng;
        }

        public void setDlng(double dlng) {
            this.dlng = dlng;
        }

        public String getDriver_car_color() {
            return driver_car_color;
        }

        public void setDriver_car_color(String driver_car_color) {
            this.driver_car_color = driver_car_color;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public int getInstead_call() {
            return instead_call;
        }

        public void setInstead_call(int instead_call) {
            this.instead_call = instead_call;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public String getFrom_detail() {
            return from_detail;
        }

        public void setFrom_detail(String from_detail) {
            this.from_detail = from_detail;
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it are visible
         * through this DataBean.
         */
        public List<PricesBean> getPrices() {
            return prices;
        }

        /**
         * Keeps the passed reference without copying, so later changes the caller makes to that
         * list show up here; null is accepted.
         */
        public void setPrices(List<PricesBean> prices) {
            this.prices = prices;
        }

        /**
         * One named price line of the order; amount is a String like the other money fields, and
         * name labels it.
         */
        public static class PricesBean {

            private String amount;
            private String name;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
