/*
 * Collects deferred deep-link group IDs and, only for a successful non-null value, asks the view
 * model to fetch the parent home; errors and nulls are ignored.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import kotlinx.coroutines.flow.FlowCollector

class ObserveDeferredDeepLinkGroupIdCollector(
    private val model: MainActivitySharedViewModel
) : FlowCollector<Result<HomeGroupId?, Throwable>> {
    override suspend fun emit(value: Result<HomeGroupId?, Throwable>) {
        if (value is Ok && value.value != null) {
            model.getParentHome(value.value!!)
        }
    }
}
