/*
 * Holds one saved search condition and converts its parameters between a URL query string and a
 * map whose values are sorted and comma-joined. The constructor splits the map into filter items
 * and sort items using sortParamKeys. sortList reads and rewrites the sort items as Sort objects.
 * queryItems and toQueryString put both parts back together.
 */
package com.calralix.myhome.rent.domain.models.saved_search_conditions

import com.calralix.myhome.rent.model.NewlyArrivalOptions
import com.calralix.myhome.rent.model.Sort
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * @param conditionId: 保存済み検索条件id
 * @param searchConditionDisplay: 保存済み検索条件の表示用データ
 * @param isArrivedNewMail: 新着メール設定状態
 * @param isArrivedNewPush: Push通知設定状態
 * @param newArrivalsCount: 新着物件数
 * @param queryItems: データ管理における保存済み条件検索処理用クエリパラメータ
 */
class SavedSearchConditionsModel(
    val conditionId: String,
    val searchConditionDisplay: SavedSearchConditionDisplayModel,
    var isArrivedNewMail: Boolean,
    var isArrivedNewPush: Boolean,
    val newArrivalsCount: Int? = null,
    queryItems: Map<String, String>
): Serializable {
    companion object {
        const val URL_ENCODE_NAME = "UTF-8"

        /**
         * Eighteen keys: so1, sf1 through so9, sf9. Any other key is treated as a filter
         * parameter.
         */
        val sortParamKeys = (1..9).flatMap { n -> listOf("so${n}", "sf${n}") }

        // 同じキーの値をまとめ、デコードした値をソートしてカンマ区切りにする
        @Throws(UnsupportedEncodingException::class)
        fun toQueryItemMapFromQueryString(queryString: String): Map<String, String> {
            // Splits at the first '='. If there is no '=' or it comes first, the whole string
            // becomes the key with an empty value: "a=" gives ("a",""), "=x" gives ("=x","").
            fun splitQueryString(value: String): Pair<String, String> {
                val last = value.indexOf("=")
                val (keyPart, valuePart) = when {
                    last > 0 -> value.substring(0, last) to if (value.length > last + 1) value.substring(last + 1) else ""
                    else -> value to ""
                }
                return Pair(keyPart, valuePart)
            }

            // Empty values are not decoded. Repeated keys are merged: "c=b&c=a%2Cz" gives c to
            // "a,b,z", because the decoded values are joined, split again on commas and sorted.
            return queryString.split("&")
                .map { splitQueryString(it) }
                .groupBy({ it.first }, { if (it.second.isEmpty()) it.second else URLDecoder.decode(it.second, URL_ENCODE_NAME) })
                .let { map ->
                    map.mapValues { (_, values) ->
                        values.joinToString(",").split(",").sorted().joinToString(",")
                    }
                }
        }

        @Throws(UnsupportedEncodingException::class)
        fun toEncodedQueryString(params: Map<String, String>): String {
            // Each comma piece is encoded on its own, so commas stay literal separators. Pieces
            // are sorted after encoding, and keys are not encoded.
            return params.map { (key, value) ->
                val encodedValue = value.split(",").map { URLEncoder.encode(it, URL_ENCODE_NAME) }.sorted().joinToString(",")
                "$key=$encodedValue"
            }.joinToString("&")
        }
    }

    // NOTE: 条件からの絞り込み検索用クエリ
    val filterQueryItems: Map<String, String> = queryItems.filter { !sortParamKeys.contains(it.key) }.toSortedMap()

    // NOTE: 保存済み条件のソート設定系クエリ
    var sortQueryItems = queryItems.filter { sortParamKeys.contains(it.key) }

    /**
     * The getter pairs each sfN with soN by the key's last character, in sorted sf key order. A
     * missing soN passes null to getSortInt.
     */
    var sortList: List<Sort>
            get() {
                val sortQueryItems = sortQueryItems
                val sf = sortQueryItems.filter { it.key.startsWith("sf") }
                val so = sortQueryItems.filter { it.key.startsWith("so") }

                return sf.toSortedMap().map { (key, value) ->
                    Sort().also {
                        it.column = value
                        it.order = HomeInfoBaseProvider.getSortInt(
                            so.get("so" + key.takeLast(1)),
                            it.column)
                    }
                }
            }
            set(value) {
                // Replaces all sort items, numbering from 1 in list order; two sorts give sf1,
                // so1, sf2, so2.
                val originQueryItems = mutableMapOf<String, String>()
                value.forEachIndexed { index, sort ->
                    val ind = index + 1
                    originQueryItems.put("sf${ind}", sort.column)
                    originQueryItems.put("so${ind}", HomeInfoBaseProvider.getSortString(sort.order, sort.column))
                }
                sortQueryItems = originQueryItems
                // Keeps the display model's sort text in step with each assignment.
                searchConditionDisplay.sort = NewlyArrivalOptions.toSortDetailString(value)
            }

    /**
     * Sort items are added last, so on any shared key the sort value wins.
     */
    fun queryItems() = filterQueryItems + sortQueryItems

    @Throws(UnsupportedEncodingException::class)
    fun toQueryString() = toEncodedQueryString(queryItems())

}
