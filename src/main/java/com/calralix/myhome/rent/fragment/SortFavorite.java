/*
 * Sorts a list of homes in place by the sort conditions saved in SortFavoriteProvider, applying
 * one comparator pass per saved condition. The saved list is reversed and passed through stable
 * Collections.sort calls, so the condition saved first is applied last and becomes the primary
 * key, while earlier passes survive as tie-breakers. For example, a saved order of rent then floor
 * area sorts by floor area first and then by rent, leaving homes with equal rent in floor-area
 * order. A separate helper compares two homes only by whether they have expired.
 */
package com.calralix.myhome.rent.fragment;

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
     * Static list shared by every caller; it is replaced with the provider's favorite list on each
     * call to sort.
     */
    public static ArrayList<Favorite> favoriteArray = new ArrayList<>();

    /**
     * HomeInfoのArrayListを、保存されている並び替え条件に従って
     * その場でソートし、そのArrayListを戻り値とする。
     * @param areaArray 未加工のHomeInfoのArrayList
     * @param context
     * @return ソート後のHomeInfoのArrayList
     */
    public static ArrayList<HomeInfo> sort(Context context,ArrayList<HomeInfo> areaArray) {
        // The argument list is assigned over the new list, so the caller's own list is sorted in
        // place and the same object is returned.
        ArrayList<HomeInfo> sortArray = new ArrayList<>();
        sortArray = areaArray;

        //お気に入り一覧の情報をとってくる？→いるのか不明
        favoriteArray = FavoriteProvider.getSharedProvider(context).getFavoriteList();

        //SortFavoritePrividerからソートリストをとってくる
        ArrayList<Sort> cloneList= (ArrayList<Sort>)(SortFavoriteProvider.getSharedProvider(context).getSortList()).clone();
        // Reversing the list makes the highest-priority condition the last pass; because
        // Collections.sort is stable, that pass decides the final order and earlier passes only
        // break ties.
        Collections.reverse(cloneList);

        // Each condition is matched by comparing its column with a string resource; a column that
        // matches none of the branches, or an order other than 1 or 2, is skipped without a sort
        // pass.
        for (int i = 0 ; i < cloneList.size() ; i++){

            //★賃料
            if(cloneList.get(i).getColumn().equals(context.getResources().getString(R.string.sort_column_money1))){

                //昇順
                if (cloneList.get(i).getOrder() == 1){
                    // For rent, management fee and station distance, order 1 passes 1 to the
                    // comparator and order 2 passes -1.
                    Collections.sort(sortArray, new sortMoneyWithOrder(1));
                    //降順
                }else if(cloneList.get(i).getOrder() == 2){
                    Collections.sort(sortArray, new sortMoneyWithOrder(-1));
                }


                //★管理費
            }else if(cloneList.get(i).getColumn().equals(context.getResources().getString(R.string.sort_column_money0))){
                if (cloneList.get(i).getOrder() == 1){
                    Collections.sort(sortArray, new sortMoneyManagementWithOrder(1));
                }else if(cloneList.get(i).getOrder() == 2){
                    Collections.sort(sortArray, new sortMoneyManagementWithOrder(-1));
                }


                //★駅
            }else if(cloneList.get(i).getColumn().equals(context.getResources().getString(R.string.sort_column_bus))){
                if (cloneList.get(i).getOrder() == 1){
                    Collections.sort(sortArray, new sortBusWithOrder(1));
                }else if(cloneList.get(i).getOrder() == 2){
                    Collections.sort(sortArray, new sortBusWithOrder(-1));
                }

                //★間取り
            }else if(cloneList.get(i).getColumn().equals(context.getResources().getString(R.string.sort_column_layout1))){
                if (cloneList.get(i).getOrder() == 2){
                    // From here on (layout, floor area, build date and favorite), the mapping is
                    // inverted: order 2 passes 1 and order 1 passes -1.
                    Collections.sort(sortArray, new sortLayoutWithOrder(1));
                }else if(cloneList.get(i).getOrder() == 1){
                    Collections.sort(sortArray, new sortLayoutWithOrder(-1));
                }


                //★床面積
            }else if(cloneList.get(i).getColumn().equals(context.getResources().getString(R.string.sort_column_floorArea1))){
                if (cloneList.get(i).getOrder() == 2){
                    Collections.sort(sortArray, new sortFloorAreaWithOrder(1));
                }else if(cloneList.get(i).getOrder() == 1){
                    Collections.sort(sortArray, new sortFloorAreaWithOrder(-1));
                }



                //★築年数
            }else if(cloneList.get(i).getColumn().equals(context.getResources().getString(R.string.sort_column_buildDate))){
                if (cloneList.get(i).getOrder() == 2){
                    Collections.sort(sortArray, new sortBuildDateWithOrder(1));
                }else if(cloneList.get(i).getOrder() == 1){
                    Collections.sort(sortArray, new sortBuildDateWithOrder(-1));
                }

                //★お気に入り
            }else if(cloneList.get(i).getColumn().equals(context.getResources().getString(R.string.sort_column_favorite))){
                if (cloneList.get(i).getOrder() == 2){
                    Collections.sort(sortArray, new sortStarWithOrder(1));
                }else if(cloneList.get(i).getOrder() == 1){
                    Collections.sort(sortArray, new sortStarWithOrder(-1));
                }
            }
        }

        return sortArray;
    }

    /**
     * 期限切れ物件を最後に順序する
     * @param entity1 比較用entity1
     * @param entity2 比較用entity2
     * @param sort　現在の並び替え
     * @return entity1のみ期限切れなら1を、entity2のみ期限切れなら-1を、それ以外は0を返す
     */
    public static int sortCheckEntityIsExpiredWithEntity(HomeInfo entity1,HomeInfo entity2,int sort){

        // Sorts expired homes after live ones: an expired entity1 against a live entity2 gives 1,
        // the reverse gives -1, and two expired or two live homes give 0, so the caller's other
        // keys decide those pairs.
        int retNum = 0;
        boolean boolFlg1 = entity1.isExpired();
        boolean boolFlg2 = entity2.isExpired();

        if (boolFlg1 == true && boolFlg2 == false){
            retNum = 1;
        }else if (boolFlg1 == false && boolFlg2 == true){
            retNum = -1;
        }

        return retNum;
    }

}
