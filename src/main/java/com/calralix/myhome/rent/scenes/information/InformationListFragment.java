/*
 * Shows a pull-to-refresh list of information items loaded by an InformationProvider, and opens a
 * tapped item's URL through a ShowWebCallback taken from a parent fragment or the host context.
 * onCreate builds the provider and adapter and starts the first fetch, then onCreateView and
 * onViewCreated wire the RecyclerView, refresh layout and empty view to them. mResponseListener
 * handles each fetch result using these shared fields: it switches between the list and the empty
 * view, stops the refresh spinner and, on tablets, auto-opens the first item. A network error that
 * arrives while the fragment is not resumed is kept in mDialogPendingState and shown by onResume.
 */
package com.calralix.myhome.rent.scenes.information;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.ShowWebCallback;
import com.calralix.myhome.rent.model.Information;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.net.NetworkError;
import com.calralix.myhome.rent.provider.InformationProvider;
import com.calralix.myhome.rent.scenes.BaseFragment;
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment;
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment;
import com.calralix.myhome.rent.view.InformationListDataAdapter;

import timber.log.Timber;

/**
 * お知らせ情報一覧
 */
public class InformationListFragment extends BaseFragment implements InformationListDataAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tag that onViewCreated looks up to dismiss a dialog restored after re-creation.
     */
    private static final String DIALOG_TAG = "InformationListFragment_dialog";

    /**
     * Values of mDialogPendingState: NONE means nothing is waiting, and NETWORK_ERROR means
     * onResume must show the network-failure dialog.
     */
    private static final int DIALOG_PENDING_NONE = - 1;
    private static final int DIALOG_PENDING_NETWORK_ERROR = 1;

    private RecyclerView mListView;
    private InformationListDataAdapter mAdapter;
    private InformationProvider mInfoProvider;

    /**
     * Both response callbacks close this dialog and set it to null, dismissing it only while it is
     * still added.
     */
    private NetworkAlertMessageDialogFragment mDialog;
    /**
     * Target for opening an item's URL; it is set in onAttach and cleared in onDetach, so while it
     * is null a tap only redraws the adapter.
     */
    private ShowWebCallback mShowWebCallback;

    /**
     * Records an error dialog that could not be shown because the fragment was not resumed;
     * onResume shows it and resets the field to NONE.
     */
    private int mDialogPendingState = DIALOG_PENDING_NONE;

    private View mViewListEmpty;
    private SwipeRefreshLayout mSwipeRefresh;

    /** タブレットかどうか */
    private boolean isTablet;

    InformationProvider.ResponseListener mResponseListener = new InformationProvider.ResponseListener() {

        @Override
        public void onResponse() {
            // dismissAllowingStateLoss does not throw if the state has already been saved.
            if (mDialog != null) {
                if (mDialog.isAdded()) {
                    mDialog.dismissAllowingStateLoss();
                }
                mDialog = null;
            }
            // The list is shown first, then replaced by the empty view when the provider holds
            // zero items.
            showFoundView();
            if (mInfoProvider.size() <= 0) {
                showNotFoundView();
            }
            // Runs before setRefreshing(false), so setAutoReadFirstDetail still sees a
            // pull-to-refresh in progress and skips it; only a load not started by a pull
            // auto-opens the first item.
            setAutoReadFirstDetail();
            // Setting the adapter again and notifying redraws the list from the provider's current
            // contents.
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mSwipeRefresh.setRefreshing(false);
        }

        @Override
        public void onErrorResponse(NetworkError error) {

            Timber.e("お知らせデータの取得に失敗" + error.name());

            if (mDialog != null) {
                if (mDialog.isAdded()) {
                    mDialog.dismissAllowingStateLoss();
                }
                mDialog = null;
            }
            // Even after a failure the list is redrawn from whatever the provider holds, and the
            // spinner is stopped.
            mListView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mSwipeRefresh.setRefreshing(false);

            // Only a resumed fragment shows the dialog; otherwise the flag defers it until
            // onResume.
            if (isResumed()) {
                AlertMessageDialogFragment.showNetWorkFailedDialog(getChildFragmentManager());
            } else {
                mDialogPendingState = DIALOG_PENDING_NETWORK_ERROR;

            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("onAttach が呼ばれました");
        // Walks up the parent chain and takes the nearest parent fragment that implements
        // ShowWebCallback; the loop ends when getParentFragment returns null, and the host context
        // is used only if no parent matched.
        Fragment f = this;
        do {
            f = f.getParentFragment();
            if (f instanceof ShowWebCallback) {
                mShowWebCallback = (ShowWebCallback)f;
                break;
            }
        } while (f != null);

        if (mShowWebCallback == null) {
            if (context instanceof ShowWebCallback) {
                mShowWebCallback = (ShowWebCallback)context;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("onDetach が呼ばれました");
        mShowWebCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate が呼ばれました");

        // Read once per creation; it decides whether successful loads auto-open the first item.
        isTablet = getResources().getBoolean(R.bool.is_tablet);

        // The provider and adapter are created here rather than in onCreateView, so they outlive
        // view re-creation and the fetch runs once per fragment instance.
        mInfoProvider = new InformationProvider(getActivity());
        mAdapter = new InformationListDataAdapter(getActivity());
        mAdapter.setProvider(mInfoProvider);
        mAdapter.setOnItemClickListener(this);

        // false means a failed offline check has no pull-down spinner to stop.
        search(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView が呼ばれました");
        View v = inflater.inflate(R.layout.fragment_information_list, container, false);
        mListView = v.findViewById(R.id.infoListView);
        // RecyclerViewにレイアウトマネージャを設定.
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefresh = v.findViewById(R.id.swipe_refresh);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setColorSchemeResources(R.color.swipe_refresh_indicator);

        mViewListEmpty = v.findViewById(R.id.empty);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated が呼ばれました");
        // 再生成時に残っているダイアログを閉じる
        if (savedInstanceState != null) {
            {
                // Two tags are checked, "dialog_fragment" and DIALOG_TAG; instanceof also skips a
                // lookup that returns null.
                Fragment fragment = getChildFragmentManager().findFragmentByTag("dialog_fragment");
                if (fragment instanceof DialogFragment) {
                    Timber.d("onViewCreated dismissAllowingStateLoss");
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }

            {
                Fragment fragment = getChildFragmentManager().findFragmentByTag(DIALOG_TAG);
                if (fragment instanceof DialogFragment) {
                    Timber.d("onViewCreated dismissAllowingStateLoss");
                    ((DialogFragment) fragment).dismissAllowingStateLoss();
                }
            }
        }

        // The adapter outlives the view, so it is attached again to each new RecyclerView.
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {

        // While offline a tap shows the unavailable dialog and opens nothing.
        if (!NetworkCommon.isConnected(getActivity())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
            return;
        }
        if (mShowWebCallback != null) {

            //　ヘッダーがあるとインデックスがずれるのを補正
            if (view instanceof ListView) {
                // Example: with one header, a tap at position 3 maps to provider index 2, while
                // the header at position 0 becomes -1 and is ignored; a RecyclerView is not a
                // ListView, so its position passes through unchanged.
                position -= ((ListView) view).getHeaderViewsCount();
                // ヘッダーのタップ
                if (position < 0) {
                    return;
                }
            }

            Information info = mInfoProvider.get(position);
            Timber.v("%d番目が選択", position + 1);
            // The second argument names this fragment as the caller.
            mShowWebCallback.onShowWeb(info.getURL(), "InformationListFragment");
        }

        // Redraws the items after every online tap, even when no callback is attached.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * @param pulldown
     *            プルダウンによる更新かどうか
     */
    private void search(boolean pulldown) {

        // Online, the fetch result reaches mResponseListener; offline, the unavailable dialog is
        // shown, and for a pull-down the spinner is stopped by a runnable posted to the main
        // looper, so it runs after the current call returns.
        if (NetworkCommon.isConnected(getActivity())) {
            mInfoProvider.getInformations(mResponseListener);
        } else {
            if (pulldown) {
                // プルダウンによる更新の場合、プログレスを停止
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefresh.setRefreshing(false);
                    }
                });
            }
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
        }
    }

    /**
     * @see androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener#onRefresh()
     */
    @Override
    public void onRefresh() {
        search(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume() が呼ばれました");

        // エラーダイアログの表示
        switch (mDialogPendingState) {
            // The deferred dialog is shown once, and the flag is cleared so later resumes do not
            // show it again.
            case DIALOG_PENDING_NETWORK_ERROR:
                Timber.d("onResume mDialogPendingState showNetWorkFailedDialog");
                AlertMessageDialogFragment.showNetWorkFailedDialog(getChildFragmentManager());
                mDialogPendingState = DIALOG_PENDING_NONE;
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause() が呼ばれました");
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("onStop() が呼ばれました");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Timber.d("onDestroyView() が呼ばれました");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy() が呼ばれました");

        // Cancellation happens in onDestroy rather than onDestroyView, matching the provider's
        // lifetime, which starts in onCreate.
        mInfoProvider.cancel();

    }

    /**
     * データなしの表示
     */
    public void showNotFoundView() {

        // Hiding the whole refresh layout also hides the list and turns off pull-to-refresh while
        // the list is empty; mViewListEmpty is null-checked because findViewById may find no empty
        // view.
        mSwipeRefresh.setVisibility(View.GONE);

        if (mViewListEmpty != null) {
            mViewListEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * データありの表示
     */
    public void showFoundView() {
        mSwipeRefresh.setVisibility(View.VISIBLE);

        if (mViewListEmpty != null) {
            mViewListEmpty.setVisibility(View.GONE);
        }
    }

    /**
    * @see com.calralix.myhome.rent.scenes.BaseFragment#getTitle(android.content.Context)
    */
   @Override
   public CharSequence getTitle(Context context) {

       // The title comes from a child fragment tagged "Container" if one exists, otherwise from
       // the information action string; the cast throws ClassCastException if that child is not a
       // BaseFragment.
       BaseFragment fragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("Container");
        if (fragment == null) {
            return context.getResources().getString(R.string.action_information);
        }
        return fragment.getTitle(getActivity());

   }

    /**
     * タブレットの場合にはお知らせの1つ目の詳細の表示を行う（但しプルダウンリフレッシュ中は除く）
     */
    private void setAutoReadFirstDetail() {
        if (isTablet) {
            if (mSwipeRefresh.isRefreshing()) {
                return;
            }
            if (mInfoProvider.size() > 0) {
                Information info = mInfoProvider.get(0);
                // A null first item or a missing callback skips the auto-open without any notice.
                if (info != null) {
                    if (mShowWebCallback != null) {
                        mShowWebCallback.onShowWeb(info.getURL(), "InformationListFragment");
                    }
                }
            }
        }
    }
}
