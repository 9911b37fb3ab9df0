/*
 * Looks up station records for a list of station ids on a remote JSON endpoint and hands the
 * parsed results to a caller-supplied listener. getStationId joins the ids into one
 * comma-separated query parameter, builds a GET request and queues it on the shared Volley request
 * queue. The success callback turns the response's "count" and "items" fields into an int and a
 * list of ResponseData. Both callbacks report back with this provider as the sender, so one
 * listener can serve several providers.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.VolleyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavitimeStationsProvider {

    private static final String TAG = "NavitimeStationsProvider";

    /**
     * One station entry from the "items" array; it is Serializable so it can be passed in an
     * Intent or Bundle.
     */
    public static class ResponseData implements Serializable {

        private static final long serialVersionUID = 974033351473099242L;

        public String stationName;
        public String navitimeId;
        public String stationId;

        /**
         * Returns null for a null input, so a non-object entry in "items" becomes a null element
         * in the list. Otherwise each missing key becomes an empty string through optString rather
         * than null.
         */
        public static ResponseData newInstance( JSONObject in ) {

            final ResponseData ret;
            if ( null == in ) {
                ret = null;
            }
            else {
                ret = new ResponseData();
                ret.stationName = in.optString( "station_name" );
                ret.navitimeId = in.optString( "nt_station_id" );
                ret.stationId = in.optString( "station_id" );
            }

            return ret;
        }
    }

    public static interface ResponseListener {
        void onResponse( NavitimeStationsProvider sender, int totalCount, List< ResponseData > data );
        void onErrorResponse( NavitimeStationsProvider sender, VolleyError error );
    }

    private Context mContext;

    /**
     * Keeps only the application context, so a provider created from an Activity does not hold
     * that Activity after the request finishes.
     */
    public NavitimeStationsProvider( Context context ) {
        mContext = context.getApplicationContext();
    }

    /**
     * Returns at once; the result arrives later through exactly one of the listener's two methods.
     * A null listener is allowed, and the response is then dropped. The ids are not encoded before
     * they go into the query string.
     */
    public void getStationId( List< String > stationId, final ResponseListener listener ) {

        final String param = joinStringArray( stationId, "," );
        final String uri = ( "http://rent-api.example"
                + "/api/navitime/linespot/?navitime_id=" + param );

        DebugLog.d( TAG, "Request URI: " + uri );

        JsonObjectRequest request = new JsonObjectRequest( Request.Method.GET, uri, null, new Response.Listener< JSONObject >() {
            @Override
            public void onResponse( JSONObject response ) {

                DebugLog.d( TAG, "Request completed: " + uri );

                // レスポンスからデータ取得
                final long count;
                // A missing or JSON-null "count" becomes -1, so callers can tell "no total given"
                // apart from a real total of 0.
                if ( null != response && ! response.isNull( "count" ) ) {
                    count = response.optLong( "count" );
                }
                else {
                    count = -1;
                }
                final List< ResponseData > data = new ArrayList< NavitimeStationsProvider.ResponseData >();
                final JSONArray array = ( null == response ) ? null : response.optJSONArray( "items" );
                if ( null != array ) {

                    final int cnt = array.length();
                    for ( int i = 0; i < cnt; ++i ) {
                        data.add( ResponseData.newInstance( array.optJSONObject( i ) ) );
                    }
                }

                if ( null != listener ) {
                    // The long count is narrowed to int here; for example {"count":3} gives 3, and
                    // an absent count gives -1.
                    listener.onResponse( NavitimeStationsProvider.this, (int)count, data );
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse( VolleyError error ) {
                DebugLog.d( TAG, "Request error: " + uri );
                DebugLog.d( TAG, "Error reason: " + error.toString() );
                if ( null != listener ) {
                    listener.onErrorResponse( NavitimeStationsProvider.this, error );
                }
            }
        } );

        RequestQueue queue = VolleyUtil.getSharedRequestQueue( mContext );
        queue.add( request );
    }

    /**
     * Adds the separator only once the builder is non-empty. For example ["A","B"] gives "A,B" and
     * an empty list gives "". An empty first element adds no separator, so ["","B"] gives "B".
     */
    private static String joinStringArray( List< String > input, String separator ) {

        final StringBuilder sb = new StringBuilder();
        for ( String s : input ) {
            if ( 0 < sb.length() ) {
                sb.append( separator );
            }
            sb.append( s );
        }

        return sb.toString();
    }
}
