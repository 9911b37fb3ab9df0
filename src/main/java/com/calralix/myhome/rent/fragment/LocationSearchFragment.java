/*
 * Lets the user pick a place by free-word search and stores it as one of four numbered location
 * slots. Typing in the action-bar search field starts background spot searches, which are
 * serialized so that at most one runs and one waits, and only the newest waiting query survives.
 * Results are kept unfiltered, then filtered into one list adapter by the chosen tab (all,
 * category nonzero, category zero). The radio group and the three-page pager keep each other on
 * the same tab. Tapping an item writes its name, coordinates and category to shared preferences
 * and the current search options, then asks a Callback activity to close the screen.
 */
package com.calralix.myhome.rent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.volley.VolleyError;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaPrefecture;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.provider.AreaProvider;
import com.calralix.myhome.rent.provider.HomeInfoProvider;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.SpotProvider;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.view.LocationSearchListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects arguments holding an int under NUMBER and a serialized AreaPrefecture under key_pref
 * before onCreate runs.
 */
public class LocationSearchFragment extends Fragment
{

    /**
     * The domain values double as ViewPager page indexes, so 0, 1 and 2 must stay in step with the
     * three pages and with the radio-button mapping in onViewCreated and
     * radioGroupDomain_onCheckedChanged.
     */
    private static final int SEARCH_ALL = 0;
    /**
     * 駅
     */
    private static final int SEARCH_STATION = 1;
    /**
     * 市区
     */
    private static final int SEARCH_CITY = 2;
    private final String TAG = getClass().getSimpleName();
    /**
     * These Bundle keys carry the query text and the tab across recreation; onCreate reads them
     * back.
     */
    private static final String STATE_KEYWORD = "STATE_KEYWORD";
    private static final String STATE_DOMAIN = "STATE_DOMAIN";
    private AreaProvider mAreaProvider;
    /**
     * It is static, so every instance shares the tracker last set in onCreate, and doInBackground
     * reads it from the background thread.
     */
    private static TrackingUtil mTracker;
    /**
     * An activity that implements this is told to close the fragment once listView_onItemClick has
     * stored a location.
     */
    public interface Callback {
        void finishFragment();
    }

    /**
     * One adapter feeds the ListView on all three pages, and the tab choice changes its data
     * through setResultDataWithFilter rather than giving each page its own list.
     */
    private LocationSearchListAdapter mListAdapter;
    private HomeSearchOptions modelOptions;
    private HomeInfoProvider mHomeInfoProvider;
    private HomeSearchOptionsProvider hsop;
    private AreaPrefecture mPref;

    private RadioGroup mRadioGroupDomain;
    private ViewGroup mViewLoading, mViewNotFound;
    private SearchView mSearchView;
    private SearchView.SearchAutoComplete mSearchAutoComplete;
    /**
     * Holds the latest text of the search field, set by searchView_onQueryTextChange. It is saved
     * across recreation and used both by the typing-driven search and by updateListEmptyView
     * before the SearchView exists.
     */
    private String mSavedQuery;
    /**
     * Holds one of SEARCH_ALL, SEARCH_STATION or SEARCH_CITY, the tab whose filter is applied to
     * mResultData.
     */
    private int mSelectedDomain;
    /**
     * Holds the slot number from the arguments. The values 101 to 104 choose the FIRST to FOURTH
     * preference keys, and any other value stores nothing.
     */
    private int mNumber;
    private LocationSearchPagerAdapter mPagerAdapter;
    private ViewPager mViewPager;

    private SpotProvider mSpotProvider;

    /**
     * Holds the task running now, or null when idle; updateListEmptyView shows the loading view
     * while it is set.
     */
    private SearchAsyncTask mSearchTask;
    /**
     * Holds at most one queued task, built but not executed. A newer query replaces it, and it
     * runs only when mSearchTask finishes.
     */
    private SearchAsyncTask mPendingSearchTask;

    /**
     * Holds the unfiltered result of the last completed search, so that switching tabs can
     * refilter without searching again. It stays null until a search completes.
     */
    private List<SpotProvider.SearchData> mResultData;

    private boolean mIsSearchFinish;

    private HomeSearchOptionsProvider mSearchOptionsProvider;
    private HomeSearchOptions mSearchOptions;

    private NetworkAlertMessageDialogFragment mDialog;
    private int mDialogPendingState = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        DebugLog.d(TAG, "onCreate が呼ばれました");

        // Needed so that onCreateOptionsMenu is called and the search field appears.
        setHasOptionsMenu(true);

        mAreaProvider = AreaProvider.getSharedProvider(getActivity());
        mListAdapter = new LocationSearchListAdapter(getActivity());
        mSearchOptionsProvider = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        mPagerAdapter = new LocationSearchPagerAdapter(getActivity());
        mSpotProvider = new SpotProvider(getActivity());

        mSearchOptions = mSearchOptionsProvider.getCurrentSearchOptions();

        hsop = HomeSearchOptionsProvider.getSharedProvider(getActivity());
        modelOptions = hsop.getCurrentSearchOptions();

        // On recreation the query and tab come back from onSaveInstanceState; otherwise the screen
        // starts empty on the all tab.
        if (savedInstanceState != null) {
            mSavedQuery = savedInstanceState.getString(STATE_KEYWORD);
            mSelectedDomain = savedInstanceState.getInt(STATE_DOMAIN);
        } else {
            mSavedQuery = "";
            mSelectedDomain = SEARCH_ALL;
        }

        // getArguments must not be null here. A missing NUMBER reads as 0, which matches no slot,
        // and mPref stays null if key_pref is absent and goes as is into each SearchParams.
        Bundle bundle =getArguments();
        mNumber = bundle.getInt("NUMBER");
        mPref = (AreaPrefecture) bundle.getSerializable("key_pref");


        mTracker = TrackingUtil.getDefaultTracker(getActivity().getApplicationContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.d(TAG, "onCreateView が呼ばれました");
        return inflater.inflate(R.layout.fragment_location_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DebugLog.d(TAG, "onViewCreated が呼ばれました");

        mRadioGroupDomain = (RadioGroup) view.findViewById(R.id.radioGroupDomain);
        ViewGroup viewEmpty = (ViewGroup) view.findViewById(R.id.emptyView);
        mViewLoading = (ViewGroup) view.findViewById(R.id.loadingView);
        mViewNotFound = (ViewGroup) view.findViewById(R.id.notFoundView);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mViewPager.setAdapter(mPagerAdapter);

        // The saved tab is checked before the listener below is attached, so this only sets the
        // radio button and does not itself move the pager or filter results.
        switch (mSelectedDomain) {
            case SEARCH_STATION:
                mRadioGroupDomain.check(R.id.radioButtonDomainStation);
                break;
            case SEARCH_CITY:
                mRadioGroupDomain.check(R.id.radioButtonDomainCity);
                break;
            default:
                mRadioGroupDomain.check(R.id.radioButtonDomainAll);
                break;
        }

        // A radio change updates mSelectedDomain, moves the pager and refilters. The page listener
        // below does the reverse, so tapping a tab or swiping leaves both on the same domain.
        mRadioGroupDomain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                radioGroupDomain_onCheckedChanged(group, checkedId);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager has three pages, so the position is 0 to 2 and matches one of the
                // domain constants used as page indexes.
                int selectedId = 0;
                switch (position) {
                    case SEARCH_ALL:
                        selectedId = R.id.radioButtonDomainAll;
                        break;
                    case SEARCH_STATION:
                        selectedId = R.id.radioButtonDomainStation;
                        break;
                    case SEARCH_CITY:
                        selectedId = R.id.radioButtonDomainCity;
                        break;
                    default:
                        break;
                }
                mRadioGroupDomain.check(selectedId);
            }
        });

        // This runs before the options menu builds the SearchView, so the empty-state check reads
        // mSavedQuery here.
        updateListEmptyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.d(TAG, "onDestroy が呼ばれました");
        // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so no result reaches
        // the list through search_onPostExecute after destruction.
        if (mSearchTask != null) {
            mSearchTask.cancel(true);
        }
        mSearchTask = null;
        mPendingSearchTask = null;
    }

    /**
     * The menu supplies a search item and a set item: the set item is hidden and the search item
     * gets its SearchView configured. Both lookups are null-checked, so a menu lacking either item
     * still works.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.location_freeword, menu);

        MenuItem itemSearch = menu.findItem(R.id.action_search);
        MenuItem itemSet = menu.findItem(R.id.action_set);
        if (itemSearch != null) {
            setupSearchView(itemSearch);
        }
        if (itemSet != null) {
            itemSet.setVisible(false);
        }
    }

    /**
     * Maps the checked radio id to a domain and page index, and any other id falls back to all on
     * page 0. Existing results are refiltered at once; for example, switching to the city tab with
     * ten results, three of them category 0, shows those three.
     */
    protected void radioGroupDomain_onCheckedChanged(RadioGroup group, int checkedId) {

        int selectedPosition = 0;

        switch (checkedId) {
            case R.id.radioButtonDomainStation:
                mSelectedDomain = SEARCH_STATION;
                selectedPosition = 1;
                break;
            case R.id.radioButtonDomainCity:
                mSelectedDomain = SEARCH_CITY;
                selectedPosition = 2;
                break;
            default:
                mSelectedDomain = SEARCH_ALL;
                selectedPosition = 0;
        }
        mViewPager.setCurrentItem(selectedPosition);

        if (mResultData != null) {
            setResultDataWithFilter(mSelectedDomain, mResultData);
        }
    }

    /**
     * Configures the action-view SearchView so that it opens expanded, with a search IME action
     * and themed text colors. The query listener handles submit and records the text, and a
     * TextWatcher on the inner text field searches as the user types.
     */
    private void setupSearchView(MenuItem searchMenuItem) {
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        mSearchView.setQueryHint(getResources().getString(R.string.freeword_search_hint));
        mSearchView.setIconified(false);
        mSearchView.setFocusable(true);
        mSearchView.setImeOptions(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        SearchView.SearchAutoComplete autoCompleteTextView = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        autoCompleteTextView.setTextColor(getResources().getColor(R.color.text_primary_color));
        autoCompleteTextView.setHintTextColor(getResources().getColor(R.color.secondary_text_color));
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

        mSearchAutoComplete = (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
        // This watcher searches after each edit, except while an input method is still composing
        // text.
        mSearchAutoComplete.addTextChangedListener(new TextWatcher() {
            private int countLength;
            private int afterLength;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DebugLog.d(TAG, "onTextChanged");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                DebugLog.d(TAG, "beforeTextChanged");
                countLength = count;
                afterLength = after;
            }

            @Override
            public void afterTextChanged(Editable s) {
                DebugLog.d(TAG, "afterTextChanged");
                // countLength and afterLength are the removed and inserted lengths from
                // beforeTextChanged, so only an edit that changes nothing starts no search. The
                // search uses mSavedQuery, which searchView_onQueryTextChange keeps in step with the
                // text, and always uses SEARCH_ALL. The tab filter is applied later, when results
                // arrive.
                if (countLength != 0 || afterLength != 0) {
                    // IME変換中(composing)の入力では検索しない
                    boolean hasComposingSpan = false;
                    // A span flagged SPAN_COMPOSING marks text the input method has not committed
                    // yet, and one such span anywhere in the text is enough to hold the search
                    // back.
                    Object[] spans = s.getSpans(0, s.length(), Object.class);
                    if (spans != null) {
                        for (Object span : spans) {
                            if ((s.getSpanFlags(span) & Spanned.SPAN_COMPOSING) == Spanned.SPAN_COMPOSING) {
                                hasComposingSpan = true;
                            }
                        }
                    }
                    if (!hasComposingSpan) {
                        startSearch(mSavedQuery, SEARCH_ALL);
                    }
                }
            }
        });

        // The watcher is already attached, so a restored non-empty query set here passes through
        // afterTextChanged and starts a search again.
        if (mSavedQuery != null) {
            mSearchView.setQuery(mSavedQuery, false);
        }
        // Taking focus and setting an always-visible soft input mode opens the keyboard when the
        // screen appears.
        mSearchView.requestFocusFromTouch();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Hides the keyboard and searches with the current tab as the type. Returning true tells the
     * SearchView that the submit was handled.
     */
    protected boolean searchView_onQueryTextSubmit(String query) {

        DebugLog.d(TAG, "searchView_onQueryTextSubmit");

        // キーボードを閉じる
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        startSearch(query, mSelectedDomain);
        return true;
    }

    /**
     * Only records the text for the typing search and for state saving; returning false leaves the
     * default handling to the SearchView.
     */
    protected boolean searchView_onQueryTextChange(String newText) {

        DebugLog.d(TAG, "searchView_onQueryTextChange");

        mSavedQuery = newText;
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(STATE_KEYWORD, mSavedQuery);
        outState.putInt(STATE_DOMAIN, mSelectedDomain);
    }

    /**
     * Chooses one of three states. While a search runs, only the loading view shows; a non-empty
     * query whose filtered list is empty shows the not-found view over the pager; anything else
     * shows just the pager. The query comes from the SearchView once it exists, else from
     * mSavedQuery.
     */
    private void updateListEmptyView() {
        String query = "";
        if ((mSearchView != null)) {
            query = mSearchView.getQuery().toString();
        } else {
            query = mSavedQuery;
        }

        if (mSearchTask != null) {
            mViewLoading.setVisibility(View.VISIBLE);
            mViewNotFound.setVisibility(View.INVISIBLE);
            mViewPager.setVisibility(View.INVISIBLE);

        } else if (query != null && !"".equals(query) && mListAdapter.getCount() == 0) {
            mViewLoading.setVisibility(View.INVISIBLE);
            mViewNotFound.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mViewLoading.setVisibility(View.INVISIBLE);
            mViewNotFound.setVisibility(View.INVISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The position indexes the adapter's filtered list, so the item matches what the current tab
     * shows. Tapping a checked row only unchecks it, while tapping an unchecked row checks it,
     * stores the place under the slot chosen by mNumber and closes through Callback.
     */
    protected void listView_onItemClick(AdapterView<?> parent, View view, int position, long id) {

        SpotProvider.SearchData data = (SpotProvider.SearchData) mListAdapter.getItem(position);
        if (data != null) {

            LocationSearchListAdapter.ViewHolder holder = (LocationSearchListAdapter.ViewHolder) view.getTag();
            boolean hasChecked = holder.mCheckBoxSelected.isChecked();

            if (hasChecked) {
                holder.mCheckBoxSelected.setChecked(false);
            } else {
                holder.mCheckBoxSelected.setChecked(true);

                SharedPreferences.Editor editor =
                        getActivity().getSharedPreferences((String) getText(R.string.preference_data), Context.MODE_PRIVATE).edit();
                // Each slot saves the name, the latitude and longitude as strings and the int
                // category under its own key prefix, and it copies the coordinates into the
                // current search options. For example, mNumber 102 writes the SECOND_LOCATION keys
                // and calls setLatSecond and setLonSecond.
                if (mNumber == 101) {
                    editor.putString("FIRST_LOCATION", data.getName());
                    editor.putString("FIRST_LOCATION_LAT", String.valueOf((data.getLat())));
                    editor.putString("FIRST_LOCATION_LON", String.valueOf(data.getLon()));
                    editor.putInt("FIRST_LOCATION_CATEGORY", data.getCategory());
                    // commit writes synchronously, so the stored values are in place before the
                    // callback runs.
                    editor.commit();
                    modelOptions.setLatFirst(String.valueOf(data.getLat()));
                    modelOptions.setLonFirst(String.valueOf(data.getLon()));
                } else if (mNumber == 102) {
                    editor.putString("SECOND_LOCATION", data.getName());
                    editor.putString("SECOND_LOCATION_LAT", String.valueOf(data.getLat()));
                    editor.putString("SECOND_LOCATION_LON", String.valueOf(data.getLon()));
                    editor.putInt("SECOND_LOCATION_CATEGORY", data.getCategory());
                    editor.commit();
                    modelOptions.setLatSecond(String.valueOf(data.getLat()));
                    modelOptions.setLonSecond(String.valueOf(data.getLon()));
                } else if (mNumber == 103) {
                    editor.putString("THIRD_LOCATION", data.getName());
                    editor.putString("THIRD_LOCATION_LAT", String.valueOf(data.getLat()));
                    editor.putString("THIRD_LOCATION_LON", String.valueOf(data.getLon()));
                    editor.putInt("THIRD_LOCATION_CATEGORY", data.getCategory());
                    editor.commit();
                    modelOptions.setLatThird(String.valueOf(data.getLat()));
                    modelOptions.setLonThird(String.valueOf(data.getLon()));
                } else if (mNumber == 104) {
                    editor.putString("FOURTH_LOCATION", data.getName());
                    editor.putString("FOURTH_LOCATION_LAT", String.valueOf(data.getLat()));
                    editor.putString("FOURTH_LOCATION_LON", String.valueOf(data.getLon()));
                    editor.putInt("FOURTH_LOCATION_CATEGORY", data.getCategory());
                    editor.commit();
                    modelOptions.setLatFourth(String.valueOf(data.getLat()));
                    modelOptions.setLonFourth(String.valueOf(data.getLon()));
                }
                // This runs for any mNumber once the row has been checked, including values that
                // stored nothing.
                if(getActivity() instanceof Callback){
                    ((Callback) getActivity()).finishFragment();
                }
            }
        }
    }

    /**
     * For a non-empty query, an idle fragment clears the list and runs a new task at once, while a
     * busy one parks the task and replaces any earlier pending task. A null or empty query cancels
     * everything and clears the list. For example, typing a, ab, abc quickly makes a run and ab
     * wait, then abc replaces ab; when a finishes, its result is dropped and abc runs.
     */
    private void startSearch(String query, int type) {

        if (query != null && !"".equals(query)) {
            SearchAsyncTask task = new SearchAsyncTask();
            SearchParams params = new SearchParams(query, type, mPref);
            if (mSearchTask == null) {
                mListAdapter.setResultData(null);
                mSearchTask = task;
                task.execute(params);
            } else {
                // The params are stored on the task rather than passed to execute, because
                // search_onPostExecute later executes it with a null array and doInBackground then
                // falls back to them.
                task.setSearchParams(params);
                mPendingSearchTask = task;
            }
        } else {
            // The cancelled task's onCancelled calls search_onCancelled later. Both fields are
            // cleared now so that a new query can start right away.
            if (mSearchTask != null) {
                mSearchTask.cancel(true);
                mPendingSearchTask = null;
                mSearchTask = null;
            }
            mListAdapter.setResultData(null);
        }
        // Refreshing after every path makes the loading view appear for a started task and
        // disappear after a cancel.
        updateListEmptyView();
    }

    /**
     * Results from a task that is no longer mSearchTask are ignored. If a query is waiting, the
     * finished result is dropped and the waiting task starts, so only the newest query's results
     * reach the list.
     */
    protected void search_onPostExecute(SearchAsyncTask task, List<SpotProvider.SearchData> result) {

        if (mSearchTask == task) {
            if (mPendingSearchTask == null) {
                mResultData = result;
                setResultDataWithFilter(mSelectedDomain, mResultData);
                mSearchTask = null;
                updateListEmptyView();
            } else {
                // The pending task becomes current before it executes, so its own completion
                // passes the identity check above.
                mSearchTask = mPendingSearchTask;
                mPendingSearchTask = null;
                mSearchTask.execute((SearchParams[]) null);
            }
        }
    }

    /**
     * Clears both slots whichever task was cancelled, then hides the loading view.
     */
    protected void search_onCancelled(SearchAsyncTask task) {
        mSearchTask = null;
        mPendingSearchTask = null;
        updateListEmptyView();
    }

    /**
     * The station tab keeps entries whose category is nonzero, the city tab keeps those whose
     * category is zero, and all passes the same list object to the adapter. For null data the
     * adapter keeps whatever it holds and the views are not refreshed here.
     */
    private void setResultDataWithFilter(int domain, List<SpotProvider.SearchData> data) {

        List<SpotProvider.SearchData> filteredList = new ArrayList<SpotProvider.SearchData>();
        if (data != null) {
            switch (domain) {
                case SEARCH_STATION:
                    for (SpotProvider.SearchData entry : data) {
                        if (entry.getCategory() != 0) {
                            filteredList.add(entry);
                        }
                    }
                    break;
                case SEARCH_CITY:
                    for (SpotProvider.SearchData entry : data) {
                        if (entry.getCategory() == 0) {
                            filteredList.add(entry);
                        }
                    }
                    break;
                default:
                    filteredList = data;
                    break;
            }

            mListAdapter.setResultData(filteredList);
            updateListEmptyView();
        }
    }

    /**
     * Builds three identical pages, each a ListView on the shared mListAdapter and wired to
     * listView_onItemClick; the pages differ only in which radio tab they select.
     */
    private class LocationSearchPagerAdapter extends PagerAdapter {

        private LayoutInflater mInflater;

        public LocationSearchPagerAdapter(Context context) {

            mInflater = LayoutInflater.from(context);
        }

        @Override
        public Object instantiateItem(ViewGroup viewPager, int position) {

            View view = mInflater.inflate(R.layout.item_railway_city_list, null, false);

            ListView listView = (ListView) view.findViewById(R.id.railway_city_list);
            listView.setAdapter(mListAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listView_onItemClick(parent, view, position, id);
                }
            });

            // The page is added to the container and the view is returned as its key, which
            // isViewFromObject compares by identity and destroyItem removes.
            viewPager.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup viewPager, int position, Object view) {

            viewPager.removeView((View) view);
        }

        /**
         * There is one page for each domain constant.
         */
        @Override
        public int getCount() {

            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View) object;
        }

    }

    /**
     * Runs one spot search per task, taking its params either from execute or, for a queued task,
     * from setSearchParams. Results and cancellation come back on the main thread to
     * search_onPostExecute and search_onCancelled.
     */
    public class SearchAsyncTask extends AsyncTask<SearchParams, Void, List<SpotProvider.SearchData>> {

        private SearchParams mParams;

        /**
         * These getters return "" and 0 while no params are set.
         */
        public String getQuery() {
            return mParams != null ? mParams.mQuery : "";
        }

        public int getSearchType() {
            return mParams != null ? mParams.mType : 0;
        }

        public void setSearchParams(SearchParams params) {
            mParams = params;
        }

        /**
         * A null or empty params array means a queued task; otherwise the given params are also
         * stored so that the getters report them.
         */
        @Override
        protected List<SpotProvider.SearchData> doInBackground(SearchParams... params) {

            SearchParams searchParam = null;
            if ((params == null) || (params.length == 0)) {
                searchParam = mParams;
            } else {
                searchParam = params[0];
                mParams = searchParam;
            }

            List<SpotProvider.SearchData> result = null;
            if ((searchParam != null)) {
                // A tracking event is sent for each spot request made.
                mTracker.sendGAEvent("SearchCondition", "CallSpotAPI", "スポット検索API呼び出し", null);
                SpotProvider provide = new SpotProvider(getActivity());
                // Only the query and prefecture go into the request, and the tab filter is applied
                // after the result returns. The listener callbacks do nothing here, and a null
                // result is ignored by setResultDataWithFilter.
                result = provide.getInformationsAll(searchParam.mQuery, searchParam.mPref, new SpotProvider.ResponseListener() {
                    @Override
                    public void onResponse(SpotProvider provider) {
                    }

                    @Override
                    public void onErrorResponse(SpotProvider provider, VolleyError error) {
                    }
                });
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<SpotProvider.SearchData> result) {
            super.onPostExecute(result);
            search_onPostExecute(this, result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            search_onCancelled(this);
        }
    }

    /**
     * Holds one search request: the query text, the domain type and the prefecture.
     */
    private static class SearchParams {
        public String mQuery;
        public int mType;
        public AreaPrefecture mPref;

        public SearchParams(String query, int type, AreaPrefecture pref) {
            mQuery = query;
            mType = type;
            mPref = pref;
        }
    }

}
