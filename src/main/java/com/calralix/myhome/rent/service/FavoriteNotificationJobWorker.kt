/*
 * Shows a notification for a favorite listing when WorkManager runs this worker, then removes that
 * listing's PSID from the shared favorite notification list. doWork reads the PSID, image URL and
 * request code from the input data and passes them to sendNotification, which builds an Intent for
 * MainActivity. If there is no image URL, a plain notification is posted at once. Otherwise a
 * coroutine on the IO scope downloads the image and posts a big-picture notification, falling back
 * to the plain one on IOException. doWork does not wait for that coroutine, so removal and the
 * success result can come before the image notification appears.
 */
package com.calralix.myhome.rent.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.calralix.myhome.rent.MainActivity
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.provider.FavoriteNotificationListProvider
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class FavoriteNotificationJobWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Coroutines launched here run on the IO dispatcher and keep running after doWork has
     * returned.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun doWork(): Result {
        return try {
            val inputData = this.inputData
            val psid = inputData.getString(EXTRA_PSID)
            val applicationContext = applicationContext
            // A missing request code defaults to 1, and that value also serves as the notification
            // id, so a second worker with the same code replaces the earlier notification.
            sendNotification(
                applicationContext, psid,
                inputData.getString(EXTRA_BIG_HOUSING_IMAGE_URL),
                inputData.getInt(EXTRA_REQUEST_CODE, 1)
            )

            // 通知したPSIDを[po_favorite_notification_list]から削除する
            val provider: FavoriteNotificationListProvider =
                FavoriteNotificationListProvider.getSharedProvider(applicationContext)
            // The PSID may be null here when the input data has none.
            provider.removeNotification(psid)
            Result.success()
        } catch (e: Exception) {
            Timber.e(e.message)
            // Any exception from sending or from the provider ends the work as failed; exceptions
            // inside the launched coroutine are handled there and never reach this catch.
            Result.failure()
        }
    }

    private fun sendNotification(
        context: Context, psid: String?,
        bigHousingImgURL: String?, requestCode: Int
    ) {
        Timber.d(" sendNotification ")
        Timber.d(" psid = $psid")
        Timber.d("requestCode = $requestCode")
        val intent = Intent()
        intent.setPackage(context.packageName)
        intent.setClass(context, MainActivity::class.java)
        val bundle = Bundle()
        // 渡すPSIDを変える
        bundle.putString("EXTRA_PSID_FOR_MODAL", psid)
        // MainModalFragmentの起動フラグ
        bundle.putBoolean("MainActivity.EXTRA_IS_LAUNCH_MODAL", true)

        intent.putExtras(bundle)

        // Both null and "" count as no image, so no network call is made.
        if (bigHousingImgURL == null || bigHousingImgURL == "") {
            sendNoImageNotification(context, requestCode, intent)
        } else {
            scope.launch {  //coroutine
                bigPictureNotification(
                    context,
                    bigHousingImgURL,
                    requestCode,
                    intent
                )
            }
        }
    }

    // Simple Notification without any images
    private fun sendNoImageNotification(context: Context, requestCode: Int, intent: Intent) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        intent.putExtra("MainActivity.EXTRA_IS_BOOKMARK_EXPIRY_NOTIFICATION", true)
        // FLAG_UPDATE_CURRENT makes a pending intent with the same request code take this intent's
        // extras.
        val pendingIntent = PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification: Notification = NotificationCompat.Builder(
            context,
            context.getString(R.string.bookmark_expiry_notification_channel_id)
        )
            .setContentTitle(context.getString(R.string.title_notification_favorite))
            .setContentText(context.getString(R.string.detail_notification_favorite))
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.ic_stat_android_nortification)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_app
                )
            )
            .setAutoCancel(true)
            .build()
        // 通知を表示
        notificationManager.notify(requestCode, notification)
    }

    /**
     * @param context 　The application context.
     * @param bigHousingImgURL Image URL
     * @param requestCode Request code of the pending intent and id of the notification.
     * @param intent   Intent to bind to a pending intent.
     */
    @Suppress("NAME_SHADOWING")
    private fun bigPictureNotification(
        context: Context,
        bigHousingImgURL: String,
        requestCode: Int,
        intent: Intent
    ) {
        try {
            // A placeholder image URL is routed to the IOException handler, which posts the plain
            // notification instead.
            if(bigHousingImgURL.contains("icon_now_creating")) throw
            IOException("No-Image Image Exception")
            // A malformed URL raises MalformedURLException, which is an IOException, so it also
            // falls back to the plain notification.
            val url = URL(bigHousingImgURL)
            val connection = url.openConnection() as HttpURLConnection
            // Connecting and reading each have their own 10-second limit; a timeout is an
            // IOException and leads to the fallback.
            connection.connectTimeout = LIMITED_TIME
            connection.readTimeout = LIMITED_TIME
            val notificationImgBitmap = try {
                connection.connect()
                val input = connection.inputStream
                // use closes the stream once decoding is done, and the finally block disconnects
                // even if connect or read throws.
                input.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
                ?: throw IOException("IO Exception. Probably no image?")
            // This extra is only set once a bitmap exists, so the fallback notification carries
            // just the plain expiry flag.
            intent.putExtra("MainActivity.EXTRA_IS_BOOKMARK_EXPIRY_NOTIFICATION_WITH_IMAGE", true)
            val pendingIntent = PendingIntent.getActivity(
                context, requestCode, intent,
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_app)
            val notification: Notification = NotificationCompat.Builder(
                context,
                context.getString(R.string.bookmark_expiry_notification_channel_id)
            )
                .setContentTitle(context.getString(R.string.title_notification_favorite))
                .setContentText(context.getString(R.string.detail_notification_favorite))
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_stat_android_nortification)
                .setLargeIcon(largeIcon)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(notificationImgBitmap)
                        .setSummaryText("タップして物件を確認できます🏡")
                )
                .setAutoCancel(true)
                .build()
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(requestCode, notification)
        } catch (e: IOException) {
            Timber.w(e.message)
            // Sometimes it doesn't show images so simple notification will be shown
            sendNoImageNotification(context, requestCode, intent)
        } catch (e: Exception) {
            Timber.e(e.message)
        }
    }

    companion object {
        // Keys of the worker's input data
        const val ACTION = "NotificationService.ACTION"
        const val EXTRA_PSID = "NotificationService.EXTRA_PSID"
        const val EXTRA_BIG_HOUSING_IMAGE_URL = "NotificationService.EXTRA_BIG_HOUSING_IMG_URL"
        const val EXTRA_REQUEST_CODE = "NotificationService.EXTRA_REQUEST_CODE"
        /**
         * Timeout in milliseconds, used for both the connect and the read timeout.
         */
        private const val LIMITED_TIME = 10000

    }
}
