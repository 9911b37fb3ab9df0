/*
 * Compares two homes by getSortBus. The sort field, ASC or DESC, multiplies the result, so one
 * class serves both directions.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.model.HomeInfo;

import java.util.Comparator;

class sortBusWithOrder implements Comparator<HomeInfo> {

    //降順, 昇順を指定できるように定数を用意しておく
    public static final int DESC = -1;
    public static final int ASC = 1;

    private int sort;//現在の並び順を保持しておき切り替えるための変数

    public sortBusWithOrder(int sort) {
        this.sort = sort;
    }

    @Override
    public int compare(HomeInfo o1, HomeInfo o2) {
        if (!o1.isExpired() && !o2.isExpired()) {
            // Example under DESC: bus values 5 and 3 give ASC*DESC = -1, putting the 5 first. If
            // either home is expired, the key is ignored and only expiry decides.
            if(o1.getSortBus() == o2.getSortBus()) return 0;
            else if (o1.getSortBus() > o2.getSortBus()) return (ASC * sort);
            else if (o1.getSortBus() < o2.getSortBus()) return (DESC * sort);
            else return 0;
        } else {
            return SortFavorite.sortCheckEntityIsExpiredWithEntity(o1, o2);
        }
    }

}
