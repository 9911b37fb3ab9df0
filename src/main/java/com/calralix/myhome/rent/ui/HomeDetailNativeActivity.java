/*
 * Shows a property detail screen by wrapping HomeDetailNativeFragment, built from Intent extras
 * that the static createNative* factories write. onCreate shows a progress dialog, sets up the
 * toolbar and orientation, and starts a FlurryUtil session. It then copies the extras into fields
 * through getBundle and picks the organized or plain fragment factory based on mIsOrganized.
 * Leaving by Up or Back can set a modal result and pops the newest entry from
 * HomeDetailResumeControllerForPhone, relaunching that controller's last Intent when it reports a
 * back navigation.
 */
package com.calralix.myhome.rent.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.HomeDetailNativeFragment;
import com.calralix.myhome.rent.fragment.NetworkAlertMessageDialogFragment;
import com.calralix.myhome.rent.model.ControlJsonInfo;
import com.calralix.myhome.rent.model.HomeButtonClick;
import com.calralix.myhome.rent.model.HomeDetailInfo;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForPhone;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.supportlib.util.FlurryUtil;

/**
 * ネイティブの物件詳細画面.
 */
public class HomeDetailNativeActivity extends AppCompatActivity {

	/**
	 * The factories and getBundle share these private keys, so a key renamed in one must be
	 * renamed in the other.
	 */
	private static final String KEY_CLASS_NAME = "key_class_name";

	private static final String KEY_HOME_DETAIL_TRACKING_INFO = "key_home_detail_tracking_info";

	private static final String KEY_HOME_INFO_PARENT = "key_home_info_parent";

	private static final String KEY_HOME_INFO = "key_home_info";

	private static final String KEY_IS_ORGANIZED = "key_is_organized";

	/**
	 * 物件情報を取得.
	 */
	public static final String KEY_HOME_DETAIL_INFO = "key_home_detail_info";

	/**
	 * ControlJsonを取得.
	 */
	public static final String KEY_CONTROL_JSON_INFO = "key_control_json_info";

	/**
	 * Only the overloads that take a position write this key; when it is missing, getBundle falls
	 * back to DEFAULT_VALUE.
	 */
	public static final String KEY_HOME_INFO_POSITION = "key_home_info_position";

	/**
	 * A value of -1 means no pager position was passed, which is the case for the factory
	 * overloads without a position argument.
	 */
	private static final int DEFAULT_VALUE = -1;

	private static final String TAG = HomeDetailNativeActivity.class.getSimpleName();

	/**
	 * モーダル形式で開いたかどうか.
	 */
	private boolean mIsModal;

	/**
	 * Read from KEY_HOME_DETAIL_INFO, which none of the factories here write, so it stays null
	 * unless the caller adds that extra itself.
	 */
	private HomeDetailInfo mDetail;

	/**
	 * Read from KEY_CONTROL_JSON_INFO; like mDetail, this needs the caller to add the extra
	 * directly.
	 */
	private ControlJsonInfo mControl;

	private HomeDetailTrackingInfo mTrackingInfo;

	private String mClassName;

	/**
	 * Set only by the organized factories; for organized launches getBundle derives mInfo from it.
	 */
	private HomeInfoParent mParent;

	private boolean mIsOrganized;

	/**
	 * For plain launches this comes from KEY_HOME_INFO; for organized launches getBundle
	 * overwrites it with mParent.getHomeInfo().
	 */
	private HomeInfo mInfo;

	private int mPosition;

	/**
	 * 整理群ありの場合に使用します.
	 *
	 * @param context
	 * @param parent
	 * @param trackingInfo
	 * @param className
	 * @return
	 */
	public static Intent createNativeIntentOfOrganized(Context context, HomeInfoParent parent,
			HomeDetailTrackingInfo trackingInfo, String className) {
		// Setting KEY_IS_ORGANIZED to true makes getBundle take the HomeInfo from the parent and
		// makes onCreate use getInstanceOfOrganize. No position is stored, so mPosition ends up as
		// -1.
		Intent intent = new Intent(context, HomeDetailNativeActivity.class);
		intent.putExtra(KEY_HOME_INFO_PARENT, parent);
		intent.putExtra(KEY_HOME_DETAIL_TRACKING_INFO, trackingInfo);
		intent.putExtra(KEY_CLASS_NAME, className);
		intent.putExtra(KEY_IS_ORGANIZED, true);
		return intent;
	}

	/**
	 * 物件詳細で前後の物件をめくれるペッジャーを入れるバージョン。
	 *
	 * @param context
	 * @param parent
	 * @param trackingInfo
	 * @param className
	 * @param position
	 * @return
	 */
	public static Intent createNativeIntentOfOrganized(Context context, HomeInfoParent parent,
			HomeDetailTrackingInfo trackingInfo, String className, int position) {
		// Same extras as the four-argument overload, plus the pager position for flipping between
		// neighbouring properties.
		Intent intent = new Intent(context, HomeDetailNativeActivity.class);
		intent.putExtra(KEY_HOME_INFO_PARENT, parent);
		intent.putExtra(KEY_HOME_DETAIL_TRACKING_INFO, trackingInfo);
		intent.putExtra(KEY_CLASS_NAME, className);
		intent.putExtra(KEY_IS_ORGANIZED, true);
		intent.putExtra(KEY_HOME_INFO_POSITION, position);
		return intent;
	}

	/**
	 * 整理群なしの場合に使用します.
	 *
	 * @param context
	 * @param info
	 * @param trackingInfo
	 * @param className
	 * @return
	 */
	public static Intent createNativeIntent(Context context, HomeInfo info,
			HomeDetailTrackingInfo trackingInfo, String className) {
		// KEY_IS_ORGANIZED is not written, so getBundle reads it as false and uses the HomeInfo
		// passed here with the plain getInstance factory.
		Intent intent = new Intent(context, HomeDetailNativeActivity.class);
		intent.putExtra(KEY_HOME_DETAIL_TRACKING_INFO, trackingInfo);
		intent.putExtra(KEY_HOME_INFO, info);
		intent.putExtra(KEY_CLASS_NAME, className);
		return intent;
	}

	/**
	 * 物件詳細で前後の物件をめくれるペッジャーを入れるバージョン。
	 *
	 * @param context
	 * @param info
	 * @param trackingInfo
	 * @param className
	 * @param position
	 * @return
	 */
	public static Intent createNativeIntent(Context context, HomeInfo info,
			HomeDetailTrackingInfo trackingInfo, String className, int position) {
		Intent intent = new Intent(context, HomeDetailNativeActivity.class);
		intent.putExtra(KEY_HOME_DETAIL_TRACKING_INFO, trackingInfo);
		intent.putExtra(KEY_HOME_INFO, info);
		intent.putExtra(KEY_CLASS_NAME, className);
		intent.putExtra(KEY_HOME_INFO_POSITION, position);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		DebugLog.d(TAG, "onCreate が呼ばれました");

		// Runs before the content fragment is committed; executePendingTransactions inside this
		// call makes the dialog attach at once rather than later.
		showProgressDialog();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
		if (isTablet) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Paired with StopSession in onStop; onRestart starts the session again when the activity
		// comes back to the foreground.
		FlurryUtil.StartSession(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		// Must run before the fragment is chosen, because it fills mIsOrganized and every argument
		// passed to the factories below.
		getBundle();
		HomeDetailNativeFragment fragment;
		if (mIsOrganized) {
			fragment = HomeDetailNativeFragment.getInstanceOfOrganize(mDetail, mControl, mParent,
					mTrackingInfo, mClassName, mPosition);
		} else {
			fragment = HomeDetailNativeFragment.getInstance(mDetail, mControl, mInfo, mTrackingInfo,
					mClassName, mPosition);
		}

		FragmentManager manager = getSupportFragmentManager();
		// The fragment is built on every onCreate but added only on a fresh start; after
		// recreation the restored "Container" fragment is kept and the new instance is dropped.
		if (savedInstanceState == null) {
			manager.beginTransaction()
					.add(R.id.container, fragment, "Container")
					.commit();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		FlurryUtil.StartSession(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		DebugLog.d(TAG, "onStop が呼ばれました");
		FlurryUtil.StopSession(this);
	}

	@Override
	protected void onUserLeaveHint() {
		DebugLog.d(TAG, "onUserLeaveHint が呼ばれました");
		// Only sets the shared HomeButtonClick flag from false to true; nothing in this class
		// clears it.
		if (!HomeButtonClick.getInstance().isHomeClick()) {
			HomeButtonClick.getInstance().setHomeClick(true);
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// For a modal launch, the result and its flag extra must be set before finish() so the
		// caller receives them.
		if (mIsModal) {
			setLaunchModalFinish();
		}
		finish();

		// Runs after finish(), which only schedules the close, so the stored Intent can still be
		// started from here.
		startHistory();

		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mIsModal) {
				setLaunchModalFinish();
			}

			// Runs only for the Back key.
			startHistory();
		}

		// The event is not consumed, so the default Back handling still closes the activity after
		// the history step.
		return super.onKeyUp(keyCode, event);
	}

	private void getBundle() {
		Intent intent = getIntent();
		mIsModal = intent.getBooleanExtra("Modal", false);
		mDetail = intent.getParcelableExtra(KEY_HOME_DETAIL_INFO);
		mControl = intent.getParcelableExtra(KEY_CONTROL_JSON_INFO);
		mTrackingInfo = intent.getParcelableExtra(KEY_HOME_DETAIL_TRACKING_INFO);
		mClassName = intent.getStringExtra(KEY_CLASS_NAME);
		mParent = intent.getParcelableExtra(KEY_HOME_INFO_PARENT);
		mInfo = intent.getParcelableExtra(KEY_HOME_INFO);
		mIsOrganized = intent.getBooleanExtra(KEY_IS_ORGANIZED, false);
		mPosition = intent.getIntExtra(KEY_HOME_INFO_POSITION, DEFAULT_VALUE);

		// Organized launches carry no KEY_HOME_INFO, so the HomeInfo is taken from the parent; a
		// missing parent extra here would throw NullPointerException.
		if (mIsOrganized) {
			mInfo = mParent.getHomeInfo();
		}
	}

	private void setLaunchModalFinish() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The receiver has to read this exact string literal key, since it is not a shared
		// constant.
		bundle.putBoolean("MainActivity.EXTRA_IS_LAUNCH_MODAL", true);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
	}

	private void startHistory() {
		// First drops the newest resume entry. Then, only if the controller flags a back
		// navigation, it starts the Intent it now reports as last, skipping a null one.
		HomeDetailResumeControllerForPhone hdrc =
				HomeDetailResumeControllerForPhone.getInstance(this);
		hdrc.removeLastResumeData();

		if (hdrc.isIntentBack()) {
			Intent intent = hdrc.getLastIntent();
			if (intent != null) {
				startActivity(intent);
			}
		}
	}

	/**
	 * 処理待ちのプログレスダイアログを表示します.
	 */
	private void showProgressDialog() {
		// Removes an earlier dialog with the same tag so only one progress dialog is shown;
		// addToBackStack makes dismissing the dialog pop this transaction.
		Fragment prev = getSupportFragmentManager()
				.findFragmentByTag("PROGRESS_DIALOG_TAG");
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (prev != null) {
			transaction.remove(prev);
		}
		transaction.addToBackStack(null);
		DebugLog.d(TAG, "ProgressDialog を表示します");
		NetworkAlertMessageDialogFragment
				.createInstance(R.string.dialog_progress_message)
				.show(transaction, "PROGRESS_DIALOG_TAG");
		getSupportFragmentManager().executePendingTransactions();
	}
}
