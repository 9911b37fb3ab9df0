/*
 * Tablet-side singleton that records the screens visited before a detail screen and splits them in
 * one pass on resume. Screens that reopen as Activities become Intents, while plain detail screens
 * move to mTabletList. getTabletResumeIntents sets mIsResume from the first Intent and empties
 * mDataList. getResumeFirstData, getTabletResumeSize and removeFirstTabletData then walk the kept
 * screens from the front.
 */
package com.calralix.myhome.rent.model;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.calralix.myhome.rent.callback.Resume;
import com.calralix.myhome.rent.callback.Screen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class HomeDetailResumeControllerForTablet extends HomeDetailResumeController {
	private static Object sLock = new Object();
	private static HomeDetailResumeControllerForTablet sInstance = null;

	/**
	 * True when the first rebuilt Intent is not the detail modal, or when no Intent was built.
	 * Callers can also set it, and resetInstance clears it.
	 */
	private boolean mIsResume;

	/**
	 * Holds the detail screens that were not turned into Intents, in their original order. It is
	 * replaced on each getTabletResumeIntents call.
	 */
	private LinkedList<Screen> mTabletList = new LinkedList<Screen>();

	private HomeDetailResumeControllerForTablet(Context context) {
		super(context);
	}

	public static HomeDetailResumeControllerForTablet getInstance(Context context) {
		synchronized (sLock) {
			if(sInstance == null) {
				sInstance = new HomeDetailResumeControllerForTablet(context);
			}
			return sInstance;
		}
	}

	@Override
	public void resetInstance() {
		super.resetInstance();
		mIsResume = false;
		mTabletList.clear();
		sInstance = null;
	}

	public void setResume(boolean isResume) {
		mIsResume = isResume;
	}

	public boolean isResume(){
		return mIsResume;
	}

	/**
	 * Throws NoSuchElementException when mTabletList is empty, and ClassCastException if the first
	 * entry is not a Resume. Check getTabletResumeSize first.
	 */
	public Resume getResumeFirstData() {
		return ((Resume)mTabletList.getFirst());
	}

	/**
	 * Same rule as the phone controller: recording happens only on API 17 and above, and a
	 * same-named last entry is replaced.
	 */
	public void putBundle(Screen resume) {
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

	/**
	 * Stores outstate in every recorded HomeWebResume whose hash matches.
	 */
	public void putOutState(Bundle outstate, int hash) {

		for(Screen s : mDataList) {

			if (s instanceof HomeWebResume) {
				int shash = ((HomeWebResume) s).getHash();

				if(shash == hash) {
					((HomeWebResume) s).putBundle(outstate);
				}
			}
		}
	}

	public Intent[] getTabletResumeIntents() {
		if(mDataList.size() == 0) {
			return null;
		}

		mTabletList.clear();

		//検索画面・おまかせ画面とそれ以外を分別する
		ArrayList<Intent> list = new ArrayList<Intent>();
		// An explicit Iterator lets matching screens be removed from mDataList during the loop
		// without a ConcurrentModificationException.
		for (Iterator<Screen> iter = mDataList.iterator(); iter.hasNext(); ) {
			Screen s = iter.next();

			if(s instanceof Resume) {

				Resume r = (Resume)s;

				// Uses exact screen-name equality and, like getIntent, a suffix match on the label.
				// Search screens and non-Resume screens always become intents. Detail screens become
				// intents only when the label ends with "_BookmarkLimitNotify"; the others remain and
				// move to mTabletList.
				if(s.getScreenName().equals("SearchResultFragment") || s.getScreenName().equals("SearchResultOrganizedFragment")) {
					Intent intent = getIntent(s);
					list.add(intent);
					iter.remove();
				} else if(s.getScreenName().equals("HomeDetailWebViewFragment")) {
					// The payload cast throws ClassCastException if a web-view screen does not
					// carry a HomeWebResume; the native branch below assumes a HomeNativeResume in
					// the same way.
					HomeWebResume resume = (HomeWebResume) r.get();
					if(resume.getTrackingInfo().getCVLabel().endsWith("_BookmarkLimitNotify")) {
						Intent intent = getIntent(s);
						list.add(intent);
						iter.remove();
					}
				} else if(s.getScreenName().equals("HomeDetailNativeFragment")) {
					HomeNativeResume resume = (HomeNativeResume) r.get();
					if(resume.getTrackingInfo().getCVLabel().endsWith("_BookmarkLimitNotify")) {
						Intent intent = getIntent(s);
						list.add(intent);
						iter.remove();
					}
				}
			}  else {
				Intent intent = getIntent(s);
				list.add(intent);
				iter.remove();
			}
		}

		// 先頭が物件詳細モーダル画面でなければレジューム状態にする
		if(!list.isEmpty() && list.get(0) != null
				&& list.get(0).getComponent().getShortClassName().endsWith("HomeDetailModalActivity")) {
			// Reached only when the first Intent opens HomeDetailModalActivity. An empty list or a
			// null first entry falls to the else branch and sets true.
			mIsResume = false;
		} else {
			mIsResume = true;
		}

		// Only the detail screens skipped above remain in mDataList. For example, [search, native
		// detail, bookmark-limit web detail] yields Intents [search, modal], sets mIsResume to
		// true, and leaves mTabletList holding the native detail screen.
		mTabletList.addAll(mDataList);

		// After this, a second call returns null until new screens are recorded.
		mDataList.clear();

		// The Intents keep the order of their screens, and null results from getIntent are kept as
		// entries.
		return  list.toArray(new Intent[list.size()]);
	}

	/**
	    * データリストの最後のデータを除去
	    */
	public void removeLastResumeData() {
		if(mDataList.size() > 0) {
			mDataList.removeLast();
		}

		if(mDataList.size() == 0) {
			HomeButtonClick.getInstance().setHomeClick(false);
		}
	}

	/**
	    * データリストの最後のデータを２つ除去
	    */
	public void removeLastResumeDataDouble() {
		// With one screen left, the second call finds the list empty and only clears the
		// home-click flag again.
		removeLastResumeData();
		removeLastResumeData();
	}

	public int getTabletResumeSize() {
		return mTabletList.size();
	}

	public void removeFirstTabletData() {
		// Throws NoSuchElementException when no tablet screens remain.
		mTabletList.removeFirst();
	}
}
