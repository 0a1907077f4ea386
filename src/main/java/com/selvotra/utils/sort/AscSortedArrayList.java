/*
 * ArrayList whose add(E) keeps elements in ascending compareTo order by scanning back from the end
 * for the insertion point. toString prints each element after a tab between a header line and a
 * closing bracket.
 */
package com.selvotra.utils.sort;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @desc 增序数组列表
 */
public class AscSortedArrayList <E extends Comparable<E>> extends ArrayList<E>{

    @Override
    public boolean add(E element) {
        if (size() == 0) {
            add(0, element);
            return true;
        }
        int index = size();
        // The scan stops at the first element not greater than the new one, so equal elements keep
        // insertion order. For example, adding 3 to [1,3,5] steps past 5, stops at 3 and gives
        // [1,3,3,5].
        while (index > 0 && element.compareTo(get(index - 1)) < 0) {
            index--;
        }
        add(index, element);
        return true;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AscSortedArrayList[").append('\n');
        Iterator<E> iterator = iterator();
        while (iterator.hasNext()) {
            stringBuilder.append('\t').append(iterator.next());
        }
        stringBuilder.append('\n').append(']');
        return stringBuilder.toString();
    }
}
