/*
 * Prepares a list of pinyin entities for an alphabetical index. transformToPinyin writes an
 * uppercase pinyin spelling of each entity's target, and assignIndexTags turns that spelling into
 * a one-letter tag or "#". sortAndIndex runs those two steps in that order and then sorts the list
 * in place. assignIndexTags depends on transformToPinyin having run first, because it reads the
 * stored pinyin. A single transliterator is created lazily and shared by every instance through a
 * synchronized static method.
 */
package app.index.processor;

import android.icu.text.Transliterator;

import app.index.entity.PinyinEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexProcessor implements IndexResult {

    /**
     * Created on first use inside pinyinOf and reused after that; its access is guarded by that
     * method's class lock.
     */
    private static Transliterator toPinyin;

    /**
     * The pinyin of one Chinese character (the platform's Han-Latin table, without tone marks),
     * or "" when it has none.
     */
    private static synchronized String pinyinOf(char c) {
        if (toPinyin == null) {
            // The compound ID first turns Han characters into Latin letters and then reduces them
            // to ASCII, which drops the tone marks.
            toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        String text = String.valueOf(c);
        String pinyin = toPinyin.transliterate(text).trim();
        // An unchanged result means the character had no mapping, so the empty string signals "no
        // pinyin".
        return pinyin.equals(text) ? "" : pinyin;
    }

    /**
     * 将list字段进行拼音转换
     *
     * @param list
     */
    public IndexResult transformToPinyin(List<? extends PinyinEntity> list) {
        if (!list.isEmpty()) {
            int size = list.size();

            for (int i = 0; i < size; i++) {
                PinyinEntity pinyinEntity = list.get(i);

                StringBuilder res = new StringBuilder();
                // Entities that opt out are skipped and keep whatever pinyin they already had; the
                // tagging step and the comparator skip them as well.
                if (pinyinEntity.isNeedToPinyin()) {
                    String str = pinyinEntity.getTarget();

                    for (int j = 0, len = str.length(); j < len; j++) {
                        char c = str.charAt(j);

                        // 有拼音的汉字或〇转为拼音，其余字符原样转大写
                        if (('\u4E00' <= c && c <= '\u9FA5' && !pinyinOf(c).isEmpty()) || '\u3007' == c) {
                            // The character 〇 is handled on its own because it lies outside the
                            // range tested above; it becomes "LING" and moves straight to the next
                            // character.
                            if ('\u3007' == c) {
                                res.append("LING");
                                continue;
                            }
                            res.append(pinyinOf(c).toUpperCase());
                        } else {
                            // Other characters, including Han characters without a mapping, are
                            // kept and uppercased, so a target ending in "a1" contributes "A1".
                            res.append(String.valueOf(c).toUpperCase());
                        }
                    }

                    // Overwrites any earlier value, so running the method again recomputes the
                    // pinyin from the current target.
                    pinyinEntity.setBaseIndexPinyin(res.toString());
                }
            }
        }

        return this;
    }


    /**
     * 设置索引tag
     *
     * @param list
     */
    public IndexResult assignIndexTags(List<? extends PinyinEntity> list) {
        if (!list.isEmpty()) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                PinyinEntity pinyinEntity = list.get(i);
                if (pinyinEntity.isNeedToPinyin()) {
                    // Requires transformToPinyin to have set this value, since a null pinyin would
                    // throw on isEmpty.
                    String pinyin = pinyinEntity.getBaseIndexPinyin();
                    // An empty pinyin gives "#"; otherwise the first character is taken, so "LIA1"
                    // gives "L" and "1ABC" gives "1".
                    String tagString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
                    if (tagString.matches("[A-Z]")) {
                        //正则匹配通过，说明是大写字母
                        pinyinEntity.setBaseIndexTag(tagString);
                    } else {
                        // Anything that is not a single letter from A to Z, such as a digit or
                        // punctuation, falls into the "#" group.
                        pinyinEntity.setBaseIndexTag("#");
                    }
                }
            }
        }

        return this;
    }

    public IndexResult sortAndIndex(List<? extends PinyinEntity> list) {
        // A null or empty list is returned untouched.
        if (null != list && !list.isEmpty()) {
            transformToPinyin(list);
            assignIndexTags(list);

            //排序
            Collections.sort(list, new Comparator<PinyinEntity>() {

                @Override
                public int compare(PinyinEntity o1, PinyinEntity o2) {

                    //不需要进行拼音转换的排在后面，彼此保持原有顺序
                    if (o1.isNeedToPinyin() != o2.isNeedToPinyin()) {
                        // Entities that need pinyin sort before those that do not; among the
                        // latter, 0 is returned, and because Collections.sort is stable they keep
                        // their input order.
                        return o1.isNeedToPinyin() ? -1 : 1;
                    }
                    if (!o1.isNeedToPinyin()) {
                        return 0;
                    }

                    // The tags are compared as object references, so only entities holding the
                    // very same tag object, such as two "#" literals, are ordered by raw target
                    // text here; equal letters held in separate string objects go on to the pinyin
                    // comparison below.
                    if (o1.getBaseIndexTag() == o2.getBaseIndexTag()) {
                        return o1.getTarget().compareTo(o2.getTarget());
                    }

                    if (o1.isNeedToPinyin() && o2.isNeedToPinyin()) {
                        // "#" sorts after every letter tag: comparing tags "#" and "B" returns 1,
                        // which places "#" last.
                        if (o1.getBaseIndexTag().equals("#")) {
                            return 1;
                        } else if (o2.getBaseIndexTag().equals("#")) {
                            return -1;
                        } else {
                            // Whole pinyin strings are compared, which also orders the letter
                            // groups, so "LI" comes before "WANG".
                            return o1.getBaseIndexPinyin().compareTo(o2.getBaseIndexPinyin());
                        }
                    } else {
                        return 0;
                    }
                }
            });
        }

        return this;
    }
}
