/*
 * Shows a fixed seven-row app information list and turns taps on it into tracking events and
 * screen transitions. onCreateView inflates the layout and prepares the RecyclerView, and
 * onActivityCreated then fills the row list and attaches an AppInfoAdapter that reports taps back
 * to onRecyclerClicked. onActivityCreated relies on mRecyclerView, so it must run after
 * onCreateView. A tap's position selects the action. Some rows open an activity directly, while
 * others resolve a link string that is either opened with ACTION_VIEW or shown in
 * OtherWebViewActivity.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.ui.InformationActivity;
import com.calralix.myhome.rent.ui.OtherWebViewActivity;
import com.calralix.myhome.rent.ui.WelcomeActivity;
import com.calralix.myhome.rent.util.AppInfoGetter;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.view.AppInfoAdapter;
import com.calralix.myhome.rent.view.InfoRecyclerListener;

import java.util.ArrayList;

/**
 * アプリ情報リスト画面.
 */
public class AppInfoFragment extends Fragment implements InfoRecyclerListener {

    /** 所属アクティビティ */
    private Activity mActivity = null;
    private View mView;

    /** フラグメントリスナー */
    private RecyclerFragmentListener mFragmentListener = null;

    /** 表示リスト用 */
    private RecyclerView mRecyclerView = null;

    /** アダプター */
    private AppInfoAdapter mAdapter = null;

    /** アイテムリスト */
    private ArrayList<AppInfoAdapter.InfoItem> InfoItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opting into the options menu makes onCreateOptionsMenu below run, which is where this
        // screen empties the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_app_info, container, false);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        // A LinearLayoutManager gives a single vertical column of rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /* アプリの現在のバージョンを取得する */
        String version = getResources().getString(R.string.list_navigation_version, AppInfoGetter
                .versionName(getActivity()));

        // The add order fixes each row's position, and the switch in onRecyclerClicked depends on
        // it: 0 version, 1 tutorial, 2 help, 3 notes, 4 privacy policy, 5 company, 6 information.
        // Inserting or reordering rows means renumbering those cases.
        InfoItems = new ArrayList<AppInfoAdapter.InfoItem>();

        // Only this row carries a second text, the formatted version string. This row and the
        // company row carry a third string from a list_title resource; the other rows pass empty
        // strings for both.
        InfoItems.add(new AppInfoAdapter.InfoItem(getString(R.string.list_version), version,
                getString(R.string.list_title_app_info)));

        InfoItems.add(new AppInfoAdapter.InfoItem(getString(R.string.list_tutorial), "", ""));
        InfoItems.add(new AppInfoAdapter.InfoItem(getString(R.string.list_help), "", ""));
        InfoItems.add(new AppInfoAdapter.InfoItem(getString(R.string.list_notes), "", ""));
        InfoItems.add(new AppInfoAdapter.InfoItem(getString(R.string.list_privacy_policy), "", ""));
        InfoItems.add(new AppInfoAdapter.InfoItem(getString(R.string.list_company), "",
                getString(R.string.list_title_company_info)));
        InfoItems.add(new AppInfoAdapter.InfoItem(getString(R.string.list_info), "", ""));

        // Passing this as the listener routes the adapter's click events to onRecyclerClicked with
        // the tapped position.
        mAdapter = new AppInfoAdapter(getActivity(), InfoItems, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * フラグメントリスナー.<br>
     */
    public interface RecyclerFragmentListener {
        void onRecyclerEvent();
    }

    /**
     * Menuの表示されるテキストを取得
     * @return Menuのテキスト
     */
    public CharSequence getTitle(Context context) {
        // Resolves the action_sort string through the resources of the context the caller passes
        // in, not this fragment's own.
        Resources res = context.getResources();
        return res.getString(R.string.action_sort);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the shared menu removes whatever items were added to it before this call, so
        // this screen shows none of them.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onRecyclerClicked(View v, int position) {
        String targetUrl;
        // The tracker is looked up from the application context on each tap rather than kept in a
        // field.
        TrackingUtil mTracker = TrackingUtil.getDefaultTracker(getActivity()
                .getApplicationContext());

        // Cases 0, 1 and 6 finish on their own and return. Cases 2 to 5 only pick targetUrl and
        // break to the link handling below. Any other position returns with nothing done.
        switch (position) {
            case 0:
                /* バージョン情報はイベント通知のみ */
                mTracker.sendGAEvent("AppInfo", "ShowVersion", getString(R.string.list_version),
                        null);
                return;
            case 1:
                mTracker.sendGAEvent("AppInfo", "ShowTutorial", getString(R.string.list_tutorial),
                        null);
                Intent mTutorInfoIntent = new Intent(getActivity(), WelcomeActivity.class);
                // The title extra is the tapped row's title, so the opened screen is labelled the
                // same way as the list entry.
                mTutorInfoIntent.putExtra("title", InfoItems
                        .get(position).title);

                startActivity(mTutorInfoIntent);
                return;
            case 2:
                mTracker.sendGAPageName("ヘルプ");
                mTracker.sendGAEvent("AppInfo", "ShowHelp", getString(R.string.list_help), null);
                targetUrl = getString(R.string.link_help);
                break;
            case 3:
                mTracker.sendGAPageName("注意事項");
                mTracker.sendGAEvent("AppInfo", "ShowNotes", getString(R.string.list_notes), null);
                targetUrl = getString(R.string.link_notes);
                break;
            case 4:
                mTracker.sendGAPageName("個人情報保護ポリシー");
                mTracker.sendGAEvent("AppInfo", "ShowPrivacyPolicy",
                        getString(R.string.list_privacy_policy), null);
                targetUrl = getString(R.string.link_privacy_policy);
                break;
            case 5:
                mTracker.sendGAPageName("運営会社");
                mTracker.sendGAEvent("AppInfo", "ShowCompanyInfo", getString(R.string.list_company),
                        null);
                targetUrl = getString(R.string.link_company);
                break;
            case 6:
                mTracker.sendGAPageName("エグザンプルからのお知らせ");
                mTracker.sendGAEvent("AppInfo", "ShowNotice", getString(R.string.list_info), null);
                Intent mInfoIntent = new Intent(getActivity(), InformationActivity.class);
                mInfoIntent.putExtra("title", InfoItems.get(position).title);
                startActivity(mInfoIntent);
                return;

            default:
                return;
        }

        // A link beginning with the scheme_market string goes to any app that handles ACTION_VIEW
        // for it. Every other link opens in OtherWebViewActivity with the URL and the row title.
        // For example, position 2 uses link_help.
        if (targetUrl.startsWith(getString(R.string.scheme_market))) {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(targetUrl));
            startActivity(intent);
        } else {
            Intent mOtherWebView = new Intent(getActivity(), OtherWebViewActivity.class);
            mOtherWebView.putExtra("url", targetUrl);
            mOtherWebView.putExtra("title", InfoItems.get(position).title);

            startActivity(mOtherWebView);
        }
    }

}
