/*
 * Feeds a ListView with location-history rows. Each row is a city, a town or a station held in a
 * LocationHistoryBindData. getView inflates a row or reuses one, picks the kind from the isCity
 * and isTown flags, and fills two labels and an icon. It then asks the LocationHistoryListListener
 * whether that place is currently chosen and sets the check box from the answer. The list can be
 * swapped with setAdapterList, and the listener is asked again on every bind, so check states
 * always come from the listener rather than from the adapter.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.domain.models.AreaTownModel;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaStation;

import java.util.ArrayList;

public class LocationHistoryListDataAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<LocationHistoryBindData> mBindList;
    private LocationHistoryListListener mLocationHistoryListListener;

    public LocationHistoryListDataAdapter(Context context, ArrayList<LocationHistoryBindData> bindList, LocationHistoryListListener locationHistoryListListener) {
        mContext = context;
        mBindList = bindList;
        mLocationHistoryListListener = locationHistoryListListener;
    }

    /**
     * Only replaces the reference, and no change notification is sent from here. A null list makes
     * getCount report zero rows.
     */
    public void setAdapterList(ArrayList<LocationHistoryBindData> bindList) {
        mBindList = bindList;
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
        // The row position doubles as the id, so an id stays tied to a row only while the list
        // order is unchanged.
        return mBindList != null ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // A null convertView means there is no row to recycle. A new row is inflated, its child
        // views are looked up once, and they are stored as the tag so later reuse skips
        // findViewById.
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.listview_item_location_history_list, parent, false);

            holder = new ViewHolder();
            holder.mTextViewMain = view.findViewById(R.id.itemTitle);
            holder.mTextViewSub = view.findViewById(R.id.itemSubTitle);
            holder.mImageView = view.findViewById(R.id.imageView);
            holder.mCheckBox = view.findViewById(R.id.chk_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Unlike getCount, this is not null-guarded. ListView only asks for positions below
        // getCount, so with a null list no row is requested.
        final LocationHistoryBindData data = mBindList.get(position);

        // isCity is tested first, so a row built by the city constructor never reaches the town
        // branch. Station rows have both flags false and fall through to the last branch.
        if (data.isCity) {
            holder.mTextViewMain.setText(data.city.getCityName());
            holder.mTextViewSub.setText(data.city.getPrefectureName());
            holder.mImageView.setImageResource(R.drawable.category_append_place);
            // The check state is set on every bind, overwriting whatever a recycled row showed
            // before.
            holder.mCheckBox.setChecked(mLocationHistoryListListener.checkExistCityCallback(data.city.getCityCode()));
        } else if (data.isTown) {
            // City and town names are joined with no separator, so city "A" and town "B" show
            // "AB". The subtitle reads the prefecture from the city object, which the town
            // constructor also stores.
            String text = data.town.getCityName() + data.town.getTownName();
            holder.mTextViewMain.setText(text);
            holder.mTextViewSub.setText(data.city.getPrefectureName());
            holder.mImageView.setImageResource(R.drawable.category_append_place);
            holder.mCheckBox.setChecked(mLocationHistoryListListener.checkExistTownCallback(data.town.getTownCode(), data.town.getCityCode()));
        } else {
            holder.mTextViewMain.setText(data.station.getStationName());
            holder.mTextViewSub.setText(data.station.getLineName());
            holder.mImageView.setImageResource(R.drawable.ic_directions_railway_black);
            holder.mCheckBox.setChecked(mLocationHistoryListListener.checkExistStationCallback(data.station.getStationCode()));
        }

        return view;
    }

    private static class ViewHolder {
        TextView mTextViewMain;
        TextView mTextViewSub;
        ImageView mImageView;
        CheckBox mCheckBox;
    }

    public interface LocationHistoryListListener {
        boolean checkExistCityCallback(String cityCode);

        boolean checkExistTownCallback(String townCode, String cityCode);

        boolean checkExistStationCallback(String stationCode);
    }

    /**
     * Row payload. Which constructor ran decides which fields are set and which flag is true.
     */
    public static class LocationHistoryBindData {
        public boolean isCity;
        public boolean isTown = false;
        public AreaTownModel town;
        public AreaCity city;
        public AreaStation station;

        public LocationHistoryBindData(AreaCity city) {
            this.city = city;
            isCity = true;
        }

        public LocationHistoryBindData(AreaCity city, AreaTownModel town) {
            this.city = city;
            this.town = town;
            isTown = true;
        }

        public LocationHistoryBindData(AreaStation station) {
            this.station = station;
            // isCity is already false by default and isTown stays false too, which routes station
            // rows to the else branch in getView.
            isCity = false;
        }

    }
}
