/*
 * Holds one train-ticket search response as plain data. An outer envelope with rcode and desc
 * wraps a DataBean, which carries paging counters, the queried stations and a list of TrainsBean
 * rows. Each row points to a TicketsBean holding eight seat-class beans that share one seven-field
 * shape. Every type here only stores values through getters and setters; nothing validates,
 * converts or derives a field, so callers get back exactly what was set. All nested types
 * implement Serializable, so a populated tree can be written with Java serialization as one
 * object, and unset references stay null, so readers must null-check each level before descending.
 */
package com.obvonor.elearnning.ui.activity.train;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable here is only enough because each nested type also implements it; a
 * member anywhere in the tree whose runtime class is not serializable would make writing the whole
 * object fail with NotSerializableException.
 */
public class TrainTicketsListBean implements Serializable{

    /**
     * Status code kept as text and never interpreted in this class, so any success test has to
     * compare the string outside it; null until setRcode is called.
     */
    private String rcode;
    /**
     * Message text paired with rcode; like every reference field here it stays null when never
     * set.
     */
    private String desc;
    /**
     * Payload of the response; it stays null until setData runs, so a chain such as
     * getData().getTrains() needs a null check on getData() first.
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

    /**
     * Stores the given reference with no copy, so later changes made to that DataBean object are
     * visible through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload of one search: paging counters, start and end station names and codes, date strings,
     * an opaque query key and three typed lists. Each field is independent; nothing here checks
     * that pageIndex fits the counters or that the size of trains matches pageSize.
     */
    public static class DataBean implements Serializable{

        /**
         * pageSize, totalCount, totalSize and pageIndex are stored separately and none is computed
         * from another; each reads 0 until set, so any division by pageSize done by a caller needs
         * a zero check first.
         */
        private int pageSize;
        private int totalCount;
        /**
         * Station name text, kept apart from fromStationCode; the class never checks that the name
         * and the code agree.
         */
        private String fromStation;
        /**
         * This field's name starts with a capital F while its accessors are getFromInterval and
         * setFromInterval; anything that maps values by field name has to use the capitalised
         * spelling.
         */
        private int FromInterval;
        /**
         * Name text for the end station, paired with toStationCode in the same unchecked way as
         * the start station.
         */
        private String toStation;
        private int totalSize;
        private int pageIndex;
        /**
         * Date held as text without parsing, so its format is whatever the setter received and any
         * date arithmetic happens outside this class.
         */
        private String trainDate;
        private String fromStationCode;
        /**
         * Plain text as well; comparing it with the current time needs parsing by the caller.
         */
        private String canNotBookEndTime;
        /**
         * Same capitalised-field pattern as FromInterval: field ToInterval, accessors
         * getToInterval and setToInterval.
         */
        private int ToInterval;
        /**
         * Opaque text copied in and returned unchanged; this class neither builds nor reads it.
         */
        private String queryKey;
        private String toStationCode;
        /**
         * Rows for the current page; null until set, and an empty list is kept as an empty list
         * rather than turned into null.
         */
        private List<TrainsBean> trains;
        /**
         * tos and froms hold types with the same two fields but distinct classes, so an entry of
         * one cannot be placed in the other list without copying its values.
         */
        private List<TosBean> tos;
        private List<FromsBean> froms;

        public String getQueryKey() {
            return queryKey;
        }

        public void setQueryKey(String queryKey) {
            this.queryKey = queryKey;
        }

        public String getToStationCode() {
            return toStationCode;
        }

        public void setToStationCode(String toStationCode) {
            this.toStationCode = toStationCode;
        }


        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getFromStation() {
            return fromStation;
        }

        public void setFromStation(String fromStation) {
            this.fromStation = fromStation;
        }

        public int getFromInterval() {
            return FromInterval;
        }

        public void setFromInterval(int FromInterval) {
            this.FromInterval = FromInterval;
        }

        public String getToStation() {
            return toStation;
        }

        public void setToStation(String toStation) {
            this.toStation = toStation;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public String getTrainDate() {
            return trainDate;
        }

        public void setTrainDate(String trainDate) {
            this.trainDate = trainDate;
        }

        public String getFromStationCode() {
            return fromStationCode;
        }

        public void setFromStationCode(String fromStationCode) {
            this.fromStationCode = fromStationCode;
        }

        public String getCanNotBookEndTime() {
            return canNotBookEndTime;
        }

        public void setCanNotBookEndTime(String canNotBookEndTime) {
            this.canNotBookEndTime = canNotBookEndTime;
        }

        public int getToInterval() {
            return ToInterval;
        }

        public void setToInterval(int ToInterval) {
            this.ToInterval = ToInterval;
        }


        /**
         * Returns the stored list itself, so a caller that sorts or filters it in place changes
         * this bean's contents too.
         */
        public List<TrainsBean> getTrains() {
            return trains;
        }

        /**
         * Keeps the caller's list without copying, so adding to it afterwards also changes what
         * getTrains returns; for Java serialization the list object passed here must itself be
         * serializable, as ArrayList is.
         */
        public void setTrains(List<TrainsBean> trains) {
            this.trains = trains;
        }

        /**
         * Returns the stored reference, which may be null when setTos was never called.
         */
        public List<TosBean> getTos() {
            return tos;
        }

        public void setTos(List<TosBean> tos) {
            this.tos = tos;
        }

        /**
         * Same behaviour as getTos: the stored list itself, or null.
         */
        public List<FromsBean> getFroms() {
            return froms;
        }

        public void setFroms(List<FromsBean> froms) {
            this.froms = froms;
        }

        /**
         * One train row: its number and class text, the leg it covers with station names, codes
         * and time strings, several int flags, a cheapest-option summary and a TicketsBean with
         * the per-seat-class details. All values are returned exactly as set.
         */
        public static class TrainsBean implements Serializable{

            /**
             * fromPassType and toPassType are ints with no constants defined here, so their
             * meaning rests entirely on whoever sets them; both read 0 until set.
             */
            private int fromPassType;
            private String fromStation;
            private int pullInByIdCard;
            /**
             * An int state whose default 0 is also a value a setter can store, so from this field
             * alone a caller cannot tell unset from set to zero.
             */
            private int bookState;
            /**
             * Whole number with no unit defined in this class.
             */
            private int miles;
            private String toStation;
            private String note;
            /**
             * Duration and times are strings, so sorting trains by departure needs parsing; plain
             * string order of fromTime matches time order only when every value uses the same
             * zero-padded form, for example "08:05" sorts before "13:40" but "8:05" sorts after
             * it.
             */
            private String runTimeSpan;
            private String fromTime;
            private String fromStationCode;
            private String trainClass;
            private String toStationCode;
            private int toPassType;
            private String toTime;
            private String trainNo;
            /**
             * Flag held as text rather than a boolean, so a check must compare string values.
             */
            private String saleFlag;
            private int serialNumber;
            /**
             * Per-seat-class details; null until setTickets is called, and each seat class inside
             * may be null as well, so reading any price needs two null checks.
             */
            private TicketsBean tickets;

            /**
             * Stored independently of the prices inside tickets; nothing keeps it equal to the
             * lowest of them, so code that changes a seat-class price has to update this value
             * separately.
             */
            private double minTicketPrice;//最低票价
            /**
             * An int, whereas every seat-class seats field is a String, so relating this number to
             * a seat class means parsing that class's text.
             */
            private int minSeats;//最低座位
            /**
             * Name text that goes with the two fields above; it is not linked to any TicketsBean
             * member by the code.
             */
            private String minSeatName;
            /**
             * Sale time as text, returned exactly as set.
             */
            private String saleDateTime;

            public int getMinSeats() {
                return minSeats;
            }

            public void setMinSeats(int minSeats) {
                this.minSeats = minSeats;
            }

            public String getMinSeatName() {
                return minSeatName;
            }

            public void setMinSeatName(String minSeatName) {
                this.minSeatName = minSeatName;
            }

            /**
             * Returns 0.0 when never set, which reads the same as a price that was really set to
             * zero.
             */
            public double getMinTicketPrice() {
                return minTicketPrice;
            }

            public void setMinTicketPrice(double minTicketPrice) {
                this.minTicketPrice = minTicketPrice;
            }

            public int getToPassType() {
                return toPassType;
            }

            public void setToPassType(int toPassType) {
                this.toPassType = toPassType;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public int getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(int serialNumber) {
                this.serialNumber = serialNumber;
            }

            /**
             * Returns the nested bean reference itself; changes made through it alter this train's
             * data.
             */
            public TicketsBean getTickets() {
                return tickets;
            }

            public void setTickets(TicketsBean tickets) {
                this.tickets = tickets;
            }

            public String getSaleDateTime() {
                return saleDateTime;
            }

            public void setSaleDateTime(String saleDateTime) {
                this.saleDateTime = saleDateTime;
            }

            public String getTrainClass() {
                return trainClass;
            }

            public void setTrainClass(String trainClass) {
                this.trainClass = trainClass;
            }

            public String getToStationCode() {
                return toStationCode;
            }

            public void setToStationCode(String toStationCode) {
                this.toStationCode = toStationCode;
            }

            public String getTrainNo() {
                return trainNo;
            }

            public void setTrainNo(String trainNo) {
                this.trainNo = trainNo;
            }

            public String getSaleFlag() {
                return saleFlag;
            }

            public void setSaleFlag(String saleFlag) {
                this.saleFlag = saleFlag;
            }


            public String getFromStation() {
                return fromStation;
            }

            public void setFromStation(String fromStation) {
                this.fromStation = fromStation;
            }


            public int getPullInByIdCard() {
                return pullInByIdCard;
            }

            public void setPullInByIdCard(int pullInByIdCard) {
                this.pullInByIdCard = pullInByIdCard;
            }

            public int getBookState() {
                return bookState;
            }

            public void setBookState(int bookState) {
                this.bookState = bookState;
            }

            public int getMiles() {
                return miles;
            }

            public void setMiles(int miles) {
                this.miles = miles;
            }

            public String getToStation() {
                return toStation;
            }

            public void setToStation(String toStation) {
                this.toStation = toStation;
            }

            public String getRunTimeSpan() {
                return runTimeSpan;
            }

            public void setRunTimeSpan(String runTimeSpan) {
                this.runTimeSpan = runTimeSpan;
            }

            public String getFromTime() {
                return fromTime;
            }

            public void setFromTime(String fromTime) {
                this.fromTime = fromTime;
            }

            public String getFromStationCode() {
                return fromStationCode;
            }

            public void setFromStationCode(String fromStationCode) {
                this.fromStationCode = fromStationCode;
            }


            public int getFromPassType() {
                return fromPassType;
            }

            public void setFromPassType(int fromPassType) {
                this.fromPassType = fromPassType;
            }

            public String getToTime() {
                return toTime;
            }

            public void setToTime(String toTime) {
                this.toTime = toTime;
            }

            /**
             * Holds eight seat-class beans, one field each. Every class has its own type even
             * though all eight declare the same seven fields, so code that treats them alike has
             * to handle each type separately or copy the values across.
             */
            public static class TicketsBean implements Serializable{

                private HardsleepermidBean hardsleepermid;
                private HardseatBean hardseat;
                private SoftsleeperdownBean softsleeperdown;
                private NoseatBean noseat;
                private AdvancedsoftsleeperBean advancedsoftsleeper;
                private BusinessseatBean businessseat;
                private SecondseatBean secondseat;
                private FirstseatBean firstseat;

                /**
                 * Five accessor pairs here add a trailing s the fields lack (getNoseats,
                 * setHardseats and so on), while businessseat, secondseat and firstseat use
                 * matching names; callers must use the spelling each accessor has.
                 */
                public NoseatBean getNoseats() {
                    return noseat;
                }

                /**
                 * Stores the reference without copying; passing null clears this seat class.
                 */
                public void setNoseats(NoseatBean noseat) {
                    this.noseat = noseat;
                }

                public HardsleepermidBean getHardsleepermids() {
                    return hardsleepermid;
                }

                public void setHardsleepermids(HardsleepermidBean hardsleepermid) {
                    this.hardsleepermid = hardsleepermid;
                }

                public HardseatBean getHardseats() {
                    return hardseat;
                }

                public void setHardseats(HardseatBean hardseat) {
                    this.hardseat = hardseat;
                }

                public SoftsleeperdownBean getSoftsleeperdowns() {
                    return softsleeperdown;
                }

                public void setSoftsleeperdowns(SoftsleeperdownBean softsleeperdown) {
                    this.softsleeperdown = softsleeperdown;
                }

                public AdvancedsoftsleeperBean getAdvancedsoftsleepers() {
                    return advancedsoftsleeper;
                }

                public void setAdvancedsoftsleepers(AdvancedsoftsleeperBean advancedsoftsleeper) {
                    this.advancedsoftsleeper = advancedsoftsleeper;
                }

                public BusinessseatBean getBusinessseat() {
                    return businessseat;
                }

                public void setBusinessseat(BusinessseatBean businessseat) {
                    this.businessseat = businessseat;
                }

                public SecondseatBean getSecondseat() {
                    return secondseat;
                }

                public void setSecondseat(SecondseatBean secondseat) {
                    this.secondseat = secondseat;
                }

                public FirstseatBean getFirstseat() {
                    return firstseat;
                }

                public void setFirstseat(FirstseatBean firstseat) {
                    this.firstseat = firstseat;
                }

                /**
                 * The seven-field shape shared by every seat class: four double prices, a name, an
                 * int state and a seat text. Doubles default to 0.0 and the object fields to null.
                 */
                public static class HardsleepermidBean implements Serializable{

                    private double downPrice;
                    private double midPrice;
                    /**
                     * price is one of four doubles with no rule tying it to downPrice, midPrice or
                     * upPrice; each is returned exactly as set.
                     */
                    private double price;
                    private String seatName;
                    /**
                     * Int state with no constants defined here; it reads 0 when unset.
                     */
                    private int seatState;
                    /**
                     * Seats kept as text rather than a count, so a value like "12" must be parsed
                     * before any numeric comparison, and Integer.parseInt would throw
                     * NumberFormatException on non-numeric text.
                     */
                    private String seats;
                    private double upPrice;

                    public double getDownPrice() {
                        return downPrice;
                    }

                    public void setDownPrice(double downPrice) {
                        this.downPrice = downPrice;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public int getSeatState() {
                        return seatState;
                    }

                    public void setSeatState(int seatState) {
                        this.seatState = seatState;
                    }

                    public String getSeatName() {
                        return seatName;
                    }

                    public void setSeatName(String seatName) {
                        this.seatName = seatName;
                    }

                    public double getUpPrice() {
                        return upPrice;
                    }

                    public void setUpPrice(double upPrice) {
                        this.upPrice = upPrice;
                    }

                    public String getSeats() {
                        return seats;
                    }

                    public void setSeats(String seats) {
                        this.seats = seats;
                    }

                    public double getMidPrice() {
                        return midPrice;
                    }

                    public void setMidPrice(double midPrice) {
                        this.midPrice = midPrice;
                    }
                }

                /**
                 * Same seven fields as HardsleepermidBean, declared again as a separate type, so a
                 * value of one cannot be assigned to a field of the other.
                 */
                public static class HardseatBean implements Serializable{

                    private double downPrice;
                    private double midPrice;
                    private double price;
                    private String seatName;
                    private int seatState;
                    private String seats;
                    private double upPrice;

                    public double getDownPrice() {
                        return downPrice;
                    }

                    public void setDownPrice(double downPrice) {
                        this.downPrice = downPrice;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public int getSeatState() {
                        return seatState;
                    }

                    public void setSeatState(int seatState) {
                        this.seatState = seatState;
                    }

                    public String getSeatName() {
                        return seatName;
                    }

                    public void setSeatName(String seatName) {
                        this.seatName = seatName;
                    }

                    public double getUpPrice() {
                        return upPrice;
                    }

                    public void setUpPrice(double upPrice) {
                        this.upPrice = upPrice;
                    }

                    public String getSeats() {
                        return seats;
                    }

                    public void setSeats(String seats) {
                        this.seats = seats;
                    }

                    public double getMidPrice() {
                        return midPrice;
                    }

                    public void setMidPrice(double midPrice) {
                        this.midPrice = midPrice;
                    }
                }

                /**
                 * Another copy of the shared seven-field shape; all prices read 0.0 and seats
                 * reads null until set.
                 */
                public static class SoftsleeperdownBean implements Serializable{

                    private double downPrice;
                    private double midPrice;
                    private double price;
                    private String seatName;
                    private int seatState;
                    private String seats;
                    private double upPrice;

                    public double getDownPrice() {
                        return downPrice;
                    }

                    public void setDownPrice(double downPrice) {
                        this.downPrice = downPrice;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public int getSeatState() {
                        return seatState;
                    }

                    public void setSeatState(int seatState) {
                        this.seatState = seatState;
                    }

                    public String getSeatName() {
                        return seatName;
                    }

                    public void setSeatName(String seatName) {
                        this.seatName = seatName;
                    }

                    public double getUpPrice() {
                        return upPrice;
                    }

                    public void setUpPrice(double upPrice) {
                        this.upPrice = upPrice;
                    }

                    public String getSeats() {
                        return seats;
                    }

                    public void setSeats(String seats) {
                        this.seats = seats;
                    }

                    public double getMidPrice() {
                        return midPrice;
                    }

                    public void setMidPrice(double midPrice) {
                        this.midPrice = midPrice;
                    }
                }

                /**
                 * Same fields and defaults as the other seat classes, kept as its own type.
                 */
                public static class AdvancedsoftsleeperBean implements Serializable{

                    private double downPrice;
                    private double midPrice;
                    private double price;
                    private String seatName;
                    private int seatState;
                    private String seats;
                    private double upPrice;

                    public double getDownPrice() {
                        return downPrice;
                    }

                    public void setDownPrice(double downPrice) {
                        this.downPrice = downPrice;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public int getSeatState() {
                        return seatState;
                    }

                    public void setSeatState(int seatState) {
                        this.seatState = seatState;
                    }

                    public String getSeatName() {
                        return seatName;
                    }

                    public void setSeatName(String seatName) {
                        this.seatName = seatName;
                    }

                    public double getUpPrice() {
                        return upPrice;
                    }

                    public void setUpPrice(double upPrice) {
                        this.upPrice = upPrice;
                    }

                    public String getSeats() {
                        return seats;
                    }

                    public void setSeats(String seats) {
                        this.seats = seats;
                    }

                    public double getMidPrice() {
                        return midPrice;
                    }

                    public void setMidPrice(double midPrice) {
                        this.midPrice = midPrice;
                    }
                }

                /**
                 * Declares the same seven fields as the other seat-class types.
                 */
                public static class BusinessseatBean implements Serializable{

                    private double downPrice;
                    private double midPrice;
                    private double price;
                    private String seatName;
                    private int seatState;
                    private String seats;
                    private double upPrice;

                    public double getDownPrice() {
                        return downPrice;
                    }

                    public void setDownPrice(int downPrice) {
                        this.downPrice = downPrice;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(int price) {
                        this.price = price;
                    }

                    public int getSeatState() {
                        return seatState;
                    }

                    public void setSeatState(int seatState) {
                        this.seatState = seatState;
                    }

                    public String getSeatName() {
                        return seatName;
                    }

                    public void setSeatName(String seatName) {
                        this.seatName = seatName;
                    }

                    public double getUpPrice() {
                        return upPrice;
                    }

                    public void setUpPrice(double upPrice) {
                        this.upPrice = upPrice;
                    }

                    public String getSeats() {
                        return seats;
                    }

                    public void setSeats(String seats) {
                        this.seats = seats;
                    }

                    public double getMidPrice() {
                        return midPrice;
                    }

                    public void setMidPrice(double midPrice) {
                        this.midPrice = midPrice;
                    }
                }

                /**
                 * Same shape again; seats is text here too and needs parsing before counting.
                 */
                public static class SecondseatBean implements Serializable{

                    private double downPrice;
                    private double midPrice;
                    private double price;
                    private String seatName;
                    private int seatState;
                    private String seats;
                    private double upPrice;

                    public double getDownPrice() {
                        return downPrice;
                    }

                    public void setDownPrice(double downPrice) {
                        this.downPrice = downPrice;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public int getSeatState() {
                        return seatState;
                    }

                    public void setSeatState(int seatState) {
                        this.seatState = seatState;
                    }

                    public String getSeatName() {
                        return seatName;
                    }

                    public void setSeatName(String seatName) {
                        this.seatName = seatName;
                    }

                    public double getUpPrice() {
                        return upPrice;
                    }

                    public void setUpPrice(double upPrice) {
                        this.upPrice = upPrice;
                    }

                    public String getSeats() {
                        return seats;
                    }

                    public void setSeats(String seats) {
                        this.seats = seats;
                    }

                    public double getMidPrice() {
                        return midPrice;
                    }

                    public void setMidPrice(double midPrice) {
                        this.midPrice = midPrice;
                    }
                }

                /**
                 * Same seven fields and defaults as the other seat classes.
                 */
                public static class FirstseatBean implements Serializable{

                    private double downPrice;
                    private double midPrice;
                    private double price;
                    private String seatName;
                    private int seatState;
                    private String seats;
                    private double upPrice;

                    public double getDownPrice() {
                        return downPrice;
                    }

                    public void setDownPrice(double downPrice) {
                        this.downPrice = downPrice;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public int getSeatState() {
                        return seatState;
                    }

                    public void setSeatState(int seatState) {
                        this.seatState = seatState;
                    }

                    public String getSeatName() {
                        return seatName;
                    }

                    public void setSeatName(String seatName) {
                        this.seatName = seatName;
                    }

                    public double getUpPrice() {
                        return upPrice;
                    }

                    public void setUpPrice(double upPrice) {
                        this.upPrice = upPrice;
                    }

                    public String getSeats() {
                        return seats;
                    }

                    public void setSeats(String seats) {
                        this.seats = seats;
                    }

                    public double getMidPrice() {
                        return midPrice;
                    }

                    public void setMidPrice(double midPrice) {
                        this.midPrice = midPrice;
                    }
                }

                //无座
                public static class NoseatBean implements Serializable{

                    /**
                     * Carries the same four price fields as the other seat classes, so here too
                     * each reads 0.0 until set.
                     */
                    private double downPrice;
                    private double midPrice;
                    private double price;
                    private String seatName;
                    private int seatState;
                    private String seats;
                    private double upPrice;

                    public double getDownPrice() {
                        return downPrice;
                    }

                    public void setDownPrice(double downPrice) {
                        this.downPrice = downPrice;
                    }

                    public double getPrice() {
                        return price;
                    }

                    public void setPrice(double price) {
                        this.price = price;
                    }

                    public int getSeatState() {
                        return seatState;
                    }

                    public void setSeatState(int seatState) {
                        this.seatState = seatState;
                    }

                    public String getSeatName() {
                        return seatName;
                    }

                    public void setSeatName(String seatName) {
                        this.seatName = seatName;
                    }

                    public double getUpPrice() {
                        return upPrice;
                    }

                    public void setUpPrice(double upPrice) {
                        this.upPrice = upPrice;
                    }

                    public String getSeats() {
                        return seats;
                    }

                    public void setSeats(String seats) {
                        this.seats = seats;
                    }

                    public double getMidPrice() {
                        return midPrice;
                    }

                    public void setMidPrice(double midPrice) {
                        this.midPrice = midPrice;
                    }
                }
            }
        }

        /**
         * One entry of the tos list: a station name and a location, both text stored unchanged and
         * null until set.
         */
        public static class TosBean implements Serializable{

            private String station;
            private String location;

            public String getStation() {
                return station;
            }

            public void setStation(String station) {
                this.station = station;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }

        /**
         * Same two fields as TosBean in a separate type used by the froms list; the typed lists
         * keep the two from being mixed.
         */
        public static class FromsBean implements Serializable{

            private String station;
            private String location;

            public String getStation() {
                return station;
            }

            public void setStation(String station) {
                this.station = station;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }
    }
}
