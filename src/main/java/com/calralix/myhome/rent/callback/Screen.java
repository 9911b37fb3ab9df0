/*
 * Implemented by screens that supply their name for screen tracking.
 */
package com.calralix.myhome.rent.callback;

/**
 * スクリーントラッキング用定義
 * スクリーン画面実装フラグメントなどが持つ
 */

public interface Screen {
    String getScreenName();
}
