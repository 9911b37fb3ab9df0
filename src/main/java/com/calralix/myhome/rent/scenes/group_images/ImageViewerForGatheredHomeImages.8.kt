package com.calralix.myhome.rent.scenes.group_images

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.tooling.preview.Preview
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import timber.log.Timber
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream

// 縁取りの線を先に描き、その上に本体の文字を重ねて描画する
@Composable
fun WhiteBorderedText(text: String, modifier: Modifier = Modifier) {
    Canvas(modifier = modifier) {
        val canvas = drawContext.canvas
        // The y value is the text baseline, not its vertical centre.
        canvas.nativeCanvas.drawText(
            text,
            size.width / 2f,
            size.height / 2f,
            ImageViewerForGatheredHomeImagesFragment.textPaintStroke
        )
        canvas.nativeCanvas.drawText(
            text,
            size.width / 2f,
            size.height / 2f,
            ImageViewerForGatheredHomeImagesFragment.textPaint
        )
    }
}

@Preview
@Composable
fun PreviewImageViewerForGatheredHomeImages() {
    MyHomeRentTheme {
        ImageViewerForGatheredHomeImages()
    }
}

@Preview
@Composable
fun PreviewStartVideoButton() {
    MyHomeRentTheme {
        StartVideoButton(onClick = {})
    }
}

@Preview
@Composable
fun PreviewPlayButton() {
    MyHomeRentTheme {
        Surface {
            PlayButton(onClick = {})
        }
    }
}

fun saveFile(bitmap: Bitmap?, context: Context) {
    // Q is API 29, where the primary external volume is addressed by name.
    val usingScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    val resolver = context.contentResolver
    var uri: Uri? = null
    var stream: OutputStream? = null
    try {
        val mediaStoreCollection =
            if (usingScopedStorage) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val now = System.currentTimeMillis()
        val newImage = ContentValues().apply {
            // Named from the current epoch milliseconds, for example "1234567890123.jpeg".
            put(MediaStore.Images.Media.DISPLAY_NAME, "$now.jpeg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (usingScopedStorage) {
                // Hides the new entry from other apps until the pending flag is cleared after
                // writing.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        // A null from insert becomes an IllegalStateException, caught below with uri still null,
        // so nothing is deleted.
        uri = resolver.insert(mediaStoreCollection, newImage)
            ?: throw IllegalStateException("\u4fdd\u5b58\u30e1\u30c7\u30a3\u30a2\u30d5\u30a1\u30a4\u30eb\u306e\u4f5c\u6210\u306b\u5931\u6557")

        stream = resolver.openOutputStream(uri)
        // A null bitmap leaves the created entry empty. Quality 100 is the highest JPEG setting.
        stream?.use { output ->
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
    } catch (e: FileNotFoundException) {
        // Only these three exception types show the error toast. Any other exception propagates to
        // the caller.
        onSaveFileError(usingScopedStorage, uri, resolver, e, context)
    } catch (e: IllegalStateException) {
        onSaveFileError(usingScopedStorage, uri, resolver, e, context)
    } catch (e: IOException) {
        onSaveFileError(usingScopedStorage, uri, resolver, e, context)
    } finally {
        stream?.close()
    }

    // Runs on API 29+ whenever an entry was inserted, including after a caught error, and clears
    // IS_PENDING so the image becomes visible to other apps.
    if (usingScopedStorage && uri != null) {
        val newImage = ContentValues().apply {
            put(MediaStore.Images.Media.IS_PENDING, 0)
        }
        resolver.update(uri, newImage, null, null)
    }
}

fun showSaveErrorToast(context: Context, text: String) {
    val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
    toast.show()
}

// Checks if a volume containing external storage is available
// for read and write.
fun isExternalStorageWritable(): Boolean {
    // A read-only mount is not MEDIA_MOUNTED, so it returns false.
    return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}

/** 保存時の例外が発生した際の処理を示します
 * @param usingScopedStorage 書き込み先が ScopedStorage の場合に true
 * @param uri MediaStore に保存されたイメージに対応する URI です
 * @param resolver [ContentResolver] インスタンスです
 * @param e 発生した例外です
 * @param context エラーメッセージの取得とトースト表示に使う [Context] です
 */
private fun onSaveFileError(usingScopedStorage: Boolean, uri: Uri?, resolver: ContentResolver, e: Exception, context: Context) {
    // ScopedStorage でない場合は、作成済みのエントリを削除する
    if (!usingScopedStorage && uri != null) {
        resolver.delete(uri, null, null)
    }

    Timber.e(e.toString())
    val message = context.resources.getString(R.string.save_image_error)

    showSaveErrorToast(context, message)
}
