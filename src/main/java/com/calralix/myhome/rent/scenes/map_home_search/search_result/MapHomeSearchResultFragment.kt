/*
 * Builds the adapter once per view from the current homes value, then keeps it up to date by
 * collecting homes while the view is at least started. A second collector sets the mail icon on
 * inquiry buttons and redraws every row. onNeedAppConfiguration runs at once, but both collectors
 * only begin when the view reaches STARTED. Favorite taps go to a fragment-scoped
 * FavoriteViewModel with the account from the activity's shared view model, and inquiry taps go to
 * the parent when it implements ShowInquiryCallback.
 */
package com.calralix.myhome.rent.scenes.map_home_search.search_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.databinding.FragmentMapHomeSearchResultBinding
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.provider.ReadInfoProvider
import com.calralix.myhome.rent.scenes.main.ShowInquiryCallback
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.main.OnClickCardInquiryButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickFavoriteButtonListener
import com.calralix.myhome.rent.scenes.main.OnClickHiddenHomeCellListener
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * The list of map search results in the bottom sheet of MapHomeSearchFragment (its parent), fed by
 * the shared MapHomeSearchResultSharedViewModel; taps go back to the parent through that view model.
 */
@AndroidEntryPoint(Fragment::class)
class MapHomeSearchResultFragment : Hilt_MapHomeSearchResultFragment(), OnClickFavoriteButtonListener,
    OnClickCardInquiryButtonListener {

    private var _binding: FragmentMapHomeSearchResultBinding? = null
    /**
     * Only usable while the view exists; any access after onDestroyView throws.
     */
    private val binding get() = _binding!!

    private val homeSearchResultSharedViewModel: MapHomeSearchResultSharedViewModel by activityViewModels()
    // Created with its factory by the parent MapHomeSearchFragment, which is attached first.
    private val mainActivityViewModel: MainActivitySharedViewModel by activityViewModels()
    /**
     * Fragment-scoped, unlike the two above, so each instance of this fragment gets its own.
     */
    private val favoriteViewModel: FavoriteViewModel by viewModels()
    private val configurationGetViewModel: MapHomeSearchConfigurationGetViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMapHomeSearchResultBinding.inflate(inflater, container, false)
        // The hidden-home listener is held weakly and is null when the parent does not implement
        // OnClickHiddenHomeCellListener.
        val adapter = MapHomeSearchResultAdapter(
            homeSearchResultSharedViewModel.homes.value,
            ReadInfoProvider.getSharedProvider(requireContext()),
            WeakReference(parentFragment as? OnClickHiddenHomeCellListener),
            this
        ).apply {
            setOnItemClickListener { homeSearchResultSharedViewModel.onClickHome(it) }
            setOnChildClickListener { homeSearchResultSharedViewModel.onClickChild(it) }
            setOnGroupImagesClickListener { homeSearchResultSharedViewModel.onClickGroupImages(it) }
            // The qualified this is needed because a plain this inside apply is the adapter.
            setOnClickCardInquiryButtonListener(this@MapHomeSearchResultFragment)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine, because a collect suspends until its
                // flow completes and would hold up the one after it.
                launch { homeSearchResultSharedViewModel.homes.collect { adapter.updateHomes(it) } }
                launch {
                    configurationGetViewModel.shouldDisplayMailIcon.collect {
                        adapter.setCardInquiryButtonMailIconVisibility(it)
                        // Every row is redrawn, since the icon setting applies to all cards.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        configurationGetViewModel.onNeedAppConfiguration()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun addFavorite(homeInfo: HomeInfo) {
        // The account is read from the shared view model's current value at tap time.
        favoriteViewModel.addFavorite(account = mainActivityViewModel.account.value, homeInfo = homeInfo)
    }

    override fun removeFavorite(homeInfo: HomeInfo) {
        favoriteViewModel.removeFavorite(account = mainActivityViewModel.account.value, homeInfo = homeInfo)
    }

    /**
     * Nothing happens when the parent is not a ShowInquiryCallback. The inquiry URL comes from the
     * home, and the screen name is fixed.
     */
    override fun onClickCardInquiryButton(homeInfo: HomeInfo) {
        (parentFragment as? ShowInquiryCallback)?.showInquiry(
            homeInfo = homeInfo,
            inquiryUrl = homeInfo.getInquiryURL(),
            screenName = "地図検索画面"
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(): MapHomeSearchResultFragment = MapHomeSearchResultFragment()
    }
}
