/*
 * Lists building-age limits for search, each pairing a Japanese display label with the maximum age
 * in years sent as the query value.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.building_age

enum class BuildingAgeSearchOptionModel(
    val label: String,
    val age: Int,
) {
    /**
     * NEW is sent as age 1; no other constant uses 1.
     */
    NEW("新築", 1),
    WITH_IN_2YEARS("2年以内", 2),
    WITH_IN_3YEARS("3年以内", 3),
    WITH_IN_4YEARS("4年以内", 4),
    WITH_IN_5YEARS("5年以内", 5),
    WITH_IN_8YEARS("8年以内", 8),
    WITH_IN_10YEARS("10年以内", 10),
    WITH_IN_15YEARS("15年以内", 15),
    WITH_IN_20YEARS("20年以内", 20),
    WITH_IN_25YEARS("25年以内", 25),
    WITH_IN_30YEARS("30年以内", 30),
    WITH_IN_35YEARS("35年以内", 35),
    WITH_IN_40YEARS("40年以内", 40),
    WITH_IN_45YEARS("45年以内", 45),
    WITH_IN_50YEARS("50年以内", 50),
}
