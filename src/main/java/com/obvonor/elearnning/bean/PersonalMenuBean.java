/*
 * Mutable pair of a menu label and an icon resource id, filled through setters. An unset icon
 * stays 0, which Android never uses as a valid resource id.
 */
package com.obvonor.elearnning.bean;

/**
 * 个人中心的菜单项：名称和图标
 */
public class PersonalMenuBean {

    private String itemName;
    /**
     * 图标的资源 id
     */
    private int itmeImg;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getItmeImg() {
        return itmeImg;
    }

    public void setItmeImg(int itmeImg) {
        this.itmeImg = itmeImg;
    }
}
