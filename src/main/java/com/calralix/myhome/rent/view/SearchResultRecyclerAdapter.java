/*
 * Binds a paged list of HomeInfo items from a HomeInfoProviderIF into a RecyclerView, with one
 * trailing footer row that either requests the next page or marks the end of the list.
 * getItemCount and getItemViewType add and place that footer, onCreateViewHolder inflates a module
 * or cell layout, and onBindViewHolder passes each home to setHomeContent, which fills the cell or
 * module, the favorite stars, up to three child company rows and the client logo strip. A tap on a
 * row's favorite area runs onClickHomeFavoriteMenu, which either adds the home at three stars or
 * opens a star popup handled by onHomeFavoriteMenuItemClick; accepted changes redraw the stars and
 * send a tracking event. setFavoriteProvider must be called before rows are bound, since binding
 * reads it without a null check, while a null mProvider only yields a count of zero.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.SearchResultFragment;
import com.calralix.myhome.rent.model.AreaStation;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.model.HomeInfoParent;
import com.calralix.myhome.rent.model.HomeSearchOptions;
import com.calralix.myhome.rent.model.NewlyArrivalOptions;
import com.calralix.myhome.rent.model.SearchData;
import com.calralix.myhome.rent.provider.FavoriteProvider;
import com.calralix.myhome.rent.provider.HomeInfoParentIF;
import com.calralix.myhome.rent.provider.HomeInfoProviderIF;
import com.calralix.myhome.rent.provider.HomeSearchOptionsProvider;
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider;
import com.calralix.myhome.rent.provider.ReadInfoProvider;
import com.calralix.myhome.rent.ui.SearchActivity;
import com.calralix.myhome.rent.util.DebugLog;
import com.calralix.myhome.rent.util.ImageLoaderUtil;
import com.calralix.myhome.rent.util.PreferenceUtil;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;
import com.calralix.myhome.rent.util.VolleyUtil;

import java.util.ArrayList;

/**
 * FavoriteListRecyclerAdapter extends this class; the constructor and the no-star menu case check
 * for it with instanceof to pick the favorite list type and its tracking calls.
 */
public class SearchResultRecyclerAdapter extends
        RecyclerView.Adapter {

    private static final String TAG = SearchResultRecyclerAdapter.class.getSimpleName();

    /**
     * Values for mMode set through setMode; in this class the mode only decides whether an expired
     * row's favorite menu area stays clickable, and EDIT_MODE makes it unclickable.
     */
    public static int NORMAL_MODE = 0;
    public static int EDIT_MODE = 1;
	
    private Context mContext;

    private int mContentLayoutId;

    /**
     * Defaults to true in the base constructor, is overwritten by the wideItem constructors, and
     * is handed to each new holder.
     */
    private boolean mWideItem;
    private HomeInfoProviderIF mProvider;
    private FavoriteProvider mFavoriteProvider;
    /**
     * Read once from the is_tablet boolean resource in the base constructor.
     */
    protected boolean mIsTablet;
    protected LayoutInflater mInflater;
    private OnClickHomeInfoCellListener mListener;
    /**
     * Public flag read by onCreateViewHolder, getItemCount, the holder constructor and
     * setHomeContent: when true the card gets no compat padding, the row layout is always the cell
     * layout, the footer is never the load-more kind, and the organized logo setup is skipped.
     */
    public boolean mIsFavoriteSetting;
    /**
     * Non-null only through the new-arrival constructor; when set, rows always use the cell
     * layout, createItemView may read stations and terms from it, and child company rows show new
     * labels.
     */
    private HomeSearchOptions mSearchOptions;
    private ArrayList<SearchData> mTerms;
    private ArrayList<AreaStation> as;
    /**
     * Starts at 0, which is NORMAL_MODE; setMode rebinds every row so a new value takes effect.
     */
    private int mMode;
    
    public int selectedPosition = 0;
    
    /**
     * Indexes into a parent's child HomeInfo list for the three company rows; also passed back to
     * OnClickChildListener as the child position.
     */
    private int FIRST_POSITION = 0;
    private int SECOND_POSITION = 1;
    private int THIRD_POSITION = 2;
    private ArrayList<String> mDeleteFovList;
    /**
     * Location-search value of the first station, filled by createItemView before each holder is
     * built and passed to the cell and module; it keeps its last value when the station list is
     * empty.
     */
    String mLocation;
    private Fragment mFragment;
    private OnOverScrollListener mOverScrollListener;
    private HomeSearchOptionsProvider hsop;
    /**
     * Current search options fetched by createItemView from the shared provider in its second
     * branch; setHomeContent passes them to the module's location info.
     */
    private HomeSearchOptions modelOptions;
    private ReadInfoProvider mReadInfoProvider;
    /**
     * One of the ADAPTER_* values chosen in the constructor; it picks the screen name for tracking
     * events and whether child company rows are hidden.
     */
    private int mListType;

    /**
     * ADAPTER_SEARCH_RESULT_LIST, value 0, also serves as the view type getItemViewType returns
     * for home rows.
     */
    private static final int ADAPTER_SEARCH_RESULT_LIST = 0;
    private static final int ADAPTER_FAVORITE_LIST = 1;
    private static final int ADAPTER_NEWLY_SEARCH_RESULT_LIST  = 2;

    // フッターのビュータイプ
    private static final int LOAD_MORE =1;
    /**
     * Home rows use view type 0, so the footer types 1 and 2 never collide with them; LOAD_MORE is
     * chosen when another page exists, FOOTER otherwise.
     */
    private static final int FOOTER = 2;
    /**
     * Only read when a holder is created, so setDeeplinkSearch must be called before the
     * RecyclerView inflates its rows to affect them.
     */
    private boolean mIsDeeplinkSearch = false;

    /**
     * Holder for one home row; all child views are looked up once in the constructor, and fields
     * whose views are absent from the inflated layout stay null, which the binding code checks
     * for.
     */
    public static class SearchResultRecyclerViewHolder extends RecyclerView.ViewHolder {
    	public HomeInfoCellView mHomeInfoCell;
        public HomeInfoModuleView mHomeInfoModule;
        public InnerOnClickFavoriteMenuListener mButtonFaoviriteMenuListener;
        public CardView mCardView;
        public View mContentView;
        public View mViewMain;
        public View mViewExpired;
        public boolean mWideItem;
        // CardViewの直下のエレベーション
        private int CARDVIEW_ELEVATION = 4;
        public ImageView mRightArrow;
        /**
         * Five star text views filled in order by setFavoriteStar; the layout must contain all
         * five star ids.
         */
        public TextView[] mTextViewFavoriteStars = new TextView[5];
        public View mViewFavoriteMenu;
        public LinearLayout mMadoriFavoriteLinearLayout;
        public LinearLayout mGaikanFavoriteLinearLayout;
        public View mClientLogoViewCell;
        public RelativeLayout mFavoriteCountContainer;
        public TextView mFavoriteCountText;
        public RelativeLayout mExpierdDateContainer;
        public TextView mExpierdDateText;
        public ImageView mDeleteButton;
        public ImageView mExpiredDelete;
        public LinearLayout mGroupListFirst;
        public LinearLayout mGroupListSecond;
        public LinearLayout mGroupListThird;
        public TextView mTextViewDepositFirst;
        public TextView mTextViewRewardFirst;
        public BmpSafelyImageView mImageViewIPFirst;
        public TextView mTextViewIPFirst;
        public TextView mTextViewDepositSecond;
        public TextView mTextViewRewardSecond;
        public BmpSafelyImageView mImageViewIPSecond;
        public TextView mTextViewIPSecond;
        public TextView mTextViewDepositThird;
        public TextView mTextViewRewardThird;
        public BmpSafelyImageView mImageViewIPThird;
        public TextView mTextViewIPThird;
        public TextView mNewLabelFirst;
        public TextView mNewLabelSecond;
        public TextView mNewLabelThird;
        /**
         * Logo requests for the three child rows, kept so onViewRecycled can cancel them.
         */
        public ImageLoader.ImageContainer mLogoContainerFirst;
        public ImageLoader.ImageContainer mLogoContainerSecond;
        public ImageLoader.ImageContainer mLogoContainerThird;
        

        /**
         * Looks up the row's child views, applies fixed styling and wires the favorite-menu
         * listener; isFavoriteSetting, isDeeplinkSearch and location take effect only here, at
         * creation, not at each bind, and wideItem is only stored.
         */
        public SearchResultRecyclerViewHolder(
        		View view,
        		boolean isFavoriteSetting, boolean isDeeplinkSearch, String  location, boolean wideItem, InnerOnClickFavoriteMenuListener listener, Context context) {
            super(view);
            mContentView = view;
            mWideItem = wideItem;
            mViewMain = view.findViewById(R.id.layoutHomeMainContainer);
            mViewExpired = view.findViewById(R.id.includeExpiredContainer);
            mCardView = (CardView) view.findViewById(R.id.card_view);
            mHomeInfoCell = (HomeInfoCellView) view.findViewById(R.id.home_info_cell);

            // Only the cell layout has home_info_cell; it is prepared once per holder with the
            // creation-time location and flags.
            if (mHomeInfoCell != null) {
            	mHomeInfoCell.createHomeInfo(location, isFavoriteSetting, isDeeplinkSearch, false);
            }
            mHomeInfoModule = (HomeInfoModuleView) view.findViewById(R.id.home_info_module);
            mTextViewFavoriteStars[0] = (TextView) view.findViewById(R.id.textViewStar1);
            mTextViewFavoriteStars[1] = (TextView) view.findViewById(R.id.textViewStar2);
            mTextViewFavoriteStars[2] = (TextView) view.findViewById(R.id.textViewStar3);
            mTextViewFavoriteStars[3] = (TextView) view.findViewById(R.id.textViewStar4);
            mTextViewFavoriteStars[4] = (TextView) view.findViewById(R.id.textViewStar5);

            // Outside the favorite setting the card gets compat padding and a fixed elevation of
            // 4; the favorite setting drops the padding and keeps the layout's elevation.
            if (!isFavoriteSetting) {
                mCardView.setUseCompatPadding(true);
                mCardView.setCardElevation(CARDVIEW_ELEVATION);
            } else {
                mCardView.setUseCompatPadding(false);
            }
            // The same listener object stays with this holder for its whole life; setHomeContent
            // re-points it at the bound home each time.
            mButtonFaoviriteMenuListener = listener;
            mViewFavoriteMenu = view.findViewById(R.id.includeFavoriteContainer);
            mViewFavoriteMenu.setOnClickListener(mButtonFaoviriteMenuListener);

            // The favorite layout is always hidden and the favorite container is hidden outside
            // the favorite setting, each only when the layout has it.
            mGaikanFavoriteLinearLayout = (LinearLayout) view.findViewById(R.id.favorite);
            if (mGaikanFavoriteLinearLayout != null) {
            	mGaikanFavoriteLinearLayout.setVisibility(View.GONE);
            }
            if (!isFavoriteSetting) {
                mMadoriFavoriteLinearLayout = (LinearLayout) view.findViewById(R.id.includeFavoriteContainer);
            	if (mMadoriFavoriteLinearLayout != null) {
            		mMadoriFavoriteLinearLayout.setVisibility(View.GONE);
            	}
            }
            // The client logo view is only looked up for the cell layout; with the module layout
            // it stays null and the binding code guards on mHomeInfoModule before touching it.
            if (mHomeInfoModule == null) {
                mClientLogoViewCell = view.findViewById(R.id.client_logo_view);
            }
            mRightArrow = (ImageView) view.findViewById(R.id.icon);
            mFavoriteCountContainer = (RelativeLayout) view.findViewById(R.id.favoriteCountContainer);
            
            // Turns the shared emphasis-number layout into a favorite counter: transparent
            // background, right-aligned, fixed text before and after the number;
            // mFavoriteCountText is the number view.
            if (mFavoriteCountContainer != null) {
                mFavoriteCountContainer.setBackgroundColor(Color.TRANSPARENT);
                mFavoriteCountContainer.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                mFavoriteCountText  = (TextView) mFavoriteCountContainer.findViewById(R.id.emphasis_numbers);
                final TextView mFavoriteTextBefore = (TextView) mFavoriteCountContainer.findViewById(R.id.emphasis_numbers_before_text);
                mFavoriteTextBefore.setText("他に");
                final TextView mFavoriteTextAfter = (TextView) mFavoriteCountContainer.findViewById(R.id.emphasis_numbers_after_text);
                mFavoriteTextAfter.setText("人がお気に入り");
            }
            
            // The same emphasis-number layout reused as a centered expiry countdown with fixed
            // text before and after; mExpierdDateText is the number view.
            mExpierdDateContainer = (RelativeLayout) view.findViewById(R.id.expiredDateTextContainer);
            if(mExpierdDateContainer != null) {
                mExpierdDateContainer.setGravity(Gravity.CENTER);
                final TextView mExpierdDateTextBefore = (TextView) mExpierdDateContainer.findViewById(R.id.emphasis_numbers_before_text);
                mExpierdDateTextBefore.setText("掲載終了まであと");
                final TextView mExpierdDateTextAfter = (TextView) mExpierdDateContainer.findViewById(R.id.emphasis_numbers_after_text);
                mExpierdDateTextAfter.setText("日");
                mExpierdDateText =  (TextView) mExpierdDateContainer.findViewById(R.id.emphasis_numbers);
            }
            mDeleteButton = (ImageView) view.findViewById(R.id.delete);
            // The expired container must be present in every layout, since its delete icon is
            // looked up without a null check.
            mExpiredDelete = (ImageView) mViewExpired.findViewById(R.id.delete);
            
            mGroupListFirst = (LinearLayout) view.findViewById(R.id.group_list_first);
            mGroupListSecond = (LinearLayout) view.findViewById(R.id.group_list_second);
            mGroupListThird = (LinearLayout) view.findViewById(R.id.group_list_third);
            // Only when the first company row exists are the other two looked up, so a layout with
            // group_list_first must also contain group_list_second and group_list_third with the
            // same inner ids.
            if (mGroupListFirst != null) {
            	mTextViewDepositFirst = (TextView) view.findViewById(R.id.group_list_first).findViewById(R.id.textViewDeposit);
            	mTextViewRewardFirst = (TextView) view.findViewById(R.id.group_list_first).findViewById(R.id.textViewReward);
            	mImageViewIPFirst = (BmpSafelyImageView) view.findViewById(R.id.group_list_first).findViewById(R.id.includeImageContainer).findViewById(R.id.imageViewIP);
            	mTextViewIPFirst = (TextView) view.findViewById(R.id.group_list_first).findViewById(R.id.includeImageContainer).findViewById(R.id.textViewIP);
            	mTextViewDepositSecond = (TextView) view.findViewById(R.id.group_list_second).findViewById(R.id.textViewDeposit);
            	mTextViewRewardSecond = (TextView) view.findViewById(R.id.group_list_second).findViewById(R.id.textViewReward);
            	mImageViewIPSecond = (BmpSafelyImageView) view.findViewById(R.id.group_list_second).findViewById(R.id.includeImageContainer).findViewById(R.id.imageViewIP);
            	mTextViewIPSecond = (TextView) view.findViewById(R.id.group_list_second).findViewById(R.id.includeImageContainer).findViewById(R.id.textViewIP);
            	mTextViewDepositThird = (TextView) view.findViewById(R.id.group_list_third).findViewById(R.id.textViewDeposit);
            	mTextViewRewardThird = (TextView) view.findViewById(R.id.group_list_third).findViewById(R.id.textViewReward);
            	mImageViewIPThird = (BmpSafelyImageView) view.findViewById(R.id.group_list_third).findViewById(R.id.includeImageContainer).findViewById(R.id.imageViewIP);
            	mTextViewIPThird = (TextView) view.findViewById(R.id.group_list_third).findViewById(R.id.includeImageContainer).findViewById(R.id.textViewIP);
            	mNewLabelFirst = (TextView) view.findViewById(R.id.group_list_first).findViewById(R.id.textViewNewlyArrival);
            	mNewLabelSecond = (TextView) view.findViewById(R.id.group_list_second).findViewById(R.id.textViewNewlyArrival);
            	mNewLabelThird = (TextView) view.findViewById(R.id.group_list_third).findViewById(R.id.textViewNewlyArrival);
            }
        }
    }
    
    /**
     * Shared per-context objects obtained in the constructor; mImageLoader serves every logo
     * request, and its ImageContainer results are kept on the holders.
     */
    private Resources mResources;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    /**
     * Holder for the load-more footer; its root view gets the tap handler in onBindViewHolder.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
    	View mContent;
    	
        public FooterViewHolder(View content) {
            super(content);
            mContent = content;
        }
    }

    /**
     * Holder for the end-of-list footer; it carries no views of its own.
     */
    public class FooterEmptyViewHolder extends RecyclerView.ViewHolder {

        public FooterEmptyViewHolder(View content) {
            super(content);
        }
    }

    /**
     * Base constructor that every other constructor calls first; it fetches the shared request
     * queue, image loader and read-state provider, sets the wide default, and works out the list
     * type from this object's class and the context.
     */
    @SuppressWarnings("rawtypes")
    public SearchResultRecyclerAdapter(Context context, Fragment fragment) {
    	mContext = context;
        mResources = context.getResources();
        mRequestQueue = VolleyUtil.getSharedRequestQueue(context);
        mImageLoader = ImageLoaderUtil.getSharedImageLoader(context);
        mReadInfoProvider = ReadInfoProvider.getSharedProvider(context);
        mWideItem = true;
        mFragment = fragment;
        mIsTablet = context.getResources().getBoolean(R.bool.is_tablet);

        mTracker = TrackingUtil.getDefaultTracker(context);
        mTreasure = TreasureDataUtil.getTreasureData(context);
        mInflater = LayoutInflater.from(context);
        // Order matters: the subclass check wins over the context check, so a favorite adapter
        // inside a SearchActivity is still a favorite list.
        if (this instanceof FavoriteListRecyclerAdapter) {
        	mListType = ADAPTER_FAVORITE_LIST;
        } else if (context instanceof SearchActivity) {
        	mListType = ADAPTER_NEWLY_SEARCH_RESULT_LIST;

        } else {
        	mListType = ADAPTER_SEARCH_RESULT_LIST;
        }
        // Read once here; setHomeContent reads the organized preference again at bind time instead
        // of using this field.
        mIsOrganized = PreferenceUtil.getOrganizedState(context);
    }

    /**
     * Takes effect only for holders created afterwards, because the flag is passed to the holder
     * constructor.
     */
    public void setDeeplinkSearch(boolean isDeeplinkSearch) {
    	mIsDeeplinkSearch = isDeeplinkSearch;
    }
    
    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param wideItem true:ワイドアイテム false:ナローアイテム
     */
    @SuppressWarnings("rawtypes")
    public SearchResultRecyclerAdapter(Context context, boolean wideItem, Fragment fragment) {
        // Runs the base constructor, then overrides the wide-item default.
        this(context, fragment);
        mWideItem = wideItem;
        mInflater = LayoutInflater.from(context);
    }

    private boolean mIsOrganized;

    // 新着お知らせ用
    public SearchResultRecyclerAdapter(Context context, boolean wideItem, HomeSearchOptions searchOptions, Fragment fragment) {
        // New-arrival variant: storing searchOptions switches rows to the cell layout, turns on
        // new labels for child rows, and lets createItemView read stations from these options.
        this(context, fragment);
        mWideItem = wideItem;
        mSearchOptions = searchOptions;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * お気に入り変更時のインターフェース
     */
    public interface OnChangeHomeFavoriteListener {
        /**
         * お気に入り変更リスナー
         *
         * @param adapter       アダプタ
         * @param selectedIndex 物件のインデクス
         * @param info          物件情報
         * @param rate          お気に入り評価
         * @return true:処理が実行された false:処理が実行されなかった
         */
        public boolean onChangeHomeFavorite(SearchResultRecyclerAdapter adapter, int selectedIndex, HomeInfo info, int rate);
    }

    /**
     * Decides whether a favorite change is applied; only a true return lets the adapter redraw
     * stars and send a tracking event.
     */
    private OnChangeHomeFavoriteListener mChangeHomeFavoriteListener;

    /**
     * お気に入り変更リスナーを設定する
     *
     * @param listener リスナー
     */
    public void setOnChangeHomeFavoriteListener(OnChangeHomeFavoriteListener listener) {
        mChangeHomeFavoriteListener = listener;
    }

    /**
     * プロバイダーを設定する
     * プロバイダーは物件情報が格納されたクラスを指定する
     *
     * @param provider プロバイダー
     */
    public void setProvider(HomeInfoProviderIF provider) {
        // Rebinds every row because the count, the footer and all positions depend on the
        // provider.
        mProvider = provider;
        notifyDataSetChanged();
    }

    /**
     * プロバイダーを設定する
     * プロバイダーはお気に入りが格納されたクラスを指定する
     *
     * @param provider プロバイダー
     */
    public void setFavoriteProvider(FavoriteProvider provider) {
        mFavoriteProvider = provider;
    }

    /**
     * Protected so subclasses can map positions differently; it assumes a provider is set.
     */
    protected HomeInfo getHomeInfo(int position) {
        return mProvider.getHomeInfo(position);
    }

    /**
     * 次ページの有無を返す（あればtrue）
     */
    private boolean hasNextPage() {
    	// Decides between the load-more footer and the end footer in getItemViewType; requires a
    	// provider.
    	return mProvider.getHomeInfoNextPage();
    }

    /**
     * ReciclerViewホルダに物件情報に対応する値を設定する
     *
     * @param position インデクス
     * @param view     物件情報ビュー
     * @param data     物件情報
     */
    @SuppressWarnings("deprecation")
    private void setHomeContent(final SearchResultRecyclerViewHolder holder, int position, View view, HomeInfo data) {
    	// Fills one home row: an expired home swaps to the expired layout and detaches the
    	// favorite menu; otherwise the cell or module, stars, read-state colors, menu listener
    	// target, location info, child company rows and client logo are set in that order. A null
    	// home leaves the row as it was last bound.
    	View v = view;
        if (data == null) {
            return;
        }

        // 掲載期限切れの場合、無効のレイアウトを表示
        if (data.isExpired()) {
            holder.mViewMain.setVisibility(View.GONE);
            holder.mViewExpired.setVisibility(View.VISIBLE);
             
            // 選択を解除し、お気に入りメニューの対象を外す
            v.setBackgroundResource(R.drawable.list_selector_home_default);
            // Detaching the menu listener with position -1 and null data and view makes its
            // onClick ignore taps, and disabling the content view stops row clicks on this
            // recycled holder.
            holder.mButtonFaoviriteMenuListener.setPosition(-1);
            holder.mButtonFaoviriteMenuListener.setData(null);
            holder.mButtonFaoviriteMenuListener.setHomeInfoView(null);
            holder.mContentView.setEnabled(false);

            // 期限切れ時の編集モード対応
            if (mMode  == EDIT_MODE) {
            	// In edit mode the expired row's favorite area stops taking taps; otherwise it
            	// stays clickable, though the detached listener does nothing with them.
            	holder.mViewFavoriteMenu.setClickable(false);
            } else {
            	holder.mViewFavoriteMenu.setClickable(true);
            }
        } else {
            // Undo any expired state left on a recycled holder before filling the live layout.
            holder.mViewMain.setVisibility(View.VISIBLE);
            holder.mViewExpired.setVisibility(View.GONE);
            holder.mContentView.setEnabled(true);

            // The cell is used whenever new-arrival options are set, the layout has no module, or
            // the module preference is off; only the module layout with the preference on and no
            // new-arrival options fills the module.
            if (mSearchOptions != null ||
            		holder.mHomeInfoModule == null ||
            		!PreferenceUtil.getModuleState(mContext)) {
            	holder.mHomeInfoCell.setHomeInfo(data, mNewlyArrivalPsidList, false);
            }else{
                holder.mHomeInfoModule.setViewValue(data);
			}


            // The stored star count for this home drives the five star views; see setFavoriteStar
            // for how 0 to 5 maps to filled stars.
            int rate = mFavoriteProvider.getFavoriteStar(data.getPSID());
            setFavoriteStar(holder, rate, position, v);

            // Only module rows get read-state colors: a home already read gets the read selector
            // and card color, others the default ones, so a recycled holder is always reset.
            if (holder.mHomeInfoModule != null) {
                int backgroundDrawable;
                if (mReadInfoProvider.isRead(data.getPSID())) {
                    backgroundDrawable = R.drawable.list_selector_home_read;
                    holder.mCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.search_result_card_read));
                } else {
                    backgroundDrawable = R.drawable.list_selector_home_default;
                    holder.mCardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.card_dialog_background));
                }
                v.setBackgroundResource(backgroundDrawable);

            }

            // セットアップメニューリスナーのホームの位置とホーム情報を設定する。
            holder.mButtonFaoviriteMenuListener.setData(data);
            // Re-points the holder's single menu listener at this home so a tap acts on the
            // current position, data, view and holder, not on what the holder showed before.
            holder.mButtonFaoviriteMenuListener.setPosition(position);

            // セットアップメニューリストのホームの画面を指定
           	holder.mButtonFaoviriteMenuListener.setHomeInfoView(v);

            // ViewHolderの設定
            holder.mButtonFaoviriteMenuListener.setViewHolder(holder);

            // 路線・駅情報を設定する。
            if (holder.mHomeInfoCell != null &&
            		 !PreferenceUtil.getModuleState(mContext)) {
                // Cell location info uses the new-arrival options, null when not set, while the
                // module uses the shared current options from createItemView plus mLocation.
                holder.mHomeInfoCell.setLocationInfo(mSearchOptions, data);
            }

            if (holder.mHomeInfoModule != null &&
            		 PreferenceUtil.getModuleState(mContext)) {
                holder.mHomeInfoModule.setLocationInfo(modelOptions, data, mLocation);
            }

            // 掲載企業を設定する。
            if (holder.mGroupListFirst != null) {
        		// Favorite lists hide all three company rows; other lists cast the provider to
        		// HomeInfoParentIF, so a non-favorite provider must implement it whenever the
        		// layout has company rows.
        		if (mListType == ADAPTER_FAVORITE_LIST) {
	        		setFavoriteContent(holder);
        		} else {
        			setOrganizedContent(holder, ((HomeInfoParentIF) mProvider).getHomeInfoParent(position),position);
        		}
            }
            
            // クライアントロゴ表示設定
            if (PreferenceUtil.getOrganizedState(mContext) && !mIsFavoriteSetting
            		&& mProvider instanceof HomeInfoParentIF) {
            	// The logo strip is set up only when the organized preference is on, outside the
            	// favorite setting, and the provider can return parents; otherwise a cell layout
            	// hides it.
            	setupOrganizedView(holder, ((HomeInfoParentIF) mProvider).getHomeInfoParent(position));
            }else if(holder.mHomeInfoModule == null){
            	holder.mClientLogoViewCell.setVisibility(View.GONE);
            }
        	// Debug traces that tie the bound position to its view and listener identities, useful
        	// for spotting a recycled holder acting on a stale home.
        	DebugLog.v("SearchResultReycylerAdapter", "Position:%d", position);
            DebugLog.v(TAG, "Address:%s", data.getAddress());
            DebugLog.v(TAG, "View ID:%08X", v.hashCode());
            DebugLog.v(TAG, "EventListener:%08X", holder.mButtonFaoviriteMenuListener.hashCode());
            DebugLog.v(TAG, "Event View:%08X", holder.mViewFavoriteMenu.hashCode());
        }
    }
    
    /**
     * 表示件数が0件かどうかを返す
     */
    private boolean isEmpty() {
    	// True only when no provider is set or it holds no homes, since getItemCount adds a footer
    	// only to a non-empty list.
    	return getItemCount() == 0;
    }
    

    /**
     * お気に入り星を設定する
     */
	@SuppressWarnings("deprecation")
	private void setFavoriteStar(SearchResultRecyclerViewHolder holder, int rate, int position, View v) {
        // Marks stars up to rate as good and the rest as bad; for rate 3, rateIndex is 2, so stars
        // 0 to 2 are good and 3 to 4 bad, while rate 0 makes all five bad.
        TextView[] starViews = holder.mTextViewFavoriteStars;

        int length = starViews.length;
        int rateIndex = rate - 1;

        for (int i = 0; i < length; i++) {
            TextView tv = starViews[i];
            if (rateIndex >= i) {
                tv.setText(R.string.homeinfo_cell_favorite_start_good);
                // The context-taking setTextAppearance is used below API 23 and the context-free
                // overload from 23 on.
                if (Build.VERSION.SDK_INT < 23) {
                    tv.setTextAppearance(mContext, R.style.TextAppearance_HomeInfoCell_StarGood);
                } else {
                	tv.setTextAppearance(R.style.TextAppearance_HomeInfoCell_StarGood);
                }
            } else {
                tv.setText(R.string.homeinfo_cell_favorite_start_bad);
                if (Build.VERSION.SDK_INT < 23) {
                    tv.setTextAppearance(mContext, R.style.TextAppearance_HomeInfoCell_StarBad);
                } else {
                	tv.setTextAppearance(R.style.TextAppearance_HomeInfoCell_StarBad);
                }
            }
        }
    }


    /**
     * Fills up to three company rows from a parent's children: each shown row gets deposit and
     * reward text, a read or default background, a new label in new-arrival mode, the client logo
     * and dealer name, and a tap handler, while rows beyond the child count are hidden. For two
     * children the first two rows show and the third is hidden.
     */
    private void setOrganizedContent(SearchResultRecyclerViewHolder holder, final HomeInfoParent info, final int parentPosition) {
        int childCount = info.getChildHomeInfo().size();
        if (childCount >= 1) {
            holder.mGroupListFirst.setVisibility(View.VISIBLE);
            holder.mTextViewDepositFirst.setText(getDepositRewardValue(info, FIRST_POSITION, mResources.getString(R.string.homeinfo_cell_deposit)));
            holder.mTextViewRewardFirst.setText(getDepositRewardValue(info, FIRST_POSITION, mResources.getString(R.string.homeinfo_cell_reward)));
            int backgroundDrawable;
            // The first child's read state decides the row background, which is applied after the
            // new label is handled.
            if (mReadInfoProvider.isRead(((HomeInfo) info.getChildHomeInfo().get(FIRST_POSITION)).getPSID())) {
                backgroundDrawable = R.drawable.list_selector_home_child_read;
            } else {
                backgroundDrawable = R.drawable.list_selector_home_child_default;
            }

            // New labels are only touched in new-arrival mode: the child is marked new when its
            // PSID is in the shared current new-arrival list, and a missing options object gives
            // an empty list, so the label is hidden.
            if (mSearchOptions != null) {
            	NewlyArrivalOptionsProvider provider = NewlyArrivalOptionsProvider.getSharedProvider(mContext);
            	NewlyArrivalOptions newlyArrivalOptions = provider.getCurrentNewlyArrivalOptions();
                ArrayList<String> mNewlyArrivalList = new ArrayList<String>();
            	if (newlyArrivalOptions != null) {
            		mNewlyArrivalList = newlyArrivalOptions.getNewlyPsidList();
            	}
            	
            	if (mNewlyArrivalList != null
            			&& mNewlyArrivalList.contains(((HomeInfo) info.getChildHomeInfo().get(FIRST_POSITION)).getPSID())) {
            		holder.mNewLabelFirst.setVisibility(View.VISIBLE);
            	} else {
                	holder.mNewLabelFirst.setVisibility(View.GONE);
            	}
            }

            holder.mGroupListFirst.setBackgroundResource(backgroundDrawable);
            // With a logo URL the image is cleared first so a recycled row does not show the
            // previous logo while the request runs, and the dealer name is shown; with no URL both
            // image and name are cleared.
            final String logoUrl = ((HomeInfo) info.getChildHomeInfo().get(FIRST_POSITION)).getClientLogoURL();
            if (logoUrl != null && !"".equals(logoUrl)) {
            	holder.mImageViewIPFirst.setImageBitmap(null);
            	holder.mImageViewIPFirst.setImageUrlIfBmpRecycled(logoUrl);
                // Each holder keeps its own logo requests. onViewRecycled cancels them.
                holder.mLogoContainerFirst = mImageLoader.get(logoUrl, ImageLoader.getImageListener(holder.mImageViewIPFirst, 0, 0));
                if (holder.mTextViewIPFirst != null) {
                	holder.mTextViewIPFirst.setText(((HomeInfo) info.getChildHomeInfo().get(FIRST_POSITION)).getDealer());
                }
            } else {
            	holder.mImageViewIPFirst.setImageBitmap(null);
            	if (holder.mTextViewIPFirst != null) {
            		holder.mTextViewIPFirst.setText(null);
            	}
            }
            // Reports the parent, its adapter position and child index 0; the listener is read at
            // tap time, so it may be set after binding.
            holder.mGroupListFirst.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnClickChildListener != null) {
                        mOnClickChildListener.onClickChild(info, parentPosition, FIRST_POSITION);
                    }
                }
            });

            // The second and third rows repeat the first row's steps with their own views and
            // child index; each level is only reached if the previous one had a child.
            if (childCount >= 2) {
                holder.mGroupListSecond.setVisibility(View.VISIBLE);
                holder.mTextViewDepositSecond.setText(getDepositRewardValue(info, SECOND_POSITION, mResources.getString(R.string.homeinfo_cell_deposit)));
                holder.mTextViewRewardSecond.setText(getDepositRewardValue(info, SECOND_POSITION, mResources.getString(R.string.homeinfo_cell_reward)));

                if (mReadInfoProvider.isRead(((HomeInfo) info.getChildHomeInfo().get(SECOND_POSITION)).getPSID())) {
                    backgroundDrawable = R.drawable.list_selector_home_child_read;
                } else {
                    backgroundDrawable = R.drawable.list_selector_home_child_default;
                }
                if (mSearchOptions != null) {
	                NewlyArrivalOptionsProvider provider = NewlyArrivalOptionsProvider.getSharedProvider(mContext);
	            	NewlyArrivalOptions newlyArrivalOptions = provider.getCurrentNewlyArrivalOptions();
	                ArrayList<String> mNewlyArrivalList = new ArrayList<String>();
	            	if (newlyArrivalOptions != null) {
	            		mNewlyArrivalList = newlyArrivalOptions.getNewlyPsidList();
	            	}
	
	            	if (mNewlyArrivalList != null
	            			&& mNewlyArrivalList.contains(((HomeInfo) info.getChildHomeInfo().get(SECOND_POSITION)).getPSID())) {
	            		holder.mNewLabelSecond.setVisibility(View.VISIBLE);
	            	} else {
	                	holder.mNewLabelSecond.setVisibility(View.GONE);
	            	}
                }
                holder.mGroupListSecond.setBackgroundResource(backgroundDrawable);
                final String logoUrlSecond = ((HomeInfo) info.getChildHomeInfo().get(SECOND_POSITION)).getClientLogoURL();
                if (logoUrlSecond != null && !"".equals(logoUrlSecond)) {
                	holder.mImageViewIPSecond.setImageBitmap(null);
                	holder.mImageViewIPSecond.setImageUrlIfBmpRecycled(logoUrlSecond);
                    holder.mLogoContainerSecond = mImageLoader.get(logoUrlSecond, ImageLoader.getImageListener(holder.mImageViewIPSecond, 0, 0));
                    if (holder.mTextViewIPSecond != null) {
                    	holder.mTextViewIPSecond.setText(((HomeInfo) info.getChildHomeInfo().get(SECOND_POSITION)).getDealer());
                    }
                } else {
                	holder.mImageViewIPSecond.setImageBitmap(null);
                	if (holder.mTextViewIPSecond != null) {
                		holder.mTextViewIPSecond.setText(null);
                	}
                }
                holder.mGroupListSecond.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mOnClickChildListener != null) {
                            mOnClickChildListener.onClickChild(info, parentPosition, SECOND_POSITION);
                        }
                    }
                });
                if (childCount >= 3) {
                    holder.mGroupListThird.setVisibility(View.VISIBLE);
                    holder.mTextViewDepositThird.setText(getDepositRewardValue(info, THIRD_POSITION, mResources.getString(R.string.homeinfo_cell_deposit)));
                    holder.mTextViewRewardThird.setText(getDepositRewardValue(info, THIRD_POSITION, mResources.getString(R.string.homeinfo_cell_reward)));

                    if (mReadInfoProvider.isRead(((HomeInfo) info.getChildHomeInfo().get(THIRD_POSITION)).getPSID())) {
                        backgroundDrawable = R.drawable.list_selector_home_child_read;
                    } else {
                        backgroundDrawable = R.drawable.list_selector_home_child_default;
                    }
                    if (mSearchOptions != null) {
	                    NewlyArrivalOptionsProvider provider = NewlyArrivalOptionsProvider.getSharedProvider(mContext);
	                	NewlyArrivalOptions newlyArrivalOptions = provider.getCurrentNewlyArrivalOptions();
	                    ArrayList<String> mNewlyArrivalList = new ArrayList<String>();
	                	if (newlyArrivalOptions != null) {
	                		mNewlyArrivalList = newlyArrivalOptions.getNewlyPsidList();
	                	}
	                	
	                	if (mNewlyArrivalList != null
	                			&& mNewlyArrivalList.contains(((HomeInfo) info.getChildHomeInfo().get(THIRD_POSITION)).getPSID())) {
	                		holder.mNewLabelThird.setVisibility(View.VISIBLE);
	                	} else {
	                    	holder.mNewLabelThird.setVisibility(View.GONE);
	                	}
                    }
                    holder.mGroupListThird.setBackgroundResource(backgroundDrawable);
                    final String logoUrlThird = ((HomeInfo) info.getChildHomeInfo().get(THIRD_POSITION)).getClientLogoURL();
                    if (logoUrlThird != null && !"".equals(logoUrlThird)) {
                    	holder.mImageViewIPThird.setImageBitmap(null);
                    	holder.mImageViewIPThird.setImageUrlIfBmpRecycled(logoUrlThird);
                        holder.mLogoContainerThird = mImageLoader.get(logoUrlThird, ImageLoader.getImageListener(holder.mImageViewIPThird, 0, 0));
                        if (holder.mTextViewIPThird != null) {
                        	holder.mTextViewIPThird.setText(((HomeInfo) info.getChildHomeInfo().get(THIRD_POSITION)).getDealer());
                        }
                    } else {
                    	holder.mImageViewIPThird.setImageBitmap(null);
                    	if (holder.mTextViewIPThird != null) {
                    		holder.mTextViewIPThird.setText(null);
                    	}
                    }
                    holder.mGroupListThird.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mOnClickChildListener != null) {
                                mOnClickChildListener.onClickChild(info, parentPosition, THIRD_POSITION);
                            }
                        }
                    });
                } else {
                    holder.mGroupListThird.setVisibility(View.GONE);
                }
            } else {
                holder.mGroupListSecond.setVisibility(View.GONE);
                holder.mGroupListThird.setVisibility(View.GONE);
            }
        } else {
            // A parent with no children hides every company row.
            holder.mGroupListFirst.setVisibility(View.GONE);
            holder.mGroupListSecond.setVisibility(View.GONE);
            holder.mGroupListThird.setVisibility(View.GONE);
        }
    }
    
    /**
     * Favorite rows never show company rows, whatever the parent holds.
     */
    private void setFavoriteContent(SearchResultRecyclerViewHolder holder) {
    	holder.mGroupListFirst.setVisibility(View.GONE);
        holder.mGroupListSecond.setVisibility(View.GONE);
        holder.mGroupListThird.setVisibility(View.GONE);
    }

    /**
     * Sets up the client logo strip for grouped homes: without a module it is shown only for more
     * than three children, in module mode with a cell layout it shows a child count text, and a
     * tap on the cell strip reports the parent to OnClickGroupListener.
     */
    private void setupOrganizedView(SearchResultRecyclerViewHolder holder, final HomeInfoParent info) {
        ArrayList<String> clientUrlList = new ArrayList<String>();
        int childCount = info.getChildHomeInfo().size();
        // モジュールが無ければ3つ以下のものは非表示
        if (holder.mHomeInfoModule == null) {
        	// For example, a parent with 3 children hides the strip and stops here, while one with
        	// 4 shows it.
        	if (childCount <= 3) {
        		holder.mClientLogoViewCell.setVisibility(View.GONE);
        	    return;
        	}
        	holder.mClientLogoViewCell.setVisibility(View.VISIBLE);
        }
        // モジュール表示設定でモジュールが無い場合は件数をテキストで表示する
    	if (PreferenceUtil.getModuleState(mContext) &&
    			mSearchOptions == null &&
    			holder.mHomeInfoModule == null) {
            // Resets the view to the width measured before the count text was set, so the new text
            // does not resize it.
            final int width = ((HomeInfoCellTextView) holder.mClientLogoViewCell).getMeasuredWidth();
            ((HomeInfoCellTextView) holder.mClientLogoViewCell).setTextValue(
                    mContext.getResources().getString(R.string.homeinfo_module_organized_all,childCount));
            ((HomeInfoCellTextView) holder.mClientLogoViewCell).setWidth(width);
    	}
        // Collects distinct logo URLs from the second child on, skipping the first; children with
        // URLs A, B, B, C give the list B, C.
        for (int i = 1; i < childCount; i++) {
            String url = ((HomeInfo) info.getChildHomeInfo().get(i)).getClientLogoURL();
            if (!clientUrlList.contains(url)) {
                clientUrlList.add(url);
            }
        }
        
        // The list is non-empty whenever the parent has at least two children, and only the cell
        // layout gets the group tap handler here.
        if (clientUrlList.size() > 0) {
            if (holder.mHomeInfoModule == null) {
	        	holder.mClientLogoViewCell.setOnClickListener(new OnClickListener() {
	
	                @Override
	                public void onClick(View v) {
	                    if (mOnClickGroupListener != null) {
	                        mOnClickGroupListener.onClickGroup(info);
	                    }
	                }
	            });
            }
        }
    }

    /**
     * 物件のお気に入りメニューを表示する
     *
     * @param anchorView アンカービュー
     * @param itemView   選択されたアイテムビュー
     * @param position   選択されたアイテムの位置
     * @param info       選択された物件情報
     */
    protected void onClickHomeFavoriteMenu(SearchResultRecyclerViewHolder holder, View anchorView, View itemView, int position, HomeInfo info) {
        // A home not yet in favorites is added straight away at three stars through the change
        // listener, and nothing happens when no listener is set; a home already stored opens a
        // star popup anchored to the tapped view instead.
        boolean isRegist = mFavoriteProvider.searchFavorite(info.getPSID());
        if (!isRegist) {
            if (mChangeHomeFavoriteListener != null) {
                if (mChangeHomeFavoriteListener.onChangeHomeFavorite(this, position, info, 3)) {
                	setFavoriteStar(holder, 3, position, itemView);
                	// Only the search-result and new-arrival lists send an add event here; the
                	// favorite list sends none.
                	if (mListType == ADAPTER_SEARCH_RESULT_LIST) {
                		mTreasure.sendTDEventWithID("action", "お気に入り", "追加", "3", "検索結果画面", info.getPSID(),null);
                	} else if (mListType == ADAPTER_NEWLY_SEARCH_RESULT_LIST) {
                		mTreasure.sendTDEventWithID("action", "お気に入り", "追加", "3", "新着お知らせ物件一覧画面", info.getPSID(),null);
                	}
                }
            }
        } else {
            PopupMenu popupMenu = new PopupMenu(mContext, anchorView);
            MenuInflater menuInflater = popupMenu.getMenuInflater();
            menuInflater.inflate(R.menu.homeinfo_item_favorite, popupMenu.getMenu());

            // The popup listener carries the row's home, position, view and holder so the menu
            // choice acts on that row.
            FavoriteMenuItemClickListener listener = new FavoriteMenuItemClickListener();
            listener.info = info;
            listener.position = position;
            listener.mItemView = itemView;
            listener.mViewHolder = holder;
            popupMenu.setOnMenuItemClickListener(listener);
            
            
            popupMenu.show();
        }
    }

    /**
     * ポップアップメニューの項目クリック時のリスナー
     */
    public class FavoriteMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
        /**
         * Public fields filled by onClickHomeFavoriteMenu just before the popup is shown.
         */
        public HomeInfo info;
        public int position;
        public View mItemView;
    	public SearchResultRecyclerViewHolder mViewHolder;

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            DebugLog.d("SearchResultFragment", "お気に入りがタップされました");
            return onHomeFavoriteMenuItemClick(item, mItemView, position, info, mViewHolder);
        }
    }

    /**
     * ポップアップメニューの項目クリック時のリスナー
     *
     * @param item       選択された項目
     * @param itemView   選択されたアイテムビュー
     * @param position   選択されたアイテムの位置
     * @param info       選択された物件情報
     * @param holder     ビューホルダー
     */
    protected boolean onHomeFavoriteMenuItemClick(MenuItem item, View itemView, int position, HomeInfo info, SearchResultRecyclerViewHolder holder) {
        // Maps the chosen menu item to a new star count, 1 to 5 or 0 to delete, and if it changes
        // anything asks the change listener to apply it; on acceptance the stars are redrawn and a
        // list-specific tracking event is sent. Returns false only for an unknown item.
        int id = item.getItemId();
        int rate = 0;
        int newRate = -1;
        //　変更前の評価値
        if (mFavoriteProvider.searchFavorite(info.getPSID())) {
            // rate stays 0 for a home not in favorites, so any star choice counts as a change.
            rate = mFavoriteProvider.getFavoriteStar(info.getPSID());
        }

        switch (id) {
            case R.id.menu_star_1: {
                newRate = 1;
            }
            break;
            case R.id.menu_star_2: {
                newRate = 2;
            }
            break;
            case R.id.menu_star_3: {
                newRate = 3;
            }
            break;
            case R.id.menu_star_4: {
                newRate = 4;
            }
            break;
            case R.id.menu_star_5: {
                newRate = 5;
            }
            break;
            // お気に入り削除
            case R.id.menu_no_star: {
            	// For favorite lists the delete tracking is sent here, before the listener runs,
            	// so it is sent even if the listener rejects the change.
            	if (this instanceof FavoriteListRecyclerAdapter) {

            		mTracker.sendGAEvent("Bookmark", "Delete", "単発削除", null);
            		mTreasure.sendTDEvent("action", "お気に入り", "削除", null, "検索結果画面", null,info.getPSID(),null);
            	}
                newRate = 0;
            }
            break;
            // 該当する項目がない場合
            default: {
                newRate = -1;
            }
            break;
        }
        if (newRate != -1) {

            // Deletion always goes to the listener, but a star count equal to the current one is
            // skipped: with rate 4, choosing 4 does nothing yet still returns true, while choosing
            // 2 calls the listener with 2.
            if ((newRate == 0 || newRate != rate) && mChangeHomeFavoriteListener != null) {
                if (mChangeHomeFavoriteListener.onChangeHomeFavorite(this, position, info, newRate)) {
                   
                	setFavoriteStar(holder, newRate, position, itemView);
                    // The screen name and event kind depend on the list type; the favorite list
                    // always records a change event with the new count, even 0.
                    switch (mListType) {
	                	case ADAPTER_SEARCH_RESULT_LIST: {
	
	                		if (newRate == 0) {
	    						mTreasure.sendTDEventWithID("action", "お気に入り", "削除", null, "検索結果画面", info.getPSID(),null);
	                		} else {
	    						mTreasure.sendTDEventWithID("action", "お気に入り", "変更", String.valueOf(newRate), "検索結果画面", info.getPSID(),null);
	                		}
        				}
        				break;
                		case ADAPTER_NEWLY_SEARCH_RESULT_LIST: {
	
	                		if (newRate == 0) {
	    						mTreasure.sendTDEventWithID("action", "お気に入り", "削除", null, "新着お知らせ物件一覧画面", info.getPSID(),null);
	                		} else {
	    						mTreasure.sendTDEventWithID("action", "お気に入り", "変更", String.valueOf(newRate), "新着お知らせ物件一覧画面", info.getPSID(),null);
	                		}
        				}
        				break;
                		case ADAPTER_FAVORITE_LIST: {
    						mTreasure.sendTDEvent("action", "お気に入り", "変更", String.valueOf(newRate), "検索結果画面", null,info.getPSID(),null);
	                	}
	                	break;
                	}
                }
            }
        } else {
            // False tells the popup the click was not handled.
            return false;
        }
        return true;
    }

    private TrackingUtil mTracker;
    private TreasureDataUtil mTreasure;
    
    /**
     * アイテムビュークリックリスナー
     */
    public class HomeInfoCellClickListener implements View.OnClickListener {
        /**
         * Created fresh on each bind with the row's position; it forwards taps to
         * OnClickHomeInfoCellListener.
         */
        private int mPosition;

        public void setPosition(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {

            // mListener is called without a null check, so setOnClickHomeInfoCellListener must run
            // before any home row can be tapped.
            mListener.onClickHomeInfoCell(mPosition);
        }

    }

    /**
     * お気に入りメニュークリックリスナー
     */
    public class InnerOnClickFavoriteMenuListener implements View.OnClickListener {

        /**
         * Target of the last bind, set by setHomeContent; an expired bind sets position -1 and
         * nulls data and view.
         */
        private int mPosition;
        private HomeInfo mData;
        private View mViewHomeInfo;
        private SearchResultRecyclerViewHolder mViewHolder;


        public int getPosition() {
        	return mPosition;
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        public HomeInfo getData() {
            return mData;
        }

        public void setData(HomeInfo data) {
            mData = data;
        }

        public View getHomeInfoView() {
            return mViewHomeInfo;
        }

        public void setHomeInfoView(View homeInfoView){
            mViewHomeInfo = homeInfoView;
        }

        public void setViewHolder(SearchResultRecyclerViewHolder holder) {
        	mViewHolder = holder;
        }

        @Override
        public void onClick(View v) {

        	DebugLog.v(TAG, "Event Listener called. View:%08X", v.hashCode());
            DebugLog.v(TAG, "Position:%d", mPosition);
            // 期限切れの物件ではデータとビューがnullになる
            DebugLog.v(TAG, "Address:%s", mData != null ? mData.getAddress() : null);
            DebugLog.v(TAG, "View ID:%08X", mViewHomeInfo != null ? mViewHomeInfo.hashCode() : 0);
            DebugLog.v(TAG, "EventListener:%08X", hashCode());
            
            // Only a live home bound with a valid position opens the favorite menu; taps on
            // expired rows fall through silently.
            if (mPosition >= 0 && mData != null) {
            	onClickHomeFavoriteMenu(mViewHolder, v, mViewHomeInfo, mPosition, mData);
            }
        }
    }

    /**
     * 物件情報クリック時のインターフェース
     */
    public interface OnClickHomeInfoCellListener {
        /**
         * 物件情報クリックリスナー
         *
         * @param position インデクス
         */
        public void onClickHomeInfoCell(int position);
    }

    /**
     * 物件情報クリックリスナーを設定する
     *
     * @param listener リスナー
     */
    public void setOnClickHomeInfoCellListener(OnClickHomeInfoCellListener listener) {
        // Must be set before rows are tapped; see HomeInfoCellClickListener.
        mListener = listener;
    }


    /**
     * オーバースクロール時のインターフェース
     */
    public interface OnOverScrollListener {
        /**
         * 下部Overscroll時処理
         */
        public void onOverScroll();
    }

    /**
     * オーバースクロールリスナーを設定する
     *
     * @param listener リスナー
     */
    public void setOnOverScrollListener(OnOverScrollListener listener) {
        // Binding the end footer inside a SearchResultFragment calls this listener without a null
        // check, so it must be set there.
        mOverScrollListener = listener;
    }
    
    /**
     * 掲載企業クリック時のインターフェース
     */
    public interface OnClickGroupListener {
        public void onClickGroup(HomeInfoParent info);
    }

    private OnClickGroupListener mOnClickGroupListener;

    /**
     * 掲載企業クリックリスナーを設定する
     *
     * @param listener リスナー
     */
    public void setOnClickGroupListener(OnClickGroupListener listener) {
        // Read at tap time, so it can be set after rows are bound.
        mOnClickGroupListener = listener;
    }

    /**
     * 掲載企業詳細クリック時のインターフェース
     */
    public interface OnClickChildListener {
        public void onClickChild(HomeInfoParent info, int parentPosition, int childPosition);
    }

    private OnClickChildListener mOnClickChildListener;

    /**
     * 掲載企業詳細クリックリスナーを設定する
     *
     * @param listener リスナー
     */
    public void setOnClickChildListener(OnClickChildListener listener) {
        // Read at tap time, so it can be set after rows are bound.
        mOnClickChildListener = listener;
    }

    /**
     * ビューホルダーを作成する
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses the holder by view type: a load-more footer, never for the favorite setting, an
        // empty end footer, or a home row. For home rows createItemView runs first so mLocation is
        // current when the holder is built.
        DebugLog.d(TAG, "onCreateViewHolder viewType:%s", viewType);
        RecyclerView.ViewHolder returnViewHolder;

    	//footer
        if (viewType == LOAD_MORE && !mIsFavoriteSetting) {
            View contentView = mInflater.inflate(R.layout.listview_footer, parent, false);
            returnViewHolder = new FooterViewHolder(contentView);
        } else if (viewType == FOOTER) {
            View contentView = mInflater.inflate(R.layout.listview_footer_empty, parent, false);
            returnViewHolder = new FooterEmptyViewHolder(contentView);
        } else {
        	// リストのレイアウトを変化させるためにcreateItemViewを呼ぶ
        	createItemView();
            View contentView;
                // Module layout only when there are no new-arrival options, the module preference
                // is on and it is not the favorite setting; every other case uses the cell layout.
                if (mSearchOptions == null && PreferenceUtil.getModuleState(mContext) && !mIsFavoriteSetting) {
                	contentView = mInflater.inflate(R.layout.item_module_home, parent, false);
                } else {
                	contentView = mInflater.inflate(R.layout.listview_item_home, parent, false);
                }
        	// Each holder gets its own InnerOnClickFavoriteMenuListener, later re-pointed at every
        	// home it binds.
        	returnViewHolder = new SearchResultRecyclerViewHolder(contentView, mIsFavoriteSetting, mIsDeeplinkSearch, mLocation, mWideItem, new InnerOnClickFavoriteMenuListener(), mContext);
        }
        
        return returnViewHolder;
    }

    /**
     * 引数のビューホルダーに対応するデータをセットする
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DebugLog.d(TAG, "onBindViewHolder  position:%s", position);
        // In a SearchResultFragment the load-more footer asks for the next page as soon as it is
        // bound and also lets the user tap it to ask again.
        if (holder instanceof FooterViewHolder && mFragment instanceof SearchResultFragment ) {
            // フッタータップ時の処理
        	FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.mContent.setOnClickListener(
            		new OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                    	((SearchResultFragment) mFragment).onLoadMore();
	                    }
	                });
            ((SearchResultFragment) mFragment).onLoadMore();
        } else if (holder instanceof FooterEmptyViewHolder) {
        	DebugLog.d(TAG, "footeremptyViewholder");
        	if (mFragment instanceof SearchResultFragment) {
        		// Reaching the end footer in a SearchResultFragment reports an overscroll to the
        		// listener.
        		mOverScrollListener.onOverScroll();
         }
        } else {
        	HomeInfoCellClickListener listener = new HomeInfoCellClickListener();
            listener.setPosition(position);

            SearchResultRecyclerViewHolder searchResultRecyclerViewHolder = (SearchResultRecyclerViewHolder) holder;

            final View v = searchResultRecyclerViewHolder.mContentView;

            // The provider must return a non-null home for every home position, since isExpired is
            // called on it after binding.
            final HomeInfo data = getHomeInfo(position);
            setHomeContent(searchResultRecyclerViewHolder,position,v, data);

            // Expired rows get no row click listener; the disabled content view set in
            // setHomeContent also keeps them from reacting.
            if (!data.isExpired()) {
                v.setOnClickListener(listener);
            }
        }
    }

    /**
     * お知らせ情報のIDを返す
     *
     * @param position 選択されたアイテムの位置
     * @return アイテムID
     */
    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when homes are inserted or removed; without a
        // provider every id is 0.
        return mProvider != null ? position : 0;
    }


    /**
     * お知らせ情報の表示件数を返す
     *
     * @return 物件数
     */
    @Override
    public int getItemCount() {
        // A non-empty provider list gets exactly one extra slot for the footer, whatever the
        // favorite setting or next-page state: 20 homes give 21 items, and 0 homes give 0, so an
        // empty list shows no footer.
        int itemCount = 0;
        if (mProvider != null) {
        	itemCount = mProvider.getHomeInfoCount();

        	if (mIsFavoriteSetting) {
            	if (itemCount != 0) ++itemCount;
        	}else {
            	if (itemCount != 0) {
            		if( !hasNextPage()) {
            			++itemCount;
            		} else {
            			++itemCount;
            		}
            	}
        	}
        }
        return itemCount;
    }
    
    /**
     * 指定位置に対応するView Typeを戻す
     */
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: LOAD_MORE when the provider has a next page, FOOTER
        // otherwise, and every other position is a home row of type 0. With 20 homes and a next
        // page, position 20 is LOAD_MORE and 0 to 19 are homes.
        if (position == getItemCount() - 1 && hasNextPage()){
            // 次ページがある場合フッター追加
            return LOAD_MORE;
        }else if (getItemCount() > 0 && position == getItemCount() -1) {
            //フッター追加
            return FOOTER;
        }
        return ADAPTER_SEARCH_RESULT_LIST;
    }
    
    /**
     * RecyclerView.AdapterのonViewRecycledメソッドが呼ばれたときに呼ばれるメソッド
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    	DebugLog.d(TAG, "onViewRecycled が呼ばれました");
    	// Cancels the logo requests of this holder only; it is bound again before reuse.
    	if (holder instanceof SearchResultRecyclerViewHolder) {
    		SearchResultRecyclerViewHolder h = (SearchResultRecyclerViewHolder) holder;
    		// Cancels all three child-row logo requests; slots the row never used are null and
    		// skipped.
    		for (ImageLoader.ImageContainer c : new ImageLoader.ImageContainer[] {
    				h.mLogoContainerFirst, h.mLogoContainerSecond, h.mLogoContainerThird}) {
    			if (c != null) {
    				c.cancelRequest();
    			}
    		}
    	}
    }
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    	// Attach and detach hooks only log; no listener or request state changes here.
    	DebugLog.d(TAG, "onViewDetachedFromWindow が呼ばれました");
    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    	DebugLog.d(TAG, "onViewAttachedToWindow が呼ばれました");
    }

    /**
     * 指定された位置のお知らせ情報を返す
     *
     * @param position 選択されたアイテムの位置
     * @return お知らせ情報
     */
    public HomeInfo getItem(int position) {
        // Returns null without a provider instead of failing.
        return mProvider != null ? mProvider.getHomeInfo(position) : null;
    }

    /**
     * 指定された位置のお知らせ情報を返す
     *
     * @param position 選択されたアイテムの位置
     * @return お知らせ情報
     */
    public HomeInfoParent getParentItem(int position) {
        // Casts the provider, so it must implement HomeInfoParentIF; returns null without a
        // provider.
        return mProvider != null ? ((HomeInfoParentIF) mProvider).getHomeInfoParent(position) : null;
    }
    
    public void setDeleteCheckList(ArrayList<String> list) {
    	mDeleteFovList = list;
    }
    
    private ArrayList<String> mNewlyArrivalPsidList;
    
    /**
     * Handed to the cell's setHomeInfo on each bind, so a new list shows on rows bound afterwards.
     */
    public void setNewlyArrivalPsidList(ArrayList<String> newlyArrivalPsidList) {
    	mNewlyArrivalPsidList = newlyArrivalPsidList;
    }
    
    /**
     * Refreshes mTerms and mLocation before a home holder is built; the first branch reads
     * stations and terms from the new-arrival options, the other from the shared provider's
     * current search options. mLocation takes the first station's location-search value and is
     * left unchanged when there are no stations.
     */
    protected void createItemView() {
		 // 新着お知らせからの遷移の場合
	    if (mSearchOptions != null && !mSearchOptions.equals(getItemCount())) {
	        HomeSearchOptions temp = mSearchOptions;
	            ArrayList<AreaStation> station = temp.getStationAllEntity();
	            mTerms = temp.getTermsAllEntity();
	
	            if (station.size() != 0) {
	            	mLocation = station.get(0).getLocationSearch();
	            }
	    	} else {
	    		// The shared provider's current options are also kept in modelOptions for the
	    		// module's location info at bind time; they must be non-null here since their
	    		// lists are read directly.
	    		hsop = HomeSearchOptionsProvider.getSharedProvider(mContext);
	        	modelOptions = hsop.getCurrentSearchOptions();
	        	as  = modelOptions.getStationAllEntity();
	        	mTerms  = modelOptions.getTermsAllEntity();
	        	if (as.size() != 0) {
	            	mLocation = as.get(0).getLocationSearch();
	        	}
	    	}
    }

    /**
     * notifyDataSetChanged rebinds every row so expired rows pick up the new clickability.
     */
    public void setMode(int mode) {
        mMode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return  mMode;
    }

    /**
     * 敷金・礼金をHomeInfoParentから取得する
     */
    private String getDepositRewardValue(HomeInfoParent info, int position, String resource) {
    	// Returns a child's deposit or reward text, picked by comparing resource with the deposit
    	// and reward label strings, so a resource matching neither returns null. The unit string
    	// is appended unless the value already contains the deposit_reward_value string or equals
    	// the no_value string; a value of 2 that contains neither becomes 2 followed by the unit
    	// string.
    	String value = null;
    	if (resource.equals(mResources.getString(R.string.homeinfo_cell_deposit)) ){
        	value = ((HomeInfo) info.getChildHomeInfo().get(position)).getDeposit();
    	}
    	if (resource.equals(mResources.getString(R.string.homeinfo_cell_reward))) {
        	value = ((HomeInfo) info.getChildHomeInfo().get(position)).getReward();
    	}
    	if (value != null) {
    		if (value.indexOf(mResources.getString(R.string.homeinfo_cell_deposit_reward_value)) == -1 && !(value.equals(mResources.getString(R.string.homeinfo_cell_no_value)))) {
    			value = value + mResources.getString(R.string.homeinfo_cell_deposit_reward_unit);
    		}
    	}
    	
    	return value;
    }

}
