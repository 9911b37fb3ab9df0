package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel

/**
 * Previews a full-screen PrefectureList on a white background. All six entries share prefectureId
 * "13", the same area ids and the same largeAreaSubName; only prefectureName differs. So the rows
 * differ only in their labels, and anything keyed on an id sees six matches. Changing one entry's
 * ids makes it distinct from the rest. onSelectPrefecture is empty, so selecting a row has no
 * effect here.
 */
internal val composableLambda: @Composable () -> Unit = {
    PrefectureList(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        prefectures = listOf(
            AreaPrefectureModel(
                middleAreaId = "2000",
                middleAreaName = "関東",
                smallAreaId = "kanto",
                prefectureId = "13",
                prefectureName = "北海道",
                largeAreaId = "tokyo",
                largeAreaSubId = "0013",
                largeAreaSubName = "東京都２３区",
            ),
            AreaPrefectureModel(
                middleAreaId = "2000",
                middleAreaName = "関東",
                smallAreaId = "kanto",
                prefectureId = "13",
                prefectureName = "東京都",
                largeAreaId = "tokyo",
                largeAreaSubId = "0013",
                largeAreaSubName = "東京都２３区",
            ),
            AreaPrefectureModel(
                middleAreaId = "2000",
                middleAreaName = "関東",
                smallAreaId = "kanto",
                prefectureId = "13",
                prefectureName = "大阪府",
                largeAreaId = "tokyo",
                largeAreaSubId = "0013",
                largeAreaSubName = "東京都２３区",
            ),
            AreaPrefectureModel(
                middleAreaId = "2000",
                middleAreaName = "関東",
                smallAreaId = "kanto",
                prefectureId = "13",
                prefectureName = "愛知",
                largeAreaId = "tokyo",
                largeAreaSubId = "0013",
                largeAreaSubName = "東京都２３区",
            ),
            AreaPrefectureModel(
                middleAreaId = "2000",
                middleAreaName = "関東",
                smallAreaId = "kanto",
                prefectureId = "13",
                prefectureName = "広島",
                largeAreaId = "tokyo",
                largeAreaSubId = "0013",
                largeAreaSubName = "東京都２３区",
            ),
            AreaPrefectureModel(
                middleAreaId = "2000",
                middleAreaName = "関東",
                smallAreaId = "kanto",
                prefectureId = "13",
                prefectureName = "福岡",
                largeAreaId = "tokyo",
                largeAreaSubId = "0013",
                largeAreaSubName = "東京都２３区",
            ),
        ),
        onSelectPrefecture = {},
    )
}
