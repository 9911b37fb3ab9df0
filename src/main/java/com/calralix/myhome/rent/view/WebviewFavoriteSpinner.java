/*
 * Installs one of three favorite controls into an options menu for a property given by an id
 * string: a toggle star, a rating submenu with six choices, or a spinner action view with six
 * positions. Each path asks the shared FavoriteProvider whether the id is stored, adds or removes
 * it, calls FavoriteBroadcast.notifyFavoriteChanged with mObjectId and the id, and shows a toast.
 * The Favorite instance and menuItemFavorite are fields shared by all listeners this object
 * creates and are read at click time, so a later setup call changes what earlier listeners update.
 * The rating submenu also sends analytics events and can notify a FavoriteListCallback.
 */
package com.calralix.myhome.rent.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.fragment.AlertMessageDialogFragment;
import com.calralix.myhome.rent.fragment.FavoriteListCallback;
import com.calralix.myhome.rent.fragment.PhoneSearchFragment;
import com.calralix.myhome.rent.fragment.PhoneSearchResultOrganizedFragment;
import com.calralix.myhome.rent.fragment.TabletSearchFragment;
import com.calralix.myhome.rent.fragment.TabletSearchOrganizedFragment;
import com.calralix.myhome.rent.model.Favorite;
import com.calralix.myhome.rent.model.HomeInfo;
import com.calralix.myhome.rent.provider.FavoriteBroadcast;
import com.calralix.myhome.rent.provider.FavoriteProvider;
import com.calralix.myhome.rent.util.TrackingUtil;
import com.calralix.myhome.rent.util.TreasureDataUtil;

public class WebviewFavoriteSpinner {
    /* Local paremeter */
    protected MenuItem mSpinnerItem;
    protected MenuItem menuItemFavorite;
    private int mObjectId;

    /**
     * Assigned only by setFavorite5Star and used only by the listener it builds.
     */
    private TrackingUtil mTracker;
    private TreasureDataUtil mTreasure;

    /**
     * One Favorite reused for every click: listeners set its star, then its PSID, then pass it to
     * addFavorite, so values from an earlier click remain until overwritten.
     */
    final Favorite favorite=new Favorite();

    /**
     * Stays null unless setFavorite5StarForTablet ran; once set, it is kept for any later
     * setFavorite5Star call on this object as well.
     */
    private FavoriteListCallback mFavoriteTabletCallback = null;

    /**
     * mObjectId is passed unchanged, together with the id, to every favorite-changed broadcast.
     */
    public WebviewFavoriteSpinner (int mObjectId) {
        super();
        this.mObjectId = mObjectId;
    }

    /**
     * お気に入り処理
     */
    public void setFavoriteStar(final Menu menu, final MenuInflater inflater, final String id, final Activity activity, final HomeInfo info) {
        // The first icon comes from the stored state when the menu is built, but the click handler
        // asks the provider again, so repeated taps toggle correctly even if the favorite changed
        // elsewhere.
        final FavoriteProvider hsop = FavoriteProvider.getSharedProvider(activity);
        final Activity getActivity=activity;
        final String psid=id;
        final boolean state = hsop.searchFavorite(psid);
        inflater.inflate(R.menu.webview_favorite, menu);

        menuItemFavorite = menu.findItem(R.id.menuItemFavoriteWebView);

        if(state){
            menuItemFavorite.setIcon(R.drawable.menu_star);
        }else{
            menuItemFavorite.setIcon(R.drawable.menu_star_off);
        }
        menuItemFavorite.setOnMenuItemClickListener(
            new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (hsop.searchFavorite(psid)) {
                        hsop.removeFavorite(psid);
                        menuItemFavorite.setIcon(R.drawable.menu_star_off);

                        // done notify favorite changed
                        FavoriteBroadcast.getSharedInstance(getActivity).notifyFavoriteChanged(mObjectId, psid);

                        Toast.makeText(getActivity, getActivity.getResources().getString(R.string.toast_favorite_remove),Toast.LENGTH_SHORT).show();
                    }else{
                        // The size limit is checked only on the add path; when it is reached,
                        // nothing is stored, the icon stays off and no broadcast is sent.
                        if (hsop.isFavoriteMaxSize()) {
                            AlertMessageDialogFragment.showFavoriteRegistError(((AppCompatActivity)getActivity).getSupportFragmentManager());
                        } else {
                            favorite.setPSID(psid);

                            hsop.addFavorite(favorite, info);
                            menuItemFavorite.setIcon(R.drawable.menu_star);

                            // done notify favorite changed
                            FavoriteBroadcast.getSharedInstance(getActivity).notifyFavoriteChanged(mObjectId, psid);

                            Toast.makeText(getActivity, getActivity.getResources().getString(R.string.toast_favorite_save), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Returning false leaves the click unconsumed, so normal menu dispatch such as
                    // onOptionsItemSelected still runs afterwards.
                    return false;
                }
            });
    }

    /**
     * お気に入り処理(Tablet版)
     */
    public void setFavorite5StarForTablet(final FavoriteListCallback callback, final Menu menu, final MenuInflater inflater, final String id, final Activity activity, final HomeInfo info, final String classname) {
        // The callback is stored before delegating, and isNative is fixed to false, so tablet
        // events always use the non-native labels.
        mFavoriteTabletCallback = callback;
        setFavorite5Star(menu, inflater, id, activity, info, classname, false);
    }

    /**
     * お気に入り処理
     */
    public void setFavorite5Star(final Menu menu, final MenuInflater inflater, final String id, final Activity activity, final HomeInfo info, final String classname, final boolean isNative) {
        final FavoriteProvider hsop = FavoriteProvider.getSharedProvider(activity);
        final Activity getActivity=activity;
        final String psid=id;
        final boolean state = hsop.searchFavorite(psid);
        // Set before the listener is built, because the listener uses both.
        mTracker = TrackingUtil.getDefaultTracker(getActivity.getApplicationContext());
        mTreasure = TreasureDataUtil.getTreasureData(getActivity);

        inflater.inflate(R.menu.webview_favorite_menu, menu);

        // The parent item only shows on or off; the six child items carry the rating and share one
        // listener.
        menuItemFavorite = menu.findItem(R.id.menuItemsFavoriteWebView);
        MenuItem star5 = menu.findItem(R.id.menu_star_5);
        MenuItem star4 = menu.findItem(R.id.menu_star_4);
        MenuItem star3 = menu.findItem(R.id.menu_star_3);
        MenuItem star2 = menu.findItem(R.id.menu_star_2);
        MenuItem star1 = menu.findItem(R.id.menu_star_1);
        MenuItem nostar = menu.findItem(R.id.menu_no_star);

        if (state){
            menuItemFavorite.setIcon(R.drawable.menu_star);
        } else {
            menuItemFavorite.setIcon(R.drawable.menu_star_off);
        }

        final MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // State before this click; it decides which toasts show and whether the size limit
                // applies.
                boolean now_state = hsop.searchFavorite(psid);
                // Maps the tapped item to a star value from 5 down to 0; any other id leaves the
                // star from an earlier click.
                switch (item.getItemId()){
                    case  R.id.menu_star_5:
                        favorite.setStar(5);

                        break;
                    case  R.id.menu_star_4:
                        favorite.setStar(4);

                        break;
                    case  R.id.menu_star_3:
                        favorite.setStar(3);

                        break;
                    case  R.id.menu_star_2:
                        favorite.setStar(2);

                        break;
                    case  R.id.menu_star_1:
                        favorite.setStar(1);

                        break;
                    case  R.id.menu_no_star:
                        favorite.setStar(0);

                        break;
                }
                // No star means removal. The screen label for the GA event depends on the fragment
                // class name passed in, and the label for the TD event depends on that name and on
                // isNative; classname must not be null here.
                if (item.getItemId() == R.id.menu_no_star){
                    if (classname.equals(PhoneSearchFragment.class.getSimpleName()) || classname.equals(TabletSearchFragment.class.getSimpleName())){
                        mTracker.sendGAEvent("Bookmark", "Delete", "物件詳細画面", null);
                    } else {
                        if (classname.equals(PhoneSearchResultOrganizedFragment.class.getSimpleName()) || classname.equals(TabletSearchOrganizedFragment.class.getSimpleName())){
                            if(isNative){
                                mTracker.sendGAEvent("Bookmark", "Delete", "子物件詳細(ネイティブ)画面", null);
                            }else{
                                mTracker.sendGAEvent("Bookmark", "Delete", "子物件詳細画面", null);
                            }
                        } else {
                            mTracker.sendGAEvent("Bookmark", "Delete", "ブックマーク詳細画面", null);
                        }
                    }
                    if (classname.equals(PhoneSearchResultOrganizedFragment.class.getSimpleName()) || classname.equals(TabletSearchOrganizedFragment.class.getSimpleName())){
                        if(isNative){
                            mTreasure.sendTDEventWithID("action", "お気に入り", "削除", null, "子物件詳細画面_ネイティブ", info.getPSID(), null);
                        }else{
                            mTreasure.sendTDEventWithID("action", "お気に入り", "削除", null, "子物件詳細画面_WebView", info.getPSID(), null);
                        }
                    } else {
                        if(isNative){
                            mTreasure.sendTDEventWithID("action", "お気に入り", "削除", null, "物件詳細画面_ネイティブ", info.getPSID(), null);
                        }else{
                            mTreasure.sendTDEventWithID("action", "お気に入り", "削除", null, "物件詳細画面", info.getPSID(), null);
                        }
                    }
                    hsop.removeFavorite(psid);
                    menuItemFavorite.setIcon(R.drawable.menu_star_off);

                    // done notify favorite changed
                    FavoriteBroadcast.getSharedInstance(getActivity).notifyFavoriteChanged(mObjectId, psid);
                    // The remove toast shows only when the id was actually stored, but removal and
                    // the broadcast run either way.
                    if (now_state){
                        Toast.makeText(getActivity, getActivity.getResources().getString(R.string.toast_favorite_remove), Toast.LENGTH_SHORT).show();
                    }
                    if (mFavoriteTabletCallback != null) {
                        mFavoriteTabletCallback.onRemoveItem();
                    }
                } else if (!now_state && hsop.isFavoriteMaxSize()) {
                    AlertMessageDialogFragment.showFavoriteRegistError(((AppCompatActivity)getActivity).getSupportFragmentManager());
                } else {
                    mTracker.sendGAEvent("Bookmark", "Add", String.valueOf(favorite.getStar()), null);
                    if(isNative){
                        mTreasure.sendTDEventWithID("action", "お気に入り", "変更", String.valueOf(favorite.getStar()), "物件詳細画面_ネイティブ", info.getPSID(), null);
                    }else{
                        mTreasure.sendTDEventWithID("action", "お気に入り", "変更", String.valueOf(favorite.getStar()), "物件詳細画面", info.getPSID(), null);
                    }
                    favorite.setPSID(psid);
                    hsop.addFavorite(favorite, info);
                    menuItemFavorite.setIcon(R.drawable.menu_star);

                    // done notify favorite changed
                    FavoriteBroadcast.getSharedInstance(getActivity).notifyFavoriteChanged(mObjectId, psid);

                    if (!now_state){
                        Toast.makeText(getActivity, getActivity.getResources().getString(R.string.toast_favorite_save), Toast.LENGTH_SHORT).show(); 
                    }
                    if (mFavoriteTabletCallback != null) {
                        mFavoriteTabletCallback.onAddItem();
                    }
                }
                return false;
            }
        };

        star5.setOnMenuItemClickListener(listener);
        star4.setOnMenuItemClickListener(listener);
        star3.setOnMenuItemClickListener(listener);
        star2.setOnMenuItemClickListener(listener);
        star1.setOnMenuItemClickListener(listener);
        nostar.setOnMenuItemClickListener(listener);
    }

    /**
     * Shows the no-star item only for a stored favorite; the caller passes the item and the state.
     */
    public void setNoStarVisible(MenuItem nostar, boolean isFavorite){
        if (isFavorite){
            nostar.setVisible(true);
        }else {
            nostar.setVisible(false);
        }

    }

    /**
     * Acts only when the item's action view is a Spinner; otherwise the menu is inflated but no
     * adapter or listener is set.
     */
    public void setFavoriteSpinner(final Menu menu, final MenuInflater inflater, final String id, final Activity activity, final HomeInfo info) {
        final FavoriteProvider hsop = FavoriteProvider.getSharedProvider(activity);
        final Activity getActivity=activity;
        final String psid=id;

        inflater.inflate(R.menu.webview_favorite_spinner, menu);
        mSpinnerItem = menu.findItem(R.id.menuItemFavoriteRateWebView);

        View actionView = MenuItemCompat.getActionView(mSpinnerItem);
        final FavoriteAdapter mSpinnerAdapter =  new FavoriteAdapter(activity);

        if (actionView instanceof Spinner) {
            Spinner spinner = (Spinner)actionView;
            spinner.setAdapter(mSpinnerAdapter);

            // Positions run from 5 stars at 0 down to no star at 5, so position equals 5 minus
            // star. Example: a stored star of 2 selects 3, and 0 or any value outside 1 to 5
            // selects 5. The false argument skips the selection animation.
            switch (hsop.getFavoriteStar(psid)){
                case  1:
                    spinner.setSelection(4, false);

                    break;
                case  2:
                    spinner.setSelection(3, false);

                    break;
                case  3:
                    spinner.setSelection(2, false);

                    break;
                case  4:
                    spinner.setSelection(1, false);

                    break;
                case  5:
                    spinner.setSelection(0, false);

                    break;
                default:
                    spinner.setSelection(5, false);

                    break;
            }

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected (final AdapterView<?> parent, final View view, final int position, final long id){
                    // Reverses the mapping above: position 0 gives 5 stars, and position 5 gives
                    // 0.
                    switch (position){
                        case  0:
                            favorite.setStar(5);
                            
                            break;
                        case  1:
                            favorite.setStar(4);
                            
                            break;
                        case  2:
                            favorite.setStar(3);
                            
                            break;
                        case  3:
                            favorite.setStar(2);
                            
                            break;
                        case  4:
                            favorite.setStar(1);
                            
                            break;
                        case  5:
                            favorite.setStar(0);
                            
                            break;
                    }

                    // Position 5 removes the id and shows the remove toast whether or not the id
                    // was stored.
                    if (position == 5){
                        hsop.removeFavorite(psid);

                        FavoriteBroadcast.getSharedInstance(getActivity).notifyFavoriteChanged(mObjectId, psid);

                        Toast.makeText(getActivity, getActivity.getResources().getString(R.string.toast_favorite_remove),Toast.LENGTH_SHORT).show();
                    }else{
                        // Unlike in setFavorite5Star, the size limit is checked here even when the
                        // id is already stored, so changing the rating of an existing favorite
                        // while the store is full shows the error dialog.
                        if (hsop.isFavoriteMaxSize()) {
                            AlertMessageDialogFragment.showFavoriteRegistError(((AppCompatActivity)getActivity).getSupportFragmentManager());
                        } else {
                            favorite.setPSID(psid);

                            hsop.addFavorite(favorite, info);

                            // done notify favorite changed
                            FavoriteBroadcast.getSharedInstance(getActivity).notifyFavoriteChanged(mObjectId, psid);

                            Toast.makeText(getActivity, getActivity.getResources().getString(R.string.toast_favorite_save), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Supplies the six spinner rows from two string arrays, one for the closed spinner and one for
     * the dropdown. Both arrays need at least six entries, because getCount is fixed at 6 and
     * position indexes them directly.
     */
    public class FavoriteAdapter extends BaseAdapter {
        private Context mContext;

        public FavoriteAdapter(final Context context) {
            mContext = context;
        }

        @Override
        public Object getItem(final int position) {

            // The spinner uses only positions, so no item object or id is provided.
            return null;
        }

        @Override
        public long getItemId(final int position) {

            return 0;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent){
            // A new row is inflated on every call; the passed view is never reused.
            LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_favorite_webview, parent, false);

            TextView mItemText = (TextView) view.findViewById(R.id.favorite_text);
            String item = view.getResources().getStringArray(R.array.array_favorite_spinner)[position];
            mItemText.setText(item);

            return view;
        }

        @Override
        public View getDropDownView(final int position, View view, final ViewGroup parent){
            LayoutInflater layoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.item_favorite_webview, parent, false);

            TextView mItemText = (TextView)view.findViewById(R.id.favorite_text);
            String item = view.getResources().getStringArray(R.array.array_favorite_dropdown)[position];
            mItemText.setText(item);

            return view;
        }

        @Override
        public int getCount() {

            return 6;
        }
    }
}
