/*
 * Compares two homes by their build-date keys for SortFavorite, with the sort field choosing
 * direction and expired homes placed after the others.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.model.HomeInfo;

import java.util.Comparator;

class sortBuildDateWithOrder implements Comparator<HomeInfo> {

    //降順, 昇順を指定できるように定数を用意しておく
    public static final int DESC = -1;
    public static final int ASC = 1;

    private int sort;//現在の並び順を保持しておき切り替えるための変数

    public sortBuildDateWithOrder(int sort) {
        this.sort = sort;
    }

    @Override
    public int compare(HomeInfo o1, HomeInfo o2) {
        if (!o1.isExpired() && !o2.isExpired()) {
            // The keys are compared with compareTo. Under ASC a greater key returns 1 and sorts
            // later; DESC flips the sign, so that 1 becomes -1.
            int value = o1.getSortBuildDate().compareTo(o2.getSortBuildDate());

            if (value == 0) return 0;
            else if (value > 0) return (ASC * sort);
            else if (value < 0) return (DESC * sort);
            else return 0;
        } else {
            return SortFavorite.sortCheckEntityIsExpiredWithEntity(o1, o2);
        }
    }

}
