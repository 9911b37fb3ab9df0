/*
 * Holds the selected layout options, flips one in or out with toggle, and renders the selection as
 * one query parameter.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.layout

class LayoutSearchConditionModel (
    var options: MutableSet<LayoutSearchOptionModel> = mutableSetOf()
) {

    val queryItems: Map<String, String>
        get()  {
            return if (options.isEmpty()) {
                return mapOf()
            } else {
                // Codes are sorted before joining, so the output doesn't depend on set order: 2LDK
                // plus 1K gives "11,24".
                mapOf("layout1" to options.map{ it.query }.sorted().joinToString(","))
            }
        }

    fun isSelected(option: LayoutSearchOptionModel): Boolean {
        return options.contains(option)
    }

    fun toggle(option: LayoutSearchOptionModel) {
        if (isSelected(option)) {
            options.remove(option)
        } else {
            options.add(option)
        }
    }

    companion object {
        /**
         * Copies the input, so toggling later leaves the caller's set untouched.
         */
        fun new(options: Set<LayoutSearchOptionModel>) = LayoutSearchConditionModel(options.toMutableSet())
    }
}
