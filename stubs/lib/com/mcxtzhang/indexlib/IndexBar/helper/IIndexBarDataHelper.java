// Stand-in for IndexBar (com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper).
package com.mcxtzhang.indexlib.IndexBar.helper;

import java.util.List;

import app.index.entity.PinyinEntity;

/**
 * Prepares the items of an indexed list: gives each its pinyin and index letter, sorts them, and
 * lists the letters that occur.
 */
public interface IIndexBarDataHelper {

    /** Fills in pinyin and index tag of every item and sorts the list in place. */
    IIndexBarDataHelper sortSourceDatas(List<? extends PinyinEntity> datas);

    /** Adds to indexDatas, in order and once each, the index tags of the (sorted) items. */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends PinyinEntity> sourceDatas, List<String> indexDatas);
}
