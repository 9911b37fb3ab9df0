/*
 * Shows a list of TreasureDataValueModel entries as a table of nine text columns, in the reverse
 * of the order it is given. The header and each data row are separate Rows that share one
 * horizontal scroll state, and the whole table scrolls vertically. A fixed cell width keeps the
 * columns lined up. Tapping a cell toggles its row's height and copies that cell's text to the
 * clipboard.
 */
package com.calralix.myhome.rent.util.treasuredata

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun TreasureDataHistoryCompose(treasureDataHistoryList: List<TreasureDataValueModel>) {
    // reversed() builds a new list, so the caller's last entry becomes the top row and the
    // caller's list is not changed.
    TreasureDataHistoryTable(treasureDataHistoryList.reversed())
}

@Composable
fun TreasureDataHistoryTable(treasureDataHistoryList: List<TreasureDataValueModel>) {
    Scaffold(
        backgroundColor = MaterialTheme.colors.surface
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Shared by the header and every row so they scroll horizontally together
            val state = rememberScrollState()
            Row(
                modifier = Modifier
                    .background(Color.Gray)
                    .horizontalScroll(state),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TableCell("timestamp")
                TableCell("type")
                TableCell("category")
                TableCell("name")
                TableCell("value")
                TableCell("screen")
                TableCell("id")
                TableCell("psid")
                TableCell("content")
            }

            // The remember inside this loop is tied to the row's position, not to the model. If
            // the list changes order, an expanded state stays at the same position and moves to a
            // different entry.
            treasureDataHistoryList.forEach { model ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(state),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Clicking any cell toggles the height of the whole row
                    var isExpanded by remember { mutableStateOf(false) }
                    // An expanded row is three times the collapsed text height. With TableCell's
                    // 8dp padding on each side, a cell is 80dp tall collapsed and 208dp expanded.
                    val cellHeight = if (isExpanded) 192.dp else 64.dp
                    TableCell(model.timestamp, cellHeight, onClick = { isExpanded = !isExpanded })
                    TableCell(model.mhEventType, cellHeight, onClick = { isExpanded = !isExpanded })
                    TableCell(model.mhEventCategory, cellHeight, onClick = { isExpanded = !isExpanded })
                    TableCell(model.mhEventName, cellHeight, onClick = { isExpanded = !isExpanded })
                    TableCell(model.mhEventValue, cellHeight, onClick = { isExpanded = !isExpanded })
                    TableCell(model.mhEventScreen, cellHeight, onClick = { isExpanded = !isExpanded })
                    TableCell(model.mhEventId, cellHeight, onClick = { isExpanded = !isExpanded })
                    TableCell(model.mhPsid, cellHeight, onClick = { isExpanded = !isExpanded })
                    TableCell(model.mhShowContent, cellHeight, onClick = { isExpanded = !isExpanded })
                }
            }
        }
    }
}

/**
 * Header cells use the defaults. They stay at 64dp, and tapping one copies its label without
 * toggling anything.
 */
@Composable
fun TableCell(text: String, cellHeight: Dp = 64.dp, onClick: () -> Unit = {}) {
    val clipboardManager = LocalClipboardManager.current
    // Modifiers apply from the outside in. The border wraps the 8dp padding, which wraps a 162dp
    // by cellHeight area. Each cell is therefore 178dp wide overall, and only that inner area
    // responds to clicks.
    Text(
        text = text,
        modifier = Modifier
            .border(1.dp, Color.Black)
            .padding(8.dp)
            .width(162.dp)
            .height(cellHeight)
            .clickable(
                onClick = {
                    onClick()
                    clipboardManager.setText(AnnotatedString(text))
                },
            ),
        fontSize = 12.sp,
        softWrap = true
    )
}
