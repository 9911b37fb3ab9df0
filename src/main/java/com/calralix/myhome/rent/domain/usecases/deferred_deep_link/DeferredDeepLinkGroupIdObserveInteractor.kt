/*
 * Exposes the deferred-deep-link group id as a state flow. The flow is seeded from preferences at
 * construction and refreshed whenever that preference changes. The interactor registers itself as
 * the change listener in its init block. The callback rereads the stored id and replaces the
 * flow's value, so every caller of execute observes the same live state.
 */
package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import android.content.Context
import android.content.SharedPreferences
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.util.PreferenceUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class DeferredDeepLinkGroupIdObserveInteractor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferenceUtil: PreferenceUtil,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : DeferredDeepLinkGroupIdObserveUsecase(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Declared before the init block, so the flow already exists when the listener is registered
     * and can fire.
     */
    private val homeGroupId = MutableStateFlow<Result<HomeGroupId?,Throwable>>(Ok(
        HomeGroupId.new(preferenceUtil.getDeferredDeepLinkGroupId(context))))
    init {
        preferenceUtil.registerOnSharedPreferenceChangeListener(this,context)
    }
    override suspend fun execute(input: Unit): Flow<Result<HomeGroupId?, Throwable>> {
        // Hands out the same state flow every time, so a new collector first gets the current id
        // and then later changes.
        return homeGroupId
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only this key triggers a reread; changes to any other preference leave the flow
        // untouched.
        if (key == "key_deferred_deep_link_group_id") {
            // The value is read and set here, so the flow holds what was stored when the
            // change fired.
            val deferredDeepLinkGroupId = preferenceUtil.getDeferredDeepLinkGroupId(context)
            homeGroupId.value = Ok(HomeGroupId.new(deferredDeepLinkGroupId))
        }
    }
}
