/*
 * Feeds a ListView with free-word search results that are either stations or cities, showing a
 * type icon, a title and subtitle, and a checkbox. Each row's checkbox state is read from the
 * shared HomeSearchOptionsProvider as the row is drawn, so it reflects the provider's temporary
 * selection rather than anything the adapter keeps. setResultData swaps in a new list and asks the
 * list to redraw. Rows reuse their child views through a ViewHolder stored in the view tag.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.provider.AreaProvider;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;

import java.util.List;

public class LocationFreewordListAdapter extends BaseAdapter {

    private Context mContext;
    private HomeSearchOptionsProvider mSearchOptionsProvider;

    /**
     * Held by reference and may be null, in which case the list shows no rows.
     */
    private List<AreaProvider.SearchData> mResultData;

    public LocationFreewordListAdapter(Context context) {
        mContext = context;
        mSearchOptionsProvider = HomeSearchOptionsProvider.getSharedProvider(context);
    }

    /**
     * The list is stored as given, so later changes the caller makes to it show on the next
     * redraw.
     */
    public void setResultData(List<AreaProvider.SearchData> resultData) {
        mResultData = resultData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (mResultData != null) ? mResultData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or the position is out of range;
        // getView then draws an empty row.
        Object item = null;
        try {
            if (mResultData != null) {
                item = mResultData.get(position);
            }
        } catch (IndexOutOfBoundsException e) {
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow an item across setResultData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A new row is inflated only when no recycled view is offered. Its child views are found
        // once and stored in the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_item_location_freeword, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.mImageViewStation = (ImageView) convertView.findViewById(R.id.imageViewStation);
            viewHolder.mImageViewCity = (ImageView) convertView.findViewById(R.id.imageViewCity);
            viewHolder.mTextViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            viewHolder.mTextViewSubTitle = (TextView) convertView.findViewById(R.id.textViewSubTitle);
            viewHolder.mCheckBoxSelected = (AppCompatCheckBox) convertView.findViewById(R.id.checkBoxSelected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AreaProvider.SearchData data = (AreaProvider.SearchData) getItem(position);
        if (data != null) {
            // Type 1 is a station, with its line name as the subtitle, and type 2 is a city, with
            // its prefecture. Any other type blanks the row and unchecks the box.
            if (data.getDataType() == 1) { // 駅
                AreaStation station = data.getStationData();
                viewHolder.mImageViewStation.setVisibility(View.VISIBLE);
                viewHolder.mImageViewCity.setVisibility(View.GONE);
                viewHolder.mTextViewTitle.setText(station.getStationName());
                viewHolder.mTextViewSubTitle.setText(station.getLineName());
                // Checked when the provider's isExitStationTemporary reports this station; the
                // city branch below uses isExitCityTemporary the same way.
                viewHolder.mCheckBoxSelected.setChecked(mSearchOptionsProvider.isExitStationTemporary(station));
            } else if (data.getDataType() == 2) { // 市区町村
                AreaCity city = data.getCityData();
                viewHolder.mImageViewStation.setVisibility(View.GONE);
                viewHolder.mImageViewCity.setVisibility(View.VISIBLE);
                viewHolder.mTextViewTitle.setText(city.getCityName());
                viewHolder.mTextViewSubTitle.setText(city.getPrefectureName());
                viewHolder.mCheckBoxSelected.setChecked(mSearchOptionsProvider.isExitCityTemporary(city));
            } else {
                viewHolder.mImageViewStation.setVisibility(View.GONE);
                viewHolder.mImageViewCity.setVisibility(View.GONE);
                viewHolder.mTextViewTitle.setText("");
                viewHolder.mTextViewSubTitle.setText("");
                viewHolder.mCheckBoxSelected.setChecked(false);
            }
        } else {
            viewHolder.mImageViewStation.setVisibility(View.GONE);
            viewHolder.mImageViewCity.setVisibility(View.GONE);
            viewHolder.mTextViewTitle.setText("");
            viewHolder.mTextViewSubTitle.setText("");
        }
        return convertView;
    }

    /**
     * Per-row cache of child views, stored as the row's tag and read back for recycled rows.
     */
    public static class ViewHolder {
        public ImageView mImageViewStation;
        public ImageView mImageViewCity;
        public TextView mTextViewTitle;
        public TextView mTextViewSubTitle;
        public AppCompatCheckBox mCheckBoxSelected;
    }
}
