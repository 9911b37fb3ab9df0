package com.calralix.myhome.rent.fragment;

import android.view.KeyEvent;

/**
 * 
 * onKeyUpのコールバックを受けるインターフェース
 * 
 */
public interface FragmentKeyUpCallback {
	/**
	 * キー解放イベントを処理する
	 * @return 処理したならtrue
	 */
	boolean onKeyUp(int keyCode, KeyEvent event);
}
