/*
 * Process-wide home-click flag shared through one lazily created, lock-guarded instance. Both
 * resume controllers set it to false whenever their screen list becomes empty.
 */
package com.calralix.myhome.rent.model;

public class HomeButtonClick {
	private static Object sLock = new Object();
	private static HomeButtonClick sInstance = null;

	private boolean mIsHomeClick;

	private HomeButtonClick() {
	}

	public static HomeButtonClick getInstance() {
		synchronized (sLock) {
			if (sInstance == null) {
				sInstance = new HomeButtonClick();
			}
			return sInstance;
		}
	}

	public void setHomeClick(boolean isHomeClick) {
		mIsHomeClick = isHomeClick;
	}

	public boolean isHomeClick() {
		return mIsHomeClick;
	}
}
