/*
 * Fragment hosting a ViewPager2 whose pages come from NewArrivalHomePagerAdapter and whose titles
 * come from a TabLayout. Tab selection and menu visibility are pushed down into the page
 * fragments. Pages are cast to MasterDetailFragment, and on tablets visibility is set on each
 * page's master and detail fragments instead of the page itself. The last visibility is kept in
 * isVisibleToUser, so an adapter created after setMenuVisibility still gets it. View-dependent
 * state lives only between onCreateView and onDestroyView.
 */
package com.calralix.myhome.rent.scenes.new_arrival

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import androidx.viewpager2.widget.ViewPager2
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.callback.TabSelectedCallback
import com.calralix.myhome.rent.databinding.FragmentNewArrivalHomeBinding
import com.calralix.myhome.rent.scenes.MasterDetailFragment
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@ExperimentalSerializationApi
class NewArrivalHomeFragment : Fragment(), TabSelectedCallback {
    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so code that can run then reads _binding.
     */
    private var _binding: FragmentNewArrivalHomeBinding? = null
    private val binding: FragmentNewArrivalHomeBinding
        get() = _binding!!
    var pagerAdapter: NewArrivalHomePagerAdapter? = null
    var viewPager: ViewPager2? = null
    /**
     * Last value passed to setMenuVisibility, which can arrive before the view exists.
     * onViewCreated copies it into the new adapter.
     */
    private var isVisibleToUser = false
    /**
     * Lazy because resources are only available once the fragment is attached.
     */
    private val isTablet: Boolean by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNewArrivalHomeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter = NewArrivalHomePagerAdapter(this, childFragmentManager, requireContext(), isTablet)
        pagerAdapter?.isVisible = isVisibleToUser

        viewPager = binding.viewPager
        binding.viewPager.adapter = pagerAdapter
        // Keeps neighbouring pages alive off screen so findFragmentByPosition can resolve them
        // when the tab is not shown.
        binding.viewPager.offscreenPageLimit = 2
        // Swiping is off. Pages change only through the tabs or setCurrentTabIndex.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                pagerAdapter?.let {
                    // The page is cast to MasterDetailFragment, which throws if it is another
                    // type. Only a master fragment that implements TabSelectedCallback is
                    // notified.
                    val pageFragment = it.findFragmentByPosition(binding.viewPager.currentItem)
                    (pageFragment as MasterDetailFragment?)?.getMasterFragment()?.let {
                        (it as? TabSelectedCallback)?.onTabSelected()
                    }
                }
            }
        })
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = requireContext().run {
                when (position) {
                    // Position 0 gets the summary title, and every other position gets the
                    // push-notification title.
                    0 -> getString(R.string.tab_new_arrival_summary)
                    else -> getString(R.string.tab_new_arrival_push_notification)
                }
            }
        }.attach()

    }

    override fun onResume() {
        super.onResume()
        // Routing through setMenuVisibility also refreshes the adapter flag and the child
        // fragments' menus.
        setMenuVisibility(true)
        (requireActivity() as? MainActivity)?.run {
            toggleVisibleBottomNavigation(true)
            supportActionBar?.setHomeButtonEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the pager does not keep it after the view is gone. pagerAdapter
        // itself stays set.
        _binding?.viewPager?.adapter = null
        _binding = null
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Stored even when not added, so a later onViewCreated applies it.
        isVisibleToUser = menuVisible
        if (isAdded) {
            pagerAdapter?.isVisible = menuVisible
        }
        val currentItem = _binding?.viewPager?.currentItem
        val fragmentOfRegularNotification = pagerAdapter?.findFragmentByPosition(0)
        val fragmentOfPriorityNotification = pagerAdapter?.findFragmentByPosition(1)
        // Children change only when the view exists and pages 0 and 1 both resolve. Otherwise
        // nothing below runs.
        if (currentItem != null && fragmentOfRegularNotification != null && fragmentOfPriorityNotification != null) {
            // For example, with menuVisible true and currentItem 1, page 0's master and detail get
            // false and page 1's get true. With menuVisible false, all four get false.
            if (isTablet) {
                (fragmentOfRegularNotification as MasterDetailFragment).run {
                    // tablet
                    getMasterFragment()?.setMenuVisibility(menuVisible && currentItem == 0)
                    getDetailFragment()?.setMenuVisibility(menuVisible && currentItem == 0)
                }
                (fragmentOfPriorityNotification as MasterDetailFragment).run {
                    // tablet
                    getMasterFragment()?.setMenuVisibility(menuVisible && currentItem == 1)
                    getDetailFragment()?.setMenuVisibility(menuVisible && currentItem == 1)
                }
            } else {
                // phone
                fragmentOfRegularNotification.setMenuVisibility(menuVisible && currentItem == 0)
                fragmentOfPriorityNotification.setMenuVisibility(menuVisible && currentItem == 1)
            }
        }
    }

    override fun onTabSelected() {
        pagerAdapter?.let {
            // Uses binding, so calling this after onDestroyView throws.
            val pageFragment = it.findFragmentByPosition(binding.viewPager.currentItem)
            pageFragment?.run {
                (this as MasterDetailFragment).getMasterFragment()?.let {
                    (it as? TabSelectedCallback)?.onTabSelected()
                }
            }
        }
    }

    override fun onTabUnSelected() {}

    fun getMasterFragmentOfNewArrivalHomeSummary(): Fragment? {
        // Returns null after onDestroyView even though pagerAdapter is still set.
        return if (_binding?.viewPager == null) {
            Timber.w("ViewPager is null")
            null
        } else {
            // Returns the page fragment at position 0 itself, not getMasterFragment() of it.
            pagerAdapter?.findFragmentByPosition(0)
        }
    }

    fun getMasterFragmentOfNewArrivalPushNotification(): Fragment? {
        return if (_binding?.viewPager == null) {
            Timber.w("ViewPager is null")
            null
        } else {
            pagerAdapter?.findFragmentByPosition(1)
        }
    }

    fun setCurrentTabIndex(index: Int) {
        _binding?.run {
            // Animates the change, and does nothing when there is no view.
            viewPager.setCurrentItem(index, true)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = NewArrivalHomeFragment()
    }

}
