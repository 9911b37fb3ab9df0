// Stand-in for TileView of the TileView library (com.qozix.tileview), which no registry serves.
// Only what view/StationMapTileView and SearchStationMapFragment call: a zoomable, scrollable map
// whose image is a grid of 256-pixel tiles read from the assets (the detail level's path takes the
// column and row, as String.format(path, x, y)), with a marker layer above it.
package com.qozix.tileview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.qozix.tileview.markers.MarkerLayout;
import com.qozix.tileview.widgets.ZoomPanLayout;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class TileView extends ZoomPanLayout {

    private static final int TILE_SIZE = 256;

    private final MarkerLayout mMarkerLayout;
    private final TileLayer mTileLayer;

    public TileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTileLayer = new TileLayer(context);
        mMarkerLayout = new MarkerLayout(context);
        addView(mTileLayer);
        addView(mMarkerLayout);
    }

    public MarkerLayout getMarkerLayout() {
        return mMarkerLayout;
    }

    /** Only one level is kept: data is the tile path pattern of the image at that scale. */
    public void addDetailLevel(float scale, Object data) {
        mTileLayer.mPattern = (String) data;
        mTileLayer.mTiles.clear();
        mTileLayer.invalidate();
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        mMarkerLayout.setScale(getScale());
        mTileLayer.invalidate();
    }

    private class TileLayer extends View {
        private String mPattern;
        /** Tiles read so far; null for a tile the assets lack. */
        private final Map<String, Bitmap> mTiles = new HashMap<>();

        TileLayer(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mPattern == null) return;
            float size = TILE_SIZE * getScale();
            for (int x = 0; x * size < getWidth(); x++) {
                for (int y = 0; y * size < getHeight(); y++) {
                    Bitmap tile = tile(x, y);
                    if (tile == null) continue;
                    Rect dst = new Rect((int) (x * size), (int) (y * size), (int) ((x + 1) * size), (int) ((y + 1) * size));
                    canvas.drawBitmap(tile, null, dst, null);
                }
            }
        }

        private Bitmap tile(int x, int y) {
            String path = String.format(mPattern, x, y);
            if (!mTiles.containsKey(path)) {
                Bitmap bitmap = null;
                try (InputStream in = getContext().getAssets().open(path)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                    // A tile the assets lack stays blank.
                }
                mTiles.put(path, bitmap);
            }
            return mTiles.get(path);
        }
    }
}
