/*
 * Carries the parameters for a recommended-home request: one required psid plus optional filters,
 * with the two exclusion lists also exposed as comma-separated strings.
 */
package com.calralix.myhome.rent.domain.models.home_detail

data class RecommendedHomeGetQuery(
    // 必須値
    val recommendPsid: String,
    // option値
    val recommendGroupId: String? = null,
    val recommendShopId: String? = null,
    val recommendType: String? = null,
    val excludePropertyIds: List<String>? = null,
    val excludePsids: List<String>? = null,
    val n: Int? = null,
) {
    /**
     * Gives null for both a null and an empty list, so the two cases map the same; [a, b] gives
     * "a,b".
     */
    val excludePropertyIdString:String?
        get() = if (excludePropertyIds.isNullOrEmpty()) null else excludePropertyIds.joinToString(",")
    val excludePsidString:String?
        get() = if (excludePsids.isNullOrEmpty()) null else excludePsids.joinToString(",")
}
