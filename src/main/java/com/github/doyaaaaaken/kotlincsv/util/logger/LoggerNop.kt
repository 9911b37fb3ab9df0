/*
 * Logger that discards every message; info does nothing and returns Unit.
 */
package com.github.doyaaaaaken.kotlincsv.util.logger

internal object LoggerNop : Logger {
    override fun info(message: String): Unit = Unit
}
