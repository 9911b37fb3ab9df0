/*
 * Compares homes by getSortRent for the sort_column_money1 column; SortFavorite maps saved order 1
 * to ASC and 2 to DESC.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.model.HomeInfo;

import java.util.Comparator;

class sortMoneyWithOrder implements Comparator<HomeInfo> {

    //降順, 昇順を指定できるように定数を用意しておく
    public static final int DESC = -1;
    public static final int ASC = 1;

    private int sort;//現在の並び順を保持しておき切り替えるための変数

    public sortMoneyWithOrder(int sort) {
        this.sort = sort;
    }

    @Override
    public int compare(HomeInfo o1, HomeInfo o2) {
        if (!o1.isExpired() && !o2.isExpired()) {
            // Unexpired homes are ordered by rent. For example, under DESC rents 90 and 80 give
            // ASC*DESC = -1, so 90 comes first. A pair that includes an expired home is decided by
            // expiry alone.
            if(o1.getSortRent() == o2.getSortRent()) return 0;
            else if (o1.getSortRent() > o2.getSortRent()) return (ASC * sort);
            else if (o1.getSortRent() < o2.getSortRent()) return (DESC * sort);
            else return 0;
        } else {
            return SortFavorite.sortCheckEntityIsExpiredWithEntity(o1, o2);
        }
    }

}
