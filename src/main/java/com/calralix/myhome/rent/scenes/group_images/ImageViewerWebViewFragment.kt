/*
 * Hosts a full-screen Compose ImageViewerWebView on a black background, taking its URL from the
 * fragment arguments built by createArguments. While it is shown, the MainActivity action bar is
 * hidden, and the bottom navigation is hidden on each resume. When the view is destroyed, only the
 * action bar is shown again. Every MainActivity call uses a safe cast, so another host activity
 * just skips them.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import timber.log.Timber

class ImageViewerWebViewFragment: Fragment() {

    /**
     * Hiding here as well as in onResume covers the first creation and also returns to this
     * screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate が呼ばれました")

        (activity as? MainActivity)?.supportActionBar?.hide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The UI is built in code with a ComposeView, with no XML layout.
        val view = ComposeView(inflater.context)

        Timber.d("onCreateView が呼ばれました")

        view.setContent {
            MyHomeRentTheme {
                // Null when there are no arguments or no URL key, and it is passed on as nullable.
                val url = arguments?.getString(KEY_URL)
                // The viewer leaves the screen through this callback, which pops the navigation
                // back stack.
                ImageViewerWebView(url = url, popBackStack = { findNavController().popBackStack() }, modifier = Modifier.fillMaxSize().background(Color.Black))
            }
        }
        return view
    }

    /**
     * Re-hides both bars on every resume, because other screens may have shown them.
     */
    override fun onResume() {
        super.onResume()

        Timber.d("onResume が呼ばれました")

        (activity as? MainActivity)?.let {
            it.supportActionBar?.hide()
            it.toggleVisibleBottomNavigation(false)
        }
    }

    /**
     * The bottom navigation is not restored here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        Timber.d("onDestroyView が呼ばれました")

        (activity as? MainActivity)?.supportActionBar?.show()
    }

    companion object {
        private const val KEY_URL = "URL"
        private const val KEY_CLASS_NAME = "CLASS_NAME"

        /**
         * Args 生成用の便利関数
         */
        fun createArguments(
            url: String,
            classname: String,
        ): Bundle = Bundle().apply {
            // Stored under the same key that onCreateView reads back.
            putString(KEY_URL, url)
            putString(KEY_CLASS_NAME, classname)
        }
    }
}
