/*
 * Builds the app-information screen: a fixed list of 18 rows holding labels, separators, two
 * notification toggles and links to web pages, the tutorial and the store. onAttach looks for a
 * ShowWebCallback among the parent fragments, then the activity. onCreateView fills the list,
 * wires the click handler and, on tablets with a callback, shows the notes page straight away. Row
 * positions are hard-coded in three places: the click switch, AboutAdapter.getView and
 * AboutAdapter.isEnabled. Link rows store their URL in the url field, and the page is then opened
 * through the callback on tablets or by starting an activity on phones.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.CVNotificationProvider;
import com.calralix.myhome.rent.provider.FavoriteNotificationListProvider;
import com.calralix.myhome.rent.service.NotificationService;
import com.calralix.myhome.rent.ui.OtherWebViewActivity;
import com.calralix.myhome.rent.ui.WelcomeActivity;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * AboutListFragmentは、アプリ情報の一覧を表示するフラグメントです。
 */
public class AboutListFragment extends MasterDetailFragment {

    /**
     * Receives web pages on tablets. It is set in onAttach and cleared in onDetach, and it stays
     * null when neither an ancestor fragment nor the activity implements ShowWebCallback.
     */
    private ShowWebCallback mShowWebCallback;

    /** ボタンリンク（url） */
    private String url = "";


    /**
     * Read from the is_tablet boolean resource in onCreateView before the listener is installed.
     * Each click uses it to choose between handing the URL to mShowWebCallback and starting an
     * activity.
     */
    private boolean mIsTablet;

    /**
     * AboutListFragmentを生成します。
     */
    public AboutListFragment() {
    }

    /**
     * One list row: a title and a right-hand value. The value is the version name for row 1, a
     * sub-label for the notification row, and empty otherwise. Rows titled "-" are separators, and
     * getView never shows that text.
     */
    class bindData {
        String title;
        String version;

        public bindData(String ti, String ve) {

            title = ti;
            version = ve;

        }
    }

    /**
     * Walks up the parent-fragment chain and keeps the first ancestor that implements
     * ShowWebCallback, so the nearest container wins. The activity is checked only when no
     * ancestor matched.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        Fragment fragment = this;
        while ((fragment = fragment.getParentFragment()) !=  null) {
            if (fragment instanceof ShowWebCallback) {
                mShowWebCallback = (ShowWebCallback) fragment;
                break;
            }
        }

        if (mShowWebCallback == null) {
            if(activity instanceof ShowWebCallback) {
                mShowWebCallback = (ShowWebCallback) activity;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment no longer points at its former
        // container.
        mShowWebCallback = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The index of each add is the position used by the click switch, getView and isEnabled.
        // The rows are 0 app name, 1 version, 2/5/9/12 separators, 3 notification, 4 midnight, 6
        // tutorial, 7 help, 8 notes, 10 review, 11 feedback, 13 to 16 link pages and 17 footer.
        // Inserting or moving a row shifts every later position in all three places.
        List<bindData> items = new ArrayList<bindData>();
        items.add(new bindData(getString(R.string.list_app_name), ""));
        items.add(new bindData(getString(R.string.list_version), getVersionName(getActivity())));
        items.add(new bindData("-", ""));
        items.add(new bindData(getString(R.string.list_notification),
                getString(R.string.list_notification_sub)));
        items.add(new bindData(getString(R.string.list_notification_midnight), ""));
        items.add(new bindData("-", ""));
        items.add(new bindData(getString(R.string.list_tutorial),""));
        items.add(new bindData(getString(R.string.list_help), ""));
        items.add(new bindData(getString(R.string.list_notes),""));
        items.add(new bindData("-", ""));
        items.add(new bindData(getString(R.string.list_review), ""));
        items.add(new bindData(getString(R.string.list_feedback), ""));
        items.add(new bindData("-", ""));
        items.add(new bindData(getString(R.string.list_company),""));
        items.add(new bindData(getString(R.string.list_community_rules),""));
        items.add(new bindData(getString(R.string.list_privacy_policy), ""));
        items.add(new bindData(getString(R.string.list_recommended_apps), ""));
        items.add(new bindData(getString(R.string.list_footer), ""));

        final AboutAdapter adapter = new AboutAdapter(getActivity(), R.layout.list_about_row,
                items);
        View rootView = inflater.inflate(R.layout.fragment_about_list, container, false);

        ListView listView = (ListView) rootView.findViewById(R.id.aboutList);
        listView.setAdapter(adapter);
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position,
                                    long id) {

                // Every enabled row is checked for connectivity first, the toggle rows included.
                // When offline, only the network-unavailable dialog appears, shown through the
                // child fragment manager, and nothing else runs.
                if (!NetworkCommon.isConnected(getActivity())) {
                    AlertMessageDialogFragment
                                    .showNetWorkUnavailableDialog(getChildFragmentManager());
                } else {
                    TrackingUtil mTracker = TrackingUtil
                            .getDefaultTracker(getActivity().getApplicationContext());

                    // Each link case stores its URL in the url field and sends an analytics page
                    // name or event, then breaks out to the opening code below. Cases 6, 3 and 4
                    // return before that code.
                    switch (position) {
                        // The tutorial row opens WelcomeActivity with only the row title as an
                        // extra, with no URL.
                        case 6: {
                            bindData data = (bindData) adapter.getItem(position);
                            Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                            intent.putExtra("title", data.title);
                            startActivity(intent);
                            return;
                        }

                        case 8:
                            // 注意事項のURLを割り当てる
                            url = getString(R.string.link_notes);
                            // ◆GA用（ここから）
                            mTracker.sendGAPageName("注意事項");
                            break;

                        case 10:
                            // アプリ内から評価のURLを割り当てる
                            url = getString(R.string.link_review);
                            // ◆GA用（ここから）
                            // ユーザが「アプリ情報」から「□□□をレビューする」をクリックしたことをトラッキング
                            mTracker.sendGAEvent("Review", "FromAppInfo", "アプリ情報から", null);
                            break;

                        case 7:
                            // ヘルプのURLを割り当てる
                            url = getString(R.string.link_help);
                            // ◆GA用（ここから）
                            mTracker.sendGAPageName("ヘルプ");
                            break;

                        case 11:
                            // フィードバック・改善要望のURLを割り当てる
                            url = getString(R.string.link_feedback);
                            // ◆GA用（ここから）
                            mTracker.sendGAPageName("フィードバック・改善要望");
                            break;

                        case 13:
                            // 運営会社情報のURLを割り当てる
                            url = getString(R.string.link_company);
                            // ◆GA用（ここから）
                            mTracker.sendGAPageName("運営会社");
                            break;

                        case 14:
                            // コミュニティルールのURLを割り当てる
                            url = getString(R.string.link_community_rules);
                            // ◆GA用（ここから）
                            mTracker.sendGAPageName("コミュニティルール");
                            break;

                        case 15:
                            // 個人情報保護ポリシー（プライバシーポリシー）のURLを割り当てる
                            url = getString(R.string.link_privacy_policy);
                            // ◆GA用（ここから）
                            mTracker.sendGAPageName("個人情報保護ポリシー");
                            break;

                        case 16:
                            // おすすめアプリ一覧のURLを割り当てる
                            url = getString(R.string.link_recommended_apps);
                            // ◆GA用（ここから）
                            mTracker.sendGAPageName("おすすめアプリ一覧");
                            break;

                        // The toggle rows react only through their ToggleButtons, so a tap on the
                        // row itself ends here.
                        case 3:
                        case 4:
                            return;

                    }

                    // Example: tapping row 10 on a phone stores link_review. If that value starts
                    // with the scheme_market string, it goes to another app through ACTION_VIEW;
                    // otherwise OtherWebViewActivity receives the URL and the row title as extras.
                    // On a tablet, the URL goes to mShowWebCallback together with this class's
                    // simple name.
                    if (mIsTablet) {
                        mShowWebCallback.onShowWeb(url, getClass().getSimpleName());
                    } else {
                        // マーケットのURLは外部アプリで開く
                        if((url.startsWith(getString(R.string.scheme_market)))){
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            bindData data = (bindData) adapter.getItem(position);
                            Intent intent = new Intent(getActivity(), OtherWebViewActivity.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", data.title);
                            startActivity(intent);
                        }

                    }
                }
            }
        });

        // On tablets with a callback, the detail pane is filled with the notes page as soon as the
        // view is built. This matches the URL and page name that a tap on row 8 sends.
        if (mIsTablet && mShowWebCallback != null) {
            url = getString(R.string.link_notes);
            TrackingUtil mTracker = TrackingUtil.getDefaultTracker(
                    getActivity().getApplicationContext());
            mTracker.sendGAPageName("注意事項");
            mShowWebCallback.onShowWeb(url, getClass().getSimpleName());
        }

        return rootView;
    }


    /**
     * Builds each row from the bindData list. Positions 3 and 4 get a toggle layout, separators
     * and the footer get a grey background, and isEnabled keeps non-actionable rows from receiving
     * clicks.
     */
    public class AboutAdapter extends ArrayAdapter<bindData> {

        private LayoutInflater inflater;
        private int layoutId;

        public AboutAdapter(Context context, int resource, List<bindData> objects) {

            // Passes 0 as the resource because getView inflates layoutId itself and does not rely
            // on the superclass's view creation.
            super(context, 0, objects);
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutId = resource;

        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A fresh view is inflated on every call and convertView is not reused, so each branch
            // below styles a new view with no leftovers from another position.
            View view = inflater.inflate(layoutId, parent, false);
            ToggleButton toggle;
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.row_title);
            holder.version = (TextView) view.findViewById(R.id.row_value);
            view.setTag(holder);

            // Separator rows show blank grey, and their "-" titles are never displayed.
            if (position == 2 || position == 5 || position == 9 || position == 12) {
                view.setBackgroundColor(Color.LTGRAY);
                holder.title.setText("");
                holder.version.setText("");
            } else if (position == 17) {
                view.setBackgroundColor(Color.LTGRAY);
                bindData data = getItem(position);
                holder.title.setText(data.title);
                holder.title.setTextSize(11);
                holder.title.setTextColor(Color.DKGRAY);
                holder.version.setText("");
            } else if (position == 3) {
                view = inflater.inflate(R.layout.list_about_row_notification,
                        parent, false);
                bindData data = getItem(position);
                TextView title = (TextView) view.findViewById(R.id.row_title);
                title.setText(data.title);
                TextView version = (TextView) view.findViewById(R.id.row_value);
                version.setText(data.version);
                toggle = (ToggleButton) view.findViewById(R.id.togglebutton);

                toggle.setChecked(PreferenceUtil.getNotificationSetting(getContext()));
                toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        PreferenceUtil.setNotificationSetting(getContext(), isChecked);
                        // Each change is saved first. Turning notifications off removes all
                        // favorite notifications through FavoriteNotificationListProvider and
                        // stops NotificationService; turning them on starts the service.
                        if (!isChecked) {
                            FavoriteNotificationListProvider.getSharedProvider(getContext())
                                    .removeNotificationAll();
                            getActivity().stopService(
                                    new Intent(getActivity(), NotificationService.class));
                        } else {
                            getActivity()
                                    .startService(
                                            new Intent(getActivity(), NotificationService.class));
                        }

                    }
                });
            } else if (position == 4) {
                /// 深夜帯設定
                view = inflater.inflate(R.layout.list_about_row_notification,
                        parent, false);
                bindData data = getItem(position);
                TextView title = (TextView) view.findViewById(R.id.row_title);
                title.setText(data.title);
                TextView version = (TextView) view.findViewById(R.id.row_value);
                version.setVisibility(View.GONE);
                toggle = (ToggleButton) view.findViewById(R.id.togglebutton);

                // The value text is hidden for this row. On each change, in either direction, the
                // midnight setting is saved and then initWhenServiceBooting is called on
                // CVNotificationProvider.
                toggle.setChecked(PreferenceUtil.getNotificationMidnightSetting(getContext()));
                toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        PreferenceUtil.setNotificationMidnightSetting(getContext(), isChecked);
                        CVNotificationProvider.getSharedProvider(getContext()).initWhenServiceBooting();
                    }
                });
            } else {
                // Ordinary rows use size 15 black titles. The value column shows the version for
                // row 1 and stays empty for rows whose value is "".
                bindData data = getItem(position);
                holder.title.setText(data.title);
                holder.title.setTextSize(15);
                holder.title.setTextColor(Color.BLACK);
                holder.version.setText(data.version);
            }

            return view;
        }

        /**
         * Rows 0 and 1, separators 2, 5, 9 and 12, and footer 17 are disabled, so the click switch
         * never receives them. Every other position is enabled.
         */
        @Override
        public boolean isEnabled(int position) {
            boolean cellEnable = true;

            switch (position) {
                case 0:
                case 1:
                case 2:
                case 5:
                case 9:
                case 12:
                case 17:
                    cellEnable = false;
                    break;
            }


            return cellEnable;
        }
    }

    static class ViewHolder {
        TextView title;
        TextView version;
    }

    /**
     * Returns the installed package's versionName, which row 1 displays. When the lookup throws
     * NameNotFoundException, it returns the empty string.
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
