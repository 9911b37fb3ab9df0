/*
 * Decodes one saved search condition from JSON with kotlinx.serialization and converts it to the
 * domain model. Snake_case keys map onto the properties, and timestamps go through custom
 * serializers. The translate method is the only way from this response shape to
 * SavedSearchConditionsModel, and it parses the raw condition string into query items on the way.
 */
package com.calralix.myhome.rent.infra.repositories.saved_search_conditions.entities

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionDisplayModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import java.io.UnsupportedEncodingException
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the last three properties have defaults, so JSON without those keys still decodes with them
 * null. A missing required key makes decoding fail. Nullable timestamps use a separate serializer
 * from the required ones.
 */
@Serializable
data class ResponseSavedSearchConditionsEntity(
    @SerialName(value = "condition_id")
    val conditionId: String,
    val service: String,
    @SerialName(value = "search_condition")
    val searchCondition: String,
    @SerialName(value = "search_condition_display")
    val searchConditionDisplay: SearchConditionDisplayEntity,
    @SerialName(value = "mail_new_arrivals")
    val isArrivedNewMail: Boolean,
    @SerialName(value = "push_new_arrivals")
    val isArrivedNewPush: Boolean,
    @SerialName(value = "created_at")
    @Serializable(with = KOffsetDateTimeSerializer::class)
    val createdAt: OffsetDateTime,
    @SerialName(value = "updated_at")
    @Serializable(with = KOffsetDateTimeSerializer::class)
    val updatedAt: OffsetDateTime,
    @SerialName(value = "new_arrivals_count")
    val newArrivalsCount: Int? = null,
    @SerialName(value = "new_arrivals_count_updated_at")
    @Serializable(with = KNullableOffsetDateTimeSerializer::class)
    val newArrivalsCountUpdatedAt: OffsetDateTime? = null,
    @SerialName(value = "newest_property_registered_at")
    @Serializable(with = KNullableOffsetDateTimeSerializer::class)
    val newestPropertyRegisteredAt: OffsetDateTime? = null
) : ModelTranslatable<SavedSearchConditionsModel> {
    @Throws(UnsupportedEncodingException::class)
    override fun translate() = SavedSearchConditionsModel(
        conditionId = conditionId,
        searchConditionDisplay = SavedSearchConditionDisplayModel(
            area = searchConditionDisplay.area,
            cost = searchConditionDisplay.cost,
            layout = searchConditionDisplay.layout,
            walk = searchConditionDisplay.walk,
            features = searchConditionDisplay.features,
            sort = searchConditionDisplay.sort
        ),
        isArrivedNewMail = isArrivedNewMail,
        isArrivedNewPush = isArrivedNewPush,
        newArrivalsCount = newArrivalsCount,
        queryItems = SavedSearchConditionsModel.toQueryItemMapFromQueryString(searchCondition)
    )
}
