/*
 * Draws FavoriteListQuestionButtons from a fixed list of seventeen FavoriteInquiryButtonModel
 * entries, so the question buttons can be rendered without live data. The outer object only groups
 * the nested holder, and the nested holder keeps the whole call in one lambda field. Nothing comes
 * back out of the call: clicks go to an empty handler, and the layout is pinned to the non-tablet
 * form. Each time the lambda runs, the list and its models are built again, so the field itself is
 * the only state that lasts between runs.
 */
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
 * Has no fields or logic of its own; as a Kotlin object it has a single instance and serves only
 * as the scope through which the nested holder is reached, as
 * ComposableSingletons.FavoriteListQuestionButtons.
 */
object ComposableSingletons {
    /**
     * The suppression turns off the ClassName naming inspection for the backtick-quoted nested
     * object name below. That object is created on first access, and the lambda field is set at
     * that time.
     */
    @Suppress("ClassName")
    object `FavoriteListQuestionButtons` {
        /**
         * Any code in the same module can reassign this field, because it is an internal var, and
         * later readers then get the new lambda. Modifier order matters here: background is
         * applied before padding, so the search_result_list_read colour also fills the 12dp inset
         * around the buttons; swapping the two calls would leave that inset uncoloured. Each model
         * takes its id from the matching FavoriteInquiryButtonID entry, so the ids follow that
         * type rather than this list. For example, TypeOfPet has a short question as its text and
         * a full request sentence as its form, while InitialCost uses the same sentence for both.
         */
        internal var `lambda-1`: @Composable () -> Unit = {
            FavoriteListQuestionButtons(
                modifier = Modifier
                    .background(colorResource(R.color.search_result_list_read))
                    .padding(12.dp),
                questions = listOf(
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.InitialCost.id,
                        text = "初期費用を詳しく教えてください",
                        form = "初期費用を詳しく教えてください",
                        hint = "敷金、礼金、保険料など、入居時に必要な費用を事前に確認しておくと安心です\n",
                        positiveSectionTitle = "お気に入り中の物件",
                        negativeSectionTitle = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.ParkingAvailability.id,
                        text = "駐車場に空きがあるか教えてください",
                        form = "駐車場に空きがあるか教えてください",
                        hint = "駐車場ありの物件についても空き状況を確認しておくと安心です",
                        positiveSectionTitle = "駐車場ありの表記があるお気に入り",
                        negativeSectionTitle = "駐車場ありの表記がないお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.TypeOfPet.id,
                        text = "飼えるペットの種類は？",
                        form = "飼えるペットの種類を教えてください",
                        hint = "ペット相談可能な物件でも、猫や中型犬・大型犬などはNGの場合もあります。\n飼う予定のペットの種類も伝えて確認しておくことをおすすめします",
                        positiveSectionTitle = "ペット相談の表記があるお気に入り",
                        negativeSectionTitle = "ペット相談の表記がないお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.PetConsultation.id,
                        text = "ペットを飼えますか？",
                        form = "ペットが飼えないか相談したい",
                        hint = "ペットの種類によっては入居できない場合がありますので、ペットの種類も伝えておくとよりスムーズに相談が行えます",
                        positiveSectionTitle = "ペット相談の表記がないお気に入り",
                        negativeSectionTitle = "ペット相談の表記があるお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.BicycleParkingAvailability.id,
                        text = "自転車を置けますか？",
                        form = "自転車を置けるスペースはありますか？",
                        hint = "2台以上置きたい場合には、台数も記入しておくとよりスムーズに相談が行えます",
                        positiveSectionTitle = "駐輪場ありの表記がないお気に入り",
                        negativeSectionTitle = "駐輪場なしの表記があるお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.LivingTogether.id,
                        text = "家族・友人と同居(同棲)できますか？",
                        form = "2人以上で同居（同棲）できますか？",
                        hint = "同居する相手との続柄を記載しておくと確認がスムーズです（家族、婚約者、友人、内縁など）",
                        positiveSectionTitle = "お気に入り中の物件",
                        negativeSectionTitle = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.SizeOfCarParking.id,
                        text = "駐車場のサイズや制限を知りたい",
                        form = "駐車場のサイズや制限を教えてください",
                        hint = "大きな車や背の高い車をお持ちの方は、駐車場の幅・奥行き・高さ等を確認しておきましょう",
                        positiveSectionTitle = "駐車場ありの表記があるお気に入り",
                        negativeSectionTitle = "駐車場ありの表記がないお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.MultiplePets.id,
                        text = "多頭飼育は可能ですか？",
                        form = "多頭飼育は可能ですか？",
                        hint = "ペットの頭数に制限がある場合もありますので、ペットを複数飼う予定の方は頭数の確認をしておくと安心です",
                        positiveSectionTitle = "ペット相談の表記があるお気に入り",
                        negativeSectionTitle = "ペット相談の表記がないお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.BicycleParkingAvailabilityNearStation.id,
                        text = "最寄駅周辺に駐輪場はありますか？",
                        form = "最寄駅周辺に駐輪場はありますか？",
                        hint = "駅まで自転車を使うことが多そうな場合、周辺に定期駐輪場があると便利なので確認しておきましょう",
                        positiveSectionTitle = "お気に入り中の物件",
                        negativeSectionTitle = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.MoveIntoTime.id,
                        text = "入居時期を相談したい",
                        form = "入居時期を相談できますか？",
                        hint = "入居時期について希望がある場合には、具体的な時期を伝えて確認しておくと安心です",
                        positiveSectionTitle = "お気に入り中の物件",
                        negativeSectionTitle = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.InternetAvailability.id,
                        text = "インターネット・Wi-Fiは使えますか？",
                        form = "インターネット・Wi-Fiは使えますか？",
                        hint = "入居者側で回線の契約や工事をする必要があるかどうか、確認しておくとスムーズです",
                        positiveSectionTitle = "インターネット対応の表記がないお気に入り",
                        negativeSectionTitle = "インターネット対応の表記があるお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.ParkingAvailabilityNearHouse.id,
                        text = "近隣の駐車場を知りたい",
                        form = "近隣に契約可能な駐車場はありますか？",
                        hint = "物件に駐車場がない場合や駐車場に空きがない場合は、近隣の駐車場の情報を聞いておくとスムーズです",
                        positiveSectionTitle = "駐輪場ありの表記がないお気に入り",
                        negativeSectionTitle = "駐輪場ありの表記があるお気に入り"
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.RoomData.id,
                        text = "より詳しい資料・画像が欲しい",
                        form = "設備や内装のより詳しい資料・画像を送ってほしいです",
                        hint = "物件の寸法や内装の仕様、特に写真で見たい部分など、送ってほしい情報を具体的に伝えるとスムーズです",
                        positiveSectionTitle = "お気に入り中の物件",
                        negativeSectionTitle = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.RentNegotiation.id,
                        text = "家賃や初期費用などの交渉をしたい",
                        form = "家賃や初期費用などの交渉は可能ですか？",
                        hint = "",
                        positiveSectionTitle = "お気に入り中の物件",
                        negativeSectionTitle = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.Viewing.id,
                        text = "内見できますか？",
                        form = "この物件を内見することはできますか？",
                        hint = "内見希望日がある場合、具体的な日時を伝えておくとスムーズです",
                        positiveSectionTitle = "お気に入り中の物件",
                        negativeSectionTitle = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.MoveIntoProcedure.id,
                        text = "入居に必要な手続きを教えてほしい",
                        form = "入居に必要な手続きを教えてください",
                        hint = "",
                        positiveSectionTitle = "お気に入り中の物件",
                        negativeSectionTitle = ""
                    ),
                    FavoriteInquiryButtonModel(
                        id = FavoriteInquiryButtonID.Other.id,
                        text = "その他の質問",
                        form = "",
                        hint = "入居条件や設備、費用面など、詳しく確認したい点があったら質問してみましょう",
                        positiveSectionTitle = "お気に入り中の物件",
                        negativeSectionTitle = ""
                    )
                ),
                onClick = {},
                isTablet = false
            )
        }
    }
}
