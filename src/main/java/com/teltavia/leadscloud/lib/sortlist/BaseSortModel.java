/*
 * Pairs a data bean with the two keys the helpers compute from its name: the full uppercase
 * pinyin, and its first character or "#"/"☆" as the index key.
 */
package com.teltavia.leadscloud.lib.sortlist;

public class BaseSortModel<T> {
    public T bean;

    public String wholeSpell;          //所属全拼
    public String firstLetter;         //拼音首字母

    public T getBean() {
        return bean;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getWholeSpell() {
        return wholeSpell;
    }

    public void setBean(T bean) {
        this.bean = bean;
    }

    public void setFirstLetter(String letter) {
        this.firstLetter = letter;
    }

    public void setWholeSpell(String spell) {
        this.wholeSpell = spell;
    }
}
