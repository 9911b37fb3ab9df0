package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonID
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel

/**
 * Holds composable lambdas as single shared instances. Each nested object takes its name from a
 * file in this package, and its lambdas are numbered within it.
 */
object ComposableSingletons {
    /**
     * The backticked name does not follow Kotlin's class naming convention, and this suppression
     * silences the inspection that would flag it.
     */
    @Suppress("ClassName")
    object `FavoriteListQuestionButtonsKt` {
        internal var `lambda-1`: @Composable () -> Unit = {
            FavoriteListQuestionButtons(
                modifier = Modifier
                    .background(colorResource(R.color.search_result_list_read))
                    .padding(12.dp),
                items = listOf(
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.InitialCost.id,
                        title = "初期費用を詳しく教えてください",
                        description = "初期費用を詳しく教えてください",
                        answerHint = "敷金、礼金、保険料など、入居時に必要な費用を事前に確認しておくと安心です\n",
                        questionWrittenInFavorites = "お気に入り中の物件",
                        answerWrittenInFavorites = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.ParkingAvailability.id,
                        title = "駐車場に空きがあるか教えてください",
                        description = "駐車場に空きがあるか教えてください",
                        answerHint = "駐車場ありの物件についても空き状況を確認しておくと安心です",
                        questionWrittenInFavorites = "駐車場ありの表記があるお気に入り",
                        answerWrittenInFavorites = "駐車場ありの表記がないお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.TypeOfPet.id,
                        title = "飼えるペットの種類は？",
                        description = "飼えるペットの種類を教えてください",
                        answerHint = "ペット相談可能な物件でも、猫や中型犬・大型犬などはNGの場合もあります。\n飼う予定のペットの種類も伝えて確認しておくことをおすすめします",
                        questionWrittenInFavorites = "ペット相談の表記があるお気に入り",
                        answerWrittenInFavorites = "ペット相談の表記がないお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.PetConsultation.id,
                        title = "ペットを飼えますか？",
                        description = "ペットが飼えないか相談したい",
                        answerHint = "ペットの種類によっては入居できない場合がありますので、ペットの種類も伝えておくとよりスムーズに相談が行えます",
                        questionWrittenInFavorites = "ペット相談の表記がないお気に入り",
                        answerWrittenInFavorites = "ペット相談の表記があるお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.BicycleParkingAvailability.id,
                        title = "自転車を置けますか？",
                        description = "自転車を置けるスペースはありますか？",
                        answerHint = "2台以上置きたい場合には、台数も記入しておくとよりスムーズに相談が行えます",
                        questionWrittenInFavorites = "駐輪場ありの表記がないお気に入り",
                        answerWrittenInFavorites = "駐輪場なしの表記があるお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.LivingTogether.id,
                        title = "家族・友人と同居(同棲)できますか？",
                        description = "2人以上で同居（同棲）できますか？",
                        answerHint = "同居する相手との続柄を記載しておくと確認がスムーズです（家族、婚約者、友人、内縁など）",
                        questionWrittenInFavorites = "お気に入り中の物件",
                        answerWrittenInFavorites = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.SizeOfCarParking.id,
                        title = "駐車場のサイズや制限を知りたい",
                        description = "駐車場のサイズや制限を教えてください",
                        answerHint = "大きな車や背の高い車をお持ちの方は、駐車場の幅・奥行き・高さ等を確認しておきましょう",
                        questionWrittenInFavorites = "駐車場ありの表記があるお気に入り",
                        answerWrittenInFavorites = "駐車場ありの表記がないお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.MultiplePets.id,
                        title = "多頭飼育は可能ですか？",
                        description = "多頭飼育は可能ですか？",
                        answerHint = "ペットの頭数に制限がある場合もありますので、ペットを複数飼う予定の方は頭数の確認をしておくと安心です",
                        questionWrittenInFavorites = "ペット相談の表記があるお気に入り",
                        answerWrittenInFavorites = "ペット相談の表記がないお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.BicycleParkingAvailabilityNearStation.id,
                        title = "最寄駅周辺に駐輪場はありますか？",
                        description = "最寄駅周辺に駐輪場はありますか？",
                        answerHint = "駅まで自転車を使うことが多そうな場合、周辺に定期駐輪場があると便利なので確認しておきましょう",
                        questionWrittenInFavorites = "お気に入り中の物件",
                        answerWrittenInFavorites = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.MoveIntoTime.id,
                        title = "入居時期を相談したい",
                        description = "入居時期を相談できますか？",
                        answerHint = "入居時期について希望がある場合には、具体的な時期を伝えて確認しておくと安心です",
                        questionWrittenInFavorites = "お気に入り中の物件",
                        answerWrittenInFavorites = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.InternetAvailability.id,
                        title = "インターネット・Wi-Fiは使えますか？",
                        description = "インターネット・Wi-Fiは使えますか？",
                        answerHint = "入居者側で回線の契約や工事をする必要があるかどうか、確認しておくとスムーズです",
                        questionWrittenInFavorites = "インターネット対応の表記がないお気に入り",
                        answerWrittenInFavorites = "インターネット対応の表記があるお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.ParkingAvailabilityNearHouse.id,
                        title = "近隣の駐車場を知りたい",
                        description = "近隣に契約可能な駐車場はありますか？",
                        answerHint = "物件に駐車場がない場合や駐車場に空きがない場合は、近隣の駐車場の情報を聞いておくとスムーズです",
                        questionWrittenInFavorites = "駐輪場ありの表記がないお気に入り",
                        answerWrittenInFavorites = "駐輪場ありの表記があるお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.RoomData.id,
                        title = "より詳しい資料・画像が欲しい",
                        description = "設備や内装のより詳しい資料・画像を送ってほしいです",
                        answerHint = "物件の寸法や内装の仕様、特に写真で見たい部分など、送ってほしい情報を具体的に伝えるとスムーズです",
                        questionWrittenInFavorites = "お気に入り中の物件",
                        answerWrittenInFavorites = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.RentNegotiation.id,
                        title = "家賃や初期費用などの交渉をしたい",
                        description = "家賃や初期費用などの交渉は可能ですか？",
                        answerHint = "",
                        questionWrittenInFavorites = "お気に入り中の物件",
                        answerWrittenInFavorites = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.Viewing.id,
                        title = "内見できますか？",
                        description = "この物件を内見することはできますか？",
                        answerHint = "内見希望日がある場合、具体的な日時を伝えておくとスムーズです",
                        questionWrittenInFavorites = "お気に入り中の物件",
                        answerWrittenInFavorites = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.MoveIntoProcedure.id,
                        title = "入居に必要な手続きを教えてほしい",
                        description = "入居に必要な手続きを教えてください",
                        answerHint = "",
                        questionWrittenInFavorites = "お気に入り中の物件",
                        answerWrittenInFavorites = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.Other.id,
                        title = "その他の質問",
                        description = "",
                        answerHint = "入居条件や設備、費用面など、詳しく確認したい点があったら質問してみましょう",
                        questionWrittenInFavorites = "お気に入り中の物件",
                        answerWrittenInFavorites = ""
                    )
                ),
                onClickButton = {},
                isLoading = false
            )
        }
    }
}
