/*
 * Feeds a ListView of location search results, one row per SpotProvider.SearchData entry, reusing
 * rows through a ViewHolder stored in each row's tag. setResultData swaps the list and triggers a
 * refresh, and getCount and getItem read that list, treating a missing list as empty. getView
 * inflates or recycles a row, then shows the station icon or the city icon depending on the item's
 * category. It sets the name as title and a prefecture name as subtitle, or blanks the row when
 * getItem returns null.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.provider.SpotProvider;
import com.calralix.myhome.rent.util.StringUtil;

import java.util.List;

public class LocationSearchListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and replaced whole by setResultData; it is null until the first call, and
     * every reader treats null as zero rows.
     */
    private List<SpotProvider.SearchData> mResultData;

    public LocationSearchListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Passing null empties the list; notifyDataSetChanged makes the attached list view call
     * getCount and getView again.
     */
    public void setResultData(List<SpotProvider.SearchData> resultData) {
        this.mResultData = resultData;
        super.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (this.mResultData != null) {
            return this.mResultData.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null both when no list is set and when the position is outside it, for example
        // position 5 with 3 results; getView relies on that null to draw a blank row.
        if (this.mResultData != null) {
            try {
                return this.mResultData.get(position);
            } catch (IndexOutOfBoundsException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only identifies the same item while the list is
        // unchanged.
        return position;
    }


    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    static public class ViewHolder {
        public ImageView mImageViewStation;
        public ImageView mImageViewCity;
        public TextView mTextViewTitle;
        public TextView mTextViewSubTitle;
        public AppCompatCheckBox mCheckBoxSelected;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_item_location_search, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mImageViewStation = convertView.findViewById(R.id.imageViewStation);
            viewHolder.mImageViewCity = convertView.findViewById(R.id.imageViewCity);
            viewHolder.mTextViewTitle = convertView.findViewById(R.id.textViewTitle);
            viewHolder.mTextViewSubTitle = convertView.findViewById(R.id.textViewSubTitle);
            viewHolder.mCheckBoxSelected = convertView.findViewById(R.id.checkBoxSelected);

            // The holder travels with the row view and is read back from the tag when the list
            // view passes the row in again as convertView.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SpotProvider.SearchData item = (SpotProvider.SearchData)getItem(position);
        if (item != null) {

            // Reset to visible because a recycled row may have been hidden by the blank-row
            // branch.
            viewHolder.mTextViewSubTitle.setVisibility(View.VISIBLE);

            // 802001: 駅カテゴリ
            if (item.getCategory() == 802001) {
                //
                // 駅検索
                //

                // 表示設定
                viewHolder.mImageViewStation.setVisibility(View.VISIBLE);
                viewHolder.mImageViewCity.setVisibility(View.GONE);

                viewHolder.mTextViewTitle.setText(item.getName());

                // Cleared on every bind so a recycled row does not keep an earlier row's check
                // state.
                viewHolder.mCheckBoxSelected.setChecked(false);

            } else {
                //
                // 住所検索
                //
                viewHolder.mImageViewStation.setVisibility(View.GONE);
                viewHolder.mImageViewCity.setVisibility(View.VISIBLE);

                viewHolder.mTextViewTitle.setText(item.getName());
                viewHolder.mCheckBoxSelected.setChecked(false);
            }

            // Prefers the prefecture taken from the address text; a null result or one shorter
            // than three characters falls back to the name looked up from the address code.
            String address = StringUtil.getPrefectureName(item.getAddress());
            //市の情報は持っていないのでとりあえず県名のみ表示しておく
            if ((address == null) || (address.length() < 3)) {
                address = StringUtil.getPrefectureCodeToName(item.getAddressCode());
            }
            viewHolder.mTextViewSubTitle.setText(address);

        } else {
            // 見つかってなかったら空白にする
            viewHolder.mImageViewStation.setVisibility(View.GONE);
            viewHolder.mImageViewCity.setVisibility(View.GONE);

            viewHolder.mTextViewSubTitle.setVisibility(View.GONE);
            viewHolder.mTextViewSubTitle.setText("");
            viewHolder.mTextViewTitle.setText("");
        }

        return convertView;
    }
}
