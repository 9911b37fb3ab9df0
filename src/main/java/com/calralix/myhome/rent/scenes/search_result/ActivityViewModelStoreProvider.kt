package com.calralix.myhome.rent.scenes.search_result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * アクティビティのViewModelStoreを提供するデリゲートクラスです。
 * @param fragment Fragment
 */
class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    /**
     * アクティビティのViewModelStoreを返却します。
     * @return ViewModelStore
     */
    override fun invoke(): ViewModelStore {
        // アクティビティのViewModelStoreは、アクティビティのライフサイクルに依存します。
        return fragment.requireActivity().viewModelStore
    }
}
