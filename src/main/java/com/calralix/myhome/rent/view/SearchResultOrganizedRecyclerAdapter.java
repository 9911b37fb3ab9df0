/*
 * Shows one page of home search results as RecyclerView cards, backed by the list set through
 * setHomeInfoData. Each constructor gets the shared read-state provider, then takes a location
 * search mode from the first station of the search options. Those options are either the ones
 * passed with newly-arrival options or, when none are given, the provider's current options. That
 * mode is handed to every view holder when it is created, and onBindViewHolder then shows either
 * an expired placeholder or a filled, clickable card coloured by read state. Clicks go to the
 * listener registered with setOnClickHomeInfoCellListener.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.NewlyArrivalOptions;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.ReadInfoProvider;

import java.util.ArrayList;

public class SearchResultOrganizedRecyclerAdapter extends RecyclerView.Adapter<SearchResultOrganizedRecyclerAdapter.SearchResultOrganizedRecyclerViewHolder> {
	private HomeSearchOptions mSearchOptions;
	private HomeSearchOptionsProvider mHomeSearchOptionsProvider;
	private LayoutInflater mInflater;
	private OnClickHomeInfoCellListener mClickHomeInfoCellListener;
	/**
	 * Receives the home and its adapter position when a non-expired card is tapped.
	 */
	public interface OnClickHomeInfoCellListener {
		public void onClickHomeInfoCell(HomeInfo info, int position);
	}
	private Context mContext;
	private ArrayList<HomeInfo> mHomeInfoList;
	/**
	 * Property ids flagged as newly arrived; empty unless the second constructor supplies them.
	 */
	private ArrayList<String> mNewlyArrivalList = new ArrayList<String>();
	private ReadInfoProvider mReadInfoProvider;
	/**
	 * Location search mode of the first station in the search options, or null when there are
	 * none; set once during construction.
	 */
	private String mLocation;

	public SearchResultOrganizedRecyclerAdapter(Context context) {
		mContext = context;
		mInflater = (LayoutInflater)context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		setProvider();
		setLocationStatus();
	}

	public SearchResultOrganizedRecyclerAdapter(Context context , NewlyArrivalOptions newlyArrivalOptions) {
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// mSearchOptions must be set before setLocationStatus runs, so that the passed options,
		// not the provider's current ones, decide mLocation.
		mSearchOptions = newlyArrivalOptions.getHomeSearchOptions();
		mNewlyArrivalList = newlyArrivalOptions.getNewlyPsidList();
		setProvider();
		setLocationStatus();
	}
	
	@Override
	public int getItemCount() {
		// Zero until setHomeInfoData has supplied a list.
		return mHomeInfoList != null ? mHomeInfoList.size() : 0;
	}

	@Override
	public SearchResultOrganizedRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View content = mInflater.inflate(R.layout.listview_item_home, viewGroup, false);
		// The cell is set up with mLocation once here, not again on each bind.
		return new SearchResultOrganizedRecyclerViewHolder(content, mLocation);
	}

	private void setProvider() {
		mReadInfoProvider = ReadInfoProvider.getSharedProvider(mContext);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onBindViewHolder(SearchResultOrganizedRecyclerViewHolder searchOrganizedViewHolder, int position) {
		final HomeInfo info = mHomeInfoList.get(position);

		// Expired homes show only the placeholder, and the card is disabled.
		if (info.isExpired()) {
			searchOrganizedViewHolder.mExpiredDateCell.setVisibility(View.VISIBLE);
			searchOrganizedViewHolder.mHomeInfoCell.setVisibility(View.GONE);
			searchOrganizedViewHolder.mMainContent.setBackgroundResource(R.drawable.list_selector_home_default);
			searchOrganizedViewHolder.mHomeInfoCard.setEnabled(false);
		} else {
			searchOrganizedViewHolder.mHomeInfoCell.setVisibility(View.VISIBLE);
			searchOrganizedViewHolder.mExpiredDateCell.setVisibility(View.GONE);
			searchOrganizedViewHolder.mHomeInfoCard.setEnabled(true);
			searchOrganizedViewHolder.mHomeInfoCell.setHomeInfo(info, mNewlyArrivalList, true);
			searchOrganizedViewHolder.mHomeInfoCell.setLocationInfo(mSearchOptions, info);
			// Read homes get the read card colour and others the default card colour; from API 23
			// the getColor overload taking a theme is used, with a null theme.
			if (mReadInfoProvider.isRead(info.getPSID())) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					searchOrganizedViewHolder.mHomeInfoCard.setCardBackgroundColor(
							mContext.getResources().getColor(R.color.search_result_card_read));
				} else {
					searchOrganizedViewHolder.mHomeInfoCard.setCardBackgroundColor(
							mContext.getResources().getColor(R.color.search_result_card_read, null));
				}
			} else {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
					searchOrganizedViewHolder.mHomeInfoCard.setCardBackgroundColor(
							mContext.getResources().getColor(R.color.card_dialog_background));
				} else {
					searchOrganizedViewHolder.mHomeInfoCard.setCardBackgroundColor(
							mContext.getResources().getColor(R.color.card_dialog_background, null));
				}
			}
			// The position is stored on the card and read back at click time, while the HomeInfo
			// comes from the final local captured by the listener.
			searchOrganizedViewHolder.mHomeInfoCard.setTag(position);
			searchOrganizedViewHolder.mHomeInfoCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int position = (Integer) view.getTag();
					if (mClickHomeInfoCellListener != null) {
						mClickHomeInfoCellListener.onClickHomeInfoCell(info, position);
					}
				}
			});
		}
	}

	public static class SearchResultOrganizedRecyclerViewHolder extends RecyclerView.ViewHolder {

		private View mMainContent;
		private CardView mHomeInfoCard;
		private HomeInfoCellView mHomeInfoCell;
		private RelativeLayout mExpiredDateCell;
		private View mDevider;
		private LinearLayout mFavorite;
		private RelativeLayout mClientLogoGroup;
		private LinearLayout mGroupListFirst, mGroupListSecond, mGroupListThird;

		/**
		 * Hides the divider, favorite, client logo and group lists and turns off compat padding,
		 * so each card shows only the home info or the expired placeholder.
		 */
		public SearchResultOrganizedRecyclerViewHolder(View view, String location) {
			super(view);
			this.mMainContent = view.findViewById(R.id.layoutHomeInfoContainer);
			this.mHomeInfoCard = (CardView) view.findViewById(R.id.card_view);
			this.mHomeInfoCell = (HomeInfoCellView) view.findViewById(R.id.home_info_cell);
			this.mHomeInfoCell.createHomeInfo(location, true);
			this.mExpiredDateCell = (RelativeLayout) view.findViewById(R.id.includeExpiredContainer);
			this.mDevider = view.findViewById(R.id.devider);
			this.mFavorite = (LinearLayout) view.findViewById(R.id.favorite);
			this.mClientLogoGroup = (RelativeLayout) view.findViewById(R.id.client_logo_view);
			this.mGroupListFirst = (LinearLayout) view.findViewById(R.id.group_list_first);
			this.mGroupListSecond = (LinearLayout) view.findViewById(R.id.group_list_second);
			this.mGroupListThird = (LinearLayout) view.findViewById(R.id.group_list_third);

			mDevider.setVisibility(View.GONE);
			mFavorite.setVisibility(View.GONE);
			mClientLogoGroup.setVisibility(View.GONE);
			mGroupListFirst.setVisibility(View.GONE);
			mGroupListSecond.setVisibility(View.GONE);
			mGroupListThird.setVisibility(View.GONE);

			mHomeInfoCard.setUseCompatPadding(false);
		}
	}

	/**
	 * Takes the parent's child homes as the backing list for getItemCount and onBindViewHolder.
	 */
	public void setHomeInfoData(HomeInfoParent homeInfoParent) {
		mHomeInfoList = homeInfoParent.getChildHomeInfo();
	}
	
	public void setOnClickHomeInfoCellListener(OnClickHomeInfoCellListener listener) {
		mClickHomeInfoCellListener = listener;
	}

	/**
	 * With no search options passed in, reads the provider's current options instead. mLocation is
	 * taken from the first station only, and stays null when the options have no stations.
	 */
	private void setLocationStatus(){
		ArrayList<AreaStation> station;

		if (mSearchOptions == null) {
			mHomeSearchOptionsProvider = HomeSearchOptionsProvider
			.getSharedProvider(mContext);

			HomeSearchOptions modelOptions = mHomeSearchOptionsProvider
			.getCurrentSearchOptions();

			station = modelOptions.getStationAllEntity();

			
		} else {
			station = mSearchOptions.getStationAllEntity();
		}
		if(station.size() != 0){

			mLocation = station.get(0).getLocationSearch();
		}
	}
}
