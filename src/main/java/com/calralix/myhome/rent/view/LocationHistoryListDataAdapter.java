/*
 * Shows recently used locations, each either a city or a station, as list rows with a title, a
 * subtitle, an icon and a checkbox. The checkbox reflects whether the shared
 * HomeSearchOptionsProvider holds that city or station in its temporary selection. Rows are reused
 * through the convertView passed in, with a ViewHolder stored as the row's tag. The caller owns
 * the list and can swap it with setAdapterList.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;

import java.util.ArrayList;

public class LocationHistoryListDataAdapter extends BaseAdapter {

    private Context mContext;

    private HomeSearchOptionsProvider mProvider;
    
    /**
     * May be null, in which case getCount reports 0 and getItem returns null, so the list shows no
     * rows.
     */
    private ArrayList<LocationHistoryBindData> mBindList = null;

    public LocationHistoryListDataAdapter(Context context, ArrayList<LocationHistoryBindData> bindList) {
        mContext = context;
        mProvider = HomeSearchOptionsProvider.getSharedProvider(context);
        mBindList = bindList;
    }

    /**
     * Holds exactly one location: the city constructor sets only city and the station constructor
     * sets only station, and isCity records which one, so getView reads only the field that
     * matches.
     */
    public static class LocationHistoryBindData {
        public AreaCity city;
        public AreaStation station;
        public boolean isCity;
        public LocationHistoryBindData(AreaCity city){
            this.city = city;
            isCity = true;
        }
        public LocationHistoryBindData(AreaStation station){
            this.station = station;
            isCity = false;
        }
    }

    /**
     * Only replaces the reference and does not call notifyDataSetChanged, so the rows are redrawn
     * only when the caller notifies the adapter.
     */
    public void setAdapterList(ArrayList<LocationHistoryBindData> bindList) {
        mBindList = bindList;
    }

    private static class ViewHolder {
        TextView mTextViewMain;
        TextView mTextViewSub;
        ImageView mImageView;
        CheckBox mCheckBox;
    }

    @Override
    public int getCount() {
        return mBindList != null ? mBindList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mBindList != null ? mBindList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids move with the items when the list is replaced.
        return (mBindList != null ? position : 0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A new row is inflated and its child views are looked up once into the ViewHolder. A
        // recycled row gets the holder back from its tag, which avoids calling findViewById again.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_item_location_history_list, parent, false);
            holder = new ViewHolder();
            holder.mTextViewMain = (TextView) (convertView.findViewById(R.id.itemTitle));
            holder.mTextViewSub = (TextView) (convertView.findViewById(R.id.itemSubTitle));
            holder.mImageView = (ImageView) (convertView.findViewById(R.id.imageView));
            holder.mCheckBox = (CheckBox)convertView.findViewById(R.id.chk_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Unlike getCount, this line has no null check. It is safe only because the list view asks
        // for positions below getCount, which is 0 when the list is null.
        LocationHistoryBindData data = mBindList.get(position);
        if(data.isCity){
            holder.mTextViewMain.setText(data.city.getCityName());
            holder.mTextViewSub.setText(data.city.getPrefectureName());
            holder.mImageView.setImageResource(R.drawable.category_append_place);
            // The check state is set from the provider on every bind, so a recycled row never
            // keeps the checkbox of the item it showed before.
            holder.mCheckBox.setChecked(mProvider.isExitCityTemporary(data.city));
        }else{
            holder.mTextViewMain.setText(data.station.getStationName());
            holder.mTextViewSub.setText(data.station.getLineName());
            holder.mImageView.setImageResource(R.drawable.ic_directions_railway_black);
            holder.mCheckBox.setChecked(mProvider.isExitStationTemporary(data.station));
        }
        
        
        return convertView;
    }
}
