/*
 * Models a video membership product as a three-level tree: the product, its duration groups
 * (TypeBean) and each group's price items (TypeDetailsBean). All three levels implement
 * Parcelable. At each level, writeToParcel writes the fields in exactly the order its Parcel
 * constructor reads them, so a field that is added, removed or moved must be changed in both
 * places. The product writes its groups with writeTypedList and each group writes its items the
 * same way, so unparceling rebuilds the whole tree, including the flag fields that mark the
 * current selection.
 */
package com.obvonor.elearnning.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频会员充值的产品（/person/videoCharge/queryVideoDetail 返回 data[]），
 * 选中后整体经 Intent 传给充值页面，所以要 Parcelable
 */
public class RechargeTypeBean implements Parcelable {

    /**
     * Written first and read first as an int; the field order in writeToParcel and in the Parcel
     * constructor sets the parcel layout.
     */
    private int id;
    /**
     * 产品名称
     */
    private String itemName;
    /**
     * 图标地址
     */
    private String icon;
    /**
     * 描述（充值页面的标题）
     */
    private String desc;
    /**
     * 充值账号的输入提示
     */
    private String itemTips;
    /**
     * 时长分类（月卡、季卡...），每类下有若干价格项
     */
    private List<TypeBean> type;

    public RechargeTypeBean() {
    }

    /**
     * Reads back in the order writeToParcel writes: id, itemName, icon, desc, itemTips, then the
     * group list. If type was null when written, createTypedArrayList returns null, so type stays
     * null here. TypeBean differs: it replaces a null item list with an empty one.
     */
    protected RechargeTypeBean(Parcel in) {
        id = in.readInt();
        itemName = in.readString();
        icon = in.readString();
        desc = in.readString();
        itemTips = in.readString();
        type = in.createTypedArrayList(TypeBean.CREATOR);
    }

    /**
     * Required by Parcelable; Android calls createFromParcel to rebuild the object on the
     * receiving side, for example when it is read back from an Intent extra.
     */
    public static final Creator<RechargeTypeBean> CREATOR = new Creator<RechargeTypeBean>() {
        @Override
        public RechargeTypeBean createFromParcel(Parcel in) {
            return new RechargeTypeBean(in);
        }

        @Override
        public RechargeTypeBean[] newArray(int size) {
            return new RechargeTypeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(itemName);
        dest.writeString(icon);
        dest.writeString(desc);
        dest.writeString(itemTips);
        // Each group is written through its own writeToParcel, which in turn writes its price
        // items, so the whole nested list goes into the parcel.
        dest.writeTypedList(type);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getItemTips() {
        return itemTips;
    }

    public void setItemTips(String itemTips) {
        this.itemTips = itemTips;
    }

    public List<TypeBean> getType() {
        return type;
    }

    /**
     * Stores the caller's list reference as is, with no copy, so later changes to that list show
     * up in this bean.
     */
    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    /**
     * 时长分类
     */
    public static class TypeBean implements Parcelable {
        /**
         * 分类名称
         */
        private String typeDetails;
        /**
         * 是否选中
         */
        private boolean flag;
        /**
         * 分类下的价格项
         */
        private List<TypeDetailsBean> typeDetailsBean;

        public TypeBean() {
        }

        protected TypeBean(Parcel in) {
            typeDetails = in.readString();
            // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
            // reads back as true.
            flag = in.readByte() != 0;
            typeDetailsBean = in.createTypedArrayList(TypeDetailsBean.CREATOR);
            // Ensures a non-null item list after unparceling, so items can be iterated without a
            // null check once the bean has crossed an Intent. A group built with the no-arg
            // constructor still holds null until setTypeDetailsBean is called.
            if (typeDetailsBean == null) {
                typeDetailsBean = new ArrayList<>();
            }
        }

        public static final Creator<TypeBean> CREATOR = new Creator<TypeBean>() {
            @Override
            public TypeBean createFromParcel(Parcel in) {
                return new TypeBean(in);
            }

            @Override
            public TypeBean[] newArray(int size) {
                return new TypeBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(typeDetails);
            // Must stay between typeDetails and the item list to match the read order in the
            // Parcel constructor.
            dest.writeByte((byte) (flag ? 1 : 0));
            dest.writeTypedList(typeDetailsBean);
        }

        public String getTypeDetails() {
            return typeDetails;
        }

        public void setTypeDetails(String typeDetails) {
            this.typeDetails = typeDetails;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        /**
         * Returns the stored list itself, not a copy, so any change made to it alters this group.
         */
        public List<TypeDetailsBean> getTypeDetailsBean() {
            return typeDetailsBean;
        }

        public void setTypeDetailsBean(List<TypeDetailsBean> typeDetailsBean) {
            this.typeDetailsBean = typeDetailsBean;
        }

        /**
         * 价格项
         */
        public static class TypeDetailsBean implements Parcelable {
            private String chargeId;
            private String chargeName;
            /**
             * 时长
             */
            private String chargeTime;
            /**
             * 售价
             */
            private double sellPrice;
            /**
             * 是否选中
             */
            private boolean flag;

            public TypeDetailsBean() {
            }

            /**
             * Reads chargeId, chargeName, chargeTime, sellPrice and then flag, mirroring
             * writeToParcel; any mismatch would shift every field read after it.
             */
            protected TypeDetailsBean(Parcel in) {
                chargeId = in.readString();
                chargeName = in.readString();
                chargeTime = in.readString();
                sellPrice = in.readDouble();
                flag = in.readByte() != 0;
            }

            public static final Creator<TypeDetailsBean> CREATOR = new Creator<TypeDetailsBean>() {
                @Override
                public TypeDetailsBean createFromParcel(Parcel in) {
                    return new TypeDetailsBean(in);
                }

                @Override
                public TypeDetailsBean[] newArray(int size) {
                    return new TypeDetailsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(chargeId);
                dest.writeString(chargeName);
                dest.writeString(chargeTime);
                dest.writeDouble(sellPrice);
                // Written last, so a new field must go at the same position here and in the Parcel
                // constructor, for example after the flag in both.
                dest.writeByte((byte) (flag ? 1 : 0));
            }

            public String getChargeId() {
                return chargeId;
            }

            public void setChargeId(String chargeId) {
                this.chargeId = chargeId;
            }

            public String getChargeName() {
                return chargeName;
            }

            public void setChargeName(String chargeName) {
                this.chargeName = chargeName;
            }

            public String getChargeTime() {
                return chargeTime;
            }

            public void setChargeTime(String chargeTime) {
                this.chargeTime = chargeTime;
            }

            public double getSellPrice() {
                return sellPrice;
            }

            /**
             * The price is a double, so a sum of several prices can carry floating-point error and
             * should be rounded before display.
             */
            public void setSellPrice(double sellPrice) {
                this.sellPrice = sellPrice;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
