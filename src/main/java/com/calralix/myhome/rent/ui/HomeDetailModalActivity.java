/*
 * Shows a listing's detail page as a modal screen, hosting a HomeDetailWebViewFragment that loads
 * the url passed in the intent. onCreate checks the listing first. A missing or expired HomeInfo,
 * or one with no URL for the current device type, shows an error dialog that closes the screen.
 * Every way out (Up, the fragment's finish callback, or dismissing the dialog) sets RESULT_OK with
 * a modal-launch flag before finishing. Up and the callback also clear the latest resume record on
 * the tablet or phone controller.
 */
package com.calralix.myhome.rent.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.HomeDetailWebViewFragment;
import com.calralix.myhome.rent.fragment.PhoneFavoriteFragment;
import com.calralix.myhome.rent.fragment.WebViewFragmentBase;
import com.calralix.myhome.rent.model.HomeButtonClick;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForPhone;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForTablet;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.util.DebugLog;

public class HomeDetailModalActivity extends AppCompatActivity implements
        WebViewFragmentBase.WebViewFragmentBaseCallback {
    private static final String TAG = HomeDetailModalActivity.class
            .getSimpleName();
    private static final String EXTRA_HOME_INFO = "HomeDetailModalActivity.EXTRA_HOME_INFO";

    private static final String EXTRA_CLASSNAME = "HomeDetailModalActivity.EXTRA_CLASSNAME";

    private static final String EXTRA_URL = "HomeDetailModalActivity.EXTRA_URL";

    private HomeInfo mHomeInfo;

    private String mClassName;

    /**
     * Set in onCreate before the HomeInfo check, which reads it to pick the tablet or smartphone
     * URL.
     */
    private boolean mIsTablet;

    public static Intent createActivityIntent(Context context, String url,
                                              HomeInfo homeInfo, String className) {
        Intent intent = new Intent(context, HomeDetailModalActivity.class);
        // setPackage limits the intent to this app's package; setClass names the same component
        // the constructor already set.
        intent.setPackage(context.getPackageName());
        intent.setClass(context, HomeDetailModalActivity.class);
        intent.putExtra(EXTRA_HOME_INFO, homeInfo);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_CLASSNAME, className);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_detail);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_home_detail);


        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        if (mIsTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }



        Bundle bundle = getIntent().getExtras();

        String url = null;
        Bundle outstate = null;
        if (bundle != null) {
            DebugLog.d(TAG, "bundle != null ");
            mClassName = bundle.getString(EXTRA_CLASSNAME);
            mHomeInfo = bundle.getParcelable(EXTRA_HOME_INFO);
            url = bundle.getString(EXTRA_URL);
            outstate = bundle.getBundle("outstate");
        }

        DebugLog.d(TAG, "mClassName = " + mClassName);
        // The check also runs when the activity is recreated, so an invalid listing shows the
        // dialog again; the fragment is only added on first creation.
        if (!isEnabledHomeInfo(mHomeInfo)) {
            showNoHomeInfoErrorDialog();
        } else if (savedInstanceState == null) {
            // The fragment gets fixed tracking info and PhoneFavoriteFragment's simple name as its
            // class name, whatever EXTRA_CLASSNAME held.
            final HomeDetailTrackingInfo trackingInfo = HomeDetailTrackingInfo.createModalDetaiInfo();
            final HomeDetailWebViewFragment homeDetailWebViewFragment = HomeDetailWebViewFragment
                    .createInstance(url, "", mHomeInfo,
                            PhoneFavoriteFragment.class.getSimpleName(),trackingInfo);
            Bundle b = homeDetailWebViewFragment.getArguments();
            // outstate may be null here; the arguments then hold a null bundle under that key.
            b.putBundle("outstate", outstate);
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, at the risk of losing it on a later restore.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, homeDetailWebViewFragment, "CONTENT")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        DebugLog.d(TAG, "onUserLeaveHint が呼ばれました");

        if (!HomeButtonClick.getInstance().isHomeClick()) {
            HomeButtonClick.getInstance().setHomeClick(true);
        }
    }

    /**
     * The result is set before finish so that it reaches the caller.
     */
    @Override
    public boolean onSupportNavigateUp() {

        setResultIsLaunchModal();

        HomeDetailModalActivity.this.finish();

        startHistory();

        return true;
    }

    /**
     * Key releases go to the hosted web fragment first; the default handling runs only when the
     * fragment does not consume them.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(R.id.container);

        if (f != null && f instanceof WebViewFragmentBase) {
            boolean ret = ((WebViewFragmentBase) f).onKeyUp(keyCode, event);
            if (ret) {
                return true;
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void WebViewFragmentBaseCallback_finish() {
        setResultIsLaunchModal();

        HomeDetailModalActivity.this.finish();

        startHistory();
    }

    /**
     * The OK button has no action of its own. Closing the dialog in any way fires the dismiss
     * listener, which sets the modal result and finishes the screen.
     */
    private void showNoHomeInfoErrorDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.dialog_message_error_homeinfo_expired);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        final AlertDialog dialog = alert.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResultIsLaunchModal();
                HomeDetailModalActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Example: a listing that has not expired, on a phone, with a null smartphone URL returns
     * false even if its tablet URL is set.
     */
    private boolean isEnabledHomeInfo(HomeInfo homeInfo) {
        if (homeInfo == null || homeInfo.isExpired()) {
            return false;
        }

        String url;

        if (mIsTablet) {
            url = homeInfo.getTabletURL();
        } else {
            url = homeInfo.getSmartphoneURL();
        }

        return (url != null);
    }

    /**
     * Writes the same flag as the error screen's modal result, so the caller sees one signal
     * however the modal closed.
     */
    private void setResultIsLaunchModal() {
        Intent resultIntent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putBoolean("MainActivity.EXTRA_IS_LAUNCH_MODAL", true);
        resultIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, resultIntent);
    }

    /**
     * Unlike the full detail screen, this only drops the latest resume record for the device type
     * and never relaunches a saved intent.
     */
    private void startHistory() {
        if (mIsTablet) {
            HomeDetailResumeControllerForTablet resumeController =
                    HomeDetailResumeControllerForTablet.getInstance(HomeDetailModalActivity.this);

            // 直近のresumeデータは削除
            resumeController.removeLastResumeData();
        } else {
            HomeDetailResumeControllerForPhone resumeController = HomeDetailResumeControllerForPhone.getInstance(HomeDetailModalActivity.this);
            // 直近のresumeデータは削除
            resumeController.removeLastResumeData();
        }

    }
}
