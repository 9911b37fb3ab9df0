/*
 * Runs the new-arrival search for a given provider and returns it as a cold Flow of Result values,
 * so each collector starts its own search; Hilt builds it through the injectable empty
 * constructor.
 */
package com.calralix.myhome.rent.domain.usecases.new_arrival

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class NewArrivalHomeSearchInteractor @Inject constructor() : NewArrivalHomeSearchUsecase() {

    companion object {
        val TAG = "NewArrivalHomeSearchInteractor"
    }

    override suspend fun execute(
        input: HomeInfoBaseProvider
    ): Flow<Result<List<HomeInfoParent>, NewArrivalHomeSearchError>> {
        // Passing true asks for new arrivals; the producer block of the callback flow runs on
        // Dispatchers.IO, the context set by the flowOn nearest to it.
        return input.search(true)
            .flowOn(Dispatchers.IO)
            .flowOn(Dispatchers.Default)
    }
}
