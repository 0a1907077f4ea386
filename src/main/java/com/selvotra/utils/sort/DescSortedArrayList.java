/*
 * ArrayList whose add(E) keeps elements in descending compareTo order by scanning back from the
 * end. toString prints each element after a tab between a header line and a closing bracket.
 */
package com.selvotra.utils.sort;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * @desc 降序数组列表
 */
public class DescSortedArrayList<E extends Comparable<E>> extends ArrayList<E> {

    public DescSortedArrayList() {
        super();
    }

    @Override
    public boolean add(E element) {
        if (size() == 0) {
            add(0, element);
            return true;
        }
        int index = size();
        // The scan moves left only while the new element is greater, so equal elements keep
        // insertion order. For example, adding 4 to [9,4,1] steps past 1, stops at 4 and gives
        // [9,4,4,1].
        while (index > 0 && element.compareTo(get(index - 1)) > 0) {
            index--;
        }
        add(index, element);
        return true;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DescSortedArrayList[").append('\n');
        Iterator<E> iterator = iterator();
        while (iterator.hasNext()) {
            stringBuilder.append('\t').append(iterator.next());
        }
        stringBuilder.append('\n').append(']');
        return stringBuilder.toString();
    }
}
