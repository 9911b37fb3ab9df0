/*
 * Shows a pull-to-refresh list of information items loaded through an InformationProvider, and
 * hands a tapped item's URL to a ShowWebCallback found among the parent fragments or the activity.
 * onCreate starts the first load, and onViewCreated wires up the list and its click and refresh
 * handlers. Every load reports to the shared mResponceListener, which refreshes the list and its
 * empty view on success. On error it shows a network-failure dialog, or defers it through
 * mDialogPendingState until onResume if the fragment is not resumed. On tablets, a finished load
 * that is not a pull refresh opens the first item's detail.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.Information;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.InformationProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.view.InformationListDataAdapter;

public class InformationListFragment extends MasterDetailFragment {
    private static final String TAG = "InformationListFragment";

    private static final String DIALOG_TAG
            = TAG + "_dialog";

    private static final int DIALOG_PENDEING_NONE = -1;

    private static final int DIALOG_PENDEING_NETWORK_ERROR = 1;

    private PullToRefreshListView mListView;

    private ShowWebCallback mShowWebCallback;

    private InformationListDataAdapter mAdapter;
    private View mViewListEmpty;

    private InformationProvider mInfoProvider;

    private NetworkAlertMessageDialogFragment mDialog;
    /** タブレット判定 */
    private boolean mIsTablet;
    /**
     * Holds DIALOG_PENDEING_NETWORK_ERROR when a load fails while the fragment is not resumed;
     * onResume shows the deferred dialog and sets this back to DIALOG_PENDEING_NONE.
     */
    private int mDialogPendingState = DIALOG_PENDEING_NONE;

    private TrackingUtil mTracker;
    /**
     * Shared by every search call, the initial one and pull refreshes. Both callbacks use
     * mListView, so they rely on onViewCreated having set it before a response is delivered.
     */
    InformationProvider.ResponseListener mResponceListener = new InformationProvider.ResponseListener() {
        @Override
        public void onResponse(InformationProvider provider) {
            if (mDialog != null) {
                if (mDialog.isAdded()) {
                    mDialog.dismissAllowingStateLoss();
                }
                mDialog = null;
            }

            // Clearing the empty view before the size check means a reload that returns items
            // removes an empty message left by an earlier empty result.
            mListView.setEmptyView(null);
            if (mInfoProvider.size() <= 0) {
                mListView.setEmptyView(mViewListEmpty);
            }
            // This runs before onRefreshComplete, so during a pull refresh isRefreshing() is still
            // true and the first detail is not reopened; only a load without a pull triggers it.
            setAutoReadFirstDetail();
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mListView.onRefreshComplete();
        }

        @Override
        public void onErrorResponse(InformationProvider provider,
                                    VolleyError error) {
            if (mDialog != null) {
                if (mDialog.isAdded()) {
                    mDialog.dismissAllowingStateLoss();
                }
                mDialog = null;
            }

            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mListView.onRefreshComplete();
            // Showing a dialog while not resumed risks a state-loss failure in the fragment
            // manager, so the error is recorded and shown later from onResume.
            if (isResumed()) {
                AlertMessageDialogFragment
                        .showNetWorkFailedDialog(getChildFragmentManager());
            } else {
                mDialogPendingState = DIALOG_PENDEING_NETWORK_ERROR;
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.d(TAG, "onAttach が呼ばれました");

        // Walks up the parent chain and keeps the nearest ancestor fragment that implements
        // ShowWebCallback; the activity is used only when no ancestor does.
        Fragment fragment = this;
        while (fragment != null) {
            fragment = fragment.getParentFragment();
            if (fragment != null && (fragment instanceof ShowWebCallback)) {
                mShowWebCallback = (ShowWebCallback) fragment;
                break;
            }
        }
        // 外部→Fragment
        if (mShowWebCallback == null && activity instanceof ShowWebCallback) {
            mShowWebCallback = (ShowWebCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DebugLog.d(TAG, "onDetach が呼ばれました");
        // Both the click handler and setAutoReadFirstDetail check this for null, so clearing it
        // stops calls into a host that is no longer attached.
        mShowWebCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());

        mIsTablet = this.getResources().getBoolean(R.bool.is_tablet);
        mInfoProvider = new InformationProvider(getActivity());
        mAdapter = new InformationListDataAdapter(getActivity());
        mAdapter.setProvider(mInfoProvider);
        // Starts loading before the view exists; passing false means no tracking event and no
        // refresh spinner to stop. If offline, only the unavailable dialog is shown.
        search(false);

        // selectedPosition is one-based (the click handler stores position + 1), so 1 marks the
        // first item as selected before any tap.
        mAdapter.selectedPosition = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView が呼ばれました");
        return inflater.inflate(R.layout.fragment_information_list, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DebugLog.d(TAG, "onViewCreated が呼ばれました");

        // After a restore, dialogs under both the "dialog_fragment" tag and DIALOG_TAG are
        // dismissed so that restored alerts do not reappear over the rebuilt list.
        if (savedInstanceState != null) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(
                    "dialog_fragment");
            if (fragment instanceof DialogFragment) {
                DebugLog.d(TAG, "onViewCreated dismissAllowingStateLoss");
                // 一旦dismissする
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }

            Fragment fragment2 = getChildFragmentManager().findFragmentByTag(
                    DIALOG_TAG);
            if (fragment2 instanceof DialogFragment) {
                DebugLog.d(TAG, "onViewCreated dismissAllowingStateLoss");
                // 一旦dismissする
                ((DialogFragment) fragment2).dismissAllowingStateLoss();
            }
        }

        mListView = (PullToRefreshListView) view
                .findViewById(R.id.infoListView);

        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is attached only through setEmptyView when a successful
        // load returns no items.
        mViewListEmpty = vi.inflate(R.layout.list_empty_no_info, null, false);

        mListView.setAdapter(mAdapter);
        mListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> listView, View view,
                                            int position, long id) {
                        // When offline, a tap shows the unavailable dialog and returns before the
                        // selection changes.
                        if (!NetworkCommon.isConnected(getActivity())) {
                            AlertMessageDialogFragment
                                    .showNetWorkUnavailableDialog(getChildFragmentManager());
                            return;
                        }
                        if (mShowWebCallback != null) {
                            if (listView instanceof ListView) {
                                // The click position counts the ListView's header views. For
                                // example, with one header, raw position 1 becomes item 0, and a
                                // tap on the header itself gives -1 and is ignored.
                                position = position
                                        - ((ListView) listView)
                                        .getHeaderViewsCount();
                                if (position < 0) {
                                    return;
                                }
                            }
                            Information info = mInfoProvider.get(position);
                            DebugLog.v(TAG, "%d番目が選択", position+1);
                            mShowWebCallback.onShowWeb(
                                    info.getURL(),
                                    InformationListFragment.class
                                            .getSimpleName());

                        }
                        // Stores the selection one-based, e.g. item index 2 becomes 3. The adapter
                        // is then told to redraw so the highlight moves.
                        mAdapter.selectedPosition = position + 1;
                        mAdapter.notifyDataSetChanged();
                    }

                });

        mListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // A pull calls search(true), which also sends the "Reload" tracking event
                        // when a request is started.
                        search(true);
                    }

                });
    }

    private void search(boolean isPullRefresh) {
        if (NetworkCommon.isConnected(getActivity())) {
            mInfoProvider.getInformations(mResponceListener);
            if(isPullRefresh){
                mTracker.sendGAEvent("InfoList", "Reload", "引き下げて更新", null);
            }
        } else {
            if(isPullRefresh) {
                // When offline, the spinner is stopped from a posted Runnable rather than inside
                // onRefresh itself, so the stop runs after the refresh callback has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        mListView.onRefreshComplete();
                    }
                });
            }
            AlertMessageDialogFragment
                    .showNetWorkUnavailableDialog(getChildFragmentManager());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume() が呼ばれました");
        // pending処理があれば
        if (mDialogPendingState == DIALOG_PENDEING_NETWORK_ERROR) {
            DebugLog.d(TAG, "onResume mDialogPendingState showNetWorkFailedDialog");
            AlertMessageDialogFragment
                    .showNetWorkFailedDialog(getChildFragmentManager());
            // Reset right after showing, so each deferred error produces one dialog on the next
            // resume.
            mDialogPendingState = DIALOG_PENDEING_NONE;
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
        // The listener's callbacks touch this fragment's list view and child fragment manager, so
        // the provider is asked to cancel when the fragment is destroyed.
        mInfoProvider.cancel();
    }

    @Override
    public CharSequence getTitle(Context context) {
        // The title comes from the child fragment tagged "Container" when one exists, which must
        // be a BaseFragment for this cast to succeed; otherwise the fixed information title is
        // used.
        BaseFragment f = ((BaseFragment) getChildFragmentManager()
                .findFragmentByTag("Container"));
        if (f == null) {
            return context.getResources().getString(
                    R.string.action_infomation);
        }
        return f.getTitle(getActivity());
    }

    private void setAutoReadFirstDetail() {
        // All three conditions are required: only tablets show the detail beside the list, a
        // refresh in progress skips it, and the size check keeps get(0) away from an empty
        // provider.
        if (mIsTablet && !mListView.isRefreshing()
                && mInfoProvider.size() > 0) {
            // タブレットのとき、かつ現在Refreshしていないとき、 AutoReadDetailの処理を行う
            Information info = mInfoProvider.get(0);
            if (info != null && mShowWebCallback != null)
                mShowWebCallback.onShowWeb(info.getURL(),
                        InformationListFragment.class.getSimpleName());
        }
    }
}
