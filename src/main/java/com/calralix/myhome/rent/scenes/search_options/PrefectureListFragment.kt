/*
 * Shows the prefecture picker screen, a layout that holds a Compose list and a free-word area
 * search button, and passes the user's choices to whichever AreaSelectedCallback it finds among
 * its ancestor fragments or its activity. onAttach finds that callback and onDetach clears it, so
 * both tap handlers check it for null before using it. Creating the fragment, tapping a
 * prefecture, and tapping search when a callback is present each send an event through
 * TreasureDataUtil.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.AreaSelectedCallback
import com.calralix.myhome.rent.model.AreaPrefecture
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * With BaseFragment given in the annotation, the Hilt_ superclass extends BaseFragment for this
 * fragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class PrefectureListFragment : Hilt_PrefectureListFragment() {

    /**
     * This is built lazily because requireContext throws before the fragment is attached, and
     * onCreate is its first reader.
     */
    private val treasure: TreasureDataUtil by lazy {
        TreasureDataUtil.getTreasureData(requireContext())
    }

    /**
     * This receives the prefecture and free-word search choices, and it is null outside the span
     * from onAttach to onDetach.
     */
    var mPrefCallback: AreaSelectedCallback? = null

    private var prefListCompose: ComposeView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // 親をさかのぼってコールバックを見つける
        var parent = this as Fragment?
        while (parent != null) {
            // The loop moves up before checking, so the fragment itself is never tested and the
            // nearest matching ancestor wins.
            parent = parent.parentFragment
            if (parent is AreaSelectedCallback) {
                mPrefCallback = parent
                break
            }
        }
        val activity = activity
        // The activity is used only when no ancestor implements the callback.
        if (mPrefCallback == null && activity is AreaSelectedCallback) {
            mPrefCallback = activity
        }
    }

    /**
     * This sends the screen event once per fragment creation, not on each resume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // トレジャーデータ 都道府県選択画面
        treasure.sendTDEventNew(
            76L,
            "screen",
            "スクリーン",
            "都道府県選択画面",
            null,
            "都道府県選択画面",
            null,
            null,
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_prefecture_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefListCompose = view.findViewById(R.id.pref_list_compose)
        // The ?. call skips wiring if the layout lacks this view, and a tap does nothing when no
        // callback was found.
        view.findViewById<View>(R.id.viewSearchLocation)?.setOnClickListener {
            val callback = mPrefCallback
            if (callback != null) {
                mPrefCallback!!.onClickFreewordSearchButton()

                // トレジャーデータ 都道府県選択画面 エリアフリーワード検索ボタン
                treasure.sendTDEventNew(
                    77L,
                    "action",
                    "場所選択",
                    "エリアフリーワード検索",
                    "開始",
                    "都道府県選択画面",
                    null,
                    null,
                    null
                )
            }
        }

        setUpPrefListCompose()
    }

    private fun setUpPrefListCompose() {
        prefListCompose?.setContent {
            MyHomeRentTheme {
                // Unlike the search button, a prefecture tap sends its event even when no callback
                // exists, with only the notification skipped.
                PrefectureList(modifier = Modifier.fillMaxSize(),
                    onPrefSelected = {
                        val callback = mPrefCallback
                        if (callback != null) {
                            callback.onPrefSelected(AreaPrefecture.createInstance(
                                it.areaCode,
                                it.areaName,
                                it.areaNameEnglish,
                                it.prefectureCode,
                                it.prefectureName,
                                it.prefectureNameEnglish,
                                it.cityGroupCode,
                                it.cityGroupName
                            ))
                        }

                        treasure.sendTDEventNew(
                            75L,
                            "action",
                            "場所選択",
                            "都道府県",
                            it.prefectureName,
                            "都道府県選択画面",
                            null,
                            null,
                            null
                        )
                    })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This override and the lifecycle overrides after it only add debug logging.
        Timber.d("onResume() が呼ばれました")
    }

    override fun onPause() {
        super.onPause()
        Timber.d("onPause() が呼ばれました")
    }

    override fun onStop() {
        super.onStop()
        Timber.d("onStop() が呼ばれました")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView() が呼ばれました")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy() が呼ばれました")
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference stops a detached fragment from calling into a host it no longer
        // belongs to.
        mPrefCallback = null
    }

    /**
     * The title text comes from the title_prefecture string resource.
     */
    override fun getTitle(context: Context): CharSequence = context.resources.getString(R.string.title_prefecture)
}
