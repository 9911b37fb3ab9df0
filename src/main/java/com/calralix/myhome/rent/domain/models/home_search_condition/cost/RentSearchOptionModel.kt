/*
 * Represents one rent bound option whose ordering comes only from its id, so label, query and type
 * play no part in comparisons.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.cost

/**
 * 賃料の検索条件の選択肢を表すModelです。
 */
data class RentSearchOptionModel(
    val id: ID,
    val label: String,
    val query: String,
    val type: QueryType
) : Comparable<RentSearchOptionModel> {

    data class ID(
        val rawValue: String
    ) : Comparable<ID> {

        /**
         * Compares raw strings lexicographically, so "3" against "5" gives -1.
         */
        override fun compareTo(other: ID): Int {
            return when {
                rawValue == other.rawValue -> 0
                rawValue < other.rawValue -> -1
                else -> 1
            }
        }
    }

    override fun compareTo(other: RentSearchOptionModel): Int {
        return when {
            id == other.id -> 0
            id < other.id -> -1
            else -> 1
        }
    }

    /**
     * Copies the option with the opposite type and swaps the 以上 and 以下 suffixes in the label. The
     * id and query are kept, so the copy compares equal to the original.
     */
    fun switchMinMax(): RentSearchOptionModel =
        if (type == QueryType.MIN) {
            copy(
                label = label.replace("以上", "以下"),
                type = QueryType.MAX
            )
        } else {
            copy(
                label = label.replace("以下", "以上"),
                type = QueryType.MIN
            )
        }
}
