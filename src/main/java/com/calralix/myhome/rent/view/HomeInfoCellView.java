/*
 * Renders one rental listing as a card. The constructor inflates a fixed shell layout.
 * createHomeInfo must run next: it picks one of several inner layouts from the tablet, favorite,
 * organized, location and map-search flags, inflates it into the shell's container and caches the
 * child views. setHomeInfo then fills those views from a HomeInfo and loads images with Picasso.
 * setLocationInfo lists up to twelve nearby-spot rows by matching the listing's station IDs
 * against the search terms. Inner layouts hold different views, so many cached fields can be null,
 * which is why most setters check them first.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.SearchData;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteSimilarHomeDecoration;
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteSimilarHomesAdapter;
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
 * Mode flags are stored once by createHomeInfo. setHomeInfo and setLocationInfo read them later to
 * decide which views to touch.
 */
public class HomeInfoCellView extends LinearLayout {
    private Context mContext;
    private LayoutInflater mInflater;

    // variable
    private boolean mIsFavorite;
    /**
     * When this or mIsFavorite is true, setLocationInfo returns without changing anything.
     */
    private boolean mIsDeeplinkSearch;
    /**
     * Location mode passed to createHomeInfo. readHomeInfoCell treats null or "0" as no location
     * search.
     */
    private String mLocation;

    // view
    private View mContent;
    /**
     * Holds what inflate returns with attachToRoot true, which is the layoutHomeInfoContainer
     * FrameLayout itself, not the root of the inner layout. Lookups through it therefore search
     * every view inflated into that container.
     */
    private View mHomeInfoContainer;
    private TextView mAccessInfoView1;
    private TextView mAccessInfoView2;
    private TextView mAccessInfoView3;
    private TextView mHomeAddress;
    private TextView mRent;
    private TextView mRentLabel;
    private TextView mLayout1;
    private TextView mManagementFee;
    private TextView mArea;
    private TextView mDeposit;
    private TextView mFloorStory;
    private TextView mReward;
    private TextView mBuild;
    private ImageView mFavoriteButton;
    /**
     * Found from the whole card rather than the inner container, so it is only non-null if the
     * chosen layout or the shell defines it.
     */
    private View unreadBadge;
    private TextView mLocation1;
    private TextView mLocation2;
    private TextView mLocation3;
    private TextView mLocation4;
    private TextView mLocation5;
    private TextView mLocation6;
    private TextView mLocation7;
    private TextView mLocation8;
    private TextView mLocation9;
    private TextView mLocation10;
    private TextView mLocation11;
    private TextView mLocation12;

    /**
     * These image views come from the shell layout. setHomeInfo uses them without null checks.
     */
    private BmpSafelyImageView mImageIP;
    private BmpSafelyImageView mImageHome;
    private BmpSafelyImageView mImagePlanHome;
    private TextView mTextIP;

//残り賃貸期間の表示
    private ConstraintLayout mFavoriteExpiredLayout;
    private ConstraintLayout mRentFeeLayout;
    private ConstraintLayout mDepositLayout;
    private TextView mDealerTextView;
    private BmpSafelyImageView mDealerIcon;
//類似物件
    private RecyclerView mSimilarHomeList;

    private FavoriteSimilarHomesAdapter favoriteSimilarHomesAdapter;
    private LinearLayout mInquiryButton;
//総ユーザーがお気に入り登録した件数表示
    private TextView mTotalUsersRegisteringFavorite;
    /**
     * Only ever hidden here, in favorite mode.
     */
    private ImageView mmTotalUsersRegisteringFavoriteIcon;
    private TextView mTotalUsersRegisteringFavoriteWithButton;
//画像切り替えのアイコン
    private AppCompatImageView gatheredImageButton;
    private ConstraintLayout mIncludeImageContainer;
    private LinearLayout mIncludeHomeImageContainer;

    private OnClickFavoriteButtonListener mOnClickFavoriteButtonListener;

    private Resources mResources;

    public HomeInfoCellView(final Context context) {
        this(context, null);
    }

    public HomeInfoCellView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with this as root and attaching returns this, so mContent is the card itself.
     * Child views are only looked up later, in createHomeInfo.
     */
    public HomeInfoCellView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContent = mInflater.inflate(R.layout.home_info_cell_view, this);

        mResources = context.getResources();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Timber.d("onDetachedFromWindow() が呼ばれました");
    }

    /**
     * Must be called before setHomeInfo or setLocationInfo, because those methods rely on the
     * fields it caches. readHomeInfoCell runs first so that createView can search the freshly
     * inflated inner layout.
     */
    public void createHomeInfo(
            String location,
            boolean isFavorite, boolean isDeeplinkSearch, boolean isOrganized, boolean isMapHomeSearch) {
        // The is_tablet resource boolean chooses between the _l and _s layout variants.
        mHomeInfoContainer = readHomeInfoCell(
                getResources().getBoolean(R.bool.is_tablet),
                location,
                isFavorite,
                isDeeplinkSearch,
                isOrganized,
                isMapHomeSearch
        );
        mLocation = location;
        mIsFavorite = isFavorite;
        mIsDeeplinkSearch = isDeeplinkSearch;

        createView();

        // These views exist only in favorite layouts. Outside favorite mode they stay null, and
        // setHomeInfo reads them only when mIsFavorite is true.
        if (isFavorite) {
            mFavoriteExpiredLayout = (ConstraintLayout) mContent.findViewById(R.id.expiredLayout);
            mRentFeeLayout = (ConstraintLayout) mContent.findViewById(R.id.rentFeeLayout);
            mDepositLayout = (ConstraintLayout) mContent.findViewById(R.id.depositLayout);
            mSimilarHomeList = (RecyclerView) mContent.findViewById(R.id.similarHomeList);
            // The adapter starts with an empty list. The horizontal LinearLayoutManager below
            // turns similar homes into a sideways-scrolling row.
            favoriteSimilarHomesAdapter = new FavoriteSimilarHomesAdapter(new ArrayList<>(0));
            mSimilarHomeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            mSimilarHomeList.addItemDecoration(new FavoriteSimilarHomeDecoration(getContext()));
            mSimilarHomeList.setAdapter(favoriteSimilarHomesAdapter);

            mDealerTextView = (TextView) findViewById(R.id.dealerTextView);
            mDealerIcon = (BmpSafelyImageView) findViewById(R.id.partnerIcon);
        }
    }

    public void setCallback(OnClickFavoriteButtonListener l) {
        mOnClickFavoriteButtonListener = l;
    }

    /**
     * A null homeInfo returns early, so the card keeps whatever it showed before. Each text view
     * is checked for null because the inner layout may not contain it.
     */
    public void setHomeInfo(HomeInfo homeInfo,
                            boolean isOrganized) {
        if (homeInfo == null) {
            return;
        }
        if (mHomeAddress != null) {
            mHomeAddress.setText(homeInfo.getAddress());
        }

        LayoutUtil.setAccessInfoTextView(mAccessInfoView1, homeInfo.getAccessInfo1(), false);
        LayoutUtil.setAccessInfoTextView(mAccessInfoView2, homeInfo.getAccessInfo2(), false);
        LayoutUtil.setAccessInfoTextView(mAccessInfoView3, homeInfo.getAccessInfo3(), false);

        String rentQuery = homeInfo.getRent();
        if (mRent != null) {
            mRent.setText(rentQuery);
            // mRentLabel is used without a null check, so any layout with textViewRent must also
            // have textViewRentLabel. The label shows only when the rent string passes
            // StringUtil.isCurrency.
            mRentLabel.setVisibility(StringUtil.isCurrency(rentQuery) ? View.VISIBLE : View.GONE);
        }

        String mManagementFeeString = homeInfo.getMaintenanceFee();
        // Currency values are wrapped in homeinfo_cell_money_template. Any other text, such as a
        // non-numeric placeholder, is shown unchanged. The deposit and reward below follow the
        // same rule.
        if (StringUtil.isCurrency(mManagementFeeString))
            mManagementFeeString = mResources.getString(
                    R.string.homeinfo_cell_money_template, mManagementFeeString);

        if (mManagementFee != null) {
            mManagementFee.setText(mManagementFeeString);
        }

        String mDepositString = homeInfo.getDeposit();
        if (StringUtil.isCurrency(mDepositString))
            mDepositString = mResources.getString(
                    R.string.homeinfo_cell_money_template, mDepositString);

        if (mDeposit != null) {
            mDeposit.setText(mDepositString);
        }

        String rewardQuery = homeInfo.getReward();
        if (StringUtil.isCurrency(rewardQuery))
            rewardQuery = mResources.getString(
                    R.string.homeinfo_cell_money_template, rewardQuery);

        if (mReward != null) {
            mReward.setText(rewardQuery);
        }

        if (mFavoriteButton != null) {
            // The selected state mirrors the stored favorite flag before the click handler is
            // installed.
            mFavoriteButton.setSelected(homeInfo.getIsFavorite());
            setFavoriteButtonPreference(homeInfo);
        }
        if (mLayout1 != null) {
            mLayout1.setText(homeInfo.getLayout1());
        }
        if (mArea != null) {
            mArea.setText(mResources.getString(R.string.homeinfo_cell_area_template, homeInfo.getFloorArea1()));
        }
        if (mFloorStory != null) {
            mFloorStory.setText(mResources.getString(R.string.homeinfo_cell_floor_template,
                    homeInfo.getFloor(), homeInfo.getStory()));
        }
        if (mBuild != null) {
            String buildDate = homeInfo.getBuildDate();
            // Favorite cards show the raw build date. Other cards show the age that
            // HomeInfo.getBuildAge derives from that date.
            if (mIsFavorite) {
                mBuild.setText(buildDate);
            } else {
                String buildAge = homeInfo.getBuildAge(buildDate, mResources);
                mBuild.setText(buildAge);
            }
        }

        if (mTextIP != null) {
            mTextIP.setText(homeInfo.getDealer());
        }

        // The inquiry button is shown only when the listing has an inquiry URL and the layout
        // contains the button.
        mImageHome.setImageBitmap(null);
        if (homeInfo.hasInquiryUrl() && mInquiryButton != null) {
            mInquiryButton.setVisibility(VISIBLE);
        } else if (mInquiryButton != null) {
            mInquiryButton.setVisibility(GONE);
        }

        // The bitmap is decoded once and shared by both the home image and the floor-plan image.
        // It stays visible until Picasso delivers the real image.
        Bitmap nowCreatingBitmap = BitmapFactory.decodeResource(mResources, R.drawable.ic_now_creating);

        mImageHome.setImageBitmap(nowCreatingBitmap);
        // The URL is handed to the view before the Picasso load starts, for both the photo and,
        // below, the plan image.
        mImageHome.setImageUrlIfBmpRecycled(homeInfo.getHousingImgURL());
        Picasso.get().load(homeInfo.getHousingImgURL()).into(mImageHome);


        mImagePlanHome.setImageBitmap(null);
        mImagePlanHome.setImageBitmap(nowCreatingBitmap);
        mImagePlanHome.setImageUrlIfBmpRecycled(homeInfo.getHousingImagePlanURL());
        Picasso.get().load(homeInfo.getHousingImagePlanURL()).into(mImagePlanHome);


        // The client logo gets no placeholder; it is only cleared before loading.
        mImageIP.setImageBitmap(null);
        mImageIP.setImageUrlIfBmpRecycled(homeInfo.getClientLogoURL());
        Picasso.get().load(homeInfo.getClientLogoURL()).into(mImageIP);

        // Organized mode hides the single home image and shows the combined image container.
        // Otherwise that container appears only for favorites.
        if (isOrganized) {
//isOrganizedがtrueだったら画像をまとめて表示する
            mImageHome.setVisibility(View.GONE);
            mIncludeImageContainer.setVisibility(View.VISIBLE);
            mIncludeHomeImageContainer.setVisibility(View.GONE);
        } else {
//お気に入りの場合のみ画像コンテナを表示する
            if (mIsFavorite) {
                mIncludeImageContainer.setVisibility(View.VISIBLE);
            } else {
                mIncludeImageContainer.setVisibility(View.GONE);
            }
        }
        if (mIsFavorite) {

            // For an expired favorite, rent and deposit rows give way to the expired layout with
            // the dealer name and logo. The image container is hidden again, overriding the
            // visibility set just above.
            if (homeInfo.isExpired()) {
//残存賃貸期間->有効期限切れの場合にパートナーロゴを表示
                mFavoriteExpiredLayout.setVisibility(VISIBLE);
                mRentFeeLayout.setVisibility(GONE);
                mDepositLayout.setVisibility(GONE);
                mDealerTextView.setText(homeInfo.getDealer());
                mDealerIcon.setImageBitmap(null);
                mDealerIcon.setImageUrlIfBmpRecycled(homeInfo.getClientLogoURL());
                Picasso.get().load(homeInfo.getClientLogoURL()).into(mDealerIcon);
                mIncludeImageContainer.setVisibility(View.GONE);
            } else {
                mRentFeeLayout.setVisibility(VISIBLE);
                mDepositLayout.setVisibility(VISIBLE);
            }
        }
        // Favorite layouts hide all three favorite-count views. The fields come from createView
        // and are used here without null checks.
        if (mIsFavorite) {
//お気に入りではお気に入り登録数を表示しない
            mTotalUsersRegisteringFavorite.setVisibility(GONE);
            mTotalUsersRegisteringFavoriteWithButton.setVisibility(GONE);
            mmTotalUsersRegisteringFavoriteIcon.setVisibility(GONE);
        }
    }

    /*
     * お気に入り登録・お気に入り登録済みの場合の処理
     */
    private void setFavoriteButtonPreference(final HomeInfo homeInfo) {
        // The lambda captures homeInfo, and the add-or-remove choice comes from
        // homeInfo.getIsFavorite() at click time, not from the button's selected state. The button
        // toggles visually right away; with no callback set, only that visual change happens.
        mFavoriteButton.setOnClickListener((view) -> {
            if (!homeInfo.getIsFavorite()) { //home_infoがisFavorite(お気に入りかどうか)=false(お気に入りでない)
                mFavoriteButton.setSelected(true);
                if (mOnClickFavoriteButtonListener != null) {
                    mOnClickFavoriteButtonListener.addFavorite(homeInfo);
                }
            } else { //home_infoがisFavorite(お気に入りかどうか)=true(お気に入りに登録済み)
                mFavoriteButton.setSelected(false);
                if (mOnClickFavoriteButtonListener != null) {
                    mOnClickFavoriteButtonListener.removeFavorite(homeInfo);
                }
            }
        });
    }

    /**
     * Returns early when the inner layout has no location rows, or in favorite or deeplink mode.
     * Otherwise it builds rows from the search terms whose station IDs appear in the listing.
     */
    public void setLocationInfo(HomeSearchOptions options, HomeInfo homeInfo) {
        if (mLocation1 == null) {
            return;
        }
        if ((mIsFavorite) || (mIsDeeplinkSearch)) {
            return;
        }
        if (mLocation != null || "1".equals(mLocation)) {

            // When no options are passed, it falls back to the shared provider's current search
            // options.
            if (options == null || options.equals(0)) {
                options = HomeSearchOptionsProvider.getSharedProvider(mContext).getCurrentSearchOptions();
            }
            // 全戸件検索の項目を作成
            ArrayList<SearchData> datas = options.getTermsAllEntity();
            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

            // 解析に失敗した場合は直前の結果を引き継ぐ
            JSONArray jurray = null;
            // Each search entry is compared with every space-separated ID in the listing's station
            // ID string. The first match parses that entry's terms as a JSON array, and the break
            // stops further IDs so an entry counts at most once. Example: station IDs "101 205"
            // and an entry with ID "205" whose terms hold two objects give two rows.
            for (SearchData d : datas) {
                String id = d.getStationId();
                String ids[] = homeInfo.getStationIDs().split(" ");
                for (String transfer : ids) {
                    if (id.equals(transfer)) {
                        String name = d.getStationName();
                        String terms = d.getTerms();
                        try {
                            jurray = new JSONArray(terms);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jurray != null) {
                            for (int i = 0; i < jurray.length(); i++) {
                                JSONObject one = null;
                                // An object missing name, transitCount or time throws
                                // JSONException. Only that object is skipped; the rest of the
                                // array is still read.
                                try {
                                    one = jurray.getJSONObject(i);
                                    String sName = one.getString("name");
                                    int transit = one.getInt("transitCount");
                                    int time = one.getInt("time");
                                    HashMap<String, String> item = new HashMap<String, String>();
                                    item.put("stationName", name);
                                    item.put("spotName", sName);
                                    item.put("transit", Integer.toString(transit));
                                    item.put("time", Integer.toString(time));
                                    list.add(item);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                }
            }

            // All twelve views are hidden first, and then only the first list.size() are shown.
            // With three rows, views 1–3 are visible and 4–12 are gone; rows past the twelfth are
            // dropped.
            TextView[] textViews = {mLocation1, mLocation2, mLocation3, mLocation4,
                    mLocation5, mLocation6, mLocation7, mLocation8, mLocation9, mLocation10, mLocation11, mLocation12};
            for (int i = 0; i < 12; ++i) {
                TextView tv = textViews[i];
                tv.setVisibility(View.GONE);
                if (list.size() > i) {
                    HashMap<String, String> data = list.get(i);
                    tv.setVisibility(View.VISIBLE);
                    // Time and transit were stored as strings in the map and are parsed back to
                    // ints here. They are passed in the order the location template expects.
                    setLocationData(tv,
                            data.get("stationName"),
                            data.get("spotName"),
                            Integer.parseInt(data.get("time")),
                            Integer.parseInt(data.get("transit")));
                }
            }
        }
    }

    /*
     * 個々の便利な場所のデータを整形して表示
     */
    private void setLocationData(TextView textView, String stationName,
                                 String landmarkName, int time, int transit) {

        // Template arguments are, in order: station name, landmark name, minutes, number of
        // transfers.
        textView.setText(mResources.getString(R.string.homeinfo_cell_location_search_template,
                stationName,
                landmarkName,
                time,
                transit));
    }

    /**
     * true hides the unread badge and false shows it. The badge view is used without a null check.
     */
    public void setVisibilityOfUnreadBudge(boolean isRead) {

        if (isRead) {
            unreadBadge.setVisibility(View.GONE);
        } else {
            unreadBadge.setVisibility(View.VISIBLE);
        }
    }


    /*
     * 間取り画像と画像切り替えボタンを表示する
     */
    public void displayPlanInteriorHomeImage() {
        // Both views come from the shell layout, so this works in every layout mode.
        mImagePlanHome.setVisibility(View.VISIBLE);
        gatheredImageButton.setVisibility(View.VISIBLE);
    }

    /**
     * The checks run in priority order: favorite, then organized, then no location or deeplink,
     * then location search. Map search only matters in the third branch, and on tablets it gives
     * the same layout as a plain search. Example: a phone, not favorite, not organized, location
     * "0" and map search gives listview_item_home_content_rdw_s_map_search.
     */
    private View readHomeInfoCell(
            boolean isTablet,
            String location,
            boolean isFavorite, boolean isDeeplinkSearch, boolean isOrganized, boolean isMapHomeSearch) {
        int homeInfoCellId;

        if (isFavorite) {
            if (isTablet) {
                homeInfoCellId = R.layout.listview_item_favorite_content_rdw_l;
            } else {
                homeInfoCellId = R.layout.listview_item_favorite_content_rdw_s;
            }
        } else if (isOrganized) {
            if (isTablet) {
                homeInfoCellId = R.layout.listview_item_organized_content_rdw_l;
            } else {
                homeInfoCellId = R.layout.listview_item_organized_content_rdw_s;
            }
        } else if (location == null || location.equals("0") || isDeeplinkSearch) {
            if (isMapHomeSearch) {
                if (!isTablet) {
                    homeInfoCellId = R.layout.listview_item_home_content_rdw_s_map_search;
                } else {
                    homeInfoCellId = R.layout.listview_item_home_content_rdw_l;
                }
            } else {
                if (!isTablet) {
                    homeInfoCellId = R.layout.listview_item_home_content_rdw_s;
                } else {
                    homeInfoCellId = R.layout.listview_item_home_content_rdw_l;
                }
            }
        } else {
            if (isTablet) {
                homeInfoCellId = R.layout.listview_item_location_home_content_rdw_l;
            } else {
                homeInfoCellId = R.layout.listview_item_location_home_content_rdw_s;
            }
        }
        FrameLayout homeInfoContainer = mContent.findViewById(R.id.layoutHomeInfoContainer);
        // With attachToRoot true, the inner layout is added to the container and the container is
        // returned.
        View view = mInflater.inflate(homeInfoCellId, homeInfoContainer, true);
        return view;
    }

    /**
     * Inner-layout fields are looked up in mHomeInfoContainer. The favorite button and unread
     * badge are searched across the whole card, and the image views and image containers come from
     * the shell. Any view absent from the chosen layout leaves its field null.
     */
    private void createView() {
        this.mAccessInfoView1 = (TextView) mHomeInfoContainer.findViewById(R.id.accessInfo1);
        this.mAccessInfoView2 = (TextView) mHomeInfoContainer.findViewById(R.id.accessInfo2);
        this.mAccessInfoView3 = (TextView) mHomeInfoContainer.findViewById(R.id.accessInfo3);

        this.mHomeAddress = (TextView) mHomeInfoContainer.findViewById(R.id.textViewAddress);
        this.mRent = (TextView) mHomeInfoContainer.findViewById(R.id.textViewRent);
        this.mRentLabel = (TextView) mHomeInfoContainer.findViewById(R.id.textViewRentLabel);
        this.mLayout1 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLayout1);
        this.mManagementFee = (TextView) mHomeInfoContainer.findViewById(R.id.textViewManagementFee);
        this.mArea = (TextView) mHomeInfoContainer.findViewById(R.id.textViewArea);
        this.mDeposit = (TextView) mHomeInfoContainer.findViewById(R.id.textViewDeposit);
        this.mFloorStory = (TextView) mHomeInfoContainer.findViewById(R.id.textViewFloorStory);
        this.mReward = (TextView) mHomeInfoContainer.findViewById(R.id.textViewReward);
        this.mBuild = (TextView) mHomeInfoContainer.findViewById(R.id.textViewBuild);

        this.mLocation1 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation1);
        this.mLocation2 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation2);
        this.mLocation3 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation3);
        this.mLocation4 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation4);
        this.mLocation5 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation5);
        this.mLocation6 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation6);
        this.mLocation7 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation7);
        this.mLocation8 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation8);
        this.mLocation9 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation9);
        this.mLocation10 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation10);
        this.mLocation11 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation11);
        this.mLocation12 = (TextView) mHomeInfoContainer.findViewById(R.id.textViewLocation12);
        this.mTotalUsersRegisteringFavorite = (TextView) mHomeInfoContainer.findViewById(R.id.textViewTotalUsersRegisteringFavorite);
        this.mmTotalUsersRegisteringFavoriteIcon = (ImageView) mHomeInfoContainer.findViewById(R.id.imageViewHeart);
        this.mTotalUsersRegisteringFavoriteWithButton = (TextView) mHomeInfoContainer.findViewById(R.id.textViewTotalUsersRegisteringFavoriteWithButton);
        this.mInquiryButton = (LinearLayout) mHomeInfoContainer.findViewById(R.id.cardInquiryButton);
        this.mFavoriteButton = (ImageView) findViewById(R.id.favoriteButton);
        this.unreadBadge = findViewById(R.id.unreadBadge);

        this.mImageIP = ((BmpSafelyImageView) mContent.findViewById(R.id.imageViewIP));
        this.mTextIP = (TextView) mContent.findViewById(R.id.textViewIP);

        this.mImageHome = ((BmpSafelyImageView) mContent.findViewById(R.id.imageViewHome));

        this.mImagePlanHome = ((BmpSafelyImageView) mContent.findViewById(R.id.imagePlanViewHome));
        gatheredImageButton = (AppCompatImageView) mContent.findViewById(R.id.gatheredImageButton);
        this.mIncludeImageContainer = (ConstraintLayout) mContent.findViewById(R.id.includeImageContainer);
        this.mIncludeHomeImageContainer = (LinearLayout) mContent.findViewById(R.id.includeHomeImageContainer);
    }
}
