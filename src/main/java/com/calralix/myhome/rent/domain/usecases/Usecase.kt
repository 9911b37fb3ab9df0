package com.calralix.myhome.rent.domain.usecases

import com.github.michaelbull.result.Result
import kotlinx.coroutines.flow.Flow

/**
 * use case interface
 * @param Input: type of data that execute uses, can be Unit if no data is needed
 * @param Output: type of data that is a success
 * @param Error: type of error
 */
interface Usecase<Input, out Output, out Error : Throwable> {
    /**
     * Each emitted Result holds either an Output or an Error of the declared type.
     */
    suspend fun execute(input: Input): Flow<Result<Output, Error>>
}
