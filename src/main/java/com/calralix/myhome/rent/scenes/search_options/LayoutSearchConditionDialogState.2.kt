package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun rememberLayoutSearchConditionDialogState(
    model: LayoutSearchConditionDialogViewModel = hiltViewModel(),
): LayoutSearchConditionDialogState =
    remember {
        // Created once; remember has no keys, so a later model argument is ignored.
        LayoutSearchConditionDialogState(model)
    }
