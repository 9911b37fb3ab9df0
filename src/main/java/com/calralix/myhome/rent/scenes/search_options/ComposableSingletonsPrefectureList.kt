package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel

/**
 * Previews a full-screen PrefectureList on a white background. All six entries share prefectureCode
 * "13", the same area codes and the same cityGroupName; only prefectureName differs. So the rows
 * differ only in their labels, and anything keyed on an id sees six matches. Changing one entry's
 * ids makes it distinct from the rest. onPrefSelected is empty, so selecting a row has no
 * effect here.
 */
internal val composableLambda: @Composable () -> Unit = {
    PrefectureList(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        prefectureList = listOf(
            AreaPrefectureModel(
                areaCode = "2000",
                areaName = "関東",
                areaNameEnglish = "kanto",
                prefectureCode = "13",
                prefectureName = "北海道",
                prefectureNameEnglish = "tokyo",
                cityGroupCode = "0013",
                cityGroupName = "東京都２３区",
            ),
            AreaPrefectureModel(
                areaCode = "2000",
                areaName = "関東",
                areaNameEnglish = "kanto",
                prefectureCode = "13",
                prefectureName = "東京都",
                prefectureNameEnglish = "tokyo",
                cityGroupCode = "0013",
                cityGroupName = "東京都２３区",
            ),
            AreaPrefectureModel(
                areaCode = "2000",
                areaName = "関東",
                areaNameEnglish = "kanto",
                prefectureCode = "13",
                prefectureName = "大阪府",
                prefectureNameEnglish = "tokyo",
                cityGroupCode = "0013",
                cityGroupName = "東京都２３区",
            ),
            AreaPrefectureModel(
                areaCode = "2000",
                areaName = "関東",
                areaNameEnglish = "kanto",
                prefectureCode = "13",
                prefectureName = "愛知",
                prefectureNameEnglish = "tokyo",
                cityGroupCode = "0013",
                cityGroupName = "東京都２３区",
            ),
            AreaPrefectureModel(
                areaCode = "2000",
                areaName = "関東",
                areaNameEnglish = "kanto",
                prefectureCode = "13",
                prefectureName = "広島",
                prefectureNameEnglish = "tokyo",
                cityGroupCode = "0013",
                cityGroupName = "東京都２３区",
            ),
            AreaPrefectureModel(
                areaCode = "2000",
                areaName = "関東",
                areaNameEnglish = "kanto",
                prefectureCode = "13",
                prefectureName = "福岡",
                prefectureNameEnglish = "tokyo",
                cityGroupCode = "0013",
                cityGroupName = "東京都２３区",
            ),
        ),
        onPrefSelected = {},
    )
}
