/*
 * Orders a list of homes by the saved sort settings and keeps expired homes below the rest. The
 * settings are copied and reversed. Each entry whose column and order code match then sorts the
 * whole list with one comparator. Collections.sort is stable, so the pass applied last, which is
 * the first saved entry, decides the final order. Earlier passes only break its ties.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import android.content.Context;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.Favorite;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.Sort;
import com.calralix.myhome.rent.provider.FavoriteProvider;
import com.calralix.myhome.rent.provider.SortFavoriteProvider;

import java.util.ArrayList;
import java.util.Collections;

public class SortFavorite {

    /**
     * Shared by all callers; sort replaces it with the provider's favorite list on every call.
     */
    public static ArrayList<Favorite> favoriteArray = new ArrayList<>();

    public static ArrayList<HomeInfo> sort(Context context, ArrayList<HomeInfo> array) {
        ArrayList<Sort> sortArray = new ArrayList<>();
        favoriteArray = FavoriteProvider.getSharedProvider(context).getFavoriteList();
        // clone makes a shallow copy, so the reverse on the next line leaves the provider's own
        // list order untouched.
        sortArray = (ArrayList<Sort>) SortFavoriteProvider.getSharedProvider(context).getSortList().clone();
        // Example: saved settings [rent ascending, bus descending] become [bus descending, rent
        // ascending], so the result is ordered by rent, with ties ordered by bus.
        Collections.reverse(sortArray);
        for (int x = 0; x < sortArray.size(); x++) {
            // For the two money columns and bus, order 1 sorts ascending and 2 descending. Any
            // other order value, or an unmatched column, skips the entry.
            if (sortArray.get(x).getColumn().equals(context.getResources().getString(R.string.sort_column_money1))) {
                if (sortArray.get(x).getOrder() == 1) {
                    Collections.sort(array, new sortMoneyWithOrder(sortMoneyWithOrder.ASC));
                } else if (sortArray.get(x).getOrder() == 2) {
                    Collections.sort(array, new sortMoneyWithOrder(sortMoneyWithOrder.DESC));
                }
            } else if (sortArray.get(x).getColumn().equals(context.getResources().getString(R.string.sort_column_money0))) {
                if (sortArray.get(x).getOrder() == 1) {
                    Collections.sort(array, new sortMoneyManagementWithOrder(sortMoneyManagementWithOrder.ASC));
                } else if (sortArray.get(x).getOrder() == 2) {
                    Collections.sort(array, new sortMoneyManagementWithOrder(sortMoneyManagementWithOrder.DESC));
                }
            } else if (sortArray.get(x).getColumn().equals(context.getResources().getString(R.string.sort_column_bus))) {
                if (sortArray.get(x).getOrder() == 1) {
                    Collections.sort(array, new sortBusWithOrder(sortBusWithOrder.ASC));
                } else if (sortArray.get(x).getOrder() == 2) {
                    Collections.sort(array, new sortBusWithOrder(sortBusWithOrder.DESC));
                }
            } else if (sortArray.get(x).getColumn().equals(context.getResources().getString(R.string.sort_column_layout1))) {
                // For layout, floor area and build date the codes are swapped: order 2 sorts
                // ascending and 1 descending.
                if (sortArray.get(x).getOrder() == 2) {
                    Collections.sort(array, new sortLayoutWithOrder(sortLayoutWithOrder.ASC));
                } else if (sortArray.get(x).getOrder() == 1) {
                    Collections.sort(array, new sortLayoutWithOrder(sortLayoutWithOrder.DESC));
                }
            } else if (sortArray.get(x).getColumn().equals(context.getResources().getString(R.string.sort_column_floorArea1))) {
                if (sortArray.get(x).getOrder() == 2) {
                    Collections.sort(array, new sortFloorAreaWithOrder(sortFloorAreaWithOrder.ASC));
                } else if (sortArray.get(x).getOrder() == 1) {
                    Collections.sort(array, new sortFloorAreaWithOrder(sortFloorAreaWithOrder.DESC));
                }
            } else if (sortArray.get(x).getColumn().equals(context.getResources().getString(R.string.sort_column_buildDate))) {
                if (sortArray.get(x).getOrder() == 2) {
                    Collections.sort(array, new sortBuildDateWithOrder(sortBuildDateWithOrder.ASC));
                } else if (sortArray.get(x).getOrder() == 1) {
                    Collections.sort(array, new sortBuildDateWithOrder(sortBuildDateWithOrder.DESC));
                }
            }
        }
        // The argument list is sorted in place and the same object is returned.
        return array;
    }

    //expiredは常に一番下
    public static int sortCheckEntityIsExpiredWithEntity(HomeInfo a, HomeInfo b) {
        // Returns 1 when only a is expired, so a sorts after b. When both share a state it returns
        // 0 and leaves their relative order to the stable sort.
        boolean isExpiredA = a.isExpired();
        boolean isExpiredB = b.isExpired();
        if (isExpiredA && !isExpiredB) return 1;
        else if (!isExpiredA && isExpiredB) return -1;//Aがexpiredではない場合aのほうが上
        else return 0; // 同じ状態であれば順番はそのまま
    }

}
