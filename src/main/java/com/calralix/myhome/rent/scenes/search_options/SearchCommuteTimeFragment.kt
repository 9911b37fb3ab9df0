/*
 * Lets the user set up to four commute destinations, each row holding a destination label, a
 * travel-time spinner and a transfers spinner, and turns them into a commute search. The floating
 * button reveals rows in order, and each delete button shifts the later rows up, so mCount and the
 * rows' visibility change together. Picking a destination is handed to an AreaSelectedCallback
 * found in onAttach. On return, onResume reads the picked names back from SharedPreferences keys.
 * The menu action checks the rows, sends CommuteLocationModel entries to the view model and copies
 * categories into HomeSearchOptions, while saveData writes every row to SharedPreferences.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calralix.myhome.rent.scenes.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.AreaSelectedCallback
import com.calralix.myhome.rent.domain.models.search_commute.CommuteLocationModel
import com.calralix.myhome.rent.model.AreaPrefecture
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.dialog.NetworkAlertMessageDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 目的地・所要時間設定画面"Fragment"
 */
@AndroidEntryPoint(BaseFragment::class)
class SearchCommuteTimeFragment : Hilt_SearchCommuteTimeFragment(), DialogInterface.OnClickListener,
    FragmentManager.OnBackStackChangedListener {
    /*
     * Views
     */

    private var mIncludeFirst: View? = null
    private var mIncludeSecond: View? = null
    private var mIncludeThird: View? = null
    private var mIncludeFourth: View? = null
    /**
     * Adds the next destination row. It is hidden once the fourth row is shown, and made visible
     * again by any deletion that frees the fourth slot.
     */
    private var mFloatingActionButton: FloatingActionButton? = null
    private var mDeleteLocationFirst: ImageView? = null
    private var mDeleteLocationSecond: ImageView? = null
    private var mDeleteLocationThird: ImageView? = null
    private var mDeleteLocationFourth: ImageView? = null
    private var mSubTitleFirst: TextView? = null
    private var mSubTitleSecond: TextView? = null
    private var mSubTitleThird: TextView? = null
    private var mSubTitleFourth: TextView? = null

    /**
     * 勤務地指定
     */
    private var mLocationTextFirst: TextView? = null
    private var mLocationTextSecond: TextView? = null
    private var mLocationTextThird: TextView? = null
    private var mLocationTextFourth: TextView? = null

    /**
     * 所要時間Spinner
     */
    private var mSelectLocationTimeFirst: Spinner? = null
    private var mSelectLocationTimeSecond: Spinner? = null
    private var mSelectLocationTimeThird: Spinner? = null
    private var mSelectLocationTimeFourth: Spinner? = null

    /**
     * 乗り換え回数Spinner
     */
    private var mSelectLocationTransfersFirst: Spinner? = null
    private var mSelectLocationTransfersSecond: Spinner? = null
    private var mSelectLocationTransfersThird: Spinner? = null
    private var mSelectLocationTransfersFourth: Spinner? = null

    /**
     * Search options object from HomeSearchOptionsProvider. saveData and setCategory write row
     * names, spinner indexes and categories into it as strings.
     */
    private var modelOptions: HomeSearchOptions? = null

    /**
     * Number of rows shown beyond the first, from 0 to 3. The add handler uses it to pick which
     * row to reveal, deletions decrement it and setLocationData recounts it. Example: three clicks
     * starting from 0 reveal rows 2, 3 and 4 and leave it at 3.
     */
    private var mCount = 0
    /**
     * Row count (mCount + 1) recorded at the end of setLocationData. submitDeletedCommute compares
     * it with the current count to find saved rows deleted since that load.
     */
    private var lastCommuteNum = 0

    /**
     * Set just before a row hands off to the picker. onResume clears it and then only applies the
     * picked names instead of rebuilding rows from saved data.
     */
    private var isLocationSelect = false

    /**
     * Prefecture read from the arguments in onCreate and passed unchanged to the picker callback
     * with each row's result code; it may be null.
     */
    private var mPref: AreaPrefecture? = null

    /**
     * Receiver for destination-picker requests, resolved in onAttach. When it is null, row taps do
     * nothing and the menu action starts no search.
     */
    internal var mLocationCallback: AreaSelectedCallback? = null
    /**
     * True once startSearch has sent a non-empty list to the view model, and false when it is
     * given an empty one.
     */
    internal var searching: Boolean = false
    /**
     * Cursor used only by the ancestor walk in onAttach. After the walk it holds the matching
     * ancestor or null.
     */
    private var ancestorFragment: Fragment? = null
    /**
     * Child fragment manager; onCreate registers this fragment as its back-stack listener.
     */
    private var fm: FragmentManager? = null

    /**
     * Scoped to this fragment through viewModels(); startSearch passes the location list to it.
     */
    internal val searchCommuteTimeViewModel: SearchCommuteTimeViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.d("onAttach が呼ばれました")

        // コールバックを取得
        ancestorFragment = this
        // Walks up parentFragment links starting from the parent, so this fragment itself is never
        // tested. It stops at the first ancestor that implements AreaSelectedCallback, and the
        // loop ends once it passes the top-level fragment.
        while (ancestorFragment != null) {
            ancestorFragment = ancestorFragment!!.parentFragment
            if (ancestorFragment != null && ancestorFragment is AreaSelectedCallback) {
                mLocationCallback = ancestorFragment as AreaSelectedCallback
                break
            }
        }
        // No ancestor fragment matched, so this falls back to the hosting activity if it
        // implements the callback; otherwise mLocationCallback stays null.
        if (mLocationCallback == null) {
            if (activity is AreaSelectedCallback) {
                mLocationCallback = requireActivity() as AreaSelectedCallback
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate がよばれました")

        fm = getChildFragmentManager()
        fm!!.addOnBackStackChangedListener(this)

        // The setters in saveData and setCategory act on the object obtained here, so it has to be
        // read before either of them can run.
        modelOptions = HomeSearchOptionsProvider.getSharedProvider(context)
            .currentSearchOptions

        // Arguments must be set on this fragment or this line throws. KEY_PREF is optional, and a
        // missing value or one that isn't an AreaPrefecture leaves mPref null.
        val args: Bundle = arguments!!
        // API 33 added the class-typed getSerializable; older versions use the untyped call with a
        // safe cast.
        mPref = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(KEY_PREF, AreaPrefecture::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable(KEY_PREF) as? AreaPrefecture
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.d("onCreateView が呼ばれました")

        val root = inflater.inflate(
            R.layout.fragment_search_commute_time,
            container, false
        )

        // Actionbar設定
        val activity = activity as? AppCompatActivity
        val actionBar = activity?.supportActionBar
        // Converts 4dp to pixels with the display density, e.g. density 2.625 gives 10.5px. It is
        // skipped when the host isn't an AppCompatActivity or has no support action bar.
        actionBar?.elevation = requireActivity().resources.displayMetrics.density * 4.0f // 4dp をピクセル単位に変換

        // The four rows include the same item layout, so each row's children are looked up by the
        // same ids inside that row's own include root.
        mIncludeFirst = root.findViewById(R.id.item_search_commute_time_1)
        mIncludeSecond = root.findViewById(R.id.item_search_commute_time_2)
        mIncludeThird = root.findViewById(R.id.item_search_commute_time_3)
        mIncludeFourth = root.findViewById(R.id.item_search_commute_time_4)
        mFloatingActionButton = root.findViewById(R.id.floating_action)

        val mCategoryNumFirst: TextView? =
            mIncludeFirst?.findViewById(R.id.place_num)
        mDeleteLocationFirst =
            mIncludeFirst?.findViewById(R.id.location_delete)
        mSubTitleFirst =
            mIncludeFirst?.findViewById(R.id.sub_title)
        mLocationTextFirst =
            mIncludeFirst?.findViewById(R.id.location_text)
        mSelectLocationTimeFirst =
            mIncludeFirst?.findViewById(R.id.location_time_spn)
        mSelectLocationTransfersFirst =
            mIncludeFirst?.findViewById(R.id.transfers_spn)

        val mCategoreyNumSecond: TextView? =
            mIncludeSecond?.findViewById(R.id.place_num)
        mDeleteLocationSecond =
            mIncludeSecond?.findViewById(R.id.location_delete)
        mSubTitleSecond =
            mIncludeSecond?.findViewById(R.id.sub_title)
        mLocationTextSecond =
            mIncludeSecond?.findViewById(R.id.location_text)
        mSelectLocationTimeSecond =
            mIncludeSecond?.findViewById(R.id.location_time_spn)
        mSelectLocationTransfersSecond =
            mIncludeSecond?.findViewById(R.id.transfers_spn)

        val mCategoreyNumThird: TextView? =
            mIncludeThird?.findViewById(R.id.place_num)
        mDeleteLocationThird =
            mIncludeThird?.findViewById(R.id.location_delete)
        mSubTitleThird =
            mIncludeThird?.findViewById(R.id.sub_title)
        mLocationTextThird =
            mIncludeThird?.findViewById(R.id.location_text)
        mSelectLocationTimeThird =
            mIncludeThird?.findViewById(R.id.location_time_spn)
        mSelectLocationTransfersThird =
            mIncludeThird?.findViewById(R.id.transfers_spn)

        val mCategoreyNumFourth: TextView? =
            mIncludeFourth?.findViewById(R.id.place_num)
        mDeleteLocationFourth =
            mIncludeFourth?.findViewById(R.id.location_delete)
        mSubTitleFourth =
            mIncludeFourth?.findViewById(R.id.sub_title)
        mLocationTextFourth =
            mIncludeFourth?.findViewById(R.id.location_text)
        mSelectLocationTimeFourth =
            mIncludeFourth?.findViewById(R.id.location_time_spn)
        mSelectLocationTransfersFourth =
            mIncludeFourth?.findViewById(R.id.transfers_spn)

        // Row headings are set once here. Deletion moves contents between rows, so a heading stays
        // with its position and never moves with the data.
        mCategoryNumFirst?.text = getText(R.string.category_first_number)
        mCategoreyNumSecond?.text = getText(R.string.category_second_number)
        mCategoreyNumThird?.text = getText(R.string.category_third_number)
        mCategoreyNumFourth?.text = getText(R.string.category_fourth_number)

        // The listeners dereference the views found above with !!, so both calls must follow the
        // lookups. initView only presets the first row's spinners, and setLocationData may later
        // overwrite them from saved data.
        setUpEventListener()
        initView()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu is added through the activity's MenuHost and bound to viewLifecycleOwner at
        // RESUMED. The item therefore appears only while this view is resumed and is removed along
        // with the view.
        val menuHost: MenuHost = requireActivity()

        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // 今回のフラグメントにだけオプション・メニューを表示する上での必要な処理は特にない
                menuInflater.inflate(R.menu.search_commute_time, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the set-commute item is handled here; returning false for other items
                // leaves them to other menu providers or the activity.
                return when (menuItem.itemId) {
                    R.id.search_commute_time_set -> {
                        // Handle for this menu item
                        onClickCommuteTimeSet()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume が呼ばれました")

        // Returning from the picker only applies the picked names, so rows added or edited since
        // the last load survive. Any other resume goes through setLocationData, which resets rows
        // 2 to 4 and rebuilds them from saved preferences.
        if (isLocationSelect) {
            isLocationSelect = false
            setSelectedLocationData()
        } else {
            setLocationData()
        }

    }


    override fun onPause() {
        super.onPause()
        Timber.d("onPause がよばれました")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy が呼ばれました")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach が呼ばれました")
    }


    // イベントリスナー登録
    private fun setUpEventListener() {
        //------------------------------目的地追加---------------------------------------
        mFloatingActionButton!!.setOnClickListener {
            // mCount selects the row to reveal. 0 shows row 2 plus the first two delete buttons, 1
            // shows row 3, and 2 shows row 4 and hides this button. Each new row's time spinner
            // starts at index 2, the same value as LOCATION_TIME_SPINNER_DEFAULT_VALUE.
            when (mCount) {
                0 -> {
                    mIncludeSecond!!.visibility = View.VISIBLE
                    mSubTitleFirst!!.visibility = View.VISIBLE
                    mDeleteLocationFirst!!.visibility = View.VISIBLE
                    mDeleteLocationSecond!!.visibility = View.VISIBLE

                    //事前に所要時間を既定値に設定
                    mSelectLocationTimeSecond!!.setSelection(2)
                }

                1 -> {

                    mIncludeThird!!.visibility = View.VISIBLE
                    mSubTitleSecond!!.visibility = View.VISIBLE
                    mDeleteLocationThird!!.visibility = View.VISIBLE

                    //事前に所要時間を既定値に設定
                    mSelectLocationTimeThird!!.setSelection(2)

                }

                2 -> {
                    mIncludeFourth!!.visibility = View.VISIBLE
                    mSubTitleThird!!.visibility = View.VISIBLE
                    mDeleteLocationFourth!!.visibility = View.VISIBLE

                    //事前に所要時間を既定値に設定
                    mSelectLocationTimeFourth!!.setSelection(2)

                    mFloatingActionButton!!.visibility = View.GONE

                }
            }
            // Incremented after the reveal, so it now equals the number of rows beyond the first.
            mCount++
        }
        //------------------------------目的地削除---------------------------------------
        mDeleteLocationFirst!!.setOnClickListener {
            // 目的地削除が押下されたときの処理.
            locationSelectDelete(1)
        }


        mDeleteLocationSecond!!.setOnClickListener {
            // 目的地削除が押下されたときの処理.
            locationSelectDelete(2)
        }

        mDeleteLocationThird!!.setOnClickListener {
            // 目的地削除が押下されたときの処理.
            locationSelectDelete(3)
        }
        mDeleteLocationFourth!!.setOnClickListener {
            // 目的地削除が押下されたときの処理.
            locationSelectDelete(4)
        }
        //------------------------------目的地選択---------------------------------------
        mIncludeFirst!!.findViewById<View>(R.id.location_select_linear)!!
            .setOnClickListener {
                // The flag is set only when a callback exists, so onResume doesn't skip the reload
                // after a tap that opened nothing. RESULT_CODE_FIRST to RESULT_CODE_FOURTH (101 to
                // 104) identify the row to the callback.
                mLocationCallback?.let {
                    isLocationSelect = true
                    it.onClickLocationFreewordSearchButton(RESULT_CODE_FIRST, mPref)
                }
            }

        mIncludeSecond!!.findViewById<View>(R.id.location_select_linear)!!
            .setOnClickListener {
                mLocationCallback?.let {
                    isLocationSelect = true
                    it.onClickLocationFreewordSearchButton(RESULT_CODE_SECOND, mPref)
                }
            }

        mIncludeThird!!.findViewById<View>(R.id.location_select_linear)!!
            .setOnClickListener {
                mLocationCallback?.let {
                    isLocationSelect = true
                    it.onClickLocationFreewordSearchButton(RESULT_CODE_THIRD, mPref)
                }
            }

        mIncludeFourth!!.findViewById<View>(R.id.location_select_linear)!!
            .setOnClickListener {
                mLocationCallback?.let {
                    isLocationSelect = true
                    it.onClickLocationFreewordSearchButton(RESULT_CODE_FOURTH, mPref)
                }
            }
    }


    // 目的地検索開始
    private fun startSearch(locationData: List<CommuteLocationModel>) {
        val dialog = NetworkAlertMessageDialogFragment.createInstance(R.string.dialog_setting)
        // Stored in the companion, so any code can reach the dialog through the class rather than
        // through this instance.
        progressDialog = dialog
        dialog.show(childFragmentManager, DIALOG_TAG)
        // createCommuteLocationData always adds the first row, so the list coming from the menu
        // action is never empty.
        if (locationData.isNotEmpty()) {
            searching = true
            searchCommuteTimeViewModel.searchCommute(locationData)
            // repeatOnLifecycle(STARTED) runs collectSearchData while the view is at least
            // started, cancels it when the view stops and restarts it on the next start. The outer
            // launch ends with the view lifecycle.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // 検索結果を受け取ったら保存して進捗ダイアログを閉じる
                    collectSearchData()
                }
            }
        } else {
            searching = false
        }
    }

    /**
     * 目的地削除.
     * number < 1 || 4 < number の場合はreturn
     */
    private fun locationSelectDelete(number: Int) {
        // Visibilities are read before any row changes, because the shifting below depends on the
        // layout as it was when the delete button was tapped.
        val second = mIncludeSecond!!.visibility
        val third = mIncludeThird!!.visibility
        val fourth = mIncludeFourth!!.visibility

        // Keeps number inside the 1 to 4 range that the preference lists in shiftCommutePrefs and
        // the branches below index.
        if (!(number in 1..4)) {
            Timber.w("locationSelectDelete number:$number numberが不正なのでreturn")
            return
        }
        // last is the row number of the highest visible row. Example: deleting row 2 of four gives
        // shiftCommutePrefs(2, 4).
        shiftCommutePrefs(number, if (fourth == View.VISIBLE) 4 else if (third == View.VISIBLE) 3 else 2)

        // 1目的地を削除して、後ろの目的地を前にずらす
        if (number == 1) {
            // Deleting row 1 moves each later row up one, copying its text and both spinner
            // positions, and then hides and resets the row that is left over. Example with three
            // rows: row 1 takes row 2, row 2 takes row 3, row 4 is GONE so row 3 is hidden, and
            // mCount goes from 2 to 1.
            if (second == View.VISIBLE) {
                mLocationTextFirst!!.text = mLocationTextSecond!!.text.toString()
                mSelectLocationTimeFirst!!.setSelection(mSelectLocationTimeSecond!!.selectedItemPosition)
                mSelectLocationTransfersFirst!!.setSelection(mSelectLocationTransfersSecond!!.selectedItemPosition)
            }
            // Only VISIBLE and GONE are matched; for any other visibility neither branch runs.
            when (third) {
                View.VISIBLE -> {
                    mLocationTextSecond!!.text = mLocationTextThird!!.text.toString()
                    mSelectLocationTimeSecond!!.setSelection(mSelectLocationTimeThird!!.selectedItemPosition)
                    mSelectLocationTransfersSecond!!.setSelection(mSelectLocationTransfersThird!!.selectedItemPosition)
                }

                // Row 3 being absent means only two rows existed. Row 2 is now left over, and row
                // 1 loses its subtitle and delete button, returning to the single-row layout.
                View.GONE -> {
                    mSubTitleFirst!!.visibility = View.GONE
                    mDeleteLocationFirst!!.visibility = View.GONE
                    mIncludeSecond!!.visibility = View.GONE
                    mLocationTextSecond!!.text = resources.getString(R.string.work_location_default)
                }
            }
            // With four rows, row 4 moves into row 3 and is reset. The add button returns because
            // a slot is free again.
            when (fourth) {
                View.VISIBLE -> {
                    mLocationTextThird!!.text = mLocationTextFourth!!.text.toString()
                    mSelectLocationTimeThird!!.setSelection(mSelectLocationTimeFourth!!.selectedItemPosition)
                    mSelectLocationTransfersThird!!.setSelection(mSelectLocationTransfersFourth!!.selectedItemPosition)

                    // リセット
                    mSubTitleThird!!.visibility = View.GONE
                    mIncludeFourth!!.visibility = View.GONE
                    mLocationTextFourth!!.text = resources.getString(R.string.work_location_default)
                    mFloatingActionButton!!.visibility = View.VISIBLE
                }

                // Without row 4, row 3 is the row left over. If it was already GONE, this just
                // hides it again.
                View.GONE -> {
                    mSubTitleSecond!!.visibility = View.GONE
                    mIncludeThird!!.visibility = View.GONE
                    mLocationTextThird!!.text = resources.getString(R.string.work_location_default)
                }
            }

            mCount--
        }

        // 目的地を二個設定して、3目的地を2にずらす
        if (number == 2) {
            // Deleting row 2 does the same shifting as the row 1 case, minus the copy into row 1.
            // With only two rows, row 2 is hidden and row 1 returns to the single-row layout.
            when (third) {
                View.VISIBLE -> {
                    mLocationTextSecond!!.text = mLocationTextThird!!.text.toString()
                    mSelectLocationTimeSecond!!.setSelection(mSelectLocationTimeThird!!.selectedItemPosition)
                    mSelectLocationTransfersSecond!!.setSelection(mSelectLocationTransfersThird!!.selectedItemPosition)
                }

                View.GONE -> {
                    mSubTitleFirst!!.visibility = View.GONE
                    mDeleteLocationFirst!!.visibility = View.GONE
                    mIncludeSecond!!.visibility = View.GONE
                    mLocationTextSecond!!.text = resources.getString(R.string.work_location_default)
                }
            }
            when (fourth) {
                View.VISIBLE -> {
                    mLocationTextThird!!.text = mLocationTextFourth!!.text.toString()
                    mSelectLocationTimeThird!!.setSelection(mSelectLocationTimeFourth!!.selectedItemPosition)
                    mSelectLocationTransfersThird!!.setSelection(mSelectLocationTransfersFourth!!.selectedItemPosition)

                    // リセット
                    mSubTitleThird!!.visibility = View.GONE
                    mIncludeFourth!!.visibility = View.GONE
                    mLocationTextFourth!!.text = resources.getString(R.string.work_location_default)
                    mFloatingActionButton!!.visibility = View.VISIBLE
                }

                View.GONE -> {
                    mSubTitleSecond!!.visibility = View.GONE
                    mIncludeThird!!.visibility = View.GONE
                    mLocationTextThird!!.text = resources.getString(R.string.work_location_default)
                }
            }

            mCount--
        }

        // 目的地を3個設定して、4目的地を3にずらす
        if (number == 3) {
            // Deleting row 3 moves row 4 up if it is present; otherwise row 3 itself is hidden and
            // reset.
            when (fourth) {
                View.VISIBLE -> {
                    mLocationTextThird!!.text = mLocationTextFourth!!.text.toString()
                    mSelectLocationTimeThird!!.setSelection(mSelectLocationTimeFourth!!.selectedItemPosition)
                    mSelectLocationTransfersThird!!.setSelection(mSelectLocationTransfersFourth!!.selectedItemPosition)

                    // リセット
                    mSubTitleThird!!.visibility = View.GONE
                    mIncludeFourth!!.visibility = View.GONE
                    mLocationTextFourth!!.text = resources.getString(R.string.work_location_default)
                    mFloatingActionButton!!.visibility = View.VISIBLE
                }

                View.GONE -> {
                    mSubTitleSecond!!.visibility = View.GONE
                    mIncludeThird!!.visibility = View.GONE
                    mLocationTextThird!!.text = resources.getString(R.string.work_location_default)
                }
            }
            mCount--
        }

        // Row 4 is the last row, so it is simply hidden and reset with nothing to shift.
        if (number == 4) {
            mSubTitleThird!!.visibility = View.GONE
            mIncludeFourth!!.visibility = View.GONE
            mLocationTextFourth!!.text = resources.getString(R.string.work_location_default)
            mFloatingActionButton!!.visibility = View.VISIBLE
            mCount--
        }


    }

    // 削除した目的地より後ろの座標とカテゴリを前にずらす
    private fun shiftCommutePrefs(number: Int, last: Int) {
        // Keeps the stored coordinates and categories aligned with the rows after
        // locationSelectDelete moves them. The lists are 0-based, so index i is row i+1, and each
        // step copies row i+1 into row i.
        val sp: SharedPreferences = requireActivity()
            .getSharedPreferences(getText(R.string.preference_data) as String, Context.MODE_PRIVATE)
        val editor = sp.edit()
        val lat = listOf(FIRST_LOCATION_LAT, SECOND_LOCATION_LAT, THIRD_LOCATION_LAT, FOURTH_LOCATION_LAT)
        val lon = listOf(FIRST_LOCATION_LON, SECOND_LOCATION_LON, THIRD_LOCATION_LON, FOURTH_LOCATION_LON)
        val selLat = listOf(SELECTED_FIRST_LOCATION_LAT, SELECTED_SECOND_LOCATION_LAT, SELECTED_THIRD_LOCATION_LAT, SELECTED_FOURTH_LOCATION_LAT)
        val selLon = listOf(SELECTED_FIRST_LOCATION_LON, SELECTED_SECOND_LOCATION_LON, SELECTED_THIRD_LOCATION_LON, SELECTED_FOURTH_LOCATION_LON)
        val category = listOf(FIRST_LOCATION_CATEGORY, SECOND_LOCATION_CATEGORY, THIRD_LOCATION_CATEGORY, FOURTH_LOCATION_CATEGORY)
        // Example: number 2 with last 4 copies row 3 into row 2 and row 4 into row 3, then clears
        // row 4's picked coordinates. When number equals last, the loop does nothing.
        for (i in number until last) {
            // Writes into the earlier row's SELECTED_* slot, preferring the later row's picked
            // coordinates and falling back to its saved ones. When neither exists the value is
            // null, which removes the key.
            editor.putString(selLat[i - 1], sp.getString(selLat[i], sp.getString(lat[i], null)))
            editor.putString(selLon[i - 1], sp.getString(selLon[i], sp.getString(lon[i], null)))
            // If the later row has no category, the earlier row's category is removed rather than
            // keeping a value that belonged to the deleted row.
            if (sp.contains(category[i])) editor.putInt(category[i - 1], sp.getInt(category[i], 0)) else editor.remove(category[i - 1])
        }
        // The last row's picked coordinates are cleared because its contents have moved up one
        // row.
        editor.remove(selLat[last - 1])
        editor.remove(selLon[last - 1])
        editor.apply()
    }

    /**
     * Menu action: checks that each row has a chosen destination and then runs the search. Row 1
     * is checked regardless of visibility because nothing here hides it; later rows are checked
     * only when visible. Any checked row still showing work_location_default brings up the alert
     * and stops the action.
     */
    private fun onClickCommuteTimeSet() {
        // 目的地・所要時間設定ボタンが押下されたときの処理.

        val locationTextFirst = mLocationTextFirst!!.text.toString()
        val locationTextSecond = mLocationTextSecond!!.text.toString()
        val locationTextThird = mLocationTextThird!!.text.toString()
        val locationTextFourth = mLocationTextFourth!!.text.toString()
        val second = mIncludeSecond!!.visibility
        val third = mIncludeThird!!.visibility
        val fourth = mIncludeFourth!!.visibility

        val activity = requireActivity()
        if (locationTextFirst == activity.resources.getString(R.string.work_location_default)) {
            AlertMessageDialogFragment.showLocationDefaultAlert(activity.supportFragmentManager)
        } else if (locationTextSecond == activity.resources.getString(R.string.work_location_default) && second == View.VISIBLE) {
            AlertMessageDialogFragment.showLocationDefaultAlert(activity.supportFragmentManager)
        } else if (locationTextThird == activity.resources.getString(R.string.work_location_default) && third == View.VISIBLE) {
            AlertMessageDialogFragment.showLocationDefaultAlert(activity.supportFragmentManager)
        } else if (locationTextFourth == activity.resources.getString(R.string.work_location_default) && fourth == View.VISIBLE) {
            AlertMessageDialogFragment.showLocationDefaultAlert(activity.supportFragmentManager)
        } else {
            // 座標, 所要時間, 乗り換え回数の設定
            mLocationCallback?.let {
                // A picker callback must exist even though only this fragment's own methods run
                // inside the block. setCategory runs after searchCommute has been called, so the
                // categories reach modelOptions after the request is made.
                startSearch(createCommuteLocationData())
                setCategory()
            }
        }
    }

    /**
     * View の初期化.
     */
    private fun initView() {
        // 初期設定は所要時間・乗り換え回数の既定値にしておく
        mSelectLocationTimeFirst!!.setSelection(LOCATION_TIME_SPINNER_DEFAULT_VALUE)
        // Only the first row is preset here; rows 2 to 4 get their time default when the add
        // button reveals them.
        mSelectLocationTransfersFirst!!.setSelection(TRANSFERS_SPINNER_DEFAULT_VALUE)
    }


    /**
     * Builds one CommuteLocationModel per visible row, in row order, from the row's text, spinner
     * indexes and coordinates. Coordinates prefer the SELECTED_* keys (picked but not yet saved)
     * and fall back to the saved keys. Example: row 2 picked but not saved uses
     * SELECTED_SECOND_LOCATION_LAT, an unchanged saved row uses SECOND_LOCATION_LAT, and with
     * neither the value is null.
     */
    private fun createCommuteLocationData(): List<CommuteLocationModel> {
        val sp: SharedPreferences = requireActivity()
            .getSharedPreferences(
                getText(R.string.preference_data) as String,
                Context.MODE_PRIVATE
            )
        // A missing row view counts as GONE, so that row is left out.
        val second = mIncludeSecond?.visibility ?: View.GONE
        val third = mIncludeThird?.visibility ?: View.GONE
        val fourth = mIncludeFourth?.visibility ?: View.GONE
        val locationDataList: MutableList<CommuteLocationModel> = mutableListOf()

        // 現在の一個目のlocation
        val firstLocationArea = mLocationTextFirst!!.text.toString()
        val firstLocationTime = mSelectLocationTimeFirst!!.selectedItemPosition
        val firstLocationTransfers = mSelectLocationTransfersFirst!!.selectedItemPosition
        val firstLocationLat = sp.getString(
            SELECTED_FIRST_LOCATION_LAT,
            sp.getString(FIRST_LOCATION_LAT, null)
        )
        val firstLocationLon = sp.getString(
            SELECTED_FIRST_LOCATION_LON,
            sp.getString(FIRST_LOCATION_LON, null)
        )

        // Row 1 is added without a visibility check, so the result always has at least one entry.
        locationDataList.add(
            CommuteLocationModel(
                firstLocationArea,
                firstLocationTime,
                firstLocationTransfers,
                firstLocationLat,
                firstLocationLon
            )
        )
        if (second == View.VISIBLE) {//2個目の目的地が表示されいるとき
            val secondLocationArea = mLocationTextSecond!!.text.toString()
            val secondLocationTime = mSelectLocationTimeSecond!!.selectedItemPosition
            val secondTransfers = mSelectLocationTransfersSecond!!.selectedItemPosition
            val secondLocationLat = sp.getString(
                SELECTED_SECOND_LOCATION_LAT,
                sp.getString(SECOND_LOCATION_LAT, null)
            )
            val secondLocationLon = sp.getString(
                SELECTED_SECOND_LOCATION_LON,
                sp.getString(SECOND_LOCATION_LON, null)
            )

            locationDataList.add(
                CommuteLocationModel(
                    secondLocationArea,
                    secondLocationTime,
                    secondTransfers,
                    secondLocationLat,
                    secondLocationLon
                )
            )

        }
        if (third == View.VISIBLE) {//3個目の目的地が表示されいるとき
            val thirdLocationArea = mLocationTextThird!!.text.toString()
            val thirdLocationTime = mSelectLocationTimeThird!!.selectedItemPosition
            val thirdLocationTransfers = mSelectLocationTransfersThird!!.selectedItemPosition
            val thirdLocationLat = sp.getString(
                SELECTED_THIRD_LOCATION_LAT,
                sp.getString(THIRD_LOCATION_LAT, null)
            )
            val thirdLocationLon = sp.getString(
                SELECTED_THIRD_LOCATION_LON,
                sp.getString(THIRD_LOCATION_LON, null)
            )

            locationDataList.add(
                CommuteLocationModel(
                    thirdLocationArea,
                    thirdLocationTime,
                    thirdLocationTransfers,
                    thirdLocationLat,
                    thirdLocationLon
                )
            )

        }
        if (fourth == View.VISIBLE) {//4個目の目的地が表示されいるとき
            val fourthLocationArea = mLocationTextFourth!!.text.toString()
            val fourthLocationTime = mSelectLocationTimeFourth!!.selectedItemPosition
            val fourthTransfers = mSelectLocationTransfersFourth!!.selectedItemPosition
            val fourthLocationLat = sp.getString(
                SELECTED_FOURTH_LOCATION_LAT,
                sp.getString(FOURTH_LOCATION_LAT, null)
            )
            val fourthLocationLon = sp.getString(
                SELECTED_FOURTH_LOCATION_LON,
                sp.getString(FOURTH_LOCATION_LON, null)
            )

            locationDataList.add(
                CommuteLocationModel(
                    fourthLocationArea,
                    fourthLocationTime,
                    fourthTransfers,
                    fourthLocationLat,
                    fourthLocationLon
                )
            )

        }
        // リストのコピーを返す
        return locationDataList.toList()
    }

    // 勤務地項目の保存，反映処理
    internal fun saveData() {
        // Writes each row to SharedPreferences and HomeSearchOptions. Picked coordinates are moved
        // from SELECTED_* to the saved keys and the SELECTED_* keys removed, so later reads fall
        // back to the saved values. A hidden row gets its VISIBLE flag set to false and an empty
        // location in modelOptions; its other keys are removed only by submitDeletedCommute.
        val second = mIncludeSecond!!.visibility
        val third = mIncludeThird!!.visibility
        val fourth = mIncludeFourth!!.visibility

        val sp: SharedPreferences = requireActivity()
            .getSharedPreferences(
                getText(R.string.preference_data) as String,
                Context.MODE_PRIVATE
            )
        val editor = sp.edit()

        // Runs first so that rows deleted since setLocationData are cleared before the remaining
        // rows are written. Example: four rows loaded and two left removes the keys of rows 4 and
        // 3.
        submitDeletedCommute(editor)

        //プリファレンス書き込み
        // 現在の一個目のlocation
        val FirstLocationArea = mLocationTextFirst!!.text.toString()
        val FirstLocationTime = mSelectLocationTimeFirst!!.selectedItemPosition
        val FistLocationTransfers = mSelectLocationTransfersFirst!!.selectedItemPosition
        editor.putString(FIRST_LOCATION, FirstLocationArea)
        modelOptions!!.setLocationFirst(FirstLocationArea) // データクラスに保存
        // 選択されたlocationが存在するか
        val firstLocationLat = sp.getString(SELECTED_FIRST_LOCATION_LAT, null)
        val firstLocationLon = sp.getString(SELECTED_FIRST_LOCATION_LON, null)
        // Existing saved coordinates are kept when nothing new was picked for this row.
        if (firstLocationLat != null) {
            editor.putString(FIRST_LOCATION_LAT, firstLocationLat)
        }
        if (firstLocationLon != null) {
            editor.putString(FIRST_LOCATION_LON, firstLocationLon)
        }
        editor.remove(SELECTED_FIRST_LOCATION_LAT)
        editor.remove(SELECTED_FIRST_LOCATION_LON)
        // Spinner indexes are stored as ints here and as strings in modelOptions.
        editor.putInt(FIRST_LOCATION_TIME, FirstLocationTime)
        modelOptions!!.setTimeFirst(FirstLocationTime.toString()) // データクラスに保存
        editor.putInt(FIRST_NUMBER_OF_TRANSFERS, FistLocationTransfers)
        modelOptions!!.setTransfersFirst(FistLocationTransfers.toString()) // データクラスに保存
        // Each visible row overwrites LOCATION_SIZE with its own number, so the last write is the
        // highest visible row. Example: rows 1 to 3 visible write 1, 2, then 3, leaving 3.
        editor.putInt(LOCATION_SIZE, 1)
        // Each apply writes the edits made so far, and the same editor keeps collecting the next
        // row's edits.
        editor.apply()
        if (second == View.VISIBLE) {
            //SECOND_VISIVLEフラグがtrueのときだけ処理する
            if (second == View.VISIBLE) {
                // 現在の二個目のlocation
                val secondLocationArea = mLocationTextSecond!!.text.toString()
                val secondLocationTime = mSelectLocationTimeSecond!!.selectedItemPosition
                val secondTransfers = mSelectLocationTransfersSecond!!.selectedItemPosition
                editor.putString(SECOND_LOCATION, secondLocationArea)
                modelOptions!!.setLocationSecond(secondLocationArea) // データクラスに保存
                // 選択されたlocationが存在するか
                val secondLocationLat = sp.getString(SELECTED_SECOND_LOCATION_LAT, null)
                val secondLocationLon = sp.getString(SELECTED_SECOND_LOCATION_LON, null)
                if (secondLocationLat != null) {
                    editor.putString(SECOND_LOCATION_LAT, secondLocationLat)
                }
                if (secondLocationLon != null) {
                    editor.putString(SECOND_LOCATION_LON, secondLocationLon)
                }
                editor.remove(SELECTED_SECOND_LOCATION_LAT)
                editor.remove(SELECTED_SECOND_LOCATION_LON)
                editor.putInt(SECOND_LOCATION_TIME, secondLocationTime)
                modelOptions!!.setTimeSecond(secondLocationTime.toString()) // データクラスに保存
                editor.putInt(SECOND_NUMBER_OF_TRANSFERS, secondTransfers)
                modelOptions!!.setTransfersSecond(secondTransfers.toString()) // データクラスに保存
                editor.putBoolean(SECOND_VISIBLE, true)
                editor.putInt(LOCATION_SIZE, 2)
                editor.apply()
            }

        } else if (second == View.GONE) {
            //SECOND_VISIVLEをfalseにする
            editor.putBoolean(SECOND_VISIBLE, false)
            editor.apply()
            modelOptions!!.setLocationSecond("") // データクラスに保存
        }
        if (third == View.VISIBLE) {//THIRD_VISIVLEフラグがtrueのときだけ処理する
            // 現在の三個目のlocation
            val thirdLocationArea = mLocationTextThird!!.text.toString()
            val thirdLocationTime = mSelectLocationTimeThird!!.selectedItemPosition
            val thirdTransfers = mSelectLocationTransfersThird!!.selectedItemPosition
            editor.putString(THIRD_LOCATION, thirdLocationArea)
            modelOptions!!.setLocationThird(thirdLocationArea) // データクラスに保存
            // 選択されたlocationが存在するか
            val thirdLocationLat = sp.getString(SELECTED_THIRD_LOCATION_LAT, null)
            val thirdLocationLon = sp.getString(SELECTED_THIRD_LOCATION_LON, null)
            if (thirdLocationLat != null) {
                editor.putString(THIRD_LOCATION_LAT, thirdLocationLat)
            }
            if (thirdLocationLon != null) {
                editor.putString(THIRD_LOCATION_LON, thirdLocationLon)
            }
            editor.remove(SELECTED_THIRD_LOCATION_LAT)
            editor.remove(SELECTED_THIRD_LOCATION_LON)
            editor.putInt(THIRD_LOCATION_TIME, thirdLocationTime)
            modelOptions!!.setTimeThird(thirdLocationTime.toString()) // データクラスに保存
            editor.putInt(THIRD_NUMBER_OF_TRANSFERS, thirdTransfers)
            modelOptions!!.setTransfersThird(thirdTransfers.toString()) // データクラスに保存
            editor.putBoolean(THIRD_VISIBLE, true)
            editor.putInt(LOCATION_SIZE, 3)
            editor.apply()
        } else if (third == View.GONE) {
            //THIRD_VISIVLEをfalseにする
            editor.putBoolean(THIRD_VISIBLE, false)
            editor.apply()
            modelOptions!!.setLocationThird("") // データクラスに保存
        }
        if (fourth == View.VISIBLE) {//FOURTH_VISIVLEフラグがtrueのときだけ処理する
            // 現在の四個目のlocation
            val fourthLocationArea = mLocationTextFourth!!.text.toString()
            val fourthLocationTime = mSelectLocationTimeFourth!!.selectedItemPosition
            val FourthTransfers = mSelectLocationTransfersFourth!!.selectedItemPosition
            editor.putString(FOURTH_LOCATION, fourthLocationArea)
            modelOptions!!.setLocationFourth(fourthLocationArea) // データクラスに保存
            // 選択されたlocationが存在するか
            val fourthLocationLat = sp.getString(SELECTED_FOURTH_LOCATION_LAT, null)
            val fourthLocationLon = sp.getString(SELECTED_FOURTH_LOCATION_LON, null)
            if (fourthLocationLat != null) {
                editor.putString(FOURTH_LOCATION_LAT, fourthLocationLat)
            }
            if (fourthLocationLon != null) {
                editor.putString(FOURTH_LOCATION_LON, fourthLocationLon)
            }
            editor.remove(SELECTED_FOURTH_LOCATION_LAT)
            editor.remove(SELECTED_FOURTH_LOCATION_LON)
            editor.putInt(FOURTH_LOCATION_TIME, fourthLocationTime)
            modelOptions!!.setTimeFourth(fourthLocationTime.toString()) // データクラスに保存
            editor.putInt(FOURTH_NUMBER_OF_TRANSFERS, FourthTransfers)
            modelOptions!!.setTransfersFourth(FourthTransfers.toString()) // データクラスに保存
            editor.putBoolean(FOURTH_VISIBLE, true)
            editor.putInt(LOCATION_SIZE, 4)
            editor.apply()
        } else if (fourth == View.GONE) {
            //FOURTH_VISIVLEをfalseにする
            editor.putBoolean(FOURTH_VISIBLE, false)
            editor.apply()
            modelOptions!!.setLocationFourth("")// データクラスに保存
        }
    }

    /*
    削除した目的地項目をSharedPreferencesから削除する
     */
    private fun submitDeletedCommute(editor: SharedPreferences.Editor) {
        Timber.d("submitDeletedCommute lastCommuteNum:$lastCommuteNum")
        Timber.d("submitDeletedCommute mCount:$mCount")
        //lastCommuteNum: 削除前の目的地の数
        //mCount + 1: 削除後の目的地の数
        val deleteNum = lastCommuteNum - (mCount + 1)
        // deleteNum is lastCommuteNum minus the current row count. Zero or less means no row was
        // removed since the last load; rows added since then make the value negative.
        if (deleteNum <= 0) {
            Timber.d("submitDeletedCommute deleteNum:$deleteNum deleteNumが0以下なのでreturn")
            return
        }

        // end equals the current row count, so the loop covers only the row numbers past it.
        // Example: lastCommuteNum 4 and mCount 1 give deleteNum 2 and end 2, removing rows 4 and
        // then 3.
        val end = lastCommuteNum - deleteNum
        Timber.d("submitDeletedCommute end:$end")

        for (i in lastCommuteNum downTo end + 1) {
            // end + 1 is at least 2, so row 1 never reaches this when. Only names, times,
            // transfers and visibility flags are removed here, not coordinates or categories.
            when (i) {
                2 -> {
                    Timber.d("Delete position 2")
                    editor.remove(SECOND_LOCATION)
                    editor.remove(SECOND_LOCATION_TIME)
                    editor.remove(SECOND_NUMBER_OF_TRANSFERS)
                    editor.remove(SECOND_VISIBLE)
                }

                3 -> {
                    Timber.d("Delete position 3")
                    editor.remove(THIRD_LOCATION)
                    editor.remove(THIRD_LOCATION_TIME)
                    editor.remove(THIRD_NUMBER_OF_TRANSFERS)
                    editor.remove(THIRD_VISIBLE)
                }

                4 -> {
                    Timber.d("Delete position 4")
                    editor.remove(FOURTH_LOCATION)
                    editor.remove(FOURTH_LOCATION_TIME)
                    editor.remove(FOURTH_NUMBER_OF_TRANSFERS)
                    editor.remove(FOURTH_VISIBLE)
                }
            }
        }
        editor.apply()
    }


    /**
     * Rebuilds the rows from saved preferences. It resets to the single-row layout, restores rows
     * 1 to 4 in order until a saved row fails its check, and removes the saved keys of every row 2
     * to 4 that isn't restored. mCount is recounted from the restored rows.
     */
    private fun setLocationData() {
        val sp: SharedPreferences =
            requireActivity().getSharedPreferences(
                getText(R.string.preference_data) as String,
                Context.MODE_PRIVATE
            )
        val editor = sp.edit()

        // Resets first so the restore below starts from a known one-row state; row 1's text and
        // spinners are left as they are.
        mCount = 0
        mIncludeSecond!!.visibility = View.GONE
        mIncludeThird!!.visibility = View.GONE
        mIncludeFourth!!.visibility = View.GONE
        mSubTitleFirst!!.visibility = View.GONE
        mSubTitleSecond!!.visibility = View.GONE
        mSubTitleThird!!.visibility = View.GONE
        mDeleteLocationFirst!!.visibility = View.GONE
        mLocationTextSecond!!.text = resources.getString(R.string.work_location_default)
        mLocationTextThird!!.text = resources.getString(R.string.work_location_default)
        mLocationTextFourth!!.text = resources.getString(R.string.work_location_default)
        mFloatingActionButton!!.visibility = View.VISIBLE

        // 自由文検索の所在地をチェックする処理
        val termsAllEntity = HomeSearchOptionsProvider.getSharedProvider(context)
            .termsAllEntity

        // Only the first entry's terms string is searched. A saved row is restored only if its
        // name occurs in that string, and with no entries the string searched is empty.
        val address: String = if (termsAllEntity.isNotEmpty()) {
            termsAllEntity.first().terms ?: ""
        } else {
            ""
        }

        // -----------------------------------------------------------------------------------
        // FIRST_LOCATION
        // -----------------------------------------------------------------------------------
        val firstLocation = sp.getString(FIRST_LOCATION, null)

        // whether need to add
        val submitFirstFlag: Boolean = (firstLocation != null) && address.contains(firstLocation)
        // Row 1 is restored only if its saved name appears in that text. Otherwise its keys stay
        // in place and every later row is dropped, since each later check requires the row before
        // it.
        if (submitFirstFlag) {
            mLocationTextFirst!!.text = firstLocation
            // SP が保持する時間と乗り換えを再現する
            mSelectLocationTimeFirst!!.setSelection(
                sp.getInt(FIRST_LOCATION_TIME, LOCATION_TIME_SPINNER_DEFAULT_VALUE)
            )
            mSelectLocationTransfersFirst!!.setSelection(sp.getInt(FIRST_NUMBER_OF_TRANSFERS, 0))
        }

        // -----------------------------------------------------------------------------------
        // SECOND_LOCATION
        // -----------------------------------------------------------------------------------
        val secondLocation = sp.getString(SECOND_LOCATION, null)

        // whether need to add
        val submitSecondFlag = (secondLocation != null) &&
                secondLocation != firstLocation &&
                address.contains(secondLocation) &&
                submitFirstFlag
        // Row 2 needs a name different from row 1's, present in the text, and row 1 restored.
        // Example: saved A, B, A with a text containing both restores rows 1 and 2, drops row 3 as
        // a repeat and row 4 with it, and leaves mCount at 1.
        if (submitSecondFlag) {
            mLocationTextSecond!!.text = secondLocation
            // SP が保持する時間と乗り換えを再現する
            mSelectLocationTimeSecond!!.setSelection(
                sp.getInt(SECOND_LOCATION_TIME, LOCATION_TIME_SPINNER_DEFAULT_VALUE)
            )
            mSelectLocationTransfersSecond!!.setSelection(sp.getInt(SECOND_NUMBER_OF_TRANSFERS, 0))
            mIncludeSecond!!.visibility = View.VISIBLE
            mSubTitleFirst!!.visibility = View.VISIBLE
            mDeleteLocationFirst!!.visibility = View.VISIBLE
            mDeleteLocationSecond!!.visibility = View.VISIBLE
            mCount++
        } else {
            // 不要な項目を削除
            Timber.d("setLocationData 2箇所目の条件を削除")
            // The keys of a row that isn't restored are removed, so that row does not come back on
            // the next load.
            editor.remove(SECOND_LOCATION)
            editor.remove(SECOND_LOCATION_TIME)
            editor.remove(SECOND_NUMBER_OF_TRANSFERS)
            editor.remove(SECOND_VISIBLE)
        }

        // -----------------------------------------------------------------------------------
        // THIRD_LOCATION
        // -----------------------------------------------------------------------------------
        val thirdLocation = sp.getString(THIRD_LOCATION, null)

        // whether need to add
        val submitThirdFlag =
            (thirdLocation != null) &&
                    thirdLocation != firstLocation &&
                    thirdLocation != secondLocation &&
                    address.contains(thirdLocation) &&
                    submitSecondFlag
        if (submitThirdFlag) {

            mLocationTextThird!!.text = thirdLocation
            // SP が保持する時間と乗り換えを再現する
            mSelectLocationTimeThird!!.setSelection(
                sp.getInt(THIRD_LOCATION_TIME, LOCATION_TIME_SPINNER_DEFAULT_VALUE)
            )
            mSelectLocationTransfersThird!!.setSelection(sp.getInt(THIRD_NUMBER_OF_TRANSFERS, 0))
            mIncludeThird!!.visibility = View.VISIBLE
            mSubTitleSecond!!.visibility = View.VISIBLE
            mDeleteLocationThird!!.visibility = View.VISIBLE
            mCount++
        } else {
            Timber.d("setLocationData 3箇所目の条件を削除")
            editor.remove(THIRD_LOCATION)
            editor.remove(THIRD_LOCATION_TIME)
            editor.remove(THIRD_NUMBER_OF_TRANSFERS)
            editor.remove(THIRD_VISIBLE)
        }

        // -----------------------------------------------------------------------------------
        // FOURTH_LOCATION
        // -----------------------------------------------------------------------------------
        val fourthLocation = sp.getString(FOURTH_LOCATION, null)

        // whether need to add
        val submitFourthFlag = (submitThirdFlag) &&
                (fourthLocation != null) &&
                (fourthLocation != firstLocation) &&
                (fourthLocation != secondLocation) &&
                (fourthLocation != thirdLocation) &&
                address.contains(fourthLocation)
        // Restoring row 4 fills every slot, so the add button is hidden, as in the add handler.
        if (submitFourthFlag) {
            mLocationTextFourth!!.text = fourthLocation
            // SP が保持する時間と乗り換えを再現する
            mSelectLocationTimeFourth!!.setSelection(
                sp.getInt(FOURTH_LOCATION_TIME, LOCATION_TIME_SPINNER_DEFAULT_VALUE)
            )
            mSelectLocationTransfersFourth!!.setSelection(sp.getInt(FOURTH_NUMBER_OF_TRANSFERS, 0))
            mIncludeFourth!!.visibility = View.VISIBLE
            mSubTitleThird!!.visibility = View.VISIBLE
            mDeleteLocationFourth!!.visibility = View.VISIBLE
            mFloatingActionButton!!.visibility = View.GONE
            mCount++
        } else {
            Timber.d("setLocationData 4箇所目の条件を削除")
            editor.remove(FOURTH_LOCATION)
            editor.remove(FOURTH_LOCATION_TIME)
            editor.remove(FOURTH_NUMBER_OF_TRANSFERS)
            editor.remove(FOURTH_VISIBLE)
        }

        // 削除前の目的地の数を保持する
        lastCommuteNum = mCount + 1

        // lastCommuteNum, set just above, records this row count as the baseline for
        // submitDeletedCommute. The editor's removals are written here.
        editor.apply()
    }

    /*
    選択された目的地を画面に反映し、SharedPreferencesから削除する
     */
    private fun setSelectedLocationData() {
        val sp: SharedPreferences =
            requireActivity()
                .getSharedPreferences(
                    getText(R.string.preference_data) as String,
                    Context.MODE_PRIVATE
                )
        val editor = sp.edit()

        // Applies the names picked for each row to the labels and removes those name keys so the
        // same pick isn't applied on a later return. The picked coordinates under
        // SELECTED_*_LAT/LON are left for createCommuteLocationData and saveData.
        val selectedFirstLocation = sp.getString(SELECTED_FIRST_LOCATION, null)
        if (selectedFirstLocation != null) {
            mLocationTextFirst!!.text = selectedFirstLocation
        }
        editor.remove(SELECTED_FIRST_LOCATION)
        editor.apply()

        val selectedSecondLocation = sp.getString(SELECTED_SECOND_LOCATION, null)
        if (selectedSecondLocation != null) {
            mLocationTextSecond!!.text = selectedSecondLocation
        }
        editor.remove(SELECTED_SECOND_LOCATION)
        editor.apply()

        val selectedThirdLocation = sp.getString(SELECTED_THIRD_LOCATION, null)
        if (selectedThirdLocation != null) {
            mLocationTextThird!!.text = selectedThirdLocation
        }
        editor.remove(SELECTED_THIRD_LOCATION)
        editor.apply()

        val selectedFourthLocation = sp.getString(SELECTED_FOURTH_LOCATION, null)
        if (selectedFourthLocation != null) {
            mLocationTextFourth!!.text = selectedFourthLocation
        }
        editor.remove(SELECTED_FOURTH_LOCATION)
        editor.apply()
    }


    // カテゴリを取得
    private fun setCategory() {
        val sp: SharedPreferences =
            requireActivity()
                .getSharedPreferences(
                    getText(R.string.preference_data) as String,
                    Context.MODE_PRIVATE
                )
        // All four categories are copied whatever the number of visible rows, with a missing key
        // giving 0. The values go into modelOptions as strings.
        val categoryMapFirst = sp.getInt(FIRST_LOCATION_CATEGORY, 0)
        modelOptions!!.setCategoryFirst(categoryMapFirst.toString())
        val categoryMapSecond = sp.getInt(SECOND_LOCATION_CATEGORY, 0)
        modelOptions!!.setCategorySecond(categoryMapSecond.toString())
        val categoryMapThird = sp.getInt(THIRD_LOCATION_CATEGORY, 0)
        modelOptions!!.setCategoryThird(categoryMapThird.toString())
        val categoryMapFourth = sp.getInt(FOURTH_LOCATION_CATEGORY, 0)
        modelOptions!!.setCategoryFourth(categoryMapFourth.toString())
    }


    companion object {
        /**
         * Held in the companion, so one slot is shared by every instance of this fragment;
         * startSearch replaces it each time it shows the dialog.
         */
        var progressDialog: NetworkAlertMessageDialogFragment? = null
        /**
         * Tag under which startSearch adds the progress dialog to childFragmentManager.
         */
        private const val DIALOG_TAG = "PROGRESS_DIALOG_TAG"

        /**
         * Keys for destination names returned from the picker; setSelectedLocationData reads and
         * then removes them.
         */
        const val SELECTED_FIRST_LOCATION: String = "SELECTED_FIRST_LOCATION"
        const val SELECTED_SECOND_LOCATION: String = "SELECTED_SECOND_LOCATION"
        const val SELECTED_THIRD_LOCATION: String = "SELECTED_THIRD_LOCATION"
        const val SELECTED_FOURTH_LOCATION: String = "SELECTED_FOURTH_LOCATION"

        /**
         * The stored key strings are spelled differently from the constant names. Existing
         * preferences are found by the string value, so the values must stay exactly as they are.
         */
        const val FIRST_VISIBLE: String = "FIRST_VISIVLE"
        const val SECOND_VISIBLE: String = "SECOND_VISIVLE"
        const val THIRD_VISIBLE: String = "THIRD_VISIVLE"
        const val FOURTH_VISIBLE: String = "FOURTH_VISIVLE"
        /**
         * Highest visible row number, written by saveData.
         */
        const val LOCATION_SIZE: String = "LOCATION_SIZE"

        /**
         * Coordinates of a picked but unsaved destination. Reads prefer these over the saved keys,
         * shiftCommutePrefs moves them between rows, and saveData moves them to the saved keys.
         */
        const val SELECTED_FIRST_LOCATION_LAT: String = "SELECTED_FIRST_LOCATION_LAT"
        const val SELECTED_FIRST_LOCATION_LON: String = "SELECTED_FIRST_LOCATION_LON"
        const val SELECTED_SECOND_LOCATION_LAT: String = "SELECTED_SECOND_LOCATION_LAT"
        const val SELECTED_SECOND_LOCATION_LON: String = "SELECTED_SECOND_LOCATION_LON"
        const val SELECTED_THIRD_LOCATION_LAT: String = "SELECTED_THIRD_LOCATION_LAT"
        const val SELECTED_THIRD_LOCATION_LON: String = "SELECTED_THIRD_LOCATION_LON"
        const val SELECTED_FOURTH_LOCATION_LAT: String = "SELECTED_FOURTH_LOCATION_LAT"
        const val SELECTED_FOURTH_LOCATION_LON: String = "SELECTED_FOURTH_LOCATION_LON"

        /**
         * Saved state for row 1, written by saveData and restored by setLocationData. TIME and
         * NUMBER_OF_TRANSFERS hold spinner indexes, and CATEGORY holds an int read by setCategory.
         */
        const val FIRST_LOCATION: String = "FIRST_LOCATION"
        const val FIRST_LOCATION_LAT: String = "FIRST_LOCATION_LAT"
        const val FIRST_LOCATION_LON: String = "FIRST_LOCATION_LON"
        const val FIRST_LOCATION_TIME: String = "FIRST_LOCATION_TIME"
        const val FIRST_NUMBER_OF_TRANSFERS: String = "FIRST_NUMBER_OF_TRANSFERS"
        const val FIRST_LOCATION_CATEGORY: String = "FIRST_LOCATION_CATEGORY"

        const val SECOND_LOCATION: String = "SECOND_LOCATION"
        const val SECOND_LOCATION_LAT: String = "SECOND_LOCATION_LAT"
        const val SECOND_LOCATION_LON: String = "SECOND_LOCATION_LON"
        const val SECOND_LOCATION_TIME: String = "SECOND_LOCATION_TIME"
        const val SECOND_NUMBER_OF_TRANSFERS: String = "SECOND_NUMBER_OF_TRANSFERS"
        const val SECOND_LOCATION_CATEGORY: String = "SECOND_LOCATION_CATEGORY"

        const val THIRD_LOCATION: String = "THIRD_LOCATION"
        const val THIRD_LOCATION_LAT: String = "THIRD_LOCATION_LAT"
        const val THIRD_LOCATION_LON: String = "THIRD_LOCATION_LON"
        const val THIRD_LOCATION_TIME: String = "THIRD_LOCATION_TIME"
        const val THIRD_NUMBER_OF_TRANSFERS: String = "THIRD_NUMBER_OF_TRANSFERS"
        const val THIRD_LOCATION_CATEGORY: String = "THIRD_LOCATION_CATEGORY"

        const val FOURTH_LOCATION: String = "FOURTH_LOCATION"
        const val FOURTH_LOCATION_LAT: String = "FOURTH_LOCATION_LAT"
        const val FOURTH_LOCATION_LON: String = "FOURTH_LOCATION_LON"
        const val FOURTH_LOCATION_TIME: String = "FOURTH_LOCATION_TIME"
        const val FOURTH_NUMBER_OF_TRANSFERS: String = "FOURTH_NUMBER_OF_TRANSFERS"
        const val FOURTH_LOCATION_CATEGORY: String = "FOURTH_LOCATION_CATEGORY"

        /**
         * Argument key for the AreaPrefecture read in onCreate.
         */
        const val KEY_PREF: String = "key_pref"
        const val KEY_NUMBER: String = "NUMBER"

        private const val TITLE = "目的地・所要時間を設定"
        /**
         * Time-spinner index preset for row 1 by initView, and the fallback in setLocationData
         * when no saved time exists.
         */
        private const val LOCATION_TIME_SPINNER_DEFAULT_VALUE = 2
        private const val TRANSFERS_SPINNER_DEFAULT_VALUE = 0

        /**
         * Row identifiers passed to the picker callback, one for each row in order.
         */
        const val RESULT_CODE_FIRST: Int = 101
        const val RESULT_CODE_SECOND: Int = 102
        const val RESULT_CODE_THIRD: Int = 103
        const val RESULT_CODE_FOURTH: Int = 104

    }

    override fun onClick(dialog: DialogInterface, which: Int) {}

    /**
     * Registered as the child fragment manager's listener in onCreate; the body does nothing.
     */
    override fun onBackStackChanged() {}

    /**
     * Returns the fixed TITLE whatever context is given.
     */
    override fun getTitle(context: Context): CharSequence = TITLE
}
