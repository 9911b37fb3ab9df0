/*
 * Supplies a fixed menu of location-picking entries: by station, by commute time, by train map
 * when one exists, and by municipality. The train map entry depends on whether the prefecture code
 * passed to the constructor is a key of StationMapConstant.STATION_MAP. That test sets both
 * getCount and the label at position 2. The constructor takes the current search options from the
 * shared provider, resetList restores their defaults, and a listener can be registered for
 * option-change callbacks.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.constant.StationMapConstant;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

import java.util.ArrayList;

public class LocationSelectListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Taken from the provider once in the constructor, and read by getOptions and by the layout
     * and kodawari checked-array getters.
     */
    private HomeSearchOptions modelOptions;

    private int cnt_location;
    private int cnt_as;
    private int cnt_ac;
    private ArrayList<AreaStation> as;
    private ArrayList<AreaCity> ac;
    private String showLayout;
    private String showKodawari;
    private String mPref;
    private HomeSearchOptionsProvider hsop;
    private TrackingUtil mTracker;
	private TreasureDataUtil mTreasure;

	public LocationSelectListAdapter(Context context, String pref) {
		mContext = context;
		mPref = pref;
		hsop = HomeSearchOptionsProvider.getSharedProvider(mContext);
		modelOptions = hsop.getCurrentSearchOptions();
	    mTracker = TrackingUtil.getDefaultTracker(mContext);
	    mTreasure = TreasureDataUtil.getTreasureData(context);
    }
    
    private static class ViewHolder {
		public ImageView mIcon;
		public TextView mItemText;
		public TextView mSelectText;
		public CheckBox mCheckBox;
		public Spinner mSpinner;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // item_location_selectを拡張
        final LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = null;

        // A new row is inflated on every call and convertView is never reused, so no state from an
        // earlier bind can leak into a row.
        v = (View) inflater.inflate(
                R.layout.item_location_select, parent, false);
        
        ViewHolder holder = new ViewHolder();

        // Positions 0 and 1 are station and commute time whether or not a train map exists.
        if( position == 0 ){
			holder.mIcon = (ImageView)v.findViewById(R.id.place_icon);
			holder.mItemText = (TextView)v.findViewById(R.id.place_text);
        	holder.mIcon.setImageResource(R.drawable.ic_location_on_black);
        	holder.mItemText.setText(R.string.select_station);
        }else if( position == 1 ){
			holder.mIcon = (ImageView)v.findViewById(R.id.place_icon);
			holder.mItemText = (TextView)v.findViewById(R.id.place_text);
        	holder.mIcon.setImageResource(R.drawable.ic_location_on_black);
        	holder.mItemText.setText(R.string.select_commute_time);
        }
        // With a train map the rows are 0 station, 1 commute time, 2 train map and 3 municipality,
        // which matches getCount returning 4.
        if (isStationMapVisible()) {
            if( position == 2 ){
    			holder.mIcon = (ImageView)v.findViewById(R.id.place_icon);
    			holder.mItemText = (TextView)v.findViewById(R.id.place_text);
            	holder.mIcon.setImageResource(R.drawable.ic_location_on_black);
            	holder.mItemText.setText(R.string.select_train_map);
            }else if( position == 3 ){
    			holder.mIcon = (ImageView)v.findViewById(R.id.place_icon);
    			holder.mItemText = (TextView)v.findViewById(R.id.place_text);
            	holder.mIcon.setImageResource(R.drawable.ic_location_on_black);
            	holder.mItemText.setText(R.string.select_municipality);
            }
                
        }else{
            // Without a train map, getCount returns 3, so municipality moves up to position 2 and
            // position 3 is never requested.
            if( position == 2 ){
    			holder.mIcon = (ImageView)v.findViewById(R.id.place_icon);
    			holder.mItemText = (TextView)v.findViewById(R.id.place_text);
            	holder.mIcon.setImageResource(R.drawable.ic_location_on_black);
            	holder.mItemText.setText(R.string.select_municipality);
            }
        }
		v.setTag(holder);
        return v;
	}
	@Override
	public int getCount() {
        // Uses the same check as getView, so the row count and the row labels always agree for the
        // given prefecture.
        if (isStationMapVisible()) {
            return 4;
        }
	    return 3;
	}
	@Override
	public Object getItem(int position) {
		// The rows carry no data object, so callers tell the entries apart by position alone.
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Joins the items whose matching flag is true, with commas. For example, items {"A","B","C"}
	 * with flags {true,false,true} build ",A,C", and dropping the first character gives "A,C".
	 * With no flags set, the empty string is returned. itemsChecked must be at least as long as
	 * items.
	 */
	private String replaceText(String[] items, boolean[] itemsChecked) {
		String showText = "";

        for(int i=0; i<items.length; i++){
            if(itemsChecked[i]){
            	showText += ","+items[i];
            }
        }
        if( showText != ""){
        	showText = showText.substring(1);
        }
        return showText;
	}

	/**
	 * Restores the search options to their defaults, clears the cached counts and lists, and then
	 * notifies the adapter so the rows redraw.
	 */
	public void resetList() {
	    modelOptions.setDefaultValues();
    	cnt_location = 0;
        ac = null;
	    as = null;
	    cnt_as = 0;
	    cnt_ac = 0;
		notifyDataSetChanged();
	}

	public void updateList() {
		notifyDataSetChanged();
	}

	public HomeSearchOptions getOptions() {
		return modelOptions;
	}
	public boolean[] getLayoutChecked() {
		return modelOptions.getLayout_check();
	}
	public boolean[] getKodawariChecked() {
		return modelOptions.getKodawari_check();
	}
	
    public interface OnChangeSearchOptionItemListener {
        void onChangeSearchOptionItem();
    }
    
    private OnChangeSearchOptionItemListener mChangeSearchOptionItemListener;

	/**
	 * Does nothing when no listener has been set.
	 */
	private void changeSearchOptionItem() {
        if (mChangeSearchOptionItemListener != null) {
            mChangeSearchOptionItemListener.onChangeSearchOptionItem();
        }
    }

	public void setOnChangeSearchOptionItemListener(OnChangeSearchOptionItemListener listener) {
        mChangeSearchOptionItemListener = listener;
    }
	
    private boolean isStationMapVisible() {
        // The key is the prefecture code given to the constructor, so the result stays the same
        // for the life of the adapter.
        return StationMapConstant.STATION_MAP.containsKey(mPref);
    }

}
