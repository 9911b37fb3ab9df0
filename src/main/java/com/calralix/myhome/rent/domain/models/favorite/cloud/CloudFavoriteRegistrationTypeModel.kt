package com.calralix.myhome.rent.domain.models.favorite.cloud

/**
 * How a bookmark came to the cloud; value is sent as the request's registrationType.
 */
enum class CloudFavoriteRegistrationTypeModel(val value: String) {
    /** 画面からの登録 */
    CREATE("create"),

    /** 端末内のお気に入りの移行 */
    MIGRATE("migrate"),
}
