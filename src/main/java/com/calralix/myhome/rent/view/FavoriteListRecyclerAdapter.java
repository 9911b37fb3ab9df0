/*
 * Adapts the search-result card list for the favorites screen. The base adapter binds each card
 * first. This class then shows the delete button, a days-left badge for items within seven days of
 * expiry, and a registration count from the favorites provider. Delete clicks are sent back to the
 * hosting FavoriteListFragment. Both constructors set the inherited mIsFavoriteSetting flag to
 * true.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.FavoriteListFragment;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.provider.FavoriteProvider;
import com.calralix.myhome.rent.util.DebugLog;

import java.util.Calendar;

public class FavoriteListRecyclerAdapter extends SearchResultRecyclerAdapter {

    private FavoriteProvider mFavoProvider;
    private Resources mResources;
    private Context mContext;
    private Fragment mFragment;

    public FavoriteListRecyclerAdapter(Context context, Fragment fragment) {
        super(context, fragment);
        mFavoProvider = FavoriteProvider.getSharedProvider(context);
        mResources = context.getResources();
        mContext = context;
        mFragment = fragment;
        mIsFavoriteSetting = true;
    }

    /**
     * コンストラクタ
     *
     * @param context
     * @param isWideItem
     * @param fragment
     */
    public FavoriteListRecyclerAdapter(Context context, boolean isWideItem,
                                       Fragment fragment) {
        super(context, isWideItem, fragment);
        mFavoProvider = FavoriteProvider.getSharedProvider(context);
        mResources = context.getResources();
        mContext = context;
        mFragment = fragment;
        mIsFavoriteSetting = true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        DebugLog.d("FavoriteListRecyclerAdapter", "onBindViewHolder");
        // Base binding runs first so the favorite-specific changes below override what it set on
        // the same views.
        super.onBindViewHolder(viewHolder, position);

        // The empty footer has none of the card views, so the casts below would fail on it.
        if (viewHolder instanceof FooterEmptyViewHolder) {
            // 空の場合は処理を抜ける
            DebugLog.d("FavoriteListRecyclerViewHolder", "FooterEmptyViewHolder");
            return;
        } else {
            // info情報
            HomeInfo info = super.getHomeInfo(position);

            // 外観お気に入りレイアウトを表示
            if(((SearchResultRecyclerViewHolder) viewHolder)
                    .mGaikanFavoriteLinearLayout != null) {
                ((SearchResultRecyclerViewHolder) viewHolder)
                        .mGaikanFavoriteLinearLayout.setVisibility(View.VISIBLE);
            }
            ((SearchResultRecyclerViewHolder) viewHolder).mCardView
                    .setCardBackgroundColor(mContext.getResources().getColor(
                            R.color.white));

            ((SearchResultRecyclerViewHolder) viewHolder).mDeleteButton
                    .setVisibility(View.VISIBLE);

            // 情報非表示
            ((SearchResultRecyclerViewHolder) viewHolder).mFavoriteCountContainer
                    .setVisibility(View.GONE);
            ((SearchResultRecyclerViewHolder) viewHolder).mExpierdDateContainer
                    .setVisibility(View.GONE);

            // Both badges were hidden just above and are re-shown only when their condition holds.
            // Holders are recycled, so without that reset a card could keep another item's badge.
            // Expired or missing items get neither badge.
            if (info != null && !info.isExpired()) {
                if (canDispExpierd(info.getExpDate())) {
                    ((SearchResultRecyclerViewHolder) viewHolder).mExpierdDateContainer
                            .setVisibility(View.VISIBLE);
                    // The days-left number is wrapped in a bold tag and rendered through
                    // Html.fromHtml.
                    String txtStr = "<b>" + getDateUntilEnd(info.getExpDate()) + "</b>";
                    ((SearchResultRecyclerViewHolder) viewHolder).mExpierdDateText
                            .setText(Html.fromHtml(txtStr));

                    ((SearchResultRecyclerViewHolder) viewHolder).mExpierdDateContainer
                            .setBackgroundColor(ContextCompat.getColor(mContext,R.color.emphasis_number_backgroundcolor));
                }
                // Number of registrations for this property ID from the favorites provider; the
                // badge is shown only when it is positive.
                int count = mFavoProvider.getRegistCountForPSID(info.getPSID());
                if (count > 0
                        && ((SearchResultRecyclerViewHolder) viewHolder).mFavoriteCountContainer != null) {
                    ((SearchResultRecyclerViewHolder) viewHolder).mFavoriteCountContainer
                            .setVisibility(View.VISIBLE);
                    String txtStr = "<b>" + count + "</b>";
                    ((SearchResultRecyclerViewHolder) viewHolder).mFavoriteCountText
                            .setText(Html.fromHtml(txtStr));

                    ((SearchResultRecyclerViewHolder) viewHolder).mFavoriteCountContainer
                            .setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // A fresh listener per bind captures this row's current position, so a recycled holder
            // never deletes the item it showed before.
            DeleteButton listener = new DeleteButton();
            listener.position = position;

            ((SearchResultRecyclerViewHolder) viewHolder).mDeleteButton.setOnClickListener(listener);

            // Expired items also show a second delete control wired to the same listener; for
            // other items it is hidden again.
            if (info != null && info.isExpired()) {
                ((SearchResultRecyclerViewHolder) viewHolder).mExpiredDelete.setVisibility(View.VISIBLE);
                ((SearchResultRecyclerViewHolder) viewHolder).mExpiredDelete.setOnClickListener(listener);
            } else {
                ((SearchResultRecyclerViewHolder) viewHolder).mExpiredDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * <pre>
     * 有効期限の残り日数を表示することができるか判断をする。
     * 有効期限の7日前以降であれば表示対象とする
     * </pre>
     *
     * @param expDate 有効期限
     * @return 条件満たせば true 　満たせ無い場合 false
     */
    private static boolean canDispExpierd(Calendar expDate) {
        // Works on a clone so the item's own expiry is not shifted. Example: expiry on day 10
        // gives a threshold of day 3. With now on day 5 the comparison returns 1, so the result is
        // true; on day 2 it returns -1, so false. A null expiry always gives false.
        boolean ret = false;

        if (expDate != null) {
            Calendar Settingcal = (Calendar) expDate.clone();
            Settingcal.add(Calendar.DATE, -7);

            Calendar nowcal = Calendar.getInstance();
            if (nowcal.compareTo(Settingcal) != -1) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 有効期限まで残り何日かを返すメソッド
     *
     * @return　残り日数 端数は切り捨てする
     */
    private static int getDateUntilEnd(Calendar expDate) {
        // Truncates the remaining time to whole days. For example, 216,000,000 ms left becomes
        // 216,000 s, then 3,600 min, then 60 h, and finally 2 days. Less than 24 hours left
        // therefore shows 0.
        int dateNum = 0;

        long restMillSecond = 0;
        long restSecond = 0;
        long restMinute = 0;
        long restHour = 0;

        Calendar nowcal = Calendar.getInstance();
        restMillSecond = expDate.getTimeInMillis()
                - nowcal.getTimeInMillis();
        restSecond = restMillSecond / 1000;
        restMinute = restSecond / 60;
        restHour = restMinute / 60;
        dateNum = (int) restHour / 24;
        return dateNum;
    }

    ////////////////////
    //ListView用削除ボタンのインナークラス
    public class DeleteButton implements View.OnClickListener {
        /**
         * Set once at bind time and passed to clickDeleteCell on click. The adapter must have been
         * built with a FavoriteListFragment, or the cast in onClick fails.
         */
        private int position;

        @Override
        public void onClick(View v) {
            ((FavoriteListFragment) mFragment).clickDeleteCell(position);
        }
    }
}
