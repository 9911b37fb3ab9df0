package com.calralix.myhome.rent.infra.repositories

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier type for IO dispatcher used by coroutines.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
internal annotation class IoDispatcher
