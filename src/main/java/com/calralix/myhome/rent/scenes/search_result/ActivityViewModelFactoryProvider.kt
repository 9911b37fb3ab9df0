package com.calralix.myhome.rent.scenes.search_result

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * アクティビティ生成のViewModelProvider.Factoryを提供するデリゲートクラスです。
 * @param fragment Fragment
 */
class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    /**
     * アクティビティ生成のデフォルトViewModelProvider.Factoryを返却します。
     * @return Factory
     */
    override fun invoke(): ViewModelProvider.Factory {

        // デフォルトのViewModelProvider.Factoryを返却します。
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
