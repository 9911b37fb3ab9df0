/*
 * Immutable record joining area, prefecture, city group, railway line, line type and operating
 * company codes and names with a Shinkansen flag.
 */
package com.calralix.myhome.rent.domain.models.area

/**
 * Every field is required and non-null, and only area, prefecture and line also carry English
 * names.
 */
data class AreaRailwayModel(
    val areaCode: String,
    val areaName: String,
    val areaNameEnglish: String,
    val prefectureCode: String,
    val prefectureName: String,
    val prefectureNameEnglish: String,
    val cityGroupCode: String,
    val cityGroupName: String,
    val lineCode: String,
    val lineName: String,
    val lineNameEnglish: String,
    val lineTypeCode: String,
    val lineTypeName: String,
    val companyCode: String,
    val companyName: String,
    val isShinkansen: Boolean
)
