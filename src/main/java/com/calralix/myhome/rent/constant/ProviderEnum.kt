package com.calralix.myhome.rent.constant

/**
 * The listing providers: [provider] is the detail API's propertyProvider, [checkedName] the
 * search API's clientID. [careText] is the note shown under the phone inquiry button (format
 * arguments as ControlButtonView passes them). isEnablePhone/isEnableTablet: the home detail is
 * shown natively (else in a WebView); [shouldUseNiftyInquiry]: the app's own inquiry form takes it.
 */
enum class ProviderEnum(
    val provider: String,
    val checkedName: String,
    val careText: String,
    val isEnablePhone: Boolean,
    val isEnableTablet: Boolean,
    val shouldUseNiftyInquiry: Boolean
) {
    SUUMO("suumo", "forrenf", "", true, true, true),
    HOMES("homes", "homesf", "お電話の際は物件番号「%s」をお伝えください。", true, true, true),
    ATHOME("athome", "athomef", "", true, true, true),
    CHINTAI("chintai", "chintaif", "お電話の際は物件番号「%1\$s」をお伝えください。\n電話番号: %2\$s", false, false, false),
    MYNAVI("mynavi", "mynavif", "お電話の際は会社コード「%s」をお伝えください。", false, false, false),
    APAMAN("apaman", "apamanf", "お電話の際はアプリで物件を見たとお伝えください。", false, false, false),
    JSEE("jsee", "jseef", "", false, false, false);

    companion object {
        @JvmStatic
        fun fromClientId(clientId: String?): ProviderEnum? = values().firstOrNull { it.checkedName == clientId }

        @JvmStatic
        fun fromProviderName(providerName: String?): ProviderEnum? = values().firstOrNull { it.provider == providerName }
    }
}
