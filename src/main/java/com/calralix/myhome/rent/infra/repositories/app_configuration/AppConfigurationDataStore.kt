package com.calralix.myhome.rent.infra.repositories.app_configuration

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonID
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationRepository
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationRepositoryError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class AppConfigurationDataStore @Inject constructor(
    @ApplicationContext val context: Context,
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
) : AppConfigurationRepository {
    /**
     * A cold flow that emits exactly one item, either Ok or Err. Each new collection re-runs the
     * whole setup: settings, token, and fetch.
     */
    override suspend fun initialize(): Flow<Result<String, AppConfigurationRepositoryError>> =
        flow {
            // The try also covers the FCM token call, so a token failure is reported as
            // FetchFailedError just like a config fetch failure.
            try {
                // Firebase Remote Config
                val configSettings = remoteConfigSettings {
                    minimumFetchIntervalInSeconds = FETCH_INTERVAL
                }
                remoteConfig.setConfigSettingsAsync(configSettings)

                // The FCM token is awaited but deliberately not logged
                FirebaseMessaging.getInstance().token.await()


                // Throws on failure, and the catches below turn that into an Err. On success it
                // yields true when newly fetched values were activated, and false when the active
                // values were already current. Both outcomes continue, and only the boolean is
                // logged.
                val result = remoteConfig.fetchAndActivate().await()
                Timber.d("fetchAndActivate: %s", result.toString())
                // Read after activation so it reflects the fetched value. If the key is not
                // defined, Remote Config returns its static default of false.
                val enabled = remoteConfig.getBoolean("should_display_mail_icon")
                // The Ok payload is a readable summary for callers and logs, not a value meant to
                // be parsed.
                emit(Ok("should_display_mail_icon=$enabled"))
            } catch (e: FirebaseRemoteConfigException) {
                // The Remote Config exception is matched first because it is also an Exception.
                // The general branch below catches everything else and produces the same error
                // type.
                Timber.e(e.toString())
                emit(Err(AppConfigurationRepositoryError.FetchFailedError(e.toString())))
            } catch (e: Exception) {
                Timber.e(e.toString())
                emit(Err(AppConfigurationRepositoryError.FetchFailedError(e.toString())))
            }
        }

    /**
     * Returns the currently active value without fetching. Before initialize has activated a
     * config, this is the in-app default. This flow never emits Err.
     */
    override suspend fun loadBooleanValue(key: String): Flow<Result<Boolean, Unit>> = flow {
        val value = remoteConfig.getBoolean(key)
        emit(Ok(value))
    }

    /**
     * Same rules as loadBooleanValue. A missing key yields the library's default string rather
     * than an error.
     */
    override suspend fun loadStringValue(key: String): Flow<Result<String, Unit>> = flow {
        val value = remoteConfig.getString(key)
        emit(Ok(value))
    }

    /**
     * Served from the fixed list below, not from Remote Config, so it always emits Ok and does not
     * depend on initialize having run.
     */
    override suspend fun fetchFavoriteInquiryButtons(): Flow<Result<List<FavoriteInquiryButtonModel>, Unit>> =
        flow { emit(Ok(FAVORITE_INQUIRY_BUTTON_LIST)) }

    companion object {
        /**
         * 60 * 60 * 12 = 43,200 seconds, which is 12 hours. A fetch within that window of the last
         * successful one is answered from the cached config instead of the network.
         */
        private const val FETCH_INTERVAL = 60 * 60 * 12L

        /**
         * Callers receive the buttons in this order. Each id comes from FavoriteInquiryButtonID,
         * and every entry sets all six fields. An entry whose excludedTitle is empty has no
         * counterpart list, and several entries share the same favoriteListTitle.
         */
        internal val FAVORITE_INQUIRY_BUTTON_LIST = listOf(
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.InitialCost.id,
                favoriteDisplayTitle = "初期費用が知りたい",
                clickedButtonMessage = "初期費用を詳しく教えてください",
                initialMessage = "敷金、礼金、保険料など、入居時に必要な費用を事前に確認しておくと安心です",
                favoriteListTitle = "お気に入り中の物件",
                excludedTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.ParkingAvailability.id,
                favoriteDisplayTitle = "駐車場に空きはありますか？",
                clickedButtonMessage = "駐車場に空きがあるか教えてください",
                initialMessage = "駐車場ありの物件についても空き状況を確認しておくと安心です",
                favoriteListTitle = "駐車場ありの表記があるお気に入り",
                excludedTitle = "駐車場ありの表記がないお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.TypeOfPet.id,
                favoriteDisplayTitle = "飼えるペットの種類は？",
                clickedButtonMessage = "飼えるペットの種類を教えてください",
                initialMessage = "ペット相談可能な物件でも、猫や中型犬・大型犬などはNGの場合もあります。\n飼う予定のペットの種類も伝えて確認しておくことをおすすめします",
                favoriteListTitle = "ペット相談の表記があるお気に入り",
                excludedTitle = "ペット相談の表記がないお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.PetConsultation.id,
                favoriteDisplayTitle = "ペットを飼えますか？",
                clickedButtonMessage = "ペットが飼えないか相談したい",
                initialMessage = "ペットの種類によっては入居できない場合がありますので、ペットの種類も伝えておくとよりスムーズに相談が行えます",
                favoriteListTitle = "ペット相談の表記がないお気に入り",
                excludedTitle = "ペット相談の表記があるお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.BicycleParkingAvailability.id,
                favoriteDisplayTitle = "自転車を置けますか？",
                clickedButtonMessage = "自転車を置けるスペースはありますか？",
                initialMessage = "2台以上置きたい場合には、台数も記入しておくとよりスムーズに相談が行えます",
                favoriteListTitle = "駐輪場ありの表記がないお気に入り",
                excludedTitle = "駐輪場なしの表記があるお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.LivingTogether.id,
                favoriteDisplayTitle = "家族・友人と同居(同棲)できますか？",
                clickedButtonMessage = "2人以上で同居（同棲）できますか？",
                initialMessage = "同居する相手との続柄を記載しておくと確認がスムーズです（家族、婚約者、友人、内縁など）",
                favoriteListTitle = "お気に入り中の物件",
                excludedTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.SizeOfCarParking.id,
                favoriteDisplayTitle = "駐車場のサイズや制限を知りたい",
                clickedButtonMessage = "駐車場のサイズや制限を教えてください",
                initialMessage = "大きな車や背の高い車をお持ちの方は、駐車場の幅・奥行き・高さ等を確認しておきましょう",
                favoriteListTitle = "駐車場ありの表記があるお気に入り",
                excludedTitle = "駐車場ありの表記がないお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.MultiplePets.id,
                favoriteDisplayTitle = "多頭飼育は可能ですか？",
                clickedButtonMessage = "多頭飼育は可能ですか？",
                initialMessage = "ペットの頭数に制限がある場合もありますので、ペットを複数飼う予定の方は頭数の確認をしておくと安心です",
                favoriteListTitle = "ペット相談の表記があるお気に入り",
                excludedTitle = "ペット相談の表記がないお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.BicycleParkingAvailabilityNearStation.id,
                favoriteDisplayTitle = "最寄駅周辺に駐輪場はありますか？",
                clickedButtonMessage = "最寄駅周辺に駐輪場はありますか？",
                initialMessage = "駅まで自転車を使うことが多そうな場合、周辺に定期駐輪場があると便利なので確認しておきましょう",
                favoriteListTitle = "お気に入り中の物件",
                excludedTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.MoveIntoTime.id,
                favoriteDisplayTitle = "入居時期を相談したい",
                clickedButtonMessage = "入居時期を相談できますか？",
                initialMessage = "入居時期について希望がある場合には、具体的な時期を伝えて確認しておくと安心です",
                favoriteListTitle = "お気に入り中の物件",
                excludedTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.InternetAvailability.id,
                favoriteDisplayTitle = "インターネット・Wi-Fiは使えますか？",
                clickedButtonMessage = "インターネット・Wi-Fiは使えますか？",
                initialMessage = "入居者側で回線の契約や工事をする必要があるかどうか、確認しておくとスムーズです",
                favoriteListTitle = "インターネット対応の表記がないお気に入り",
                excludedTitle = "インターネット対応の表記があるお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.ParkingAvailabilityNearHouse.id,
                favoriteDisplayTitle = "近隣の駐車場を知りたい",
                clickedButtonMessage = "近隣に契約可能な駐車場はありますか？",
                initialMessage = "物件に駐車場がない場合や駐車場に空きがない場合は、近隣の駐車場の情報を聞いておくとスムーズです",
                favoriteListTitle = "駐車場ありの表記がないお気に入り",
                excludedTitle = "駐車場ありの表記があるお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.RoomData.id,
                favoriteDisplayTitle = "より詳しい資料・画像が欲しい",
                clickedButtonMessage = "設備や内装のより詳しい資料・画像を送ってほしいです",
                initialMessage = "物件の寸法や内装の仕様、特に写真で見たい部分など、送ってほしい情報を具体的に伝えるとスムーズです",
                favoriteListTitle = "お気に入り中の物件",
                excludedTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.RentNegotiation.id,
                favoriteDisplayTitle = "家賃や初期費用などの交渉をしたい",
                clickedButtonMessage = "家賃や初期費用などの交渉は可能ですか？",
                initialMessage = "",
                favoriteListTitle = "お気に入り中の物件",
                excludedTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.Viewing.id,
                favoriteDisplayTitle = "内見できますか？",
                clickedButtonMessage = "この物件を内見することはできますか？",
                initialMessage = "内見希望日がある場合、具体的な日時を伝えておくとスムーズです",
                favoriteListTitle = "お気に入り中の物件",
                excludedTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.MoveIntoProcedure.id,
                favoriteDisplayTitle = "入居に必要な手続きを教えてほしい",
                clickedButtonMessage = "入居に必要な手続きを教えてください",
                initialMessage = "",
                favoriteListTitle = "お気に入り中の物件",
                excludedTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.Other.id,
                favoriteDisplayTitle = "その他の質問",
                clickedButtonMessage = "",
                initialMessage = "入居条件や設備、費用面など、詳しく確認したい点があったら質問してみましょう",
                favoriteListTitle = "お気に入り中の物件",
                excludedTitle = "",
            ),
        )
    }
}
