/*
 * Shows a web page full-screen inside a fragment whose view-binding layout hosts two Compose
 * views, one for the toolbar and one for the web content. Callers build the fragment's arguments
 * with createArguments, and onCreateView reads the URL back out when composing the web view. While
 * the screen is shown, it hides the host activity's action bar and bottom tabs, and a back action
 * from either Compose view pops the navigation back stack. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.calralix.myhome.rent.scenes.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.databinding.FragmentQuestionInquiryFormWebviewBinding
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import timber.log.Timber

class QuestionInquiryFormWebViewFragment : Fragment() {
    private var _binding: FragmentQuestionInquiryFormWebviewBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    companion object {
        private const val KEY_URL = "URL"
        private const val KEY_CLASS_NAME = "CLASS_NAME"

        /**
         * Either value may be null, and bundleOf then stores a null entry under that key.
         */
        fun createArguments(url: String?, classname: String?): Bundle {
            return bundleOf(
                KEY_URL to url,
                KEY_CLASS_NAME to classname
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("onCreate が呼ばれました")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("onCreateView が呼ばれました")

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentQuestionInquiryFormWebviewBinding.inflate(inflater, container, false)

        // タイトルを非表示にする!
        (activity as? MainActivity)?.apply {
            // This only applies when the host is MainActivity; under any other activity the safe
            // cast yields null and both steps are skipped.
            supportActionBar?.hide()

            // 下のタブメニューを表示させない
            toggleVisibleBottomNavigation(false)
        }

        binding.selectQuestionTargetToolbarCompose.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, rather
            // than when the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyHomeRentTheme {
                    QuestionInquiryFormWebViewAppBar(
                        onClickBack = {
                            findNavController().popBackStack()
                        },
                        onRefresh = {

                        }
                    )
                }
            }
        }

        binding.selectQuestionTargetCompose.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyHomeRentTheme {
                    // If the URL argument is missing, this falls back to an empty string instead
                    // of failing.
                    val url = arguments?.getString(KEY_URL) ?: ""
                    QuestionInquiryFormWebView(
                        url = url,
                        popBackStack = {
                            findNavController().popBackStack()
                        },
                        refreshState = mutableStateOf(false),
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black)
                    )
                }
            }
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        Timber.d("onResume が呼ばれました")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView が呼ばれました")

        // Cleared so the fragment does not hold the destroyed view hierarchy while the instance
        // stays on the back stack.
        _binding = null
    }
}
