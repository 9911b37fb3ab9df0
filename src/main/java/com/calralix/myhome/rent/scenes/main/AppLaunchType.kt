package com.calralix.myhome.rent.scenes.main

import android.net.Uri
import android.os.Bundle
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import java.io.IOException
import timber.log.Timber

/**
 * アプリ起動時の関連情報種別
 */
sealed interface AppLaunchType {
    val name: String get() = this::class.java.simpleName
    val moveType: AppLaunchMoveType
    /**
     * Returns moveType without the tablet rule; use getAppLaunchMoveType where tablets must be
     * excluded.
     */
    val appLaunchMoveType: AppLaunchMoveType get() = moveType

    /**
     * Tablets always get None, so links and pushes never trigger a launch move there.
     */
    fun getAppLaunchMoveType(isTablet: Boolean): AppLaunchMoveType {
        return if (isTablet) AppLaunchMoveType.None else moveType
    }

    // DeepLink
    object Normal : AppLaunchType {
        override val moveType: AppLaunchMoveType get() = AppLaunchMoveType.None
    }

    object DeepLinkMyHomeRent : AppLaunchType {
        override val moveType: AppLaunchMoveType get() = AppLaunchMoveType.None
    }

    data class DeepLinkAndroidApp(override val moveType: AppLaunchMoveType) : AppLaunchType

    sealed interface FirebasePush : AppLaunchType {
        val pushId: String

        class FavoriteAttentionPush(
            override val pushId: String,
            override val moveType: AppLaunchMoveType = AppLaunchMoveType.Unsettled,
        ) : FirebasePush {
            fun parseExtras(extras: Bundle): AttentionHomeInfo? {
                val params = extras.keySet()
                    .mapNotNull { key ->
                        if (key in bookmarkAttentionKeys) {
                            Timber.e("parseExtras key: $key")
                            key to extras.getString(key)
                        } else {
                            null
                        }
                    }.toMap(HashMap())
                Timber.d("FavoriteAttentionPush#parseExtras params is $params")
                // A missing key, or a psid for which HomeId.newInstance returns null, fails a !!
                // and is caught below, so the result is null.
                return try {
                    // psid が HomeId として扱えるかを確認する
                    HomeId.newInstance(params[KEY_PSID]!!)!!
                    AttentionHomeInfo(
                        pushId = params[KEY_PUSH_ID]!!,
                        psid = params[KEY_PSID]!!,
                        bookmarkedDatetimeByOthers = params[KEY_BOOKMARKED_DATETIME_BY_OTHERS_JST]!!,
                    )
                } catch (e: IOException) {
                    Timber.e(e.toString())
                    null
                } catch (e: NullPointerException) {
                    Timber.e(e.toString())
                    null
                }
            }

            companion object {
                private const val KEY_PUSH_ID = "push_id"

                private const val KEY_PSID = "psid"

                private const val KEY_GROUP_ID = "group_id"

                private const val KEY_BOOKMARKED_DATETIME_BY_OTHERS_JST = "bookmarked_datetime_by_others_jst"

                private val bookmarkAttentionKeys: List<String> = listOf(KEY_PUSH_ID, KEY_PSID, KEY_GROUP_ID, KEY_BOOKMARKED_DATETIME_BY_OTHERS_JST)
            }
        }

        class RecommendSearch(
            override val pushId: String,
            override val moveType: AppLaunchMoveType = AppLaunchMoveType.RecommendSearch(),
        ) : FirebasePush {
            fun parseExtras(extras: Bundle): HashMap<String, String?>? {
                return try {
                    val params = HashMap<String, String?>()
                    extras.keySet()
                        .forEach { key ->
                            if (key.startsWith("query.")) {
                                // replace drops every "query." occurrence, not only the prefix:
                                // "query.a.query.b" is stored as "a.b".
                                params[key.replace("query.", "")] = extras.getString(key)
                            }
                        }
                    params
                } catch (e: IOException) {
                    Timber.e(e.toString())
                    null
                }
            }
        }

        class NewArrival(
            override val pushId: String,
            override val moveType: AppLaunchMoveType = AppLaunchMoveType.NewArrival(),
        ) : FirebasePush
    }

    companion object {
        private const val RECOMMEND_SEARCH_PUSH_ID_KEY = "REC"

        private const val FAVORITE_ATTENTION_PUSH_ID_KEY = "BOOKMARK-ATTENTION"

        private const val NEW_ARRIVAL_PUSH_ID_KEY = "NEW-ARRIVAL"

        fun fromURL(uri: Uri): AppLaunchType {
            Timber.d("scheme:%s", uri.scheme)
            // A URI with no path falls back to its full string for the checks below.
            val path = uri.path ?: uri.toString()
            Timber.d("path:%s", path)
            // Since "https" contains "http", notHttps is false exactly when the path contains
            // "https".
            val notHttps = !(path.contains("https") && path.contains("http"))
            val launchType = when (uri.scheme) {
                "niftymyhomerent-deeplink" -> {
                    // This scheme is accepted only when the path carries an https URL on
                    // housing.example under /rent/; anything else becomes Normal.
                    if (!notHttps && path.contains("housing.example") && path.contains("/rent/")) {
                        DeepLinkMyHomeRent
                    } else {
                        Normal.also { Timber.d("URL が不正です。通常検索に移行します。") }
                    }
                }
                "myhomerent" -> {
                    if (uri.host == "home") {
                        val parser = DeeplinkUrlParser()
                        val info = parser.parseDeeplinkUrl(uri)
                        when {
                            // "group-" anywhere in the path selects the group-id detail; otherwise
                            // the same segment is read as a psid.
                            path.contains("group-") -> DeepLinkAndroidApp(AppLaunchMoveType.HomeDetailWithGroupId(pathComponents = info))
                            else -> DeepLinkAndroidApp(AppLaunchMoveType.HomeDetailWithPsid(pathComponents = info))
                        }
                    } else {
                        DeepLinkAndroidApp(AppLaunchMoveType.None)
                    }
                }
                else -> Normal
            }
            return launchType
        }

        fun fromExtras(extras: Bundle?): AppLaunchType {
            val pushId = extras?.getString("push_id")
            val type = when {
                // A push needs both a non-empty push_id and google.message_id; anything else
                // launches as Normal.
                !pushId.isNullOrEmpty() && extras?.getString("google.message_id") != null -> {
                    when {
                        // Types are matched by push_id prefix, so any suffix after the prefix is
                        // accepted.
                        pushId.startsWith(FAVORITE_ATTENTION_PUSH_ID_KEY) -> FirebasePush.FavoriteAttentionPush(pushId)
                        pushId.startsWith(RECOMMEND_SEARCH_PUSH_ID_KEY) -> FirebasePush.RecommendSearch(pushId)
                        pushId.startsWith(NEW_ARRIVAL_PUSH_ID_KEY) -> {
                            if (extras.getString("google.message_id") != null) {
                                FirebasePush.NewArrival(pushId)
                            } else {
                                Normal
                            }
                        }
                        else -> Normal
                    }
                }
                else -> Normal
            }
            Timber.d("プッシュ通知判定 push_id:$pushId, launch_type:${type::class.java.simpleName}")
            return type
        }
    }
}
