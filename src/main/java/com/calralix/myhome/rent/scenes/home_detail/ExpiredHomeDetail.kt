/*
 * Builds the screen for an expired listing: a white, full-screen scrolling column with the listing
 * on top and up to two horizontal rows of recommended listings below it. Everything shown is read
 * from the state holder's uiState. Favorite taps and error-dialog dismissal go back to the holder.
 * The shared RecommendHomeList turns the favorite ID list into a per-card flag and forwards
 * clicks.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.scenes.components.RecommendedHomeCard
import com.calralix.myhome.rent.scenes.search_options.NetworkUnavailableDialog

@Composable
fun ExpiredHomeDetail(
    modifier: Modifier = Modifier,
    onClickSimilarHomeCell: (RecommendedHomeModel) -> Unit,
    holder: ExpiredHomeDetailStateHolder = rememberExpiredHomeDetailState(),
) {
    val uiState = holder.uiState
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
    ) {
        // The caller's modifier applies only to this inner column. The outer column always fills
        // the screen, stays white and scrolls, whatever the caller passes.
        Column(modifier = modifier) {
            ExpiredHomeItem(
                Modifier
                    .padding(32.dp)
                    .fillMaxWidth(),
                parent = uiState.homeInfoParent,
                info = uiState.homeInfo,
                isTablet = uiState.isTablet
            )

            // A row, title included, is left out entirely when its list is empty.
            if (uiState.similarHomeInfos.isNotEmpty()) {
                RecommendHomeList(
                    homeInfos = uiState.similarHomeInfos,
                    favoritePsidList = uiState.favoritePsidList,
                    title = stringResource(R.string.expired_homeInfo_similar_recommend_title),
                    onClickCell = onClickSimilarHomeCell,
                    onClickFavoriteButton = { homeInfo, isFavorite ->
                        holder.onTappedFavoriteButton(
                            homeInfo,
                            uiState.userModel,
                            isFavorite
                        )
                    }
                )
            }
            if (uiState.otherUserInterestedHomeInfos.isNotEmpty()) {
                // Cell taps in this row are ignored, so only the similar-homes row reports taps
                // through onClickSimilarHomeCell. Favorite taps here still reach the holder with
                // the current userModel.
                RecommendHomeList(
                    homeInfos = uiState.otherUserInterestedHomeInfos,
                    favoritePsidList = uiState.favoritePsidList,
                    title = stringResource(R.string.expired_homeInfo_other_recommend_title),
                    onClickCell = {},
                    onClickFavoriteButton = { homeInfo, isFavorite ->
                        holder.onTappedFavoriteButton(
                            homeInfo,
                            uiState.userModel,
                            isFavorite
                        )
                    }
                )
            }
        }
    }
    // Only these two error states show the dialog. It is placed outside the column, and it stays
    // shown as long as errorState remains one of them.
    if (uiState.errorState is ExpiredHomeDetailErrorState.ConnectionError || uiState.errorState is ExpiredHomeDetailErrorState.UnexpectedError) {
        NetworkUnavailableDialog(
            onClickOk = {
                holder.onTappedErrorDialog()
            }
        )
    }
}

@Composable
fun RecommendHomeList(
    homeInfos: List<RecommendedHomeModel>,
    favoritePsidList: List<HomeId>,
    title: String,
    onClickCell: (RecommendedHomeModel) -> Unit,
    onClickFavoriteButton: (RecommendedHomeModel, Boolean) -> Unit
) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
    LazyRow(
        modifier = Modifier
            .background(Color.White)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The row's 8dp padding, this 24dp spacer and the 8dp item spacing place the first card
        // 40dp from the row's edge.
        item {
            Spacer(modifier = Modifier.width(24.dp))
        }
        items(
            count = homeInfos.size
        ) { index ->
            val homeInfo = homeInfos[index]
            // Each HomeId is unwrapped to its value and compared with the card's psid. For
            // example, favorites [A, B] and a card with psid B give true. The list is rebuilt for
            // every card, so the work grows with the number of favorites.
            val isFavorite = favoritePsidList
                .map { it.value }
                .contains(homeInfo.psid)
            RecommendedHomeCard(
                model = homeInfo,
                isFavorite = isFavorite,
                onClickCell = {
                    onClickCell.invoke(homeInfo)
                },
                onClickFavoriteButton = {
                    onClickFavoriteButton.invoke(homeInfo, isFavorite)
                }
            )
        }
    }
    // Adds 8dp below each list so consecutive rows do not touch.
    Spacer(modifier = Modifier.height(8.dp))
}
