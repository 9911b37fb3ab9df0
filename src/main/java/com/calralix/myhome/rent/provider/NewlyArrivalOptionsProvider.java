/*
 * Keeps the user's saved newly-arrived search option sets and the currently chosen saved search
 * condition as a process-wide singleton, persisted to app-private files with Java serialization.
 * The constructor reads both files. add, update and clear rewrite NewlyArrival.dat right after
 * changing the in-memory list, and setCurrentSavedSearchCondition rewrites
 * SavedSearchConditionsModel.dat. Two optional listeners are notified after changes so the UI can
 * refresh a menu item and the list. The current options object and its position live only in
 * memory and are lost when the instance is rebuilt.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel;
import com.calralix.myhome.rent.model.NewlyArrivalOptions;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import timber.log.Timber;

public class NewlyArrivalOptionsProvider {

    /**
     * Created lazily under sLock; resetInstance clears it so the next getSharedProvider reloads
     * from disk.
     */
    private static NewlyArrivalOptionsProvider sProvider;
    private static Object sLock = new Object();

    private ArrayList<NewlyArrivalOptions> mOptionsList;
    private Context mContext;
    /**
     * Not persisted; starts at 0 for each new instance.
     */
    private int mCurrentOptionsPosition;

    private NewlyArrivalOptions mCurrentOptions;

    /**
     * Null when the file does not exist or cannot be read.
     */
    private SavedSearchConditionsModel mCurrentSavedSearchCondition;

    /**
     * The bound that isNewlyArrivalMaxSize compares against.
     */
    private static final int LIST_MAX = 30;

    private OnStartSearchNewlyArrivalListener mStartSearchNewlyArrivalListener;
    private OnNewlyArrivalListCallback mOnNewlyArrivalListCallback;

    /**
     * The context passed on the first call is kept for all later file I/O; later calls ignore
     * their argument.
     */
    public static NewlyArrivalOptionsProvider getSharedProvider(Context context) {
        synchronized (sLock) {
            if (sProvider == null) {
                sProvider = new NewlyArrivalOptionsProvider(context);
            }
            return sProvider;
        }
    }

    private NewlyArrivalOptionsProvider(Context context) {
        mContext = context;
        // A missing or unreadable file yields an empty list here.
        mOptionsList = loadSearchOptions(context);
        mCurrentSavedSearchCondition = loadSavedSearchConditionModel(context);
    }

    public void setOnStartSearchNewlyArrivalListener(OnStartSearchNewlyArrivalListener listener) {
        mStartSearchNewlyArrivalListener = listener;
    }

    public void setOnNewlyArrivalListCallback(OnNewlyArrivalListCallback callback) {
        mOnNewlyArrivalListCallback = callback;
    }

    public SavedSearchConditionsModel getCurrentSavedSearchCondition() {
        return mCurrentSavedSearchCondition;
    }

    /**
     * Writes straight to disk; a write failure is only logged, so memory and file can differ.
     */
    public void setCurrentSavedSearchCondition(SavedSearchConditionsModel currentSavedSearchCondition) {
        this.mCurrentSavedSearchCondition = currentSavedSearchCondition;
        saveSearchConditionsModel(mContext, currentSavedSearchCondition);
    }

    public NewlyArrivalOptions getCurrentNewlyArrivalOptions() {
        return mCurrentOptions;
    }

    public void setCurrentNewlyArrivalOptions(NewlyArrivalOptions currentOptions) {
        this.mCurrentOptions = currentOptions;
    }

    public void setCurrentNewlyArrivalOptionsPosition(int position) {
        mCurrentOptionsPosition = position;
    }

    public int getCurrentNewlyArrivalOptionsPosition() {
        return mCurrentOptionsPosition;
    }

    public int getListSize() {
        if (mOptionsList == null) {
            return 0;
        }
        return mOptionsList.size();
    }

    /**
     * Positions index mOptionsList directly, which runs newest first because additions go to index
     * 0.
     */
    public NewlyArrivalOptions getItem(int position) {
        return mOptionsList.get(position);
    }

    public ArrayList<NewlyArrivalOptions> getOptionsList() {
        return mOptionsList;
    }

    /**
     * Inserts at the front so the newest entry comes first, persists, then notifies the menu
     * listener and the list callback, in that order.
     */
    public  void addNewlyArrivalOptions(NewlyArrivalOptions options) {
        mOptionsList.add(0, options);
        saveSearchOptions(mContext, mOptionsList);
        setMenuItemEnabled();
        updateNewlyArrivalOptions();
    }

    /**
     * Replaces the entry in place without moving it; only the list callback is notified.
     */
    public void updateNewlyArrivalOptions(NewlyArrivalOptions options, int position) {
        mOptionsList.set(position, options);
        saveSearchOptions(mContext, mOptionsList);
        updateNewlyArrivalOptions();
    }

    public boolean isNewlyArrivalMaxSize() {
        // True at 30 or more entries: 29 gives false, 30 gives true.
        return mOptionsList.size() >= LIST_MAX;
    }

    /**
     * Leaves this instance untouched; anyone holding it keeps using the old state.
     */
    public void resetInstance() {
        sProvider = null;
    }

    /**
     * Empties the list and persists it, but fires neither listener.
     */
    public void clearOptions() {
        mOptionsList.clear();
        saveSearchOptions(mContext, mOptionsList);
    }

    private static void saveSearchConditionsModel(Context context, SavedSearchConditionsModel data) {
        try {
            // Overwrites the previous file each time.
            FileOutputStream fos = context.openFileOutput("SavedSearchConditionsModel.dat", Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(data);
            os.close();
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    private static SavedSearchConditionsModel loadSavedSearchConditionModel(Context context) {

        SavedSearchConditionsModel data = null;

        try {
            FileInputStream fis = context.openFileInput("SavedSearchConditionsModel.dat");
            ObjectInputStream is = new ObjectInputStream(fis);
            data = (SavedSearchConditionsModel) is.readObject();
            is.close();

        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
        return data;
    }

    private static void saveSearchOptions(Context context, ArrayList<NewlyArrivalOptions> data) {
        try {
            FileOutputStream fos = context.openFileOutput("NewlyArrival.dat", Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(data);
            os.close();
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    private static ArrayList<NewlyArrivalOptions> loadSearchOptions(Context context) {

        ArrayList<NewlyArrivalOptions> data = new ArrayList<>();

        // try-with-resources closes the file stream even when deserialization throws; data then
        // stays the empty list.
        try (FileInputStream fis = context.openFileInput("NewlyArrival.dat")) {
            ObjectInputStream is = new ObjectInputStream(fis);
            data = (ArrayList<NewlyArrivalOptions>) is.readObject();
            is.close();
            Timber.d(String.valueOf(data.size()));

        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
        return data;
    }

    /**
     * Public so callers can refresh the menu state without changing the list.
     */
    public void setMenuItemEnabled() {
        if (mStartSearchNewlyArrivalListener != null) {
            mStartSearchNewlyArrivalListener.setNewlyMenuItemEnabled();
        }
    }

    private void updateNewlyArrivalOptions() {
        if (mOnNewlyArrivalListCallback != null) {
            mOnNewlyArrivalListCallback.onNewliArrivalOptionsChanged();
        }
    }

    public interface OnStartSearchNewlyArrivalListener {
        void setNewlyMenuItemEnabled();
    }

    public interface OnNewlyArrivalListCallback {
        void onNewliArrivalOptionsChanged();
    }
}
