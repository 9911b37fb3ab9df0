/*
 * Shows a scrollable list of prefecture names and reports which one the user taps. The first
 * PrefectureList takes its list from a PrefectureListState and passes it to the second, stateless
 * PrefectureList, which draws each entry with Prefecture as a fixed-height tappable row followed
 * by a divider. The tapped AreaPrefectureModel goes to onPrefSelected.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.scenes.components.clickableNoRipple
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

/**
 * When no state is passed, it comes from rememberPrefectureListState().
 */
@Composable
fun PrefectureList(
    modifier: Modifier = Modifier,
    state: PrefectureListState = rememberPrefectureListState(),
    onPrefSelected: (AreaPrefectureModel) -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Naming prefectureList selects the stateless overload; fillMaxSize makes the list take
        // the Box's full area, so the caller's modifier sets the size.
        PrefectureList(
            modifier = Modifier.fillMaxSize(),
            prefectureList = state.areaPrefectureList,
            onPrefSelected = onPrefSelected,
        )
    }
}

@Composable
fun PrefectureList(
    modifier: Modifier,
    prefectureList: List<AreaPrefectureModel>,
    onPrefSelected: (AreaPrefectureModel) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // The index is ignored and no key is given, so rows are tracked by position only.
        itemsIndexed(prefectureList) { _, prefecture ->
            Prefecture(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth()
                    .clickableNoRipple {
                        // Each row's click handler holds its own item, so a tap reports exactly
                        // that prefecture.
                        onPrefSelected.invoke(prefecture)
                    },
                prefecture = prefecture
            )
            // A divider follows every row, including the last one.
            Divider()
        }
    }
}

//都道府県一覧の１行データ
@Composable
fun Prefecture(
    modifier: Modifier,
    prefecture: AreaPrefectureModel,
) {
    // The name is centred vertically inside the 50dp height the caller sets on the modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = prefecture.prefectureName,
            modifier = Modifier.padding(
                start = 16.dp
            )
        )
    }
}
// region preview
@Preview(showBackground = true)
@Composable
fun PreviewPrefectureList() {
    MyHomeRentTheme {
        // The trailing lambda becomes onPrefSelected and state keeps its default.
        PrefectureList{}
    }
}
// endregion
