/*
 * Shows the prefecture list with a free-word search header on top and reports the user's choice to
 * a host. On create it asks the shared area provider for prefectures, and the result comes back
 * through mPrefListener, which fills the adapter that onViewCreated binds to the ListView. Taps go
 * to mPrefCallback. onAttach looks for it among ancestor fragments first and then the activity,
 * and onDetach clears it, so every handler checks it for null. Screen views, prefecture choices
 * and search-header taps also send analytics events.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.provider.AreaProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.PrefectureListDataAdapter;

import java.util.ArrayList;

/**
 * 都道府県一覧フラグメント
 */
public class PrefectureListFragment extends BaseFragment
{
    private static final String TAG = PrefectureListFragment.class.getSimpleName();

    /** 都道府県選択やフリーワード検索ボタン押下を親画面へ通知するコールバック */
    private AreaSelectedCallback mPrefCallback;

    /** 都道府県リスト用のListView */
    private ListView mListView;
    /** 都道府県リスト用のアダプタ */
    private PrefectureListDataAdapter mAdapter;

    /** 都道府県データを取得するためのProvider */
    private AreaProvider mProvider;

    /**
     * Analytics sender, obtained in onCreate and used by both click handlers as well as for the
     * screen event.
     */
    private TreasureDataUtil mTreasure;

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        Fragment f = this;
        // Walks up the parent-fragment chain and keeps the nearest ancestor that implements the
        // callback; the loop ends when a fragment has no parent.
        while (null != f) {
            f = f.getParentFragment();
            if ((null != f) && (f instanceof AreaSelectedCallback)) {
                mPrefCallback = (AreaSelectedCallback)f;
                break;
            }
        }
        // The activity becomes the callback only when no ancestor fragment qualifies; if neither
        // implements it, the field stays null and taps are ignored.
        if (null == mPrefCallback &&
            activity instanceof AreaSelectedCallback) {
            mPrefCallback = (AreaSelectedCallback)activity;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropping the reference keeps clicks that arrive after detach from reaching the old host.
        mPrefCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // メニューを表示
        setHasOptionsMenu(true);

        mProvider = AreaProvider.getSharedProvider(getActivity());
        // The result arrives through mPrefListener, and the adapter created below starts empty
        // until the listener fills it.
        mProvider.getPrefecture(mPrefListener);
        mAdapter = new PrefectureListDataAdapter(getActivity(), new ArrayList<AreaPrefecture>());

        mTreasure = TreasureDataUtil.getTreasureData(getActivity());
		mTreasure.sendTDEvent("screen",
                "スクリーン", "都道府県選択画面", null, "都道府県選択画面", null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_prefecture_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        
        mListView = (ListView)view.findViewById(R.id.prefListView);

        // キーワード検索のヘッダビューを追加
        LayoutInflater layoutInflater =
            (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewSearchHeader =
            layoutInflater.inflate(R.layout.listview_location_searchbox_header, null, false);
        // The header is added before setAdapter, the order older platform versions require for
        // ListView headers, and it shifts every item position by one.
        mListView.addHeaderView(viewSearchHeader);

        mListView.setAdapter(mAdapter);

        // Elevation is given in pixels, so 4dp is scaled by screen density: at density 3.0 the
        // action bar gets 12px. It is applied only on API 21 and later.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar()
                .setElevation(4.0f * getActivity().getResources().getDisplayMetrics().density);
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                if (null != mPrefCallback) {
                    // HeaderViewの格納数を取得し、
                    // その数値分だけ元のpositionから引き算する事で
                    // HeaderViewは考慮されていない
                    // 純粋なリストアイテムの順番を取得する。
                    if (parent instanceof ListView) {
                        int headerCount = ((ListView) parent).getHeaderViewsCount();
                        // With the one search header, tapping the first prefecture gives position
                        // 1, which becomes adapter index 0; tapping the header itself gives -1 and
                        // returns without notifying.
                        position = position - headerCount;
                        if (0 > position) return;
                    }
                    AreaPrefecture info = (AreaPrefecture) mAdapter.getItem(position);
                    // Logs the 1-based row number, so index 0 is logged as 1.
                    DebugLog.v(TAG, "%d番目が選択", position + 1);
                    mPrefCallback.onPrefSelected(info);
                    mTreasure.sendTDEvent("action", "場所選択", "都道府県", info.getPrefectureName(), "都道府県選択画面", null, null, null);
                }
            }
        });

        // フリーワード検索の入力欄に見える部分にクリック処理を追加
        View searchOpenView = viewSearchHeader.findViewById(R.id.viewSearchLocation); // 親画面の検索画面表示ボタン
        searchOpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with item taps, nothing is notified or logged while no callback is attached.
                if (null != mPrefCallback) {
                    mPrefCallback.onClickFreewordSearchButton();
                    mTreasure.sendTDEvent("action", "場所選択", "エリアフリーワード検索", "開始", "都道府県選択画面", null, null, null);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG, "onResume() が呼ばれました");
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
        // Cancelling a request still in flight keeps the listener from updating this fragment's
        // adapter after it is destroyed.
        if (mProvider.isRequesting()) {
            mProvider.cancel();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Created along with the fragment instance, so it already exists when onCreate passes it to
     * the provider.
     */
    private AreaProvider.PrefQueryListener mPrefListener = new AreaProvider.PrefQueryListener()
    {
        @Override
        public void prefQueryCompleate(ArrayList<AreaPrefecture> list)
        {
            // get済のデータを設定してListViewで表示
            mAdapter.setAdapterList(list);
            // The whole list is replaced, and the notify call makes the ListView redraw its rows
            // from it.
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public CharSequence getTitle(Context context) {
        return (CharSequence)context.getResources().getString(R.string.title_prefecture);
    }
}
