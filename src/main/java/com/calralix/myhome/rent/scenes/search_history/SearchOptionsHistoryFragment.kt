/*
 * Shows the saved search-option history as a list and starts a search from a tapped entry.
 * onAttach finds the StartSearchCallback host and onDetach clears it. onCreateView builds the
 * list, and a tap re-adds the entry to the history, sets or clears its location and hands it to
 * the callback. The binding exists only between onCreateView and onDestroyView.
 */
package com.calralix.myhome.rent.scenes.search_history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.StartSearchCallback
import com.calralix.myhome.rent.databinding.FragmentSearchHistoryBinding
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.SearchOptionsHistoryListAdapter
import timber.log.Timber

/**
 * 絞り込み履歴のリストを表示するクラス<br>
 */
class SearchOptionsHistoryFragment : BaseFragment() {

    /**
     * ビューバインディング
     */
    private var _binding: FragmentSearchHistoryBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when no host implements the interface, and then list taps do nothing.
     */
    private var searchCallback: StartSearchCallback? = null

    private val homeSearchOptionsProvider: HomeSearchOptionsProvider by lazy {
        // Lazy, so requireContext runs only on the first tap, while the fragment is attached.
        HomeSearchOptionsProvider.getSharedProvider(requireContext())
    }
    //TreasureData送信データ保存用
    private val treasure: TreasureDataUtil? by lazy {
        // May be null, and the screen event in onCreate is then skipped.
        TreasureDataUtil.getTreasureData(requireActivity())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        var fragment: Fragment? = this
        Timber.d("onAttach が呼ばれました")
        // コールバック先を検索する
        while (fragment != null) {
            // Moves up before testing, so this fragment itself is never checked and the nearest
            // matching ancestor wins.
            fragment = fragment.parentFragment
            if (fragment is StartSearchCallback) {
                searchCallback = fragment
                break
            }
        }
        // The activity is used only when no ancestor fragment matched.
        if (searchCallback == null && activity is StartSearchCallback) {
            searchCallback = activity as StartSearchCallback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        /*
            TreasureData送信
         */
        treasure?.sendTDEventNew(
            97L,
            "screen",
            "スクリーン",
            "検索履歴画面",
            null,
            "検索履歴画面",
            null,
            null,
            null
        )
    }

    /**
     * 画面作成時のコールバック
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")
        _binding = FragmentSearchHistoryBinding.inflate(layoutInflater)

        val adapter = SearchOptionsHistoryListAdapter(activity)
        // Emptiness is decided once here at creation, and the list and empty views are not
        // switched again in this class.
        if (adapter.count == 0) {
            binding.listHistoryView.visibility = View.GONE
            binding.empty.visibility = View.VISIBLE
        } else {
            binding.listHistoryView.visibility = View.VISIBLE
            binding.empty.visibility = View.GONE
        }
        binding.listHistoryView.adapter = adapter
        binding.listHistoryView.setOnItemClickListener { _, _, position, _ ->
            if (!NetworkCommon.isConnected(requireContext())) {
                // An offline tap only shows the dialog, with no history change and no search.
                AlertMessageDialogFragment.showNetWorkUnavailableDialog(childFragmentManager)
                return@setOnItemClickListener
            }
            // 履歴の情報で検索
            if (searchCallback != null) {
                // The row position is used directly as the provider index.
                val item = homeSearchOptionsProvider.getItem(position)
                // 履歴に設定する
                homeSearchOptionsProvider.addHistorySearchOptions(item)
                // A local copy of the mutable field lets the is-check smart cast to
                // SearchOptionsActivity.
                val searchCallback = this.searchCallback
                if (searchCallback is SearchOptionsActivity) {
                    searchCallback.setHistory(true)
                }
                // 位置情報を設定またはクリアする
                if (!item.locationFirst.isNullOrEmpty()) {
                    // A non-empty locationFirst stores the entry's location, and a null or empty
                    // one clears it.
                    HomeSearchOptionsProvider.setSearchLocation(context, item)
                } else {
                    HomeSearchOptionsProvider.clearSearchLocation(context, item)
                }
                // The local copy holds the same value the outer if checked as non-null.
                searchCallback!!.onStartHomeSearch(item)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view so that binding is not held after the view is gone.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        Timber.d("onDetach が呼ばれました")
        searchCallback = null
    }

    override fun getTitle(context: Context): String {
        return context.resources.getString(R.string.title_search_history)
    }
}
