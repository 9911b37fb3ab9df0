/*
 * Shows the moving-app landing page full-screen on tablets by placing MoveAppLPWebViewFragment in
 * the master pane and hiding the detail side. Only a master tag is defined. The constructor fixes
 * that tag and the class as arguments. onCreateView collapses the detail and divider containers
 * and makes the master container fill its parent.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * Tablet対応版の引越しアプリLP画面用Fragment
 */
public class TabletMoveAppLPFragment extends MasterDetailFragment {

    /** マスター領域のFragment Tag名が入る */
    private static final String TAG_MOVE_APP_LP_MASTER = "TabletMoveAppLPFragment";

    /** トラッキング */
    private TrackingUtil mTracker;

    /**
     * コンストラクタ
     */
    public TabletMoveAppLPFragment() {
        // Set at construction, the arguments are in place before attachment and are restored by
        // the framework on recreation.
        setArguments(createParameters(TAG_MOVE_APP_LP_MASTER,
                MoveAppLPWebViewFragment.class, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // トラッキング初期化
        mTracker = TrackingUtil.getDefaultTracker(getActivity()
                .getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Detail領域分を削除して、マスター領域を全画面表示する。
        view.findViewById(R.id.container_detail).setVisibility(View.GONE);
        // The detail container and divider are set to GONE so that they occupy no space.
        view.findViewById(R.id.container_divider).setVisibility(View.GONE);
        View masterLayout = view.findViewById(R.id.container_master);
        // The replacement params have no RelativeLayout rules, so XML alignment for the master
        // container is dropped. Width and height both become MATCH_PARENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        masterLayout.setLayoutParams(params);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.title_move_app_lp_result);
    }
}
