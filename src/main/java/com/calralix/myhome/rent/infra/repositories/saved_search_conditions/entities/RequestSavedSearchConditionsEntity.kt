/*
 * Request body for saved search conditions, serialized with snake_case keys. The companion builds
 * it either from a domain SavedSearchConditionsModel or from NewlyArrivalOptions, which fixes some
 * fields. In both, the search travels as one query string plus preformatted display texts.
 */
package com.calralix.myhome.rent.infra.repositories.saved_search_conditions.entities

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsService
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import java.io.UnsupportedEncodingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequestSavedSearchConditionsEntity(
    val service: String,
    @SerialName("search_condition")
    val searchCondition: String,
    @SerialName("search_condition_display")
    val searchConditionDisplay: SearchConditionDisplayEntity,
    @SerialName("mail_new_arrivals")
    val isArrivedNewMail: Boolean,
    @SerialName("push_new_arrivals")
    val isArrivedNewPush: Boolean
) {
    /**
     * Putting EntityTranslatable on the companion lets callers write
     * RequestSavedSearchConditionsEntity.translate(model) directly.
     */
    companion object : EntityTranslatable<SavedSearchConditionsModel, RequestSavedSearchConditionsEntity> {
        /**
         * Declares the checked exception for Java callers; Kotlin callers are not forced to catch
         * it.
         */
        @Throws(UnsupportedEncodingException::class)
        override fun translate(input: SavedSearchConditionsModel): RequestSavedSearchConditionsEntity {
            // The service comes from SavedSearchConditionsService.Rent.id and the query string
            // from toQueryString. The display texts and both notification flags are copied field
            // by field.
            return RequestSavedSearchConditionsEntity(
                service = SavedSearchConditionsService.Rent.id,
                searchCondition = input.toQueryString(),
                searchConditionDisplay = SearchConditionDisplayEntity(
                    area = input.searchConditionDisplay.area,
                    cost = input.searchConditionDisplay.cost,
                    layout = input.searchConditionDisplay.layout,
                    walk = input.searchConditionDisplay.walk,
                    features = input.searchConditionDisplay.features,
                    sort = input.searchConditionDisplay.sort
                ),
                isArrivedNewPush = input.isArrivedNewPush,
                isArrivedNewMail = input.isArrivedNewMail
            )
        }

        @Throws(UnsupportedEncodingException::class)
        fun translateRegister(input: NewlyArrivalOptions): RequestSavedSearchConditionsEntity {
            // Mail is always on here, while push is on only when optionStatus is 0, so an
            // optionStatus of 1 gives isArrivedNewPush false. The service is the literal "rent",
            // and sort text is built from sortList.
            return RequestSavedSearchConditionsEntity(
                service = "rent",
                searchCondition = input.createSearchRequestParamsStringWithSortOption(),
                searchConditionDisplay = SearchConditionDisplayEntity(
                    area = input.locationDetail,
                    cost = input.moneyDetail,
                    layout = input.layoutDetail,
                    walk = input.walkDetail,
                    features = input.kodawariDetail,
                    sort = NewlyArrivalOptions.toSortDetailString(input.sortList)
                ),
                isArrivedNewPush = input.optionStatus == 0,
                isArrivedNewMail = true
            )
        }
    }
}
