/*
 * Compares homes by getSortRentWithFee, the key SortFavorite uses for the sort_column_money0
 * column, in the direction held by sort.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.model.HomeInfo;

import java.util.Comparator;

class sortMoneyManagementWithOrder implements Comparator<HomeInfo> {

    //降順, 昇順を指定できるように定数を用意しておく
    public static final int DESC = -1;
    public static final int ASC = 1;

    private int sort;//現在の並び順を保持しておき切り替えるための変数

    /**
     * SortFavorite passes only ASC or DESC. The result is then ASC*sort or DESC*sort, so ASC keeps
     * the natural sign and DESC inverts it.
     */
    public sortMoneyManagementWithOrder(int sort) {
        this.sort = sort;
    }

    @Override
    public int compare(HomeInfo o1, HomeInfo o2) {
        if (!o1.isExpired() && !o2.isExpired()) {
            // Example under ASC: o1 = 80 and o2 = 90 take the less-than branch and return DESC*ASC
            // = -1, so 80 comes first.
            if(o1.getSortRentWithFee() == o2.getSortRentWithFee()) return 0;
            else if (o1.getSortRentWithFee() > o2.getSortRentWithFee()) return (ASC * sort);
            else if (o1.getSortRentWithFee() < o2.getSortRentWithFee()) return (DESC * sort);
            else return 0;
        } else {
            return SortFavorite.sortCheckEntityIsExpiredWithEntity(o1, o2);
        }
    }

}
