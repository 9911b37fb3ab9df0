/*
 * Holds the parts of a query as one value: the columns, the selection with its arguments, the
 * grouping, having and ordering. Because two fields are arrays, equals and hashCode are overridden
 * to compare array contents rather than references.
 */
package com.calralix.myhome.rent.domain.models.area

data class AreaTownSearchQuery(
        val columns: Array<String>,
        val selection: String,
        val selectionArgs: Array<String>,
        val groupBy: String,
        val having: String,
        val orderBy: String
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AreaTownSearchQuery

        // Arrays are compared element by element, so two queries built from separate arrays with
        // equal contents count as equal.
        if (!columns.contentEquals(other.columns)) return false
        if (selection != other.selection) return false
        if (!selectionArgs.contentEquals(other.selectionArgs)) return false
        if (groupBy != other.groupBy) return false
        if (having != other.having) return false
        if (orderBy != other.orderBy) return false

        return true
    }

    override fun hashCode(): Int {
        // Content hashes keep hashCode consistent with the content-based equals.
        var result = columns.contentHashCode()
        result = 31 * result + selection.hashCode()
        result = 31 * result + selectionArgs.contentHashCode()
        result = 31 * result + groupBy.hashCode()
        result = 31 * result + having.hashCode()
        result = 31 * result + orderBy.hashCode()
        return result
    }
}
