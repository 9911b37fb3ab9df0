package com.calralix.myhome.rent.fragment;

import android.view.KeyEvent;

/**
 * 
 * onKeyDownのコールバックを受けるインターフェース
 * 
 */
public interface FragmentKeyDownCallback {
	/**
	 * キー押下イベントを処理する
	 * @return 処理したならtrue
	 */
	boolean onKeyDown(int keyCode, KeyEvent event);
}
