/*
 * Shows the stations of one railway line, passed in the arguments, as a checklist, and records
 * each check and uncheck as a temporary station choice in HomeSearchOptionsProvider. On attach it
 * looks for an AreaSelectedCallback in the nearest ancestor fragment, then in the activity, and
 * forwards the confirm, cancel and free-word search buttons to it. The station list is filled from
 * AreaProvider's query listener, which builds the adapter, the click handlers and the initial
 * scroll position. Each user action also sends a TreasureData event.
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
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaRailway;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.provider.AreaProvider;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.StationListDataAdapter;

import java.util.ArrayList;

/**
 * 鉄道を選択すると表示するFragment
 */
public class StationListFragment extends BaseFragment {
    /**
     * Argument key for the AreaRailway to show; it must be set before onCreate, which reads it as
     * a Serializable.
     */
    public static final String KEY_RAILWAY = "key_railway";
    private static final String TAG = StationListFragment.class.getSimpleName();
    private AreaProvider mProvider;
    private ListView mListView;
    private StationListDataAdapter mAdapter;
    private HomeSearchOptionsProvider mHistProvider;
    /**
     * Stays null when neither an ancestor fragment nor the activity implements
     * AreaSelectedCallback; each button handler checks for null before calling it.
     */
    private AreaSelectedCallback mAreaCallback;
    private AreaRailway mRailway;

    private TreasureDataUtil mTreasure;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.d(TAG,"onAttach が呼ばれました");
        //選択イベントをコールするListenerをsetします
        Fragment f = this;
        // The walk starts at the direct parent rather than this fragment, and the first
        // implementing ancestor wins; the activity is checked only when no ancestor matches.
        while(f != null){
            f = f.getParentFragment();
            if (f != null && f instanceof AreaSelectedCallback) {
                mAreaCallback = (AreaSelectedCallback)f;
                break;
            }
        }

        //どのFragmentにも実装されない場合、Activityに実装されているかどうかをチェックします
        if (mAreaCallback == null && activity instanceof AreaSelectedCallback) {
            mAreaCallback = (AreaSelectedCallback) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DebugLog.d(TAG,"onDetach が呼ばれました");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG,"onCreate が呼ばれました");
        setHasOptionsMenu(true);

        //検索オプションHistoryProviderインスタンスを取得
        mHistProvider = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        mProvider = AreaProvider.getSharedProvider(getActivity());
        //前の画面から引数で受け取る
        mRailway = (AreaRailway) getArguments().getSerializable(KEY_RAILWAY);
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());

        // TD起動イベント
        mTreasure.sendTDEvent("screen", "スクリーン", "駅選択画面",
                mRailway.getLineName(), "駅選択画面", null, null, null);
    }

    @Override
    public CharSequence getTitle(Context context) {
        // The null check covers calls to getTitle made before onCreate has read the argument.
        if (mRailway != null) {
            return mRailway.getLineName();
        } else {
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.d(TAG,"onCreateView が呼ばれました");
        return inflater.inflate(R.layout.fragment_station_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.d(TAG,"onViewCreated が呼ばれました");

        //androidL以上の場合のみ4dpの高さの影を入れます。
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT){
            ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(4 * getActivity().getResources().getDisplayMetrics().density);
        }

        //設定ボタン
        view.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAreaCallback != null) {
                    mAreaCallback.onAreaSelectedComplete();
                    // TD場所設定
                    mTreasure.sendTDEvent("action", "条件", "場所設定", "駅画面",
                            "駅選択画面", null, null,null);
                }
            }
        });

        //キャンセルボタン
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAreaCallback != null) {
                    mAreaCallback.onAreaCancel();
                    // TD キャンセル
                    mTreasure.sendTDEvent("action", "場所選択", "キャンセル", "駅画面",
                            "駅選択画面", null, null,null);
                }
            }
        });

        //エリアフリーワード検索ボタンのViewを取得
        LayoutInflater myInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewSearchHeader = myInflater.inflate(R.layout.listview_location_searchbox_header, null, false);

        mListView = (ListView) view.findViewById(R.id.stationListView);
        // The header is added before any adapter is set, which older Android versions require for
        // ListView headers.
        mListView.addHeaderView(viewSearchHeader);
        //路線から駅一覧取得
        mProvider.getStationByLineCode(mRailway.getLineCode(), new AreaProvider.StationQueryListener() {
            @Override
            public void stationQueryCompleate(ArrayList<AreaStation> list) {
                mAdapter = new StationListDataAdapter(getActivity(), list);
                mListView.setAdapter(mAdapter);

                //リスト内の駅をクリックしたときの処理
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CheckBox chk = (CheckBox) view.findViewById(R.id.chk_check);
                        // ヘッダーの場合
                        if (parent instanceof ListView) {
                            // Click positions include the header rows. With one header, a tap on
                            // the header gives -1 and returns early, and the first station row
                            // maps to adapter index 0.
                            position -= ((ListView) parent).getHeaderViewsCount();
                            if (position < 0) {
                                return;
                            }
                        }
                        //選択された駅のデータを取得
                        StationListDataAdapter.StationBindData data = (StationListDataAdapter.StationBindData) mAdapter.getItem(position);

                        // The checkbox state is read before it is flipped: an unchecked row is
                        // added to the temporary stations and a checked row is removed.
                        if (!chk.isChecked()) {
                            mHistProvider.addStationTemporary(data.data);
                        } else {
                            mHistProvider.removeStationTemporary(data.data);
                        }
                        //CheckBoxの状態をつける
                        chk.setChecked(!chk.isChecked());
                        mAdapter.notifyDataSetChanged();
                        // TD 駅選択
                        StringBuilder value = new StringBuilder();
                        // The event value reflects the state after the flip, for example "check_"
                        // followed by the station name when a row has just been ticked.
                        value.append(chk.isChecked() ? "check" : "uncheck");
                        value.append("_");
                        value.append(data.data.getStationName());
                        mTreasure.sendTDEvent("action", "場所選択", "駅選択", value.toString()
                                , "駅選択画面", null, null, null);
                    }
                });

                //すべての駅選択ボタン
                mAdapter.setAllCheckLinkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link view's tag holds the adapter position of the section row as
                        // text; it is used without a header offset because it indexes the adapter
                        // directly.
                        int position = Integer.parseInt(((TextView) v).getTag().toString());
                        StationListDataAdapter.StationBindData sectionData = (StationListDataAdapter.StationBindData) mAdapter.getItem(position);

                        //すべて選択するかどうかの判別
                        boolean isAllCheckMode;
                        // If isAllChecked reports false for the section's prefecture, every
                        // station of that prefecture is added; otherwise every one is removed.
                        if (!mAdapter.isAllChecked(sectionData.data.getPrefectureCode())) {
                            isAllCheckMode = true;
                        } else {
                            isAllCheckMode = false;
                        }

                        //すべて選択 or すべて解除
                        int max = mAdapter.getCount();
                        // Scans every adapter row but changes only those whose prefecture code
                        // equals the tapped section's code.
                        for (int i = 0; i < max; i++) {
                            StationListDataAdapter.StationBindData rowData = (StationListDataAdapter.StationBindData) mAdapter.getItem(i);
                            if (sectionData.data.getPrefectureCode().equals(rowData.data.getPrefectureCode())) {
                                if (isAllCheckMode) {
                                    mHistProvider.addStationTemporary(rowData.data);
                                } else {
                                    mHistProvider.removeStationTemporary(rowData.data);
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // TD すべての駅を選択
                        mTreasure.sendTDEvent("action", "場所選択", "すべての駅を選択", mRailway.getLineName(),
                                "駅選択画面", null, null, null);
                    }
                });

                //都道府県の先頭に持って来ます
                int targetPosition = mAdapter.getPrefPosition(mRailway.getPrefectureCode());
                // Scrolls so the railway's prefecture section comes first. setSelection counts
                // header rows, so an adapter position of 5 with one header selects list position
                // 6.
                mListView.setSelection(targetPosition + mListView.getHeaderViewsCount());
            }
        });

        // The search box inside the header does not search here; the tap is only forwarded to the
        // callback.
        View searchOpenView = viewSearchHeader.findViewById(R.id.viewSearchLocation);
        searchOpenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAreaCallback != null) {
                    //フリーワード検索ボタンが選択されたときの処理
                    mAreaCallback.onClickFreewordSearchButton();
                    // TD 駅画面のエリアフリーワード検索
                    mTreasure.sendTDEvent("action", "場所選択", "エリアフリーワード検索", "開始",
                            "駅選択画面", null, null, null);
                }
            }
        });
    }

    /**
     * These lifecycle overrides only log and then defer to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d(TAG,"onResume() が呼ばれました");
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.d(TAG, "onPause() が呼ばれました");
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.d(TAG,"onStop() が呼ばれました");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugLog.d(TAG,"onDestroyView() が呼ばれました");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.d(TAG,"onDestroy() が呼ばれました");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
