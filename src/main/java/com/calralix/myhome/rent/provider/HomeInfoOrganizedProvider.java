/*
 * Fetches pages of grouped home results from the WebAPIParams search endpoint and accumulates them
 * across pages. createURLParam appends the paging parameters, using a fixed count when one was
 * passed to the constructor. onResponseSearch first checks the error flag and total. It then
 * appends the parsed groups to mParentInfoList, rebuilds mHomeInfoList from each group's HomeInfo,
 * and stores the paging data so the next search() continues. Accessors expose both lists.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;

import com.calralix.myhome.rent.WebAPIParams;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.Sort;
import com.calralix.myhome.rent.net.NetworkError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class HomeInfoOrganizedProvider extends HomeInfoBaseProvider implements HomeInfoParentIF {
    // 各キーとエラー番号
    private static final String KEY_GROUP = "groups";
    /**
     * errorFlg value that marks a successful response.
     */
    private static final int ERROR_OK = 0;

    public static final int REQUEST_COUNT_NEW_ARRIVAL_HOME_SUMMARY = 30;
    private List<HomeInfo> mHomeInfoList;
    /**
     * Accumulates groups across pages; cleared only when the first page is parsed.
     */
    private LinkedList<HomeInfoParent> mParentInfoList = new LinkedList<>();
    /**
     * When null, the base paging counts apply; when set, every page requests this many.
     */
    private Integer requestHomeParentsCount = null;

    public HomeInfoOrganizedProvider(Context context, HomeSearchOptions options, ArrayList<Sort> sortList) {
        super(context, options, sortList);
    }

    public HomeInfoOrganizedProvider(Context context, HomeSearchOptions homeSearchOptions, ArrayList<Sort> sortList,int requestCount) {
        super(context, homeSearchOptions, sortList);
        requestHomeParentsCount = requestCount;
    }

    public HomeInfoOrganizedProvider(Context context, String rawSearchParams, ArrayList<Sort> orderList) {
        super(context, rawSearchParams, orderList);
    }

    @Override
    public String createURLParam(String sortPrams) {
        StringBuilder builder = new StringBuilder();
         builder
                .append(WebAPIParams.getApiSearchHomeNayoseUrl())
                .append(CHAR_SEPARATE)
                .append(sortPrams);

        HashMap<String, String> params;
        // リクエスト件数の指定がある場合はその件数でパラメーターを作成する
        if(null == requestHomeParentsCount){
            params = super.getParam();
        }else {
            params = super.getParam(requestHomeParentsCount);
        }

        // パラメーターを展開して通常の前のURLに追加していく
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append("&").append(entry.getKey()).append("=").append(entry.getValue());
        }

        return builder.toString();
    }

    /**
     * @return 物件親情報の件数
     */
    @Override
    public int getHomeInfoCount() {
        return mParentInfoList.size();
    }

    @Override
    public HomeInfo getHomeInfo(int location) {
        // An index at or past the end returns null, but a negative index throws from get.
        if (mHomeInfoList != null && mHomeInfoList.size() > location) {
            return mHomeInfoList.get(location);
        }

        return null;
    }

    @Override
    public List<HomeInfo> getHomeInfoList() {
        return mHomeInfoList;
    }

    @Override
    public void updateHomeInfoList(List<HomeInfo> homes) {
        mHomeInfoList = homes;
    }

    public List<HomeInfoParent> getHomeInfoParentList() {
        return mParentInfoList;
    }

    @Override
    public boolean getHomeInfoNextPage() {
        return mResponseData != null && mResponseData.hasNextPage();
    }

    @Override
    public HomeInfoParent getHomeInfoParent(int location) {
        // Throws IndexOutOfBoundsException for an index outside the parent list.
        return mParentInfoList.get(location);
    }

    @Override
    boolean onResponseSearch(String responseBody, HomeInfoBaseProvider.ResponseListener listener) {
        try {
            Timber.d(responseBody);
            JSONArray jsonArray = new JSONArray(responseBody);
            JSONObject parentObject = jsonArray.getJSONObject(0);
            JSONObject data = parentObject.getJSONArray("results").getJSONObject(0);

            final HomeInfoBaseProvider.ResultData resultData = new HomeInfoBaseProvider.ResultData(data);
            // On a server error or zero hits, paging state is left unchanged, so the next search()
            // asks for the same page again.
            if (resultData.mErrorFlg != ERROR_OK) {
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

            // 重複を省くためクリア
            if (mResponseData == null) {
                mParentInfoList.clear();
            }
            JSONArray array = parentObject.getJSONArray(KEY_GROUP);
            int size = array.length();
            List<HomeInfoParent> parsedParents = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Null group entries are skipped rather than parsed.
                if (!array.isNull(i)) {
                    parsedParents.add(HomeInfoParent.createInstance(array.getJSONObject(i)));
                }
            }
            mParentInfoList.addAll(parsedParents);
            // 物件単一情報リストに変換してコンポーネント内に保持
            mHomeInfoList = mParentInfoList.stream()
                    .map(parent -> parent.getHomeInfo())
                    .collect(Collectors.toList());
            mResponseData = resultData;
            // From now on, the base getParam() requests REQUEST_NUM per page unless
            // requestHomeParentsCount overrides it.
            mRequestCount = REQUEST_NUM;
            mNumTotal = mResponseData.mTotal;

        } catch (JSONException e) {
            if (listener != null) {
                listener.onErrorResponse(this, NetworkError.JSON_PARSE_FAILED);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onErrorResponse(this, NetworkError.UNKNOWN);
            }

            return true;
        }

        if (listener != null) {
            listener.onResponse(this);
            return true;
        }

        // Reached only when listener is null.
        return false;
    }
}
