/*
 * Hosts one web view fragment full screen. The intent built by createActivityIntent carries url,
 * title and className extras, and onCreate reads them back. It shows the title in the toolbar and
 * places an OtherWebViewFragment built from the same three values in the container. Key releases
 * go to that fragment first, and the fragment can close the screen through
 * WebViewFragmentBaseCallback_finish. Orientation is fixed by the is_tablet resource.
 */
package com.calralix.myhome.rent.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.OtherWebViewFragment;
import com.calralix.myhome.rent.fragment.WebViewFragmentBase;
import com.calralix.myhome.rent.util.TrackingUtil;

/**
 * 汎用webviewを一画面で表示するためのActivity
 *
 */
public class OtherWebViewActivity extends AppCompatActivity implements WebViewFragmentBase.WebViewFragmentBaseCallback {
    private TrackingUtil mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        //タブレットはスクリーンを横向きに
        if (getResources().getBoolean(R.bool.is_tablet))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The empty defaults are kept only when the intent has no extras bundle. A bundle that
        // lacks one of the keys yields null for that value instead, since getString returns null
        // for a missing key.
        String url = "";
        String title = "";
        String className = "";
        // Show the Up button in the action bar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            url = getIntent().getExtras().getString("url");
            title = getIntent().getExtras().getString("title");
            className = getIntent().getExtras().getString("className");
        }
        getSupportActionBar().setTitle(title);
        //OtherWebViewFragmentを表示
        WebViewFragmentBase fragment = OtherWebViewFragment.createInstance(url, title, className);
        // Using replace rather than add means any fragment already in the container, including one
        // restored after recreation, is swapped for a fresh one built from the intent.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "CONTNENT").commit();
        //GAの送信先設定
        mTracker = TrackingUtil.getDefaultTracker(getApplicationContext());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply closes this activity, so the user goes back to whichever screen started it.
        finish();
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // メインのフラグメントにキーイベントを受け付ける手段がないためここでwebviewに代理でキーの処理をさせる
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        // findFragmentById returns the fragment now in the container, and only a
        // WebViewFragmentBase is asked. A true result stops the event here, while false falls
        // through to the default activity handling below.
        if (f != null && f instanceof WebViewFragmentBase) {
            boolean ret = ((WebViewFragmentBase) f).onKeyUp(keyCode, event);
            if (ret) {
                return true;
            }
        }
        // 処理しなかった場合は、親が処理する。

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void WebViewFragmentBaseCallback_finish() {
        // Called by the hosted fragment when it wants the screen closed.
        finish();
    }

    /**
     * OtherWebViewActivityを呼び出すインテントを作成
     *
     * @param context
     * @param url
     * @param title
     * @param className 遷移元のfragmentのクラス名
     * @return インテント
     */
    public static Intent createActivityIntent(Context context, String url, String title, String className) {
        // These keys must match the ones onCreate reads. Null arguments are stored as given and
        // come back as null there.
        Intent intent = new Intent(context, OtherWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("className", className);
        return intent;
    }
}
