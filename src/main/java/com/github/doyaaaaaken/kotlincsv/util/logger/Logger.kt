/*
 * Single-method logging contract taking one info-level message string.
 */
package com.github.doyaaaaaken.kotlincsv.util.logger

interface Logger {
    fun info(message: String)
}
