/*
 * Shows a dialog that pages through five tutorial slides, picking a tablet or phone layout from a
 * boolean resource. onCreateView inflates the layout into rootView. onViewCreated then stretches
 * that view to full height, attaches CustomPagerAdapter, and wires up the indicator and the next
 * and back buttons. Each page change moves the indicator and hides whichever button would step out
 * of range. CustomPagerAdapter builds all slides up front, and createFragment copies one slide's
 * arguments into a new TutorialFragment.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.welcome.TutorialFragment
import com.calralix.myhome.rent.view.ViewPagerIndicator
import java.util.ArrayList

class AboutNewArrivalFragment : DialogFragment() {

    var rootView: View? = null
    var viewPager: ViewPager2? = null
    var viewPagerIndicator: ViewPagerIndicator? = null

    /**
     * This is read first in onCreateView, when the fragment is attached and its resources can be
     * reached.
     */
    val isTablet by lazy {
        resources.getBoolean (R.bool.is_tablet)
    }

    override fun onCreateView (
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
                              ): View? {

        // The inflated view is stored because onViewCreated and setButtonsVisible look up their
        // children through rootView rather than through a parameter.
        rootView = if (isTablet) {
            inflater.inflate (R.layout.fragment_about_new_arrival_tab, container, false)

        } else {
            inflater.inflate (R.layout.fragment_about_new_arrival, container, false)

        }

        return rootView
    }

    override fun onViewCreated (view: View, savedInstanceState: Bundle?) {
        super.onViewCreated (view, savedInstanceState)
        val view = rootView!!
        // Sets the root to fill its parent's height, whatever height the layout XML declares.
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams

        val mContext = requireActivity()
        val adapter = CustomPagerAdapter (mContext)

        viewPager = view.findViewById (R.id.pager)
        viewPager!!.adapter = adapter
        // Turns off the edge glow when the user drags past the first or last slide.
        viewPager!!.overScrollMode = View.OVER_SCROLL_NEVER
        viewPagerIndicator = view.findViewById (R.id.indicator)
        // The indicator gets one dot per adapter item, which is five here.
        viewPagerIndicator!!.setCount (adapter.itemCount)
        viewPager!!.registerOnPageChangeCallback (object : ViewPager2.OnPageChangeCallback () {
            override fun onPageSelected (position: Int) {
                super.onPageSelected (position)
                viewPagerIndicator!!.setCurrentPosition (position)
                // The total count is passed so that setButtonsVisible can work out the last index,
                // which is 4 for five pages.
                setButtonsVisible (adapter.itemCount)
            }

        })
        val buttonRight = view.findViewById<Button> (R.id.buttonNextPager)!!
        val buttonLeft = view.findViewById<Button> (R.id.buttonBackPager)!!
        // Goes one page forward with a smooth scroll. On the last page setButtonsVisible has
        // already hidden this button and made it unclickable.
        buttonRight.setOnClickListener {
            viewPager!!.setCurrentItem (viewPager!!.currentItem + 1)
        }
        // Goes one page back. On page 0 setButtonsVisible has hidden this button and made it
        // unclickable.
        buttonLeft.setOnClickListener {
            viewPager!!.setCurrentItem (viewPager!!.currentItem - 1)
        }
    }

    override fun onDestroyView () {
        // Detaching the adapter recycles the pages, which removes their fragments from the
        // activity's fragment manager.
        viewPager?.adapter = null
        super.onDestroyView ()
    }

    // 先頭ページでは戻るボタン、最終ページでは次へボタンを隠す
    private fun setButtonsVisible (numPage: Int) {
        // Works from the pager's current item, which has already changed by the time
        // onPageSelected runs.
        val currentItem = viewPager!!.currentItem
        val view = rootView!!
        val buttonRight = view.findViewById<Button> (R.id.buttonNextPager)!!
        val buttonLeft = view.findViewById<Button> (R.id.buttonBackPager)!!
        buttonLeft.visibility = if (currentItem == 0) View.INVISIBLE else View.VISIBLE
        buttonLeft.setClickable (currentItem != 0)
        // With five pages the last index is 4. At item 0 only the back button is hidden, at item 4
        // only the next button is hidden, and at items 1 to 3 both buttons show.
        val pages = numPage - 1
        buttonRight.visibility = if (currentItem == pages) View.INVISIBLE else View.VISIBLE
        buttonRight.setClickable (currentItem != pages)
    }

    /**
     * Holds the slides of this dialog. It is built on the activity, so its pages are kept in the
     * activity's fragment manager.
     */
    class CustomPagerAdapter (
        fragmentActivity: FragmentActivity
                             ) : FragmentStateAdapter (fragmentActivity) {
        /**
         * All pages are created once in init. createFragment hands out a new page with the
         * arguments of the one at its position.
         */
        private val fragmentList: MutableList<Fragment> = ArrayList ()



        /**
         * Decodes five bitmaps and reads their title and detail strings on the thread that
         * constructs the adapter. The fourth slide takes the general tutorial_image_04 drawable,
         * while the other four take new-arrival drawables.
         */
        init {

            val bitMap_01 = BitmapFactory.decodeResource (fragmentActivity.applicationContext.resources,
                                                          R.drawable.tutorial_newly_arrival_image_01)
            val title_01 =
                fragmentActivity.applicationContext.getString (R.string.title_tutorial_newly_arrival_01)
            val detail_01 =
                fragmentActivity.applicationContext.getString (R.string.detail_tutorial_newly_arrival_01)
            fragmentList.add (TutorialFragment.createInstance(bitMap_01, title_01, detail_01))

            val bitMap_02 = BitmapFactory.decodeResource (fragmentActivity.applicationContext.resources,
                                                          R.drawable.tutorial_newly_arrival_image_02)
            val title_02 =
                fragmentActivity.applicationContext.getString (R.string.title_tutorial_newly_arrival_02)
            val detail_02 =
                fragmentActivity.applicationContext.getString (R.string.detail_tutorial_newly_arrival_02)
            fragmentList.add (TutorialFragment.createInstance(bitMap_02, title_02, detail_02))

            val bitMap_03 = BitmapFactory.decodeResource (fragmentActivity.applicationContext.resources,
                                                          R.drawable.tutorial_newly_arrival_image_03)
            val title_03 =
                fragmentActivity.applicationContext.getString (R.string.title_tutorial_newly_arrival_03)
            val detail_03 =
                fragmentActivity.applicationContext.getString (R.string.detail_tutorial_newly_arrival_03)
            fragmentList.add (TutorialFragment.createInstance(bitMap_03, title_03, detail_03))

            val bitMap_04 = BitmapFactory.decodeResource (fragmentActivity.applicationContext.resources,
                                                          R.drawable.tutorial_image_04)
            val title_04 =
                fragmentActivity.applicationContext.getString (R.string.title_tutorial_newly_arrival_04)
            val detail_04 =
                fragmentActivity.applicationContext.getString (R.string.detail_tutorial_newly_arrival_04)
            fragmentList.add (TutorialFragment.createInstance(bitMap_04, title_04, detail_04))

            val bitMap_05 = BitmapFactory.decodeResource (fragmentActivity.applicationContext.resources,
                                                          R.drawable.tutorial_newly_arrival_image_05)
            val title__05 =
                fragmentActivity.applicationContext.getString (R.string.title_tutorial_newly_arrival_05)
            val detail_05 =
                fragmentActivity.applicationContext.getString (R.string.detail_tutorial_newly_arrival_05)
            fragmentList.add (TutorialFragment.createInstance(bitMap_05, title__05, detail_05))
        }

        /**
         * A new TutorialFragment is made on every call, so a page that is rebuilt after being
         * recycled gets a new fragment. The instances in fragmentList are never shown; only their
         * arguments are passed on.
         */
        override fun createFragment (position: Int): Fragment =
            TutorialFragment ().apply { arguments = fragmentList[position].arguments }

        /**
         * The count is always five, which matches the entries added in init, so createFragment
         * never indexes past the list.
         */
        override fun getItemCount(): Int = fragmentList.size

    }
}
