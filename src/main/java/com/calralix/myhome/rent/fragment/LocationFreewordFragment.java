/*
 * Lets the user type a free-word place query and browse matching stations, cities or both,
 * toggling each tapped result in or out of the temporary selection kept by
 * HomeSearchOptionsProvider. Every text change in the action-bar SearchView goes through
 * startSearch, which keeps at most one SearchAsyncTask running against AreaProvider and parks the
 * newest later query as a single pending task that starts when the running one ends. The domain
 * RadioGroup and the three-page ViewPager drive each other, and a domain change reruns the saved
 * query. All pages share one list adapter, and updateListEmptyView picks between spinner,
 * not-found view and pager from the task state, query and result count.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaCity;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.provider.AreaProvider;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.view.LocationFreewordListAdapter;

import java.util.List;

public class LocationFreewordFragment extends Fragment {
    
    private static final String TAG = LocationFreewordFragment.class.getSimpleName();

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_KEYWORD = "STATE_KEYWORD";
    
    private static final String STATE_DOMAIN = "STATE_DOMAIN";
    
    /**
     * These values double as ViewPager page indexes: radioGroupDomain_onCheckedChanged moves to
     * the page with the same number, and onPageSelected maps pages 0 to 2 back to the matching
     * radio button.
     */
    private static final int SEARCH_ALL = 0;
    private static final int SEARCH_STATION = 1;
    private static final int SEARCH_CITY = 2;


    /**
     * Implemented by the host activity to close this screen when the set action is tapped; if the
     * activity does not implement it, the tap is still consumed and nothing happens.
     */
    public interface Callback {
        public void finishFragment();
    }
    
    private RadioGroup mRadioGroupDomain;

    private LocationFreewordPagerAdapter mPagerAdapter;
    private LocationFreewordListAdapter mListAdapter;

    private SearchView mSearchView;
    
    private AreaProvider mAreaProvider;
    private HomeSearchOptionsProvider mSearchOptionsProvider;

    private HomeSearchOptions mSearchOptions;
    /**
     * Last query text, kept so a domain change can rerun it and so it survives recreation; it can
     * be null when restored from a Bundle that lacks the key.
     */
    private String mSavedQuery;
    /**
     * Holds one of the SEARCH_ values.
     */
    private int mSelectedDomain;
    
    private ViewGroup mViewLoading;
    private ViewGroup mViewNotFound;
    private ViewPager mViewPager;
    
    private TreasureDataUtil mTreasure;
    
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        DebugLog.d(TAG, "onCreate が呼ばれました");
        
        setHasOptionsMenu(true);
        
        // 各種プロバイダを準備
        mAreaProvider = AreaProvider.getSharedProvider(getActivity());

        // 検索結果リスト用のアダプタを作ります
        mListAdapter = new LocationFreewordListAdapter(getActivity());
        
        // 検索オプションも取得します
        mSearchOptionsProvider = HomeSearchOptionsProvider.getSharedProvider(getActivity());

        // Built here rather than in onViewCreated, so the same adapter instance is attached each
        // time the view is recreated.
        mPagerAdapter = new LocationFreewordPagerAdapter(getActivity());
        
        // 保存しておいたフィルタ条件を取得します
        mSearchOptions = mSearchOptionsProvider.getCurrentSearchOptions();
        
        // 状態をローカル変数に復帰
        if (savedInstanceState != null) {
            // 検索キーワードと検索対象を復帰
            mSavedQuery = savedInstanceState.getString(STATE_KEYWORD);
            // Bundle.getInt returns 0 for a missing key, which is SEARCH_ALL.
            mSelectedDomain = savedInstanceState.getInt(STATE_DOMAIN);
        } else {
            mSavedQuery = "";
            mSelectedDomain = SEARCH_ALL;
        }

        // The screen event is sent on every onCreate, including recreation after a configuration
        // change.
        mTreasure = TreasureDataUtil.getTreasureData(getActivity());
        mTreasure.sendTDEvent("screen", "スクリーン", "エリアフリーワード検索画面",
                null, "エリアフリーワード検索画面", null, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView が呼ばれました");

        return inflater.inflate(R.layout.fragment_location_freeword, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DebugLog.d(TAG, "onViewCreated が呼ばれました");

        mRadioGroupDomain = (RadioGroup) view.findViewById(R.id.radioGroupDomain);
        
        mViewLoading = (ViewGroup) view.findViewById(R.id.loadingView);
        mViewNotFound = (ViewGroup) view.findViewById(R.id.notFoundView);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mViewPager.setAdapter(mPagerAdapter);
        
        // The button is checked before the change listener is attached, so restoring the domain
        // here does not start a search.
        switch(mSelectedDomain) {
            case SEARCH_STATION:
                mRadioGroupDomain.check(R.id.radioButtonDomainStation);
                break;
            case SEARCH_CITY:
                mRadioGroupDomain.check(R.id.radioButtonDomainCity);
                break;
            case SEARCH_ALL:
            default:
                mRadioGroupDomain.check(R.id.radioButtonDomainAll);
                break;
        }
        
        // リスナをハンドリング
        mRadioGroupDomain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioGroupDomain_onCheckedChanged(group, checkedId);
            }});
        
        // Swiping checks the matching button, whose listener then sets the domain and reruns the
        // search; RadioGroup ignores a check of the already checked id, so the two listeners do
        // not loop.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int checkedId = 0;
                switch(position) {
                    case 0:
                        checkedId = R.id.radioButtonDomainAll;
                        break;
                    case 1:
                        checkedId = R.id.radioButtonDomainStation;
                        break;
                    case 2:
                        checkedId = R.id.radioButtonDomainCity;
                        break;
                }
                mRadioGroupDomain.check(checkedId);
            }
        });
        
        // 表示状態を更新
        updateListEmptyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        DebugLog.d(TAG, "onDestroy が呼ばれました");
        
        
        // 検索タスクが動作中だった場合に備えて取り消します
        if (mSearchTask != null) {
            mSearchTask.cancel(true);
        }
        mSearchTask = null;
        mPendingSearchTask = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        
        inflater.inflate(R.menu.location_freeword, menu);
        
        // The SearchView is set up only when the inflated menu contains the search item.
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            setupSearchView(item);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_set:
                if (getActivity() instanceof Callback) {
                    ((Callback) getActivity()).finishFragment();
                }
                return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Maps the checked button to a domain and page, falling back to all for any other id, then
     * reruns the current query in that domain. Moving the pager fires onPageSelected, which
     * re-checks the same button and so produces no second event.
     */
    protected void radioGroupDomain_onCheckedChanged(RadioGroup group, int checkedId) {
        int item;
        switch(checkedId) {
            case R.id.radioButtonDomainStation:
                mSelectedDomain = SEARCH_STATION;
                item = 1;
                break;
            case R.id.radioButtonDomainCity:
                mSelectedDomain = SEARCH_CITY;
                item = 2;
                break;
            case R.id.radioButtonDomainAll:
            default:
                mSelectedDomain = SEARCH_ALL;
                item = 0;
                break;
        }
        
        mViewPager.setCurrentItem(item);
        startSearch(mSavedQuery, mSelectedDomain);
    }

    private void setupSearchView(MenuItem item) {
        mSearchView = (SearchView) MenuItemCompat.getActionView(item);
        
        // Converts 220 dp to pixels: at density 2.0 the maximum width is 440 px.
        int width = (int) (220.0f * getActivity().getApplicationContext().getResources().getDisplayMetrics().density);
        DebugLog.d(TAG, "width:%s", width);
        DebugLog.d(TAG, "density:%s", getActivity().getApplicationContext().getResources().getDisplayMetrics().density);
        mSearchView.setMaxWidth(width);
        
        mSearchView.setQueryHint(getResources().getString(R.string.freeword_search_hint));

        // Starting expanded shows the text field at once instead of only the search icon.
        mSearchView.setIconified(false);
        mSearchView.setFocusable(true);
        mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        
        // ヒントと文字色も上書きします
        SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) mSearchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        autoComplete.setTextColor(getActivity().getResources().getColor(R.color.text_primary_color));
        autoComplete.setHintTextColor(getActivity().getResources().getColor(R.color.secondary_text_color));
        
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return searchView_onQueryTextSubmit(query);
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                return searchView_onQueryTextChange(newText);
            }
        });
        
        // Restores the text kept across recreation without submitting it.
        if (mSavedQuery != null) {
            mSearchView.setQuery(mSavedQuery, false);
        }

        mSearchView.requestFocusFromTouch();

        // キーボードは自動的に出していいでしょう
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Searching already happened on each text change, so submit only hides the keyboard and logs
     * the final query; returning true tells SearchView the submit was handled.
     */
    protected boolean searchView_onQueryTextSubmit(String query) {
        // キーボードを隠します
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                mSearchView.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        mTreasure.sendTDEvent("action", "エリアフリーワード検索",
                "入力確定", query, 
                "エリアフリーワード検索画面", null, null, null);
        
        return true;
    }

    /**
     * Every keystroke starts or queues a search for the full current text; returning false leaves
     * SearchView's default handling in place.
     */
    protected boolean searchView_onQueryTextChange(String newText) {
        mSavedQuery = newText;
        startSearch(newText, mSelectedDomain);
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        // 状態を保存
        outState.putString(STATE_KEYWORD, mSavedQuery);
        outState.putInt(STATE_DOMAIN, mSelectedDomain);
    }

    /**
     * Order of checks matters: a running task always wins and shows the spinner, even when an
     * earlier result list is still in the adapter.
     */
    private void updateListEmptyView() {
        // クエリ文字列をとります
        String query;
        if (mSearchView != null) {
            query = mSearchView.getQuery().toString();
        } else {
            query = mSavedQuery;
        }
        
        // 適切な表示の切り替えをします。
        if (mSearchTask != null) {
            // 検索中なら、ローディングスピナーの表示にします。
            mViewLoading.setVisibility(View.VISIBLE);
            mViewNotFound.setVisibility(View.INVISIBLE);
            mViewPager.setVisibility(View.INVISIBLE);
            
        } else if (query != null && !"".equals(query) && mListAdapter.getCount() == 0) {
            // 検索文字列が入力されており、データが0件の時は、「見つかりません」を表示します。
            mViewLoading.setVisibility(View.INVISIBLE);
            mViewNotFound.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            
        } else {
            // それ以外の時はリストのみ表示します
            mViewLoading.setVisibility(View.INVISIBLE);
            mViewNotFound.setVisibility(View.INVISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Data type 1 is a station and 2 is a city; other types are ignored. Each tap flips membership
     * in the temporary selection and mirrors it on the tapped row's checkbox, so tapping a station
     * already selected removes it and unchecks the box.
     */
    protected void listView_onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaProvider.SearchData d = (AreaProvider.SearchData) mListAdapter.getItem(position);
        if (d != null) {
            LocationFreewordListAdapter.ViewHolder h = (LocationFreewordListAdapter.ViewHolder) view.getTag();
            if (d.getDataType() == 1) {
                AreaStation sta = d.getStationData();
                if (mSearchOptionsProvider.isExitStationTemporary(sta)) {
                    mSearchOptionsProvider.removeStationTemporary(sta);
                    h.mCheckBoxSelected.setChecked(false);
                } else {
                    mSearchOptionsProvider.addStationTemporary(sta);
                    h.mCheckBoxSelected.setChecked(true);
                }
                mTreasure.sendTDEvent("action", "条件",
                        "場所設定", sta.getStationName(), 
                        "エリアフリーワード検索画面", null, null, null);
                
            } else if (d.getDataType() == 2) {
                AreaCity city = d.getCityData();
                if (mSearchOptionsProvider.isExitCityTemporary(city)) {
                    mSearchOptionsProvider.removeCityTemporary(city);
                    h.mCheckBoxSelected.setChecked(false);
                } else {
                    mSearchOptionsProvider.addCityTemporary(city);
                    h.mCheckBoxSelected.setChecked(true);
                }
                mTreasure.sendTDEvent("action", "条件",
                        "場所設定", city.getCityName(), 
                        "エリアフリーワード検索画面", null, null, null);
            }
        }
    }
    
    
    //
    // 検索処理
    //
    
    private static class SearchParams {
        /**
         * Query text and one of the SEARCH_ values.
         */
        public String mQuery;
        public int mType;
        
        public SearchParams(String query, int type) {
            mQuery = query;
            mType = type;
        }
    }
    
    /**
     * Gets its parameters either from execute, as for a task started at once, or from
     * setSearchParams beforehand, as for a pending task later started with a null array.
     */
    public class SearchAsyncTask extends AsyncTask<SearchParams, Void, List<AreaProvider.SearchData>> {
        
        private SearchParams mParams;
        
        public String getQuery() {
            // Fallbacks used before any parameters are set.
            return mParams != null ? mParams.mQuery : "";
        }
        
        public int getSearchType() {
            return mParams != null ? mParams.mType : SEARCH_ALL;
        }
        
        public void setSearchParams(SearchParams params) {
            mParams = params;
        }
        
        @Override
        protected List<AreaProvider.SearchData> doInBackground(SearchParams... params) {
            SearchParams p;
            // パラメータがあれば、それを採用します
            if (params != null && params.length != 0) {
                p = params[0];
                mParams = p;
            } else {
                p = mParams;
            }
            
            List<AreaProvider.SearchData> ret;
            // With no parameters the result is null, which reaches the adapter as a cleared list.
            if (p == null) {
                ret = null;
            } else {
                // Runs on the background thread; the domain decides which AreaProvider query is
                // used, and unknown values search both kinds.
                switch (p.mType) {
                    case SEARCH_CITY:
                        ret = mAreaProvider.searchCities(p.mQuery);
                        break;
                    case SEARCH_STATION:
                        ret = mAreaProvider.searchStations(p.mQuery);
                        break;
                    case SEARCH_ALL:
                    default:
                        ret = mAreaProvider.searchStationsAndCities(p.mQuery);
                        break;
                }
            }
            return ret;
        }

        @Override
        protected void onPostExecute(List<AreaProvider.SearchData> result) {
            super.onPostExecute(result);
            
            // Runs on the main thread, so the fragment's task fields and adapter are only touched
            // there.
            search_onPostExecute(this, result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            
            // After cancel, AsyncTask calls this instead of onPostExecute, so a cancelled task's
            // result is never shown.
            search_onCancelled(this);
        }
    }

    /**
     * Non-null means a search is running, which updateListEmptyView shows as the spinner.
     */
    private SearchAsyncTask mSearchTask;
    /**
     * At most one waiting search; each new query while busy replaces it, so only the latest text
     * runs next.
     */
    private SearchAsyncTask mPendingSearchTask;
    
    /**
     * An empty or null query cancels everything and clears the list. Otherwise the search starts
     * at once when idle, clearing old results first, or waits as the pending task. Typing "a",
     * "ab", "abc" quickly runs "a", parks "ab", then replaces it with "abc"; the result for "a" is
     * dropped and "abc" runs next.
     */
    private void startSearch(String query, int type) {
        if (query == null || "".equals(query)) {
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
                mSearchTask = null;
                mPendingSearchTask = null;
            }
            mListAdapter.setResultData(null);
        } else {
            SearchAsyncTask newTask = new SearchAsyncTask();
            SearchParams params = new SearchParams(query, type);
            if (mSearchTask == null) {
                mListAdapter.setResultData(null);
                mSearchTask = newTask;
                newTask.execute(params);
            } else {
                // 実行中の検索が終わったら実行します
                newTask.setSearchParams(params);
                mPendingSearchTask = newTask;
            }
        }
        updateListEmptyView();
    }
    
    /**
     * A result from a task that is no longer current is ignored. If a newer query is waiting, this
     * result is discarded too and the pending task is promoted, so the list only ever shows the
     * latest query's results.
     */
    protected void search_onPostExecute(SearchAsyncTask task, List<AreaProvider.SearchData> result) {
        if (mSearchTask == task) {
            if (mPendingSearchTask == null) {
                mListAdapter.setResultData(result);
                mSearchTask = null;
                updateListEmptyView();
            } else {
                mSearchTask = mPendingSearchTask;
                mPendingSearchTask = null;
                // The pending task has never been executed, so it can run now; the null array
                // makes doInBackground use the parameters set in startSearch.
                mSearchTask.execute((SearchParams[]) null);
            }
        }
    }

    /**
     * Cancelling the current mSearchTask drops the waiting search as well, so nothing restarts
     * after an empty query or onDestroy. A late cancel of an older task leaves newer searches alone.
     */
    protected void search_onCancelled(SearchAsyncTask task) {
        if (mSearchTask == task) {
            mSearchTask = null;
            mPendingSearchTask = null;
        }
        // The view refresh runs even for a stale task, so the spinner always follows the current
        // value of mSearchTask.
        updateListEmptyView();
    }
    
    /**
     * Three identical pages, each a ListView bound to the shared mListAdapter; the position is not
     * used when building a page, so the domain comes from the search and not from the page.
     */
    private class LocationFreewordPagerAdapter extends PagerAdapter {

        private LayoutInflater mInflater;
        
        public LocationFreewordPagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }
        
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, then added to the container by hand below.
            View page = mInflater.inflate(R.layout.item_railway_city_list, null, false);

            ListView listView = (ListView) page.findViewById(R.id.railway_city_list);
            listView.setAdapter(mListAdapter);
            
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listView_onItemClick(parent, view, position, id);
                }});
            
            container.addView(page);
            
            return page;
        }

        /**
         * Removes the page view added in instantiateItem; the cast relies on the container being
         * the ViewPager.
         */
        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            ((ViewPager) view).removeView((View) object);
        }

        @Override
        public int getCount() {
            // One page per domain: all, station and city.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view == (View) object;
        }
    }
}
