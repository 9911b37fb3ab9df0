/*
 * Choices for handling a CSV row with more fields than expected.
 */
package com.github.doyaaaaaken.kotlincsv.dsl.context

enum class ExcessFieldsRowBehaviour { ERROR, IGNORE, TRIM }
