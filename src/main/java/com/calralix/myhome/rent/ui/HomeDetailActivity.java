/*
 * Shows a single listing's detail page by hosting a HomeDetailWebViewFragment in the container
 * view. Callers build the launching Intent with one of the static factories, which store the
 * listing, the caller's class name, tracking info and optionally a position. The listing is a
 * HomeInfo, or a HomeInfoParent when the organized flag is true. onCreate reads these extras back
 * and picks the fragment factory to match; intents can also carry url, oem, pkey, outstate and
 * native-flag extras that no factory here writes. Key releases go to the fragment first, and
 * closing by Up or by the fragment callback also runs the resume-history step, which may relaunch
 * a stored intent.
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
import com.calralix.myhome.rent.fragment.HomeDetailWebViewFragment;
import com.calralix.myhome.rent.fragment.WebViewFragmentBase;
import com.calralix.myhome.rent.model.HomeButtonClick;
import com.calralix.myhome.rent.model.HomeDetailResumeControllerForPhone;
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.supportlib.util.FlurryUtil;

public class HomeDetailActivity extends AppCompatActivity implements
        WebViewFragmentBase.WebViewFragmentBaseCallback {
    private static final String TAG = HomeDetailActivity.class
            .getSimpleName();

    /**
     * The same KEY_HOMEINFO key holds either a HomeInfo or a HomeInfoParent, and KEY_ORGANIZED
     * tells onCreate which type to read back, so the two must always be written together.
     */
    private static final String KEY_HOMEINFO = "HomeDetailActivity.KEY_HOMEINFO";
    private static final String KEY_CLASSNAME = "HomeDetailActivity.KEY_CLASSNAME";
    private static final String KEY_TRACKINGINFO = "HomeDetailActivity.KEY_TRACKINGINFO";
    private static final String KEY_ORGANIZED = "HomeDetailActivity.KEY_ORGANIZED";
    public static final String KEY_NATIVE = "HomeDetailActivity.KEY_NATIVE";

    /**
     * Key for the listing position; kept apart from KEY_NATIVE so the two values do not collide.
     */
    public static final String KEY_POSITION = "HomeDetailActivity.KEY_POSITION";

    /**
     * Position used when the intent has no KEY_POSITION extra, as happens with the factories that
     * take no position argument.
     */
    private static final int DEFAULT_VALUE = -1;

    /**
     * Only one of mHomeInfo and mHomeInfoParent is filled in onCreate, chosen by the organized
     * flag; the other stays null.
     */
    private HomeInfo mHomeInfo;
    private HomeInfoParent mHomeInfoParent;

    private String mClassName;

    /**
     * Stays 0, not DEFAULT_VALUE, when the intent has no extras at all, because it is only
     * assigned inside the bundle check.
     */
    private int mPosition;

    /**
     * Plain listing with no position, so onCreate falls back to DEFAULT_VALUE (-1) for the
     * position.
     */
    public static Intent createActivityIntent(Context context,
                                              HomeInfo homeInfo, String className,
                                              HomeDetailTrackingInfo trackingInfo) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra(KEY_HOMEINFO, homeInfo);
        intent.putExtra(KEY_CLASSNAME, className);
        intent.putExtra(KEY_TRACKINGINFO, trackingInfo);
        intent.putExtra(KEY_ORGANIZED, false);
        return intent;
    }

    /**
     * Stores the position as an int under KEY_POSITION; onCreate reads it back from that same key.
     */
    public static Intent createActivityIntent(Context context,
                                              HomeInfo homeInfo, String className,
                                              HomeDetailTrackingInfo trackingInfo, int position) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra(KEY_HOMEINFO, homeInfo);
        intent.putExtra(KEY_CLASSNAME, className);
        intent.putExtra(KEY_TRACKINGINFO, trackingInfo);
        intent.putExtra(KEY_ORGANIZED, false);
        intent.putExtra(KEY_POSITION, position);
        return intent;
    }


    /**
     * Stores a HomeInfoParent under the shared key and sets KEY_ORGANIZED to true so onCreate
     * reads it back as that type.
     */
    public static Intent createActivityIntentOfOrganized(Context context,
                                                         HomeInfoParent homeInfoParent, String className,
                                                         HomeDetailTrackingInfo trackingInfo) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra(KEY_HOMEINFO, homeInfoParent);
        intent.putExtra(KEY_CLASSNAME, className);
        intent.putExtra(KEY_TRACKINGINFO, trackingInfo);
        intent.putExtra(KEY_ORGANIZED, true);
        return intent;
    }

    /**
     * Same as the organized factory above, plus the position under KEY_POSITION.
     */
    public static Intent createActivityIntentOfOrganized(Context context,
                                                         HomeInfoParent homeInfoParent, String className,
                                                         HomeDetailTrackingInfo trackingInfo, int position) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra(KEY_HOMEINFO, homeInfoParent);
        intent.putExtra(KEY_CLASSNAME, className);
        intent.putExtra(KEY_TRACKINGINFO, trackingInfo);
        intent.putExtra(KEY_ORGANIZED, true);
        intent.putExtra(KEY_POSITION, position);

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
        toolbar.setTitle(R.string.title_home_detail);


        // Tablets are locked to landscape and phones to portrait; the flag is a boolean resource,
        // so it follows the device's resource qualifiers.
        final boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The session opened here is closed in onStop and opened again in onRestart.
        FlurryUtil.StartSession(HomeDetailActivity.this);

        // Extras may be null when the activity is started from a bare intent; then every local
        // below keeps its default and isNative stays false.
        Bundle bundle = getIntent().getExtras();

        HomeDetailTrackingInfo trackingInfo = null;
        boolean isOrganized = false;
        String oem = null;
        String pkey = null;
        String url = null;
        boolean isNative = false;
        Bundle outState = null;
        if (bundle != null) {
            isOrganized = getIntent().getBooleanExtra(KEY_ORGANIZED, false);

            if (isOrganized) {
                mHomeInfoParent = bundle.getParcelable(KEY_HOMEINFO);
            } else {
                mHomeInfo = bundle.getParcelable(KEY_HOMEINFO);
            }
            mClassName = bundle.getString(KEY_CLASSNAME);
            trackingInfo = bundle.getParcelable(KEY_TRACKINGINFO);
            // No factory in this class writes these three keys, so they are present only when the
            // launching intent adds them itself.
            oem = bundle.getString("oem");
            pkey = bundle.getString("pkey");
            url = bundle.getString("url");
            // Only a stored boolean true selects the native path.
            isNative = bundle.getBoolean(KEY_NATIVE, false);
            outState = bundle.getBundle("outstate");

            mPosition = bundle.getInt(KEY_POSITION, DEFAULT_VALUE);
        }

        // A non-null savedInstanceState means the fragment manager restores the existing fragment,
        // so a new one is only built on first creation.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            HomeDetailWebViewFragment homeDetailWebViewFragment;
            // Native path: the fragment loads the url extra rather than the listing's smartphone
            // URL. Its arguments then get the native flag, and oem and pkey both when either one
            // is non-null.
            if(isNative){
                homeDetailWebViewFragment = HomeDetailWebViewFragment.createInstance(url, "", mHomeInfo,
                        mClassName, trackingInfo, mPosition);
                Bundle newBundle = homeDetailWebViewFragment.getArguments();
                newBundle.putBoolean(KEY_NATIVE, true);
                if(oem != null || pkey != null) {
                    newBundle.putString("oem", oem);
                    newBundle.putString("pkey", pkey);
                }
                homeDetailWebViewFragment.setArguments(newBundle);
            } else {
                // Web path: the fragment opens the smartphone URL of whichever listing type was
                // read from the intent.
                if (!isOrganized) {
                    homeDetailWebViewFragment = HomeDetailWebViewFragment
                            .createInstance(mHomeInfo.getSmartphoneURL(), "", mHomeInfo,
                                    mClassName, trackingInfo, mPosition);
                } else {

                    homeDetailWebViewFragment = HomeDetailWebViewFragment
                            .createInstanceOrganized(
                                    mHomeInfoParent.getSmartphoneURL(), "",
                                    mHomeInfoParent, mClassName, trackingInfo, mPosition);
                }
            }
            // Saved state carried in the intent reaches the fragment through its arguments, which
            // are changed before the transaction commits.
            if(outState != null) {
                Bundle b = homeDetailWebViewFragment.getArguments();
                b.putBundle("outstate", outState);
            }
            transaction.replace(R.id.container, homeDetailWebViewFragment,
                    "CONTNENT").commit();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        FlurryUtil.StartSession(HomeDetailActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();

        FlurryUtil.StopSession(HomeDetailActivity.this);
    }

    /**
     * Finishes this screen, then runs startHistory, which may start the previous intent; returning
     * true marks Up as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {

        HomeDetailActivity.this.finish();

        startHistory();

        return true;
    }

    /**
     * Each key release is offered to the hosted web fragment first; the default activity handling
     * runs only when the fragment returns false.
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

    /**
     * Called by the fragment to close the screen; does the same finish and history step as Up
     * navigation.
     */
    @Override
    public void WebViewFragmentBaseCallback_finish() {
        HomeDetailActivity.this.finish();

        startHistory();
    }


    /**
     * Runs when the user leaves the screen with Home or a similar action, and records it in the
     * shared HomeButtonClick singleton, setting the flag only if it is not set yet.
     */
    @Override
    protected void onUserLeaveHint() {
        DebugLog.d(TAG, "onUserLeaveHint が呼ばれました");

        if (!HomeButtonClick.getInstance().isHomeClick()) {
            HomeButtonClick.getInstance().setHomeClick(true);
        }
    }

    /**
     * Runs after finish(). If the phone resume controller reports that going back should relaunch
     * an intent, the last saved one is started; a null intent is skipped.
     */
    private void startHistory(){
        final HomeDetailResumeControllerForPhone resumeController = HomeDetailResumeControllerForPhone.getInstance(HomeDetailActivity.this);
        // 直近のresumeデータは削除
        resumeController.removeLastResumeData();

        if (resumeController.isIntentBack()) {
            Intent lastIntent = resumeController.getLastIntent();
            if (lastIntent != null) {
                startActivity(lastIntent);
            }
        }
    }
}
