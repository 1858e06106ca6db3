/*
 * Represents a header block at the top of an index list: a list of city names under one sticky
 * title. It opts out of pinyin conversion and returns no target, so its index-bar label is only
 * the tag passed to the constructor.
 */
package com.obvonor.elearnning.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 索引列表的头部（定位城市、热门城市）：一组城市名，悬停标题与索引栏文字各自指定，不参与拼音排序
 */
public class IndexListHeadBean extends BaseIndexPinyinBean {

    private List<String> cityList;
    private String suspensionTag;//悬停标题，如 "定位城市"

    /**
     * @param cityList      头部显示的城市
     * @param suspensionTag 悬停标题
     * @param indexBarTag   索引栏上的文字，如 "定位"
     */
    public IndexListHeadBean(List<String> cityList, String suspensionTag, String indexBarTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        // Set once here, because no pinyin is ever produced for this item and so nothing else
        // would assign it an index tag.
        setBaseIndexTag(indexBarTag);
    }

    public List<String> getCityList() {
        return cityList;
    }

    public void setCityList(List<String> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getTarget() {
        return null;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
