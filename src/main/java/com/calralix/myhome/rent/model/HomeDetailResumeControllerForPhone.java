/*
 * Phone-side singleton that records the screens visited before a detail screen and replays them as
 * Intents one at a time. putBundle appends screens, and putOutState saves state into matching web
 * entries. getPhoneResumeIntents turns every screen into a stack of Intents and returns the top
 * one. Each later getLastIntent pops one Intent together with its screen, so the two stacks shrink
 * in step.
 */
package com.calralix.myhome.rent.model;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.calralix.myhome.rent.callback.Screen;

import java.util.LinkedList;

public class HomeDetailResumeControllerForPhone extends HomeDetailResumeController{

	private static Object sLock = new Object();
	private static HomeDetailResumeControllerForPhone sInstance = null;

	private LinkedList<Intent> mIntentList = new LinkedList<Intent>();

	private HomeDetailResumeControllerForPhone(Context context) {
		super(context);
	}

	public static HomeDetailResumeControllerForPhone getInstance(Context context) {
		synchronized (sLock) {
			if(sInstance == null) {
				 sInstance = new HomeDetailResumeControllerForPhone(context);
			 }
			 return sInstance;
		}
	}

	@Override
	public void resetInstance() {
		super.resetInstance();
		mIntentList.clear();
		// The next getInstance call builds a fresh controller with whatever context is passed
		// then.
		sInstance = null;
	}

	public void putBundle(Screen resume) {
		// Below API 17 nothing is recorded. A screen with the same name as the last entry replaces
		// it, so repeated visits to one screen keep a single entry.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if(mDataList.size() > 0) {
				Screen last = mDataList.getLast();
				String dest = last.getScreenName();
				String in = resume.getScreenName();

				if(dest.equals(in)) {
					mDataList.removeLast();
				}
			}
			mDataList.add(resume);
		}
	}

	public void putOutState(Bundle outstate, int hash) {

		for(Screen s : mDataList) {

			if (s instanceof HomeWebResume) {
				int shash = ((HomeWebResume) s).getHash();

				// Every HomeWebResume with this hash receives the bundle, not just the first one.
				if(shash == hash) {
					((HomeWebResume) s).putBundle(outstate);
				}
			}
		}
	}

	public Intent[] getPhoneResumeIntents() {
		if(mDataList.size() == 0) {
			return null;
		}

		//物件詳細画面の戻り先の画面を遷移して直す
		for(Screen s : mDataList) {
			// A null result from getIntent is stored as well, keeping one Intent per recorded
			// screen.
			Intent intent = getIntent(s);
			mIntentList.add(intent);
		}

		// Example: with three screens, three Intents are built. Dropping the last screen, and then
		// its Intent, leaves two of each. isIntentBack then returns true, and the returned array
		// holds only the third screen's Intent.
		removeLastResumeData();

		Intent lastIntent = mIntentList.getLast();

		//詳細画面からの戻り先のActivityはスタックから消しておく
		mIntentList.removeLast();

		return new Intent[]{lastIntent};
	}

	/**
	   * データスタックとインテントのスタック数が一致するか
	   */
	public boolean isIntentBack() {
		return mIntentList.size() == mDataList.size();
	}

	/**
	   * インテントのスタックより戻り先のインテントを取得する
	   * @return 戻り先のインテント
	   */
	public Intent getLastIntent() {

		if(mIntentList.size() == 0) {
			return null;
		}

		Intent lastIntent = mIntentList.getLast();
		// setFlags replaces any flags already on the stored Intent with
		// FLAG_ACTIVITY_NO_ANIMATION.
		lastIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		mIntentList.removeLast();

		//戻って来たことをデータスタックからも消す
		mDataList.removeLast();

		return lastIntent;
	}

	/**
	   * データリストの最後のデータを除去
	   */
	public void removeLastResumeData() {
		if(mDataList.size() > 0) {
			mDataList.removeLast();
		}

		// This runs even when nothing was removed, so an already empty list also clears the
		// home-click flag.
		if(mDataList.size() == 0) {
			HomeButtonClick.getInstance().setHomeClick(false);
		}
	}
}
