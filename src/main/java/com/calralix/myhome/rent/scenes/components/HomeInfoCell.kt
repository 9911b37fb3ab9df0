package com.calralix.myhome.rent.scenes.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.favorite_list.MultipleInquiryButtonType
import com.calralix.myhome.rent.util.StringUtil

/**
 * Where a home info cell is shown. The favourite list's types carry what their buttons act on;
 * the expired ones are drawn with the end-of-listing notice.
 */
sealed class HomeInfoCellType {
    object Default : HomeInfoCellType()

    object ChildHomeList : HomeInfoCellType()

    class FavoriteList(
        val onClickAction: (HomeInfo) -> Unit,
        val multipleInquiryButtonType: MultipleInquiryButtonType,
        val onClickNavigateChildHomes: () -> Unit
    ) : HomeInfoCellType()

    /** The listing is gone. */
    object FavoriteListExpiredOfArchive : HomeInfoCellType()

    /** The building is archived and has no room left to show. */
    class FavoriteListExpiredOfChildren(
        val homeInfo: HomeInfo,
        val similarHomes: List<HomeInfo>
    ) : HomeInfoCellType()

    /** The favourite room is archived; other rooms of the building can still be shown. */
    class FavoriteListExpiredOfFavorite(
        val homeInfo: HomeInfo,
        val onClickNavigateChildHomes: () -> Unit
    ) : HomeInfoCellType()

    /** An expired cell no longer opens a home detail. */
    fun canClickHomeInfoCell(): Boolean = !isExpired()

    fun isExpired(): Boolean = this is FavoriteListExpiredOfArchive ||
            this is FavoriteListExpiredOfChildren ||
            this is FavoriteListExpiredOfFavorite
}

/**
 * A home of a list: its content, an optional close button above it, a favourite button when
 * [onClickFavorite] is given, then [content]; the end-of-listing notice when [isExpired].
 */
@Composable
fun HomeInfoCell(
    modifier: Modifier,
    homeInfo: HomeInfo,
    totalUsersRegisteringFavorite: Int = 0,
    homeInfoCellType: HomeInfoCellType = HomeInfoCellType.Default,
    onClickFavorite: (() -> Unit)? = null,
    isExpired: Boolean = homeInfoCellType.isExpired(),
    onClickClose: (() -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    Column(modifier = modifier) {
        if (onClickClose != null) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                IconButton(onClick = onClickClose) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(R.string.button_close),
                        tint = Color.DarkGray
                    )
                }
            }
        }
        HomeInfoCellContent(
            Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
            homeInfo,
            totalUsersRegisteringFavorite,
            homeInfoCellType,
            false
        ) {
            if (onClickFavorite != null) {
                FavoriteButton(
                    homeInfo.isFavorite,
                    Modifier.clickableNoRipple(onClick = onClickFavorite)
                )
            }
            content()
        }
        if (isExpired) {
            Text(
                text = stringResource(R.string.expired_homeInfo_description),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = colorResource(R.color.red),
                fontSize = 14.sp
            )
        }
    }
}

/** The favourite list's form: the count of users who keep the home, its buttons, a close button. */
@Composable
fun HomeInfoCell(
    modifier: Modifier,
    homeInfo: HomeInfo,
    bookmarkCount: Int,
    type: HomeInfoCellType,
    favoriteButtons: @Composable () -> Unit,
    onClickClose: () -> Unit
) {
    HomeInfoCell(
        modifier = modifier,
        homeInfo = homeInfo,
        totalUsersRegisteringFavorite = bookmarkCount,
        homeInfoCellType = type,
        onClickClose = onClickClose,
        content = favoriteButtons
    )
}

/**
 * Image, rent and fees, layout and area, access and address of a home; [trailing] at the end of
 * the row. The unread mark shows when [shouldDisplayUnreadText]; the count of users who keep the
 * home as a favourite when it is above zero.
 */
@Composable
fun HomeInfoCellContent(
    modifier: Modifier,
    homeInfo: HomeInfo,
    totalUsersRegisteringFavorite: Int,
    homeInfoCellType: HomeInfoCellType,
    shouldDisplayUnreadText: Boolean,
    trailing: @Composable () -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        AsyncImage(
            model = ImageRequest.Builder(context).data(homeInfo.housingImgURL).crossfade(true).build(),
            contentDescription = null,
            modifier = Modifier.size(if (homeInfoCellType is HomeInfoCellType.ChildHomeList) 64.dp else 96.dp),
            placeholder = painterResource(R.drawable.group_images_placeholder),
            error = painterResource(R.drawable.favorite_attention_no_image),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            if (shouldDisplayUnreadText) {
                Text(
                    text = stringResource(R.string.unread_badge_text),
                    color = colorResource(R.color.red),
                    fontSize = 12.sp
                )
            }
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = homeInfo.rent.orEmpty(),
                    color = colorResource(R.color.default_primary_color),
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp
                )
                if (StringUtil.isCurrency(homeInfo.rent)) {
                    Text(text = stringResource(R.string.homeinfo_cell_rent_label), fontSize = 12.sp)
                }
                Text(
                    text = " / " + money(homeInfo.maintenanceFee),
                    fontSize = 12.sp
                )
            }
            Text(
                text = stringResource(R.string.homeinfo_cell_deposit) + money(homeInfo.deposit) + " " +
                        stringResource(R.string.homeinfo_cell_reward) + money(homeInfo.reward),
                fontSize = 12.sp
            )
            Text(
                text = homeInfo.layout1.orEmpty() + " " +
                        stringResource(R.string.homeinfo_cell_area_template, homeInfo.floorArea1.orEmpty()),
                fontSize = 12.sp
            )
            listOf(homeInfo.accessInfo1, homeInfo.address).filter { !it.isNullOrEmpty() }.forEach {
                Text(text = it, fontSize = 12.sp, color = colorResource(R.color.secondary_text_color))
            }
            if (totalUsersRegisteringFavorite > 0) {
                Text(
                    text = if (totalUsersRegisteringFavorite < 100) {
                        stringResource(R.string.title_home_detail_favorite, totalUsersRegisteringFavorite)
                    } else {
                        stringResource(R.string.title_home_detail_favorite_99over)
                    },
                    fontSize = 12.sp,
                    color = colorResource(R.color.text_accent_color)
                )
            }
        }
        trailing()
    }
}

/** A currency value in the money template ("%1$s円"); anything else ("-") as it is. */
@Composable
private fun money(value: String?): String =
    if (StringUtil.isCurrency(value)) stringResource(R.string.homeinfo_cell_money_template, value!!) else value.orEmpty()
