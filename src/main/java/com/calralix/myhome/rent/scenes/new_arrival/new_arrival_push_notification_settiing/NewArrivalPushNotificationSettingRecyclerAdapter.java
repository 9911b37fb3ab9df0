/*
 * Shows saved search conditions in a RecyclerView, one row per SavedSearchConditionsModel, with
 * cost, area, walk, layout, feature and sort text, a notification toggle and a delete button. The
 * caller supplies the list, the three click listeners and the mode. onBindViewHolder wires each
 * row's taps back to those listeners by position or by model. Edit mode shows the delete button
 * and hides the notification area, and normal mode does the reverse. The feature text starts
 * capped at the layout's line limit; a read-more row appears only when the text overflows, and
 * tapping it lifts the cap.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel;

import java.util.List;

/**
 * @brief： 保存済み検索条件RecyclerViewのアダプター
 */
public class NewArrivalPushNotificationSettingRecyclerAdapter extends RecyclerView.Adapter<NewArrivalPushNotificationSettingRecyclerAdapter.NewlyArrivalBookmarkSearchOptionsRecyclerViewHolder> {
    private static final String TAG = "NewlyArrivalListRecyclerAdapter";
    /**
     * 編集モード
     */
    public static int EDIT_MODE = 1;
    /**
     * 通常モード
     */
    public static int NORMAL_MODE = 0;
    /**
     * Created once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list by reference. deleteItem removes entries from this same list, so the
     * caller sees the removal too.
     */
    private List<SavedSearchConditionsModel> mSearchConditionList;
    private Resources mResources;
    /**
     * 現在のモード
     */
    private int mMode;
    /**
     * Cellクリックリスナー
     */
    private OnCellClickListener mOnCellClickListener;
    /**
     * 削除ボタンクリックリスナー
     */
    private OnDeleteClickListener mOnDeleteClickListener;
    /**
     * 通知ボタンクリックリスナー
     */
    private OnNotificationButtonClickListener mOnNotificationButtonClickListener;

    /**
     * 保存済み検索条件RecyclerViewのアダプター
     * コンストラクタ
     */
    public NewArrivalPushNotificationSettingRecyclerAdapter(Context context) {
        // Kept so that setAlarmIcon can resolve label strings and colors without a Context.
        this.mResources = context.getResources();
        mInflater = LayoutInflater.from(context);
    }

    /**
     * リアルタイム検索条件一覧をセットする。
     */
    public void setSearchConditionList(List<SavedSearchConditionsModel> searchConditionList) {
        // Only stores the list and does not notify the RecyclerView, so rows refresh only after a
        // later notify call such as the one in setMode.
        this.mSearchConditionList = searchConditionList;
    }

    /**
     * 指定したポジションのリアルタイム検索条件を取得する。
     */
    public SavedSearchConditionsModel getItem(int position) {
        // Returns null when no list is set. An out-of-range position is not checked here and
        // throws from List.get.
        if (this.mSearchConditionList != null) {
            return this.mSearchConditionList.get(position);
        } else {
            return null;
        }
    }

    /**
     * リアルタイム検索条件を削除する
     */
    public void deleteItem(int pos) {
        // With a null or empty list nothing is removed, but the notify still runs. remove takes an
        // int here, so it removes by index, not by object.
        if (this.mSearchConditionList != null && !this.mSearchConditionList.isEmpty()) {
            this.mSearchConditionList.remove(pos);
        }
        // A full refresh rebinds every row, so the click lambdas capture new positions. After
        // removing index 1 of 3, the row that was at 2 is rebound with position 1.
        notifyDataSetChanged();
    }

    /**
     * Viewホルダーを生成する。
     */
    @Override
    public NewlyArrivalBookmarkSearchOptionsRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View v = this.mInflater.inflate(R.layout.listview_item_newly_arrival_option, parent, false);
        return new NewlyArrivalBookmarkSearchOptionsRecyclerViewHolder(v);
    }

    /**
     * リアルタイム検索条件をViewホルダーにバインドする。
     */
    @Override
    public void onBindViewHolder(NewlyArrivalBookmarkSearchOptionsRecyclerViewHolder holder, int position) {
        // The item is not null here: getItem returns null only when there is no list, and then
        // getItemCount is 0, so no row is bound.
        SavedSearchConditionsModel condition = getItem(position);

        // The listeners are read only when a tap happens, so each one has to be set before the
        // user can tap a row. Otherwise the call hits a null field.
        holder.mNewlyArrivalContainer.setOnClickListener(v -> mOnCellClickListener.onCellClick(position));

        holder.mDeleteButton.setOnClickListener(v -> mOnDeleteClickListener.onDeleteClick(position));

        setAlarmIcon(holder, condition.isArrivedNewPush());
        // The flag is flipped on the model in place, the icon is redrawn, and the listener then
        // receives the updated model. For example, a flag of false becomes true after one tap and
        // the row shows the "on" icon, label and color.
        holder.mNewlyArrivalAlarmArea.setOnClickListener(v -> {
            condition.setArrivedNewPush(!condition.isArrivedNewPush());
            setAlarmIcon(holder, condition.isArrivedNewPush());
            mOnNotificationButtonClickListener.onNotificationButtonClick(condition);
        });

        // The location row has no title view in the holder, so only its detail text is set.
        holder.mMoneyTitle.setText(R.string.history_money);
        holder.mDistanceTitle.setText(R.string.history_station_distance);
        holder.mFloorTitle.setText(R.string.history_floor);
        holder.mFeelTitle.setText(R.string.history_other_options);
        holder.mSortTitle.setText(R.string.history_sort);

        holder.mMoneyDetail.setText(condition.getSearchConditionDisplay().getCostDetailText());
        holder.mLocateDetail.setText(condition.getSearchConditionDisplay().getAreaDetailText());
        holder.mDistanceDetail.setText(condition.getSearchConditionDisplay().getWalkDetailText());
        holder.mFloorDetail.setText(condition.getSearchConditionDisplay().getLayoutDetailText());
        holder.mFeelDetail.setText(condition.getSearchConditionDisplay().getFeaturesDetailText());
        holder.mSortDetail.setText(condition.getSearchConditionDisplay().getSortDetailText());

        // Runs once before the next draw. If the text needs more lines than the cap, the read-more row is
        // shown; otherwise it is hidden. Returning true lets the draw go ahead.
        holder.mFeelDetail.setMaxLines(holder.mFeelMaxLines);
        // The cap and ellipsis saved in the holder's constructor are restored on every bind. A
        // recycled holder may still be expanded from an earlier read-more tap on another item.
        holder.mFeelDetail.setEllipsize(holder.mFeelEllipsize);
        holder.mFeelDetail.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first limits it to one run per bind. Without this, each
                // rebind would add another listener that keeps running on every frame.
                holder.mFeelDetail.getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, with a cap of 3 lines, text that lays out to 5 lines shows the
                // read-more row, and text of 3 lines or fewer hides it.
                if (holder.mFeelDetail.getLineCount() <= holder.mFeelDetail.getMaxLines()) {
                    holder.mListReadMore.setVisibility(View.GONE);
                } else {
                    holder.mListReadMore.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        holder.mReadMore.setOnClickListener(v -> {
            if (v.getId() == holder.mReadMore.getId()) {
                // A cap of 1000 lines in effect removes the limit, and null removes the ellipsis.
                // The read-more row is then hidden.
                holder.mFeelDetail.setMaxLines(1000);
                holder.mFeelDetail.setEllipsize(null);
                holder.mListReadMore.setVisibility(View.GONE);
            }
        });

        // Any mode value other than EDIT_MODE is drawn as normal mode.
        if (mMode == EDIT_MODE) {
            holder.mDeleteButton.setVisibility(View.VISIBLE);
            holder.mNewlyArrivalNotification.setVisibility(View.GONE);
        } else {
            holder.mDeleteButton.setVisibility(View.GONE);
            holder.mNewlyArrivalNotification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Boolean is unboxed in the if, so a null flag would throw NullPointerException.
     */
    private void setAlarmIcon(NewlyArrivalBookmarkSearchOptionsRecyclerViewHolder holder, Boolean isNotitficationChecked) {
        if (isNotitficationChecked) {
            holder.mNewlyArrivalAlarmIcon.setImageResource(R.drawable.ic_baseline_notifications);
            holder.mNewlyArrivalLabel.setText(mResources.getString(R.string.text_newly_arrival_on));
            // Passing a null theme resolves the color without theme attributes.
            holder.mNewlyArrivalLabel.setTextColor(ResourcesCompat.getColor(mResources, R.color.newly_arrival_notification_on, null));
        } else {
            holder.mNewlyArrivalAlarmIcon.setImageResource(R.drawable.ic_baseline_notifications_off);
            holder.mNewlyArrivalLabel.setText(mResources.getString(R.string.text_newly_arrival_off));
            holder.mNewlyArrivalLabel.setTextColor(ResourcesCompat.getColor(mResources, R.color.newly_arrival_notification_off, null));
        }
    }

    /**
     * リアルタイム検索条件のIDを取得する。
     */
    @Override
    public long getItemId(int position) {
        // RecyclerView uses this id only when stable ids are enabled, and this class does not
        // enable them itself. With no list, the id is 0.
        if (mSearchConditionList != null) {
            SavedSearchConditionsModel condition = this.getItem(position);
            return Long.valueOf(condition.getConditionId());
        } else {
            return 0;
        }
    }

    /**
     * リアルタイム検索条件の数を取得する。
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps onBindViewHolder from ever receiving a null
        // item.
        if (this.mSearchConditionList != null) {
            return this.mSearchConditionList.size();
        } else {
            return 0;
        }
    }

    /**
     * 新着物件リストCellクリックリスナーを設定する。
     */
    public void setOnCellClickListener(OnCellClickListener listener) {
        this.mOnCellClickListener = listener;
    }

    /**
     * 削除ボタンクリックリスナーを設定する。
     */
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.mOnDeleteClickListener = listener;
    }

    /**
     * 通知ボタンクリックリスナーを設定する。
     */
    public void setOnAlarmIconClickListener(OnNotificationButtonClickListener listener) {
        this.mOnNotificationButtonClickListener = listener;
    }

    /**
     * モード変更する。
     */
    public void setMode(int mode) {
        // The full refresh rebinds all rows so that each one swaps between the delete button and
        // the notification area.
        this.mMode = mode;
        notifyDataSetChanged();
    }

    /**
     * 現在のモードを取得する。
     */
    public int getMode() {
        return mMode;
    }

    /**
     * Cellクリックする時の処理を定義します。
     */
    public interface OnCellClickListener {
        /**
         * pos is the adapter position captured when the row was last bound.
         */
        void onCellClick(int pos);
    }

    /**
     * 削除ボタンをクリックする時の処理を定義します。
     */
    public interface OnDeleteClickListener {
        /**
         * pos is the position at the last bind, so it can go stale if the list changes without a
         * notify call.
         */
        void onDeleteClick(int pos);
    }

    /**
     * 通知ボタンをクリックする時の処理を定義します。
     */
    public interface OnNotificationButtonClickListener {
        /**
         * Called after the model's flag has already been flipped, so the model passed in carries
         * the new state.
         */
        void onNotificationButtonClick(SavedSearchConditionsModel condition);
    }

    /**
     * 保存済み検索RecyclerViewのViewホルダー
     */
    public static class NewlyArrivalBookmarkSearchOptionsRecyclerViewHolder extends RecyclerView.ViewHolder {
        public View mContent;
        public LinearLayout mNewlyArrivalContainer;
        public LinearLayout mNewlyArrivalNotification;
        public LinearLayout mListReadMore;
        public LinearLayout mNewlyArrivalAlarmArea;
        public TextView mNewlyArrivalLabel;
        public ImageView mNewlyArrivalAlarmIcon;
        public LinearLayout mDeleteButton;
        public TextView mMoneyTitle;
        public TextView mDistanceTitle;
        public TextView mFloorTitle;
        public TextView mFeelTitle;
        public TextView mSortTitle;
        public TextView mReadMore;
        public TextView mMoneyDetail;
        public TextView mLocateDetail;
        public TextView mDistanceDetail;
        public TextView mFloorDetail;
        public TextView mFeelDetail;
        public TextView mSortDetail;
        /**
         * The line cap as inflated from the layout, captured before any bind changes it, so that
         * each bind can restore it.
         */
        public int mFeelMaxLines;
        /**
         * The layout's original ellipsize mode, restored on each bind together with mFeelMaxLines.
         */
        public TextUtils.TruncateAt mFeelEllipsize;

        /**
         * 保存済み検索条件RecyclerViewのViewホルダー　コンストラクタ
         */
        public NewlyArrivalBookmarkSearchOptionsRecyclerViewHolder(View v) {
            super(v);
            this.mContent = v;
            //Items
            mNewlyArrivalContainer = v.findViewById(R.id.layoutNewlyArrivalItemContainer);
            mNewlyArrivalNotification = v.findViewById(R.id.list_newly_arrival_option);
            // Each option row contains the same child ids, itemTitle and itemDetail, so the
            // lookups below are made inside each row's container to get the right view.
            LinearLayout mSearchMoneyOption = v.findViewById(R.id.list_rent);
            LinearLayout mSearchLocateOption = v.findViewById(R.id.list_location);
            LinearLayout mSearchDistanceOption = v.findViewById(R.id.list_distance);
            LinearLayout mSearchFloorOption = v.findViewById(R.id.list_floor);
            LinearLayout mSearchFeelOption = v.findViewById(R.id.list_feelings);
            LinearLayout mSearchSortOption = v.findViewById(R.id.list_sort);
            mListReadMore = v.findViewById(R.id.list_readMore);
            // These three views are looked up inside the notification container, not from the row
            // root.
            mNewlyArrivalAlarmArea = mNewlyArrivalNotification.findViewById(R.id.newly_arrival_alarm_area);
            mNewlyArrivalLabel = mNewlyArrivalNotification.findViewById(R.id.newly_arrival_label);
            mNewlyArrivalAlarmIcon = mNewlyArrivalNotification.findViewById(R.id.newly_arrival_alarm_icon);
            mDeleteButton = v.findViewById(R.id.delete);

            //Title
            mMoneyTitle = mSearchMoneyOption.findViewById(R.id.itemTitle);
            mDistanceTitle = mSearchDistanceOption.findViewById(R.id.itemTitle);
            mFloorTitle = mSearchFloorOption.findViewById(R.id.itemTitle);
            mFeelTitle = mSearchFeelOption.findViewById(R.id.itemTitle);
            mSortTitle = mSearchSortOption.findViewById(R.id.itemTitle);
            mReadMore = mListReadMore.findViewById(R.id.readMore);

            //Detail
            mMoneyDetail = mSearchMoneyOption.findViewById(R.id.itemDetail);
            mLocateDetail = mSearchLocateOption.findViewById(R.id.itemDetail);
            mDistanceDetail = mSearchDistanceOption.findViewById(R.id.itemDetail);
            mFloorDetail = mSearchFloorOption.findViewById(R.id.itemDetail);
            mFeelDetail = mSearchFeelOption.findViewById(R.id.itemDetail);
            // Read here, before any bind or read-more tap can change them.
            mFeelMaxLines = mFeelDetail.getMaxLines();
            mFeelEllipsize = mFeelDetail.getEllipsize();
            mSortDetail = mSearchSortOption.findViewById(R.id.itemDetail);
        }
    }
}
