/*
 * Runs the long-press save for an image. It sends a long-press tracking event and then either asks
 * for storage write permission or loads the image through the given Coil loader and saves it as a
 * bitmap. Each call does only one of the two, so saving after permission is granted needs another
 * invocation.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.Manifest
import android.content.Context
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.ImageRequest
import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.extension.getActivity
import com.calralix.myhome.rent.util.TreasureDataUtil
import kotlinx.coroutines.CoroutineScope

class ZoomableImageSaveAction(
    private val treasureData: TreasureDataUtil,
    private val trackingModel: SharedGatheredHomeImagesTrackingModel?,
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val request: ImageRequest
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Sent before the permission check, so every long-press is tracked, including one that
        // only prompts for permission. The psid here comes from the tracking model's parentPsid.
        treasureData.sendTDEventNew(
            215L,
            "action",
            "画像まとめ",
            "画像長押し",
            trackingModel?.sourceScreenName,
            "画像まとめ用画像ビューアー",
            trackingModel?.parentPsid,
            trackingModel?.groupId,
            null
        )
        // -1 is PackageManager.PERMISSION_DENIED. When no activity can be resolved, the request is
        // skipped and the call ends without saving.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == -1
        ) {
            context.getActivity()?.let {
                ActivityCompat.requestPermissions(
                    it,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    1
                )
            }
        } else {
            if (isExternalStorageWritable()) {
                // execute suspends until the request finishes; if the result has no drawable, null
                // is passed on to saveFile.
                val drawable = imageLoader.execute(request).drawable
                saveFile(drawable?.toBitmap(), context)
            }
        }
    }
}
