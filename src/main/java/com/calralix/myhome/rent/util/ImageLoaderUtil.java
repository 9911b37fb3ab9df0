package com.calralix.myhome.rent.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * One Volley ImageLoader for the app, on the shared request queue, with a memory cache of the
 * bitmaps it has loaded.
 */
public class ImageLoaderUtil {

    /** Cache size in kilobytes: an eighth of the memory the VM may use. */
    private static final int CACHE_SIZE_KB = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);

    private static ImageLoader sImageLoader;

    public static synchronized ImageLoader getSharedImageLoader(Context context) {
        if (sImageLoader == null) {
            sImageLoader = new ImageLoader(VolleyUtil.getSharedRequestQueue(context), new BitmapCache());
        }
        return sImageLoader;
    }

    private static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        BitmapCache() {
            super(CACHE_SIZE_KB);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
