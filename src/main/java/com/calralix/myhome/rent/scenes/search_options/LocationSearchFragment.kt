/*
 * Runs a keyword search for locations (stations and cities) and lets the user pick one as one of
 * four stored locations. Typing or submitting in the toolbar SearchView calls startSearch, which
 * starts one IO coroutine at a time and parks newer parameters in mPendingSearchParams.
 * onPostExecuteSearch then, on Main, either shows the result or runs the parked search. The
 * unfiltered result is kept in mResultData and filtered by the selected domain (all, station,
 * city) into a single list adapter that backs all three pager pages. The radio group and pager
 * stay in step through the shared domain constants, and tapping an item saves it to preferences
 * and the shared search options.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.spot.SearchParams
import com.calralix.myhome.rent.extension.bundleSizeInBytes
import com.calralix.myhome.rent.model.AreaPrefecture
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.net.NetworkError
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.provider.SpotProvider
import com.calralix.myhome.rent.provider.SpotProvider.SearchData
import com.calralix.myhome.rent.view.LocationSearchListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Both adapters are created in onCreate rather than with the view, so they outlive a view rebuild,
 * while the view fields are reassigned in onViewCreated.
 */
class LocationSearchFragment : Fragment() {

    /**
     * Implemented by the host activity; once a location is chosen, onItemClickListView calls
     * finishFragment only when the activity implements it.
     */
    interface Callback {
        fun finishFragment()
    }

    /**
     * Taken from the "NUMBER" argument; onItemClickListView only saves for 101 to 104, which pick
     * the FIRST to FOURTH preference keys and matching lat/lon fields; any other value saves
     * nothing.
     */
    private var mNumber = 0

    /**
     * Unfiltered result of the last finished search, kept so a domain change can refilter it
     * without a new network call.
     */
    private var mResultData: List<SpotProvider.SearchData>? = null
    private var mSavedQuery: String? = null
    /**
     * Optional prefecture from the "key_pref" argument, passed into every SearchParams.
     */
    private var mPref: AreaPrefecture? = null

    private var mViewLoading: ViewGroup? = null
    private var mViewNotFound: ViewGroup? = null
    private var mSearchView: SearchView? = null
    private var mSearchAutoComplete: SearchView.SearchAutoComplete? = null
    private var mListAdapter: LocationSearchListAdapter? = null
    private var mRadioGroupDomain: RadioGroup? = null
    private var mViewPager: ViewPager2? = null

    /**
     * Non-null while a search coroutine is in flight; updateListEmptyView treats that as the
     * loading state, and startSearch uses it to decide between starting and queuing.
     */
    private var searchJob: Job? = null
    /**
     * Parameters waiting to run after the current search; a later startSearch overwrites an
     * earlier one, so only the newest waits.
     */
    private var mPendingSearchParams: SearchParams? = null

    private lateinit var mPagerAdapter: LocationSearchPagerAdapter

    /**
     * One of SEARCH_ALL, SEARCH_STATION or SEARCH_CITY, which also equals the pager page index.
     */
    private var mSelectedDomain = 0
    private lateinit var modelOptions: HomeSearchOptions
    private lateinit var hsop: HomeSearchOptionsProvider

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * The shared provider's current options object is held in modelOptions, so a selection writes
     * straight into those shared options.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")

        mListAdapter = LocationSearchListAdapter(getActivity() as Context)
        mPagerAdapter = LocationSearchPagerAdapter(getActivity() as Context, mListAdapter!!)

        hsop = HomeSearchOptionsProvider.getSharedProvider(getActivity() as Context)
        modelOptions = hsop.currentSearchOptions

        // On first creation the query is empty and the domain is All; after recreation both come
        // from the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mSavedQuery = savedInstanceState.getString(STATE_KEYWORD)
            mSelectedDomain = savedInstanceState.getInt(STATE_DOMAIN)
        } else {
            mSelectedDomain = SEARCH_ALL
            mSavedQuery = ""
        }

        // arguments!! makes fragment arguments required; a missing bundle throws here.
        arguments!!.run {
            mNumber = getInt("NUMBER")
            // API 33 and above use the typed getSerializable; older versions use the untyped call
            // with a safe cast, so a value of another type yields null.
            mPref = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("key_pref", AreaPrefecture::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("key_pref") as? AreaPrefecture
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.d("onCreateView が呼ばれました")
        return inflater.inflate(R.layout.fragment_location_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        // using custom menu provider
        requireActivity().addMenuProvider(object : MenuProvider {
            // The SearchView only exists once this menu is inflated, and the menu provider is
            // bound to viewLifecycleOwner at RESUMED, so setupSearchView runs again whenever the
            // menu is rebuilt.
            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                inflater.inflate(R.menu.location_freeword, menu)
                val itemSearchView = menu.findItem(R.id.action_search)
                val itemSettings = menu.findItem(R.id.action_set)
                if (itemSearchView != null) {
                    setupSearchView(itemSearchView)
                }
                itemSettings?.run {
                    this.isVisible = false
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return false
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // These lookups are not null-checked here, but later code dereferences the loading,
        // not-found and pager views with !!.
        mRadioGroupDomain = view.findViewById(R.id.radioGroupDomain)

        mViewLoading = view.findViewById(R.id.loadingView)
        mViewNotFound = view.findViewById(R.id.notFoundView)
        mViewPager = view.findViewById(R.id.view_pager)
        mViewPager!!.adapter = mPagerAdapter

        // The radio button and the pager page are restored before the listeners are attached
        // below, so restoring does not trigger onCheckedChangedRadioGroupDomain. Unknown values
        // fall back to All.
        when (mSelectedDomain) {
            SEARCH_ALL -> mRadioGroupDomain?.check(R.id.radioButtonDomainAll)
            SEARCH_STATION -> mRadioGroupDomain?.check(R.id.radioButtonDomainStation)
            SEARCH_CITY -> mRadioGroupDomain?.check(R.id.radioButtonDomainCity)
            else -> mRadioGroupDomain?.check(R.id.radioButtonDomainAll)
        }
        // The animation is off so a restored page appears at once; for example, a saved domain of
        // 2 opens the City page directly.
        mViewPager!!.setCurrentItem(mSelectedDomain, false)

        mRadioGroupDomain?.setOnCheckedChangeListener { _, checkedId -> onCheckedChangedRadioGroupDomain(checkedId) }
        // Swiping the pager checks the matching radio button, whose listener moves the pager and
        // refilters, so both controls end on the same domain.
        mViewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val idChecked = when (position) {
                    SEARCH_ALL -> R.id.radioButtonDomainAll
                    SEARCH_STATION -> R.id.radioButtonDomainStation
                    SEARCH_CITY -> R.id.radioButtonDomainCity
                    else -> 0
                }
                mRadioGroupDomain?.check(idChecked)
            }
        })

        // Sets the first loading/not-found/pager visibility before any search has run.
        updateListEmptyView()
    }

    /**
     * The search coroutines run in scopes not tied to the fragment, so the running job is
     * cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy が呼ばれました")
        // 走っていれば検索処理を停止する
        if (searchJob != null) {
            cancelSearch()
        }
        searchJob = null
        mPendingSearchParams = null
    }

    /**
     * ラジオボタンの切替
     * @param checkedId ラジオボタンでチェックされたview（idのみ）
     */
    private fun onCheckedChangedRadioGroupDomain(checkedId: Int) {
        // Maps a radio id to a domain; any unknown id falls back to All, matching the restore
        // logic in onViewCreated.
        val pos: Int
        when (checkedId) {
            R.id.radioButtonDomainAll -> {
                pos = SEARCH_ALL
                mSelectedDomain = SEARCH_ALL
            }

            R.id.radioButtonDomainStation -> {
                pos = SEARCH_STATION
                mSelectedDomain = SEARCH_STATION
            }

            R.id.radioButtonDomainCity -> {
                pos = SEARCH_CITY
                mSelectedDomain = SEARCH_CITY
            }

            else -> {
                pos = SEARCH_ALL
                mSelectedDomain = SEARCH_ALL
            }
        }
        // The filter is reapplied only when a search has completed; before that, switching just
        // changes the page.
        mViewPager!!.setCurrentItem(pos)
        if (mResultData != null) {
            // resultDataを全リストで作成→キーワード検索結果に
            setResultDataWithFilter(mSelectedDomain, mResultData!!)
        }
    }

    /**
     * Configures the SearchView expanded and focused, wires its query listener plus a raw
     * TextWatcher, then restores the saved query and raises the keyboard.
     */
    private fun setupSearchView(menuItem: MenuItem) {
        mSearchView = menuItem.actionView as SearchView
        mSearchView?.run {
            setQueryHint(resources.getString(R.string.freeword_search_hint))
            isIconified = false
            isFocusable = true
            imeOptions = EditorInfo.IME_ACTION_SEARCH
        }
        // テキストボックスの色を変更
        val search = mSearchView!!.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)!!
        // Colours are read with a null theme, so they come from the resource values alone.
        search.run {
            setTextColor(resources.getColor(R.color.text_primary_color, null))
            setHintTextColor(resources.getColor(R.color.secondary_text_color, null))
        }

        // SearchViewのリスナーを設定
        mSearchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return onQueryTextSubmitSearchView(query)
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return onQueryTextChangeSearchView(newText)
            }
        })

        // AutoComplete機能のenter/backspaceで条件反映させるためにリスナーを作成
        mSearchAutoComplete = mSearchView?.findViewById(R.id.search_src_text)
        // Runs alongside the SearchView's own query listener, so edits made through the IME also
        // trigger a search.
        mSearchAutoComplete!!.addTextChangedListener(object : TextWatcher {
            // Hold `count` and `after` from beforeTextChanged, the lengths of the removed and
            // inserted text. When both are 0 nothing changed, and no search starts.
            private var countLength = 0
            private var afterLength = 0

            /**
             * テキスト変更直後
             * @param charSequence 変更後の文字列
             * @param start テキスト変更範囲のスタート位置
             * @param before 変更前の変更範囲の文字数
             * @param count 変更後の変更範囲の文字数
             */
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                Timber.d("onTextChanged")
            }

            /**
             * テキスト変更直前
             * @param charSequence 変更前の文字列
             * @param start  テキスト変更範囲のスタート位置
             * @param count 変更前の変更範囲の文字数
             * @param after 変更後の変更範囲の文字数
             */
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                Timber.d("beforeTextChanged")
                countLength = count
                afterLength = after
            }

            // Searches with mSavedQuery, not the editable, so the query is the last value
            // onQueryTextChangeSearchView stored; the category is always SEARCH_ALL here.
            override fun afterTextChanged(editable: Editable) {
                Timber.d("afterTextChanged")
                // For example, setQuery("") on an already empty box reports count 0 and after 0,
                // so no search starts.
                if (countLength == 0 && afterLength == 0) {
                    return
                }

                // 念のため、変換中のときはreturnする
                var isComposing = false
                // Any span carrying SPAN_COMPOSING marks unfinished IME input; searching waits
                // until composition ends.
                val inputSpans = editable.getSpans(0, editable.length, Any::class.java)
                inputSpans?.forEach {
                    val spanFlags = editable.getSpanFlags(it)
                    if (spanFlags and Spannable.SPAN_COMPOSING == Spannable.SPAN_COMPOSING) {
                        isComposing = true
                    }
                }

                if (!isComposing) {
                    startSearch(mSavedQuery, SEARCH_ALL)
                }
            }
        })

        // Setting the text fires the TextWatcher, so a non-empty restored query starts a search
        // again, while an empty one stops at the zero-length check.
        if (mSavedQuery != null) {
            // 第二引数に「Boolean.valueOf(true)」を指定すると設定したquery文字を自動で入力して検索処理まで実施する
            mSearchView?.setQuery(mSavedQuery, false)
        }
        // キーボードを表示
        mSearchView?.requestFocusFromTouch()
        // The mode is set on the activity's window, so it stays in effect beyond this fragment's
        // view.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    /**
     * Hides the keyboard and searches in the currently selected domain; returning true marks the
     * submit as handled by this code.
     */
    private fun onQueryTextSubmitSearchView(query: String): Boolean {
        Timber.d("searchView_onQueryTextSubmit")
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mSearchView!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        startSearch(query, mSelectedDomain)
        return true
    }

    /**
     * Only stores the text; returning false leaves any default handling to the SearchView.
     */
    private fun onQueryTextChangeSearchView(newText: String): Boolean {
        // 一文字入力/未入力→この処理へ来る
        Timber.d("searchView_onQueryTextChange")
        mSavedQuery = newText
        return false
    }

    /**
     * The two keys saved here are the ones onCreate reads back; results and pending searches are
     * not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_KEYWORD, mSavedQuery)
        outState.putInt(STATE_DOMAIN, mSelectedDomain)

        Timber.i("onSaveInstanceState() outState's byte is %s", outState.bundleSizeInBytes)
    }

    /**
     * Prefers the live SearchView text and falls back to mSavedQuery before the menu has created
     * the view.
     */
    private val currentQuery: String?
        get() = if (mSearchView != null) {
            mSearchView!!.query.toString()
        } else mSavedQuery

    /**
     * Picks one of three states: loading while a job runs, not-found when a non-empty query has no
     * rows, or the plain list otherwise.
     */
    private fun updateListEmptyView() {
        if (searchJob != null) {
            mViewLoading!!.visibility = View.VISIBLE
            mViewNotFound!!.visibility = View.INVISIBLE
            mViewPager!!.visibility = View.INVISIBLE
            return
        }

        // キーワードがあるのに該当なし
        val query = currentQuery
        // In the not-found case the pager stays visible, so the radio pages remain usable next to
        // the message.
        if (query != null && query != "" && mListAdapter!!.getCount() == 0) {
            mViewLoading!!.visibility = View.INVISIBLE
            mViewNotFound!!.visibility = View.VISIBLE
            mViewPager!!.visibility = View.VISIBLE
            return
        }

        mViewLoading!!.visibility = View.INVISIBLE
        mViewNotFound!!.visibility = View.INVISIBLE
        mViewPager!!.visibility = View.VISIBLE
    }

    /**
     * Tapping a checked row only unchecks it; tapping an unchecked row checks it, saves the
     * location and closes via Callback.
     */
    private fun onItemClickListView(view: View, position: Int) {
        val o = mListAdapter!!.getItem(position)
        val data = if (o is SearchData) o else null
        if (data == null) {
            return
        }
        // The row view's tag must hold a LocationSearchListAdapter.ViewHolder, or this cast
        // throws.
        val holder = view.tag as LocationSearchListAdapter.ViewHolder
        if (holder.mCheckBoxSelected.isChecked) {
            // 既にチェックされているので、チェックを外すのみ
            holder.mCheckBoxSelected.isChecked = false
        } else {
            holder.mCheckBoxSelected.isChecked = true
            val edit = requireActivity().getSharedPreferences(getString(R.string.preference_data), Context.MODE_PRIVATE).edit()
            // Each slot stores name, lat, lon and category under its own keys with a synchronous
            // commit, and copies lat/lon as strings into modelOptions.
            if (mNumber == 101) {
                edit.putString("SELECTED_FIRST_LOCATION", data.name)
                edit.putString("SELECTED_FIRST_LOCATION_LAT", java.lang.String.valueOf(data.lat))
                edit.putString("SELECTED_FIRST_LOCATION_LON", java.lang.String.valueOf(data.lon))
                edit.putInt("FIRST_LOCATION_CATEGORY", data.category)
                edit.commit() // 保存している

                modelOptions.latFirst = java.lang.String.valueOf(data.lat)
                modelOptions.lonFirst = java.lang.String.valueOf(data.lon)

            } else if (mNumber == 102) {
                edit.putString("SELECTED_SECOND_LOCATION", data.name)
                edit.putString("SELECTED_SECOND_LOCATION_LAT", java.lang.String.valueOf(data.lat))
                edit.putString("SELECTED_SECOND_LOCATION_LON", java.lang.String.valueOf(data.lon))
                edit.putInt("SECOND_LOCATION_CATEGORY", data.category)
                edit.commit() // 保存している

                modelOptions.latSecond = java.lang.String.valueOf(data.lat)
                modelOptions.lonSecond = java.lang.String.valueOf(data.lon)

            } else if (mNumber == 103) {
                edit.putString("SELECTED_THIRD_LOCATION", data.name)
                edit.putString("SELECTED_THIRD_LOCATION_LAT", java.lang.String.valueOf(data.lat))
                edit.putString("SELECTED_THIRD_LOCATION_LON", java.lang.String.valueOf(data.lon))
                edit.putInt("THIRD_LOCATION_CATEGORY", data.category)
                edit.commit() // 保存している

                modelOptions.latThird = java.lang.String.valueOf(data.lat)
                modelOptions.lonThird = java.lang.String.valueOf(data.lon)

            } else if (mNumber == 104) {
                edit.putString("SELECTED_FOURTH_LOCATION", data.name)
                edit.putString("SELECTED_FOURTH_LOCATION_LAT", java.lang.String.valueOf(data.lat))
                edit.putString("SELECTED_FOURTH_LOCATION_LON", java.lang.String.valueOf(data.lon))
                edit.putInt("FOURTH_LOCATION_CATEGORY", data.category)
                edit.commit() // 保存している

                modelOptions.latFourth = java.lang.String.valueOf(data.lat)
                modelOptions.lonFourth = java.lang.String.valueOf(data.lon)
            }

            // finishFragment is called only when the activity implements Callback.
            if (getActivity() is Callback) {
                val a = activity
                val activity: Callback? = if (a is Callback) a else null
                if (activity != null) {
                    activity.finishFragment()
                }
            }
        }
    }

    /**
     * 検索処理
     * @param query 検索キーワード
     * @param cat 検索カテゴリ
     */
    private fun startSearch(query: String?, cat: Int) {
        // A null or empty query cancels any running search, drops the pending one and clears the
        // list instead of searching.
        val params = if (query != null && query != "") {
            SearchParams(query, cat, mPref)
        } else {
            if (searchJob != null) {
                cancelSearch()
                mPendingSearchParams = null
                searchJob = null
            }
            mListAdapter!!.setResultData(null)

            null
        }
        // With no job running the list is cleared and a search starts; otherwise the params are
        // parked and picked up in onPostExecuteSearch.
        if (params != null) {
            if (searchJob == null) {
                mListAdapter!!.setResultData(null)
                // The coroutine runs searchAsync on IO and hands the list to onPostExecuteSearch,
                // which switches back to Main.
                searchJob = CoroutineScope(Dispatchers.IO).launch {
                    val list = searchAsync(arrayOf(params))
                    onPostExecuteSearch(list)
                }
            } else {
                // Typing "a", "ab", "abc" while the first search runs leaves only the "abc" params
                // pending.
                mPendingSearchParams = params
            }
        }
        updateListEmptyView()
    }

    /**
     * 検索結果リスト表示
     * @param result 検索結果
     */
    private fun onPostExecuteSearch(result: List<SearchData>?) {
        // This is called on the IO thread, so the pending check and list and view updates are
        // switched to Main. searchJob is cleared only when nothing is pending.
        CoroutineScope(Dispatchers.Main).launch {
            // With nothing pending, the result is stored, filtered and shown, and searchJob is
            // cleared; with a pending entry, searchJob is replaced by a new job, so the loading
            // state continues.
            if (mPendingSearchParams == null) {
                // 処理中に新たなキーワード入力がない場合
                mResultData = result
                // これで駅/市に分離
                setResultDataWithFilter(mSelectedDomain, mResultData)
                searchJob = null

                updateListEmptyView()
            } else {
                // 処理中に新たなキーワード入力があった場合：保留している分の検索を実行する
                searchJob = CoroutineScope(Dispatchers.IO).launch {
                    // A null entry makes searchAsync take and clear the pending params instead of
                    // setting new ones.
                    val list = searchAsync(arrayOf(null))
                    onPostExecuteSearch(list)
                }
            }
        }
    }

    /**
     * 検索処理停止
     */
    private fun cancelSearch() {
        // The !! requires a job; onDestroy and startSearch check searchJob before calling this.
        searchJob!!.cancel()
        searchJob = null
        mPendingSearchParams = null
        updateListEmptyView()
    }

    /**
     * 検索処理（非同期）
     * @param searchParams パラメータ
     * @return 検索結果（位置情報）
     */
    private suspend fun searchAsync(searchParams: Array<SearchParams?>?): List<SearchData>? {
        // mPendingSearchParams is read and written on Main, the same thread startSearch and
        // onPostExecuteSearch use for it. A non-null first entry is also stored as pending, so
        // onPostExecuteSearch finds it and runs one more pass, which passes null and takes and
        // clears it.
        val params: SearchParams? = withContext(Dispatchers.Main) {
            if (searchParams != null && searchParams.isNotEmpty() &&
                searchParams.filterNotNull().isNotEmpty()
            ) {
                mPendingSearchParams = searchParams[0]
                mPendingSearchParams
            } else {
                val m = mPendingSearchParams
                mPendingSearchParams = null
                m
            }
        }
        // With no params the result is null. Otherwise the list comes from getInformationsAll's
        // return value, and the listener only logs errors.
        return params?.run {
            SpotProvider(getActivity() as Context).getInformationsAll(query,
                pref,
                object : SpotProvider.ResponseListener {
                    override fun onErrorResponse(error: NetworkError) {
                        Timber.e("勤務/通学時間から探す画面から勤務地選択時のスポット検索に失敗" + error.name)
                    }

                    override fun onResponse() {
                    }
                })
        }
    }

    /**
     * 様々な種類の情報を駅/市のみに分別しリストに追加
     * @param cat カテゴリ pos（ラジオのポジション）*
     * @param resultData 位置情報リスト
     */
    private fun setResultDataWithFilter(cat: Int, resultData: List<SearchData>?) {
        // A null result leaves the adapter unchanged.
        if (resultData == null) {
            return
        }
        val dataList = ArrayList<SearchData>()
        // Station keeps rows whose category is non-zero and City keeps category 0; for categories
        // [0, 2, 0] Station shows one row and City two, and All keeps the list itself.
        val listAdapterResultData: List<SearchData> = when (cat) {
            SEARCH_STATION -> {
                for (data in resultData) {
                    if (data.category != 0) {
                        dataList.add(data)
                    }
                }
                dataList
            }

            SEARCH_CITY -> {
                for (data in resultData) {
                    if (data.category == 0) {
                        dataList.add(data)
                    }
                }
                dataList
            }

            else -> {
                resultData
            }
        }
        mListAdapter!!.setResultData(listAdapterResultData)
        updateListEmptyView()
    }

    /**
     * Holds the list view and search box of one pager page; findViewById results are forced
     * non-null, so the item layout must contain both ids.
     */
    private inner class PagerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var listView: ListView

        var locationSearchBoxLayout: LinearLayout

        init {
            listView = itemView.findViewById<ListView>(R.id.railway_city_list)!!
            locationSearchBoxLayout = itemView.findViewById<LinearLayout>(R.id.location_search_box)!!
        }
    }

    /**
     * Every page shares the same list adapter, so each page shows the current filtered list and
     * only the radio filter differs.
     */
    private inner class LocationSearchPagerAdapter(
        context: Context,
        private val mAdapter: LocationSearchListAdapter
    ) :
        RecyclerView.Adapter<PagerViewHolder>() {
        private val mInflater: LayoutInflater

        init {
            mInflater = LayoutInflater.from(context)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerViewHolder {
            val itemView = mInflater.inflate(R.layout.item_railway_city_list, parent, false)
            return PagerViewHolder(itemView)
        }

        /**
         * The click listener is set per bind and routes to onItemClickListView, and the page's own
         * search box is hidden because the toolbar SearchView is used.
         */
        override fun onBindViewHolder(holder: PagerViewHolder, position: Int) {
            val listView = holder.listView
            listView.adapter = mAdapter
            listView.onItemClickListener = AdapterView.OnItemClickListener { _, v, pos, _ -> onItemClickListView(v, pos) }
            // 検索ボックスは非表示にする
            holder.locationSearchBoxLayout.visibility = View.GONE
        }

        /**
         * Three pages, matching positions 0 to 2 of the SEARCH_ALL, SEARCH_STATION and SEARCH_CITY
         * constants.
         */
        override fun getItemCount(): Int {
            return 3
        }
    }

    /**
     * The SEARCH values serve at once as domain, pager position and radio mapping; the STATE keys
     * name the saved query and domain in the instance state bundle.
     */
    companion object {
        private const val SEARCH_ALL = 0
        private const val SEARCH_STATION = 1
        private const val SEARCH_CITY = 2
        private const val STATE_DOMAIN = "STATE_DOMAIN"
        private const val STATE_KEYWORD = "STATE_KEYWORD"
    }
}
