/*
 * Tablet sort screen: on first creation it sets the action bar title to the sort label. Once the
 * view exists, it places SortListFragment in the master pane and passes on the caller's
 * "className" argument.
 */
package com.calralix.myhome.rent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.calralix.myhome.rent.R;

public class TabletSortFragment extends MasterDetailFragment {

	private static final String TAG_ABOUT_MASTER = "AboutMasterFragment";
	private static final String TAG_ABOUT_DETAIL = "AboutDetailFragment";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// メニューを呼び出さない
		setHasOptionsMenu(false);
		// The title is set only on first creation, not after a state restore.
		if (savedInstanceState==null) {
			AppCompatActivity act = (AppCompatActivity) getActivity();
			act.getSupportActionBar().setTitle(getResources().getString(R.string.action_sort));
			
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Arguments must be set with a "className" entry, because this line calls getString on
		// them directly.
		Bundle arg = getArguments();
		String className = arg.getString("className");
		Bundle bundle = new Bundle();
        bundle.putString("className", className);
		setMasterPane(TAG_ABOUT_MASTER, SortListFragment.class, bundle);
	}

	@Override
	public CharSequence getTitle(Context context) {
		// Returns the same sort label that onCreate puts on the action bar.
		return context.getResources().getString(R.string.action_sort);
	}
}
