// Stand-in for IndexBar (com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl).
package com.mcxtzhang.indexlib.IndexBar.helper;

import android.icu.text.Transliterator;

import java.util.Collections;
import java.util.List;

import app.index.entity.PinyinEntity;

/**
 * The usual data helper: each item's target text is spelled in upper-case pinyin (Chinese
 * characters by the platform's Han-Latin transliteration, other characters as they are), its
 * first letter is its index tag ("#" when that is no letter), and items sort by pinyin with the
 * "#" items last. Items that need no pinyin (already spelled) keep the pinyin and tag they have.
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    private static Transliterator toPinyin;

    private static synchronized String pinyin(String text) {
        if (toPinyin == null) {
            toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Upper");
        }
        return toPinyin.transliterate(text == null ? "" : text).replaceAll("\\s+", "");
    }

    public IndexBarDataHelperImpl convert(List<? extends PinyinEntity> datas) {
        for (PinyinEntity item : datas) {
            if (item.isNeedToPinyin()) {
                item.setBaseIndexPinyin(pinyin(item.getTarget()));
            }
        }
        return this;
    }

    public IndexBarDataHelperImpl fillInexTag(List<? extends PinyinEntity> datas) {
        for (PinyinEntity item : datas) {
            if (item.isNeedToPinyin()) {
                String pinyin = item.getBaseIndexPinyin();
                String first = pinyin == null || pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
                item.setBaseIndexTag(first.matches("[A-Z]") ? first : "#");
            }
        }
        return this;
    }

    @Override
    public IndexBarDataHelperImpl sortSourceDatas(List<? extends PinyinEntity> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        convert(datas);
        fillInexTag(datas);
        Collections.sort(datas, (a, b) -> {
            boolean aOther = "#".equals(a.getBaseIndexTag());
            boolean bOther = "#".equals(b.getBaseIndexTag());
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            int byPinyin = String.valueOf(a.getBaseIndexPinyin()).compareTo(String.valueOf(b.getBaseIndexPinyin()));
            return byPinyin != 0 ? byPinyin : String.valueOf(a.getTarget()).compareTo(String.valueOf(b.getTarget()));
        });
        return this;
    }

    @Override
    public IndexBarDataHelperImpl getSortedIndexDatas(List<? extends PinyinEntity> sourceDatas, List<String> indexDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        for (PinyinEntity item : sourceDatas) {
            String tag = item.getBaseIndexTag();
            if (tag != null && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        return this;
    }
}
