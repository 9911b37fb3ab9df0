/*
 * Lists past search conditions and, when one is tapped while online, re-runs that search through
 * the host. The shared search-options provider holds the history, and a new adapter is built
 * whenever the view is created. onAttach picks the StartSearchCallback from the nearest ancestor
 * fragment, or else from the activity. A tap records the chosen conditions in history again, marks
 * the host as starting from history and then hands the conditions to the host. Page views and taps
 * are also reported to two analytics services.
 */
package com.calralix.myhome.rent.fragment;

import com.calralix.myhome.rent.callback.StartSearchCallback;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.net.NetworkCommon;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.ui.SearchHistoryActivity;
import com.calralix.myhome.rent.ui.SearchOptionsActivity;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.SearchHistoryListAdapter;

public class SearchOptionsHistoryFragment extends BaseFragment {
	
    private static final String TAG = "SearchOptionsHistoryFragment";
	private ListView mListView;
	private RelativeLayout mViewListEmpty;
	private SearchHistoryListAdapter historyListAdapter;
	/**
	 * Shared provider for saved search conditions; the tap handler reads the chosen entry from it
	 * and writes it back to history.
	 */
	private HomeSearchOptionsProvider hsop;

	/** Google Analytics 用トラッカー */
    private TrackingUtil mTracker;
    /** Treasure Data 用 */
    private TreasureDataUtil mTreasure;
	
    /** 履歴選択時に検索開始を親画面へ通知するコールバック */
    private StartSearchCallback mSearchCallback;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hsop = HomeSearchOptionsProvider.getSharedProvider(getActivity());

        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        mTracker.sendGAPageName("検索条件履歴");
        
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());
        mTreasure.sendTDEvent(
        		"screen", "スクリーン", "検索履歴画面", null, "検索履歴画面", null, null, null);
	}
	
	@Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        Fragment f = this;
        // The nearest ancestor fragment that implements the callback wins, and the activity is
        // used only if none does.
        while (null != f) {
            f = f.getParentFragment();
            if ((null != f) && (f instanceof StartSearchCallback)) {
                mSearchCallback = (StartSearchCallback)f;
                break;
            }
        }
        if (null == mSearchCallback &&
            activity instanceof StartSearchCallback) {
            mSearchCallback = (StartSearchCallback)activity;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so that taps after detach start no search.
        mSearchCallback = null;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.fragment_search_history, container, false);

        mListView = (ListView) view.findViewById(R.id.list_history_view);
        mViewListEmpty = (RelativeLayout) view.findViewById(R.id.empty);
        // A new adapter is assigned to the field each time the view is built. The empty
        // view is chosen once from the count at that moment and is not updated later.
        historyListAdapter = new SearchHistoryListAdapter(getActivity());
        if (historyListAdapter.getCount() == 0) {
        	mListView.setVisibility(View.GONE);
        	mViewListEmpty.setVisibility(View.VISIBLE);
        } else {
        	mListView.setVisibility(View.VISIBLE);
        	mViewListEmpty.setVisibility(View.GONE);
        }
        mListView.setAdapter(historyListAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The tap is logged before the network check, so it is counted even when offline.
				mTracker.sendGAEvent("Search", "History", "履歴", null);
                // ネットワークに接続してない場合はダイアログを出す
                if (!NetworkCommon.isConnected(getActivity())) {
                    // An offline tap only shows the dialog; history is not changed and no search
                    // starts.
                    AlertMessageDialogFragment.showNetWorkUnavailableDialog(getChildFragmentManager());
                } else {
                    if (mSearchCallback != null) {
                        // 選択位置の検索条件を取得
                        HomeSearchOptions options = hsop.getItem(position);
                        // さらに履歴に追加
                        hsop.addHistorySearchOptions(options);

                        // 履歴から作成された検索条件であることをフラグで保持
                        if (mSearchCallback instanceof SearchOptionsActivity) {
                            ((SearchOptionsActivity)mSearchCallback).setHistory(true);
                        }
                        // Both host types get the history flag before onStartHomeSearch, so the
                        // host can see it while handling the search; other hosts only receive the
                        // search call.
                        if (mSearchCallback instanceof SearchHistoryActivity) {
                            ((SearchHistoryActivity)mSearchCallback).setHistory(true);
                        }
                        // 検索開始を通知
                        mSearchCallback.onStartHomeSearch(options);
                    }
				}
			}
        });
        return view;
	}

    @Override
    public CharSequence getTitle(Context context)
    {
        return (CharSequence)context.getResources().getString(R.string.title_search_history);
    }
}
