/*
 * Feeds a ListView with city rows, each showing a name and a checkbox. The checkbox state is read
 * from the shared search-options provider's temporary selection. The adapter only reads that
 * state; nothing here updates the provider when a box is checked.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;

import java.util.ArrayList;

/**
 * ListView にセットするためのViewアダプタクラス
 */
public class CityListDataAdapter extends BaseAdapter {

    private Context mContext = null;
    // 表示するデータを格納する
    private ArrayList<AreaCity> mCityList = null;
    private HomeSearchOptionsProvider mProvider;

    public CityListDataAdapter(Context context, ArrayList<AreaCity> list) {
        mContext = context;
        mProvider = HomeSearchOptionsProvider.getSharedProvider(context);
        // The list is kept by reference, so later changes the caller makes to it show up on the
        // next rebind.
        mCityList = list;
    }

    /**
     * Replaces the backing list; a null list makes the adapter report zero rows and null items.
     */
    public void setAdapterList(ArrayList<AreaCity> list) {
        mCityList = list;
    }

    @Override
    public int getCount() {
        // データ件数を返す
        return (mCityList != null)? mCityList.size(): 0;
    }

    @Override
    public Object getItem(int position) {
        // 対応する位置のデータを取得
        return (mCityList != null)? mCityList.get(position):null;
    }

    /**
     * Row IDs are just positions, so they do not stay with an item when the list changes.
     */
    @Override
    public long getItemId(int position) {
        // 対応する位置のIDを返す
        return (mCityList != null)? position: 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Rows are recycled. A view is inflated and its child views cached in a ViewHolder tag
        // only when no old view is offered. Otherwise the cached holder is reused and its fields
        // are overwritten below.
        if (convertView == null) {
            // インフレータを取得
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.listview_item_city_list, parent, false);
            holder = new ViewHolder();
            holder.mTextViewPref = (TextView)convertView.findViewById(R.id.itemCity);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.chk_check);
            convertView.setTag(holder);
        } else {
            // コンバートビューを使う
            holder = (ViewHolder)convertView.getTag();
        }
        // Guards against a position past the current list size; in that case the recycled row
        // keeps its previous text and check state.
        if (mCityList != null && position < mCityList.size()) {

            AreaCity info = mCityList.get(position);
            holder.mTextViewPref.setText(info.getCityName());
            // The check state is read from the provider on every bind, so a recycled checkbox
            // never carries over another city's state.
            holder.mCheckBox.setChecked(mProvider.isExitCityTemporary(info));
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView mTextViewPref;
        CheckBox mCheckBox;
    }

}
