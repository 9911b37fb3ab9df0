/*
 * Shows an error screen for the home detail flow. onCreate hides the bottom navigation, enables
 * the toolbar up button, fixes the screen orientation by device type and reads the modal flag. The
 * menu provider attached in onViewCreated handles the up button. If the screen was opened as a
 * modal, it first tells MainActivity the modal is ending, then pops this fragment off the back
 * stack.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.pm.ActivityInfo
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
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.FragmentHomeDetailErrorBinding
import timber.log.Timber

class HomeDetailErrorFragment : Fragment() {

    companion object {
        val TAG: String = HomeDetailErrorFragment::class.java.simpleName
        /**
         * Bundle key for the modal flag, written by createFragmentBundle and read in onCreate.
         */
        private const val EXTRA_IS_MODAL =
            "HomeDetailErrorFragment.EXTRA_IS_MODAL"

        /**
         * [HomeDetailErrorFragment]を表示する際に必要な引数
         */
        fun createFragmentBundle(): Bundle {
            // Always marks the screen as modal; without these arguments isModal stays false.
            return Bundle().apply {
                putBoolean(EXTRA_IS_MODAL, true)
            }
        }
    }

    /**
     * Non-null accessor valid only between onCreateView and onDestroyView; it throws outside that
     * window.
     */
    private val binding: FragmentHomeDetailErrorBinding get() = _binding!!
    private var _binding: FragmentHomeDetailErrorBinding? = null

    private var isModal: Boolean = false

    /**
     * Read lazily because resources need an attached context, which exists by onCreate.
     */
    private val isTablet: Boolean by lazy {
        resources.getBoolean(R.bool.is_tablet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")
        _binding = FragmentHomeDetailErrorBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(content: View, savedInstanceState: Bundle?) {
        super.onViewCreated(content, savedInstanceState)

        // Tied to viewLifecycleOwner at RESUMED, so the provider is active only while the view is
        // resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // 戻るアイコン押下時の処理
                    android.R.id.home -> {
                        // Notify the activity before popping, while the fragment is still
                        // attached.
                        if (isModal) setResultIsLaunchModal()
                        parentFragmentManager.popBackStack()
                        true
                    }
                    else -> {
                        false
                    }
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as? MainActivity)?.apply {
            toggleVisibleBottomNavigation(false)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

        }

        // Activity の向きを設定
        try {
            // requireActivity throws IllegalStateException if the fragment is not attached, which
            // the catch below logs instead of crashing.
            if (isTablet) {
                // タブレットなら横向き
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                // スマホなら縦向き
                requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: IllegalStateException) {
            Timber.d(e.stackTraceToString())
        }

        // Missing arguments leave isModal at its default false.
        arguments?.let { bundle ->
            isModal = bundle.getBoolean(EXTRA_IS_MODAL, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drop the view binding so the destroyed view hierarchy is not kept alive while the
        // fragment instance lives on.
        _binding = null
    }

    /**
     * モーダルを終了することを通知する
     */
    private fun setResultIsLaunchModal() {
        (requireActivity() as? MainActivity)?.setResultIsLaunchModal()
    }
}
