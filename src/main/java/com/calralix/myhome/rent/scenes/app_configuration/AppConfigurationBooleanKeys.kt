package com.calralix.myhome.rent.scenes.app_configuration

/**
 * 共通設定ブーリアンキー
 */
object AppConfigurationBooleanKeys {
    /**
     * should_display_mail_icon
     * メールアイコンを表示するか
     */
    const val should_display_mail_icon = "should_display_mail_icon"

}
