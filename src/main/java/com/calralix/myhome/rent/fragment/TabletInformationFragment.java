/*
 * Shows the tablet notices screen, with InformationListFragment in the master pane. onShowWeb
 * loads the chosen URL into an OtherWebViewFragment in the detail pane and then sends an analytics
 * page name through the tracker created in onCreate.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.os.Bundle;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * Tablet対応版お知らせ画面用Fragment
 *
 */
public class TabletInformationFragment extends MasterDetailFragment implements
        ShowWebCallback {

	/** マスター領域のFragment Tag名が入る */
	private static final String TAG_INFORMATION_MASTER = "InfoMasterFragment";

	/** 詳細領域のFragment Tag名が入る */
	private static final String TAG_INFORMATION_DETAIL = "InfoDetailFragment";

    /** トラッキング */
    private TrackingUtil mTracker;

    /**
     * コンストラクタ
     */
    public TabletInformationFragment() {
        // The master tag and class are stored as arguments here, so they exist before attachment
        // and survive recreation.
        setArguments(createParameters(TAG_INFORMATION_MASTER,
                InformationListFragment.class, null));
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // トラッキング初期化
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
	}

	@Override
	public void onShowWeb(String url, String titlename) {

        // Fragment ArgumentにClass名を入れる
        Bundle extras = new Bundle();
        extras = OtherWebViewFragment.createArguments(url, null);
        // This class's simple name is added under "CLASS_NAME" to the URL arguments built by
        // createArguments.
        extras.putString("CLASS_NAME", TabletInformationFragment.class.getSimpleName());
        
		setDetailPane(TAG_INFORMATION_DETAIL, OtherWebViewFragment.class,
				extras);

        // A page-name hit is sent on every selection. It depends on onCreate having already set
        // mTracker.
        mTracker.sendGAPageName("お知らせ詳細");
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.action_infomation);
    }
}
