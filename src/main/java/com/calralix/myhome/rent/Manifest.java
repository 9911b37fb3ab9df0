package com.calralix.myhome.rent;

/**
 * <p>AndroidManifest.xmlでpermissionに使用されている名前を参照するためのクラスです。</p>
 *
 */
public final class Manifest {
    /**
     * カスタムの許可を参照します。
     */
    public static final class permission {
        /**
         * カスタムパーミッション.
         */
        public static final String C2D_MESSAGE
                = "com.calralix.myhome.rent.permission.C2D_MESSAGE";
    }
}
