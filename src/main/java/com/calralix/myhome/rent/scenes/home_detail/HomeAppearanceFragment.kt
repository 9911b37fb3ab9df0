/*
 * Shows a full-screen, swipeable gallery of a home's images, with arrow buttons and a "current /
 * total" page label that follow the pager. The companion factories build the arguments. onCreate
 * reads them, fixes the screen orientation and sends a screen-view analytics event, and
 * onCreateView then builds the pager and arrows from that state. currentPosition is the shared
 * state: pager swipes and arrow taps both write it, and toggleArrowVisible and the page label read
 * it. When className names the recommend detail screen, a favorite menu item is added; its taps go
 * to FavoriteViewModel, and the results return through a flow collected into
 * handleFavoriteOperationResult.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.MainActivitySharedViewModel
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentHomeAppearanceBinding
import com.calralix.myhome.rent.domain.usecases.account.AccountGetInteractor
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadInteractor
import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.HomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdObserveInteractor
import com.calralix.myhome.rent.domain.usecases.deferred_deep_link.DeferredDeepLinkGroupIdSaveInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAttentionNotifiableSetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteGetNonFlowInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteHomeJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetInteractor
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadInteractor
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveInteractor
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchInteractor
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetInteractor
import com.calralix.myhome.rent.infra.database.AppDatabaseModule
import com.calralix.myhome.rent.infra.repositories.account.AccountDataStore
import com.calralix.myhome.rent.infra.repositories.account.CognitoCachingCredentialsProviderModule
import com.calralix.myhome.rent.infra.repositories.favorite.CloudFavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteAPIModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDaoModule
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteDataStore
import com.calralix.myhome.rent.infra.repositories.favorite.FavoriteLocalCacheDataStoreModule
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClientModule
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesDataStore
import com.calralix.myhome.rent.infra.repositories.hidden_homes.HiddenHomesModule
import com.calralix.myhome.rent.infra.repositories.home_search.HomeDataStore
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPIModule
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchApiModule
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.ImageData
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TrackingUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.view.HomeAppearancePagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt-injected fragment whose binding, menu provider and flow collection are tied to the view
 * lifecycle, so they are rebuilt on each onCreateView and onViewCreated and must not be used after
 * onDestroyView.
 */
@AndroidEntryPoint(Fragment::class)
class HomeAppearanceFragment : Hilt_HomeAppearanceFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentHomeAppearanceBinding? = null
    /**
     * Throws if read outside that window, for example by a click listener or page callback that
     * runs after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Filled once in onCreate and not reassigned afterwards; empty when the arguments carry no
     * list, in which case the page label receives 1 and 0.
     */
    private var imageList: ArrayList<ImageData> = arrayListOf()
    /**
     * Zero-based index of the page shown; starts from the argument value, then the page callback
     * and arrow clicks overwrite it.
     */
    private var currentPosition = 0
    /**
     * Lazy because resources need an attached context; first read in onCreate.
     */
    private val isTablet by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }
    /**
     * Null when the fragment is opened through the PSID-only bundle; then the favorite click is
     * not handled and the icon shows the not-favorite state.
     */
    private var homeInfo: HomeInfo? = null
    /**
     * Scoped to this fragment, and its favorite result flow is collected only while this
     * fragment's view is at least STARTED.
     */
    private val favoriteViewModel by viewModels<FavoriteViewModel>()
    /**
     * Captured in onPrepareMenu so result handling can swap its icon later; it stays null on the
     * non-recommend path, where setFavoriteButtonState then does nothing.
     */
    private var menuFavorite: MenuItem? = null

    /**
     * Name of the opening screen, compared against literal class names to choose the menu, the
     * screen label and the analytics labels.
     */
    private var className = ""

    /**
     * Lazy so the context is required only at first use, in the favorite result handler.
     */
    private val treasureData by lazy {
        TreasureDataUtil.getTreasureData(requireContext())
    }
    /**
     * Screen label sent with analytics events, set in onCreate from className.
     */
    private var screenName = ""

    /**
     * Activity-scoped, so its favorite and account state is shared with other screens of the same
     * activity; the provider uses this factory only when the activity holds no instance yet.
     */
    private val mainActivityViewModel by activityViewModels<MainActivitySharedViewModel> {
        val context = requireContext()
        // データストアと認証情報は各ユースケースで共有する
        val hiddenHomesDataStore = HiddenHomesDataStore(
            HiddenHomesModule.provideHiddenHomesDao(
                AppDatabaseModule.provideAppDatabase(context)
            )
        )
        val favoriteDataStore = FavoriteDataStore(
            FavoriteDaoModule
                .provideFavoriteDao(
                    AppDatabaseModule
                        .provideAppDatabase(context)
                )
        )
        val homeDataStore = HomeDataStore(
            HomeSearchApiModule.provideHomeSearchAPI(context),
            HomeGroupAPIModule.provideHomeGroupAPI(context),
            requireContext()
        )
        val credentialsProvider =
            CognitoCachingCredentialsProviderModule.provideCognitoCachingCredentialsProvider(
                context
            )
        val cloudFavoriteDataStore = CloudFavoriteDataStore(
            context,
            UserapiClientModule.provideUserapiClient(credentialsProvider),
            FavoriteAPIModule.provideTotalUsersRegisteringFavoriteAPI(
                context
            )
        )
        val accountDataStore = AccountDataStore(context, credentialsProvider)
        val preferenceUtil = PreferenceUtil()
        // The same preferenceUtil instance is given to all three deferred-deep-link interactors
        // and to the factory itself.
        MainActivitySharedViewModel.Factory(
            AccountGetInteractor(accountDataStore),
            HomeLoadInteractor(homeDataStore),
            NewFavoriteGetInteractor(favoriteDataStore),
            HomeSearchInteractor(homeDataStore),
            HiddenHomeSaveInteractor(hiddenHomesDataStore),
            HiddenHomeLoadInteractor(hiddenHomesDataStore),
            HiddenHomeJudgeInteractor(),
            HiddenHomeDeleteInteractor(hiddenHomesDataStore),
            CloudFavoriteGetInteractor(cloudFavoriteDataStore),
            MyFavoriteHomesGetInteractor(cloudFavoriteDataStore),
            FavoriteHomeJudgeInteractor(),
            FavoriteAddInteractor(favoriteDataStore),
            ConversionHomesLoadInteractor(homeDataStore),
            FavoriteGetNonFlowInteractor(favoriteDataStore),
            FavoriteMigrationJudgeInteractor(),
            FavoriteLocalCacheDataStoreModule.provideFavoriteLocalCacheDataStore(),
            FavoriteAttentionNotifiableSetInteractor(cloudFavoriteDataStore),
            ParentHomeGetInteractor(homeDataStore),
            DeferredDeepLinkGroupIdObserveInteractor(
                context,
                preferenceUtil
            ),
            DeferredDeepLinkGroupIdSaveInteractor(
                context,
                preferenceUtil
            ),
            DeferredDeepLinkGroupIdDeleteInteractor(
                context,
                preferenceUtil
            ),
            preferenceUtil
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")
        // requireActivity throws IllegalStateException when the fragment is not attached; the
        // exception is logged and the rest of onCreate still runs.
        try {
            if (isTablet) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: IllegalStateException) {
            Timber.d(e.stackTraceToString())
        }
        // API 33 and later use the typed getter, and older versions use the untyped overload; a
        // missing bundle or key yields an empty list.
        imageList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                KEY_IMAGE_DATA_LIST,
                ImageData::class.java
            )
        } else {
            arguments?.getParcelableArrayList(
                KEY_IMAGE_DATA_LIST
            )
        }) ?: arrayListOf()
        // getInt also returns 0 for a missing key, so the start page defaults to the first image.
        currentPosition = arguments?.getInt(KEY_CURRENT_POSITION) ?: 0
        homeInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                KEY_HOME_INFO,
                HomeInfo::class.java
            )
        } else {
            arguments?.getParcelable(
                KEY_HOME_INFO
            )
        }
        // KEY_PSID is written only by the PSID overload of createFragmentBundle; otherwise the
        // PSID comes from homeInfo, and it stays null if both are absent.
        var psid = arguments?.getString(KEY_PSID)
        if (psid == null) psid = homeInfo?.getPSID()
        className = arguments?.getString(KEY_CLASS_NAME) ?: ""
        // Only the recommend-detail opener gets its own screen label; every other className,
        // including the empty default, uses the native detail label.
        screenName = if (className == "HomeDetailNativeRecommendFragment") {
            "フォーム内レコメンド物件詳細画面"
        } else {
            "物件詳細画面_ネイティブ"
        }
        // The screen-view event is sent each time onCreate runs, which includes recreation after a
        // configuration change.
        TreasureDataUtil.getTreasureData(requireContext())
            .sendTDEventNew(
                136L,
                "screen",
                "スクリーン",
                "物件詳細画像画面",
                null,
                screenName,
                psid,
                null,
                null
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")
        _binding = FragmentHomeAppearanceBinding.inflate(layoutInflater)
        initArrowButton()
        // Positions are shown one-based: opened at index 2 of 5 images, the label receives 3 and
        // 5.
        binding.pageText.text = getString(
            R.string.item_home_appearance_page,
            currentPosition + 1, imageList.size
        )
        val adapter = HomeAppearancePagerAdapter(requireContext()).apply {
            setImageDataList(imageList)
        }
        binding.viewPager.adapter = adapter
        // The starting page is set here, and the arrows and label for it are prepared above by
        // hand instead of through the callback registered next.
        binding.viewPager.currentItem = currentPosition
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Syncing currentPosition here gives swipes and arrow taps one shared index, so
                // the arrow bounds checks stay correct after a swipe.
                currentPosition = position
                binding.pageText.text = getString(
                    R.string.item_home_appearance_page,
                    currentPosition + 1, imageList.size
                )
                toggleArrowVisible()
            }
        })
        // オフスクリーンページ数を画像枚数にして、全ページを保持する
        binding.viewPager.offscreenPageLimit = imageList.size.coerceAtLeast(1)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts only for the recommend opener, the only path whose menu starts
        // favorite operations; repeatOnLifecycle stops collecting below STARTED and restarts on
        // return.
        if (className == "HomeDetailNativeRecommendFragment") {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    favoriteViewModel.favoriteOperationResult.collect {
                        handleFavoriteOperationResult(it)
                    }
                }
            }
        }
        // Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // added again for a new view.
        addMenuProvider()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * as? turns this into a no-op under any other activity; otherwise each resume hides the bottom
     * navigation and shows the up button.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume が呼ばれました")
        (requireActivity() as? MainActivity)?.run {
            toggleVisibleBottomNavigation(false)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Both providers are bound to RESUMED, so their effect on the menu lasts only while this
     * fragment is resumed; in both, the up button pops the back stack.
     */
    private fun addMenuProvider() {
        if (className == "HomeDetailNativeRecommendFragment") {
            (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Every item already in the menu is hidden before this fragment's menu is
                    // inflated, so items from other providers do not show beside the favorite
                    // item.
                    for (i in 0 until menu.size()) {
                        val item = menu.getItem(i)
                        item.isVisible = false
                    }
                    menuInflater.inflate(R.menu.naitive_recommend_favorite_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    val id = menuItem.itemId
                    when (id) {
                        R.id.menuItemsRecommendFavorite -> {
                            // With a null homeInfo the let block is skipped and control falls
                            // through to return false, leaving the click unhandled.
                            homeInfo?.let {
                                onClickFavoriteMenuItem(it)
                                return true
                            }
                        }
                        android.R.id.home -> {
                            findNavController().popBackStack()
                            return true
                        }
                    }
                    return false
                }

                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                    // findItem returns null when no provider added these ids, and ?. then skips
                    // them.
                    menu.findItem(R.id.menuItemHideHome)?.isVisible = false
                    menu.findItem(R.id.menuItemRedisplayHome)?.isVisible = false
                    // Stored for handleFavoriteOperationResult, which changes the icon after an
                    // add or remove.
                    menuFavorite = menu.findItem(R.id.menuItemsRecommendFavorite)
                    // Favorite state is read from the activity-scoped model on every prepare;
                    // without a homeInfo it counts as not a favorite.
                    val isFavoriteHome = homeInfo?.let {
                        mainActivityViewModel.isFavoriteHome(it.getPSID())
                    } ?: false
                    setFavoriteButtonState(isFavoriteHome)
                }
            }, this@HomeAppearanceFragment.viewLifecycleOwner, Lifecycle.State.RESUMED)

        } else {
            (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
                // Non-recommend path: it adds no items and handles only the up button; any other
                // id returns false so other handlers can take it.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    val id = menuItem.itemId
                    return when (id) {
                        android.R.id.home -> {
                            findNavController().popBackStack()
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }

                override fun onPrepareMenu(menu: Menu) {
                    super.onPrepareMenu(menu)
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                }

            }, this@HomeAppearanceFragment.viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    /**
     * Sets the arrows' starting tint and visibility for currentPosition, then wires taps to move
     * the pager one page at a time within 0 to lastIndex.
     */
    private fun initArrowButton() {
        // Evaluates to -1 for an empty list; it is captured once here, which holds because
        // imageList is not reassigned after onCreate.
        val lastIndex = imageList.size - 1
        binding.leftArrow.rotation = DEGREE_ARROW_ROTATION
        // SRC_IN keeps each drawable's shape and paints it white.
        binding.leftArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        binding.rightArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // 画像が1つの場合は両方非表示
        if (imageList.size == 1) {
            binding.leftArrow.visibility = View.INVISIBLE
            binding.rightArrow.visibility = View.INVISIBLE
        } else {
            // ポジションに応じて矢印表示のタイプ変更
            if (currentPosition == 0) {
                // Only the arrow at an edge is hidden and the other keeps its layout visibility;
                // for example, 5 images opened at index 4 hide only the right arrow.
                binding.leftArrow.visibility = View.INVISIBLE
            } else if (currentPosition == lastIndex) {
                binding.rightArrow.visibility = View.INVISIBLE
            }
        }
        // Taps on the first page are ignored; setting currentItem also fires onPageSelected, which
        // writes the same index and refreshes the label and arrows.
        binding.leftArrow.setOnClickListener {
            if (currentPosition != 0) {
                currentPosition--
                binding.viewPager.currentItem = currentPosition
                toggleArrowVisible()
            }
        }
        binding.rightArrow.setOnClickListener {
            // Same bound on the right: with 5 images, taps at index 4 do nothing.
            if (currentPosition != lastIndex) {
                currentPosition++
                binding.viewPager.currentItem = currentPosition
                toggleArrowVisible()
            }
        }
    }

    /**
     * Recomputes both arrows from currentPosition, with branches checked top to bottom; with 5
     * images, index 4 shows only the left arrow and index 2 shows both.
     */
    private fun toggleArrowVisible() {
        when (currentPosition) {
            0 -> {
                binding.leftArrow.visibility = View.INVISIBLE
                binding.rightArrow.visibility = View.VISIBLE
            }
            imageList.size - 1 -> {
                binding.leftArrow.visibility = View.VISIBLE
                binding.rightArrow.visibility = View.INVISIBLE
            }
            else -> {
                binding.leftArrow.visibility = View.VISIBLE
                binding.rightArrow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Chooses add or remove from the activity model's current favorite state and passes the
     * current account; the outcome arrives later as a FavoriteOperationResultEvent through the
     * collector started in onViewCreated.
     */
    private fun onClickFavoriteMenuItem(homeInfo: HomeInfo) {
        val psid = homeInfo.getPSID()
        if (!mainActivityViewModel.isFavoriteHome(psid)) {
            favoriteViewModel.addFavorite(mainActivityViewModel.account.value, homeInfo)
        } else {
            favoriteViewModel.removeFavorite(mainActivityViewModel.account.value, homeInfo)
        }
    }

    /**
     * Does nothing while menuFavorite is null, that is, before the recommend menu has been
     * prepared.
     */
    private fun setFavoriteButtonState(isFavorite: Boolean) {
        if (isFavorite) {
            menuFavorite?.setIcon(R.drawable.ic_baseline_toolbar_favorite_icon_filled)
        } else {
            menuFavorite?.setIcon(R.drawable.ic_baseline_toolbar_favorite_icon_border)
        }
    }

    /**
     * Each success branch returns the toast text; failure branches show a dialog instead and
     * return an empty string, so no toast appears.
     */
    private fun handleFavoriteOperationResult(result: FavoriteOperationResultEvent) {
        val message = when (result) {
            is FavoriteOperationResultEvent.SucceededOfAdd -> {
                // The event carries the resulting account, which is stored in the shared model so
                // other screens of the activity see it.
                mainActivityViewModel.setAccount(result.account)
                val favorite = result.favorite
                treasureData.sendTDEventNew(
                    100L,
                    "action",
                    "お気に入り",
                    "追加",
                    favorite.clientId,
                    screenName,
                    favorite.psid,
                    favorite.groupId,
                    null
                )
                // The icon is set from the event type rather than read back from the model.
                setFavoriteButtonState(true)
                TrackingUtil.sendAdjustEvent("ADJUST_EVENT_TOKEN_PLACEHOLDER")
                requireContext().getString(R.string.toast_favorite_save)
            }
            is FavoriteOperationResultEvent.SucceededOfRemove -> {
                mainActivityViewModel.setAccount(result.account)
                val favorite = result.favorite
                // For the map-search opener, removals are reported under a fixed map screen label
                // instead of screenName.
                if (className == "MapHomeSearchPrimaryDetailFragment") {
                    treasureData.sendTDEventNew(
                        102L,
                        "action",
                        "お気に入り",
                        "削除",
                        favorite.clientId,
                        "地図検索画面",
                        favorite.psid,
                        favorite.groupId,
                        null
                    )
                } else {
                    treasureData.sendTDEventNew(
                        102L,
                        "action",
                        "お気に入り",
                        "削除",
                        favorite.clientId,
                        screenName,
                        favorite.psid,
                        favorite.groupId,
                        null
                    )
                }
                setFavoriteButtonState(false)
                requireContext().getString(R.string.toast_favorite_remove)
            }
            is FavoriteOperationResultEvent.Failed -> {
                // Each listed error type gets its own dialog, and isAdd tells the dialog which
                // operation failed.
                when (val error = result.error) {
                    CloudFavoriteError.ConnectionError -> {
                        AlertMessageDialogFragment.showNetWorkFailedDialog(childFragmentManager)
                    }
                    is CloudFavoriteError.LogicError -> {
                        AlertMessageDialogFragment.showFavoriteOperationUnexpectedError(
                            childFragmentManager,
                            result.isAdd
                        )
                    }
                    is CloudFavoriteError.UnexpectedResponseError -> {
                        AlertMessageDialogFragment.showFavoriteOperationServerError(
                            childFragmentManager,
                            result.isAdd
                        )
                    }
                }
                ""
            }
            is FavoriteOperationResultEvent.FailedByMaxSize -> {
                // This failure gets its own dialog and, like the other failures, no toast.
                AlertMessageDialogFragment.showFavoriteRegistError(childFragmentManager)
                ""
            }
        }
        // The toast is shown at the bottom of the screen and only for non-empty text.
        if (message.isNotEmpty()) {
            Toast
                .makeText(context, message, Toast.LENGTH_SHORT)
                .apply {
                    setGravity(Gravity.BOTTOM, 0, 0)
                }.show()
        }
    }

    companion object {
        /**
         * Argument keys are namespaced with the class name; KEY_CLASS_NAME is the exception and
         * uses a plain key.
         */
        const val KEY_IMAGE_DATA_LIST = "HomeAppearanceFragment.KEY_IMAGE_DATA_LIST"
        const val KEY_CURRENT_POSITION = "HomeAppearanceFragment.KEY_CURRENT_POSITION"
        const val KEY_HOME_INFO = "HomeAppearanceFragment.KEY_HOME_INFO"
        const val KEY_PSID = "HomeAppearanceFragment.KEY_PSID"

        const val KEY_CLASS_NAME = "className"
        private const val DEGREE_ARROW_ROTATION = 180f

        /**
         * Uses the HomeInfo bundle, so KEY_PSID is never set and onCreate takes the PSID from
         * homeInfo.
         */
        fun createInstance(
            imageDataList: ArrayList<ImageData>?,
            currentPosition: Int,
            homeInfo: HomeInfo,
            className: String
        ) =
            HomeAppearanceFragment().apply {
                this.arguments =
                    createFragmentBundle(imageDataList, currentPosition, homeInfo, className)
            }

        /**
         * PSID-only variant: no HomeInfo is stored, so homeInfo is null in the fragment and a
         * favorite tap there goes unhandled. A null list is stored as null and read back as an
         * empty list.
         */
        fun createFragmentBundle(
            imageDataList: ArrayList<ImageData>?,
            currentPosition: Int,
            psid: String?,
            className: String
        ): Bundle {
            return Bundle().apply {
                putParcelableArrayList(KEY_IMAGE_DATA_LIST, imageDataList)
                putInt(KEY_CURRENT_POSITION, currentPosition)
                putString(KEY_PSID, psid)
                putString(KEY_CLASS_NAME, className)
            }
        }

        /**
         * The HomeInfo is stored as a Parcelable and read back in onCreate by the getter that
         * matches the API level.
         */
        fun createFragmentBundle(
            imageDataList: ArrayList<ImageData>?,
            currentPosition: Int,
            homeInfo: HomeInfo,
            className: String
        ): Bundle {
            return Bundle().apply {
                putParcelableArrayList(KEY_IMAGE_DATA_LIST, imageDataList)
                putInt(KEY_CURRENT_POSITION, currentPosition)
                putParcelable(KEY_HOME_INFO, homeInfo)
                putString(KEY_CLASS_NAME, className)
            }
        }
    }
}
