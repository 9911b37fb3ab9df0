package com.calralix.myhome.rent.fragment;

/**
 * 
 * お気に入り情報のリスト変更をコールバックするためのインターフェース
 * 
 */
public interface FavoriteListCallback {
	
	/**
	 * お気に入りにアイテムを追加した場合に呼ばれる
	 */
	public void onAddItem();
	
	/**
	 * お気に入りからアイテムを削除した場合に呼ばれる
	 */
	public void onRemoveItem();
}
