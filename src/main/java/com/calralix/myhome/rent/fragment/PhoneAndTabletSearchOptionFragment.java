/*
 * Hosts the search-options flow inside one child container: each step replaces the child tagged
 * "Container" in R.id.container and pushes it on the child back stack, so back and home pop one
 * step at a time. Callbacks from the child screens (prefecture, area, railway, commute time,
 * station map, history, free-word buttons) arrive here and choose the next screen. A chosen
 * prefecture is set through HomeSearchOptionsProvider's temporary setters and committed through it
 * on completion, after which the whole stack is popped back to the first screen. When AreaProvider
 * reports a state other than no-update, area data is inserted behind a blocking dialog before the
 * area screens open. The action bar title follows the top child's title on every back stack
 * change.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.AreaRailway;
import com.calralix.myhome.rent.model.SearchData;
import com.calralix.myhome.rent.provider.AreaProvider;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.ui.LocationFreewordActivity;
import com.calralix.myhome.rent.ui.LocationSearchActivity;
import com.calralix.myhome.rent.ui.SearchOptionsActivity;
import com.calralix.myhome.rent.util.DebugLog;

import java.util.List;

/**
 * 
 * Phone版における物件検索画面-Main
 *
 */
public class PhoneAndTabletSearchOptionFragment extends BaseFragment
    implements FragmentKeyDownCallback, FragmentManager.OnBackStackChangedListener, AreaSelectedCallback, HistorySelectedCallback {

    /**
     * Used for logging, as the prefix of both dialog tags, and as the tag under which a pending
     * dialog is shown in onResume.
     */
    private static final String TAG = "PhoneSearchOptionFragment";
    /**
     * Looked up only after recreation, so that a leftover progress dialog carrying it can be
     * dismissed.
     */
    private static final String DIALOG_TAG = TAG + "_dialog";
    /**
     * Shared by the updating dialog and the update-error dialog; after recreation, whichever of
     * them is still attached is dismissed.
     */
    private static final String NO_DISMISS_DIALOG_TAG = TAG + "_can_not_dismiss_dialog";

    /**
     * Child found under "Container" when the view is created, or a new SearchOptionsFragment;
     * later replacements do not update it, so onKeyDown consults this first child.
     */
    private Fragment mFragment;
    /**
     * Child fragment manager captured in onCreate; all navigation methods and onAreaCancel run
     * their transactions on it.
     */
    private FragmentManager fm;

    private boolean freewordActivityFinished;

    /**
     * Shown on every onResume while non-null; only setPendingDialog(null) clears it, which happens
     * when area insertion completes.
     */
    private DialogFragment mPendingDailog = null;

    /**
     * Prefecture from the last navigateSearchCommuteTimeFragment call, reused for result codes 101
     * to 104 because onActivityResult never reads the result Intent.
     */
    private AreaPrefecture mInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so that onOptionsItemSelected receives the action bar home button.
        setHasOptionsMenu(true);

        freewordActivityFinished = false;

        fm = getChildFragmentManager();
        // Registered here so that onBackStackChanged refreshes the title on each push and pop.
        fm.addOnBackStackChangedListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout supplies R.id.container, which every child transaction in this class
        // targets.
        return inflater.inflate(R.layout.fragment_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        // After recreation the FragmentManager has already restored the child, so it is reused;
        // adding another would stack a second one in the container.
        mFragment = fm.findFragmentByTag("Container");
        if (mFragment == null) {
            mFragment = new SearchOptionsFragment();
            // Passes this fragment's menu visibility on, so the child's options menu shows only
            // when this fragment's would.
            mFragment.setMenuVisibility(isMenuVisible());
            fm.beginTransaction().add(R.id.container, mFragment, "Container").commit();
        }

        // 画面回転等で再生成された場合、残っているダイアログを閉じる
        if(savedInstanceState != null) {

            // AlertDialog
            Fragment dialog = getChildFragmentManager().findFragmentByTag(NO_DISMISS_DIALOG_TAG);
            DebugLog.d(TAG, "dialog = " + dialog);
            // instanceof is also false when nothing is found under the tag, so a null result is
            // skipped.
            if (dialog instanceof DialogFragment) {
                DebugLog.d(TAG, " alert.dismissAllowingStateLoss() ");
                ((DialogFragment)dialog).dismissAllowingStateLoss();
            }

            // ProgressDialog
            Fragment progress = getChildFragmentManager().findFragmentByTag(DIALOG_TAG);
            if (progress instanceof DialogFragment) {
                DebugLog.d(TAG, " progress.dismissAllowingStateLoss() ");
                ((DialogFragment)progress).dismissAllowingStateLoss();
            }

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        DebugLog.d(TAG, "onKeyDown が呼ばれました");
        // The child gets the key first; if it consumes the key, the back stack is left alone.
        if (mFragment != null && mFragment instanceof FragmentKeyDownCallback) {
            boolean ret = ((FragmentKeyDownCallback)mFragment).onKeyDown(keyCode, event);
            if (ret) {
                return true;
            }
        }

        // While the stack has entries every key event is consumed, but only a back ACTION_DOWN
        // pops one entry; the matching ACTION_UP is also swallowed so the host does not act on the
        // same press. With an empty stack, false lets the host handle the key.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getChildFragmentManager().popBackStack();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // With an empty back stack this case falls through to default and leaves the home
            // button to super.
            case android.R.id.home: {

                if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                    getChildFragmentManager().popBackStack();
                    return true;
                }
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mPendingDailog != null) {
            mPendingDailog.show(getChildFragmentManager(), TAG);
        }

        DebugLog.d(TAG, "onResume() が呼ばれました");
    }

    /**
     * 都道府県一覧画面へ遷移.
     */
    private void navigatePrefectureListFragment() {
        // Skips the transaction once the activity is gone or finishing; commitAllowingStateLoss
        // still runs after state has been saved, but that step may be lost on restore.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Every screen is stored under the same "Container" tag, so getTitle and onViewCreated
        // always find the top one.
        Fragment frag = new PrefectureListFragment();
        fm.beginTransaction()
        .replace(R.id.container, frag, "Container")
        .addToBackStack(null)
        .commitAllowingStateLoss();
    }


    private void navigateLocationSegmentedFragment(AreaPrefecture pref, boolean isSegmentLeft) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        Fragment frag = new LocationSegmentedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_pref", pref);
        // isSegmentLeft chooses which radio button id LocationSegmentedFragment receives as its
        // initial tab under "key_default_fragment".
        if (isSegmentLeft) {
            bundle.putInt("key_default_fragment", R.id.rb_left);
        } else {
            bundle.putInt("key_default_fragment", R.id.rb_center);
        }

        frag.setArguments(bundle);
        fm.beginTransaction()
            .replace(R.id.container, frag, "Container")
            .addToBackStack(null)
            .commitAllowingStateLoss();
    }

    private void navigateStationListFragment(AreaRailway railwayInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_railway", railwayInfo);
        Fragment frag = new StationListFragment();
        frag.setArguments(bundle);

        // Unlike most navigation here, this uses commit() with no activity check, so calling it
        // after state is saved throws IllegalStateException.
        fm.beginTransaction()
        .replace(R.id.container, frag, "Container")
        .addToBackStack(null)
        .commit();
    }

    private void navigateLocationSelectFragment(AreaPrefecture pref) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        Fragment frag = new LocationSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_pref", pref);
        frag.setArguments(bundle);

        fm.beginTransaction()
            .replace(R.id.container, frag, "Container")
            .addToBackStack(null)
            .commitAllowingStateLoss();
    }

    private void navigateSearchCommuteTimeFragment(AreaPrefecture pref, int number) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Stored before the branch, so a later commute-time result can be sent with the same
        // prefecture.
        mInfo = pref;

        Fragment frag = new SearchCommuteTimeFragment();
        Bundle bundle = new Bundle();

        // Only number 0, which onSearchCommuteTime passes, opens a new SearchCommuteTimeFragment
        // with the prefecture and number as arguments.
        if (number == 0) {
            bundle.putSerializable("key_pref", pref);
            bundle.putInt("NUMBER", number);

            frag.setArguments(bundle);
            fm.beginTransaction()
                .replace(R.id.container, frag, "Container")
                .addToBackStack(null)
                .commitAllowingStateLoss();
        } else {
            Fragment fragment = fm.findFragmentById(R.id.container);

            if (fragment != null && fragment instanceof SearchCommuteTimeFragment) {
            }

        }
    }

    private void navigateSearchStationMapFragment(AreaPrefecture pref) {
        Fragment frag = new SearchStationMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_pref", pref);
        frag.setArguments(bundle);

        fm.beginTransaction()
            .replace(R.id.container, frag, "Container")
            .addToBackStack(null)
            .commitAllowingStateLoss();
    }

    @Override
    public void onBackStackChanged() {
        // The cast requires the host to be a SearchOptionsActivity; any other host throws
        // ClassCastException here.
        SearchOptionsActivity activity = (SearchOptionsActivity)getActivity();
        activity.getSupportActionBar().setTitle(getTitle(getActivity()));
    }

    @Override
    public CharSequence getTitle(Context context) {
        // Every child stored under "Container" must extend BaseFragment for this cast; before any
        // child exists, the generic search title is used.
        BaseFragment f = (BaseFragment)getChildFragmentManager().findFragmentByTag("Container");
        return (f == null) ? context.getResources().getString(R.string.action_search) : f.getTitle(getActivity());
    }

    @Override
    public void onStartAreaDisp(final AreaPrefecture info) {

        AreaProvider provider = AreaProvider.getSharedProvider(getActivity());
        int updateState = provider.getUpdateState();
        // Only the no-update state navigates at once; any other state starts an insert and waits
        // for one of the listener callbacks.
        if (updateState == AreaProvider.UPDATE_STATE_NO_UPDATE) {

            navigateStartAreaDisp(info);

        } else {

            // Shown under NO_DISMISS_DIALOG_TAG, so onViewCreated dismisses it if the screen is
            // recreated mid-insert.
            final NetworkAlertMessageDialogFragment updatingDialog =
                NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_updating);
            final AreaProvider.InsertAreaDataListner insertListener = new AreaProvider.InsertAreaDataListner() {
                @Override
                public void insertCompleate() {
                    DebugLog.d(TAG, "insertCompleate start");

                    // isAdded guards against a dialog that was never shown or was already
                    // dismissed by recreation, before dismissing without state checks.
                    if (updatingDialog.isAdded()) {
                        updatingDialog.dismissAllowingStateLoss();
                    }
                    // Clears any pending dialog so onResume will not show it again once the data
                    // is in place.
                    setPendingDialog(null);
                    // info may be null; navigateStartAreaDisp then stops at the prefecture list.
                    navigateStartAreaDisp(info);
                }

                @Override
                public void insertError() {
                    // The updating dialog gives way to the error dialog, whose OK goes on as
                    // insertCompleate does.
                    if (updatingDialog.isAdded()) {
                        updatingDialog.dismissAllowingStateLoss();
                    }
                    // The prefecture travels in the dialog's arguments rather than in a field, so
                    // OK or back still works after the dialog is recreated.
                    UpdateAreaDataErrorDialogFragment errorDialog = new UpdateAreaDataErrorDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(UpdateAreaDataErrorDialogFragment.KEY_PREF, info);
                    errorDialog.setArguments(bundle);
                    // Added through a transaction that allows state loss, because the error may
                    // arrive after this fragment's state was saved.
                    getChildFragmentManager().beginTransaction()
                        .add(errorDialog, NO_DISMISS_DIALOG_TAG)
                        .commitAllowingStateLoss();
                }
            };

            provider.insertAreaData(insertListener,true);

            updatingDialog.show(getChildFragmentManager(), NO_DISMISS_DIALOG_TAG);
        }
    }

    /**
     * Progress dialog whose Cancel button and back key both call AreaProvider.cancel().
     */
    public static class GettingAreaDataDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AreaProvider.getSharedProvider(getActivity()).cancel();
                }
            });
            dialog.setMessage(getResources().getString(R.string.dialog_data_getting));
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode
                            == KeyEvent.KEYCODE_BACK) {
                        AreaProvider.getSharedProvider(getActivity()).cancel();
                    }
                    // Returning false still lets the dialog apply its default back handling after
                    // cancel() has run.
                    return false;
                }
            });
            // Outside touches cannot close it, so it closes only through the button or back, both
            // of which cancel the provider.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    /**
     * After an insert error, both OK and back continue to the area screens with the saved
     * prefecture; the parent fragment must be a PhoneAndTabletSearchOptionFragment.
     */
    public static class UpdateAreaDataErrorDialogFragment extends DialogFragment {

    	public static final String KEY_PREF = "key_pref";
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

        	final Bundle bundle = getArguments();
        	// getParentFragment returns the host because insertError adds this dialog to the
        	// host's child fragment manager.
        	final PhoneAndTabletSearchOptionFragment fragment =
                    (PhoneAndTabletSearchOptionFragment)getParentFragment();
        	final AreaPrefecture pref = (AreaPrefecture) bundle.getSerializable(KEY_PREF);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage(R.string.dialog_data_update_error);
            builder.setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fragment.navigateStartAreaDisp(pref);
                }
            });

            final Dialog dialog =builder.create();
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode
                            == KeyEvent.KEYCODE_BACK) {
                        // Checking ACTION_DOWN runs navigation once per press; returning false
                        // then lets the dialog close itself as usual.
                        fragment.navigateStartAreaDisp(pref);
                    }
                    return false;
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    /**
     * Passing null clears the dialog that onResume would otherwise show.
     */
    public void setPendingDialog(DialogFragment pendingDailog) {
        mPendingDailog = pendingDailog;
    }

    /**
     * Resets the temporary location, pushes the prefecture list and, with a non-null prefecture,
     * pushes the location screen above it. With a prefecture the stack becomes [PrefectureList,
     * LocationSelect], so back returns to the list; with null it is [PrefectureList].
     */
    public void navigateStartAreaDisp(AreaPrefecture info) {
        HomeSearchOptionsProvider options = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        options.initLocationTemporary();
        navigatePrefectureListFragment();
        if (info != null) {
            options.setPrefTemporary(info);
            navigateLocationSelectFragment(info);
        }
    }

    @Override
    public void onPrefSelected(AreaPrefecture info) {
        // Records the prefecture as the temporary choice before opening its location screen.
        HomeSearchOptionsProvider options = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        options.setPrefTemporary(info);
        navigateLocationSelectFragment(info);
    }

    @Override
    public void onLocalSelected(AreaPrefecture info, boolean isSegmentLeft) {
        navigateLocationSegmentedFragment(info, isSegmentLeft);
    }

    @Override
    public void onSearchCommuteTime(AreaPrefecture info) {
        navigateSearchCommuteTimeFragment(info,0);
    }

    @Override
    public void onSearchStationMap(AreaPrefecture info) {
        navigateSearchStationMapFragment(info);
    }

    @Override
    public void onAreaSelectedComplete() {
        HomeSearchOptionsProvider options = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        // Commits the temporary location selection, then returns to the first screen.
        options.commitLocationTempory();
        onAreaCancel();
    }

    @Override
    public void onLocationSelectedComplete(List<SearchData> result) {
        HomeSearchOptionsProvider options = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        // Commits the search result list instead of the temporary selection, then returns to the
        // first screen.
        options.commitLocationSearchResult(result);

        onAreaCancel();
    }


    @Override
    public void onRailwaySelected(AreaRailway info) {
        navigateStationListFragment(info);
    }

    @Override
    public void onAreaCancel() {
        // Posting defers the pop until the current callback returns. Every entry was added with a
        // null name, so popping entry 0's name inclusively clears the whole stack back to the
        // first screen; an empty stack at run time makes getBackStackEntryAt(0) throw.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                fm.popBackStack(fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
    }

    @Override
    public void onStartHistoryDisp() {
        // Uses commit(), so it throws IllegalStateException if called after state is saved.
        Fragment frag = new SearchOptionsHistoryFragment();
        fm.beginTransaction()
            .replace(R.id.container, frag, "Container")
            .addToBackStack(null)
            .commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d(TAG, "onActivityResult() が呼ばれました");
        // Request code 1 covers both activity launches. Result 1 completes the area selection, 101
        // to 104 are passed on with mInfo, and any other code, including RESULT_OK (-1) and
        // RESULT_CANCELED (0), is ignored.
        if (requestCode == 1) {
            if (resultCode == 1) {
                freewordActivityFinished = true;
                onAreaSelectedComplete();
            } else if (resultCode == 101) {
                navigateSearchCommuteTimeFragment(mInfo,101);
            } else if (resultCode == 102) {
                navigateSearchCommuteTimeFragment(mInfo,102);
            } else if (resultCode == 103) {
                navigateSearchCommuteTimeFragment(mInfo,103);
            } else if (resultCode == 104) {
                navigateSearchCommuteTimeFragment(mInfo,104);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause() が呼ばれました");
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.d(TAG, "onStop() が呼ばれました");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        DebugLog.d(TAG, "onDestroyView() が呼ばれました");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        DebugLog.d(TAG, "onDestroy() が呼ばれました");
    }

    @Override
    public void onClickFreewordSearchButton() {
        // Started with request code 1, so its result is handled in onActivityResult.
        Intent intent = new Intent(getActivity(), LocationFreewordActivity.class);
        startActivityForResult(intent,1);
    }

    @Override
    public void onClickLocationFreewordSearchButton(int number, AreaPrefecture pref) {
        // The prefecture and number go to LocationSearchActivity as extras; its result also comes
        // back under request code 1.
        Intent intent = new Intent(getActivity(), LocationSearchActivity.class);
        intent.putExtra("key_pref", pref);
        intent.putExtra("NUMBER", number);
        startActivityForResult(intent,1);
    }
}
