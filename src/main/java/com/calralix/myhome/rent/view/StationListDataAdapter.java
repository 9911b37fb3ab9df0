/*
 * Turns a list of stations into rows for a ListView. Each prefecture code gets one header row,
 * placed just before the first station that carries that code, and every station gets its own row.
 * Header rows show the prefecture name and an all-check box; station rows show the station name
 * and a check box. Check state is read from the shared HomeSearchOptionsProvider through
 * isExitStationTemporary on every bind and is never stored in the adapter, so the list must be
 * redrawn after the provider changes.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;

import java.util.ArrayList;

public class StationListDataAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Built once in the constructor and never replaced; its order is the display order and the
     * position index used by getView, isEnabled and getPrefPosition.
     */
    private ArrayList<StationBindData> mStationBindList = null;
    private HomeSearchOptionsProvider mProvider;

    /**
     * One display row. A header row holds the same station object as the first station row added
     * with it and uses only its prefecture code and name.
     */
    public class StationBindData {
        public boolean isSection;
        public AreaStation data;

        public StationBindData(final boolean isSection, final AreaStation data) {
            this.isSection = isSection;
            this.data = data;
        }
    }

    /**
     * Attached to each header's all-check box during getView; rows already bound keep the listener
     * they were given until they are bound again.
     */
    private View.OnClickListener mAllCheckLinkListener;

    public StationListDataAdapter(final Context context, final ArrayList<AreaStation> stationList) {
        this.mContext = context;
        this.mProvider = HomeSearchOptionsProvider.getSharedProvider(context);

        mStationBindList = createBindData(stationList);
    }

    /**
     * Walks the stations in input order and inserts a header the first time a code appears,
     * without regrouping. Example: codes A, A, B, A give header A, A, A, header B, B, A. An empty
     * list gives zero rows; stationList must not be null.
     */
    private ArrayList<StationBindData> createBindData(final ArrayList<AreaStation> stationList) {
        ArrayList<String> sectionList = new ArrayList<String>();
        ArrayList<StationBindData> bindList = new ArrayList<StationBindData>();

        for (final AreaStation info : stationList) {
            if (!sectionList.contains(info.getPrefectureCode())) {
                sectionList.add(info.getPrefectureCode());
                StationBindData section = new StationBindData(true, info);
                StationBindData item = new StationBindData(false, info);
                bindList.add(section);
                bindList.add(item);

            } else{
                StationBindData item = new StationBindData(false, info);
                bindList.add(item);

            }
        }

        return bindList;
    }

    @Override
    public int getCount() {
        return (mStationBindList != null)?(int)(mStationBindList.size()):0;
    }

    @Override
    public Object getItem(final int position) {
        return (mStationBindList != null)?mStationBindList.get(position):null;
    }

    @Override
    public long getItemId(final int position) {
        return (mStationBindList != null)?position:0;
    }

    @Override
    public View getView(final int position, final View viewParam, final ViewGroup parent)
    {
        View view = viewParam;
        ViewHolder viewHolder;

        // Recycled rows reuse the ViewHolder kept in the view's tag, so both branches below set
        // the visibility of all five child views to keep header and station layouts from mixing.
        if (viewParam == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.listview_item_station_list, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.mTextPref = (TextView) view.findViewById(R.id.pref);
            viewHolder.mTextView = (TextView) view.findViewById(R.id.itemStation);
            viewHolder.mImageView = (ImageView) view.findViewById(R.id.imageView);
            viewHolder.mCheckBox = (CheckBox) view.findViewById(R.id.chk_check);

            viewHolder.mAllCheckBox = (CheckBox)view.findViewById(R.id.all_check);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        StationBindData bindData = mStationBindList.get(position);

        if (bindData.isSection) {
            String prefCode = bindData.data.getPrefectureCode();
            getCheckedStation(prefCode);
            viewHolder.mTextPref.setVisibility(View.VISIBLE);
            viewHolder.mTextPref.setText(bindData.data.getPrefectureName());
            viewHolder.mTextPref.setTextColor(view.getResources().getColor(R.color.secondary_text_color));

            viewHolder.mTextView.setVisibility(View.GONE);
            viewHolder.mImageView.setVisibility(View.GONE);
            viewHolder.mCheckBox.setVisibility(View.GONE);
            viewHolder.mAllCheckBox.setVisibility(View.VISIBLE);
            viewHolder.mAllCheckBox.setChecked(isAllChecked(prefCode));
            viewHolder.mAllCheckBox.setOnClickListener(mAllCheckLinkListener);
            // The row position lets the click listener find which header, and so which prefecture,
            // was tapped.
            viewHolder.mAllCheckBox.setTag(position);

            view.setBackgroundResource(R.drawable.listview_divider);
        } else {
            viewHolder.mTextPref.setVisibility(View.GONE);
            viewHolder.mTextView.setVisibility(View.VISIBLE);
            viewHolder.mTextView.setText(bindData.data.getStationName());
            viewHolder.mTextView.setTextColor(view.getResources().getColor(R.color.primary_text_color));
            viewHolder.mImageView.setVisibility(View.VISIBLE);
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
            viewHolder.mCheckBox.setChecked(mProvider.isExitStationTemporary(bindData.data));
            viewHolder.mAllCheckBox.setVisibility(View.GONE);

            view.setBackgroundColor(Color.WHITE);
        }

        return view;
    }

    @Override
    public boolean isEnabled(final int position) {
        // Header rows cannot be selected as list items; only their all-check box responds.
        return !mStationBindList.get(position).isSection;
    }

    /**
     * Returns the header index for prefCode, or 0 when none matches. A non-empty list always
     * starts with a header, so 0 is also the first prefecture's position.
     */
    public int getPrefPosition(String prefCode) {
        int position = 0;

        int count = getCount();
        for (int i = 0; i < count; i++) {
            StationBindData data = mStationBindList.get(i);
            if (data.isSection && data.data.getPrefectureCode().equals(prefCode)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void setAllCheckLinkListener(View.OnClickListener listener) {
        mAllCheckLinkListener = listener;
    }

    /**
     * Counts only station rows of prefCode that the provider reports as checked, scanning every
     * row on each call.
     */
    private int getCheckedStation(String prefCode) {
        int allCount = getCount();
        int checkedPrefStNum = 0;
        for(int i = 0; i < allCount; i++){
            StationBindData rowData = (StationBindData)getItem(i);
            if(prefCode.equals(rowData.data.getPrefectureCode()) && !rowData.isSection){
                if(mProvider.isExitStationTemporary(rowData.data)){
                    checkedPrefStNum++;
                }
            }
        }
        return checkedPrefStNum;
    }

    /**
     * True when every station row of prefCode is checked. Each header is created together with at
     * least one station row, so the count is never zero for a shown header. Example: three
     * stations with two checked gives 3 against 2, so false.
     */
    public boolean isAllChecked(String prefCode) {
        int allCount = getCount();
        int prefStNum = 0;
        int checkedPrefStNum = 0;
        for(int i = 0; i < allCount; i++){
            StationBindData rowData = (StationBindData)getItem(i);
            if(prefCode.equals(rowData.data.getPrefectureCode()) && !rowData.isSection){

                prefStNum++;
                 if(mProvider.isExitStationTemporary(rowData.data)){
                    checkedPrefStNum++;
                }
            }
        }
        return (prefStNum == checkedPrefStNum);
    }

    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {
        TextView mTextPref;
        TextView mTextView;
        ImageView mImageView;
        CheckBox mCheckBox;
        CheckBox mAllCheckBox;
    }
}
