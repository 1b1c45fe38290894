/*
 * Orders sort models by their full pinyin string and places every "#" model after all others,
 * while two "#" models compare by spell, e.g. "LI" < "ZHANG" < "###".
 */
package com.teltavia.leadscloud.lib.sortlist;

import java.util.Comparator;

public class BaseComparator<T> implements Comparator<BaseSortModel<T>> {
    @Override
    public int compare(BaseSortModel<T> o1, BaseSortModel<T> o2) {
        if (o1.getFirstLetter().equals("#")) {
            if (o2.getFirstLetter().equals("#")) {
                return o1.getWholeSpell().compareTo(o2.getWholeSpell());
            } else {
                return 1;
            }
        } else if (o2.getFirstLetter().equals("#")) {
            return -1;
        } else {
            return o1.getWholeSpell().compareTo(o2.getWholeSpell());
        }
    }
}
