/*
 * Shows a tiled route map on which the user can mark stations, with at most 15 markers at a time.
 * Taps are turned into map coordinates and handed to a weakly held listener. setTappedMapPoint
 * toggles one station: it removes an existing marker, or adds one if under the limit, and
 * otherwise shows an error dialog through the FragmentManager set beforehand. Two maps keyed by
 * station ID, one holding marker views and one holding point models, are filled together by
 * drawMarker and emptied together on removal. Zoom is held at 1 or above, and marker views are
 * rescaled when each zoom ends.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.fragment.app.FragmentManager;

import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationMapPointModel;
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment;
import com.qozix.tileview.TileView;
import com.qozix.tileview.markers.MarkerLayout;
import com.qozix.tileview.widgets.ZoomPanLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * 沿線図ビューカスタム
 */

public class StationMapTileView extends TileView {

    /**
     * Station ID to marker view. It is created lazily by addMarkerView and kept in step with
     * mStationMapListTemp.
     */
    private Map<String, StationMapMarkerView> mStationMapMarkerList;//沿線図マーカーリスト
    /**
     * Checked against the size of mStationMapListTemp, so with 14 stored points a 15th may still
     * be added, but with 15 stored points no more can be.
     */
    private static final int DEFAULT_REGIST_STATION = 15;//沿線図マーカーの設定可能局数
    /**
     * Pixel offset that onDraw translates the canvas by and that onSingleTapConfirmed subtracts
     * again from tap positions.
     */
    private int mOrientationX,mOrientationY;//地図の位置をセンターにするためのオリエンテーションx,y
    /**
     * Station ID to point model. Its size decides the marker limit, and it stays null until the
     * first marker is drawn.
     */
    private Map<String, NavitimeStationMapPointModel> mStationMapListTemp;//沿線図マーカーリストのテンポラリ

    private FragmentManager mFragmentManager;
    private Context mContext;
    /**
     * Held weakly so this view does not keep the listener alive; once the listener is collected,
     * taps simply go unreported.
     */
    private WeakReference<OnTappedListener> onTappedListener;//タップ時のイベントのリスナー

    public StationMapTileView(Context context) {
        this(context, null);
    }

    public StationMapTileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationMapTileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

    }

    public void setFragmentManager(FragmentManager fragmentManager){
        mFragmentManager = fragmentManager;
    }

    /**
     * 沿線図マーカーリスト取得
     * @return 沿線図マーカーリスト
     */
    public Map<String, NavitimeStationMapPointModel> getNavitimeMapPoint(){
        // Returns null if no marker was ever drawn, otherwise the live map this view keeps
        // changing.
        return mStationMapListTemp;
    }

    /**
     * マーカー描画
     * @param list 沿線図マーカーリスト
     */
    public void initStationMapMarker(List<NavitimeStationMapPointModel> list){
        // Unlike setTappedMapPoint, no limit or duplicate check is made here, so every non-null
        // model in the list is drawn.
        if (list != null && !list.isEmpty()){
            for (NavitimeStationMapPointModel model: list){
                if (model != null){
                    drawMarker(model);
                }
            }
        }
    }

    /**
     * マーカーすべて削除
     */
    public void removeAllMarker(){
        // Both maps are first created by the same drawMarker call, so if either is null no marker
        // was ever added and there is nothing to clear.
        if (mStationMapMarkerList != null && mStationMapListTemp != null){
            getMarkerLayout().removeAllViews();
            mStationMapMarkerList.clear();
            mStationMapListTemp.clear();
        }
    }

    /**
     * タイルViewのオリエンテーション設定
     * @param x オリエンテーションX
     * @param y オリエンテーションY
     */
    public void setTileOrientation(int x, int y){
        mOrientationX = x;
        mOrientationY = y;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        Timber.d("onSingleTapConfirmed");
        // Screen position plus scroll, divided by scale, minus the scaled offset, each part
        // truncated on its own; e.g. scrollX 200, tap x 100, scale 2, offset 60 gives 300/2 − 60/2
        // = 150 − 30 = 120.
        int x = (int)((getScrollX() + event.getX()) / getScale()) - (int)(mOrientationX / getScale());
        int y = (int)((getScrollY() + event.getY()) / getScale()) - (int)(mOrientationY / getScale());
        Timber.d("タップ位置 : %s, %s", x, y);

        if (onTappedListener != null) {
          OnTappedListener listener = onTappedListener.get();
          if (listener != null) {
              listener.onTappedStationMap(x, y);
          }
        }

        // Always reports the tap as handled, whether or not a listener received it.
        return true;
    }

    @Override
    public void onZoomEnd(float zoom, ZoomPanLayout.ZoomPanListener.Origination origin) {
        super.onZoomEnd(zoom, origin);
        Timber.d("scale : %s", zoom);
        if (mStationMapMarkerList != null && mStationMapMarkerList.size() > 0){
            for (StationMapMarkerView stationMapMarkerView: mStationMapMarkerList.values()){
                // Markers are never scaled below 1, matching the clamp that follows.
                stationMapMarkerView.setScale(Math.max(zoom, 1));
            }
        }
        // A zoom that ended below 1 is snapped back to 1.
        if (zoom < 1){
            super.setScale(1);
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = super.getScale();
        float factor = detector.getScaleFactor();
        Timber.d("onScale : %s",scale);
        Timber.d("scale factor : %s", factor);
        // Once already below 1, further shrinking is swallowed, while zooming back in still
        // reaches the superclass.
        if (scale < 1 && factor < 1) {
            return true;
        } else {
            return super.onScale(detector);
        }
    }

    /**
     * 地図描画時のCanvasの位置をずらし表示場所を修正
     * @param canvas 地図キャンパス
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The translation is applied after the superclass has drawn, so it only shifts what is
        // drawn on this canvas afterwards.
        super.onDraw(canvas);
        canvas.translate(mOrientationX, mOrientationY);
    }

    /**
     * 沿線図マーカーをタップ時に判定処理を実行
     * @param point タップされた駅の地点情報
     */
    public void setTappedMapPoint(NavitimeStationMapPointModel point){

        Timber.d("point : %s",point);
        if (point == null){
            return;
        }

        // Tapping a station that is already marked removes its marker instead of adding another.
        if(containsRailwayId(point)){
            removeMarkerView(point.getStationId());
        }else{
            if (canAddStationMapList()){
                drawMarker(point);
            }else {
                // Needs setFragmentManager to have been called first, since the dialog is shown
                // through that manager.
                AlertMessageDialogFragment.showStationMapRegistError(mFragmentManager);
            }
        }
    }

    /**
     * マーカー表示
     * @param point マーカー位置情報
     */
    private void drawMarker(NavitimeStationMapPointModel point){
        //沿線マップにマーカーを設定
        StationMapMarkerView view = new StationMapMarkerView(mContext);

        // The marker's top-left corner is placed at the centre minus the radius, with anchors 0;
        // e.g. centre (100, 80), radius 10 gives (90, 70).
        view.setMarkerRadius(point.getCenterPointRadius());
        // Starts at the current zoom; onZoomEnd later keeps it at max(zoom, 1).
        view.setScale(getScale());
        Timber.d("position : %s, %s", point.getCenterPointX() - point.getCenterPointRadius(), point.getCenterPointY() - point.getCenterPointRadius());
        getMarkerLayout().addMarker(view, point.getCenterPointX() - point.getCenterPointRadius(), point.getCenterPointY() - point.getCenterPointRadius(), 0f, 0f);
        //マーカーポイント情報をテンポラリに格納
        addMarkerPointToTemp(point);
        //マーカー情報をリストに設定
        addMarkerView(point.getStationId(),view);
    }

    /**
     * 駅IDがリストに含まれているかの判定
     * @param point 駅の地点情報
     * @return true : リストに含まれている, false:含まれていない
     */
    private boolean containsRailwayId(NavitimeStationMapPointModel point){
        // Membership is judged by the point map, the same map the limit is counted from.
        return mStationMapListTemp != null && mStationMapListTemp.containsKey(point.getStationId());
    }

    /**
     * マーカーのpointをtemp格納
     * @param point 駅の地点情報
     */
    private void addMarkerPointToTemp(NavitimeStationMapPointModel point){

        Timber.d("addMarkerPointToTemp: %s", point.getStationId());
        if (mStationMapListTemp == null){
            mStationMapListTemp = new HashMap<>();
        }
        // A repeated station ID replaces the earlier point rather than adding a second entry.
        mStationMapListTemp.put(point.getStationId(), point);
    }

    /**
     * マーカーのpointをtempから削除
     * @param railwayId 駅ID
     */
    private void removeMarkerPointFromTemp(String railwayId){
        Timber.d("removeMarkerPointFromTemp: %s", railwayId);
        if (mStationMapListTemp == null){
            return;
        }
        // An unknown ID leaves the map unchanged.
        mStationMapListTemp.remove(railwayId);
    }

    /**
     * マーカーviewリストの追加
     * @param stationId 駅ID
     * @param view マーカーView
     */
    private void addMarkerView(String stationId, StationMapMarkerView view){
        if (mStationMapMarkerList == null){
            mStationMapMarkerList = new HashMap<>();
        }
        // 駅ごとに描画設定
        mStationMapMarkerList.put(stationId,view);
    }

    /**
     * マーカーViewを削除
     * @param stationId 駅ID
     */
    private void removeMarkerView(String stationId){
        // Removes the marker from the layout first, then from the view map, then from the point
        // map, so all three stay in step.
        Timber.d("removeMarkerView");
        //削除処理を行う
        if (mStationMapMarkerList == null){
            return;
        }

        //マーカーを削除
        getMarkerLayout().removeMarker(getMarkerView(stationId));
        //リスト情報を削除
        mStationMapMarkerList.remove(stationId);
        //ポイント情報から駅IDを削除
        removeMarkerPointFromTemp(stationId);
    }

    /**
     * マーカービューリストから指定された駅IDのマーカーを取得
     * @param stationId 駅ID
     * @return 駅マーカー
     */
    private StationMapMarkerView getMarkerView(String stationId){
        // Null when the map has not been created yet or the ID has no marker.
        return mStationMapMarkerList != null ? mStationMapMarkerList.get(stationId) : null;
    }

    /**
     * マーカーの追加が上限に達している場合リスト追加できないようにする
     * @return true : 追加できる false : 上限に達している
     */
    private boolean canAddStationMapList(){
        // A null map counts as empty, so the very first marker is always allowed.
        return mStationMapListTemp == null || mStationMapListTemp.size() < DEFAULT_REGIST_STATION;
    }

    public void setOnTappedListener(final OnTappedListener listener) {
      // Each call replaces any earlier listener.
      this.onTappedListener = new WeakReference<>(listener);
    }

    // インターフェース ---------------

    public interface OnTappedListener {

        /**
         * マップタッチ時に呼ばれる。(マップ上の座標のみ渡す)
         * @param x マップ上X座標
         * @param y マップ上Y座標
         */
        void onTappedStationMap(int x, int y);
    }

}
