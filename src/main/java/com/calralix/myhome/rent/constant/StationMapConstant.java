/*
 * Holds a static table from prefecture keys to station-map settings. Each entry names the area
 * whose tile images and rect JSON it uses, a center point, and the width and height of that area's
 * full map. Fourteen keys share six areas. Prefectures in the same area reuse that area's paths
 * and size and differ only in their center point, so chiba points into the tokyo map at 4974 by
 * 2853 instead of 2207 by 1923. The table is filled once in the static initializer, next to the
 * scale bounds.
 */
package com.calralix.myhome.rent.constant;

import java.util.HashMap;
import java.util.Map;

public class StationMapConstant {

    /**
     * Each tile pattern takes two integers through %d, one after x and one after y, to pick a
     * single tile image. Each rect path names the single JSON file for its area.
     */
    private static final String TOKYO_TILE_PATH = "navitime/traindata/rect/tokyo/0/tokyo_0_x%dy%d.png";
    private static final String TOKYO_RECT_PATH = "navitime/traindata/rect/tokyo/tokyo_0_rect.json";
    private static final String NAGOYA_TILE_PATH = "navitime/traindata/rect/nagoya/0/nagoya_0_x%dy%d.png";
    private static final String NAGOYA_RECT_PATH =  "navitime/traindata/rect/nagoya/nagoya_0_rect.json";
    private static final String OSAKA_TILE_PATH = "navitime/traindata/rect/osaka/0/osaka_0_x%dy%d.png";
    private static final String OSAKA_RECT_PATH = "navitime/traindata/rect/osaka/osaka_0_rect.json";
    private static final String FUKUOKA_TILE_PATH = "navitime/traindata/rect/fukuoka/0/fukuoka_0_x%dy%d.png";
    private static final String FUKUOKA_RECT_PATH = "navitime/traindata/rect/fukuoka/fukuoka_0_rect.json";
    private static final String SENDAI_TILE_PATH = "navitime/traindata/rect/sendai/0/sendai_0_x%dy%d.png";
    private static final String SENDAI_RECT_PATH = "navitime/traindata/rect/sendai/sendai_0_rect.json";
    private static final String SAPPORO_TILE_PATH = "navitime/traindata/rect/sapporo/0/sapporo_0_x%dy%d.png";
    private static final String SAPPORO_RECT_PATH = "navitime/traindata/rect/sapporo/sapporo_0_rect.json";

    /**
     * Keyed by lower-case romanized prefecture names. HashMap.get is case sensitive and returns
     * null for any key not put below, so callers must handle null.
     */
    public static final Map<String, StationMap> STATION_MAP;
    /**
     * Together with MIN_SCALE and MAX_SCALE, this bounds a scale range of 1 to 4, with the default
     * at the lower end.
     */
    public static final float DEFAULT_SCALE = 1f;
    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 4f;

    static {
        // A mutable HashMap filled once here. It keeps no insertion order, so iterating
        // STATION_MAP gives no fixed prefecture order.
        STATION_MAP = new HashMap<>();

        //東京(23区+多摩)
        STATION_MAP.put("tokyo",
                new StationMap(
                        "tokyo",
                        TOKYO_TILE_PATH,
                        2207,
                        1923,
                        5888,
                        4608,
                        TOKYO_RECT_PATH
                )
        );
        //千葉
        STATION_MAP.put("chiba",
                new StationMap(
                        "tokyo",
                        TOKYO_TILE_PATH,
                        4974,
                        2853,
                        5888,
                        4608,
                        TOKYO_RECT_PATH
                )
        );
        //神奈川
        STATION_MAP.put("kanagawa",
                new StationMap(
                        "tokyo",
                        TOKYO_TILE_PATH,
                        2165,
                        3745,
                        5888,
                        4608,
                        TOKYO_RECT_PATH
                )
        );
        //埼玉
        STATION_MAP.put("saitama",
                new StationMap(
                        "tokyo",
                        TOKYO_TILE_PATH,
                        2380,
                        844,
                        5888,
                        4608,
                        TOKYO_RECT_PATH
                )
        );

        //北海道
        STATION_MAP.put("hokkaido",
                new StationMap(
                        "sapporo",
                        SAPPORO_TILE_PATH,
                        837,
                        1271,
                        1792,
                        2304,
                        SAPPORO_RECT_PATH
                )
        );

        //宮城
        STATION_MAP.put("miyagi",
                new StationMap(
                        "sendai",
                        SENDAI_TILE_PATH,
                        781,
                        1201,
                        1792,
                        2560,
                        SENDAI_RECT_PATH
                )
        );

        //愛知
        STATION_MAP.put("aichi",
                new StationMap(
                        "nagoya",
                        NAGOYA_TILE_PATH,
                        1640,
                        2566,
                        3840,
                        5632,
                        NAGOYA_RECT_PATH
                )
        );

        //京都
        STATION_MAP.put("kyoto",
                new StationMap(
                        "osaka",
                        OSAKA_TILE_PATH,
                        6905,
                        1302,
                        9088,
                        5120,
                        OSAKA_RECT_PATH
                )
        );

        //兵庫
        STATION_MAP.put("hyogo",
                new StationMap(
                        "osaka",
                        OSAKA_TILE_PATH,
                        3325,
                        2460,
                        9088,
                        5120,
                        OSAKA_RECT_PATH
                )
        );

        //大阪
        STATION_MAP.put("osaka",
                new StationMap(
                        "osaka",
                        OSAKA_TILE_PATH,
                        5482,
                        2492,
                        9088,
                        5120,
                        OSAKA_RECT_PATH
                )
        );

        //和歌山
        STATION_MAP.put("wakayama",
                new StationMap(
                        "osaka",
                        OSAKA_TILE_PATH,
                        2902,
                        3819,
                        9088,
                        5120,
                        OSAKA_RECT_PATH
                )
        );

        //奈良
        STATION_MAP.put("nara",
                new StationMap(
                        "osaka",
                        OSAKA_TILE_PATH,
                        7717,
                        2862,
                        9088,
                        5120,
                        OSAKA_RECT_PATH
                )
        );

        //滋賀
        STATION_MAP.put("shiga",
                new StationMap(
                        "osaka",
                        OSAKA_TILE_PATH,
                        8228,
                        1300,
                        9088,
                        5120,
                        OSAKA_RECT_PATH
                )
        );

        //福岡
        STATION_MAP.put("fukuoka",
                new StationMap(
                        "fukuoka",
                        FUKUOKA_TILE_PATH,
                        1479,
                        2137,
                        3584,
                        4608,
                        FUKUOKA_RECT_PATH
                )
        );
    }

    /**
     * Exposes only getters, so the values set in the constructor cannot be changed through this
     * class.
     */
    public static class StationMap {
        /**
         * The area key of the shared tile set. It can differ from the STATION_MAP key: kyoto,
         * hyogo, wakayama, nara and shiga all hold "osaka".
         */
        private String stationMapArea;
        /**
         * A format pattern, not a ready file path, because it still holds the two %d slots for the
         * tile indices.
         */
        private String stationMapPath;
        /**
         * The center point inside the area's full map, and every entry keeps it within sizeX by
         * sizeY. For example, kyoto's 6905 by 1302 inside 9088 by 5120 lies about 76% across and
         * 25% down.
         */
        private int centerPointX;
        private int centerPointY;
        /**
         * The full map's width and height, the same for every entry of one area, such as 5888 by
         * 4608 for the four tokyo-area keys.
         */
        private int sizeX;
        private int sizeY;
        /**
         * Path of the area's rect JSON, shared by all entries of that area.
         */
        private String rectJsonPath;

        /**
         * Stores the arguments as given, without checks. The order is area, tile pattern, center
         * x, center y, size x, size y and rect path, which is the order every entry in the static
         * table uses.
         */
        public StationMap(String stationMapArea, String stationMapPath,
                          int centerPointX, int centerPointY, int sizeX, int sizeY, String rectJsonPath) {
            this.stationMapArea = stationMapArea;
            this.stationMapPath = stationMapPath;
            this.centerPointX = centerPointX;
            this.centerPointY = centerPointY;
            this.sizeX = sizeX;
            this.sizeY = sizeY;
            this.rectJsonPath = rectJsonPath;
        }

        public String getStationMapArea() {
            return this.stationMapArea;
        }
        public String getStationMapPath() {
            return this.stationMapPath;
        }
        public int getCenterPointX() {
            return this.centerPointX;
        }
        public int getCenterPointY() { return this.centerPointY; }
        public int getSizeX() {
            return this.sizeX;
        }
        public int getSizeY() { return this.sizeY; }
        public String getRectJsonPath() { return this.rectJsonPath; }
    }
}
