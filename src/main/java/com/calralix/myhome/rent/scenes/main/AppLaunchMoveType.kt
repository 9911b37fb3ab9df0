/*
 * Names where the app moves after launch, each variant carrying an id string: the home-detail
 * variants take the second path segment, while the rest default to an empty id.
 */
package com.calralix.myhome.rent.scenes.main

/**
 * アプリ起動時の画面遷移種別
 */
sealed class AppLaunchMoveType {
    abstract val id: String

    object None : AppLaunchMoveType() {
        override val id: String = ""
    }

    object Unsettled : AppLaunchMoveType() {
        override val id: String = ""
    }

    class HomeDetailWithPsid(pathComponents: List<String>) : AppLaunchMoveType() {
        /**
         * For "/123" split into ["", "123"], index 1 gives "123"; a list shorter than two gives
         * "".
         */
        override val id: String = pathComponents.getOrNull(1) ?: ""
    }

    class HomeDetailWithGroupId(pathComponents: List<String>) : AppLaunchMoveType() {
        override val id: String = pathComponents.getOrNull(1) ?: ""
    }

    class RecommendSearch(override val id: String = "") : AppLaunchMoveType()

    class NewArrival(override val id: String = "") : AppLaunchMoveType()
}
