/*
 * Holds a serialized home search response and turns it into a domain model: paging and count
 * fields come from the first results entry, and each group is converted by its own translate.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.entities

import com.calralix.myhome.rent.domain.models.home_search.ResponseHomeSearchGroupResultsModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import kotlinx.serialization.Serializable
import org.json.JSONException
import java.text.ParseException

@Serializable
data class ResponseHomeSearchGroupEntity(
    val results: List<ResponseHomeSearchResultsEntity>,
    val groups: List<ResponseHomeSearchGroupsEntity>,
): ModelTranslatable<ResponseHomeSearchGroupResultsModel> {
    @Throws(ParseException::class, JSONException::class)
    override fun translate(): ResponseHomeSearchGroupResultsModel {
        // first() throws NoSuchElementException on an empty results list; entries after the first
        // are ignored.
        val result = results.first()
        // The local shadows the property; translated groups keep their original order.
        val groups = groups.map { group -> group.translate() }
        return ResponseHomeSearchGroupResultsModel(
            errorFlg = result.errorFlg,
            firstIndex = result.firstIndex,
            lastIndex = result.lastIndex,
            nextIndex = result.nextIndex,
            pageNumber = result.pageNumber,
            pagesAvailable = result.pagesAvailable,
            targets = result.targets,
            total = result.total,
            groups = groups
        )
    }
}
