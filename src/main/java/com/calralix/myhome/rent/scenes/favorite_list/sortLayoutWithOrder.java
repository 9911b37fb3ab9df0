/*
 * Compares homes by getSortLayout1 for the layout column, with direction given by sort and expired
 * homes pushed below unexpired ones.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.model.HomeInfo;

import java.util.Comparator;

class sortLayoutWithOrder implements Comparator<HomeInfo> {

    //降順, 昇順を指定できるように定数を用意しておく
    public static final int DESC = -1;
    public static final int ASC = 1;

    private int sort;//現在の並び順を保持しておき切り替えるための変数

    public sortLayoutWithOrder(int sort) {
        this.sort = sort;
    }

    @Override
    public int compare(HomeInfo o1, HomeInfo o2) {
        if (!o1.isExpired() && !o2.isExpired()) {
            // Equal keys return 0, so the stable sort keeps the order left by earlier passes. For
            // example, under ASC layout keys 2 and 1 return 1, putting the 1 first.
            if(o1.getSortLayout1() == o2.getSortLayout1()) return 0;
            else if (o1.getSortLayout1() > o2.getSortLayout1()) return (ASC * sort);
            else if (o1.getSortLayout1() < o2.getSortLayout1()) return (DESC * sort);
            else return 0;
        } else {
            return SortFavorite.sortCheckEntityIsExpiredWithEntity(o1, o2);
        }
    }

}
