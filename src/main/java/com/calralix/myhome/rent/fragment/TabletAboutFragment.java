/*
 * Shows the tablet About screen as a master-detail pair, with AboutListFragment in the master pane
 * and links from it arriving through onShowWeb. A link that starts with the market scheme leaves
 * the app through an ACTION_VIEW intent. Any other URL is loaded into an OtherWebViewFragment in
 * the detail pane.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calralix.myhome.rent.R;

/**
 * Tablet対応版アバウト画面用Fragment
 */
public class TabletAboutFragment extends MasterDetailFragment implements
        ShowWebCallback {

    /** マスター領域のFragment Tag名が入る */
    private static final String TAG_ABOUT_MASTER = "AboutMasterFragment";

    /** 詳細領域のFragment Tag名が入る */
    private static final String TAG_ABOUT_DETAIL = "AboutDetailFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // オプションメニューは使用しない
        setHasOptionsMenu(false);

        // The title is set only on a fresh creation; when the fragment is recreated from saved
        // state, the action bar title is left as it is.
        if (savedInstanceState == null) {
            AppCompatActivity act = (AppCompatActivity) getActivity();
            act.getSupportActionBar().setTitle(
                    getResources().getString(R.string.action_about));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // マスター領域の設定
        setMasterPane(TAG_ABOUT_MASTER, AboutListFragment.class, null);
    }

    @Override
    public void onShowWeb(String url, String titleName) {
        // This is a plain prefix test against the scheme_market string. For example, a URL
        // beginning with that scheme goes to startActivity, and an http URL goes to the detail
        // pane.
        if (url.startsWith(getString(R.string.scheme_market))) {
            // マーケットのURLの場合
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // startActivity throws ActivityNotFoundException when no installed app accepts the
            // ACTION_VIEW intent.
            startActivity(i);
        } else {
            // マーケットのURLでは無い場合
            setDetailPane(TAG_ABOUT_DETAIL, OtherWebViewFragment.class,
                    OtherWebViewFragment.createArguments(url, null));
        }
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.action_about);
    }
}
