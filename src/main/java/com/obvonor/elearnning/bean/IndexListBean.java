/*
 * Models one entry of an alphabetic index list. The index library sorts and groups entries by
 * pinyin, and it converts the name itself unless a non-empty pinyin has been set through
 * setPinyin.
 */
package com.obvonor.elearnning.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 索引列表中的一项（城市 / 车站），按拼音排序并归入首字母分组
 */
public class IndexListBean extends BaseIndexPinyinBean {

    private String id;
    private String name;
    private String pinyin;//手动指定的拼音（多音字城市、车站的简拼），为空时由名称转换

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 指定拼音后不再由名称转换，分组字母取拼音首字母
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
        setBaseIndexPinyin(pinyin);
        // For example, pinyin "beijing" gives the tag "B", while a null or empty pinyin, or one
        // starting with a digit such as "3a", falls into the "#" group.
        String first = pinyin == null || pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
        setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
    }

    @Override
    public String getTarget() {
        return name;
    }

    @Override
    public boolean isNeedToPinyin() {
        // Tied to setPinyin: once a non-empty pinyin is stored, the library skips its own
        // conversion of the name returned by getTarget.
        return pinyin == null || pinyin.length() == 0;
    }
}
