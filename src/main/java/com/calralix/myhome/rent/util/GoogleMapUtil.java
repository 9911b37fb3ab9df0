/*
 * Static helpers for map markers, geocoding and handing geo: URIs to the Google Maps app; the two
 * Uri builders produce what startGoogleMapApp opens.
 */
package com.calralix.myhome.rent.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GoogleMapUtil {

    public static final float VIEW_ZOOM_LEVEL = 16;
    public static final float ACTIVITY_ZOOM_LEVEL = 18;
    private static final String GOOGLE_MAP_PACKAGE = "com.google.android.apps.maps";
    private static final String URI_LL = "geo:%s,%s";
    private static final String URI_LL_ADDRESS = "geo:%s,%s?q=%s";

    /**
     * Makes a linear scan of every application the package manager returns, looking for the Maps
     * package name.
     */
    public static boolean checkGoogleMapInstalled(Context context) {
        List<ApplicationInfo> applicationInfos = context.getPackageManager().getInstalledApplications(
                PackageManager.GET_META_DATA);
        for (ApplicationInfo info : applicationInfos) {
            if (GOOGLE_MAP_PACKAGE.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    public static MarkerOptions getMarkerOptions(double lat, double lng) {
        MarkerOptions options = new MarkerOptions();
        LatLng latlng = new LatLng(lat, lng);
        options.position(latlng);
        return options;
    }

    /**
     * Returns at most one match, using Japan as the locale. It returns null when the address is
     * null or the geocoder throws, and may return an empty list when nothing matches.
     */
    public static List<Address> getLatLngFromLocationName(Context context, String address) {
        List<Address> addresslist = null;

        if (address != null) {
            var gc = new Geocoder(context, Locale.JAPAN);
            try {
                addresslist = gc.getFromLocationName(address, 1);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return addresslist;
    }

    public static void startGoogleMapApp(Context context, Uri uri) {
        var intent = new Intent();
        // Setting the package sends the intent to Maps only; startActivity throws
        // ActivityNotFoundException when that app is absent, so checkGoogleMapInstalled can be
        // checked first.
        intent.setPackage(GOOGLE_MAP_PACKAGE);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * lat "35.6" and lng "139.7" give geo:35.6,139.7; the strings are inserted as given.
     */
    public static Uri createFromLatLngToUri(String lat, String lng) {
        return Uri.parse(String.format(URI_LL, lat, lng));
    }

    /**
     * The address follows ?q= exactly as passed in, before the string is parsed.
     */
    public static Uri createFromLatLngAddressToUri(String lat, String lng, String address) {
        return Uri.parse(String.format(URI_LL_ADDRESS, lat, lng, address));
    }
}
