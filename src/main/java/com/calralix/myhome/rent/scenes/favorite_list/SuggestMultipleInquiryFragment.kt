/*
 * Lets the user add suggested homes to an inquiry that starts with one selected home, then
 * requests an inquiry URL and opens the home detail graph with it. onViewCreated puts the first
 * home of sharedViewModel.selectHomeList into multipleInquiryHomes and gives the adapter this
 * fragment as its listener. The adapter's callbacks, onCheckedHome and onClickReset, edit that
 * list and refresh the button label. The button hands the list to viewModel, and a lifecycle-bound
 * collector navigates once a non-empty URL arrives. Both view models are activity-scoped, so their
 * state outlives this fragment's view.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentSuggestMultipleInquiryBinding
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.BaseFragment
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.util.TreasureDataUtil
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * お気に入り物件一括問い合わせ提案画面
 * このFragmentはBottomNavigationを表示しない
 */
@ExperimentalSerializationApi
class SuggestMultipleInquiryFragment : BaseFragment(), SuggestMultipleInquiryListener {

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentSuggestMultipleInquiryBinding? = null
    private val binding get() = _binding!!

    /**
     * Created on first use, which needs the fragment to be attached to an activity.
     */
    private val treasureData by lazy { TreasureDataUtil.getTreasureData(requireActivity()) }

    private val isTablet: Boolean by lazy { resources.getBoolean(R.bool.is_tablet) }

    /**
     * Activity-scoped, and selectHomeList must hold at least one home whenever the view is created
     * or reset is pressed.
     */
    internal val sharedViewModel by activityViewModels<FavoriteMultipleInquiryViewModel>()
    private val viewModel by activityViewModels<SuggestMultipleInquiryViewModel>()

    /**
     * The homes the inquiry will be sent for. onCheckedHome checks contains before adding, so
     * check events add no duplicate entries.
     */
    internal val multipleInquiryHomes: MutableList<HomeInfo> = mutableListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Timber.d("onCreateView が呼ばれました")
        // Uses the fragment's own layoutInflater instead of the inflater parameter, and the
        // container attaches the returned root.
        _binding = FragmentSuggestMultipleInquiryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated が呼ばれました")

        //Actionbarの設定
        requireActivity().addMenuProvider(object: MenuProvider {
            // Actionbarの要素に修正が必要な場合に以下に記述する
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

            // Actionbarのボタン等押下時のアクションをここに記述する
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                // The toolbar up arrow pops the back stack. The provider is tied to
                // viewLifecycleOwner at RESUMED, so it is removed with the view and handles items
                // only while resumed.
                android.R.id.home -> {
                    findNavController().popBackStack()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        binding.suggestMultipleInquiryRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding.suggestMultipleInquiryRecycler.addItemDecoration(SuggestMultiInquiryItemDecoration(requireContext()))

        // first() throws if the selection list is empty.
        val targetHome = sharedViewModel.selectHomeList.value.first()

        // The fragment instance and this list can outlive the view, such as on return from the
        // back stack, so the list is reset to just the target home.
        multipleInquiryHomes.clear()
        multipleInquiryHomes.add(targetHome)

        val suggestionHome = sharedViewModel.suggestableHomeList.value

        binding.suggestMultipleInquiryRecycler.adapter =
            SuggestMultipleInquiryAdapter(targetHome, suggestionHome, isTablet, this)

        binding.multipleInquiryButton.setOnClickListener {
            // toSet drops any duplicates. The URL comes back later through viewModel.inquiryUrl
            // and is not returned here.
            viewModel.onClickInquiryButton(InquiryModel.Multiple(multipleInquiryHomes.toSet(), isTablet))

            // Two events per tap, each recording the current count. With three homes the first
            // sends "3" and the second sends "bookmark_view_direct,3".
            treasureData.sendTDEventNew(
                199L,
                "action",
                "お気に入り一括問い合わせ",
                "次へボタンタップ",
                multipleInquiryHomes.size.toString(),
                "まとめて問い合わせ促進画面",
                null, null, null
            )

            //CV特殊処理
            treasureData.sendTDEventNew(201L, "action", "CV1",
                "お気に入り物件まとめて問い合わせ","bookmark_view_direct,"+multipleInquiryHomes.size,"お気に入り画面",
                null, null, null)
        }

        // Collection runs only while the view is at least STARTED and restarts on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inquiryUrl.collect { inquiryUrl ->
                    if (inquiryUrl.isNotEmpty()) {
                        // The URL is cleared before navigating because the activity-scoped view
                        // model keeps it. Otherwise the same URL could trigger navigation again
                        // when collection restarts.
                        viewModel.clearUrl() // 不要なURLのクリア

                        // Sends the psids and the full home list as ArrayLists, with TAG naming
                        // this screen as the caller.
                        val bundle = HomeDetailFragment.createMultipleInquiryFragmentBundle(
                            inquiryUrl, ArrayList(multipleInquiryHomes.map { it.psid }), ArrayList(multipleInquiryHomes),
                            TAG, sharedViewModel.inquiryButtonType.value
                        )
                        findNavController().navigate(R.id.navigation_home_detail_graph, bundle)
                    }
                }
            }
        }
        // Sets the initial label, which starts from a count of one.
        updateNextButtonText(multipleInquiryHomes.size)

        // Sent every time the view is created, including on return from the back stack.
        treasureData.sendTDEventNew(
            198L,
            "screen",
            "スクリーン",
            "まとめて問い合わせ促進画面",
            null,
            "まとめて問い合わせ促進画面",
            null, null, null
        )
    }

    /**
     * Runs on every resume, hiding the bottom navigation and showing the up button that the menu
     * provider handles.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onCreateView が呼ばれました")

        (activity as? MainActivity)?.apply {
            // BottomNavigationの表示を無くす
            toggleVisibleBottomNavigation(false)

            // ToolbarをActionBarとして設定
            val sActionBar = supportActionBar
            sActionBar?.title = this@SuggestMultipleInquiryFragment.resources.getText(R.string.title_suggest_multiple_inquiry)
            sActionBar?.setHomeButtonEnabled(true)
            sActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCheckedHome(info: HomeInfo, isCheck: Boolean) {
        // Checking adds the home only if it is absent. Unchecking removes every entry equal to it
        // by HomeInfo equality.
        val label = if (isCheck) {
            if (!multipleInquiryHomes.contains(info)) multipleInquiryHomes.add(info)
            "ON"
        } else {
            multipleInquiryHomes.removeIf { it == info }
            "OFF"
        }

        treasureData.sendTDEventNew(196L,
            "action",
            "お気に入り一括問い合わせ",
            "まとめて問い合わせチェック",
            label,
            "まとめて問い合わせ促進画面",
            null, null, null)
        updateNextButtonText(multipleInquiryHomes.size)
    }

    override fun onClickReset() {
        // Reset leaves only the first selected home, so the count drops back to one.
        multipleInquiryHomes.clear()

        // 最低物件分を詰めておく
        multipleInquiryHomes.add(sharedViewModel.selectHomeList.value.first())

        updateNextButtonText(multipleInquiryHomes.size)
    }

    /**
     * このクラスにおいて表示するタイトル文字列を返す。
     */
    override fun getTitle(context: Context): CharSequence {
        // Falls back to the constant title when the context gives no resources.
        return context.resources?.getText(R.string.text_multiple_inquiry_fragment_title) ?: MULTIPLE_INQUIRY_TITLE
    }

    private fun updateNextButtonText(checkedHomeNum: Int) {
        // The resource text is used as a format string with the count as its only argument.
        val message = String.format(
            requireContext().resources.getText(R.string.text_multiple_inquiry_button).toString(),
            checkedHomeNum
        )
        binding.multipleInquiryButton.text = message
    }

    companion object {
        /**
         * Passed in the detail bundle so the destination can tell which screen opened it.
         */
        val TAG: String = SuggestMultipleInquiryFragment::class.java.simpleName

        private const val SELECTED_HOME_INFO = "SELECTED_HOME_INFO"

        private const val MULTIPLE_INQUIRY_TITLE: String = "まとめて問い合わせ"

        /**
         * Stores the given home in the arguments under SELECTED_HOME_INFO.
         */
        fun newInstance(info: HomeInfo): SuggestMultipleInquiryFragment {
            return SuggestMultipleInquiryFragment().apply {
                val args = Bundle()
                args.putParcelable(SELECTED_HOME_INFO, info)
                arguments = args
            }
        }
    }
}
