/*
 * Stand-in for SuspensionIndexBar's BaseIndexPinyinBean (com.mcxtzhang.indexlib), which no registry serves:
 * a list item indexed by the pinyin of its text (getTarget). The data helper fills in the pinyin, unless
 * it was set beforehand (setBaseIndexPinyin) or the item needs none (isNeedToPinyin false, e.g. headers
 * that set their own tag).
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text whose pinyin orders and indexes this item. */
    public abstract String getTarget();
}
