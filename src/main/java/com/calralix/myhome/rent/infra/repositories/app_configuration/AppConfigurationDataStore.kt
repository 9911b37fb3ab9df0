/*
 * Reads app settings from Firebase Remote Config and serves a fixed catalogue of favourite-inquiry
 * buttons, each answer wrapped in a Result and emitted by a one-shot Flow. initialize sets the
 * fetch interval, waits for the messaging token, then fetches and activates remote values and
 * reports one flag as text. loadBooleanValue and loadStringValue only read values that are already
 * active, so until a fetch has been activated they return defaults. All methods share one
 * FirebaseRemoteConfig instance, and none of them blocks: each Flow does its work only when it is
 * collected.
 */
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

/**
 * Implements AppConfigurationRepository, and remoteConfig defaults to the process-wide
 * Firebase.remoteConfig instance, so every method here reads the same active configuration.
 */
class AppConfigurationDataStore @Inject constructor(
    @ApplicationContext val context: Context,
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
) : AppConfigurationRepository {
    /**
     * Each collection of the returned cold Flow runs the whole sequence again and emits exactly
     * one Result: Ok with a summary string on success, or Err(FetchFailedError) with the exception
     * text.
     */
    override suspend fun initialize(): Flow<Result<String, AppConfigurationRepositoryError>> =
        flow {
            // Every branch assigns outcome, so it is always set by the time emit runs after the
            // try.
            var outcome: Result<String, AppConfigurationRepositoryError>
            try {
                // Firebase Remote Config
                val configSettings = remoteConfigSettings {
                    // Remote Config serves cached values for fetches made within this interval of
                    // the last successful fetch instead of contacting the server.
                    minimumFetchIntervalInSeconds = FETCH_INTERVAL
                }
                // The settings go onto the shared remoteConfig instance, so they also govern any
                // later fetch made through it.
                remoteConfig.setConfigSettingsAsync(configSettings)

                // The FCM token is awaited but deliberately not logged
                FirebaseMessaging.getInstance().token.await()


                // await suspends until the task ends and rethrows its failure, which the catch
                // blocks turn into Err. The Boolean is true when newly fetched values were
                // activated and false when the fetched values were already active.
                val result = remoteConfig.fetchAndActivate().await()
                // Only the activation flag is logged, not any config values.
                Timber.d("fetchAndActivate: %s", result.toString())
                // A key that is missing or not parseable as a boolean reads as false, so a failed
                // or empty config hides the icon rather than throwing.
                val enabled = remoteConfig.getBoolean("should_display_mail_icon")
                // The flag goes back as text, not as a Boolean; for example a true value yields
                // Ok("should_display_mail_icon=true").
                outcome = Ok("should_display_mail_icon=$enabled")
            } catch (e: FirebaseRemoteConfigException) {
                // Remote Config failures such as a throttled or failed fetch land here.
                Timber.e(e.toString())
                outcome = Err(AppConfigurationRepositoryError.FetchFailedError(e.toString()))
            } catch (e: Exception) {
                // Any other exception ends up here, including a failure while awaiting the
                // messaging token. It produces the same error type as a Remote Config failure, so
                // callers cannot tell the two apart.
                Timber.e(e.toString())
                outcome = Err(AppConfigurationRepositoryError.FetchFailedError(e.toString()))
            }
            // Emitting after the try means the flow completes normally even when setup failed, and
            // carries the failure as a value.
            emit(outcome)
        }

    /**
     * Reads the active value without fetching, so the result depends on whether initialize has
     * already activated a fetch.
     */
    override suspend fun loadBooleanValue(key: String): Flow<Result<Boolean, Unit>> = flow {
        // A missing key or unparseable value gives false, so this flow never emits Err despite its
        // Result type.
        val value = remoteConfig.getBoolean(key)
        emit(Ok(value))
    }

    override suspend fun loadStringValue(key: String): Flow<Result<String, Unit>> = flow {
        // An absent key reads as an empty string, so callers cannot tell a missing key from a
        // value that was set to empty.
        val value = remoteConfig.getString(key)
        emit(Ok(value))
    }

    /**
     * Ignores Remote Config entirely. Every collection emits the same in-memory list, and it is
     * never an Err.
     */
    override suspend fun fetchFavoriteInquiryButtons(): Flow<Result<List<FavoriteInquiryButtonModel>, Unit>> =
        flow { emit(Ok(FAVORITE_INQUIRY_BUTTON_LIST)) }

    /**
     * Holds values shared by every instance. FAVORITE_INQUIRY_BUTTON_LIST is internal, so other
     * code in the same module can read it directly without going through the Flow.
     */
    companion object {
        /**
         * Sixty seconds times sixty minutes times twelve gives 43,200 seconds, which is twelve
         * hours between server fetches.
         */
        private const val FETCH_INTERVAL = 60 * 60 * 12L

        /**
         * Callers receive the buttons in this order. Each id comes from FavoriteInquiryButtonID,
         * and every entry sets all six fields. An entry whose negativeSectionTitle is empty has no
         * counterpart list, and several entries share the same positiveSectionTitle.
         */
        internal val FAVORITE_INQUIRY_BUTTON_LIST = listOf(
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.InitialCost.id,
                text = "初期費用が知りたい",
                form = "初期費用を詳しく教えてください",
                hint = "敷金、礼金、保険料など、入居時に必要な費用を事前に確認しておくと安心です",
                positiveSectionTitle = "お気に入り中の物件",
                negativeSectionTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.ParkingAvailability.id,
                text = "駐車場に空きはありますか？",
                form = "駐車場に空きがあるか教えてください",
                hint = "駐車場ありの物件についても空き状況を確認しておくと安心です",
                positiveSectionTitle = "駐車場ありの表記があるお気に入り",
                negativeSectionTitle = "駐車場ありの表記がないお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.TypeOfPet.id,
                text = "飼えるペットの種類は？",
                form = "飼えるペットの種類を教えてください",
                hint = "ペット相談可能な物件でも、猫や中型犬・大型犬などはNGの場合もあります。\n飼う予定のペットの種類も伝えて確認しておくことをおすすめします",
                positiveSectionTitle = "ペット相談の表記があるお気に入り",
                negativeSectionTitle = "ペット相談の表記がないお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.PetConsultation.id,
                text = "ペットを飼えますか？",
                form = "ペットが飼えないか相談したい",
                hint = "ペットの種類によっては入居できない場合がありますので、ペットの種類も伝えておくとよりスムーズに相談が行えます",
                positiveSectionTitle = "ペット相談の表記がないお気に入り",
                negativeSectionTitle = "ペット相談の表記があるお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.BicycleParkingAvailability.id,
                text = "自転車を置けますか？",
                form = "自転車を置けるスペースはありますか？",
                hint = "2台以上置きたい場合には、台数も記入しておくとよりスムーズに相談が行えます",
                positiveSectionTitle = "駐輪場ありの表記がないお気に入り",
                negativeSectionTitle = "駐輪場なしの表記があるお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.LivingTogether.id,
                text = "家族・友人と同居(同棲)できますか？",
                form = "2人以上で同居（同棲）できますか？",
                hint = "同居する相手との続柄を記載しておくと確認がスムーズです（家族、婚約者、友人、内縁など）",
                positiveSectionTitle = "お気に入り中の物件",
                negativeSectionTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.SizeOfCarParking.id,
                text = "駐車場のサイズや制限を知りたい",
                form = "駐車場のサイズや制限を教えてください",
                hint = "大きな車や背の高い車をお持ちの方は、駐車場の幅・奥行き・高さ等を確認しておきましょう",
                positiveSectionTitle = "駐車場ありの表記があるお気に入り",
                negativeSectionTitle = "駐車場ありの表記がないお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.MultiplePets.id,
                text = "多頭飼育は可能ですか？",
                form = "多頭飼育は可能ですか？",
                hint = "ペットの頭数に制限がある場合もありますので、ペットを複数飼う予定の方は頭数の確認をしておくと安心です",
                positiveSectionTitle = "ペット相談の表記があるお気に入り",
                negativeSectionTitle = "ペット相談の表記がないお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.BicycleParkingAvailabilityNearStation.id,
                text = "最寄駅周辺に駐輪場はありますか？",
                form = "最寄駅周辺に駐輪場はありますか？",
                hint = "駅まで自転車を使うことが多そうな場合、周辺に定期駐輪場があると便利なので確認しておきましょう",
                positiveSectionTitle = "お気に入り中の物件",
                negativeSectionTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.MoveIntoTime.id,
                text = "入居時期を相談したい",
                form = "入居時期を相談できますか？",
                hint = "入居時期について希望がある場合には、具体的な時期を伝えて確認しておくと安心です",
                positiveSectionTitle = "お気に入り中の物件",
                negativeSectionTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.InternetAvailability.id,
                text = "インターネット・Wi-Fiは使えますか？",
                form = "インターネット・Wi-Fiは使えますか？",
                hint = "入居者側で回線の契約や工事をする必要があるかどうか、確認しておくとスムーズです",
                positiveSectionTitle = "インターネット対応の表記がないお気に入り",
                negativeSectionTitle = "インターネット対応の表記があるお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.ParkingAvailabilityNearHouse.id,
                text = "近隣の駐車場を知りたい",
                form = "近隣に契約可能な駐車場はありますか？",
                hint = "物件に駐車場がない場合や駐車場に空きがない場合は、近隣の駐車場の情報を聞いておくとスムーズです",
                positiveSectionTitle = "駐車場ありの表記がないお気に入り",
                negativeSectionTitle = "駐車場ありの表記があるお気に入り",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.RoomData.id,
                text = "より詳しい資料・画像が欲しい",
                form = "設備や内装のより詳しい資料・画像を送ってほしいです",
                hint = "物件の寸法や内装の仕様、特に写真で見たい部分など、送ってほしい情報を具体的に伝えるとスムーズです",
                positiveSectionTitle = "お気に入り中の物件",
                negativeSectionTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.RentNegotiation.id,
                text = "家賃や初期費用などの交渉をしたい",
                form = "家賃や初期費用などの交渉は可能ですか？",
                hint = "",
                positiveSectionTitle = "お気に入り中の物件",
                negativeSectionTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.Viewing.id,
                text = "内見できますか？",
                form = "この物件を内見することはできますか？",
                hint = "内見希望日がある場合、具体的な日時を伝えておくとスムーズです",
                positiveSectionTitle = "お気に入り中の物件",
                negativeSectionTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.MoveIntoProcedure.id,
                text = "入居に必要な手続きを教えてほしい",
                form = "入居に必要な手続きを教えてください",
                hint = "",
                positiveSectionTitle = "お気に入り中の物件",
                negativeSectionTitle = "",
            ),
            FavoriteInquiryButtonModel(
                id = FavoriteInquiryButtonID.Other.id,
                text = "その他の質問",
                form = "",
                hint = "入居条件や設備、費用面など、詳しく確認したい点があったら質問してみましょう",
                positiveSectionTitle = "お気に入り中の物件",
                negativeSectionTitle = "",
            ),
        )
    }
}
