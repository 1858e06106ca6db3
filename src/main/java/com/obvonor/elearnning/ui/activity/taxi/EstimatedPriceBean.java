/*
 * Holds a price-estimate reply as an envelope of rcode, desc and data. data carries four sibling
 * sections of identical shape, and each pairs a minimum-duration block with an estimate-price
 * block. Every nested type is a plain holder with one getter and setter per field, so whoever
 * builds or deserializes the object fills it, and reading code walks from data to a section to one
 * of its two blocks. Object fields stay null until set, while primitive fields default to false, 0
 * or 0.0.
 */
package com.obvonor.elearnning.ui.activity.taxi;

public class EstimatedPriceBean {

    /**
     * Status code of the reply. In the replies this package parses by hand, "0000" means success,
     * and any other code comes with a desc message to show.
     */
    private String rcode;
    private String desc;
    /**
     * Null until set, so callers must check it before walking down to a section.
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

    /**
     * The four section fields have separate types. To read the same value from each, a caller must
     * call each getter in turn, because there is no common supertype or collection to loop over.
     */
    public static class DataBean {

        /**
         * Any of the four may be null on its own when it was not set, so check each one before
         * use.
         */
        private DidiBean didi;
        private YidaoBean yidao;
        private CaocaoBean caocao;
        private ShenzhouBean shenzhou;

        public DidiBean getDidi() {
            return didi;
        }

        public void setDidi(DidiBean didi) {
            this.didi = didi;
        }

        public YidaoBean getYidao() {
            return yidao;
        }

        public void setYidao(YidaoBean yidao) {
            this.yidao = yidao;
        }

        public CaocaoBean getCaocao() {
            return caocao;
        }

        public void setCaocao(CaocaoBean caocao) {
            this.caocao = caocao;
        }

        public ShenzhouBean getShenzhou() {
            return shenzhou;
        }

        public void setShenzhou(ShenzhouBean shenzhou) {
            this.shenzhou = shenzhou;
        }

        /**
         * First section. Its two child types set the pattern that the X, XX and XXX copies below
         * repeat field for field.
         */
        public static class DidiBean {

            /**
             * The field and the int inside MinDurationBean share the name min_duration, so
             * getMin_duration().getMin_duration() reads the number itself.
             */
            private MinDurationBean min_duration;
            private EstimatePriceBean estimate_price;

            public MinDurationBean getMin_duration() {
                return min_duration;
            }

            public void setMin_duration(MinDurationBean min_duration) {
                this.min_duration = min_duration;
            }

            public EstimatePriceBean getEstimate_price() {
                return estimate_price;
            }

            public void setEstimate_price(EstimatePriceBean estimate_price) {
                this.estimate_price = estimate_price;
            }

            /**
             * An unset block reads as false, 0 and 0 rather than null, so a stored zero cannot be
             * told apart from a missing value.
             */
            public static class MinDurationBean {

                private boolean has_car;
                private int min_duration;
                private int min_distance;

                /**
                 * The boolean getter takes the is prefix, which gives the name isHas_car.
                 */
                public boolean isHas_car() {
                    return has_car;
                }

                public void setHas_car(boolean has_car) {
                    this.has_car = has_car;
                }

                /**
                 * Returned as int. If passed to MapUtils.getDuration, which takes a float, it
                 * widens without loss up to 16,777,216.
                 */
                public int getMin_duration() {
                    return min_duration;
                }

                public void setMin_duration(int min_duration) {
                    this.min_duration = min_duration;
                }

                public int getMin_distance() {
                    return min_distance;
                }

                public void setMin_distance(int min_distance) {
                    this.min_distance = min_distance;
                }
            }

            /**
             * Price block with two doubles (price and real_price), the favourable flag, a name and
             * a memo. Both prices default to 0.0 when unset and both strings to null.
             */
            public static class EstimatePriceBean {

                private boolean favourable;
                private double price;
                private String name;
                private String memo;
                /**
                 * Kept apart from price so that both numbers can be shown. Nothing in this class
                 * relates the two or checks that they differ.
                 */
                private double real_price;

                public boolean isFavourable() {
                    return favourable;
                }

                public void setFavourable(boolean favourable) {
                    this.favourable = favourable;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public double getReal_price() {
                    return real_price;
                }

                public void setReal_price(double real_price) {
                    this.real_price = real_price;
                }
            }
        }

        /**
         * Second section, with the same shape as the first. Its child types carry an X suffix but
         * hold the same fields.
         */
        public static class YidaoBean {

            private MinDurationBeanX min_duration;
            private EstimatePriceBeanX estimate_price;

            public MinDurationBeanX getMin_duration() {
                return min_duration;
            }

            public void setMin_duration(MinDurationBeanX min_duration) {
                this.min_duration = min_duration;
            }

            public EstimatePriceBeanX getEstimate_price() {
                return estimate_price;
            }

            public void setEstimate_price(EstimatePriceBeanX estimate_price) {
                this.estimate_price = estimate_price;
            }

            /**
             * This is not the same type as the first section's MinDurationBean, so values cannot
             * be assigned across sections without copying them field by field.
             */
            public static class MinDurationBeanX {

                private boolean has_car;
                private int min_duration;
                private int min_distance;

                public boolean isHas_car() {
                    return has_car;
                }

                public void setHas_car(boolean has_car) {
                    this.has_car = has_car;
                }

                public int getMin_duration() {
                    return min_duration;
                }

                public void setMin_duration(int min_duration) {
                    this.min_duration = min_duration;
                }

                public int getMin_distance() {
                    return min_distance;
                }

                public void setMin_distance(int min_distance) {
                    this.min_distance = min_distance;
                }
            }

            /**
             * A change to the fields of any one price block must be repeated in the other three
             * copies, because nothing shares their definition.
             */
            public static class EstimatePriceBeanX {

                private boolean favourable;
                private double price;
                private String name;
                private String memo;
                private double real_price;

                public boolean isFavourable() {
                    return favourable;
                }

                public void setFavourable(boolean favourable) {
                    this.favourable = favourable;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public double getReal_price() {
                    return real_price;
                }

                public void setReal_price(double real_price) {
                    this.real_price = real_price;
                }
            }
        }

        /**
         * Third section; its child types end in XX and match the first section's fields.
         */
        public static class CaocaoBean {

            private MinDurationBeanXX min_duration;
            private EstimatePriceBeanXX estimate_price;

            public MinDurationBeanXX getMin_duration() {
                return min_duration;
            }

            public void setMin_duration(MinDurationBeanXX min_duration) {
                this.min_duration = min_duration;
            }

            public EstimatePriceBeanXX getEstimate_price() {
                return estimate_price;
            }

            public void setEstimate_price(EstimatePriceBeanXX estimate_price) {
                this.estimate_price = estimate_price;
            }

            public static class MinDurationBeanXX {

                private boolean has_car;
                private int min_duration;
                private int min_distance;

                public boolean isHas_car() {
                    return has_car;
                }

                public void setHas_car(boolean has_car) {
                    this.has_car = has_car;
                }

                public int getMin_duration() {
                    return min_duration;
                }

                public void setMin_duration(int min_duration) {
                    this.min_duration = min_duration;
                }

                public int getMin_distance() {
                    return min_distance;
                }

                public void setMin_distance(int min_distance) {
                    this.min_distance = min_distance;
                }
            }

            /**
             * Same five fields as every other price block. price and real_price stay 0.0 if never
             * set, which reads the same as a zero price.
             */
            public static class EstimatePriceBeanXX {

                private boolean favourable;
                private double price;
                private String name;
                private String memo;
                private double real_price;

                public boolean isFavourable() {
                    return favourable;
                }

                public void setFavourable(boolean favourable) {
                    this.favourable = favourable;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public double getReal_price() {
                    return real_price;
                }

                public void setReal_price(double real_price) {
                    this.real_price = real_price;
                }
            }
        }

        /**
         * Fourth section, whose child types carry an XXX suffix and have the same shape.
         */
        public static class ShenzhouBean {

            private MinDurationBeanXXX min_duration;
            private EstimatePriceBeanXXX estimate_price;

            public MinDurationBeanXXX getMin_duration() {
                return min_duration;
            }

            public void setMin_duration(MinDurationBeanXXX min_duration) {
                this.min_duration = min_duration;
            }

            public EstimatePriceBeanXXX getEstimate_price() {
                return estimate_price;
            }

            public void setEstimate_price(EstimatePriceBeanXXX estimate_price) {
                this.estimate_price = estimate_price;
            }

            /**
             * has_car defaults to false, so a block that was never filled reads as having no car.
             */
            public static class MinDurationBeanXXX {

                private boolean has_car;
                private int min_duration;
                private int min_distance;

                public boolean isHas_car() {
                    return has_car;
                }

                public void setHas_car(boolean has_car) {
                    this.has_car = has_car;
                }

                public int getMin_duration() {
                    return min_duration;
                }

                public void setMin_duration(int min_duration) {
                    this.min_duration = min_duration;
                }

                public int getMin_distance() {
                    return min_distance;
                }

                public void setMin_distance(int min_distance) {
                    this.min_distance = min_distance;
                }
            }

            public static class EstimatePriceBeanXXX {

                private boolean favourable;
                private double price;
                private String name;
                private String memo;
                private double real_price;

                public boolean isFavourable() {
                    return favourable;
                }

                public void setFavourable(boolean favourable) {
                    this.favourable = favourable;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                /**
                 * Returns the stored double unchanged. No rounding happens in this class, so
                 * 12.345 stays 12.345 until the display code formats it.
                 */
                public double getReal_price() {
                    return real_price;
                }

                public void setReal_price(double real_price) {
                    this.real_price = real_price;
                }
            }
        }
    }
}
