package com.calralix.myhome.rent.fragment;

/**
 * MainActivityで使うタブ用のフラグメントが実装するインターフェース<br>
 *
 */
public interface MainActivityTabIF {
	/**
	 * タブのインデックス取得<br>
	 * @return 現在のタブのインデックス
	 */
	public int getCurrentTabIndex();
}
