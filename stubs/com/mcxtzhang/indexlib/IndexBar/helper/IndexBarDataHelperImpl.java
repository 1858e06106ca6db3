/*
 * Stand-in for SuspensionIndexBar's data helper (com.mcxtzhang.indexlib), which no registry serves. Chinese
 * text becomes pinyin through the platform's ICU transliterator (Han-Latin); the index tag is the first
 * letter of the pinyin in upper case, or "#" when that is not a letter A-Z.
 */
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    private static Transliterator toPinyin;

    static String pinyin(String text) {
        if (toPinyin == null) {
            toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return toPinyin.transliterate(text == null ? "" : text).replace(" ", "").toUpperCase(Locale.ROOT);
    }

    @Override
    public IIndexBarDataHelper fillIndexTags(List<? extends BaseIndexPinyinBean> datas) {
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String pinyin = bean.getBaseIndexPinyin();
            if (pinyin == null || pinyin.isEmpty()) {
                pinyin = pinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
            }
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        fillIndexTags(datas);
        Collections.sort(datas, (a, b) -> {
            boolean aOther = "#".equals(a.getBaseIndexTag());
            boolean bOther = "#".equals(b.getBaseIndexTag());
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            return key(a).compareTo(key(b));
        });
        return this;
    }

    private static String key(BaseIndexPinyinBean bean) {
        String pinyin = bean.getBaseIndexPinyin();
        return pinyin == null ? "" : pinyin.toUpperCase(Locale.ROOT);
    }
}
