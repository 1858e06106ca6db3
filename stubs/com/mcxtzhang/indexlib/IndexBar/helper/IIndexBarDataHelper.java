/*
 * Stand-in for SuspensionIndexBar's IIndexBarDataHelper (com.mcxtzhang.indexlib), which no registry serves.
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

public interface IIndexBarDataHelper {

    /** Fills in pinyin and index tags where missing, then sorts the list in place by pinyin, "#" last. */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas);

    /** Fills in pinyin and index tags where missing, keeping the order. */
    IIndexBarDataHelper fillIndexTags(List<? extends BaseIndexPinyinBean> datas);
}
