/*
 * Keeps one state holder per composition, built around a Hilt view model by default; a later,
 * different model argument is ignored.
 */
@file:JvmName("SelectQuestionTargetStateKt")

package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun rememberSelectQuestionTargetState(
    model: SelectQuestionTargetViewModel = hiltViewModel()
) = remember {
    SelectQuestionTargetState(
        model
    )
}
