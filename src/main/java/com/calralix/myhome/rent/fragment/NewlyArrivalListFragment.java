/*
 * Shows the saved newly-arrival notification conditions in a list and lets the user open a search
 * or delete entries. The list lives in the shared NewlyArrivalOptionsProvider. This fragment
 * registers as the provider's list callback and refreshes its adapter when the provider reports a
 * change. A cell tap copies the tapped options into the provider as the current options and opens
 * SearchActivity. Delete taps and the all-delete dialog remove entries from the provider, and the
 * fragment then switches to the empty view when nothing is left. Every mode change goes through
 * setMode, which also rebuilds the options menu, and the mode and delete-check list are saved
 * across recreation.
 */
package com.calralix.myhome.rent.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.NewlyArrivalOptions;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider;
import com.calralix.myhome.rent.ui.AboutNewlyArrivalActivity;
import com.calralix.myhome.rent.ui.SearchActivity;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.CustomItemDecoration;
import com.calralix.myhome.rent.view.NewlyArrivalListRecyclerAdapter;

import java.util.ArrayList;

/**
 * 新着お知らせ自体のFragment
 */
public class NewlyArrivalListFragment extends BaseFragment implements
        TabSelectedCallback, FragmentKeyDownCallback, NewlyArrivalOptionsProvider.OnNewlyArrivalListCallback,
        NewlyArrivalListAdapterCallback, NewlyArrivalListRecyclerAdapter.OnCellClickListener, NewlyArrivalListRecyclerAdapter.OnDeleteClickListener {

    /**
     * Saved-state keys: the first holds the adapter mode as an int and the second holds the
     * delete-check list as an integer list.
     */
    private static final String BUNDLE_KEY_DISP_MODE    = "BUNDLE_KEY_DISP_MODE";
    private static final String BUNDLE_KEY_DELETE_NEWLY_ARRIVAL_LIST = "BUNDLE_KEY_DELETE_NEWLY_ARRIVAL_LIST";
    private static final String TAG                     = "NewlyArrivalListFragment";
    private static final String DIALOG_TAG              = "NewlyArrivalListFragment_dialog";
    /**
     * Only DIALOG_PENDEING_NETWORK_ERROR is acted on: onResume shows the network-failure dialog
     * for it and then resets the state to NONE, so the dialog appears once.
     */
    private static final int    DIALOG_PENDEING_NONE            = -1;
    private static final int    DIALOG_PENDEING_NETWORK_ERROR   = 1;



    private RecyclerView    mRecyclerView;
    /**
     * The same instance is handed to the adapter in setMode and written out in
     * onSaveInstanceState. It is changed only with clear() and addAll() and never reassigned.
     */
    private ArrayList<Integer> mDeleteNewlyArrivalList = new ArrayList<Integer>();
    private View                        mButtonArea;
    private CustomItemDecoration        mCustomItemDecoration;
    private NewlyArrivalOptionsProvider mNewlyArrivalProvider;
    private NewlyArrivalListRecyclerAdapter mRecyclerAdapter;
    /**
     * Resolved in onAttach from the nearest ancestor fragment that implements ShowHomeCallback, or
     * else from the activity. It stays null if neither does.
     */
    private ShowHomeCallback            mShowHomeCallback;
    private TrackingUtil                mTracker;
    private TreasureDataUtil            mTreasure;
    private NetworkAlertMessageDialogFragment   mDialog;
    private int     mObjectId;
    private boolean mIsTablet;
    private int     mDialogPendingState = DIALOG_PENDEING_NONE;
    private RelativeLayout mViewListEmpty;
    private SwipeRefreshLayout mSwipeRefresh;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Fragment parentFragment = this;
        // The loop moves to the parent before testing, so this fragment itself is never checked.
        // It stops at the first ancestor that implements the callback, or when getParentFragment
        // returns null at the top of the chain.
        while( parentFragment != null) {
            parentFragment = parentFragment.getParentFragment();
            if (parentFragment != null && parentFragment instanceof ShowHomeCallback) {
                mShowHomeCallback = (ShowHomeCallback) parentFragment;
                break;
            }
        }
        // This fallback to the activity runs only if no ancestor fragment matched. For a tab host
        // fragment inside an activity, the host wins when it implements ShowHomeCallback, even if
        // the activity does too.
        if (mShowHomeCallback == null && activity instanceof ShowHomeCallback) {
            mShowHomeCallback = (ShowHomeCallback) activity;
        }
        mObjectId = System.identityHashCode(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate() が呼ばれました");
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        // Without this call the options menu callbacks below are not invoked, and the
        // menu-visibility toggle in setMode has nothing to refresh.
        setHasOptionsMenu(true);
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView が呼ばれました");

        // Registration is repeated on every view creation, so the provider's change callback
        // always reaches the adapter built just below.
        mNewlyArrivalProvider = NewlyArrivalOptionsProvider.getSharedProvider(getActivity());
        mNewlyArrivalProvider.setOnNewlyArrivalListCallback(this);

        //レイアウト
        //新着お知らせTOP画面
        View view = inflater.inflate(R.layout.fragment_newly_arrival, container, false);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.newly_arrival_recycler_list);
        mRecyclerAdapter = new NewlyArrivalListRecyclerAdapter(getActivity());
        mRecyclerAdapter.setOnCellClickListener(this);
        mRecyclerAdapter.setOnDeleteClickListener(this);
        mSwipeRefresh =  (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh);
        mCustomItemDecoration = new CustomItemDecoration(getActivity());


        // The tutorial button uses request code 119, the same code as the how_to_use menu item.
        AppCompatButton btnTutorial = (AppCompatButton)view.findViewById(R.id.btn_tutorial);
        btnTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new  Intent(
                        getActivity(),
                        AboutNewlyArrivalActivity.class);
                startActivityForResult(intent, 119);
            }
        });

        mViewListEmpty = (RelativeLayout) view.findViewById(R.id.empty);

        // The view starts with the empty state shown and the list hidden. onResume or
        // onTabSelected switch to the list once the provider holds entries.
        mViewListEmpty.setVisibility(View.VISIBLE);
        mSwipeRefresh.setVisibility(View.GONE);
        mRecyclerView.addItemDecoration(mCustomItemDecoration);
        mRecyclerView.setAdapter(mRecyclerAdapter);


        int mode = NewlyArrivalListRecyclerAdapter.NORMAL_MODE;;
        // Only on recreation are the mode and the delete-check list read back. setMode below then
        // applies the mode; it empties the check list in edit mode, so the list is read back after it.
        if (savedInstanceState != null) {
            //編集モードかどうかの複元
            mode = savedInstanceState.getInt(BUNDLE_KEY_DISP_MODE);
        }

        //編集モードへの切り替え
        setMode(mode);

        if (savedInstanceState != null) {
            //削除対象の物件リストの復元
            mDeleteNewlyArrivalList.clear();
            // addAll is used instead of assigning the restored list, so the instance already
            // passed to the adapter by setMode is kept.
            mDeleteNewlyArrivalList.addAll(savedInstanceState.getIntegerArrayList(BUNDLE_KEY_DELETE_NEWLY_ARRIVAL_LIST));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume() が呼ばれました");

        if (mRecyclerAdapter != null) {
            // Only the switch to the list happens here. With zero entries nothing changes, and the
            // view stays as onCreateView or a deletion left it.
            if (mNewlyArrivalProvider.getListSize() > 0) {
                //初回起動時以外
                showFoundView();//選んで開始のあと
            }
        }
        if(mDialogPendingState == DIALOG_PENDEING_NETWORK_ERROR) {
            // The dialog is shown here because the fragment is resumed at this point, which is
            // needed to add it to the child fragment manager.
            AlertMessageDialogFragment.showNetWorkFailedDialog(getChildFragmentManager());
            mDialogPendingState = DIALOG_PENDEING_NONE;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause() が呼ばれました");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu inflated here always holds the same items; onPrepareOptionsMenu decides which
        // are visible for the current mode.
        inflater.inflate(R.menu.newly_arrival, menu);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getResources().getString(R.string.action_newly_arrival);
    }

    /**
     * A screen event is sent with the entry count as its value, and then the empty or list view is
     * chosen. For example, three saved conditions send "3" and show the list.
     */
    @Override
    public void onTabSelected() {

        //TD
        mTreasure.sendTDEvent(
                "screen",
                "スクリーン",
                "新着お知らせ画面",
                String.valueOf(mNewlyArrivalProvider.getListSize()),
                "新着お知らせ画面",
                null,
                null,
                null
        );

        if (mNewlyArrivalProvider != null) {
            if(mNewlyArrivalProvider.getListSize() == 0) {
                showNotFoundView();
            } else {
                showFoundView();
                if(search(false)) {
                    mDialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_getting);
                    mDialog.show(getChildFragmentManager(), DIALOG_TAG);
                }
            }
        }
    }


    private boolean search(final boolean isPullDown) {
        //検索するかのチェック
        boolean isSuccess = false;

        if (mRecyclerView != null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        mRecyclerAdapter.notifyDataSetChanged();
        return isSuccess;
    }

    //物件が見つからない時の表示
    public void showNotFoundView() {
        // The null check covers calls made before onCreateView. mSwipeRefresh is assigned in the
        // same onCreateView, ahead of mViewListEmpty, so it is set whenever this check passes.
        if (mViewListEmpty != null) {
            mViewListEmpty.setVisibility(View.VISIBLE);
            mSwipeRefresh.setVisibility(View.GONE);
        }
    }

    //物件が見つかるとき
    public void showFoundView() {
        // Mirrors showNotFoundView: it hides the empty view and shows the list container, with the
        // same null guard.
        if (mViewListEmpty != null) {
            mViewListEmpty.setVisibility(View.GONE);
            mSwipeRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        DebugLog.d(TAG, "onOptionsMenuClosed");
        super.onOptionsMenuClosed(menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        DebugLog.d(TAG, "onPrepareOptionsMenu");

        MenuItem searchItem = menu.findItem(R.id.search);
        MenuItem howToUseItem = menu.findItem(R.id.how_to_use);
        MenuItem editItem = menu.findItem(R.id.edit);
        MenuItem allDelete = menu.findItem(R.id.all_delete);

        // In normal mode search, edit and how-to-use are visible and all-delete is hidden. Edit
        // mode reverses this, so only all-delete is visible.
        boolean isNormalMode;
        if (mRecyclerAdapter.getMode() == NewlyArrivalListRecyclerAdapter.NORMAL_MODE) {
            isNormalMode = true;
        } else {
            isNormalMode = false;
        }
        searchItem.setVisible(isNormalMode);
        editItem.setVisible(isNormalMode);
        howToUseItem.setVisible(isNormalMode);
        allDelete.setVisible(!isNormalMode);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        DebugLog.d(TAG, "onOptionsItemSelected");

        switch (item.getItemId()) {
            case R.id.edit:
                // With an empty list the edit item does nothing and returns false, which leaves
                // the selection unconsumed.
                if (mNewlyArrivalProvider.getListSize() == 0) {
                    return false;
                }

                // The edit item toggles between the two modes. Only the switch into edit mode
                // sends an analytics event.
                if (mRecyclerAdapter.getMode() == NewlyArrivalListRecyclerAdapter.NORMAL_MODE) {
                    //編集モードへ切り替え
                    setMode(NewlyArrivalListRecyclerAdapter.EDIT_MODE);

                    //TD
                    mTreasure.sendTDEvent(
                            "action",
                            "新着お知らせ操作",
                            "編集",
                            null,
                            "新着お知らせ画面",
                            null,
                            null,
                            null
                    );

                } else {
                    //通常モードへ切り替え
                    setMode(NewlyArrivalListRecyclerAdapter.NORMAL_MODE);
                }
                return true;

            // The search item records a GA and a TD event and consumes the selection.
            case R.id.search:
                //GA
                mTracker.sendGAEvent("Toolbar", "ShowSearch",  "新着お知らせ", null);

                //TD
                mTreasure.sendTDEvent(
                    "action",
                    "新着お知らせ操作",
                    "再検索",
                    null,
                    "新着お知らせ画面",
                    null,
                    null,
                    null
                );

                return true;

            case R.id.how_to_use:
                Intent intent;
                intent = new Intent(
                        getActivity(),
                        AboutNewlyArrivalActivity.class);
                startActivityForResult(intent, 119);
                return true;

            case R.id.all_delete:
                // The dialog is shown through the child fragment manager, which is why its click
                // handler can cast getParentFragment back to this class.
                AllDeleteFavoriteDialogFragment dialogFragment = new AllDeleteFavoriteDialogFragment();
                dialogFragment.show(getChildFragmentManager(), TAG);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * セルがタップされた際、選択された新着お知らせの条件で
     * 検索画面を表示します
     *
     * @param position タップされたセルのインデックス
     */
    @Override
    public void onCellClick(int position) {
        // When offline, only the unavailable dialog is shown; the mode and the list stay as they
        // are.
        if (NetworkCommon.isConnected(getActivity()) == false) {
            //ネットワーク接続なし
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
        } else {
            final NewlyArrivalOptions newlyArrivalOptions = (NewlyArrivalOptions) mRecyclerAdapter.getItem(position);
            // Tapping a cell in edit mode leaves edit mode first, so the list is in normal mode
            // when the search screen opens.
            if (mRecyclerAdapter.getMode() == NewlyArrivalListRecyclerAdapter.EDIT_MODE) {
                setMode(NewlyArrivalListRecyclerAdapter.NORMAL_MODE);
            }
            startSearch(newlyArrivalOptions,position);
            DebugLog.v(TAG, "%d番目が選択", (position + 1));
            mRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /** 削除ボタンがタップされた場合に呼び出されるメソッドです
     *
     * @param position タップ対象の行のインデックス
     */
    @Override
    public void onDeleteClick(final int position) {

        // The item is read by position before removal. The provider removes the matching entry,
        // and this method does not notify the adapter itself.
        final NewlyArrivalOptions deleteNewlyArrivalOptions = (NewlyArrivalOptions) mRecyclerAdapter.getItem(position);

        //メモリ上のSearchOptionと同じものをメインプロバイダーから削除
        mNewlyArrivalProvider.removeSameCurrentNewlyArrivalOptions(deleteNewlyArrivalOptions);


        //TD
        mTreasure.sendTDEvent(
                "action",
                "新着お知らせ操作",
                "選択条件を削除",
                String.valueOf(1),
                "新着お知らせ画面",
                null,
                null,
                null
        );


        //見つからない時用のView制御
        if (mNewlyArrivalProvider.getListSize() == 0) {
            showNotFoundView();
            //編集モードをやめる
            setMode(NewlyArrivalListRecyclerAdapter.NORMAL_MODE);
        }
    }



    /**
     * Every mode change goes through setMode, from taps, the back key, tab changes, deletions, the
     * all-delete dialog and restoring saved state.
     */
    private void setMode(int mode) {
        // Only non-normal modes clear the check list and re-pass it to the adapter. Returning to
        // normal leaves the list contents untouched.
        if (mode != NewlyArrivalListRecyclerAdapter.NORMAL_MODE) {
            //削除チェックリストを空にする
            mDeleteNewlyArrivalList.clear();
            mRecyclerAdapter.setDeleteCheckList(mDeleteNewlyArrivalList);
        }

        // Pull-to-refresh is turned off in both modes.
        mSwipeRefresh.setEnabled(false);

        mRecyclerAdapter.setMode(mode);

        boolean visible = isMenuVisible();
        // Flipping menu visibility to false and back makes the support Fragment invalidate the
        // host's options menu. onPrepareOptionsMenu then runs again and shows the items for the
        // new mode.
        setMenuVisibility(false);
        setMenuVisibility(visible);
    }

    /**
     * 選択された新着お知らせのオプションを検索パネル用にセットし、検索画面を開く
     *
     * @param newlyArrivalOptions 新着お知らせのオプション
     * @param position 新着お知らせリストのイテレート順番
     */
    private void startSearch(NewlyArrivalOptions newlyArrivalOptions, int position) {
        // An option status of 2 is changed to 0 before the copy and the provider update below, so
        // both carry 0.
        if (newlyArrivalOptions.getOptionStatus() == 2) {
            newlyArrivalOptions.setOptionStatus(0);
        }

        // 新着お知らせのいずれかのオプションがタップされたとき、検索パネルでそのバックアップを持ち出すのに必要な情報をセット
        {
            //ユーザーが検索パネルで変更している検索オプションを保持しておくためのオブジェクト
            NewlyArrivalOptions currentNewlyArrivalOptions = new NewlyArrivalOptions();
            // The new object is filled with defaults before clone(...) is applied with the tapped
            // options.
            currentNewlyArrivalOptions.setDefaultValues();
            currentNewlyArrivalOptions.clone(newlyArrivalOptions);


            // 選択された新着お知らせのステータスを変更
            mNewlyArrivalProvider.updateNewlyArrivalOptions(newlyArrivalOptions, position);

            mNewlyArrivalProvider.resetInstance();


            // After resetInstance the field is fetched again, so the current options and position
            // below go to the instance getSharedProvider returns after the reset.
            mNewlyArrivalProvider = NewlyArrivalOptionsProvider.getSharedProvider(getActivity());

            // 上記と同じモノを新着お知らせの方のプロバイダーにセット
            // (こっちの情報は新着お知らせの方から持ち出して使う)
            mNewlyArrivalProvider.setCurrentNewlyArrivalOptions(currentNewlyArrivalOptions);
            mNewlyArrivalProvider.setCurrentNewlyArrivalOptionsPosition(position);

            Activity act = getActivity();
            Intent intent = new Intent(act, SearchActivity.class);
            // The search screen is started from the activity with code 121, so its result goes to
            // the activity's onActivityResult rather than this fragment's.
            act.startActivityForResult(intent, 121);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Without an adapter, normal mode is saved, so restoring never reads a missing key.
        if (mRecyclerAdapter != null) {
            //編集モードかどうかの保存
            bundle.putInt(BUNDLE_KEY_DISP_MODE, mRecyclerAdapter.getMode());
        } else {
            //編集モードかどうかの保存
            bundle.putInt(BUNDLE_KEY_DISP_MODE, NewlyArrivalListRecyclerAdapter.NORMAL_MODE);
        }
        //削除対象のリストの保存
        bundle.putIntegerArrayList(BUNDLE_KEY_DELETE_NEWLY_ARRIVAL_LIST, mDeleteNewlyArrivalList);

        super.onSaveInstanceState(bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns true only for a back-key ACTION_DOWN while in edit mode. Every other
        // key, action or mode returns false and is left to the caller.
        boolean result = false;
        int keyAction = event.getAction();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (keyAction == KeyEvent.ACTION_DOWN) {
                    if (mRecyclerAdapter.getMode() == NewlyArrivalListRecyclerAdapter.EDIT_MODE) {
                        //通常モードへ切り替え
                        setMode(NewlyArrivalListRecyclerAdapter.NORMAL_MODE);
                        result = true; // これを落とすとアプリの下に落ちる
                    }
                }
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public void onTabUnSelected() {
        //　もし編集モードなら通常モードに戻すだけでOK
        if (mRecyclerAdapter.getMode() == NewlyArrivalListRecyclerAdapter.EDIT_MODE) {
            //通常モードへ切り替え
            setMode(NewlyArrivalListRecyclerAdapter.NORMAL_MODE);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DebugLog.d(TAG, "onViewCreated が呼ばれました");

        //dialogFragment を強制的に終了
        if (savedInstanceState != null) {
            // After recreation, dialogs restored under "dialog_fragment" or DIALOG_TAG are
            // dismissed so none reappear. dismissAllowingStateLoss does not throw if state has
            // already been saved.
            Fragment f = getChildFragmentManager().findFragmentByTag("dialog_fragment");
            if (f instanceof DialogFragment) {
                DebugLog.d(TAG, "onViewCreated alert dismissAllowingStateLoss");
                ((DialogFragment)f).dismissAllowingStateLoss();
            }
            Fragment f2 = getChildFragmentManager().findFragmentByTag(DIALOG_TAG);
            if (f2 instanceof DialogFragment) {
                DebugLog.d(TAG, "onViewCreated progress dismissAllowingStateLoss");
                ((DialogFragment)f2).dismissAllowingStateLoss();
            }


        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLog.d(TAG, "onDestroyView() が呼ばれました");
    }

    @Override
    public void onNewliArrivalOptionsChanged() {
        // This is called by the provider after its list changes. Only the adapter is refreshed;
        // the empty and list views are not toggled here.
        mRecyclerAdapter.notifyDataSetChanged();
        DebugLog.d(TAG, "onNewliArrivalOptionsChanged()が呼ばれました");
    }

    @Override
    public void setNewlyArrivalListAdapter() {
        //シングルトンインスタンス生成
        mNewlyArrivalProvider = NewlyArrivalOptionsProvider.getSharedProvider(getActivity());

        //コールバック設定
        mNewlyArrivalProvider.setOnNewlyArrivalListCallback(this);//コールバック設定

        // This needs mRecyclerView, so it must run after onCreateView. The new adapter gets both
        // click listeners and replaces the old one on the RecyclerView.
        mRecyclerAdapter = new NewlyArrivalListRecyclerAdapter(getActivity());
        mRecyclerAdapter.setOnCellClickListener(this);
        mRecyclerAdapter.setOnDeleteClickListener(this);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        DebugLog.d(TAG, "setNewlyArrivalListAdapter()が呼ばれました");
    }


    /**
     * すべて削除ボタンがタップされた時に呼び出されるアラート
     */
    @SuppressLint("ValidFragment")
    public static class AllDeleteFavoriteDialogFragment extends DialogFragment {


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            // On OK, the count is taken before removeSearchOptionsAll, so the event reports the
            // size before deletion. For example, five entries send "5".
            dialog.setNegativeButton(R.string.dialog_button_ok,  new DialogInterface.OnClickListener() {

                private TrackingUtil                mTracker;
                private TreasureDataUtil            mTreasure;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
                    mTreasure = TreasureDataUtil.getTreasureData(getActivity());

                    int deleteNum = NewlyArrivalOptionsProvider.getSharedProvider(getActivity()).getListSize();//削除の数
                    NewlyArrivalOptionsProvider.getSharedProvider(getActivity()).removeSearchOptionsAll();

                    // 編集モードを解除
                    NewlyArrivalListFragment fragment = (NewlyArrivalListFragment)getParentFragment();
                    // This cast relies on the dialog having been shown through the fragment's
                    // child fragment manager.
                    fragment.setMode(NewlyArrivalListRecyclerAdapter.NORMAL_MODE);

                    //GA
                    mTracker.sendGAEvent("NewAlert", "DeleteBookmark", "ぜんぶ削除", null);

                    //TD
                    mTreasure.sendTDEvent(
                        "action",
                        "新着お知らせ操作",
                        "すべて削除",
                        String.valueOf(deleteNum),
                        "新着お知らせ画面",
                        null,
                        null,
                        null
                    );


                    fragment.showNotFoundView();
                }
            });
            dialog.setPositiveButton(R.string.dialog_cancel, null);
            dialog.setTitle(R.string.dialog_newly_arrival_all_delete_title);
            dialog.setMessage(getResources().getString(R.string.dialog_newly_arrival_all_delete_message));
            AlertDialog alert = dialog.create();
            // This blocks only dismissal by tapping outside; nothing here turns off back-key
            // cancellation.
            alert.setCanceledOnTouchOutside(false);
            return alert;
        }
    }
}
