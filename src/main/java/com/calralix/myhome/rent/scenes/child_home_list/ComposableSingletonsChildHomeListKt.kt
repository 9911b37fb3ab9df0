/*
 * Supplies two fixed composable lambdas for the child home list screen: the first draws nothing,
 * and the second renders ChildHomeList from inline sample data. The sample JSON is parsed by
 * JSONObject, which throws JSONException on malformed text, and HomeInfoParent.createInstance
 * turns the result into the parent model. That parent goes into a ChildHomeListState with
 * isLoading and isError set to false, an empty attentionHomeList and twelve arrival entries in
 * which each of six strings appears twice. The screen also gets a default UI event, an empty list
 * in its third parameter slot, and callbacks that do nothing when invoked.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.model.HomeInfoParent
import org.json.JSONObject

/**
 * Kotlin raw strings still interpolate "${...}", so the parent groupID comes from
 * HomeGroupId.new(...)!!.value, and the lambda throws NullPointerException when run if new returns
 * null. Both nested items keep the literal groupID "hogeID" and share one PSID. Raw strings leave
 * "\/" untouched, and the JSON parser reads it as "/". Every value, numbers included, is a JSON
 * string, and raw and display fields agree: rent "62000" plus maintenance "3,000" gives
 * rentAndMaintenanceFee "65000", v_rent "6.2" is 62000 / 10000, and floorArea1 "574800" is
 * v_floorArea1 "57.48" times 10000.
 */
object `ComposableSingletons$ChildHomeListKt` {
    /**
     * The body is empty, so invoking this lambda emits no UI; it takes no parameters and has no
     * receiver.
     */
    internal val lambda_1: @Composable () -> Unit = {
    }

    // Preview of the child home list built from sample data.
    internal val lambda_2: @Composable () -> Unit = {
        val parent = HomeInfoParent.createInstance(
            JSONObject(
                """
        {
        "PSID": "hoge",
        "groupID": "${HomeGroupId.new("d57effdd027a30689a3e1f58d4ab0286")!!.value}",
        "clientID": "forrenf",
        "clientLogoURL": "https:\/\/assets.example\/img\/logo_suumo2x.gif",
        "tabletUrl": "hoge.com",
        "smartphoneUrl": "hoge.com",
        "housingImgURL": "https:\/\/img01.suumo.com\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_gt.jpg",
        "typeID": "0",
        "cityID": "0",
        "v_client": "hoge",
        "v_dealer": "hoge",
        "v_image": "1",
        "v_railway": "hoge",
        "v_station": "hoge駅",
        "v_address": "hoge市",
        "v_walk": "0",
        "v_bus": "-",
        "v_rent": "6.2",
        "v_maintenanceFee": "3,000",
        "v_deposit": "62,000",
        "v_reward": "-",
        "v_layout1": "2LDK",
        "v_floor": "2階",
        "v_story": "2階建",
        "v_floorArea1": "57.48",
        "v_buildDate": "2015/11",
        "v_type": "アパート",
        "v_access": "hoge駅 徒歩8分,hoge駅 徒歩8分",
        "expDate": "20211203235959",
        "buildDate": "20151101000000",
        "floorArea1": "574800",
        "layout1": "24",
        "bus": "8",
        "rentAndMaintenanceFee": "65000",
        "rent": "62000",
        "isNewly": "0",
        "stationIDs": "0",
        "stationAndWalks": "0:0:0",
        "housingImgUrl_plan": "hoge.jpg",
        "housingImgUrl_big": "hoge.jpg",
        "regDate": "2021-10-01T20:04:02+09:00",
        "items": [
                {
                        "PSID": "6daa41f41e695a7bb1ec235d19fdc354835f14b5023e024083025b5f36af6ee9",
                        "groupID": "hogeID",
                        "clientID": "forrenf",
                        "clientLogoURL": "https:\/\/assets.example\/img\/logo_suumo2x.gif",
                        "tabletUrl": "hoge.com",
                        "smartphoneUrl": "hoge.com",
                        "housingImgURL": "https:\/\/img01.suumo.com\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_gt.jpg",
                        "v_client": "hoge",
                        "v_dealer": "hoge",
                        "v_image": "1",
                        "v_rent": "6.2",
                        "v_maintenanceFee": "3,000",
                        "v_deposit": "62,000",
                        "v_reward": "62,000",
                        "expDate": "20211203235959",
                        "buildDate": "20151101000000",
                        "layout1": "24",
                        "bus": "8",
                        "rentAndMaintenanceFee": "65000",
                        "rent": "62000",
                        "isNewly": "0",
                        "housingImgUrl_plan": "hoge.jpg",
                        "housingImgUrl_big": "hoge.jpg",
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
                },
                {
                        "PSID": "6daa41f41e695a7bb1ec235d19fdc354835f14b5023e024083025b5f36af6ee9",
                        "groupID": "hogeID",
                        "clientID": "forrenf",
                        "clientLogoURL": "https:\/\/assets.example\/img\/logo_suumo2x.gif",
                        "tabletUrl": "hoge.com",
                        "smartphoneUrl": "hoge.com",
                        "housingImgURL": "https:\/\/img01.suumo.com\/front\/gazo\/fr\/bukken\/973\/100131216973\/100131216973_gt.jpg",
                        "v_client": "hoge",
                        "v_dealer": "hoge",
                        "v_image": "1",
                        "v_rent": "6.2",
                        "v_maintenanceFee": "3,000",
                        "v_deposit": "62,000",
                        "v_reward": "62,000",
                        "expDate": "20211203235959",
                        "buildDate": "20151101000000",
                        "layout1": "24",
                        "bus": "8",
                        "rentAndMaintenanceFee": "65000",
                        "rent": "62000",
                        "isNewly": "0",
                        "housingImgUrl_plan": "hoge.jpg",
                        "housingImgUrl_big": "hoge.jpg",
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
        ]
}
        """
            )
        )
        ChildHomeList(
            state = ChildHomeListState(
                memberShipState = 3,
                parent = parent,
                isFavorite = true,
                attentionHomeList = listOf(),
                newHomeArrivalInformationList = listOf("hoge1","hoge2","hoge3","hoge4","hoge5","hoge6", "hoge1","hoge2","hoge3","hoge4","hoge5","hoge6"),
                account = UserModel(psId = ""),
                isLoading = false,
                isError = false,
            ),
            event = ChildHomeListUiEvent.Default,
            listOf(),
            onFavoriteClick = { _, _ -> },
            onSetNotificationClick = {_,_,_ ->
            },
            changeNotificationSetting = {

            },
            getUserPsid = {

            },
            favoriteAttentionNotificationText = "X時間前"
        )
    }
}
