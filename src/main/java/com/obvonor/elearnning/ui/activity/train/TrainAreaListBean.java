/*
 * Holds one area's name together with a selected flag, 0 or 1, that a list screen can toggle
 * through the setter.
 */
package com.obvonor.elearnning.ui.activity.train;

public class TrainAreaListBean {
    private String areaNmae;
    private int type;//0 未选中 1 选中
    public TrainAreaListBean(){}
    /**
     * Both fields are stored exactly as passed; the type value is not checked.
     */
    public TrainAreaListBean(String areaNmae,int type){
        this.areaNmae = areaNmae;
        this.type = type;
    }

    public String getAreaNmae() {
        return areaNmae;
    }

    public void setAreaNmae(String areaNmae) {
        this.areaNmae = areaNmae;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
