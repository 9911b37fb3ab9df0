/*
 * Renders a banner for one listing: a 40dp header strip with a label and a close button, above a
 * white area holding the listing cell, a favorite toggle and a right-pointing chevron. The public
 * composable is stateless: it reads everything from its parameters and reports taps only through
 * onClickClose and onClickFavorite, so the caller owns the favorite state and dismissal. A sample
 * function builds a HomeInfo from an inline JSON literal and renders the banner inside the app
 * theme.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.white
import org.json.JSONObject

/**
 * isFavorite is only passed on to FavoriteButton, so the icon changes only when the caller
 * recomposes with a new value after onClickFavorite fires. The given modifier applies to the outer
 * Column alone; the inner Box sets its own white background.
 */
@Composable
fun DeferredDeepLinkHomeInfoBannerView(
    modifier: Modifier,
    info: HomeInfo,
    isFavorite: Boolean = false,
    shouldDisplayUnreadText: Boolean = true,
    onClickClose: () -> Unit,
    onClickFavorite: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DeferredDeepLinkHomeInfoBannerHeader(
            onClickClose
        )

        // Both children share this Box, so the later chevron Image draws over the cell content,
        // centred vertically at the right edge with 16dp end padding.
        Box(
            modifier = Modifier.background(Color.White),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The trailing lambda passes the favorite button into HomeInfoCellContent as slot
            // content; where it appears is decided by that function.
            HomeInfoCellContent(
                Modifier.padding(horizontal = 4.dp, vertical = 8.dp),
                info,
                0,
                HomeInfoCellType.Default,
                shouldDisplayUnreadText
            ) {
                // clickable comes before padding, so the 16dp padding lies inside the tappable
                // area and enlarges the touch target.
                FavoriteButton(
                    isFavorite,
                    Modifier
                        .clickable(onClick = onClickFavorite)
                        .padding(16.dp)
                )
            }
            // With a null contentDescription, accessibility services do not announce the chevron.
            Image(
                painterResource(
                    id = R.drawable.ic_chevron_right_black
                ),
                contentDescription = null,
                modifier = Modifier.padding(end = 16.dp)
            )
        }
    }
}

@Composable
private fun DeferredDeepLinkHomeInfoBannerHeader(
    onClickClose: () -> Unit,
) {
    Box(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .clip(RectangleShape)
            .background(colorResource(R.color.deferred_deep_link_banner_header)),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween pushes the label to the left edge and the close button to the right edge of
        // the strip.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is a fixed string literal rather than a string resource, drawn in white at
            // 14sp.
            Text(
                text = "広告で見た物件",
                style = TextStyle(color = Color.White, fontSize = 14.sp),
                modifier = Modifier.padding(start = 16.dp)
            )

            // IconButton supplies the ripple and Material's minimum touch size around the icon
            // drawn by DeferredDeepLinkImage.
            IconButton(
                onClick = onClickClose,
                content = {
                    DeferredDeepLinkImage(R.drawable.ic_close_white)
                },
            )
        }
    }
}

@Composable
fun PreviewDeferredDeepLinkHomeInfoBannerView() {
    // The JSON sits in a Kotlin raw string, so sequences such as \/ reach JSONObject unchanged,
    // where they are valid JSON escapes that parse to a plain slash. The second argument to
    // createInstance is null.
    val info = HomeInfo.createInstance(
        JSONObject(
            """
{
    "PSID": "19ab4333f823ffd923be0239f76c3ddf633c32d20ef90305e7be1889755dc518",
    "clientID": "forrenf",
    "clientLogoURL": "https://www.rental.example/img/logo_suumo2x.gif",
    "tabletUrl": "https:\/\/dev.rental.example\/smp\/rent\/yamagata\/yamagatashi\/suumof_100131216973\/?vos=di4345xxxxza012000000zzz_0000000016",
    "smartphoneUrl": "https:\/\/dev.rental.example\/smp\/rent\/yamagata\/yamagatashi\/suumof_100131216973\/?vos=di4345xxxxza012000000zzz_0000000016&format=json",
    "housingImgURL": "https:\/\/img01.suumo.com\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_gt.jpg",
    "typeID": "3",
    "v_client": "SUUMO(スーモ)",
    "v_dealer": "見本不動産(株)",
    "v_image": "1",
    "v_railway": "ＪＲ仙山線",
    "v_station": "北山形駅",
    "v_address": "東京都見本区見本町１",
    "v_walk": "18",
    "v_bus": "-",
    "v_rent": "8",
    "v_maintenanceFee": "-",
    "v_deposit": "160,000",
    "v_reward": "-",
    "v_layout1": "5LDK",
    "v_floor": "-",
    "v_story": "2階建",
    "v_floorArea1": "148.08",
    "v_buildDate": "1990\/10",
    "v_type": "一戸建",
    "v_access": "ＪＲ仙山線\/北山形駅 徒歩18分,ＪＲ仙山線\/山形駅 徒歩39分",
    "expDate": "20220226235959",
    "buildDate": "19901001000000",
    "floorArea1": "1480800",
    "layout1": "54",
    "bus": "18",
    "rentAndMaintenanceFee": "80000",
    "rent": "80000",
    "isNewly": "0",
    "stationIDs": "2115170 2141095 2144020 2004130 2115180 2141090 2144010",
    "stationAndWalks": "5:5:2115170,5:5:2141095,5:5:2144020,5:5:2004130,5:5:2115180,5:5:2141090,5:5:2144010",
    "housingImgUrl_plan": "https:\/\/img01.suumo.com\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_co.jpg",
    "housingImgUrl_big": "https:\/\/img01.suumo.com\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_go.jpg",
    "groupID": "a89d52327224332c9c7cfaed784dbe98",
    "cityID": "06201",
    "images": {
        "exterior": [
            "https://img4.athome.jp/image_files/index/bukken/6972054042/2.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ],
        "interior": [
            "https://img4.athome.jp/image_files/index/bukken/6972054042/3.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052",
            "https://img4.athome.jp/image_files/index/bukken/6972054042/4.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ],
        "plan": [
            "https://img4.athome.jp/image_files/index/bukken/6972054042/1.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ]
    }
}
        """
        ),
        null
    )

    MyHomeRentTheme {
        // isFavorite and shouldDisplayUnreadText keep their defaults, false and true, and both
        // callbacks are empty, so tapping close or favorite has no effect here.
        DeferredDeepLinkHomeInfoBannerView(
            Modifier
                .fillMaxWidth()
                .background(white),
            info,
            onClickClose = {},
            onClickFavorite = {},
        )
    }
}
