/*
 * Binds a list of InfoItem title and subtitle pairs to RecyclerView rows and passes row taps, with
 * their position, to the InfoRecyclerListener. When the page id is 1, each row shows a switch. Row
 * 0 turns favorite-property notifications on or off and starts or stops NotificationService. Row 1
 * turns midnight notifications on or off. Both save the choice through PreferenceUtil and send an
 * analytics event. Other page ids leave the switch as the layout defines it.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.provider.CVNotificationProvider;
import com.calralix.myhome.rent.provider.FavoriteNotificationListProvider;
import com.calralix.myhome.rent.service.NotificationService;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;

import java.util.ArrayList;

/**
 * インフォメーションのアダプタクラス
 */
public class OptionInfoAdapter extends RecyclerView.Adapter<OptionInfoAdapter.ViewHolder> {

    private static final String TAG = "OptionInfoAdapter";
    private ArrayList<InfoItem> mData;
    private LayoutInflater mInflater;
    private InfoRecyclerListener mListener;
    private Context mContext;
    private TrackingUtil mTracker;

    // 画面種別
    private int mPageId;

    /**
     * コンストラクタ
     */
    public OptionInfoAdapter(Context context, ArrayList<InfoItem> data, int pageId, InfoRecyclerListener listener) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
        mPageId = pageId;
        mListener = listener;
        mTracker = TrackingUtil.getDefaultTracker(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_option_menu, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Text is bound only when an item exists at this position. Otherwise a recycled holder
        // keeps the text of its previous row.
        if(mData != null && mData.size() > position && mData.get(position) != null) {
            viewHolder.title.setText(mData.get(position).title);
            viewHolder.subText.setText(mData.get(position).subText);
        }

        // 通知設定画面
        if(mPageId == 1) {
            viewHolder.notificationSwitch.setVisibility(View.VISIBLE);
            // The old listener is removed before the setChecked calls below. Otherwise restoring
            // the saved state on a recycled holder would fire the previous row's listener,
            // rewriting preferences or starting and stopping the service.
            viewHolder.notificationSwitch.setOnCheckedChangeListener(null);
        }

        // スイッチの初期化
        if(mPageId == 1 && position == 0) {
            viewHolder.notificationSwitch.setChecked(PreferenceUtil.getNotificationSetting(mContext));
            viewHolder.notificationSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DebugLog.d(TAG, position + "スイッチのタップ");
                    PreferenceUtil.setNotificationSetting(mContext, isChecked);

                    // Turning notifications off removes every pending favorite notification and
                    // stops NotificationService. Turning them on only starts the service again.
                    if(!isChecked) {
                        FavoriteNotificationListProvider.getSharedProvider(mContext).removeNotificationAll();
                        mContext.stopService(new Intent( mContext, NotificationService.class));

                        DebugLog.d(TAG,"お気に入り物件の通知をオフにしました");
                        mTracker.sendGAEvent("NotificationSetting", "FavoriteNotification","通知オフ",null);
                    }else{
                        mContext.startService(new Intent( mContext, NotificationService.class));

                        DebugLog.d(TAG,"お気に入り物件の通知をオンにしました");
                        mTracker.sendGAEvent("NotificationSetting", "FavoriteNotification","通知オン",null);
                    }
                }
            });
        } else if(mPageId == 1 && position == 1) {
            viewHolder.notificationSwitch.setChecked(PreferenceUtil.getNotificationMidnightSetting(mContext));
            viewHolder.notificationSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    DebugLog.d(TAG, position + "スイッチのタップ");
                    PreferenceUtil.setNotificationMidnightSetting(mContext, isChecked);

                    // Runs after the new midnight setting is saved, in both the on and the off
                    // case, so the provider sees the updated preference.
                    CVNotificationProvider.getSharedProvider(mContext).initWhenServiceBooting();

                    // 切り替え後の夜間通知スイッチの状態を保持
                    boolean isCheckedMidnightSwitch = viewHolder.notificationSwitch.isChecked();
                    if(!isCheckedMidnightSwitch){
                        DebugLog.d(TAG,"夜間の通知をオフにしました");
                        mTracker.sendGAEvent("NotificationSetting", "MidnightNotification","通知オフ",null);
                    }else{
                        DebugLog.d(TAG,"夜間の通知をオンにしました");
                        mTracker.sendGAEvent("NotificationSetting", "MidnightNotification","通知オン",null);
                    }
                }
            });
        }

        // リスナーのセット
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRecyclerClicked(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null data list gives zero rows, which matches the null guard in onBindViewHolder.
        return mData != null ? mData.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subText;
        SwitchCompat notificationSwitch;

        public ViewHolder(View itemView) {
            super(itemView);
            // Every row uses the same layout, so the switch view always exists, and
            // onBindViewHolder decides whether it is shown.
            title = (TextView) itemView.findViewById(R.id.title);
            subText = (TextView) itemView.findViewById(R.id.sub_text);
            notificationSwitch = (SwitchCompat) itemView.findViewById(R.id.notification_switch);
        }
    }

    /**
     * recyclerViewに送るデータクラス
     */
    public static class InfoItem {
        public String title;
        public String subText;

        public InfoItem(String title, String subText) {
            this.title = title;
            this.subText = subText;
        }

        public String getTitle() {
            return title;
        }
    }
}
