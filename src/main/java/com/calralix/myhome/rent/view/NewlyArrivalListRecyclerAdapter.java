/*
 * Shows each saved newly-arrival search option held by a shared NewlyArrivalOptionsProvider as a
 * RecyclerView row with a summary of its search conditions and a notification switch.
 * onBindViewHolder reads the item at the position and stores its HomeSearchOptions and sort list
 * in adapter fields. It then calls the get*Detail helpers, which read those fields, turn stored
 * values into labels through resource arrays, and color the text gray for "no condition" or black
 * otherwise. setMode swaps the switch for a delete button; switch toggles go through
 * CheckedChangeImpl, and the mOnBind flag keeps switch changes made during binding from counting
 * as user toggles.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.Sort;
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

import java.util.ArrayList;

/**
 * Rows come from the shared provider by position, so the provider's list order and size define the
 * adapter's items; the adapter holds no list of its own.
 */
public class NewlyArrivalListRecyclerAdapter extends RecyclerView.Adapter<NewlyArrivalListRecyclerAdapter.NewlyArrivalListRecyclerViewHolder> {

    private static final String TAG = "NewlyArrivalListRecyclerAdapter";
    /**
     * Values for setMode; mMode starts at 0, which equals NORMAL_MODE, so a new adapter shows
     * switches rather than delete buttons.
     */
    public static int NORMAL_MODE = 0;
    public static int EDIT_MODE = 1;
    /**
     * Private selectors passed to getColorValue; any other value yields color 0.
     */
    private static final int COLOR_GRAY = 2;
    private static final int COLOR_BLACK = 3;
    private int mMode;
    private Context mContext;
    private NewlyArrivalOptionsProvider mNewlyArrivalProvider;
    private Resources mResources;
    /**
     * Location-search value of the first selected station, written by getLocationDetail; a
     * non-null value other than "0" sends the station part through getScopeLocationDetail.
     */
    private String mLocation;
    private TrackingUtil mTracker;
    private TreasureDataUtil mTreasure;
    /**
     * Holds the list handed to setDeleteCheckList; the adapter stores the reference it is given.
     */
    private ArrayList<Integer> mDeleteOptionsList;
    private LayoutInflater mInflater;
    /**
     * Options of the row currently being bound, set in onBindViewHolder. The detail helpers read
     * this field instead of taking a parameter, so they must run after that assignment and within
     * the same bind.
     */
    private HomeSearchOptions homeSearchOptions;
    /**
     * Sort entries of the row being bound; read by getSortDetail under the same ordering rule as
     * homeSearchOptions.
     */
    private ArrayList<Sort> sortList;

    /**
     * True only while onBindViewHolder calls setChecked, so CheckedChangeImpl can tell that change
     * from a user toggle and skip saving and tracking.
     */
    private boolean mOnBind;

    /**
     * Looks up the shared provider, both trackers and the inflater once from the given context;
     * later color and time lookups also use this context.
     */
    public NewlyArrivalListRecyclerAdapter(Context context) {
        mContext = context;
        mNewlyArrivalProvider = NewlyArrivalOptionsProvider.getSharedProvider(context);
        mResources = context.getResources();
        mTracker = TrackingUtil.getDefaultTracker(context);
        mTreasure = TreasureDataUtil.getTreasureData(context);
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the provider's entry at the position, or null when no provider was obtained.
     */
    public Object getItem(int position) {
        return mNewlyArrivalProvider != null ? mNewlyArrivalProvider.getItem(position) : null;
    }

    @Override
    public NewlyArrivalListRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the root's layout params.
        View content = mInflater.inflate(R.layout.listview_item_newly_arrival_option, parent, false);
        return new NewlyArrivalListRecyclerViewHolder(content);
    }

    @Override
    public void onBindViewHolder(NewlyArrivalListRecyclerViewHolder holder, final int position) {
        // The click listeners capture the position passed to this bind and forward it to the
        // listeners set through setOnCellClickListener and setOnDeleteClickListener.
        holder.mNewlyArrivalContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnCellClickListener.onCellClick(position);
            }
        });
        holder.mDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDeleteClickListener.onDeleteClick(position);
            }
        });

        // Status 1 gives the read background and the switch off; any other status turns the switch
        // on, and status 2 also shows the status text in place of the label.
        int optionStatus = mNewlyArrivalProvider.getItem(position).getOptionStatus();
        // A fresh listener per bind carries this row's position and is attached before setChecked,
        // so it is the one that sees the programmatic change.
        CheckedChangeImpl checkedChangeImpl = new CheckedChangeImpl();
        checkedChangeImpl.setPosition(position);
        holder.mNewlyArrivalSwitch.setOnCheckedChangeListener(checkedChangeImpl);
        holder.mContent.setBackgroundColor(
                holder.mContent.getResources().getColor(optionStatus == 1 ? R.color.item_homeinfo_background_read : R.color.item_homeinfo_background_default));
        // The flag brackets setChecked: the listener attached above fires if the state changes,
        // and with mOnBind true it does nothing, so rebinding a recycled row does not rewrite the
        // provider or send events.
        mOnBind = true;
        holder.mNewlyArrivalSwitch.setChecked(optionStatus == 1 ? false : true);
        mOnBind = false;
        if (optionStatus == 2) {
            holder.mNewlyArrivalStatus.setVisibility(View.VISIBLE);
            holder.mNewlyArrivalLabel.setVisibility(View.GONE);
        } else {
            holder.mNewlyArrivalLabel.setVisibility(View.VISIBLE);
            holder.mNewlyArrivalStatus.setVisibility(View.GONE);
        }
        holder.mMoneyTitle.setText(R.string.history_money);
        holder.mLocateTitle.setText(R.string.history_location);
        holder.mDistanceTitle.setText(R.string.history_distance);
        holder.mFloorTitle.setText(R.string.history_floor);
        holder.mAreaTitle.setText(R.string.history_exclusive_area);
        holder.mAgeTitle.setText(R.string.history_house_age);
        holder.mTypeTitle.setText(R.string.history_building);
        holder.mFloorNumTitle.setText(R.string.history_floor_num);
        holder.mFeelTitle.setText(R.string.history_kodawari);
        holder.mSortTitle.setText(R.string.history_sort);
        // Both fields must be set before the helper calls below, which read them; the item is
        // fetched from the provider again for each.
        this.homeSearchOptions = mNewlyArrivalProvider.getItem(position).getHomeSearchOptions();
        this.sortList = mNewlyArrivalProvider.getItem(position).getSortList();

        // Most helpers also set their detail view's color, which resets it on a recycled row;
        // getMoneyOption sets none, and the walk, area and build-date helpers set it only when the
        // stored value matches an array entry.
        holder.mMoneyDetail.setText(getMoneyDetail(holder));
        holder.mMoneyOption.setText(getMoneyOption(holder));
        holder.mLocateDetail.setText(getLocationDetail(holder));
        holder.mDistanceDetail.setText(getWalkDetail(holder));
        holder.mFloorDetail.setText(getLayoutDetail(holder));
        holder.mAreaDetail.setText(getAreaDetail(holder));
        holder.mAgeDetail.setText(getBuildDateDetail(holder));
        holder.mTypeDetail.setText(getTypeDetail(holder));
        holder.mFloorNumDetail.setText(getFloorNumDetail(holder));
        holder.mFeelDetail.setText(getKodawariDetail(holder));
        holder.mSortDetail.setText(getSortDetail(holder));
        // In edit mode the delete button replaces the switch; setMode triggers the rebind that
        // applies this.
        if (mMode == EDIT_MODE) {
            holder.mDeleteButton.setVisibility(View.VISIBLE);
            holder.mNewlyArrivalSwitch.setVisibility(View.GONE);
        } else {
            holder.mDeleteButton.setVisibility(View.GONE);
            holder.mNewlyArrivalSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, or 0 when there is no provider.
        return mNewlyArrivalProvider != null ? position : 0;
    }

    @Override
    public int getItemCount() {
        // Row count follows the provider's list size; 0 without a provider.
        return mNewlyArrivalProvider != null ? mNewlyArrivalProvider.getListSize() : 0;
    }

    public interface OnCellClickListener {
        void onCellClick(int position);
    }
    /**
     * Receives row taps with the bound position; set through setOnCellClickListener.
     */
    private OnCellClickListener mOnCellClickListener;

    public void setOnCellClickListener(OnCellClickListener listener) {
        mOnCellClickListener = listener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }
    /**
     * Receives delete-button taps with the bound position; set through setOnDeleteClickListener.
     */
    private OnDeleteClickListener mOnDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mOnDeleteClickListener = listener;
    }

    /**
     * Rent range text.
     */
    private String getMoneyDetail(NewlyArrivalListRecyclerViewHolder holder) {
        // The loop maps the stored upper and lower values to titles by the same index in the value
        // and title arrays, so each value array must line up with its title array; element 0 of
        // each title array is the "no limit" title compared against below.
        String money_up = "";
        String money_low = "";
        String[] array_max = holder.mContent.getResources().getStringArray(R.array.array_money_max_value);
        String[] array_min = holder.mContent.getResources().getStringArray(R.array.array_money_min_value);
        String no_up_limit = holder.mContent.getResources().getStringArray(R.array.array_money_max_title)[0];
        String no_low_limit = holder.mContent.getResources().getStringArray(R.array.array_money_min_title)[0];
        // Runs over array_max's length but also indexes array_min, so the min arrays must be at
        // least as long; a value that matches nothing leaves its label empty.
        for (int i = 0; i < array_max.length; i ++) {
            if (array_max[i].equals(homeSearchOptions.getMoneyUpper())) {
                money_up = holder.mContent.getResources().getStringArray(R.array.array_money_max_title)[i];
            }
            if (array_min[i].equals(homeSearchOptions.getMoneyLower())) {
                money_low = holder.mContent.getResources().getStringArray(R.array.array_money_min_title)[i];
            }
        }
        String money = "";
        // neither limit set
        if (money_up.equals(no_up_limit) && money_low.equals(no_low_limit)) {
            money = holder.mContent.getResources().getString(R.string.easygoing);
            holder.mMoneyDetail.setTextColor(getColorValue(COLOR_GRAY));
        } else {
            // only the lower limit set
            if (money_up.equals(no_up_limit)) {
                money = money_low;
            } else if (money_low.equals(no_low_limit)) {
                // only the upper limit set
                money = money_up;
            } else {
                // both limits set
                money_low = money_low.substring(0, money_low.length() - 2);
                money_up = money_up.substring(0, money_up.length() - 2);
                if (money_low.equals(money_up)) {
                    money = money_low;
                } else {
                    money = money_low + "\uff5e" + money_up;
                }
            }
            // Any case with at least one limit set is shown in black, including a lone lower or
            // upper title, which keeps its full text.
            holder.mMoneyDetail.setTextColor(getColorValue(COLOR_BLACK));
        }
        return money;
    }

    /**
     * Rent option text.
     */
    private String getMoneyOption(NewlyArrivalListRecyclerViewHolder holder) {
        // Each chosen option is appended with a leading comma and the first comma is stripped at
        // the end, giving e.g. "A,B"; no text color is set here.
        String option = "";
        if (homeSearchOptions.getMoneyWithManagement()) {
            option = option + "," + holder.mContent.getResources().getString(R.string.category_money_management);
        }

        // Without-deposit and without-key-money together collapse into the single
        // category_money_withoutKey label; each one alone gives its own label.
        if (homeSearchOptions.getMoneyWithoutDeposit()) {
            if (homeSearchOptions.getMoneyWithoutKeyMoney()) {
                option = option + "," + holder.mContent.getResources().getString(R.string.category_money_withoutKey);
            } else {
                option = option + "," + holder.mContent.getResources().getString(R.string.category_money_withoutDeposit);
            }
        } else {
            if (homeSearchOptions.getMoneyWithoutKeyMoney()) {
                option = option + "," + holder.mContent.getResources().getString(R.string.category_money_withoutKeyMoney);
            }
        }

        if (!option.equals("")) {
            option = option.substring(1);
        }
        return option;
    }

    /**
     * Station and city text.
     */
    private String getLocationDetail(NewlyArrivalListRecyclerViewHolder holder) {
        // Stations come first, then cities, all comma-joined.
        String location = "";
        ArrayList<AreaStation> as = homeSearchOptions.getStationAllEntity();
        ArrayList<AreaCity> ac = homeSearchOptions.getCityAllEntity();
        if (as.size() != 0) {
            // Only the first station's location-search value is checked; when it is set and not
            // "0", the range summary replaces the whole station part and no station names are
            // listed.
            mLocation = as.get(0).getLocationSearch();
            if (mLocation != null && !mLocation.equals("0")) {
                // The range summary begins with a comma when its first place is set, matching the
                // leading comma stripped below.
                location = getScopeLocationDetail(holder.mContent);
            } else {
                for (int i = 0; i < as.size(); i ++) {
                    location = location + ","
                            + as.get(i).getStationName()
                            + holder.mContent.getResources().getString(R.string.add_station);
                }
            }
        }
        // City names follow any station text, each with a leading comma.
        if (ac.size() != 0) {
            for (int i = 0; i < ac.size(); i ++) {
                location = location + "," + ac.get(i).getCityName();
            }
        }

        // An empty result means no station, city or range; the easygoing text is shown in gray
        // instead.
        if (!location.equals("")) {
            location = location.substring(1);
            holder.mLocateDetail.setTextColor(getColorValue(COLOR_BLACK));
        } else {
            location = holder.mContent.getResources().getString(R.string.easygoing);
            holder.mLocateDetail.setTextColor(getColorValue(COLOR_GRAY));
        }
        return location;
    }

    /**
     * Walking distance text.
     */
    private String getWalkDetail(NewlyArrivalListRecyclerViewHolder holder){
        String walk = "";
        String[] array_walk = holder.mContent.getResources().getStringArray(R.array.array_walk_value);
        // Index 0 of the walk arrays counts as no condition and is colored gray; any other match
        // is black.
        for (int i = 0; i < array_walk.length; i ++) {
            if (array_walk[i].equals(homeSearchOptions.getWalk())) {
                walk = holder.mContent.getResources().getStringArray(R.array.array_walk_title)[i];
                if ( i == 0) {
                    holder.mDistanceDetail.setTextColor(getColorValue(COLOR_GRAY));
                } else {
                    holder.mDistanceDetail.setTextColor(getColorValue(COLOR_BLACK));
                }
            }
        }
        // The bus suffix is added only when the matched title differs from the easygoing string,
        // so a no-condition row never gets it.
        if (homeSearchOptions.getWalkWithBus() && !walk.equals(holder.mContent.getResources().getString(R.string.easygoing))) {
            walk = walk + holder.mContent.getResources().getString(R.string.history_with_bus);
        }
        return walk;
    }

    /**
     * Floor plan text.
     */
    private String getLayoutDetail(NewlyArrivalListRecyclerViewHolder holder) {
        String layout = "";
        String[] array_layout = holder.mContent.getResources().getStringArray(R.array.array_layout_value);
        String[] array_layout_show = holder.mContent.getResources().getStringArray(R.array.array_layout_title);
        // A layout is included when getLayout returns non-null for its value key; titles are
        // joined in array order, not selection order.
        for (int i = 0; i < array_layout.length; i ++) {
            if (homeSearchOptions.getLayout(array_layout[i]) != null) {
                layout = layout + "," + array_layout_show[i];
            }
        }
        // Strips the leading comma when anything matched; with no layout selected the easygoing
        // text is shown in gray.
        if (!layout.equals("")) {
            layout = layout.substring(1);
            holder.mFloorDetail.setTextColor(getColorValue(COLOR_BLACK));
        } else {
            layout = holder.mContent.getResources().getString(R.string.easygoing);
            holder.mFloorDetail.setTextColor(getColorValue(COLOR_GRAY));
        }
        return layout;
    }

    /**
     * Floor area text.
     */
    private String getAreaDetail(NewlyArrivalListRecyclerViewHolder holder) {
        String area = "";
        String[] array_area = holder.mContent.getResources().getStringArray(R.array.array_area_value);
        // Same index-0-is-gray rule as the walk helper; when no value matches, the text is empty
        // and the color is left unchanged.
        for (int i = 0; i < array_area.length; i ++) {
            if (array_area[i].equals(homeSearchOptions.getArea())) {
                area = holder.mContent.getResources().getStringArray(R.array.array_area_title)[i];
                if (i == 0) {
                    holder.mAreaDetail.setTextColor(getColorValue(COLOR_GRAY));
                } else {
                    holder.mAreaDetail.setTextColor(getColorValue(COLOR_BLACK));
                }
            }
        }
        return area;
    }

    /**
     * Building age text.
     */
    private String getBuildDateDetail(NewlyArrivalListRecyclerViewHolder holder){
        String build = "";
        String[] array_build = holder.mContent.getResources().getStringArray(R.array.array_build_date_value);
        for (int i = 0; i < array_build.length; i ++) {
            if (array_build[i].equals(homeSearchOptions.getBuilddate())) {
                build = holder.mContent.getResources().getStringArray(R.array.array_build_date_title)[i];
                // Same index-0-is-gray rule as walk and area, chosen inline.
                holder.mAgeDetail.setTextColor(getColorValue(i == 0 ? COLOR_GRAY : COLOR_BLACK));
            }
        }
        return build;
    }

    /**
     * Building type text.
     */
    private String getTypeDetail(NewlyArrivalListRecyclerViewHolder holder){
        String type = "";
        // Labels are added in a fixed order of mansion, apartment, detached house; none selected
        // shows the easygoing text in gray.
        if (homeSearchOptions.getTypeMansion()) {
            type = type + "," + holder.mContent.getResources().getString(R.string.category_mansion);
        }
        if (homeSearchOptions.getTypeApartment()) {
            type = type + "," + holder.mContent.getResources().getString(R.string.category_apartment);
        }
        if (homeSearchOptions.getTypeSeparate()) {
            type = type + "," + holder.mContent.getResources().getString(R.string.category_detached_house);
        }

        if (!type.equals("")) {
            type = type.substring(1);
            holder.mTypeDetail.setTextColor(getColorValue(COLOR_BLACK));
        } else {
            type = holder.mContent.getResources().getString(R.string.easygoing);
            holder.mTypeDetail.setTextColor(getColorValue(COLOR_GRAY));
        }
        return type;
    }

    /**
     * Floor number text.
     */
    private String getFloorNumDetail(NewlyArrivalListRecyclerViewHolder holder){
        String type = "";
        // Labels are added in a fixed order of first floor, second floor, top floor; none selected
        // shows the easygoing text in gray.
        if (homeSearchOptions.getFloorFirst()) {
            type = type + "," + holder.mContent.getResources().getString(R.string.category_floor_first);
        }
        if (homeSearchOptions.getFloorSecond()) {
            type = type + "," + holder.mContent.getResources().getString(R.string.category_floor_second);
        }
        if (homeSearchOptions.getFloorTop()) {
            type = type + "," + holder.mContent.getResources().getString(R.string.category_floor_top);
        }

        if (!type.equals("")) {
            type = type.substring(1);
            holder.mFloorNumDetail.setTextColor(getColorValue(COLOR_BLACK));
        } else {
            type = holder.mContent.getResources().getString(R.string.easygoing);
            holder.mFloorNumDetail.setTextColor(getColorValue(COLOR_GRAY));
        }
        return type;
    }

    /**
     * Preference (kodawari) text.
     */
    private String getKodawariDetail(NewlyArrivalListRecyclerViewHolder holder) {
        String kodawari = "";
        String[] array_kodawari = holder.mContent.getResources().getStringArray(R.array.array_kodawari_value);
        String[] array_kodawari_show = holder.mContent.getResources().getStringArray(R.array.array_kodawari_title);
        // A preference is included when getKodawariOption returns non-null for its value key;
        // titles follow array order.
        for (int i = 0; i < array_kodawari.length; i++) {
            if (homeSearchOptions.getKodawariOption(array_kodawari[i]) != null) {
                kodawari = kodawari + "," + array_kodawari_show[i];
            }
        }
        if (!kodawari.equals("")) {
            kodawari = kodawari.substring(1);
            holder.mFeelDetail.setTextColor(getColorValue(COLOR_BLACK));
        } else {
            kodawari = holder.mContent.getResources().getString(R.string.easygoing);
            holder.mFeelDetail.setTextColor(getColorValue(COLOR_GRAY));
        }
        return kodawari;
    }

    /**
     * Sort order text.
     */
    private String getSortDetail(NewlyArrivalListRecyclerViewHolder holder){
        String sort = "";
        // Each entry contributes text starting with ">" or an empty string, and the first
        // character is stripped, so two entries give "A(x)>B(y)"; if every entry yields empty, the
        // easygoing text is shown in gray.
        for (Sort sortElement: sortList) {
            sort = sort + setSortString(sortElement, holder.mContent);
        }
        if (!sort.equals("")) {
            sort = sort.substring(1);
            holder.mSortDetail.setTextColor(getColorValue(COLOR_BLACK));
        } else {
            sort = holder.mContent.getResources().getString(R.string.easygoing);
            holder.mSortDetail.setTextColor(getColorValue(COLOR_GRAY));
        }
        return sort;
    }

    /**
     * Text for a single sort entry, prefixed with ">".
     */
    private String setSortString(Sort sort, View view) {
        String sortStr = ">";

        int order;
        // Order 1 selects index 0 and order 2 selects index 1 of the matching title array; any
        // other order drops the entry entirely.
        switch (sort.getOrder()) {
            case 1:
                order = 0;
                break;
            case 2:
                order = 1;
                break;
            default:
                return "";
        }

        // The column is compared with resource strings in turn, and only the first character of
        // the chosen order title appears in parentheses.
        if (sort.getColumn().equals(view.getResources().getString(R.string.sort_column_upDate))) {
            sortStr = sortStr + view.getResources().getString(R.string.sort_updata);
            sortStr = sortStr + "(" + view.getResources().getStringArray(R.array.array_sort_house_age)[order].substring(0,1) + ")";
        } else if (sort.getColumn().equals(view.getResources().getString(R.string.sort_column_money1))) {
            sortStr = sortStr + view.getResources().getString(R.string.sort_money);
            sortStr = sortStr + "(" + view.getResources().getStringArray(R.array.array_sort_money)[order].substring(0,1) + ")";
        } else if (sort.getColumn().equals(view.getResources().getString(R.string.sort_column_money0))) {
            sortStr = sortStr + view.getResources().getString(R.string.sort_all_money);
            sortStr = sortStr + "(" + view.getResources().getStringArray(R.array.array_sort_money)[order].substring(0,1) + ")";
        } else if (sort.getColumn().equals(view.getResources().getString(R.string.sort_column_bus))) {
            sortStr = sortStr + view.getResources().getString(R.string.sort_distance);
            sortStr = sortStr + "(" + view.getResources().getStringArray(R.array.array_sort_distance)[order].substring(0,1) + ")";
        } else if (sort.getColumn().equals(view.getResources().getString(R.string.sort_column_layout1))) {
            sortStr = sortStr + view.getResources().getString(R.string.sort_layout);
            sortStr = sortStr + "(" + view.getResources().getStringArray(R.array.array_sort_layout_area)[order].substring(0,1) + ")";
        } else if (sort.getColumn().equals(view.getResources().getString(R.string.sort_column_floorArea1))) {
            sortStr = sortStr + view.getResources().getString(R.string.sort_area);
            sortStr = sortStr + "(" + view.getResources().getStringArray(R.array.array_sort_layout_area)[order].substring(0,1) + ")";
        } else if (sort.getColumn().equals(view.getResources().getString(R.string.sort_column_buildDate))) {
            sortStr = sortStr + (view.getResources().getString(R.string.sort_house_age));
            sortStr = sortStr + "(" + view.getResources().getStringArray(R.array.array_sort_house_age)[order].substring(0,1) + ")";
        } else if (sort.getColumn().equals(view.getResources().getString(R.string.sort_column_favorite))) {
            // A favorite sort returns empty so it is left out of the summary; a column matching
            // none of these returns the bare ">" prefix.
            sortStr = "";
        }
        return sortStr;
    }

    /**
     * Sets the display mode and refreshes the list.
     * @param mode NORMAL_MODE or EDIT_MODE
     */
    public void setMode(int mode) {
        // notifyDataSetChanged rebinds every row so each applies the new mode's button and switch
        // visibility.
        mMode = mode;
        notifyDataSetChanged();
    }

    /**
     * Returns the display mode.
     */
    public int getMode() {
        return mMode;
    }

    /**
     * Keeps the list of entries marked for deletion.
     * @param list entries to delete
     */
    public void setDeleteCheckList(ArrayList<Integer> list) {
        mDeleteOptionsList = list;
    }

    /**
     * Text for a location search by range (up to four places with travel times).
     */
    private String getScopeLocationDetail(View view) {
        String location = "";
        // Up to four place slots are read in fixed order; each set place adds ",place" with a
        // station or general suffix chosen by its category, and each set time adds
        // location_station plus travel-time text.
        Resources res = mContext.getResources();
        String text = homeSearchOptions.getLocationFirst();
        if (!TextUtils.isEmpty(text)) {
            // category 802001 is a station
            if (Integer.parseInt(homeSearchOptions.getCategoryFirst()) == 802001) {
                location = "," + text + res.getString(R.string.search_result_text_station);
            } else {
                location = "," + text + res.getString(R.string.search_result_text);
            }
        }
        String time = homeSearchOptions.getTimeFirst();
        if (!TextUtils.isEmpty(time)) {
            // The time string is parsed as an index into getLocationTime.
            location = location + res.getString(R.string.location_station) + getLocationTime(Integer.parseInt(time));
        }
        text = homeSearchOptions.getLocationSecond();
        if (!TextUtils.isEmpty(text)) {
            if (Integer.parseInt(homeSearchOptions.getCategorySecond()) == 802001) {
                location = location + "," + text + res.getString(R.string.search_result_text_station);
            } else {
                location = location + "," + text + res.getString(R.string.search_result_text);
            }
        }
        time = homeSearchOptions.getTimeSecond();
        if (!TextUtils.isEmpty(time)) {
            location = location + res.getString(R.string.location_station) + getLocationTime(Integer.parseInt(time));
        }
        text = homeSearchOptions.getLocationThird();
        if (!TextUtils.isEmpty(text)) {
            if (Integer.parseInt(homeSearchOptions.getCategoryThird()) == 802001) {
                location = location + "," + text + res.getString(R.string.search_result_text_station);
            } else {
                location = location + "," + text + res.getString(R.string.search_result_text);
            }
        }
        time = homeSearchOptions.getTimeThird();
        if (!TextUtils.isEmpty(time)) {
            location = location + res.getString(R.string.location_station) + getLocationTime(Integer.parseInt(time));
        }
        text = homeSearchOptions.getLocationFourth();
        if (!TextUtils.isEmpty(text)) {
            if (Integer.parseInt(homeSearchOptions.getCategoryFourth()) == 802001) {
                location = location + "," + text + res.getString(R.string.search_result_text_station);
            } else {
                location = location + "," + text + res.getString(R.string.search_result_text);
            }
        }
        time = homeSearchOptions.getTimeFourth();
        if (!TextUtils.isEmpty(time)) {
            location = location + res.getString(R.string.location_station) + getLocationTime(Integer.parseInt(time));
        }
        return location;
    }

    /**
     * Travel time text for an index, or null when out of range.
     */
    private String getLocationTime(int locationTime) {
        String time = null;
        Resources res = mContext.getResources();
        // Index n from 0 to 8 gives location_time_(n+1); any other index leaves time null.
        if (locationTime == 0) {
            time = res.getString(R.string.location_time_1);
        } else if (locationTime == 1) {
            time = res.getString(R.string.location_time_2);
        } else if (locationTime == 2) {
            time = res.getString(R.string.location_time_3);
        } else if (locationTime == 3) {
            time = res.getString(R.string.location_time_4);
        } else if (locationTime == 4) {
            time = res.getString(R.string.location_time_5);
        } else if (locationTime == 5) {
            time = res.getString(R.string.location_time_6);
        } else if (locationTime == 6) {
            time = res.getString(R.string.location_time_7);
        } else if (locationTime == 7) {
            time = res.getString(R.string.location_time_8);
        } else if (locationTime == 8) {
            time = res.getString(R.string.location_time_9);
        }
        return time;
    }

    /**
     * Caches every view a bind touches so onBindViewHolder does no view lookups.
     */
    public static class NewlyArrivalListRecyclerViewHolder extends RecyclerView.ViewHolder {
        public View mContent;

        public LinearLayout mNewlyArrivalContainer;
        public SwitchCompat mNewlyArrivalSwitch;
        public TextView mNewlyArrivalLabel;
        public TextView mNewlyArrivalStatus;

        public ImageView mDeleteButton;

        public TextView mMoneyTitle;
        public TextView mLocateTitle;
        public TextView mDistanceTitle;
        public TextView mFloorTitle;
        public TextView mAreaTitle;
        public TextView mAgeTitle;
        public TextView mTypeTitle;
        public TextView mFloorNumTitle;
        public TextView mFeelTitle;
        public TextView mSortTitle;

        public TextView mMoneyDetail;
        public TextView mMoneyOption;
        public TextView mLocateDetail;
        public TextView mDistanceDetail;
        public TextView mFloorDetail;
        public TextView mAreaDetail;
        public TextView mAgeDetail;
        public TextView mTypeDetail;
        public TextView mFloorNumDetail;
        public TextView mFeelDetail;
        public TextView mSortDetail;

        public NewlyArrivalListRecyclerViewHolder(View view) {
            super(view);

            mContent = view;
            mNewlyArrivalContainer = (LinearLayout) view.findViewById(R.id.layoutNewlyArrivalItemContainer);
            // Each condition row is a separate included layout reusing the ids itemTitle and
            // itemDetail, so lookups go through the row container to reach the right instance.
            LinearLayout line0 = (LinearLayout) view.findViewById(R.id.list_newly_arrival_option);
            LinearLayout line1 = (LinearLayout) view.findViewById(R.id.list_rent);
            LinearLayout line2 = (LinearLayout) view.findViewById(R.id.list_location);
            LinearLayout line3 = (LinearLayout) view.findViewById(R.id.list_distance);
            LinearLayout line4 = (LinearLayout) view.findViewById(R.id.list_floor);
            LinearLayout line5 = (LinearLayout) view.findViewById(R.id.list_area_detail);
            LinearLayout line6 = (LinearLayout) view.findViewById(R.id.list_age);
            LinearLayout line7 = (LinearLayout) view.findViewById(R.id.list_property_type);
            LinearLayout line8 = (LinearLayout) view.findViewById(R.id.list_floor_num);
            LinearLayout line9 = (LinearLayout) view.findViewById(R.id.list_feelings);
            LinearLayout line10 = (LinearLayout) view.findViewById(R.id.list_sort);
            mNewlyArrivalSwitch = (SwitchCompat) line0.findViewById(R.id.notification_switch);
            mNewlyArrivalLabel = (TextView) line0.findViewById(R.id.newly_arrival_label);
            mNewlyArrivalStatus = (TextView) line0.findViewById(R.id.newly_arrival_status);
            mDeleteButton = (ImageView) view.findViewById(R.id.delete);
            mMoneyTitle = (TextView) line1.findViewById(R.id.itemTitle);
            mLocateTitle = (TextView) line2.findViewById(R.id.itemTitle);
            mDistanceTitle = (TextView) line3.findViewById(R.id.itemTitle);
            mFloorTitle = (TextView) line4.findViewById(R.id.itemTitle);
            mAreaTitle = (TextView) line5.findViewById(R.id.itemTitle);
            mAgeTitle = (TextView) line6.findViewById(R.id.itemTitle);
            mTypeTitle = (TextView) line7.findViewById(R.id.itemTitle);
            mFloorNumTitle = (TextView) line8.findViewById(R.id.itemTitle);
            mFeelTitle = (TextView) line9.findViewById(R.id.itemTitle);
            mSortTitle = (TextView) line10.findViewById(R.id.itemTitle);
            mMoneyDetail = (TextView) line1.findViewById(R.id.itemDetail);
            // The rent row alone has a second detail view, filled by getMoneyOption.
            mMoneyOption = (TextView) line1.findViewById(R.id.itemDetail2);
            mLocateDetail = (TextView) line2.findViewById(R.id.itemDetail);
            mDistanceDetail = (TextView) line3.findViewById(R.id.itemDetail);
            mFloorDetail = (TextView) line4.findViewById(R.id.itemDetail);
            mAreaDetail = (TextView) line5.findViewById(R.id.itemDetail);
            mAgeDetail = (TextView) line6.findViewById(R.id.itemDetail);
            mTypeDetail = (TextView) line7.findViewById(R.id.itemDetail);
            mFloorNumDetail = (TextView) line8.findViewById(R.id.itemDetail);
            mFeelDetail = (TextView) line9.findViewById(R.id.itemDetail);
            mSortDetail = (TextView) line10.findViewById(R.id.itemDetail);
        }
    }

    /**
     * Text color for COLOR_GRAY or COLOR_BLACK; 0 otherwise.
     * @param selectColor color selector
     */
    private int getColorValue(int selectColor) {
        // Both colors are read from mContext's resources; any selector other than the two
        // constants returns 0.
        int value = 0;
        switch (selectColor) {
            case COLOR_GRAY :
                value = mContext.getResources().getColor(R.color.gray);
                break;
            case COLOR_BLACK :
                value = mContext.getResources().getColor(R.color.primary_text_color);
                break;
            default :
                break;
        }
        return value;
    }

    /**
     * Handles the notification switch of a list entry.
     */
    public class CheckedChangeImpl implements CompoundButton.OnCheckedChangeListener {

        /**
         * Row position given at bind time; the provider item is looked up again by it on each
         * toggle.
         */
        private int mPosition;

        public void setPosition(int position) {
            mPosition = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            DebugLog.d("TEST", buttonView.toString());
            // Skipped while onBindViewHolder sets the switch, so only user toggles change data or
            // send events.
            if (!mOnBind) {
                if (isChecked) {
                    // Switching on sets status 0; switching off sets status 1 and clears the
                    // item's newly-arrived id list.
                    mNewlyArrivalProvider.getItem(mPosition).setOptionStatus(0);
                    DebugLog.d(TAG, "\u65b0\u7740\u901a\u77e5\u3092\u30aa\u30f3\u306b\u3057\u307e\u3057\u305f");
                    mTracker.sendGAEvent("NotificationSetting", "NewAlertNotification", "\u901a\u77e5\u30aa\u30f3", null);
                } else {
                    mNewlyArrivalProvider.getItem(mPosition).setOptionStatus(1);
                    mNewlyArrivalProvider.getItem(mPosition).clearNewlyPsidList();
                    DebugLog.d(TAG, "\u65b0\u7740\u901a\u77e5\u3092\u30aa\u30d5\u306b\u3057\u307e\u3057\u305f");
                    mTracker.sendGAEvent("NotificationSetting", "NewAlertNotification", "\u901a\u77e5\u30aa\u30d5", null);
                }
                // Saves the changed item back at the same position; no rebind is requested here,
                // so the read background for status 1 appears the next time the row is bound.
                mNewlyArrivalProvider.updateNewlyArrivalOptions(mNewlyArrivalProvider.getItem(mPosition), mPosition);

                // Both trackers receive an on or off event for the same toggle, after the save.
                if (isChecked) {
                    mTracker.sendGAEvent("NewAlert", "AddNotify", "\u304a\u77e5\u3089\u305b\u3059\u308b", null);
                    mTreasure.sendTDEvent("action", "\u65b0\u7740\u304a\u77e5\u3089\u305b\u64cd\u4f5c", "\u901a\u77e5\u8a2d\u5b9a", "on", "\u65b0\u7740\u304a\u77e5\u3089\u305b\u753b\u9762", null, null, null);
                } else {
                    mTracker.sendGAEvent("NewAlert", "DeleteNotify", "\u304a\u77e5\u3089\u305b\u3057\u306a\u3044", null);
                    mTreasure.sendTDEvent("action", "\u65b0\u7740\u304a\u77e5\u3089\u305b\u64cd\u4f5c", "\u901a\u77e5\u8a2d\u5b9a", "off", "\u65b0\u7740\u304a\u77e5\u3089\u305b\u753b\u9762", null, null, null);
                }
            }
        }
    }
}
