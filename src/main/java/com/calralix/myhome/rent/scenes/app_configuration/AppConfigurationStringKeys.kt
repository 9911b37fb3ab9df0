package com.calralix.myhome.rent.scenes.app_configuration

/**
 * アプリケーション共通設定値文字列キー
 */
object AppConfigurationStringKeys {
}
