/*
 * Fetches rental listings from the search web API and keeps them in an in-memory list that views
 * read by position. Paged searches build their URL through createURLParam and have their response
 * body parsed by onResponseSearch, while searchFavorite sends its own request built from the saved
 * favorites and parses the body in its callback. Both paths read the hit count and error flag from
 * the first element of the response's results array, fill mItems, and then keep that result in
 * mResponseData, which getHomeInfoNextPage reads. searchFavorite will not start while the
 * inherited mCall is set, and its callback clears mCall on each exit path so a later request can
 * start.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;

import com.calralix.myhome.rent.WebAPIParams;
import com.calralix.myhome.rent.callback.OkHttpStringBodyCallback;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.Sort;
import com.calralix.myhome.rent.net.NetworkError;
import com.calralix.myhome.rent.net.OkHttpSingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the search results in arrival order. mResponseData is null until the first successful
 * parse; while it is null, the next success replaces the list, and after that new pages are added
 * to the end. searchFavorite always replaces the list.
 */
public class HomeInfoProvider extends HomeInfoBaseProvider implements HomeInfoProviderIF
{
    /**
     * Only the application context is kept, so the provider does not hold on to a shorter-lived
     * activity context passed to the constructor.
     */
    private Context mContext;  
    LinkedList<HomeInfo> mItems;
    
    public static final int ERROR_OK           = 0;
    /**
     * Stored in mPrivateNetworkErrorCode when the server answers a favorites search with status
     * 400 or 414.
     */
    public static final int NUM_TOTAL_ERROR_RQUEST_TOO_LONG = -1;
    
    public HomeInfoProvider(final Context context) {
        super(context);
        // Each constructor lets the base class set up its own state first, then keeps the
        // application context and starts with an empty list.
        mContext = context.getApplicationContext();
        mItems = new LinkedList<HomeInfo>();
    }

    public HomeInfoProvider(final Context context, final String area, final ArrayList<Sort> pSort) {
        super(context, area, pSort);
        mContext = context.getApplicationContext();
        mItems = new LinkedList<HomeInfo>();
    }
    
    public HomeInfoProvider(final Context context, final HomeSearchOptions option, final ArrayList<Sort> pSort) {
        super(context, option, pSort);
        mContext = context.getApplicationContext();
        mItems = new LinkedList<HomeInfo>();
    }
    
    @Override
    protected String createURLParam(final String param) {
        
        StringBuilder sb = new StringBuilder();
        // Parameters are appended as they are given, with no escaping here; for example param
        // "a=1" and a base map of {x=2} give the search URL followed by "?a=1&x=2", and extra
        // entries follow in the map's iteration order.
        sb.append(WebAPIParams.getApiSearchHomeNayoseUrl()).append("?").append(param);
        Map<String, String> map = super.getParam();
        Set<Map.Entry<String, String>> entrySet = map.entrySet();

        for (final Map.Entry<String, String> entry : entrySet) {
            sb.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }
    
        return sb.toString();
    }

    @Override
    public int getHomeInfoCount() {
        return mItems.size();
    }

    @Override
    public HomeInfo getHomeInfo(int pos) {

        final int count = mItems.size();
        // For a list of 3 items, positions 0 to 2 are valid and 3 or -1 throws.
        if (pos < 0 || pos >= count) {
            throw new IndexOutOfBoundsException();
        }
        return mItems.get(pos);
    }

    @Override
    public List<HomeInfo> getHomeInfoList() {
        // Returns the live list itself, so callers see later additions and clears, and any change
        // they make alters the provider's contents.
        return mItems;
    }

    @Override
    public void updateHomeInfoList(List<HomeInfo> items) {
    }

    @Override
    public boolean getHomeInfoNextPage() {
        // False until a search has been parsed successfully, because mResponseData is only set at
        // the end of a successful parse.
        return (mResponseData != null && mResponseData.hasNextPage());
    }
    /**
     * お気に入り物件の最新情報を取得します。
     *
     * @param listener 応答が完了した後に実行するコールバックリスナ。
     * @return リクエスト開始成否を真偽値で返します。
     */
    public boolean searchFavorite(final ResponseListener listener) {

        // A request is already in flight, either from this method or from the base class; nothing
        // is sent and the caller gets false.
        if (mCall != null) {
            return false;
        }
        
        // FavoriteProviderから検索パラメータを組み立てる
        FavoriteProvider favProvider = FavoriteProvider.getSharedProvider(mContext);
        // With no favorites there is nothing to search for, so no request is made.
        if (favProvider.getListSize() <= 0 ){
            return false;
        }
        String urlParam = favProvider.createSearchRequestParams();
        
        String urlBase = WebAPIParams.getApiSearchHomeUrl() + "?sf1=rateRentSP&so1=desc&n=100&sn=0";
        
        // The fixed query parameters always come first; an empty favorites string adds nothing, so
        // the URL does not end with a stray "&".
        if(urlParam.length() > 0){
            urlBase = urlBase + "&" + urlParam;
        }
        
        final Request request = new Request.Builder().url(urlBase).build();
        mCall = OkHttpSingleton.getInstance(mContext).getOkHttpClient()
                .newCall(request);
        mCall.enqueue(new OkHttpStringBodyCallback(new OkHttpStringBodyCallback.StringBodyCallback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // A transport failure is reported as UNKNOWN, and mCall is cleared afterwards so
                // searchFavorite can be called again.
                e.printStackTrace();
                
                if (listener != null) {
                    listener.onErrorResponse(HomeInfoProvider.this, NetworkError.UNKNOWN);
                }
                mCall = null;                
            }

            @Override
            public void onResponse(final Call call, final Response response, final String responseBody) {

                if (response.isSuccessful()) {
                    // Reset here so an earlier too-long error does not stay recorded after a
                    // successful reply.
                    mPrivateNetworkErrorCode = HomeInfoProvider.ERROR_OK;
                    try {
                        final JSONArray jsArray = new JSONArray(responseBody);
                        final JSONObject jsObject = jsArray.getJSONObject(0);
                        final JSONArray jsResultArray = jsObject.getJSONArray("results");
                        final JSONObject jsResultObject = jsResultArray.getJSONObject(0);
                        
                        ResultData resultData = new ResultData(jsResultObject);
                        // A nonzero error flag or a zero hit count ends the request without
                        // touching mItems, so the previous list is kept.
                        if (resultData.mErrorFlg != 0) {
                            if (listener != null) {
                                listener.onErrorResponse(HomeInfoProvider.this, NetworkError.UNKNOWN);
                            }
                            mCall = null;
                            return;
                        }
                        if (resultData.mTotal == 0) {
                            if (listener != null) {
                                listener.onErrorResponse(HomeInfoProvider.this, NetworkError.NOHIT_SEARCH_RESULT); // ★エラー検索結果０
                            }
                            mCall = null;
                            return;
                        }
                        // The favorites are always asked for from the first hit, so each search
                        // replaces the items instead of adding to them.
                        mItems.clear();
                        
                        JSONArray jsItems = jsObject.getJSONArray("items");
                        int numItems = jsItems.length();                  

                        // Null entries and entries that fail to parse are skipped silently, so the
                        // list can hold fewer items than the response array.
                        for(int i = 0; i < numItems; i++){
                            try {
                                if (!jsItems.isNull(i)) {                              
                                    final HomeInfo homeInfo = HomeInfo.createInstance(jsItems.getJSONObject(i), null);
                                    mItems.add(homeInfo);
                                }
                            } catch (final org.json.JSONException ex) {
                            }
                        }
                        
                        mResponseData = resultData;
                        // After a successful parse mRequestCount is set to 20 and mNumTotal to the
                        // total reported by the server.
                        mRequestCount = 20;
                        mNumTotal = mResponseData.mTotal;
                        
                    } catch (final JSONException ex) {
                        if (listener != null) {
                            listener.onErrorResponse(HomeInfoProvider.this, NetworkError.JSON_PARSE_FAILED); // ★JSONパースエラー
                        }
                        mCall = null;
                        return;
                    }
                } else {
                    // Both 400 and 414 are reported as REQUEST_TOO_LONG and record the -1 code.
                    if (response.code() == 400) {
                        mPrivateNetworkErrorCode = HomeInfoProvider.NUM_TOTAL_ERROR_RQUEST_TOO_LONG;
                        if (listener != null) {
                            listener.onErrorResponse(HomeInfoProvider.this, NetworkError.REQUEST_TOO_LONG); // ★要求APIQ長さ超え
                        }
                    } else if (response.code() == 414) {
                        mPrivateNetworkErrorCode = HomeInfoProvider.NUM_TOTAL_ERROR_RQUEST_TOO_LONG;
                        if (listener != null) {
                            listener.onErrorResponse(HomeInfoProvider.this, NetworkError.REQUEST_TOO_LONG); // ★要求APIQ長さ超え
                        }
                    } else {
                        // API全般のエラーページの解析が実装されていない
                        mPrivateNetworkErrorCode = HomeInfoProvider.ERROR_OK;
                        if (listener != null) {
                            listener.onErrorResponse(HomeInfoProvider.this, NetworkError.UNKNOWN);
                        }                    
                    }
                    mCall = null;
                    return;
                }

                // onResponse is reached only when the body was parsed and stored; every error path
                // has already returned.
                if (listener != null) {
                    listener.onResponse(HomeInfoProvider.this);
                }
                mCall = null;
            }
        }));

        return true;
    }

    public void removeHomeInfo(String psid) {

        // Listからのみ削除
        for (int k = 0; k < this.getHomeInfoCount(); k++) {
            // Stepping k back after a removal keeps the loop on the element that moved into the
            // freed slot; for [A, B, B] removing B, k=1 removes, drops to 0, rises to 1 and
            // removes the second B too. psid must not be null while the list has items.
            if (psid.equals(mItems.get(k).getPSID())) {
                mItems.remove(k);
                k--;
            }
        }
    }

    @Override
    boolean onResponseSearch(String reponseBody, ResponseListener listener) {
        
        try {
            final JSONArray jsArray = new JSONArray(reponseBody);
            final JSONObject jsObject = jsArray.getJSONObject(0);
            final JSONArray jsResultArray = jsObject.getJSONArray("results");
            final JSONObject jsResultObject = jsResultArray.getJSONObject(0);

            ResultData resultData = new ResultData(jsResultObject);
            // Error results return before mResponseData is touched, so paging state from earlier
            // pages stays as it was.
            if (resultData.mErrorFlg != 0) {
                if (listener != null) {
                    listener.onErrorResponse(this, NetworkError.UNKNOWN);
                }
                return true;
            }
            if (resultData.mTotal == 0) {
                if (listener != null) {
                    listener.onErrorResponse(this, NetworkError.NOHIT_SEARCH_RESULT);
                }
                return true;
            }
            if (mResponseData == null) {
                // On the first successful page, leftover items are dropped before the new ones are
                // added.
                mItems.clear();
            }

            // groupsが無ければ上段のitems、あればgroups内の各itemsから物件を取り出す
            if(jsObject.isNull("groups")){

                JSONArray jsItems = jsObject.getJSONArray("items");
                int numItems = jsItems.length();                  

                for(int i = 0; i < numItems; i++){
                    try {
                        if (!jsItems.isNull(i)) {                              
                            final HomeInfo homeInfo = HomeInfo.createInstance(jsItems.getJSONObject(i), null);
                            mItems.add(homeInfo);
                        }
                    } catch (final org.json.JSONException ex) {
                    }
                }
                
            } else {
                
                JSONArray jsGroups = jsObject.getJSONArray("groups");
                int numGroups = jsGroups.length();
                
                for (int j = 0; j < numGroups; j++) {
                    JSONObject jsGroupItem = jsGroups.getJSONObject(j);
                    JSONArray jsItems = jsGroupItem.getJSONArray("items");
                    int numItems = jsItems.length();                  

                    for(int i = 0; i < numItems; i++){
                        try {
                            if (!jsGroups.isNull(j)) {                              
                                // Each listing is built together with its group object, which the
                                // top-level path passes as null.
                                final HomeInfo homeInfo = HomeInfo.createInstance(jsItems.getJSONObject(i), jsGroups.getJSONObject(j));
                                mItems.add(homeInfo);
                            }
                        } catch (final org.json.JSONException ex) {
                        }
                    }
                }
            }

            mResponseData = resultData;
            mRequestCount = 20;
            // Each successful page overwrites the stored result, so getHomeInfoNextPage always
            // reflects the latest page.
            mNumTotal = mResponseData.mTotal;
            
        } catch (final JSONException ex) {
            if (listener != null) {
                listener.onErrorResponse(this, NetworkError.JSON_PARSE_FAILED); // ★JSONパースエラー
            }
            // A parse failure partway through can leave some items from this page already added
            // while mResponseData stays unchanged.
            return true;
        }
        
        return false;
    }
}
