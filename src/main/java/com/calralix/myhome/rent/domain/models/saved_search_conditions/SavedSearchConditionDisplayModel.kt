/*
 * Turns the raw texts of a saved search condition into display strings, with placeholders for
 * empty fields; the area alone forms the summary title, and cost, layout, walk and features join
 * into a comma-separated subtitle.
 */
package com.calralix.myhome.rent.domain.models.saved_search_conditions

import kotlinx.serialization.Serializable

@Serializable
data class SavedSearchConditionDisplayModel(
    val area: String,
    val cost: String,
    val layout: String,
    val walk: String,
    val features: String,
    var sort: String
) : java.io.Serializable {

    /**
     * Placeholder for an empty area, used only by the area getter and so by the title.
     */
    private val emptyAreaText: String = "全国"
    private val emptyConditionsText: String = "-"

    // 表示用
    fun getAreaDetailText() = if (area.isNotEmpty()) area else emptyAreaText
    fun getCostDetailText() = if (cost.isNotEmpty()) cost else emptyConditionsText
    fun getLayoutDetailText() = if (layout.isNotEmpty()) layout else emptyConditionsText
    fun getWalkDetailText() = if (walk.isNotEmpty()) walk else emptyConditionsText
    fun getFeaturesDetailText() = if (features.isNotEmpty()) features else emptyConditionsText
    fun getSortDetailText() = if (sort.isNotEmpty()) sort else emptyConditionsText


    fun toStringSummaryTitle(): String {
        return getAreaDetailText()
    }

    fun toStringSummarySubtitle(): String {
        var result = ""
        if (cost.isNotEmpty()) {
            result += "$cost,"
        }
        if (layout.isNotEmpty()) {
            result += "$layout,"
        }
        if (walk.isNotEmpty()) {
            result += "$walk,"
        }
        if (features.isNotEmpty()) {
            result += features
        }
        // Drops the comma left when features is empty, so cost "A" and walk "B" alone give "A,B".
        result = result.removeSuffix(",")
        // With all four fields empty the subtitle falls back to "-".
        if (result.isEmpty()) {
            result = emptyConditionsText
        }
        return result
    }
}
