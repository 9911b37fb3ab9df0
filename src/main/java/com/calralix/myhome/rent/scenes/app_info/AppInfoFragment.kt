/*
 * Shows the app information screen as a list of rows and routes taps on them. onCreateView picks a
 * tablet or phone layout and sets up the RecyclerView. onViewCreated builds the rows and attaches
 * AppInfoAdapter with this fragment as its click listener, and onRecyclerClicked acts on the
 * tapped position. A row either starts an activity, opens a market URL through an external intent,
 * or navigates to the in-app web view. onResume sets the action bar title and up button, and a
 * menu provider handles that up button.
 */
package com.calralix.myhome.rent.scenes.app_info

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.other_web.OtherWebViewFragment
import com.calralix.myhome.rent.scenes.welcome.WelcomeActivity
import com.calralix.myhome.rent.util.AppInfoGetter
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.util.treasuredata.TreasureDataHistoryActivity
import com.calralix.myhome.rent.view.AppInfoAdapter
import com.calralix.myhome.rent.view.AppInfoAdapter.InfoItem
import com.calralix.myhome.rent.view.InfoRecyclerListener

import timber.log.Timber

/**
 * アプリ情報フラグメント
 */
class AppInfoFragment : Fragment(), InfoRecyclerListener {

    /** タブレットかどうか */
    private val isTablet by lazy {
        // Evaluated lazily on first use in onCreateView, after the fragment is attached, so
        // reading resources here does not fail.
        resources.getBoolean(R.bool.is_tablet)
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: AppInfoAdapter? = null
    /**
     * Set in onViewCreated; its order fixes the positions that onRecyclerClicked switches on.
     */
    private var infoItems: ArrayList<InfoItem>? = null

    /*
     * 画面表示時に呼ばれる（画面再開時にも呼ばれる）
     * ActionBar の表示切り替え
     */
    override fun onResume() {
        super.onResume()
        // The cast assumes the host is MainActivity and throws ClassCastException otherwise.
        val activity: MainActivity = requireActivity() as MainActivity
        activity.supportActionBar?.setTitle(getString(R.string.list_app_info))
        activity.supportActionBar?.setHomeButtonEnabled(true)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both layouts must contain recycler_view, or the non-null assertion below throws.
        val view = if (isTablet) {
            inflater.inflate(R.layout.fragment_app_info_tab, container, false)
        } else {
            inflater.inflate(R.layout.fragment_app_info, container, false)
        }

        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView!!.setLayoutManager(LinearLayoutManager(requireActivity()))

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 既存のメニューをクリアする
        val activity = requireActivity()
        // Tied to the view lifecycle at RESUMED, so the provider is active only while this screen
        // is resumed and is removed with the view; it clears the menu and handles only the up
        // button, popping back to the previous destination.
        activity.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        findNavController().popBackStack()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // バージョン情報
        val resources = resources
        val context: Context = requireContext()
        val version = resources.getString(
            R.string.list_navigation_version,
            AppInfoGetter.versionName(context)
        )
        // A new list is built each time the view is created, so returning from the back stack does
        // not duplicate rows.
        infoItems = ArrayList()
        infoItems!!.add(
            InfoItem(
                getString(R.string.list_version),
                version,
                getString(R.string.list_title_app_info)
            )
        )
        // Rows 1 to 6 follow the version row at 0; adding or moving a row shifts the positions and
        // requires changing the cases in onRecyclerClicked.
        infoItems!!.add(InfoItem(getString(R.string.list_tutorial), "", ""))
        infoItems!!.add(InfoItem(getString(R.string.list_help), "", ""))
        infoItems!!.add(InfoItem(getString(R.string.list_notes), "", ""))
        infoItems!!.add(InfoItem(getString(R.string.list_licenses), "", ""))
        infoItems!!.add(InfoItem(getString(R.string.list_privacy_policy), "", ""))
        infoItems!!.add(InfoItem(getString(R.string.list_company), "",getString(R.string.list_title_company_info)))

        // treasure data の保存状態
        if (TreasureDataUtil.getTDHistorySaveFlag()) {
            // Appended last, so position 7 exists only while the history save flag is on.
            infoItems!!.add(InfoItem("TreasureData履歴", "", ""))
        }
        adapter = AppInfoAdapter(getActivity(), infoItems, this)
        recyclerView!!.setAdapter(adapter)
    }

    override fun onRecyclerClicked(v: View, pos: Int) {
        // For example, pos 0 (the version row) matches no case, gets an empty url below and does
        // nothing.
        when (pos) {
            // チュートリアル
            1 -> {
                val intent = Intent(getActivity(), WelcomeActivity::class.java)
                // The row title is passed to the started activity as the title extra.
                intent.putExtra("title", infoItems!![pos].title)
                startActivity(intent)
            }
            // ライセンス情報
            4 -> {
                startActivity(Intent(getActivity(), OssLicensesMenuActivity::class.java))
            }
            // TreasureData履歴
            7 -> {
                val intent = Intent(getActivity(), TreasureDataHistoryActivity::class.java)
                intent.putExtra("title", infoItems!![pos].title)
                startActivity(intent)
            }
            else -> {
                val url = when (pos) {
                    // 利用ガイド
                    2 -> getString(R.string.link_help)
                    // 注意事項
                    3 -> getString(R.string.link_notes)
                    // プライベートポリシー
                    5 -> getString(R.string.link_privacy_policy)
                    // 運営企業情報
                    6 -> getString(R.string.link_company)
                    else -> ""
                }

                // Market URLs go to an external app; if none can handle the intent, the exception
                // is only logged.
                if (url.isNotEmpty()
                    && url.startsWith(getString(R.string.scheme_market))
                ) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        Timber.d("マーケットが開けません$ex")
                    }
                } else {
                    // "other_web" に遷移
                    if (url.isNotEmpty()) {
                        // Any other non-empty URL opens in the other_web destination with the row
                        // title and this screen's name.
                        findNavController().navigate(
                            R.id.navigation_other_web,
                            OtherWebViewFragment.createArguments(url, infoItems!![pos].title, "AppInfoFragment")
                        )
                    }
                }
            }
        }
    }
}
