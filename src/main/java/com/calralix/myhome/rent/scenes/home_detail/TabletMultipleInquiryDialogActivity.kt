/*
 * Hosts a MultipleInquiryWebViewFragment, locked to landscape, inside the activity_dialog layout.
 * The companion builds the launching Intent, packing the url, the HomeInfo list and an optional
 * button type as extras. onCreate reads them back under the same keys and, on first creation only,
 * adds the fragment under the tag "CONTENT". The fragment closes the activity through the
 * WebViewFragmentBaseCallback onFinish call.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.WebViewFragmentBase
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteListFragment.InquiryButtonType
import com.calralix.myhome.rent.util.TreasureDataUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.ExperimentalSerializationApi

@AndroidEntryPoint(AppCompatActivity::class)
@ExperimentalSerializationApi
class TabletMultipleInquiryDialogActivity : Hilt_TabletMultipleInquiryDialogActivity(), WebViewFragmentBase.WebViewFragmentBaseCallback {
    /**
     * Stays null until onCreate reads the extras; it is handed to the fragment only on first
     * creation.
     */
    private var homeInfoList: MutableList<HomeInfo>? = null
    private var inquiryButtonType: InquiryButtonType? = null
    private var treasure: TreasureDataUtil? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog)
        // A fixed orientation request can throw IllegalStateException on some platform versions;
        // swallowing it lets the activity open without the lock.
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } catch (e: IllegalStateException) {
        }
        treasure = TreasureDataUtil.getTreasureData(this)
        val extras = intent.extras
        var url: String? = null
        var outState: Bundle? = null
        if (extras != null) {
            homeInfoList =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    extras.getParcelableArrayList(KEY_HOMEINFO, HomeInfo::class.java)
                else
                    extras.getParcelableArrayList(KEY_HOMEINFO)
            val inquiryButtonTypeString =
                extras.getString("HomeDetailFragment.KEY_INQUIRY_BUTTON_TYPE", InquiryButtonType.NONE.toString())
            inquiryButtonType = InquiryButtonType.valueOf(inquiryButtonTypeString)
            url = extras.getString("url")
            outState = extras.getBundle("outstate")
        }
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // Both branches need the url and the list. Without extras, url!! throws
            // NullPointerException.
            val webViewFragment = if (inquiryButtonType != null)
                MultipleInquiryWebViewFragment.createInstance(
                    url!!,
                    "",
                    homeInfoList!!,
                    inquiryButtonType!!
                )
            else
                MultipleInquiryWebViewFragment.createInstance(
                    url!!,
                    "",
                    homeInfoList!!
                )
            // The "outstate" bundle is added to the arguments set by createInstance; if
            // createInstance set none, the bundle is dropped.
            if (outState != null) {
                val arguments = webViewFragment.arguments
                arguments?.putBundle("outstate", outState)
            }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, webViewFragment, "CONTENT")
                .commit()
        }
    }

    override fun onFinish() {
        finish()
    }

    companion object {
        private val TAG: String = "TabletMultipleInquiryDialogActivity"
        const val KEY_HOMEINFO: String = "KEY_HOMEINFO"
        fun createTabletMultipleInquiryActivityIntent(
            context: Context?,
            url: String?,
            infoList: List<HomeInfo?>?,
            inquiryButtonType: InquiryButtonType?
        ): Intent {
            val i = Intent(context, TabletMultipleInquiryDialogActivity::class.java)
            i.putExtra("url", url)
            // A null list becomes an empty ArrayList, so onCreate always finds the extra. The copy
            // may still hold null entries.
            val parcel = if (infoList != null) ArrayList(infoList) else ArrayList()
            i.putParcelableArrayListExtra(KEY_HOMEINFO, parcel)
            // Leaving the extra out makes onCreate fall back to InquiryButtonType.NONE.
            inquiryButtonType?.let {
                i.putExtra(
                    "HomeDetailFragment.KEY_INQUIRY_BUTTON_TYPE",
                    inquiryButtonType.toString()
                )
            }
            return i
        }
    }
}
