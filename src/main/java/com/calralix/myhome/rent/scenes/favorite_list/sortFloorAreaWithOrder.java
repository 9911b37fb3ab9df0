/*
 * Compares homes by getSortFloorArea in the direction the constructor's sort chooses; SortFavorite
 * passes ASC for order 2 and DESC for order 1.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.model.HomeInfo;

import java.util.Comparator;

class sortFloorAreaWithOrder implements Comparator<HomeInfo> {

    //降順, 昇順を指定できるように定数を用意しておく
    public static final int DESC = -1;
    public static final int ASC = 1;

    private int sort;//現在の並び順を保持しておき切り替えるための変数

    public sortFloorAreaWithOrder(int sort) {
        this.sort = sort;
    }

    @Override
    public int compare(HomeInfo o1, HomeInfo o2) {
        // Areas are compared only when both homes are unexpired. Otherwise
        // sortCheckEntityIsExpiredWithEntity puts the expired one last, and two expired homes
        // compare as equal.
        if (!o1.isExpired() && !o2.isExpired()) {
            if(o1.getSortFloorArea() == o2.getSortFloorArea()) return 0;
            else if (o1.getSortFloorArea() > o2.getSortFloorArea()) return (ASC * sort);
            else if (o1.getSortFloorArea() < o2.getSortFloorArea()) return (DESC * sort);
            else return 0;
        } else {
            return SortFavorite.sortCheckEntityIsExpiredWithEntity(o1, o2);
        }
    }
}
