/*
 * Holds the ordered list of sort columns used for favorites as a process-wide singleton, persisted
 * to SortFavorite.dat with Java serialization. On construction the file is read; if nothing usable
 * comes back, defaults are built from resource arrays and written out. Reordering through
 * changeList happens in memory only, and saveCurrentSort must be called to persist it. A
 * successful save clears the shared instance, so the next getSharedProvider builds a fresh one
 * from the file.
 */
package com.calralix.myhome.rent.provider;

import android.content.Context;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.Sort;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import timber.log.Timber;

public class SortFavoriteProvider {

    private static SortFavoriteProvider sProvider;
    private static Object sLock = new Object();

    private ArrayList<Sort> mSortList;
    private Context mContext;


    /**
     * The context from the first call, or the first call after the instance is cleared, is used
     * for resources and file I/O.
     */
    public static SortFavoriteProvider getSharedProvider(Context context) {
        synchronized (sLock) {
            if (sProvider == null) {
                sProvider = new SortFavoriteProvider(context);
            }
            return sProvider;
        }
    }

    private SortFavoriteProvider(Context context) {
        mContext = context;
        mSortList = loadSort(context);
        // Covers both a missing file and an empty saved list.
        if (mSortList.isEmpty()) {
            setDefaultValues();
            saveCurrentSort();
        }
    }

    public void deleteSortProvider() {
        this.sProvider = null;
    }

    public int getListSize() {
        if (mSortList == null) {
            return 0;
        }
        return mSortList.size();
    }

    /**
     * The argument is matched against each entry's column. The last matching entry wins. With no
     * match the entry at index 0 is returned, which throws on an empty list.
     */
    public Sort getItem(String position) {
        int num = 0;
        for (int i = 0; i < getListSize(); i++) {
            if (mSortList.get(i).getColumn().equals(position)) {
                num = i;
            }
        }
        return mSortList.get(num);
    }

    /**
     * toPosition indexes the list after removal. Moving [A,B,C] from 0 to 2 removes A to give
     * [B,C], then inserts at 2 to give [B,C,A]. The change is not saved.
     */
    public void changeList(int fromPosition, int toPosition) {

        Sort sort = mSortList.get(fromPosition);
        mSortList.remove(fromPosition);
        mSortList.add(toPosition, sort);
    }

    public ArrayList<Sort> getSortList() {
        return mSortList;
    }

    /**
     * Column and order arrays are paired by index, so the order array must be at least as long as
     * the column array.
     */
    public void setDefaultValues() {
        mSortList.clear();
        String[] sortColumns = mContext.getResources().getStringArray(R.array.array_sort_column_favorite);
        int[] sortOrders = mContext.getResources().getIntArray(R.array.array_sort_defaults_favorite);
        for (int i = 0; i < sortColumns.length; i++) {
            Sort sort = new Sort();
            sort.setColumn(sortColumns[i]);
            sort.setOrder(sortOrders[i]);
            mSortList.add(sort);
        }
    }

    public void saveCurrentSort() {
        saveSort(mContext, mSortList);
    }

    private static void saveSort(Context context, ArrayList<Sort> data) {
        try {
            FileOutputStream fos = context.openFileOutput("SortFavorite.dat", Context.MODE_PRIVATE);
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(data);
            os.close();
            // Dropping the singleton makes the next getSharedProvider reload from the file;
            // callers still holding this instance can keep using it.
            sProvider = null;
        } catch (Exception e) {
            Timber.d("Error");
        }
    }

    private static ArrayList<Sort> loadSort(Context context) {
        ArrayList<Sort> data = new ArrayList<>();
        try {
            // Any failure, such as a missing file or bad data, is logged and leaves data as an
            // empty list.
            FileInputStream fis = context.openFileInput("SortFavorite.dat");
            try {
                ObjectInputStream is = new ObjectInputStream(fis);
                data = (ArrayList<Sort>) is.readObject();
            } finally {
                fis.close();
            }

            Timber.d(String.valueOf(data.size()));

            // Removes an entry whose column is "favorite" as the loop reaches it.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getColumn().equals("favorite")) {
                    data.remove(i);
                }
            }
        } catch (Exception e) {
            Timber.d("Error");
        }
        return data;
    }
}
