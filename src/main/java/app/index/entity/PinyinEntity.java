/*
 * Abstract list item that carries the uppercase pinyin spelling of its target text, which the
 * index processor fills in and then reads for tagging and sorting.
 */
package app.index.entity;

public abstract class PinyinEntity
        extends SuspensionEntity {

    private String baseIndexPinyin;


    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public PinyinEntity setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * 获取索引字段
     */
    public abstract String getTarget();

    /**
     * 是否需要转汉字为拼音
     *
     * @return true-转；false—不转（适用于已经是拼音的字符串）
     */
    public boolean isNeedToPinyin() {
        // Returning false makes the processor skip the entity and sort it last.
        return true;
    }
}
