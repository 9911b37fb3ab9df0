/*
 * Renders the property detail section of a home detail screen in Compose. A stateful entry point
 * takes the favorite flag and callbacks from the caller, then delegates to a second overload. That
 * overload lays out the property facts and, on tablets, a static map thumbnail beside them. The
 * facts column stacks a title row with a favorite button, four labelled fact rows and a provider
 * logo row. Favorite clicks and map taps are not handled here; they go back to the caller through
 * the lambdas. A preview builds sample models from inline JSON.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.scenes.components.FavoriteRoundButton
import com.calralix.myhome.rent.scenes.components.ObserveLifecycleEvent
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import java.util.Locale
import org.json.JSONObject
import timber.log.Timber

/**
 * Stateful entry point. It is told apart from the overload below by its `isFavorite`,
 * `initializeUiState` and `onClickFavoriteButton` parameters. It re-runs `initializeUiState` on
 * each ON_START lifecycle event and forwards the rest of the data unchanged.
 */
@Composable
fun HomeDetailPropertyCompose(
    homeInfo: HomeInfo?,
    homeDetailInfo: HomeDetailInfo?,
    totalUsersRegisteringFavorite: Int,
    isFavorite: Boolean,
    isTablet: Boolean,
    isProgressFavorite: Boolean,
    initializeUiState: () -> Unit,
    onMapClick: (latLng: LatLng) -> Unit,
    onClickFavoriteButton: (isRegister: Boolean) -> Unit,
) {
    // Keyed on `isFavorite`, so the state is recreated with the new value whenever the caller's
    // flag changes. Nothing here writes to it, so it always mirrors the latest `isFavorite`.
    val isRegisteredF = remember(isFavorite) { mutableStateOf(isFavorite) }
    // The click lambda sends the current `isFavorite` to the caller, not a toggled value. It is up
    // to the caller to decide whether that means register or unregister.
    HomeDetailPropertyCompose(
        homeInfo = homeInfo,
        homeDetailInfo = homeDetailInfo,
        totalUsersRegisteringFavorite = totalUsersRegisteringFavorite,
        isRegisteredFavorite = isRegisteredF.value,
        onFavoriteButtonClick = { onClickFavoriteButton(isFavorite) },
        isTablet = isTablet,
        onMapClick = onMapClick,
        isProgressFavorite = isProgressFavorite,
    )

    // The UI state is initialized on each start, including when the screen returns from the
    // background, not only on first composition.
    ObserveLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_START) {
            Timber.d("ON_START が呼ばれました")
            initializeUiState()
        }
    }
}

@Composable
fun HomeDetailPropertyCompose(
    homeInfo: HomeInfo?,
    homeDetailInfo: HomeDetailInfo?,
    totalUsersRegisteringFavorite: Int,
    isTablet: Boolean,
    isRegisteredFavorite: Boolean,
    onFavoriteButtonClick: () -> Unit,
    onMapClick: (latLng: LatLng) -> Unit,
    isProgressFavorite: Boolean,
) {
        // Nothing is drawn until both models are non-null, so callers can pass null while loading.
        if (homeInfo != null && homeDetailInfo != null) {
            // When the map is shown, the row splits 6:4 between the facts and the map. Otherwise
            // the single weighted Box takes the whole width.
            Row(
                modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Home Info
                Box(
                    modifier = Modifier.weight(6f),
                ) {
                    // The Row's `fillMaxWidth` modifier is passed down, but `HomeDetailProperty`
                    // applies it only to the title row, not to its own column.
                    HomeDetailProperty(
                        homeInfo = homeInfo,
                        homeDetailInfo = homeDetailInfo,
                        totalUsersRegisteringFavorite = totalUsersRegisteringFavorite,
                        onFavoriteButtonClick = onFavoriteButtonClick,
                        modifier = Modifier.fillMaxWidth(),
                        isTablet = isTablet,
                        isRegisteredFavorite = isRegisteredFavorite,
                        isProgressFavorite = isProgressFavorite,
                    )
                }

                // Map thumbnail, only tablet and plot defined properties
                if (isTablet && homeDetailInfo.houseData.propertyPlotFlg == "true" && homeInfo.positionCoordinate != null) {
                    // All three conditions are needed: the device is a tablet, `propertyPlotFlg`
                    // is exactly the string "true" (any other value or case hides the map), and a
                    // coordinate exists.
                    Box(modifier = Modifier
                        .weight(4f)
                        .padding(4.dp)
                        .fillMaxSize()
                    ) {

                        HomeDetailMapThumbnail(
                            homeInfo.positionCoordinate!!,
                            onMapClick,
                            modifier = Modifier.padding(4.dp)
                        )
                    }
                }
            }
        }
}

/**
 * Lists the property facts in a column with 12dp between children. Each missing text field is
 * shown as "-" rather than skipped, so the row layout stays the same for every property.
 */
@Composable
fun HomeDetailProperty(
    homeInfo: HomeInfo,
    homeDetailInfo: HomeDetailInfo,
    totalUsersRegisteringFavorite: Int,
    isRegisteredFavorite: Boolean,
    onFavoriteButtonClick: () -> Unit,
    modifier: Modifier,
    isTablet: Boolean,
    isProgressFavorite: Boolean
) {
    // The rent, plan, deposit, age and storey rows all read from this same nested object.
    val houseData = homeDetailInfo.houseData
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The `modifier` parameter reaches only this title row.
        HomeDetailPropertyTitle(
            titleString = houseData.propertyTitle ?: "-",
            salesPointText = houseData.point ?: "-",
            totalUsersRegisteringFavorite = totalUsersRegisteringFavorite,
            isRegisteredFavorite = isRegisteredFavorite,
            isProgressFavorite = isProgressFavorite,
            onFavoriteButtonClick = onFavoriteButtonClick,
            modifier = modifier
        )

        // 賃料
        val rentNonNull = houseData.rent ?: "-"
        // If the management cost is null, the suffix stays empty and the rent row shows only the
        // large rent figure. For example, rent "8万円" with cost "9万円" renders a large "8万円"
        // followed by a small " + 管理費など9万円".
        val managementCost = houseData.managementCost
        var rentManagementCost = ""
        if (managementCost != null) {
            rentManagementCost = " + 管理費など$managementCost"
        }
        // The rent is passed as the emphasis text, so it is drawn at the large size before the
        // management cost suffix.
        HomeDetailPropertyContent(
            "賃料",
            rentNonNull,
            rentManagementCost
        )

        // 間取り
        val housePlanNonNull = houseData.housePlan ?: "-"
        // The area is wrapped in full-width parentheses after the large plan text, e.g. "3LDK"
        // then "（専有面積：99m^2）".
        val exclusiveArea = houseData.exclusiveArea ?: "-"
        HomeDetailPropertyContent(
            "間取り",
            housePlanNonNull,
            "（専有面積：${exclusiveArea}）"
        )

        // 敷礼
        val depositNonNull = houseData.depositMoney ?: "-"
        val keyNonNull = houseData.keyMoney ?: "-"
        // Each side falls back to "-" on its own, so a missing key money value gives "99万円 / -".
        // The locale has no effect on plain `%s` arguments.
        val content = String.format(Locale.JAPANESE, "%s / %s", depositNonNull, keyNonNull)
        // A null emphasis selects the plain two-column layout. Deposit, age and storey therefore
        // all render at the same 14sp size.
        HomeDetailPropertyContent(
            "敷金/礼金",
            null,
            content
        )

        // 築年月
        val buildingAgeNonNull = houseData.buildingAge ?: "-"
        HomeDetailPropertyContent("築年月", null, buildingAgeNonNull)

        // 階数/階建
        val buildingStoreyNonNull = houseData.buildingStorey ?: "-"
        HomeDetailPropertyContent("階数/階建", null, buildingStoreyNonNull)

        // `shouldShowMap` checks only `propertyPlotFlg`, not whether a coordinate exists. The logo
        // spacing can follow the map layout even when the map is hidden for lack of a coordinate.
        HomeDetailPropertyLogoImage(
            homeInfo.clientLogoURL,
            isTablet,
            homeDetailInfo.houseData.propertyPlotFlg == "true"
        )
    }
}

/**
 * Title row. The title and sales text take 8 of 10 weight parts and the favorite button takes 2.
 * Each text is capped at two lines with an ellipsis.
 */
@Composable
fun HomeDetailPropertyTitle(
    titleString: String,
    salesPointText: String,
    totalUsersRegisteringFavorite: Int,
    isRegisteredFavorite: Boolean,
    isProgressFavorite: Boolean,
    onFavoriteButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses the caller's modifier so the parent can set the width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 物件タイトルと営業文句
        Column(
            modifier = Modifier.weight(8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 物件タイトル
            Text(
                text = titleString,
                color = Color.DarkGray,
                fontSize = 18.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 2,
            )
            // 営業文句
            Text(
                text = salesPointText,
                color = Color.DarkGray,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = true,
                maxLines = 2,
            )
        }

        // FavoriteButton
        FavoriteRoundButton(
            modifier = Modifier.weight(2f),
            totalUsersRegisteringFavorite = totalUsersRegisteringFavorite,
            isRegisteredFavorite = isRegisteredFavorite,
            onClick = onFavoriteButtonClick,
            inProgress = isProgressFavorite
        )
    }
}

/**
 * One labelled fact row. The label takes one third of the width and the value two thirds. A
 * non-null `emphasisText` switches the value to a two-size annotated string.
 */
@Composable
fun HomeDetailPropertyContent(
    titleText: String,
    emphasisText: String?,
    contentText: String,
) {
    // No fill modifier is applied, so the weights split whatever width the parent column gives
    // this row.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both branches draw the same label. Only the value rendering differs.
        if (emphasisText == null) {
            // title
            Text(
                text = titleText,
                modifier = Modifier.weight(1f),
                color = Color.DarkGray,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
            )
            // value
            Text(
                modifier = Modifier.weight(2f),
                text = contentText,
                color = Color.Black,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
        } else {
            // title
            Text(
                text = titleText,
                modifier = Modifier.weight(1f),
                color = Color.DarkGray,
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
            )
            // value
            Text(
                text = buildAnnotatedString {
                    // The emphasis is drawn first at 22sp and the content follows it directly with
                    // no separator. Any spacing has to be part of `contentText`.
                    withStyle(style = SpanStyle(fontSize = 22.sp)) {
                        append(emphasisText)
                    }
                    // The content span resets the size to 14sp, matching the plain branch.
                    withStyle(style = SpanStyle(fontSize = 14.sp)) {
                        append(contentText)
                    }
                },
                modifier = Modifier.weight(2f),
                color = Color.Black,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Provider logo row. A spacer pushes the label and logo image to the end, and their share shrinks
 * as the spacer grows.
 */
@Composable
fun HomeDetailPropertyLogoImage(imageUrl: String, isTablet: Boolean, shouldShowMap: Boolean = false) {
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // The spacer weight is taken from this total of 10 and the remainder is split equally
        // between the label and the image.
        val totalWeightProportion = 10.0f
        // Tablet with map: spacer 7.5, label and image 1.25 each. Tablet without map: 8 and 1
        // each. Phone: 6 and 2 each.
        val spacerWeightProportion = if(isTablet && shouldShowMap) {
            7.5f
        } else if (isTablet) {
            8.0f
        } else {
            6.0f
        }
        // Halved because the label and the image share the remaining weight equally.
        val textAndImageWeightProportion = (totalWeightProportion - spacerWeightProportion) / 2
        Spacer(modifier = Modifier.weight(spacerWeightProportion))
        Text(
            text = "提供元：",
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.weight(textAndImageWeightProportion),
        )
        // Height is fixed at 20dp and the width comes from the weight. A null content description
        // leaves the logo unannounced by accessibility services.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .height(20.dp)
                .weight(textAndImageWeightProportion),
        )
    }
}

/**
 * Static map preview centred on the property with a marker at its position. Every gesture is
 * disabled, so taps reach `onMapClick` with the tapped position instead of moving the map.
 */
@Composable
fun HomeDetailMapThumbnail(
    coordinate: PositionCoordinateModel,
    onMapClick: (latLng: LatLng) -> Unit,
    mapHeight: Dp = 256.dp,
    modifier: Modifier = Modifier,
) {
    // The marker is built from the current coordinate on every recomposition.
    val location = LatLng(coordinate.latitude, coordinate.longitude)
    // The saver keeps the camera across configuration changes and process recreation. The
    // initializer runs only the first time, so a later coordinate change moves the marker but
    // leaves the camera where it was.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            // Zoom level 16 frames the surrounding streets.
            position = CameraPosition.fromLatLngZoom(location, 16f)
        }
    }
    // Only the map toolbar stays enabled. Every other control and gesture is turned off so the
    // thumbnail cannot be panned, zoomed, rotated or tilted.
    val mapUiSettings = MapUiSettings(
        compassEnabled = false,
        indoorLevelPickerEnabled = false,
        myLocationButtonEnabled = false,
        mapToolbarEnabled = true,
        rotationGesturesEnabled = false,
        scrollGesturesEnabled = false,
        scrollGesturesEnabledDuringRotateOrZoom = false,
        tiltGesturesEnabled = false,
        zoomControlsEnabled = false,
        zoomGesturesEnabled = false,
    )

    // The caller's modifier (padding in the tablet layout) is applied before the full-width and
    // fixed-height modifiers.
    GoogleMap(
        modifier = modifier
            .fillMaxWidth()
            .height(mapHeight),
        cameraPositionState = cameraPositionState,
        uiSettings = mapUiSettings,
        onMapClick = onMapClick
    ) {
        // Inside the map content scope, `MarkerState` is rebuilt with `location` on each
        // composition.
        Marker(
            state = MarkerState(position = location)
        )
    }
}

/**
 * The background makes the dark text visible in the IDE preview.
 */
@Preview(
    showBackground = true
)
/**
 * Renders the facts column in phone layout with sample data, 99 favorite registrations and no
 * registration by the current user.
 */
@Composable
fun DefaultPreview() {
    // Sample detail data. `propertyPlotFlg` is absent, so the logo row uses the non-map weights.
    val homeDetailInfoJson = JSONObject(
        """
        {
            "houseData": {
                "rent": "8万円",
                "managementCost": "9万円",
                "exclusiveArea": "99m^2",
                "housePlan": "3LDK",
                "buildingStorey": "55階/99階建て",
                "propertyProvider": "jsee",
                "depositMoney": "99万円",
                "keyMoney": "88万円",
                "buildingAge": "99年",
                "informationUrlSmp": "https://inquiry.rental-app.example/rent/tokyo/chiyodaku_ct/jseef_6970822249/inquiry",
                "propertyTitle": "群馬県前橋市六供町0120-000-000の物件",
                "point": "単身世帯から大家族までオールOKのスーパー物件。風呂が空中にういています"
            }
        }
    """
    )
    // Gson maps the JSON keys onto `HomeDetailInfo` fields by name. Keys with no matching field
    // are ignored.
    val gson = Gson()
    // The `JSONObject` is turned back into a string so that Gson can parse it.
    val homeDetailInfo = gson.fromJson(
        homeDetailInfoJson.toString(),
        HomeDetailInfo::class.java
    )
    // Sample listing data. The same object is passed to both arguments of
    // `HomeInfo.createInstance` below.
    val jsonData = """
{
    "PSID": "19ab4333f823ffd923be0239f76c3ddf633c32d20ef90305e7be1889755dc518",
    "clientID": "forrenf",
    "clientLogoURL": "https:\/\/dev.rental-app.example\/img\/logo_provider2x.gif",
    "tabletUrl": "https:\/\/dev.rental-app.example\/smp\/rent\/yamagata\/yamagatashi\/providerf_100131216973\/?vos=di4345xxxxza012000000zzz_0000000016",
    "smartphoneUrl": "https:\/\/dev.rental-app.example\/smp\/rent\/yamagata\/yamagatashi\/providerf_100131216973\/?vos=di4345xxxxza012000000zzz_0000000016&format=json",
    "housingImgURL": "https:\/\/img01.listing-a.example\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_gt.jpg",
    "typeID": "3",
    "v_client": "ProviderA(プロバイダーA)",
    "v_dealer": "架空不動産(株)",
    "v_image": "1",
    "v_railway": "ＪＲ仙山線",
    "v_station": "北山形駅",
    "v_address": "山形県山形市架空町１",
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
    "housingImgUrl_plan": "https:\/\/img01.listing-a.example\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_co.jpg",
    "housingImgUrl_big": "https:\/\/img01.listing-a.example\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_go.jpg",
    "groupID": "a89d52327224332c9c7cfaed784dbe98",
    "cityID": "06201",
    "images": {
        "exterior": [
            "https://img4.listing-b.example/image_files/index/bukken/6972054042/2.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ],
        "interior": [
            "https://img4.listing-b.example/image_files/index/bukken/6972054042/3.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052",
            "https://img4.listing-b.example/image_files/index/bukken/6972054042/4.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ],
        "plan": [
            "https://img4.listing-b.example/image_files/index/bukken/6972054042/1.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052"
        ]
    }
}
        """
    // The app theme wraps the preview so it uses the same styling as the real screen.
    MyHomeRentTheme {
        val preInfo =HomeInfo.createInstance(JSONObject(jsonData), JSONObject(jsonData))
        // The two positional arguments fill `totalUsersRegisteringFavorite` and
        // `isRegisteredFavorite` in declaration order.
        HomeDetailProperty(
            homeInfo = preInfo,
            homeDetailInfo = homeDetailInfo,
            99,
            false,
            onFavoriteButtonClick = {},
            modifier = Modifier,
            isTablet = false,
            isProgressFavorite = false
        )
    }
}
