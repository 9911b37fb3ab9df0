/*
 * Renders one unpadded checkbox for a home, checked when its psid appears in checkedHomes. Each
 * toggle goes through HomeInfoCheckChangeListener to onCheck with that psid.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.model.HomeInfo

internal class HomeInfoCheckboxContent(
    private val checkedHomes: List<String>,
    private val homeInfo: HomeInfo,
    private val onCheck: (String, Boolean) -> Unit
) : @Composable () -> Unit {
    @Composable
    private fun HomeInfoCheckboxContent() {
        // The checked state is derived from checkedHomes on every composition, so the box changes
        // only after the caller supplies an updated list.
        Checkbox(
            checked = checkedHomes.contains(homeInfo.psid),
            onCheckedChange = HomeInfoCheckChangeListener(onCheck, homeInfo),
            modifier = Modifier.padding(0.dp)
        )
    }

    @Composable
    override fun invoke() = HomeInfoCheckboxContent()
}
