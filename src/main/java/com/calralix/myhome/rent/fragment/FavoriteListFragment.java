/*
 * Shows the saved favorite homes in a swipe-to-refresh RecyclerView and keeps that list in step
 * with the shared FavoriteProvider. onCreate builds the adapter over the provider. onCreateView
 * wires the views and restores the display mode and the delete list. onResume and onPause register
 * and unregister a FavoriteBroadcast receiver, so changes sent by other senders refresh the list
 * while this fragment is active. Rating changes, cell taps, deletes and pull-down reloads go
 * through the provider and are then broadcast with this instance's identity hash as the sender id.
 * The selected home is kept as a PSID and mapped back to an adapter position after each reorder or
 * reload.
 */
package com.calralix.myhome.rent.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.Favorite;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.FavoriteBroadcast;
import com.calralix.myhome.rent.provider.FavoriteProvider;
import com.calralix.myhome.rent.provider.ReadInfoProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.LayoutUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.FavoriteListRecyclerAdapter;
import com.calralix.myhome.rent.view.SearchResultRecyclerAdapter;

import java.util.ArrayList;

public class FavoriteListFragment extends BaseFragment implements TabSelectedCallback, FavoriteListCallback,
		FragmentKeyDownCallback, SearchResultRecyclerAdapter.OnChangeHomeFavoriteListener, SwipeRefreshLayout.OnRefreshListener, SearchResultRecyclerAdapter.OnClickHomeInfoCellListener {
	private static final String TAG = "FavoriteListFragment";
    /**
     * Static, so the selected PSID outlives any one instance and is shared by all of them; each
     * refresh turns it back into a position with getHomePosition.
     */
    private static String mSelectedPSID;

	/** 既読情報保持用のProvider */
	private ReadInfoProvider mReadProvider;
	/** お気に入りデータ保持用のProvider */
	private FavoriteProvider mFavoProvider;
	private static final String DIALOG_TAG = "FavoriteListFragment_dialog";

	/** お気に入り物件変更監視用のBroadcast */
	private FavoriteBroadcast.Receiver mFavoriteReceiver;
	/**
	 * Identity hash of this fragment, set in onAttach. Every notifyFavoriteChanged call here sends
	 * it as the sender id, and the receiver compares against it to skip its list refresh for its
	 * own changes.
	 */
	private int mObjectId;

	/**
	 * Nearest ancestor fragment implementing ShowHomeCallback, else the activity if it implements
	 * it; it may stay null, so each use checks it first.
	 */
	private ShowHomeCallback mShowHomeCallback;
	/** 物件一覧のアダプタ */
	private FavoriteListRecyclerAdapter mRecyclerAdapter;

	/** PullToRefresh用 */
	private PullToRefreshListView mListView;

	/** ダイアログ */
	private NetworkAlertMessageDialogFragment mDialog;

	private TrackingUtil mTracker;

	/** タブレット表示ならtrue */
	private boolean mIsTablet;

	/** リストの横幅が広いかどうか */
	private boolean mIsWideListViewItem;

	private RelativeLayout mViewListEmpty;
	private HomeInfo data;
	private int position;
	private int newRate;
	/**
	 * PSIDs checked for deletion in edit mode. setMode hands this same list object to the adapter,
	 * and it is saved in onSaveInstanceState and restored in onCreateView.
	 */
	private ArrayList<String> mDeleteFovList = new ArrayList<>();
	private static final String BUNDLE_KEY_DISP_MODE = "BUNDLE_KEY_DISP_MODE";
	private static final String BUNDLE_KEY_DELETE_FAVORITE_LIST = "BUNDLE_KEY_DELETE_FAV_LIST";

	private RecyclerView mRecyclerView;

	private TreasureDataUtil mTreasure;

	private SwipeRefreshLayout mSwipeRefresh;
	
	/** ダイアログ表示のペンディング状態 */
	private int mDialogPendingState = DIALOG_PENDEING_NONE;
	/**
	 * NONE means no dialog is waiting. NETWORK_ERROR is set by a failed reload while the fragment
	 * is not resumed, and onResume shows the dialog and resets it to NONE.
	 */
	private static final int DIALOG_PENDEING_NONE = -1;
	private static final int DIALOG_PENDEING_NETWORK_ERROR = 1;

	/** プログレスダイアログ */
	public static final String PROGRESS_DIALOG_TAG = "PROGRESS_DIALOG_TAG";

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		DebugLog.d(TAG, "onAttach が呼ばれました");
		 // Walks up the parent chain and takes the first ancestor implementing ShowHomeCallback;
		 // the activity is only the fallback when no ancestor matches.
		 Fragment fragment = this;
         while (fragment != null) {
                 fragment = fragment.getParentFragment();
                 if (fragment != null && fragment instanceof ShowHomeCallback) {
                         mShowHomeCallback = (ShowHomeCallback) fragment;
                         break;
                 }
         }

         if (mShowHomeCallback == null) {
                 if (activity instanceof ShowHomeCallback) {
                         mShowHomeCallback = (ShowHomeCallback) activity;
                 }
         }

		// The receiver is created here but registered only in onResume and unregistered in
		// onPause.
		mObjectId = System.identityHashCode(this);
		mFavoriteReceiver = new FavoriteBroadcast.Receiver() {
			@Override
			public void onReceive(Context context, Intent intent, FavoriteBroadcast.SendParams params) {
				// お気に入りが0件なら空表示、他から変更された場合は一覧を更新して選択位置を合わせる
				if (mFavoProvider != null) {
					if (mFavoProvider.getFavoriteList().size() == 0) {
						showNotFoundView();
					}
				}
				// The empty check above runs for every notice, but only notices from other senders
				// refresh the adapter and the selection.
				if (mObjectId != params.getSenderId()) {
					if (mRecyclerAdapter != null) {
						mRecyclerAdapter.notifyDataSetChanged();
						if (mRecyclerView != null && mFavoProvider != null) {
							// Pull-to-refresh stays enabled only while the provider holds at least
							// one home.
							mSwipeRefresh.setEnabled(mFavoProvider.getListSize() > 0);
						}
						// The other sender may have added or removed homes ahead of the selected
						// one, so the stored PSID is mapped to its current position again.
						mRecyclerAdapter.selectedPosition = mFavoProvider.getHomePosition(mSelectedPSID);
					}
				}
			}
		};
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugLog.d(TAG, "onCreate が呼ばれました");

		// Tablets always use the wide cell layout; phones use it when LayoutUtil.getWindowWidth
		// returns at least 360.
		mIsTablet = getResources().getBoolean(R.bool.is_tablet);
		if (mIsTablet) {
			mIsWideListViewItem = true;
		} else {
			// 横幅360以上かどうかを判定
			mIsWideListViewItem = LayoutUtil.getWindowWidth(getActivity()) >= 360;
		}
		// Without this call the framework would not call onCreateOptionsMenu or
		// onPrepareOptionsMenu for this fragment.
		setHasOptionsMenu(true);

		mReadProvider = ReadInfoProvider.getSharedProvider(getActivity());
		mFavoProvider = FavoriteProvider.getSharedProvider(getActivity());
		// The adapter reads its rows from the favorites provider, so every provider change here is
		// followed by notifyDataSetChanged to show it.
		mRecyclerAdapter = new FavoriteListRecyclerAdapter(getActivity(), mIsWideListViewItem, this);
	    mRecyclerAdapter.setProvider(mFavoProvider);
		mRecyclerAdapter.setFavoriteProvider(mFavoProvider);
		mRecyclerAdapter.setOnChangeHomeFavoriteListener(this);
		mRecyclerAdapter.setOnClickHomeInfoCellListener(this);
		Context context = getActivity().getApplicationContext();
		mTracker = TrackingUtil.getDefaultTracker(context);
		mTreasure = TreasureDataUtil.getTreasureData(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DebugLog.d(TAG, "onCreateView が呼ばれました");
		View view = inflater.inflate(R.layout.fragment_favorite_list, container, false);
		mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_list);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mSwipeRefresh = (SwipeRefreshLayout)view.findViewById(R.id.swipe_refresh);
		mSwipeRefresh.setOnRefreshListener(this);
		mSwipeRefresh.setColorSchemeResources(R.color.default_primary_color);
		mViewListEmpty = (RelativeLayout) view.findViewById(R.id.empty);
		// An empty adapter at view creation shows the empty view and hides the refresh layout;
		// showFoundView reverses this.
		if(mRecyclerAdapter.getItemCount() == 0) {
			mViewListEmpty.setVisibility(View.VISIBLE);
			mSwipeRefresh.setVisibility(View.GONE);
		}
		mRecyclerView.setAdapter(mRecyclerAdapter);

        int mode = SearchResultRecyclerAdapter.NORMAL_MODE;
        if (savedInstanceState != null) {
            // 画面回転等の状態復元では前回の表示状態を引き継ぎたいので、状態を復元する
            mode = savedInstanceState.getInt(BUNDLE_KEY_DISP_MODE);
        }

        // setMode runs before the delete list is restored because in edit mode it clears
        // mDeleteFovList; restoring afterwards keeps the saved checks.
        setMode(mode);
        if (savedInstanceState != null) {
            mDeleteFovList.clear();
            mDeleteFovList.addAll(savedInstanceState.<String>getStringArrayList(BUNDLE_KEY_DELETE_FAVORITE_LIST));
        }
		// Starts at position 1; onResume replaces it with the position of the stored PSID.
		mRecyclerAdapter.selectedPosition = 1;
		// Each finished increment or update on the provider refreshes the adapter; the callback is
		// cleared in onDestroyView.
		mFavoProvider.setMbaasCallback(new FavoriteProvider.MbaasCallback() {
			@Override
			public void onIncrementFinish() {
				mRecyclerAdapter.notifyDataSetChanged();
			}

			@Override
			public void onUpdateFinish() {
				mRecyclerAdapter.notifyDataSetChanged();
			}
		});
		return view;
	}

	// fragmentがアクティブになるタイミングでBroadCastを登録
	@Override
	public void onResume() {
		super.onResume();
		DebugLog.d(TAG, "onResume() が呼ばれました");
		FavoriteBroadcast.getSharedInstance(getActivity()).registerReceiver(mFavoriteReceiver);
		// Broadcasts are not received while paused, so the adapter and the selection are refreshed
		// on every resume.
		if (mRecyclerAdapter != null) {
			mRecyclerAdapter.notifyDataSetChanged();
			mRecyclerAdapter.selectedPosition = mFavoProvider.getHomePosition(mSelectedPSID);
		}
		// ダイアログを表示する処理
		if(mDialogPendingState == DIALOG_PENDEING_NETWORK_ERROR){
			AlertMessageDialogFragment.showNetWorkFailedDialog(getChildFragmentManager());
			mDialogPendingState = DIALOG_PENDEING_NONE;
		}
	}

	// fragmentがアクティブでなくなるタイミングでBroadCastを解放
	@Override
	public void onPause() {
		super.onPause();
		FavoriteBroadcast.getSharedInstance(getActivity()).unregistReceiver(mFavoriteReceiver);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.favorite, menu);
	}

	@Override
	public CharSequence getTitle(Context context) {
		return context.getResources().getString(R.string.action_favorite);
	}

	@Override
	public void onTabSelected() {
		// Sends the screen event with the current favorite count as its value.
		mTreasure.sendTDEvent("screen", "スクリーン", "お気に入り画面", String.valueOf(mFavoProvider.getListSize()), "お気に入り画面", null, null, null);
		if (mFavoProvider.getListSize() == 0) {
			// 件数が0の場合表示する
			showNotFoundView();
		} else {
			showFoundView();
			// Once the provider reports its data init complete, only the tablet auto-select runs;
			// before that a reload is requested, and the progress dialog is shown only when search
			// actually started a request.
			if (mFavoProvider.isDataInitComplete()) {
				// 初期データ取得済みなら一件目の物件を表示する
				if (mIsTablet) {
					// The first home is opened only when the parent master-detail fragment shows
					// no detail yet, so an existing choice is not replaced.
					MasterDetailFragment master = (MasterDetailFragment) getParentFragment();
					if (master.getDetailFragment() == null) {
						// 物件未選択のときのみ一件目を表示
						setAutoReadFirstDetail();
					}
				}
			} else {
				// お気に入りの物件を再取得
				if (search(false)) {
					mDialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_data_getting);
					mDialog.show(getChildFragmentManager(), DIALOG_TAG);
				}
			}
		}
	}

	/**
	 * 検索実行を行う。リクエストに成功したらtrueを返し、リクエストしなければfalseを返す。
	 *
	 * @return 検索リクエストしたかどうか
	 */
	private boolean search(boolean isPullDown) {
		// Returns what updateHomeInfo returns when connected. Offline it stops the spinner, shows
		// the unavailable dialog and returns false, so onTabSelected shows no progress dialog.
		boolean isSuccess = false;
		// GA
		if (isPullDown) {
            mTracker.sendGAEvent("Bookmark", "Reload", "引き下げて更新", null);
        }

        if (NetworkCommon.isConnected(getActivity())) {
    		isSuccess = mFavoProvider.updateHomeInfo(new FavoriteProvider.ResponseListener() {
				@Override
				public void onResponse(FavoriteProvider provider) {
					// Dismisses the progress dialog opened by onTabSelected if it is still
					// attached; dismissAllowingStateLoss avoids an exception if state was already
					// saved, and the field is dropped so it is not dismissed twice.
					if (mDialog != null) {
						if (mDialog.isAdded()) {
							mDialog.dismissAllowingStateLoss();
						}
						mDialog = null;
					}
					if (mRecyclerView != null) {
						// setRefreshing(false) is posted to the current thread's looper and runs
						// on a later pass of the message loop, not inside this callback.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								mSwipeRefresh.setRefreshing(false);
							}
						});
					}
					// Setting the adapter again rebinds every row to the reloaded data; then, on
					// tablets, the first home may be opened.
					mRecyclerView.setAdapter(mRecyclerAdapter);
					setAutoReadFirstDetail();
				}

				@Override
				public void onErrorResponse(FavoriteProvider provider, VolleyError error) {
					if (mDialog != null) {
						if (mDialog.isAdded()) {
							mDialog.dismissAllowingStateLoss();
						}
						mDialog = null;
					}
					//メッセージの表示を行わないフラグ
					boolean isNoSearchResult = false;
					// An error whose message is error_no_search_result counts as an empty result:
					// the provider gets its dummy list and no error dialog is shown.
					if ("error_no_search_result".equals(error.getMessage())) {
						// 検索結果0件ならダミーデータをセット
						DebugLog.d(TAG, "検索結果0件でした");
						mFavoProvider.setDummyFavoriteList();
						//ここではダイアログの表示を行わない
						isNoSearchResult = true;
					}
					mRecyclerAdapter.notifyDataSetChanged();
					if (mRecyclerView != null) {
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								mSwipeRefresh.setRefreshing(false);
							}
						});
					}
					// ネットワーク異常時に通知を表示する
					if (!isNoSearchResult) {
						// When the fragment is not resumed the dialog is not shown here; the
						// pending state makes onResume show it later.
						if (FavoriteListFragment.this.isResumed()) {
							AlertMessageDialogFragment.showNetWorkFailedDialog(getChildFragmentManager());
						} else {
							mDialogPendingState = DIALOG_PENDEING_NETWORK_ERROR;
						}
					}
				}
			});
            // A tab-triggered reload resets the selection to 1 as soon as the request is issued; a
            // pull-down reload keeps the current selection.
            if (!isPullDown) {
                mRecyclerAdapter.selectedPosition = 1;
            }
		} else {
			if (mRecyclerView != null) {
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						mSwipeRefresh.setRefreshing(false);
					}
				});
			}
			AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
		}


		return isSuccess;

	}

	/**
	 * Does nothing until onCreateView has set mViewListEmpty, which is also when mSwipeRefresh is
	 * set.
	 */
	public void showNotFoundView() {
		if (mViewListEmpty != null) {
			mViewListEmpty.setVisibility(View.VISIBLE);
			mSwipeRefresh.setVisibility(View.GONE);
		}
	}

	public void showFoundView() {
		if (mViewListEmpty != null) {
			mViewListEmpty.setVisibility(View.GONE);
			mSwipeRefresh.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.d(TAG, "onActivityResult");
		switch (requestCode) {
		case 112:
			if (Activity.RESULT_OK == resultCode) {
				// For request 112 with RESULT_OK the provider sorts and returns a PSID from the
				// current selected position; that PSID becomes the selection and is mapped to its
				// position after the sort, and the scroll to the top is posted so it runs after
				// the list is rebound.
				mSelectedPSID = mFavoProvider.sort(mRecyclerAdapter.selectedPosition);
				mRecyclerAdapter.selectedPosition = mFavoProvider.getHomePosition(mSelectedPSID);

				mRecyclerAdapter.notifyDataSetChanged();
				mRecyclerView.post(new Runnable() {
					@Override
					public void run() {
						mRecyclerView.scrollToPosition(0);
					}
				});
			}
			break;
		case 113:
			// For request 113 the list is refreshed while favorites remain, otherwise the empty
			// view is shown instead.
			if (mFavoProvider.getFavoriteList().size() != 0) {
				mRecyclerAdapter.notifyDataSetChanged();
			} else {
				showNotFoundView();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Item add and remove notices from the adapter both rebind the whole list.
	 */
	@Override
	public void onAddItem() {
		FavoriteListFragment.this.mRecyclerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRemoveItem() {

		FavoriteListFragment.this.mRecyclerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {
		DebugLog.d(TAG, "onOptionsMenuClosed");
		super.onOptionsMenuClosed(menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		DebugLog.d(TAG, "onPrepareOptionsMenu");
		// Sort and search are shown only in normal mode; setMode toggles menu visibility so this
		// runs again whenever the mode changes.
		MenuItem item = menu.findItem(R.id.sort);
		MenuItem searchItem = menu.findItem(R.id.search);
		boolean normalMode = (mRecyclerAdapter.getMode() == SearchResultRecyclerAdapter.NORMAL_MODE);
		item.setVisible(normalMode);
		searchItem.setVisible(normalMode);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		DebugLog.d(TAG, "onOptionsItemSelected");
		// The search case records its events and then falls through to default, so the superclass
		// handles the item and its result is returned. The edit case toggles between normal and
		// edit mode and always consumes the event.
		switch (item.getItemId()) {
		case R.id.search:
			mTracker.sendGAEvent("Toolbar", "ShowSearch", "お気に入り", null);
			mTreasure.sendTDEvent("action", "お気に入り操作", "再検索", "", "お気に入り画面", null, null, null);
		default:
			return super.onOptionsItemSelected(item);
		case R.id.edit:
			if(mRecyclerAdapter.getMode() == SearchResultRecyclerAdapter.NORMAL_MODE) {
				setMode(SearchResultRecyclerAdapter.EDIT_MODE);
                mTreasure.sendTDEvent("action", "お気に入り操作", "編集", null, "お気に入り画面", null, null, null);
			} else {
				setMode(SearchResultRecyclerAdapter.NORMAL_MODE);
			}
			return true;
		}
	}

	/**
	 * 一件目を表示させる
	 */
	private void setAutoReadFirstDetail() {
		// Phones do nothing. On tablets the first home goes to mShowHomeCallback only if the
		// parent shows no current detail, the provider holds at least one home and that home is
		// not expired.
		if (mIsTablet) {
			TabletFavoriteFragment master = (TabletFavoriteFragment) getParentFragment();
			// 物件を一度も選択していない場合のみ自動表示
			HomeInfo currentDetail = master.getCurrentDetailHomeInfo();
			if (mFavoProvider.getHomeInfoCount() > 0) {
				HomeInfo detail = null;
				if (currentDetail == null) {
					detail = mFavoProvider.getHomeInfo(0);
				}
				if (detail != null && mShowHomeCallback != null && !detail.isExpired()) {
					mShowHomeCallback.onShowHome(detail, null);
				}
			}
		}
	}

	/**
	 * Inner dialog so its button handler can use this fragment's provider, trackers and mObjectId.
	 * The negative button has the OK label and deletes every favorite; the positive button has the
	 * cancel label and a null listener, so it only closes the dialog.
	 */
	@SuppressLint("ValidFragment")
	public class AllDeleteFavoriteDialogFragment extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
			dialog.setNegativeButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The PSID list is built before removeAllFavorite so the event can report
					// which homes were deleted.
					String deleteList = getDeleteAllPSIDList();

					mFavoProvider.removeAllFavorite();
					mTracker.sendGAEvent("Bookmark", "Delete", "ぜんぶ削除", null);
					mTreasure.sendTDEvent("action", "お気に入り操作", "すべて削除", null, "お気に入り画面", null, deleteList, null);
					// A null PSID is broadcast because all favorites changed at once, not a single
					// home.
					FavoriteBroadcast.getSharedInstance(FavoriteListFragment.this.getActivity()).notifyFavoriteChanged(mObjectId, null);
					setMode(SearchResultRecyclerAdapter.NORMAL_MODE);
				}
			});
			dialog.setPositiveButton(R.string.dialog_cancel, null);
			dialog.setTitle(R.string.dialog_favorite_all_delete_title);
			dialog.setMessage(getResources().getString(R.string.dialog_favorite_all_delete_message));
			AlertDialog alert = dialog.create();
			// ダイアログ外をタッチしたら閉じるの無効化
			alert.setCanceledOnTouchOutside(false);
			return alert;
		}
	}

	/**
	 * 物件をお気に入りに追加または削除する。
	 */
	@Override
	public boolean onChangeHomeFavorite(SearchResultRecyclerAdapter adapter, int position, HomeInfo data, int newRate) {
		// Returns true only when a rate from 1 to 5 is stored and the count stays the same, as
		// when re-rating an existing favorite: with 3 favorites, re-rating one to 4 leaves 3 and
		// returns true without a rebind, while adding a new one makes 4, rebinds and returns
		// false. A rate of 0 removes a favorite and returns false; any other rate does nothing.
		boolean ret = false;
		int oldCount = mFavoProvider.getListSize();
		if (newRate == 0) {
			// 削除処理
			if (mFavoProvider.searchFavorite(data.getPSID())) {
				// お気に入りに登録されている
				mFavoProvider.removeFavorite(data.getPSID());
				FavoriteBroadcast.getSharedInstance(getActivity()).notifyFavoriteChanged(mObjectId, data.getPSID());
				Toast.makeText(getActivity(), getResources().getString(R.string.toast_favorite_remove), Toast.LENGTH_SHORT).show();
				int newCount = mFavoProvider.getListSize();
				if (oldCount != newCount) {
					// 件数が変わった場合のみdatasetchanged
					mRecyclerAdapter.notifyDataSetChanged();
					mRecyclerAdapter.selectedPosition = mFavoProvider.getHomePosition(mSelectedPSID);
				}
			}
		} else if (newRate >= 1 && newRate <= 5) {
			// レート
			boolean isRegistered = mFavoProvider.searchFavorite(data.getPSID());
			// 追加処理
			if (!isRegistered && mFavoProvider.isFavoriteMaxSize()) {
				// 追加対象物件が未登録且つMAX件数超の場合、登録エラーのアラートを表示
				AlertMessageDialogFragment.showFavoriteRegistError(getActivity().getSupportFragmentManager());
			} else {
				// Reached both for a new home under the size limit and for an existing one, whose
				// star rate is simply updated.
				Favorite favorite = new Favorite();
				favorite.setPSID(data.getPSID());
				favorite.setStar(newRate);
				mFavoProvider.addFavorite(favorite ,data);
				FavoriteBroadcast.getSharedInstance(getActivity()).notifyFavoriteChanged(mObjectId, data.getPSID());
				if (!isRegistered) {
					// 未登録から登録した時
					Toast.makeText(getActivity(), getResources().getString(R.string.toast_favorite_save), Toast.LENGTH_SHORT).show();
				}
				int newCount = mFavoProvider.getListSize();
				if (oldCount != newCount) {
					// 件数が変わった場合のみdatasetchanged
					mRecyclerAdapter.notifyDataSetChanged();
					mRecyclerAdapter.selectedPosition = mFavoProvider.getHomePosition(mSelectedPSID);
				} else {
					// 件数が変わらない場合はtrueを返す
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * pull to refresh で発火
	 */
	@Override
	public void onRefresh() {
		// With no favorites there is nothing to reload, so the spinner started by the gesture is
		// stopped at once.
		if (mFavoProvider.getListSize() == 0) {
			mSwipeRefresh.setRefreshing(false);
		} else {
			search(true);
		}
	}

	@Override
	public void onClickHomeInfoCell(int position) {
		// Offline taps only show the unavailable dialog and leave the selection unchanged. On
		// phones a progress dialog appears before the home is shown; tablets skip it.
		if (!NetworkCommon.isConnected(getActivity())) {
			AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
		} else {
			if(!mIsTablet){
				showProgressDialog();
			}
			mRecyclerAdapter.selectedPosition = position;
			// Both the position and its PSID are stored so the same home can be found again after
			// the list reorders or reloads.
			mSelectedPSID = mFavoProvider.getHomePSID(position);

			if (mShowHomeCallback != null) {
				HomeInfo info = mFavoProvider.getHomeInfo(position);
				DebugLog.v(TAG, "%d番目が選択", position + 1);
				mShowHomeCallback.onShowHome(info, null);
				// Marks the home as read before the rebind so its cell shows the read state.
				mReadProvider.setRead(info.getPSID());
				mRecyclerAdapter.notifyDataSetChanged();
				mTreasure.sendTDEvent("action", "CV0", "物件閲覧", null,"お気に入り画面", null, mSelectedPSID, info.getSmartphoneURL());
			}
		}
	}

	private String getDeleteAllPSIDList() {
		// Each PSID is prefixed with a comma and the first comma is dropped at the end, e.g. A and
		// B give ",A,B" and then "A,B"; the length check skips the trim when there are no
		// favorites.
		String deleteList = "";
		for (Favorite favorite : mFavoProvider.getFavoriteList()) {
			deleteList = deleteList + "," + favorite.getPSID();
		}
		if (deleteList.length() > 0) {
			deleteList = deleteList.substring(1);
		}

		return deleteList;
	}

	/**
	 * Same comma join as getDeleteAllPSIDList, but over the PSIDs checked in edit mode.
	 */
	private String getDeletePSIDList() {
		String deleteList = "";
		for (String psid : mDeleteFovList) {
			deleteList = deleteList + "," + psid;
		}
		if (deleteList.length() > 0) {
			deleteList = deleteList.substring(1);
		}

		return deleteList;
	}

	private void setMode(int mode) {
		// Entering any mode other than normal starts with an empty delete list, and the adapter is
		// given this same list object.
		if (mode != SearchResultRecyclerAdapter.NORMAL_MODE) {
			// 編集モード時は削除リストを初期化
			mDeleteFovList.clear();
			mRecyclerAdapter.setDeleteCheckList(mDeleteFovList);
		}
		mRecyclerAdapter.setMode(mode);
		// メニューを再描画させる
        boolean isVisible = isMenuVisible();
        // Toggling visibility off and back to its previous value makes the host prepare the
        // options menu again, so onPrepareOptionsMenu can show or hide sort and search.
        setMenuVisibility(false);
        setMenuVisibility(isVisible);
	}

	/**
	 * Deletes the favorite at the given position, returns to normal mode, records and broadcasts
	 * the delete, and shows the empty view directly once the adapter has no items left.
	 */
	public void clickDeleteCell(int position) {
		mRecyclerAdapter.selectedPosition = position;
		HomeInfo info = mFavoProvider.getHomeInfo(position);
		mFavoProvider.removeFavorite(info.getPSID());
		setMode(SearchResultRecyclerAdapter.NORMAL_MODE);
		mTracker.sendGAEvent("Bookmark", "Delete", "まとめて削除", null);
		mTreasure.sendTDEvent("action", "お気に入り操作", "選択物件を削除", null, "お気に入り画面", null, info.getPSID(), null);
        FavoriteBroadcast.getSharedInstance(getActivity()).notifyFavoriteChanged(mObjectId, null);
		Toast.makeText(getActivity().getApplicationContext(), getResources().getText(R.string.toast_favorite_remove), Toast.LENGTH_SHORT).show();
		if(mRecyclerAdapter.getItemCount() == 0) {
			mViewListEmpty.setVisibility(View.VISIBLE);
			mSwipeRefresh.setVisibility(View.GONE);
		}
	}

	/**
	 * プログレスダイアログを表示します。
	 */
	private void showProgressDialog() {
		// Any dialog already under the same tag in the activity's fragment manager is removed in
		// the same transaction the new one is added in.
		Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG);
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		if (prev != null) {
			ft.remove(prev);
		}
		DebugLog.d(TAG, "ProgressDialog を表示します");
		NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_progress_message).show(ft, PROGRESS_DIALOG_TAG);
		// Runs the pending transaction at once so the progress dialog is added before this method
		// returns.
		getActivity().getSupportFragmentManager().executePendingTransactions();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// リスト表示状態をBundleに格納
		outState.putInt(BUNDLE_KEY_DISP_MODE, mRecyclerAdapter.getMode());
		// The display mode and the checked PSIDs are read back in onCreateView, where the mode is
		// set before the list is restored.
		outState.putStringArrayList(BUNDLE_KEY_DELETE_FAVORITE_LIST, mDeleteFovList);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only a Back key down in edit mode is consumed: it returns to normal mode and returns
		// true. Every other key returns false so the caller keeps handling it.
		int action = event.getAction();
		boolean ret = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (action == KeyEvent.ACTION_DOWN) {
				if(mRecyclerAdapter.getMode() == SearchResultRecyclerAdapter.EDIT_MODE){
					setMode(SearchResultRecyclerAdapter.NORMAL_MODE);
					ret = true;
				}
			}
			break;
		}
		return ret;
	}

	@Override
	public void onTabUnSelected() {
		// 他のタブが選択されたら編集モードを解除する
		if (mRecyclerAdapter.getMode() == SearchResultRecyclerAdapter.EDIT_MODE) {
			setMode(SearchResultRecyclerAdapter.NORMAL_MODE);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// アラートダイアログ等、子FragmentはsavedInstance有りで自動復元されるので、画面回転時等は明示的に閉じておく
		if (savedInstanceState != null) {
			// Looks up both the alert dialog tag and the progress dialog tag in the child fragment
			// manager and dismisses whichever was restored with the saved state.
			Fragment fragment = getChildFragmentManager().findFragmentByTag("dialog_fragment");
			if (fragment instanceof DialogFragment) {
				DebugLog.d(TAG, "onViewCreated alert dismissAllowingStateLoss");
				((DialogFragment)fragment).dismissAllowingStateLoss();
			}
			fragment = getChildFragmentManager().findFragmentByTag(DIALOG_TAG);
			if (fragment instanceof DialogFragment) {
				DebugLog.d(TAG, "onViewCreated progress dismissAllowingStateLoss");
				((DialogFragment)fragment).dismissAllowingStateLoss();
			}
		}
	}

    @Override
    public void onDestroyView() {
		// ビュー破棄後にコールバックが呼ばれないよう解除する
		mFavoProvider.setMbaasCallback(null);
        super.onDestroyView();
    }
}
