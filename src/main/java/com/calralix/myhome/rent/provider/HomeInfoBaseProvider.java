/*
 * Builds paged search request URLs for a home search web API, sends them asynchronously through a
 * shared OkHttp client, and keeps the paging state the server returns. search() puts together the
 * URL from several parts: the subclass's createURLParam, given the sort string from
 * createSortParams; raw or option-derived search parameters; and a query spec chosen by whether a
 * commuting location is set. It then enqueues the call. Failures go straight to the listener,
 * while successful bodies go to the subclass's onResponseSearch, which stores a ResultData in
 * mResponseData so the next search() continues from its next index. Only one call runs at a time,
 * tracked in mCall.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;
import android.text.TextUtils;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.callback.OkHttpStringBodyCallback;
import com.calralix.myhome.rent.callback.SearchUrlCreatedCallback;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.Sort;
import com.calralix.myhome.rent.net.NetworkError;
import com.calralix.myhome.rent.net.OkHttpSingleton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class HomeInfoBaseProvider {
    public static final String SORT_COLUMN_DEFAULT = "defaultSort";
    public static final String SORT_COLUMN_MONEY0 = "money0";
    public static final String SORT_COLUMN_MONEY1 = "money1";
    public static final String SORT_COLUMN_BUS = "bus";
    /**
     * Page size: the first-page count in getParam() and the upper bound accepted by
     * setRequestCount.
     */
    public static final int REQUEST_NUM = 20;// 一度にリクエストする件数
    private Context mContext;
    private HomeSearchOptions mCurrentOptions;
    private ArrayList<Sort> mOrder;
    private SearchUrlCreatedCallback mSearchUrlCreateCallback;
    protected static final String CHAR_SEPARATE = "?";
    protected static final String CHAR_CHAIN = "&";
    protected static final String CHAR_EQUAL = "=";
    /**
     * Paging data from the last parsed response; null means no page has been loaded yet, so
     * getParam() starts at index 0.
     */
    protected ResultData mResponseData;
    /**
     * Count used for pages after the first; stays 0 until setRequestCount or a subclass assigns
     * it.
     */
    protected int mRequestCount;
    protected int mNumTotal;
    /**
     * Request in flight; while it is non-null and executed, search() refuses to start another.
     */
    protected Call mCall;
    /**
     * 内部的な理由でリクエストが失敗した場合に原因コードをいれる
     */
    protected int mPrivateNetworkErrorCode = 0;
    /**
     * Preformatted search query string; when non-empty it takes precedence over mCurrentOptions in
     * search().
     */
    private String mRawSearchParams;

    /**
     * With neither options, raw parameters nor a sort list, search() adds no search parameters and
     * createSortParams returns an empty string.
     */
    public HomeInfoBaseProvider(Context context) {
        mContext = context;
    }

    public HomeInfoBaseProvider(Context context, HomeSearchOptions options, ArrayList<Sort> orderList) {
        mContext = context;
        mOrder = orderList;
        mCurrentOptions = options;
    }

    public HomeInfoBaseProvider(Context context, String rawSearchParams, ArrayList<Sort> orderList) {
        mContext = context;
        mOrder = orderList;
        mRawSearchParams = rawSearchParams;
    }

    /**
     * The callback receives the full request URL right after the request is enqueued.
     */
    public void setSearchUrlCreateCallback(SearchUrlCreatedCallback callback) {
        mSearchUrlCreateCallback = callback;
    }

    /**
     * Returns false without sending when a request is running, or the last response reported no
     * further page or a negative next index; otherwise it enqueues the request and returns true,
     * with the result reported to listener. isNewlyArrival puts a registration-date descending
     * sort first.
     */
    public boolean search(boolean isNewlyArrival, final HomeInfoBaseProvider.ResponseListener listener) {
        // 実行中の場合にも実行できないので処理中断
        if (mCall != null && mCall.isExecuted()) {
            return false;
        }

        // すべての情報を取得し終えている場合は次はない
        if (mResponseData != null && !mResponseData.hasNextPage()) {
            return false;
        }

        // A negative next index is also treated as the end of results, even if the page counts
        // suggest more pages.
        if (mResponseData != null && mResponseData.mNextIndex < 0) {
            return false;
        }

        String otherParamIfNewly;
        // Raw parameters win over options; if both are absent, nothing is appended.
        if (!TextUtils.isEmpty(mRawSearchParams)) {
            otherParamIfNewly = mRawSearchParams;
        } else if (mCurrentOptions != null) {
            otherParamIfNewly = mCurrentOptions.createSearchRequestParamsString();
        } else {
            otherParamIfNewly = "";
        }

        StringBuilder urlBuilder = new StringBuilder();

        String sortParams = createSortParams(isNewlyArrival);

        // url の作成
        urlBuilder.append(createURLParam(sortParams));

        // 検索パラメーター
        if (otherParamIfNewly.length() > 0) {
            urlBuilder.append(CHAR_CHAIN).append(otherParamIfNewly);
        }

        // Default spec is stations and cities; a non-empty first commuting location switches to
        // the commuting spec below.
        String query = mContext.getString(R.string.search_condition_spec_stations_and_cities);
        // 通勤条件がある場合は通勤用の検索仕様を使う
        if(mCurrentOptions != null && !mCurrentOptions.getLocationFirst().isEmpty()){
            query = mContext.getString(R.string.search_condition_spec_commuting);
        }
        urlBuilder.append(CHAR_CHAIN)
                .append(mContext.getString(R.string.search_condition_spec_query))
                .append(CHAR_EQUAL)
                .append(query);
        Timber.d("実行するURL：%s", urlBuilder.toString());

        final Request request = new Request.Builder()
                .url(urlBuilder.toString())
                .build();

        // Every provider shares the client held by OkHttpSingleton.
        final Call newCall = OkHttpSingleton.getInstance(mContext).getOkHttpClient().newCall(request);
        mCall = newCall;

        mCall.enqueue(new OkHttpStringBodyCallback(new OkHttpStringBodyCallback.StringBodyCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NetworkError networkError = NetworkError.UNKNOWN;
                // cancel() surfaces here as an IOException whose message contains "Canceled",
                // reported as CANCELED instead of UNKNOWN.
                if (e.getMessage() != null && e.getMessage().contains("Canceled")) {
                    networkError = NetworkError.CANCELED;
                }

                listener.onErrorResponse(HomeInfoBaseProvider.this, networkError);
                // Clears mCall only if it still refers to this request, so a late failure of a
                // cancelled call does not discard a newer request started after cancel().
                if (mCall == newCall) {
                    mCall = null;
                }
            }

            @Override
            public void onResponse(Call call, Response response, String responseBody) {
                if (!response.isSuccessful()) {
                    // Both 400 and 414 are reported as REQUEST_TOO_LONG and set the reason code to
                    // -1, which is never reset afterwards.
                    if ((response.code() == 400) || (response.code() == 414)) {
                        mPrivateNetworkErrorCode = -1;
                        listener.onErrorResponse(HomeInfoBaseProvider.this, NetworkError.REQUEST_TOO_LONG);
                    } else {
                        listener.onErrorResponse(HomeInfoBaseProvider.this, NetworkError.UNKNOWN);
                    }
                    mCall = null;
                    return;
                }

                // onResponseSearch returns true when it has already notified the listener; false
                // means the listener must be notified here.
                if (HomeInfoBaseProvider.this.onResponseSearch(responseBody, listener)) {
                    // 処理を反映済み
                    mCall = null;
                } else {
                    // リスナーが通知されていない場合はここで通知する
                    listener.onResponse(HomeInfoBaseProvider.this);
                    mCall = null;
                }
            }
        }));

        // Fires right after enqueue, so it can run before the response arrives.
        if (mSearchUrlCreateCallback != null) {
            // 作成したURLをコールバックで通知する
            mSearchUrlCreateCallback.onSearchUrlCreated(urlBuilder.toString());
        }

        return true;
    }

    /**
     * Values outside 1..REQUEST_NUM are ignored; for example, 0 or 21 leave the previous count in
     * place.
     */
    public void setRequestCount(int value) {
        if (0 < value && value <= REQUEST_NUM) {
            mRequestCount = value;
        }
    }

    /**
     * Clears mCall immediately so a new search can start; the cancelled call still reaches
     * onFailure as CANCELED.
     */
    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
    }

    /**
     * Total from the last successful page; 0 until one has been parsed.
     */
    public int getNumTotal() {
        return mNumTotal;
    }

    /**
     * 内部的な理由でリクエストが失敗した場合の原因コードを返す
     *
     * @return リクエスト失敗の理由コード
     */
    public int getNetworkErrorReason() {
        return mPrivateNetworkErrorCode;
    }

    /**
     * 現時点でのページ番号を取得する
     *
     * @return ページ番号。無効なら-1
     */
    public int getCurrentPageNumber(){
        if(null == mResponseData){
            return -1;
        }

        return mResponseData.mPageNumber;
    }

    /**
     * 検索結果のページ情報．
     */
    protected class ResultData {
        private static final String KEY_FIRST_INDEX = "firstIndex";
        private static final String KEY_LAST_INDEX = "lastIndex";
        private static final String KEY_NEXT_INDEX = "nextIndex";
        private static final String KEY_PAGE_NUMBER = "pageNumber";
        private static final String KEY_TARGET = "targets";
        private static final String KEY_TOTAL = "total";
        private static final String KEY_ERROR_FLG = "errorFlg";
        private static final String KEY_PAGES_AVAILABLE = "pagesAvailable";
        public int mFirstIndex;
        public int mLastIndex;
        public int mNextIndex;
        public int mPageNumber;
        public int mTarget;
        public int mTotal;
        public int mErrorFlg;
        public int mPagesAvailable;

        public ResultData(JSONObject response) throws JSONException {
            mErrorFlg = response.getInt(KEY_ERROR_FLG);
            mFirstIndex = response.getInt(KEY_FIRST_INDEX);
            mLastIndex = response.getInt(KEY_LAST_INDEX);
            mNextIndex = response.getInt(KEY_NEXT_INDEX);
            mPageNumber = response.getInt(KEY_PAGE_NUMBER);
            mPagesAvailable = response.getInt(KEY_PAGES_AVAILABLE);
            mTarget = response.getInt(KEY_TARGET);
            mTotal = response.getInt(KEY_TOTAL);
        }

        /**
         * Example: pageNumber 3 with pagesAvailable 3 gives false, so search() stops.
         */
        public boolean hasNextPage() {
            return mPageNumber < mPagesAvailable;
        }
    }

    /**
     * リクエスト件数と開始位置のパラメーターを返す
     * @return パラメーターのマップ
     */
    protected HashMap<String, String> getParam() {

        HashMap<String, String> params = new HashMap<>();

        if (null == mResponseData) {
            params.put("n", String.valueOf(REQUEST_NUM));
            params.put("sn", "0");
        } else {
            params.put("n", String.valueOf(mRequestCount));
            params.put("sn", String.valueOf(mResponseData.mNextIndex));
        }

        return params;
    }

    /**
     * 指定したリクエスト件数と開始位置のパラメーターを返す
     * @param requestCount リクエスト件数
     * @return パラメーターのマップ
     */
    protected HashMap<String, String> getParam(int requestCount) {

        HashMap<String, String> params = new HashMap<>();

        if (null == mResponseData) {
            params.put("n", String.valueOf(requestCount));
            params.put("sn", "0");
        } else {
            params.put("n", String.valueOf(requestCount));
            params.put("sn", String.valueOf(mResponseData.mNextIndex));
        }

        return params;
    }

    /**
     * Returns the endpoint URL with its '?' separator, sortParam and paging parameters; search()
     * appends the remaining parameters with '&'.
     */
    protected abstract String createURLParam(String sortParam);

    /**
     * Produces sf<i>=column and so<i>=asc|desc pairs, numbered from 1, and appends a defaultSort
     * entry. It returns an empty string when mOrder is null or empty. Example: mOrder [money0 with
     * order 1], not newly, gives "sf1=money0&so1=asc&sf2=defaultSort&so2=desc".
     */
    protected String createSortParams(boolean isNewlyCondition) {
        StringBuilder orderBuilder = new StringBuilder();
        if (mOrder != null && !mOrder.isEmpty()) {
            List<Sort> sortList = new ArrayList<>();

            // 通常
            if (!isNewlyCondition) {
                sortList.addAll(mOrder);
            } else {// 新着順の場合
                // 登録日のカラム名を取得
                String regDate = mContext.getString(R.string.sort_column_regDate);
                // Takes the first registration-date entry whose order maps to "desc".
                Sort newlySort = mOrder.stream()
                        .filter(sort -> (regDate.equals(sort.getColumn())) && (getSortString(sort.getOrder(), sort.getColumn()).equals("desc")))
                        .findFirst().orElse(null);
                if (newlySort == null) {
                    newlySort = new Sort();
                    newlySort.setColumn(regDate);
                    newlySort.setOrder(getSortInt("desc", regDate));

                    // 登録日の降順が無い場合には先頭に追加
                    sortList.add(newlySort);
                    // Without a descending entry, any existing registration-date entries, such as
                    // an ascending one, stay later in the list after the added key.
                    sortList.addAll(mOrder);
                } else {
                    // 登録日の降順がある場合にはそれを先頭に追加
                    sortList.add(newlySort);
                    // 残りのソートキーから登録日を除外する
                    sortList.addAll(mOrder.stream()
                            .filter(sort -> !regDate.equals(sort.getColumn()))
                            .collect(Collectors.toList()));
                }
            }

            // 末尾にデフォルトのソートを追加
            Sort defaultOrder = new Sort();
            defaultOrder.setColumn(SORT_COLUMN_DEFAULT);
            // Order 1 maps to "desc" for defaultSort, since it is not a money or bus column.
            defaultOrder.setOrder(1);
            sortList.add(defaultOrder);

            // 順序が未指定のものを除外
            sortList = sortList.stream()
                    .filter(sort -> sort.getOrder() != 0)
                    .collect(Collectors.toList());

            String column;
            int order;
            for (int i = 0; i < sortList.size(); i++) {
                Sort sort = sortList.get(i);
                column = sort.getColumn();
                order = sort.getOrder();
                if (order == 0) {
                    continue;
                }
                orderBuilder.append(String.format("&sf%d=%s", i + 1, column));
                orderBuilder.append(String.format("&so%d=%s", i + 1, getSortString(order, column)));
            }
        }
        String sortParam = orderBuilder.toString();
        if (!sortParam.isEmpty()) {
            // Strips the leading '&' from the first pair.
            sortParam = sortParam.substring(1);
        }
        Timber.d("createSortParams = [" + sortParam + "]");
        return sortParam;
    }

    /**
     * For money0, money1 and bus, 1 is "asc" and 2 is "desc"; for every other column the mapping
     * is reversed. Any other value gives "". A null column throws NullPointerException.
     */
    public static String getSortString(int sort, String column) {
        if (column.equals(SORT_COLUMN_MONEY1) ||
                column.equals(SORT_COLUMN_MONEY0) ||
                column.equals(SORT_COLUMN_BUS)) {
            switch (sort) {
                case 1:
                    return "asc";
                case 2:
                    return "desc";
                default:
                    return "";
            }
        }
        switch (sort) {
            case 1:
                return "desc";
            case 2:
                return "asc";
            default:
                return "";
        }
    }

    /**
     * Inverse of getSortString; e.g. ("desc", registration-date column) gives 1, and
     * getSortString(1, that column) gives "desc". Unknown strings give 0, which createSortParams
     * filters out.
     */
    public static int getSortInt(String str, String column) {
        if (SORT_COLUMN_MONEY1.equals(column) ||
                SORT_COLUMN_MONEY0.equals(column) ||
                SORT_COLUMN_BUS.equals(column)) {
            switch (str) {
                case "asc":
                    return 1;
                case "desc":
                    return 2;
                default:
                    return 0;
            }
        }
        switch (str) {
            case "asc":
                return 2;
            case "desc":
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Parses a successful body; returns true when it has already notified the listener itself.
     */
    abstract boolean onResponseSearch(String responseBody, ResponseListener listener);

    public interface ResponseListener {
        void onResponse(HomeInfoBaseProvider provider);

        void onErrorResponse(HomeInfoBaseProvider provider, NetworkError errorReason);
    }
}
