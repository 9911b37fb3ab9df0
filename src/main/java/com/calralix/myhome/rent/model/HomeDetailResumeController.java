/*
 * Rebuilds the Intents that reopen the screens recorded before a detail screen. Subclasses push
 * Screen records onto mDataList, and getIntent picks a builder by the suffix of each screen's
 * name. For search-organized, native-detail and web-detail screens, it unwraps the Resume payload
 * to fill the Intent. Search-result screens carry no payload; instead they forward the stored
 * newly-arrival options and position to the shared provider. Those two setters must therefore be
 * called before getIntent for their values to be carried over.
 */
package com.calralix.myhome.rent.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.Resume;
import com.calralix.myhome.rent.callback.Screen;
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider;
import com.calralix.myhome.rent.ui.HomeDetailActivity;
import com.calralix.myhome.rent.ui.HomeDetailModalActivity;
import com.calralix.myhome.rent.ui.HomeDetailNativeActivity;
import com.calralix.myhome.rent.ui.SearchActivity;
import com.calralix.myhome.rent.ui.SearchResultOrganizedActivity;

import java.util.LinkedList;

public class HomeDetailResumeController {

	 /**
	  * Supplies the package name for every built Intent and the is_tablet resource.
	  */
	 private Context mContext;

	 /**
	  * Held only so getIntent can pass it to NewlyArrivalOptionsProvider when it rebuilds a
	  * search-result screen. It stays null until set.
	  */
	 private NewlyArrivalOptions mCurrentNewlyArrivalOptions;

	 private int mPosition;

	 /**
	   * データリスト
	   */
	 protected LinkedList<Screen> mDataList = new LinkedList<Screen>();

	 public HomeDetailResumeController(Context context) {
		mContext = context;
	 }

	 /**
	  * Clears only the recorded screens; the options and position stay set. Subclasses extend this
	  * to drop their own lists and their singleton.
	  */
	 public void resetInstance() {
		 mDataList.clear();
	 }

	 public void setCurrentNewlyArrivalOptions(NewlyArrivalOptions options) {
		mCurrentNewlyArrivalOptions = options;
	 }

	 public NewlyArrivalOptions getCurrentNewlyArrivalOptions() {
		return mCurrentNewlyArrivalOptions;
	 }

	 public void setCurrentNewlyArrivalOptionsPosition(int position) {
		mPosition = position;
	 }

	 public int getCurrentNewlyArrivalOptionsPosition() {
		return mPosition;
	 }

	 /**
	   * 物件詳細画面の戻り先の画面を遷移して直す
	   * @param s 戻り先の画面データ
	   * @return Activityのインテント
	   */
	 protected Intent getIntent(Screen s) {
		Intent intent = null;
		// Returns null whenever no screens are recorded, whatever s is.
		if(mDataList.size() == 0) {
			return null;
		}

		String screen = s.getScreenName();
		// Matching by suffix means any name ending in the fragment name selects the same branch.
		// "SearchResultOrganizedFragment" does not end with "SearchResultFragment", so the two
		// branches never overlap. A name that matches no branch, or a matching screen that is not
		// a Resume, leaves intent null.
		if(screen.endsWith("SearchResultFragment")) {
			intent = getSearchActivity();
			//新着物件情報保持Provider
			NewlyArrivalOptionsProvider.getSharedProvider(mContext).setCurrentNewlyArrivalOptions(mCurrentNewlyArrivalOptions);
			NewlyArrivalOptionsProvider.getSharedProvider(mContext).setCurrentNewlyArrivalOptionsPosition(mPosition);

		} else if(screen.endsWith("SearchResultOrganizedFragment")) {
			if(s instanceof Resume) {
				intent = getSearchOrganizedActivity((Resume) s);
			}

		} else if(screen.endsWith("HomeDetailNativeFragment")) {
			if(s instanceof Resume) {
				intent = getHomeDetailNativeActivity((Resume) s);
			}

		} else if(screen.endsWith("HomeDetailWebViewFragment")) {
			if(s instanceof Resume) {
				intent = getHomeDetailWebActivity((Resume) s);
			}
		}

		return intent;
	}

	/**
	   * データリストから検索結果一覧に遷移するActivityのインテントを取得
	   * @return 検索結果一覧に遷移するActivityのインテント
	   */
	 protected Intent getSearchActivity() {

		// An explicit component built from the app's own package and the activity's canonical
		// name. It has no extras; the search options travel through the provider set in getIntent.
		Intent intent = new Intent();
		intent.setClassName(mContext.getPackageName(),
							SearchActivity.class.getCanonicalName());
		return intent;
	}

	/**
	   * データリストから検索結果おまかせ物件一覧に遷移するActivityのインテントを取得
	   * @return 検索結果おまかせ物件一覧に遷移するActivityのインテント
	   */
	 protected Intent getSearchOrganizedActivity(Resume r) {

		 // The Resume payload must be a SearchOrganizedData, or this cast throws
		 // ClassCastException.
		 SearchOrganizedData search = (SearchOrganizedData) r.get();
		 Intent intent = new Intent();
		 intent.setClassName(mContext.getPackageName(),
				 SearchResultOrganizedActivity.class.getCanonicalName());

		 Bundle bundle = new Bundle();

		 //検索結果
		 bundle.putString("key_result_count", search.getResultCount());

		 //検索条件
		 bundle.putParcelable("key_home_info_parent", search.getHomeInfoParent());

		 //判定にアクティビティの名前を使用
		 bundle.putBoolean("key_search_activity", search.isSearchActivity());

		 intent.putExtras(bundle);

		 return intent;
	}

	 /**
	 * データリストからネイティブ詳細画面に遷移するActivityのインテントを取得
	 * @return ネイティブ詳細画面に遷移するActivityのインテント
	 */
	 protected Intent getHomeDetailNativeActivity(Resume r) {

		 Intent intent = null;
		 // The payload must be a HomeNativeResume, or this cast throws ClassCastException.
		 HomeNativeResume resume = (HomeNativeResume) r.get();

		 // A tracking label ending in "_BookmarkLimitNotify" always rebuilds from the single
		 // HomeInfo, even for an organized resume. Otherwise isOrganized chooses the
		 // HomeInfoParent variant. Both branches attach the same detail-info and control-JSON
		 // extras.
		 if(resume.getTrackingInfo().getCVLabel().endsWith("_BookmarkLimitNotify")) {

			 intent = HomeDetailNativeActivity.createNativeIntent(mContext, resume.getHomeInfo(),resume.getTrackingInfo(), resume.getClassName());
			 intent.putExtra("key_home_detail_info", resume.getHomeDetailInfo());
			 intent.putExtra("key_control_json_info", resume.getControlJson());

		 } else {
			 if(resume.isOrganized()) {
				 intent = HomeDetailNativeActivity.createNativeIntentOfOrganized(mContext, resume.getHomeInfoParent(),resume.getTrackingInfo(), resume.getClassName());
			 } else {
				 intent = HomeDetailNativeActivity.createNativeIntent(mContext, resume.getHomeInfo(),resume.getTrackingInfo(), resume.getClassName());
			 }
			 intent.putExtra("key_home_detail_info", resume.getHomeDetailInfo());
			 intent.putExtra("key_control_json_info", resume.getControlJson());
		 }
		 return intent;
	 }

	 /**
	 * データリストからWeb詳細画面に遷移するActivityのインテントを取得
	 * @return Web詳細画面に遷移するActivityのインテント
	 */
	 protected Intent getHomeDetailWebActivity(Resume r) {

		 Intent intent = null;
		 HomeWebResume resume = (HomeWebResume) r.get();

		 // Bookmark-limit web resumes reopen in HomeDetailModalActivity, using the tablet or
		 // smartphone URL chosen by the is_tablet resource. All other web resumes reopen
		 // HomeDetailActivity.
		 if(resume.getTrackingInfo().getCVLabel().endsWith("_BookmarkLimitNotify")) {

			 boolean isTablet = mContext.getResources().getBoolean(R.bool.is_tablet);

			 if(isTablet) {
				 intent = HomeDetailModalActivity.createActivityIntent(mContext,resume.getHomeInfo().getTabletURL(),resume.getHomeInfo(), resume.getClassName());
			 } else {
				 intent = HomeDetailModalActivity.createActivityIntent(mContext,resume.getHomeInfo().getSmartphoneURL(),resume.getHomeInfo(), resume.getClassName());
			 }

			 // The bundle stored in the resume is nested under the "outstate" key rather than
			 // merged into the top-level extras.
			 Bundle outstate = new Bundle();
			 outstate.putBundle("outstate",resume.getBundle());
			 intent.putExtras(outstate);

		 } else {
			 if(resume.isOrganized()) {
				 intent = HomeDetailActivity.createActivityIntentOfOrganized(mContext,resume.getHomeInfoParent(), resume.getClassName(), resume.getTrackingInfo());
			 } else {
				 intent = HomeDetailActivity.createActivityIntent(mContext,resume.getHomeInfo(), resume.getClassName(), resume.getTrackingInfo());
			 }

			 Bundle outstate = new Bundle();
			 outstate.putBundle("outstate",resume.getBundle());
			 // Only native resumes add oem, pkey, url and the flag. The flag's key is the literal
			 // text "HomeDetailActivity.KEY_NATIVE".
			 if(resume.isNative()) {
				 outstate.putString("oem", resume.getOem());
				 outstate.putString("pkey", resume.getPkey());
				 outstate.putString("url", resume.getUrl());
				 outstate.putBoolean("HomeDetailActivity.KEY_NATIVE", resume.isNative());
			 }
			 intent.putExtras(outstate);
		 }
		 return intent;
	 }
}
