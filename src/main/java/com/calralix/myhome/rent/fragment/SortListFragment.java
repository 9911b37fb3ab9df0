/*
 * Shows the sort priorities as a drag-and-drop list and lets the user reorder, confirm or reset
 * them. The caller's class name in the arguments picks one of two providers: SortResultProvider
 * for the two search screens and SortFavoriteProvider for every other caller. Drops and resets
 * change the chosen provider and then refresh the adapter. The confirm button saves the sort and
 * sends the provider's sort list back as the activity result before finishing. Analytics events
 * are sent on open, confirm, reset and, on the search path only, on a changed drop.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.commonsware.cwac.tlv.TouchListView;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.Sort;
import com.calralix.myhome.rent.provider.SortFavoriteProvider;
import com.calralix.myhome.rent.provider.SortResultProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.SortListAdapter;

/**
 * 並び替え画面のFragment
 */
public class SortListFragment extends BaseFragment{

    private TouchListView mListView;//並び替えリストのListView
    private SortListAdapter sortListAdapter;
    /**
     * Only one of sortF and sortR is set in onCreate, matching isFavorite; every method checks
     * isFavorite before it uses either one.
     */
    private SortFavoriteProvider sortF;
    private SortResultProvider sortR;
    private boolean isFavorite = false;//お気に入り画面から来たかどうかを判定するフラグです。
    private String className;

    private static final String TAG = "SortListFragment";
    /**
     * The trackers are static so that the static nested ResetDialogFragment can reach them. They
     * are assigned in onCreate, which must run before the dialog's buttons are pressed.
     */
    private static TrackingUtil mTracker;
    private static TreasureDataUtil mTreasure;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");
        setHasOptionsMenu(true);

        //呼び出し元のクラス名によって判別します。
        className = getArguments().getString("className");

        //検索画面からの場合
        if (className.equals(PhoneSearchFragment.class.getSimpleName()) || className.equals(TabletSearchFragment.class.getSimpleName())){
            sortR = SortResultProvider.getSharedProvider(getActivity());
        }else{//お気に入り画面からの場合
            sortF = SortFavoriteProvider.getSharedProvider(getActivity());
            isFavorite = true;
        }
        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());

        // TD起動イベント
        mTreasure.sendTDEventWithID("screen", "スクリーン", "並び替え画面",
                null, "並び替え画面", null, null);
    }

    @Override
    public CharSequence getTitle(Context context) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView が呼ばれました");

        //XMLを読み込み、参照する用意をします
        View view = inflater.inflate(R.layout.fragment_sort_list, container, false);
        mListView = (TouchListView) view.findViewById(R.id.list_sort_view);

        /*CommonsWare の TouchListView を使ってDrag and Drop機能を付与しました。*/
        sortListAdapter = new SortListAdapter(getActivity(),className);
        mListView.setAdapter(sortListAdapter);
        // A drop passes the source and target indices to listViewSort_onDrop, which updates the
        // provider's order before the list is redrawn.
        mListView.setDropListener(new TouchListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                listViewSort_onDrop(from, to);
            }
        });
        //確定ボタンの処理
        view.findViewById(R.id.btn_decision).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //お気に入りから来た場合
                if(isFavorite){
                    // The current order is saved before the result Intent is built, so the extra
                    // carries the list as just saved.
                    sortF.saveCurrentSort();

                //検索画面から来た場合
                }else{
                    sortR.saveCurrentSort();
                }

                //呼び出し元に返す
                Intent it = new Intent();
                if(isFavorite){
                    it.putExtra("sort",sortF.getSortList());
                    //GoogleAnalytics
                    mTracker.sendGAEvent("Sort", "Bookmark", "並び替え", null);
                }else{
                    it.putExtra("sort",sortR.getSortList());
                    //GoogleAnalytics
                    mTracker.sendGAEvent("Sort", "Search", "並び替え（物件一覧", null);

                    // TD 並び替え条件
                    mTreasure.sendTDEventWithID("action", "並び替え条件", "確定",
                            sortR.createSortParams(), "並び替え画面", null, null);
                }
                // The result is RESULT_OK with the sort list under the "sort" extra, and the host
                // activity closes right after.
                getActivity().setResult(Activity.RESULT_OK,it);
                getActivity().finish();
            }
        });
        view.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetDialogFragment dialog = new ResetDialogFragment();
                // The dialog is shown through the child fragment manager so that getParentFragment
                // inside it returns this fragment.
                dialog.show(getChildFragmentManager(), "SortListFragment");
            }
        });
        return view;
    }

    /**
     * リストアイテムを入れ替えた時の処理です
     * @param from　:動かしたIndex
     * @param to　:挿入後のIndex
     */
    private void listViewSort_onDrop(int from, int to) {

        //お気に入り画面から来た時の処理
        if(isFavorite){
            sortF.changeList(from,to);
        }else{
            sortR.changeList(from,to);
            // Only the search path reports drops, and only when the item actually moved; a drop
            // onto its own index sends nothing.
            if (from != to){
                sendSortOnDropTDEvent();
            }
        }
        sortListAdapter.notifyDataSetChanged();
    }

    // 並び替えの優先度変更時のTDイベント送信
    private void sendSortOnDropTDEvent(){
        String sortStr = "";
        // Maps each recognized column, in priority order, to its label string and prepends a
        // comma; columns that match no branch are left out of the string.
        for (Sort sort : sortR.getSortList()) {
            if (sort.getColumn().equals(getString(R.string.sort_column_money1))) {
                sortStr += "," + getString(R.string.sort_money);
            }else if (sort.getColumn().equals(getString(R.string.sort_column_money0))) {
                sortStr += "," + getString(R.string.sort_all_money);
            }else if (sort.getColumn().equals(getString(R.string.sort_column_bus))) {
                sortStr += "," + getString(R.string.sort_distance);
            }else if (sort.getColumn().equals(getString(R.string.sort_column_layout1))) {
                sortStr += "," + getString(R.string.sort_layout);
            }else if (sort.getColumn().equals(getString(R.string.sort_column_floorArea1))) {
                sortStr += "," + getString(R.string.sort_area);
            }else if (sort.getColumn().equals(getString(R.string.sort_column_buildDate))) {
                sortStr += "," + getString(R.string.sort_house_age);
            }else if (sort.getColumn().equals(getString(R.string.sort_column_upDate))) {
                sortStr += "," + getString(R.string.sort_updata);
            }
        }
        // Removes the leading comma. For example, rent then layout builds ",rent,layout", which
        // becomes "rent,layout".
        sortStr = sortStr.substring(1);

        //TD 並び替え条件
        mTreasure.sendTDEvent("action", "並び替え条件", "優先度変更", sortStr,
                "並び替え画面", null, null,null);
    }

    //リセットボタンを押した時の確認ダイアログです
    //ダイアログをクリックした時の画面遷移は無く、その場で完結します。しかし、ポインタを渡すためにFragmentクラスとして作成しました
    public static class ResetDialogFragment extends DialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.sort_dialog_title);
            builder.setMessage(R.string.sort_dialog_message);

            //お気には入りから来た時はフラグがtrueになり、検索結果画面から来た時はfalseになります。
            final SortListFragment fragment = (SortListFragment)(getParentFragment());

            //はいボタン処理
            builder.setPositiveButton(R.string.sort_dialog_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //お気に入りから来た時の処理
                    if(fragment.isFavorite){
                        // Defaults are restored on the same provider that the fragment chose in
                        // onCreate, and then the adapter is refreshed so the list shows them.
                        fragment.sortF.setDefaultValues();
                        //検索結果から来た時の処理
                    }else{
                        fragment.sortR.setDefaultValues();
                    }
                    fragment.sortListAdapter.notifyDataSetChanged();
                    // The analytics event uses the "SearchReset" label on both the favorites and
                    // the search path.
                    mTracker.sendGAEvent("Sort", "SearchReset", "リセット", null);
                    // TreasureData送信
                    mTreasure.sendTDEvent("action", "並び替え条件", "リセット", null,
                            "並び替え画面", null, null,null);
                }
            });

            //いいえボタン処理:ダイアログを消去するだけ
            builder.setNegativeButton(R.string.sort_dialog_no, new DialogInterface.OnClickListener() {
                // The handler is empty because the AlertDialog closes itself when a button is
                // clicked; nothing else is needed for "no".
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            return builder.create();
        }
    }

    /**
     * On every detach, deleteSortProvider runs on the provider this screen used, whether or not
     * the user confirmed.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if(isFavorite){
            sortF.deleteSortProvider();

        }else{
            sortR.deleteSortProvider();
        }
    }
}
