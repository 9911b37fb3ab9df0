/*
 * Inflates a property detail cell into this LinearLayout and binds one HomeInfo to it: address,
 * three access lines, rent and fees, dealer name and logo, two housing images, a favorite toggle
 * and optional travel-time rows. The constructor inflates the layout, then setupView looks up each
 * child view once, so the bind methods rely on those fields. setViewValue fills the text and
 * images and wires the favorite click to the listener given through setCallback. setLocationInfo
 * separately fills the travel-time rows from search options. Images are loaded with Picasso into
 * BmpSafelyImageView instances that are also handed the URL.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.SearchData;
import com.calralix.myhome.rent.scenes.main.OnClickFavoriteButtonListener;
import com.calralix.myhome.rent.util.LayoutUtil;
import com.calralix.myhome.rent.util.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 物件詳細_内容CellViewクラス
 */
public class HomeInfoModuleView extends LinearLayout {
    /**
     * Rent format: the first %s is the amount, shown red; the second is the rent label, shown
     * black. The result is parsed with Html.fromHtml.
     */
    private static final String HTML_STR = "<font color=\"red\">%s</font><font color=\"black\">%s</font>";
    /**
     * Receives add and remove favorite events; it may stay null, and then a click only toggles the
     * button's selected state.
     */
    private OnClickFavoriteButtonListener mOnClickFavoriteButtonListener;
    private Context mContext;
    private View mContent;
    private TextView mAccessInfoView1, mAccessInfoView2, mAccessInfoView3;
    /**
     * These cells are written only through the private setTextValue, which keeps each cell's
     * measured width.
     */
    private HomeInfoCellTextView mAddress, mRent, mManagetment, mDeposit, mReward, mIPName;
    //物件画像
    private BmpSafelyImageView mHousingImage;
    //イメージの画像
    private BmpSafelyImageView mHousingImagePlan;
    //IP（クライアント）画像
    private BmpSafelyImageView mIPLogoView;
    private ImageView mFavoriteButton;
    private LinearLayout mLocationLayout;
    /**
     * One TextView per entry of locationCellIds, in the same order; row i of the collected station
     * info goes to mLocations[i].
     */
    private TextView[] mLocations;
    /**
     * Twelve row ids; this length caps how many travel-time rows setLocationInfo can show.
     */
    private int[] locationCellIds = {
            R.id.location1,
            R.id.location2,
            R.id.location3,
            R.id.location4,
            R.id.location5,
            R.id.location6,
            R.id.location7,
            R.id.location8,
            R.id.location9,
            R.id.location10,
            R.id.location11,
            R.id.location12
    };

    public HomeInfoModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root and no attach flag attaches the layout's views to this view
        // and returns the root, so mContent is this view; setupView must run after this because it
        // searches mContent.
        mContent = inflater.inflate(R.layout.item_module_content, this);
        setupView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only logs; no image loads or listeners are released here.
        Timber.d("onDetachedFromWindow() が呼ばれました");
    }

    /**
     * Only the address is hidden when empty. Rent and dealer are cleared when absent. Logo and
     * images are written only when present, so on a reused view they keep what an earlier bind set.
     */
    public void setViewValue(HomeInfo homeInfo) {
        String value = homeInfo.getAddress();
        if (value != null && !"".equals(value)) {
            mAddress.setVisibility(View.VISIBLE);
            setTextValue(mAddress, value);
        } else {
            mAddress.setVisibility(View.GONE);
        }
        //アクセス時間
        LayoutUtil.setAccessInfoTextView(mAccessInfoView1, homeInfo.getAccessInfo1(), LayoutUtil.isWidthScreen(getResources()));
        LayoutUtil.setAccessInfoTextView(mAccessInfoView2, homeInfo.getAccessInfo2(), LayoutUtil.isWidthScreen(getResources()));
        LayoutUtil.setAccessInfoTextView(mAccessInfoView3, homeInfo.getAccessInfo3(), LayoutUtil.isWidthScreen(getResources()));
        //賃料
        value = homeInfo.getRent();
        // Only a value that StringUtil.isCurrency accepts is shown, as the red amount followed by
        // the black rent label; any rejected value blanks the rent cell instead of showing raw
        // text.
        if (StringUtil.isCurrency(value)) {
            // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
            Spanned htmlStr = Html.fromHtml((String.format(HTML_STR, value, getResources().getString(R.string.homeinfo_cell_rent_label))), 0);
            setTextValue(mRent, htmlStr);
        } else {
            setTextValue(mRent, "");
        }
        //管理/共益費
        value = homeInfo.getMaintenanceFee();
        // Unlike rent, a value isCurrency rejects is shown unchanged, so non-amount text still
        // appears; deposit and reward below follow the same rule.
        if (StringUtil.isCurrency(value)) {
            // The money template gets the value as its only format argument.
            setTextValue(mManagetment, getResources().getString(R.string.homeinfo_cell_money_template, value));
        } else {
            setTextValue(mManagetment, value);
        }
        //敷金
        value = homeInfo.getDeposit();
        if (StringUtil.isCurrency(value)) {
            setTextValue(mDeposit, getResources().getString(R.string.homeinfo_cell_money_template, value));
        } else {
            setTextValue(mDeposit, value);
        }
        //礼金
        value = homeInfo.getReward();
        if (StringUtil.isCurrency(value)) {
            setTextValue(mReward, getResources().getString(R.string.homeinfo_cell_money_template, value));
        } else {
            setTextValue(mReward, value);
        }
        //IP社
        value = homeInfo.getDealer();
        if (value != null && !"".equals(value)) {
            setTextValue(mIPName, value);
        } else {
            setTextValue(mIPName, "");
        }
        //IPロゴ画像
        value = homeInfo.getClientLogoURL();
        if (value != null && !"".equals(value)) {
            // The old bitmap is cleared first so a reused view does not show the previous logo
            // while Picasso loads; the logo stays empty until the load finishes.
            mIPLogoView.setImageBitmap(null);
            mIPLogoView.setImageUrlIfBmpRecycled(value);
            Picasso.get().load(value).into(mIPLogoView);
        }
//        物件画像
        value = homeInfo.getHousingImgURL();
        if (value != null && !"".equals(value)) {
            mHousingImage.setImageBitmap(null);
            // A placeholder bitmap is decoded from resources on every bind and shown until Picasso
            // replaces it.
            Bitmap bimap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_now_creating);
            mHousingImage.setImageBitmap(bimap);
            mHousingImage.setImageUrlIfBmpRecycled(value);
            Picasso.get().load(value).into(mHousingImage);
        }
//        イメージの画像
        value = homeInfo.getHousingImagePlanURL();
        if (value != null && !"".equals(value)) {
            // Same sequence as the housing image: clear, show the placeholder, hand the URL to the
            // view, then load.
            mHousingImagePlan.setImageBitmap(null);
            Bitmap bimap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_now_creating);
            mHousingImagePlan.setImageBitmap(bimap);
            mHousingImagePlan.setImageUrlIfBmpRecycled(value);
            Picasso.get().load(value).into(mHousingImagePlan);
        }
        //お気に入りボタン
        if (mFavoriteButton != null) {
            // The selected state follows the stored favorite flag at bind time.
            mFavoriteButton.setSelected(homeInfo.getIsFavorite());
            setFavoriteButtonPreference(homeInfo);
        }
    }

    /**
     * お気に入りボタンに設定します。
     *
     * @param homeInfo
     */
    private void setFavoriteButtonPreference(HomeInfo homeInfo) {
        // Each bind replaces the earlier click listener, so a click acts on the HomeInfo bound
        // last. The branch reads getIsFavorite() at click time and this code never changes that
        // flag, so which branch a second click takes depends on what the listener does with the
        // HomeInfo.
        mFavoriteButton.setOnClickListener((view) -> {
            if (!homeInfo.getIsFavorite()) {
                // The button changes before the listener is called, so the visual toggle happens
                // even with no listener set.
                mFavoriteButton.setSelected(true);
                //Providerへ物件を追加する
                if (mOnClickFavoriteButtonListener != null) {
                    mOnClickFavoriteButtonListener.addFavorite(homeInfo);
                }
            } else {
                mFavoriteButton.setSelected(false);
                //Providerから物件を削除する
                if (mOnClickFavoriteButtonListener != null) {
                    mOnClickFavoriteButtonListener.removeFavorite(homeInfo);
                }
            }
        });
    }

    /**
     * Rows are filled only when strResultSize is exactly "1"; null options or any other size
     * return at once, and rows from an earlier call are left as they were. A search entry is used
     * when its station id appears among the home's space-separated station ids. Its terms JSON
     * array is parsed, and each spot becomes one row. Example: ids "A B" and an entry for B with
     * two spots give two rows, shown in mLocations[0] and mLocations[1].
     */
    public void setLocationInfo(HomeSearchOptions homeSearchOptions, HomeInfo homeInfo, String strResultSize) {
        if (homeSearchOptions == null) {
            return;
        }
        if ("1".equals(strResultSize)) {
            ArrayList<SearchData> searchData = homeSearchOptions.getTermsAllEntity();
            ArrayList<HashMap<String, String>> stationInfo = new ArrayList<>();
            for (int i = 0; i < searchData.size(); i++) {
                SearchData data = searchData.get(i);
                String stationName = data.getStationId();
                String strStationIDs = homeInfo.getStationIDs();
                // Splitting on single spaces turns doubled spaces into empty entries, which only
                // match an empty station id.
                String[] arrStationIDs = strStationIDs.split(" ");
                for (int j = 0; j < arrStationIDs.length; j++) {
                    if (stationName.equals(arrStationIDs[j])) {
                        JSONArray jsonArray = null;
                        try {
                            // Terms that fail to parse leave jsonArray null; the stack trace is
                            // printed and the entry is skipped.
                            jsonArray = new JSONArray(data.getTerms());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonArray == null) {
                            // This break leaves only the id loop; the outer loop moves on to the
                            // next search entry.
                            break;
                        }
                        for (int k = 0; k < jsonArray.length(); k++) {
                            try {
                                // A spot missing name, time or transitCount throws here and only
                                // that spot is skipped; the entry's other spots still become rows.
                                JSONObject spotData = jsonArray.getJSONObject(k);
                                String stationName2 = data.getStationName();
                                String spotName = spotData.getString("name");
                                int time = spotData.getInt("time");
                                int transit = spotData.getInt("transitCount");
                                HashMap<String, String> hash = new HashMap<>();
                                hash.put("stationName", stationName2);
                                hash.put("spotName", spotName);
                                // Numbers are kept as strings in the map and parsed back with
                                // Integer.parseInt when the row is shown.
                                hash.put("time", Integer.toString(time));
                                hash.put("transit", Integer.toString(transit));
                                stationInfo.add(hash);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The id loop stops after the first match, so an entry adds its spots once
                        // even if its id is listed twice.
                        break;
                    }
                }
            }
            // The layout and all rows are hidden first so rows from an earlier call don't remain;
            // the layout is shown again only when at least one row is filled.
            mLocationLayout.setVisibility(View.GONE);
            //初期表示でgoneとしているがTextViewごとにgoneとしておく
            for (TextView tv : mLocations) {
                tv.setVisibility(View.GONE);
            }
            for (int i = 0; i < stationInfo.size(); i++) {
                // Station info beyond the twelfth row is not shown.
                if (i < locationCellIds.length) {
                    mLocationLayout.setVisibility(View.VISIBLE);
                    setLocation(mLocations[i], stationInfo.get(i).get("stationName"), stationInfo.get(i).get("spotName"), Integer.parseInt(stationInfo.get(i).get("time")), Integer.parseInt(stationInfo.get(i).get("transit")));
                    mLocations[i].setVisibility(View.VISIBLE);
                }
            }
        } else {
            return;
        }
    }

    /**
     * Before the first measure pass, getMeasuredWidth returns 0, and that 0 is what gets passed to
     * setWidth.
     */
    private void setTextValue(HomeInfoCellTextView view, CharSequence text) {
        //テキストセットで長さが変わってしまう為、前のwidthを保持してセットする。
        int width = view.getMeasuredWidth();
        view.setTextValue(text);
        view.setWidth(width);
    }

    /**
     * The favorite click listeners read this field at click time, so a new callback also applies
     * to buttons that are already bound.
     */
    public void setCallback(OnClickFavoriteButtonListener callback) {
        mOnClickFavoriteButtonListener = callback;
    }

    private void setLocation(TextView locationTextView, String stationName, String spotName, int time, int transit) {
        // The template gets the station name, spot name, time and transit count in that order.
        String text = getResources().getString(R.string.homeinfo_cell_location_search_template, stationName, spotName, time, transit);
        locationTextView.setText(text);
    }

    /**
     * Each child is looked up once. mIPName, mLocationLayout and every location row are
     * dereferenced here, so the layout must contain them.
     */
    private void setupView() {
        mHousingImagePlan = mContent.findViewById(R.id.housing_image_plan);
        mRent = mContent.findViewById(R.id.home_info_cell_rent);
        mManagetment = mContent.findViewById(R.id.home_info_cell_manage);
        mDeposit = mContent.findViewById(R.id.home_info_deposit);
        mReward = mContent.findViewById(R.id.home_info_reward);
        mAddress = mContent.findViewById(R.id.home_info_address);
        mAccessInfoView1 = mContent.findViewById(R.id.home_info_station1);
        mAccessInfoView2 = mContent.findViewById(R.id.home_info_station2);
        mAccessInfoView3 = mContent.findViewById(R.id.home_info_station3);
        mFavoriteButton = mContent.findViewById(R.id.favoriteButton);
        // The house image and the client logo sit inside included layouts, so they are found
        // through their container views.
        mHousingImage = mContent.findViewById(R.id.include_house_image_container).findViewById(R.id.imageViewHome);
        View clientImageContainer = mContent.findViewById(R.id.include_client_image_container);
        mIPLogoView = clientImageContainer.findViewById(R.id.imageViewIP);
        mIPName = clientImageContainer.findViewById(R.id.textViewIP);
        mIPName.setTextColor(ContextCompat.getColor(mContext, R.color.item_homeinfo_label));
        //移動時間検索用
        mLocationLayout = mContent.findViewById(R.id.layout_location);
        mLocationLayout.setVisibility(View.GONE);
        // All rows start hidden, so none show until setLocationInfo fills them.
        mLocations = new TextView[locationCellIds.length];
        for (int i = 0; i < locationCellIds.length; i++) {
            mLocations[i] = mContent.findViewById(locationCellIds[i]);
            mLocations[i].setVisibility(View.GONE);
        }
    }
}
