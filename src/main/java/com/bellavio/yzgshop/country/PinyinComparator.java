package com.bellavio.yzgshop.country;

import java.util.Comparator;

/**
 * 按拼音对国家排序
 */
public class PinyinComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareCountry((SortedCountry) lhs, (SortedCountry) rhs);
    }

    /**
     * "@" sorts before and "#" after every other letter; the rest compare lexically, and the same
     * letter is equal.
     */
    public int compareCountry(SortedCountry lhs, SortedCountry rhs) {
        if (lhs.sortLetter.equals(rhs.sortLetter)) {
            return 0;
        } else if (lhs.sortLetter.equals("@") || rhs.sortLetter.equals("#")) {
            return -1;
        } else if (lhs.sortLetter.equals("#") || rhs.sortLetter.equals("@")) {
            return 1;
        } else {
            return lhs.sortLetter.compareTo(rhs.sortLetter);
        }
    }
}
