@file:JvmName("PrefectureListStateKt")

package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * 都道府県一覧画面のComposeの描画情報を保持するクラスのインスタンスを`remember`で保持するためのファクトリー関数です
 *
 * @param model 都道府県データを提供するViewModel
 * @return Composeの描画状態を保持するクラスのインスタンス
 */
@Composable
fun rememberPrefectureListState(model: PrefectureListViewModel = hiltViewModel()) =
    remember { PrefectureListState(model) }
