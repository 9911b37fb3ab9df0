/*
 * Lists the selectable room layouts, each pairing a display label with the code sent in the search
 * query.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.layout

enum class LayoutSearchOptionModel (val label: String, val query: String) {
    /**
     * Entry names start with an underscore because Kotlin identifiers can't begin with a digit.
     */
    _1R("1R", "10"),
    _1K("1K", "11"),
    _1DK("1DK", "12"),
    _1LDK("1LDK", "14"),
    _2K("2K", "21"),
    _2DK("2DK", "22"),
    _2LDK("2LDK", "24"),
    _3K("3K", "31"),
    _3DK("3DK", "32"),
    _3LDK("3LDK", "34"),
    _4K("4K", "41"),
    _4DK("4DK", "42"),
    _4LDK("4LDK", "44"),
    _5DK("5DK", "52"),
    _5LDK("5LDK", "54"),
}
