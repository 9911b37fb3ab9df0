/*
 * Shows the detail screen for a recommended rental property and sends screen events to tracking.
 * The overload that takes HomeDetailNativeRecommendUiState reads one status value from it. It uses
 * that status both to send events from a LaunchedEffect and to choose what to draw: nothing, a
 * loading dialog, an error screen or the detail layout. On success it unwraps homeInfo and
 * homeDetailInfo and hands them to the second HomeDetail overload, which stacks the timer, image
 * pager, property, map, street view, fee, company and footer sections in one vertical scroll.
 * Callbacks are handed down to the sections, while the favorite total and favorite progress come
 * from a state holder remembered inside the layout.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.constant.ProviderEnum
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.home_detail.StableImageDataModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.scenes.components.NetworkAlertMessageDialog
import com.calralix.myhome.rent.scenes.components.NetworkAlertMessageDialogUiState
import com.calralix.myhome.rent.scenes.main.FavoriteOperationUiEvent
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.TrackingUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import org.json.JSONObject
import timber.log.Timber

/**
 * Entry overload driven by HomeDetailNativeRecommendUiState. The status is read once into a local,
 * so the effect key and the drawing when below see the same value within one composition. Only the
 * Success branch uses the caller's callbacks; the loading and error branches ignore them.
 */
@Composable
fun HomeDetail(
    modifier: Modifier = Modifier,
    context: Context,
    homeDetailNativeRecommendUiState: HomeDetailNativeRecommendUiState,
    canMoveGatheredHomeImages: Boolean,
    initializeUiState: () -> Unit,
    showMapListener: () -> Unit,
    showGatheredHomeImages: (Boolean) -> Unit,
    showHomeAppearance: (Int) -> Unit,
    onClickStreetViewLaunchButton: (Uri, String) -> Unit,
    onClickCompanyAddress: () -> Unit,
    onClickFavoriteButton: (Boolean) -> Unit,
) {
    //TD用トラッキング
    val homeDetailNativeRecommendUiStatus =
        homeDetailNativeRecommendUiState.homeDetailNativeRecommendUiStatus
    // The effect restarts only when the status value changes (compared by equals), so each status
    // sends its event once instead of on every recomposition. Default, Loading and Expired fall
    // into else and send nothing. If this composable leaves the composition and comes back, the
    // effect runs again for the current status.
    LaunchedEffect(homeDetailNativeRecommendUiStatus, block = {
        when (homeDetailNativeRecommendUiStatus) {
            is HomeDetailNativeRecommendUiStatus.Success -> {
                // Both models are read from the state, not from the status. A Success status with
                // either of them null therefore sends no event, which matches the condition the
                // Success drawing branch uses further down.
                val homeInfo = homeDetailNativeRecommendUiState.homeInfo
                val homeDetailInfo = homeDetailNativeRecommendUiState.homeDetailInfo
                if (homeInfo != null && homeDetailInfo != null) {
                    //CV用トラッキング
                    TrackingUtil.trackCV0(
                        homeInfo.psid,
                        homeInfo.clientID,
                        homeInfo.groupID
                    )
                    //TD用トラッキング
                    TreasureDataUtil.getTreasureData(context).sendTDEventNew(
                        283L,
                        "screen",
                        "スクリーン",
                        "フォーム内レコメンド物件詳細画面",
                        null,
                        "フォーム内レコメンド物件詳細画面",
                        homeInfo.psid,
                        null,
                        null,
                    )
                }
            }

            is HomeDetailNativeRecommendUiStatus.SystemError -> {
                // The label is built as clientID, an underscore, then the message. With clientID
                // "abc" and message "timeout" it becomes "abc_timeout"; when homeInfo is null,
                // string interpolation gives "null_timeout". The psid comes from the status
                // itself, so it is present even when homeInfo is null.
                TreasureDataUtil.getTreasureData(context).sendTDEventNew(
                    120L,
                    "screen",
                    "スクリーン",
                    "エラー画面",
                    "${homeDetailNativeRecommendUiState.homeInfo?.clientID}_${homeDetailNativeRecommendUiStatus.message}",
                    "フォーム内レコメンド物件詳細画面",
                    homeDetailNativeRecommendUiStatus.requestPsid,
                    null,
                    homeDetailNativeRecommendUiState.homeInfo?.smartphoneURL
                )
            }

            is HomeDetailNativeRecommendUiStatus.NotFoundError -> {
                // Sends the same event arguments as the SystemError branch. The message and
                // requestPsid are taken from this branch's own status value.
                TreasureDataUtil.getTreasureData(context).sendTDEventNew(
                    120L,
                    "screen",
                    "スクリーン",
                    "エラー画面",
                    "${homeDetailNativeRecommendUiState.homeInfo?.clientID}_${homeDetailNativeRecommendUiStatus.message}",
                    "フォーム内レコメンド物件詳細画面",
                    homeDetailNativeRecommendUiStatus.requestPsid,
                    null,
                    homeDetailNativeRecommendUiState.homeInfo?.smartphoneURL
                )
            }

            else -> Unit
        }
    })
    // Default draws nothing and Loading shows the dialog. NotFoundError and Expired share the
    // terms error text, SystemError uses the system error text, and Success draws the detail only
    // when both models are present.
    when (homeDetailNativeRecommendUiStatus) {
        is HomeDetailNativeRecommendUiStatus.Default -> Unit
        is HomeDetailNativeRecommendUiStatus.Loading -> {
            // The dialog state is remembered at this call site and set once to Loading; nothing
            // here changes it afterwards. It is dropped when the status moves to another branch
            // and this call leaves the composition.
            NetworkAlertMessageDialog(remember {
                mutableStateOf<NetworkAlertMessageDialogUiState>(
                    NetworkAlertMessageDialogUiState.Loading
                )
            })
        }

        is HomeDetailNativeRecommendUiStatus.NotFoundError, is HomeDetailNativeRecommendUiStatus.Expired -> {
            // Expired and NotFoundError show the same message from R.string.terms_error, but only
            // NotFoundError also sends a tracking event in the effect above.
            HomeDetailErrorScreenCompose(
                errorMessage = stringResource(id = R.string.terms_error),
            )
        }

        is HomeDetailNativeRecommendUiStatus.SystemError -> {
            // SystemError uses the same centered error layout, with R.string.system_error as its
            // message.
            HomeDetailErrorScreenCompose(
                errorMessage = stringResource(id = R.string.system_error),
            )
        }

        is HomeDetailNativeRecommendUiStatus.Success -> {
            // The models are read from the state again here, separately from the effect, so
            // drawing never depends on whether the effect has already run.
            val homeInfo = homeDetailNativeRecommendUiState.homeInfo
            val homeDetailInfo = homeDetailNativeRecommendUiState.homeDetailInfo
            // If the status is Success but either model is null, this branch draws nothing and the
            // screen stays blank; the effect above also sends nothing in that case.
            if (homeInfo != null && homeDetailInfo != null) {
                // isShowTimer() is called on the state here, so the timer decision is recomputed
                // each time this branch recomposes. isFavorite and isTablet are copied from the
                // state, but the favorite total is not passed; the layout takes it from its own
                // holder.
                HomeDetail(
                    modifier = modifier,
                    context = context,
                    homeInfo = homeInfo,
                    homeDetailInfo = homeDetailInfo,
                    isFavorite = homeDetailNativeRecommendUiState.isFavorite,
                    isTablet = homeDetailNativeRecommendUiState.isTablet,
                    isShowTimer = homeDetailNativeRecommendUiState.isShowTimer(),
                    canMoveGatheredHomeImages = canMoveGatheredHomeImages,
                    initializeUiState = initializeUiState,
                    showGatheredHomeImages = showGatheredHomeImages,
                    showHomeAppearance = showHomeAppearance,
                    onClickStreetViewLaunchButton = onClickStreetViewLaunchButton,
                    onClickCompanyAddress = onClickCompanyAddress,
                    showMapListener = showMapListener,
                    onClickFavoriteButton = onClickFavoriteButton,
                )
            }
        }
    }
}

/**
 * 物件詳細画面コンポーズ
 */
@Composable
fun HomeDetail(
    modifier: Modifier = Modifier,
    context: Context,
    homeInfo: HomeInfo,
    homeDetailInfo: HomeDetailInfo,
    isFavorite: Boolean,
    isTablet: Boolean,
    isShowTimer: Boolean,
    canMoveGatheredHomeImages: Boolean,
    initializeUiState: () -> Unit,
    showMapListener: () -> Unit,
    onClickStreetViewLaunchButton: (Uri, String) -> Unit,
    onClickCompanyAddress: () -> Unit,
    showGatheredHomeImages: (Boolean) -> Unit,
    showHomeAppearance: (Int) -> Unit,
    onClickFavoriteButton: (Boolean) -> Unit,
) {
    // The holder is remembered inside this overload, so it lives as long as this layout stays in
    // the composition. Its uiState supplies the favorite total for the property section, and its
    // favoriteButtonEvent is compared with InProgress to set isProgressFavorite. isFavorite itself
    // still comes from the caller.
    val nativeRecommendStateHolder = rememberHomeDetailNativeRecommendStateHolder()
    // All sections share one verticalScroll, so their order below is their on-screen order from
    // top to bottom.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        // 終了までの時間コンポーズ
        if (isShowTimer) {
            // Drawn only when isShowTimer is true. The timer receives houseData.termOfValidity
            // exactly as stored, with no parsing here.
            HomeDetailCountDownTimerCompose(
                termOfValidity = homeDetailInfo.houseData.termOfValidity,
            )
        }

        // 物件画像ビューページャーコンポーズ
        AppearanceViewPagerCompose(
            canMoveGatheredHomeImages = canMoveGatheredHomeImages,
            showGatheredHomeImages = showGatheredHomeImages,
            homeDetailInfo = homeDetailInfo,
            showHomeAppearance = showHomeAppearance,
        )

        // 家賃・間取り・所在地・鉄道/駅コンポーズ
        HomeDetailPropertyCompose(
            homeInfo = homeInfo,
            homeDetailInfo = homeDetailInfo,
            totalUsersRegisteringFavorite = nativeRecommendStateHolder.uiState.totalUsersRegisteringFavorite,
            isFavorite = isFavorite,
            isTablet = isTablet,
            initializeUiState = initializeUiState,
            isProgressFavorite = nativeRecommendStateHolder.favoriteButtonEvent == FavoriteOperationUiEvent.InProgress,
            onMapClick = { showMapListener() },
            onClickFavoriteButton = onClickFavoriteButton,
        )

        // 区切り線
        HomeDetailNativeDividerCompose()

        //物件詳細の地図セクションのコンポーズ
        if (!isTablet) {
            // Map section for phones only. Address, latitude and longitude are read with !!, so on
            // phones each must be non-null or composition throws NullPointerException; tablets
            // skip this block and never read them. isShowMap needs propertyPlotFlg to equal the
            // exact string "true", so "TRUE" or null give false. isClickable is false only when
            // the provider matches either of the two ProviderEnum entries compared.
            HomeDetailLocationCompose(
                context = context,
                address = homeDetailInfo.houseData.propertyAddress!!,
                trafficData = homeDetailInfo.trafficData,
                latitude = homeDetailInfo.houseData.propertyLatitude!!,
                longitude = homeDetailInfo.houseData.propertyLongitude!!,
                isShowMap = homeDetailInfo.houseData.propertyPlotFlg == "true",
                isClickable = homeDetailInfo.houseData.propertyProvider != ProviderEnum.APAMAN.provider && homeDetailInfo.houseData.propertyProvider != ProviderEnum.JSEE.provider,
                showMapListener = showMapListener,
            )
        }

        // ストリートビュー or 外観画像へ遷移コンポーズ
        HomeDetailStreetViewLinks(
            homeInfo = homeInfo,
            shouldDisplayAroundHome = homeDetailInfo.houseData.propertyPlotFlg == "true",
            onClickStreetViewLaunchButton = onClickStreetViewLaunchButton,
        )

        // The street view links above use the same exact "true" test on propertyPlotFlg as the
        // map. This divider is drawn only on phones, so on tablets the fee card follows the street
        // view links with no divider between them.
        if (!isTablet) {
            // 区切り線
            HomeDetailNativeDividerCompose()
        }

        // 家賃カードコンポーズ
        HomeDetailInfoCompose(houseData = homeDetailInfo.houseData)

        //区切り線
        HomeDetailNativeDividerCompose()

        // 会社情報コンポーズ
        val companyData = homeDetailInfo.companyData
        // A missing companyData does not stop the screen. The error is logged, and both the
        // company section and its trailing divider are skipped, so the footer comes right after
        // the fee card's divider.
        if (companyData == null) {
            // This log call runs during composition, so it is written again on every recomposition
            // while companyData stays null.
            Timber.e("Not Found CompanyData!!")
        } else {
            // Receives the local companyData, which is read once above and smart-cast to non-null
            // in this branch. onClickCompanyAddress is passed through unchanged.
            HomeDetailCompanyCompose(
                onClickCompanyAddress = onClickCompanyAddress,
                companyData = companyData,
            )
            // 区切り線
            HomeDetailNativeDividerCompose()
        }

        // コピー表記コンポーズ
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The Box centers the Text, and TextAlign.Center centers its lines within it. This
            // footer is drawn in every successful layout, whether or not the company section was
            // shown.
            Text(
                text = stringResource(id = R.string.list_footer),
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 16.dp),
                color = colorResource(id = R.color.home_detail_copyright),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * エラー時に表示するコンポーズ
 */
@Composable
fun HomeDetailErrorScreenCompose(
    errorMessage: String,
    modifier: Modifier = Modifier,
) {
    // Fills the available space and centers an image above the message. The caller passes a string
    // that is already resolved, so this composable looks up no resource for the message.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The contentDescription is the fixed text "Not Found", whatever errorMessage says.
        Image(
            painterResource(id = R.drawable.notfound),
            contentDescription = "Not Found"
        )
        // The message sits 8dp below the image and uses the maintenance color resource.
        Text(
            text = errorMessage,
            modifier = Modifier
                .padding(top = 8.dp),
            color = colorResource(id = R.color.home_detail_native_maintenance),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Builds a sample screen. It parses two inline JSON strings into HomeDetailInfo and HomeInfo,
 * wraps them with a favorite total of 99 and a Default status, and calls the state-taking overload
 * inside the app theme. Malformed JSON in either string makes JSONObject throw JSONException when
 * this runs.
 */
@Composable
fun PreviewHomeDetail() {
    // The detail sample is parsed into a JSONObject and written back with toString before Gson
    // reads it. The text therefore has to be valid JSON for org.json and also mappable by Gson
    // onto HomeDetailInfo.
    val json = JSONObject(
        "\n" +
            "{\n" +
            "  \"houseData\":{\n" +
            "      \"propertyProvider\":\"homes\",\n" +
            "      \"propertyType\":\"マンション\",\n" +
            "      \"propertyTitle\":\"アドバンス神辺　1号棟　広島県福山市神辺町大字川南の物件\",\n" +
            "      \"newStock\":\"false\",\n" +
            "      \"straightAway\":\"false\",\n" +
            "      \"point\":\"\",\n" +
            "      \"rent\":\"2.3万円\",\n" +
            "      \"managementCost\":\"2000円\",\n" +
            "      \"housePlan\":\"2K\",\n" +
            "      \"exclusiveArea\":\"28.98㎡\",\n" +
            "      \"depositMoney\":\"無\",\n" +
            "      \"keyMoney\":\"無\",\n" +
            "      \"propertyAddress\":\"広島県福山市神辺町大字川南\",\n" +
            "      \"propertyPlotFlg\":\"true\",\n" +
            "      \"propertyLatitude\":\"34.538395990204\",\n" +
            "      \"propertyLongitude\":\"133.37362043643\",\n" +
            "      \"transportation\":\"\",\n" +
            "      \"buildingAge\":\"1967年02月\",\n" +
            "      \"newBuilding\":\"false\",\n" +
            "      \"buildingStorey\":\"4階/4階建\",\n" +
            "      \"stationId\":\"6621040\",\n" +
            "      \"informationUrlSmp\":\"https://inquiry.myhome.example/rent/hiroshima/fukuyamashi_ct/homesf_01341180041739/inquiry\",\n" +
            "      \"informationTelNo\":\"0000-000-0000000000-0000\",\n" +
            "      \"informationTelUrl\":\"\",\n" +
            "      \"propertyId\":\"0134118-0041739\",\n" +
            "      \"PSID\":\"71fc3af3f5aad929aa0eacc4c2b4a1dbfe9558768ca928606541c98a8f264001\",\n" +
            "      \"disclosureDate\":\"2023/05/23\",\n" +
            "      \"termOfValidity\":\"2023/11/23\",\n" +
            "      \"nextUpdateInfo\":\"\",\n" +
            "      \"buildingConstruction\":\"RC(鉄筋コンクリート)\",\n" +
            "      \"detailLayout\":\"キッチン 2帖和室 6畳和室 4.5畳\",\n" +
            "      \"unitAmount\":\"40\",\n" +
            "      \"balconyArea\":\"－\",\n" +
            "      \"direction\":\"東\",\n" +
            "      \"renewalFee\":\"22,000円\",\n" +
            "      \"depreciation\":\"－\",\n" +
            "      \"securityMoney\":\"－\",\n" +
            "      \"residenceType\":\"\",\n" +
            "      \"residenceInsurance\":\"\",\n" +
            "      \"premium\":\"要\",\n" +
            "      \"suretyCompany\":\"加入要エポスカード　加入要（賃貸保証会社：株式会社エポスカード、契約時：月額賃料総額50％　月額保証料：月額賃料合計1％）\",\n" +
            "      \"expenditure\":\"消毒施工費：16500円、消火剤：5940円、鍵交換費用：16500円\",\n" +
            "      \"scheduledDate\":\"相談\",\n" +
            "      \"management\":\"－\",\n" +
            "      \"conservator\":\"\",\n" +
            "      \"managementType\":\"\",\n" +
            "      \"managementSociety\":\"\",\n" +
            "      \"parking\":\"空有3,000円（税込）備考：駐車場1台/3000円\",\n" +
            "      \"parkingArea\":\"\",\n" +
            "      \"parkingFee\":\"\",\n" +
            "      \"transactionType\":\"一般媒介\",\n" +
            "      \"reforming\":\"－\",\n" +
            "      \"reformingList\":[\n" +
            "      \n" +
            "        \"－\"\n" +
            "      ],\n" +
            "      \"reformDate\":\"\",\n" +
            "      \"reformPoint\":\"\",\n" +
            "      \"reformDetails\":\"\",\n" +
            "      \"renovationAction\":\"－\",\n" +
            "      \"renovationDate\":\"\",\n" +
            "      \"renovationDetails\":\"\",\n" +
            "      \"facilities\":\"公営水道、プロパンガス、下水、共同バス、専用トイレ、バス・トイレ別、シャワー、給湯、エアコン、洗濯機置場あり、バルコニー、駐輪場あり、駐車場あり\",\n" +
            "      \"condition\":\"条件：2人入居可、礼金なし、敷金なし、契約期間：2年間\",\n" +
            "      \"excellentRent\":\"\",\n" +
            "      \"contractPeriod\":\"－\",\n" +
            "      \"conditions\":\"条件：2人入居可、礼金なし、敷金なし、契約期間：2年間\",\n" +
            "      \"conditionsWithoutContractPeriod\":\"条件：2人入居可、礼金なし、敷金なし、契約期間：2年間\",\n" +
            "      \"anotherInfo\":\"2階以上の物件、最上階の物件、備考：ライフサポート1000円(月額)　ペット飼育時賃料プラス（犬）3000円(月額)　ペット飼育時賃料プラス（猫）5000円(月額)　室内設備はエアコン・バストイレ別などが揃っており、とても充実しています。敷地内に居住者用の駐輪場がある物件です。敷金不要なので、初期費用削減につながります。バルコニー付きの物件です。周辺に2駅ありの電車通勤しやすい物件です。駐車場料金は、月額3000円です。2.3万円のお住まいで、新しい生活\",\n" +
            "      \"currentStatus\":\"空家\",\n" +
            "      \"pkey\":\"BRent_1341180041739\",\n" +
            "      \"groupId\":\"20a266ec88503943863ea1ca92e34d80\"},\n" +
            "      \"companyData\":{\n" +
            "        \"companyCode\":\"134118\",\n" +
            "        \"companyName\":\"サンプル店　テスト不動産株式会社 \",\n" +
            "        \"companyAddress\":\"サンプル県サンプル市サンプル町１丁目1番1号\",\n" +
            "        \"companyLatitude\":\"\",\n" +
            "        \"companyLongitude\":\"\",\n" +
            "        \"companyBusinessHours\":\"10:00～19:00\",\n" +
            "        \"companyRegularHoliday\":\"年末年始\",\n" +
            "        \"companyRegularHolidayExt\":\"\",\n" +
            "        \"companyLicenseId\":\"サンプル県知事(00)第000000号\",\n" +
            "        \"companyPhoneNumber\":\"000-000-0000\",\n" +
            "        \"organizationName\":\"所属団体未加入\",\n" +
            "        \"fairTradeAssociationName\":\"(公社)全国宅地建物取引業保証協会\"\n" +
            "      },\n" +
            "      \"imageData\":[\n" +
            "        \n" +
            "        {\"image\":\"https://image.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F1%2F4%2F49i2.jpg&width=568&height=426\",\n" +
            "        \"imageTitle\":\"間取り\",\n" +
            "        \"imageType\":\"\"\n" +
            "        }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image3.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F2%2F1%2Feofl.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"外観\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image3.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F5%2F5%2Flid2.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"内装\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image2.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F10%2F6%2Fq1rs.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"玄関\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image2.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F12%2F7%2Fim9w.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"キッチン\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image2.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F15%2F8%2Frrn3.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"風呂\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image1.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F11%2F10%2Fujgi.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"居間\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F5%2F13%2F06tr.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"内装\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image2.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F5%2F14%2Fsfyr.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"内装\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image2.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F3%2F2%2Fjylb.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"地図\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F9%2F3%2Faa2b.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"その他\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F9%2F16%2Fw326.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"その他\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image3.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F4%2F17%2Fz1jf.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"周辺\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "        ,\n" +
            "          {\n" +
            "            \"image\":\"https://image3.homes.jp/smallimg/image.php?file=http%3A%2F%2Fimg.homes.jp%2F134118%2Frent%2F41739%2F4%2F18%2Fi42e.jpg&width=568&height=426\",\n" +
            "            \"imageTitle\":\"周辺\",\n" +
            "            \"imageType\":\"\"\n" +
            "          }\n" +
            "      ],\n" +
            "      \"trafficData\":[\n" +
            "        \n" +
            "          \"JR福塩線/神辺駅  徒歩10分\",\n" +
            "          \"JR福塩線/湯田村駅  徒歩26分\"\n" +
            "      ]\n" +
            "  }\n" +
            "}\n" +
            "    "
    )
    // Kept as a raw string because it is parsed twice below, once for each argument of
    // HomeInfo.createInstance. The escaped slashes in its URLs are JSON escapes and parse to plain
    // slashes.
    val homeInfoJson =
        "\n" +
                "{\n" +
                "    \"PSID\": \"19ab4333f823ffd923be0239f76c3ddf633c32d20ef90305e7be1889755dc518\",\n" +
                "    \"clientID\": \"forrenf\",\n" +
                "    \"clientLogoURL\": \"https:\\/\\/dev.myhome.example\\/img\\/logo_suumo2x.gif\",\n" +
                "    \"tabletUrl\": \"https:\\/\\/dev.myhome.example\\/smp\\/rent\\/yamagata\\/yamagatashi\\/suumof_100131216973\\/?vos=di4345xxxxza012000000zzz_0000000016\",\n" +
                "    \"smartphoneUrl\": \"https:\\/\\/dev.myhome.example\\/smp\\/rent\\/yamagata\\/yamagatashi\\/suumof_100131216973\\/?vos=di4345xxxxza012000000zzz_0000000016&format=json\",\n" +
                "    \"housingImgURL\": \"https:\\/\\/img01.suumo.com\\/front\\/gazo\\/fr\\/bukken\\/973\\/100131216973\\/100131216973_gt.jpg\",\n" +
                "    \"typeID\": \"3\",\n" +
                "    \"v_client\": \"SUUMO(スーモ)\",\n" +
                "    \"v_dealer\": \"サンプル不動産(株)\",\n" +
                "    \"v_image\": \"1\",\n" +
                "    \"v_railway\": \"ＪＲ仙山線\",\n" +
                "    \"v_station\": \"北山形駅\",\n" +
                "    \"v_address\": \"山形県山形市江俣１\",\n" +
                "    \"v_walk\": \"18\",\n" +
                "    \"v_bus\": \"-\",\n" +
                "    \"v_rent\": \"8\",\n" +
                "    \"v_maintenanceFee\": \"-\",\n" +
                "    \"v_deposit\": \"160,000\",\n" +
                "    \"v_reward\": \"-\",\n" +
                "    \"v_layout1\": \"5LDK\",\n" +
                "    \"v_floor\": \"-\",\n" +
                "    \"v_story\": \"2階建\",\n" +
                "    \"v_floorArea1\": \"148.08\",\n" +
                "    \"v_buildDate\": \"1990\\/10\",\n" +
                "    \"v_type\": \"一戸建\",\n" +
                "    \"v_access\": \"ＪＲ仙山線\\/北山形駅 徒歩18分,ＪＲ仙山線\\/山形駅 徒歩39分\",\n" +
                "    \"expDate\": \"20220226235959\",\n" +
                "    \"buildDate\": \"19901001000000\",\n" +
                "    \"floorArea1\": \"1480800\",\n" +
                "    \"layout1\": \"54\",\n" +
                "    \"bus\": \"18\",\n" +
                "    \"rentAndMaintenanceFee\": \"80000\",\n" +
                "    \"rent\": \"80000\",\n" +
                "    \"isNewly\": \"0\",\n" +
                "    \"stationIDs\": \"2115170 2141095 2144020 2004130 2115180 2141090 2144010\",\n" +
                "    \"stationAndWalks\": \"5:5:2115170,5:5:2141095,5:5:2144020,5:5:2004130,5:5:2115180,5:5:2141090,5:5:2144010\",\n" +
                "    \"housingImgUrl_plan\": \"https:\\/\\/img01.suumo.com\\/front\\/gazo\\/fr\\/bukken\\/973\\/100131216973\\/100131216973_co.jpg\",\n" +
                "    \"housingImgUrl_big\": \"https:\\/\\/img01.suumo.com\\/front\\/gazo\\/fr\\/bukken\\/973\\/100131216973\\/100131216973_go.jpg\",\n" +
                "    \"groupID\": \"a89d52327224332c9c7cfaed784dbe98\",\n" +
                "    \"cityID\": \"06201\",\n" +
                "    \"images\": {\n" +
                "        \"exterior\": [\n" +
                "            \"https://img4.athome.jp/image_files/index/bukken/6972054042/2.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052\"\n" +
                "        ],\n" +
                "        \"interior\": [\n" +
                "            \"https://img4.athome.jp/image_files/index/bukken/6972054042/3.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052\",\n" +
                "            \"https://img4.athome.jp/image_files/index/bukken/6972054042/4.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052\"\n" +
                "        ],\n" +
                "        \"plan\": [\n" +
                "            \"https://img4.athome.jp/image_files/index/bukken/6972054042/1.jpeg?height=100&width=100&stno10105&attimestamp=20201101165052\"\n" +
                "        ]\n" +
                "    }\n" +
                "}\n" +
                "        "
    // Gson fills HomeDetailInfo by its field names, or by serialized-name annotations if the
    // fields carry them. JSON keys that match no field are ignored.
    val homeDetailInfo =
        Gson().fromJson<HomeDetailInfo>(json.toString(), HomeDetailInfo::class.java)
    // The same string is parsed into two separate JSONObject instances, so createInstance gets two
    // distinct objects with equal content.
    val homeInfo = HomeInfo.createInstance(JSONObject(homeInfoJson), JSONObject(homeInfoJson))
    // With status Default, the call below sends no tracking event and draws nothing. The detail
    // layout is reached only with a Success status and both models present.
    val contentState = HomeDetailNativeRecommendUiState(
        homeInfo = homeInfo,
        homeDetailInfo = homeDetailInfo,
        totalUsersRegisteringFavorite = 99,
        userModel = UserModel("dd"),
        isFavorite = false,
        homeDetailNativeRecommendUiStatus = HomeDetailNativeRecommendUiStatus.Default,
    )
    // Wrapped in MyHomeRentTheme so theme-dependent components read the app theme.
    // LocalContext.current supplies the context that the effect passes to tracking.
    MyHomeRentTheme {
        // Every callback is a no-op lambda, so taps change nothing, and canMoveGatheredHomeImages
        // is false.
        HomeDetail(
            context = LocalContext.current,
            homeDetailNativeRecommendUiState = contentState,
            canMoveGatheredHomeImages = false,
            initializeUiState = {},
            showMapListener = {},
            showGatheredHomeImages = {},
            showHomeAppearance = {},
            onClickStreetViewLaunchButton = { _, _ -> },
            onClickCompanyAddress = {},
            onClickFavoriteButton = { _ -> }
        )
    }
}

/**
 * Builds the image list for the viewer from homeDetailInfo. It drops unusable URLs, converts the
 * remaining entries to StableImageDataModel, optionally repeats the last entry and passes a
 * read-only copy on. A null homeDetailInfo or image list ends up as an empty list.
 */
@Composable
private fun AppearanceViewPagerCompose(
    homeDetailInfo: HomeDetailInfo?,
    canMoveGatheredHomeImages: Boolean,
    showGatheredHomeImages: (Boolean) -> Unit,
    showHomeAppearance: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The safe calls make the whole chain null when homeDetailInfo or its imageDataList is null.
    // An entry is dropped when its URL is an ASCII hyphen, a full-width hyphen, null or empty. For
    // URLs "a.jpg", "-", "" and "b.jpg", two entries remain. A URL made only of spaces is kept,
    // because isNullOrEmpty does not trim.
    val stableImageDataModelList: MutableList<StableImageDataModel>? =
        // URLが空またはハイフンの画像は除外する
        homeDetailInfo?.imageDataList?.filterNot { it.url == "-" || it.url == "－" || it.url.isNullOrEmpty() }
            ?.map {
                // Each kept entry keeps its URL and title, and filterNot and map both preserve the
                // order of imageDataList.
                StableImageDataModel(
                    it.url, it.title
                )
            }?.toMutableList()

    // The last entry is added a second time only when the filtered list has at least one entry and
    // canMoveGatheredHomeImages is true. With images A, B and C the viewer gets A, B, C, C. With a
    // null or empty list nothing is added, so last() is never called on an empty list.
    if (!stableImageDataModelList.isNullOrEmpty() && canMoveGatheredHomeImages) {
        val lastItem = stableImageDataModelList.last()
        // toMutableList above produced a new list, so this append leaves
        // homeDetailInfo.imageDataList unchanged.
        stableImageDataModelList.add(lastItem)
    }
    // toList hands the viewer a read-only copy, and a null list becomes emptyList, so the viewer
    // always gets a non-null list. Nothing here is remembered, so the list is rebuilt on every
    // recomposition. The caller's modifier is extended with fillMaxSize.
    HomeDetailImageViewer(
        imageDataList = stableImageDataModelList?.toList() ?: emptyList(),
        canMoveGatheredHomeImages = canMoveGatheredHomeImages,
        showGatheredHomeImages = showGatheredHomeImages,
        showHomeAppearance = showHomeAppearance,
        modifier = modifier.fillMaxSize()
    )
}

/**
 * ネイティブ用区切り線コンポーズ
 */
@Composable
private fun HomeDetailNativeDividerCompose(
    modifier: Modifier = Modifier,
) {
    // Draws a 1dp line in R.color.divider_color with 16dp horizontal and 8dp vertical padding. The
    // padding is chained after the caller's modifier, so any modifier the caller passes applies
    // outside it.
    Divider(
        modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        thickness = 1.dp,
        color = colorResource(id = R.color.divider_color),
    )
}
