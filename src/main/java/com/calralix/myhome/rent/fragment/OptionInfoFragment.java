/*
 * Shows a settings-style list whose rows depend on the "pageId" argument, and reacts to row taps.
 * Page 1 lists two notification rows, and a tap flips the switch inside the tapped row. Page 2
 * lists four link rows; a tap sends an analytics page name and event, then opens the row's URL. A
 * URL with the market scheme goes to an external app, and any other URL opens in
 * OtherWebViewActivity. The list is built in onActivityCreated after onCreateView has set up the
 * RecyclerView, and the adapter reports taps back through onRecyclerClicked.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.ui.OtherWebViewActivity;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.view.InfoRecyclerListener;
import com.calralix.myhome.rent.view.OptionInfoAdapter;

import java.util.ArrayList;

public class OptionInfoFragment extends Fragment implements InfoRecyclerListener {
    private static final String TAG = "OptionInfoFragment";

    private Activity mActivity = null;
    private View mView;

    /**
     * 親クラス(activity)とやり取りするためのリスナー
     */
    private RecyclerFragmentListener mFragmentListener = null;

    /**
     * Activityとやり取りするためのリスナー
     *
     */
    public interface RecyclerFragmentListener {
        void onRecyclerEvent();
    }

    private RecyclerView mRecyclerView = null;
    private OptionInfoAdapter mAdapter = null;

    /**
     * Chooses which list is shown: 1 for notification switches, 2 for link rows. Any other value
     * leaves the list without an adapter.
     */
    private int pageId;
    /**
     * Row order here is the position later passed to onRecyclerClicked, and that method reads each
     * row's title from this list by the same index.
     */
    private ArrayList<OptionInfoAdapter.InfoItem> InfoItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments must be set before onCreate. Bundle.getInt returns 0 when "pageId" is absent,
        // and 0 falls into the default branch of onActivityCreated.
        this.pageId = getArguments().getInt("pageId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_option_menu, container, false);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here rather than in onCreate so that mRecyclerView, set in onCreateView, already
        // exists when the adapter is attached.
        InfoItems = new ArrayList<>();
        switch (pageId){
            case 1:
                InfoItems.add(new OptionInfoAdapter.InfoItem(getString(R.string.list_notification), getString(R.string.list_notification_sub)));
                InfoItems.add(new OptionInfoAdapter.InfoItem(getString(R.string.list_notification_midnight), getString(R.string.list_notification_midnight_sub)));
                break;
            case 2:
                InfoItems.add(new OptionInfoAdapter.InfoItem(getString(R.string.list_app_line_ad), getString(R.string.list_app_line_ad_sub)));
                InfoItems.add(new OptionInfoAdapter.InfoItem(getString(R.string.list_app_buy_ad), getString(R.string.list_app_buy_ad_sub)));
                InfoItems.add(new OptionInfoAdapter.InfoItem(getString(R.string.list_hikkoshi_ad), getString(R.string.list_hikkoshi_ad_sub)));
                InfoItems.add(new OptionInfoAdapter.InfoItem(getString(R.string.list_app_move_ad), getString(R.string.list_app_move_ad_sub)));
                break;

            default:
                // An unknown page returns before any adapter is created, so the RecyclerView stays
                // empty.
                return;
        }
        // Passing this as the listener routes row taps back to onRecyclerClicked. The adapter also
        // gets pageId, so it can tell the two row layouts apart.
        mAdapter = new OptionInfoAdapter(getActivity(), InfoItems, pageId , this);
        mRecyclerView.setAdapter(mAdapter);
    }

    //リストの行をクリックする
    @Override
    public void onRecyclerClicked(View v, int pos) {
        // The tracker is fetched on every tap, even though only the page 2 branch sends events.
        final TrackingUtil mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        if (this.pageId == 1){
            switch (pos){
                case 0://お気に入り物件の通知
                    DebugLog.d(TAG, pos + "セルのタップ");
                    // v is the tapped row, so the lookup finds that row's own switch. This method
                    // only flips the switch and logs; it stores no setting.
                    SwitchCompat favoriteSwitch = (SwitchCompat) v.findViewById(R.id.notification_switch);
                    boolean isCheckedFavoriteSwitch = favoriteSwitch.isChecked();
                    if (!isCheckedFavoriteSwitch){
                        DebugLog.d(TAG, "お気に入り物件の通知をオンにしました");
                        favoriteSwitch.setChecked(true);
                    }
                    else {
                        DebugLog.d(TAG, "お気に入り物件の通知をオフにしました");
                        favoriteSwitch.setChecked(false);
                    }
                    break;
                case 1://夜間の通知
                    DebugLog.d(TAG, pos + "セルのタップ");
                    // Same toggle as position 0. Because the search is scoped to the tapped row
                    // view, both rows can use the same switch id.
                    SwitchCompat midnightSwitch = (SwitchCompat) v.findViewById(R.id.notification_switch);
                    boolean isCheckedMidnightSwitch = midnightSwitch.isChecked();
                    if (!isCheckedMidnightSwitch){
                        DebugLog.d(TAG, "夜間の通知をオンにしました");
                        midnightSwitch.setChecked(true);
                    }
                    else {
                        DebugLog.d(TAG, "夜間の通知をオフにしました");
                        midnightSwitch.setChecked(false);
                    }
                    break;
                default:
                    break;

            }
        } else if (this.pageId == 2) {
            // Every case that does not return sets url, so url is always assigned when it is
            // checked below.
            String url;//リンクurl
            switch (pos){
                case 0://LINEで探す
                    mTracker.sendGAPageName("LINEで探す");
                    mTracker.sendGAEvent("LP", "ShowLineLP", getString(R.string.list_app_line_ad), null);
                    url = getString(R.string.link_line);
                    break;
                case 1://家を買う
                    mTracker.sendGAPageName("家を買う");
                    mTracker.sendGAEvent("LP", "ShowBuyLP", getString(R.string.list_app_buy_ad), null);
                    url = getString(R.string.link_buy);
                    break;
                case 2://引っ越しをする
                    mTracker.sendGAPageName("引っ越しをする");
                    mTracker.sendGAEvent("LP", "ShowMovingEstimate", getString(R.string.list_hikkoshi_ad), null);
                    url = getString(R.string.link_hikkoshi);
                    break;
                case 3://タスク管理
                    mTracker.sendGAPageName("タスク管理");
                    mTracker.sendGAEvent("LP", "ShowMoveLP", getString(R.string.list_app_move_ad), null);
                    url = getString(R.string.link_move);
                    break;

                default:
                    return;
            }

            // The prefix check picks the target. For example, pos 1 loads link_buy: if it starts
            // with the scheme_market string, ACTION_VIEW hands it to whatever app handles that
            // URI; otherwise it opens in the in-app web view.
            if (url.startsWith(getString(R.string.scheme_market))) {
                //ページ遷移
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                //ページ遷移
                Intent intent = new Intent(getActivity(), OtherWebViewActivity.class);
                intent.putExtra("url", url);
                // pos 0 to 3 matches the four items added for page 2 in the same order, so the web
                // view's title is the tapped row's title.
                intent.putExtra("title", InfoItems.get(pos).title);
                startActivity(intent);
            }
        }
    }
}
