/*
 * Hosts a Compose tutorial screen inside an activity and hands control back to a listener when its
 * next button is tapped. A back-press callback that swallows the press is registered in onCreate
 * and removed in onDestroyView, so back is blocked in between. Tracking events go out on creation
 * and on the next tap. While the fragment is resumed, the action bar of a hosting
 * SearchOptionsActivity is hidden, and onStop shows it again.
 */
package com.calralix.myhome.rent.scenes.onboarding_tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.calralix.myhome.rent.scenes.search_options.SearchOptionsActivity
import com.calralix.myhome.rent.util.TreasureDataUtil
import timber.log.Timber

class OnboardingTutorialFragment : Fragment() {

    // 戻るボタンを無効化する
    private val callback = object : OnBackPressedCallback(true) {
        // The empty body consumes the press, so nothing happens on back while the callback is
        // enabled.
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Lazy, so requireActivity runs only at first use in onCreate, after the fragment is attached.
     */
    private val treasureData: TreasureDataUtil by lazy { TreasureDataUtil.getTreasureData(requireActivity()) }

    interface OnDismissTutorial {
        fun showSearchOptions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreateが呼ばれました")

        // Added without a lifecycle owner, so it stays active until the explicit remove in
        // onDestroyView.
        requireActivity().onBackPressedDispatcher.addCallback(callback)

        treasureData.sendTDEventNew(
            226L,
            "screen",
            "チュートリアル画面",
            "パートナーロゴ画面表示",
            "",
            "チュートリアル",
            "",
            "",
            ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        return ComposeView(context).apply {

            Timber.d("onCreateViewが呼ばれました")

            setContent {
                // The next tap logs event 227 and then notifies the listener; if neither the
                // parent fragment nor the activity implements OnDismissTutorial, only the event is
                // sent.
                OnboardingTutorialAppFeatureContent(
                    modifier = Modifier.fillMaxWidth(),
                    onNextButtonClick = {
                        treasureData.sendTDEventNew(
                            227L,
                            "screen",
                            "チュートリアル画面",
                            "パートナーロゴ画面 次へ",
                            "",
                            "チュートリアル",
                            "",
                            "",
                            ""
                        )
                        getListener<OnDismissTutorial>()?.showSearchOptions()
                    })
            }
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as? SearchOptionsActivity)?.apply {
            supportActionBar?.hide()
        }
    }

    override fun onStop() {
        super.onStop()
        (activity as? SearchOptionsActivity)?.supportActionBar?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        callback.remove()

        Timber.d("onDestroyView が呼ばれました")
    }

    /**
     * 呼び出し元のFragment または Activityのリスナーを取得する
     */
    inline fun <reified T> Fragment.getListener(): T? {

        // 呼び出し元が親Fragmentの場合
        if (T::class.java.isInstance(this.parentFragment)) {
            // isInstance is false for null, so this branch runs only with a matching parent, which
            // takes precedence over the activity.
            val parentFragment: Fragment = parentFragment ?: return null
            return parentFragment as T

        } else if (T::class.java.isInstance(this@OnboardingTutorialFragment.activity)) {
            val parentActivity = this@OnboardingTutorialFragment.activity ?: return null
            return parentActivity as T
        }

        // Reached when neither the parent fragment nor the activity implements T.
        return null
    }
}
