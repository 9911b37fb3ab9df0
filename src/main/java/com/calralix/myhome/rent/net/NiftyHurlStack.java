/*
 * Sends every Volley request made through this stack with a User-Agent header built from the app's
 * manifest meta-data. Volley calls createConnection once per request, so the manifest lookup runs
 * on each connection.
 */
package com.calralix.myhome.rent.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NiftyHurlStack extends HurlStack {

    public static final String META_USER_AGENT_ADD = "NIFTY_WEBVIEW_USER_AGENT";
    public static final String TAG = "NiftyHurlStack";
    private Context mContext;


    public NiftyHurlStack(Context context) {
        super();
        mContext = context;
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection con = super.createConnection(url);
        String additionlUserAgent = null;
        try {
            // A failed lookup, including a manifest with no meta-data bundle, is only logged; the
            // extra value stays null and the header below is still set.
            ApplicationInfo appInfo =
                    mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            additionlUserAgent = appInfo.metaData.getString(META_USER_AGENT_ADD);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The header is built by NetworkCommon from an empty base string and the manifest value,
        // and it replaces whatever User-Agent the connection held.
        con.setRequestProperty("User-Agent", NetworkCommon.getAdditionalUserAgent(mContext, "", additionlUserAgent));
        return con;
    }
}
