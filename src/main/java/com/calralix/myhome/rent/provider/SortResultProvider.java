package com.calralix.myhome.rent.provider;

import android.content.Context;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.Sort;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Shared sort keys of the search results, in priority order, serialized to SortResult.dat; and
 * those of the new-arrival list of one saved condition, kept in memory (the condition holds them).
 */
public class SortResultProvider {

    private static final String FILE_NAME = "SortResult.dat";

    /** The sortable columns, in their default priority. */
    private static final int[] SORT_COLUMNS = {
            R.string.sort_column_money1, R.string.sort_column_money0, R.string.sort_column_bus,
            R.string.sort_column_layout1, R.string.sort_column_floorArea1, R.string.sort_column_buildDate,
            R.string.sort_column_upDate, R.string.sort_column_regDate};

    private static SortResultProvider sProvider;
    private static final Object sLock = new Object();

    private final Context mContext;
    private final ArrayList<Sort> mSortList;
    private final ArrayList<Sort> mNewArrivalSortList = new ArrayList<>();

    public static SortResultProvider getSharedProvider(Context context) {
        synchronized (sLock) {
            if (sProvider == null) {
                sProvider = new SortResultProvider(context.getApplicationContext());
            }
            return sProvider;
        }
    }

    private SortResultProvider(Context context) {
        mContext = context;
        mSortList = loadSort(context);
        if (mSortList.isEmpty()) {
            setDefaultValues(false);
        }
        setDefaultValues(true);
    }

    public void deleteSortProvider() {
        synchronized (sLock) {
            sProvider = null;
        }
    }

    public int getListSize() {
        return mSortList.size();
    }

    public ArrayList<Sort> getSortList() {
        return mSortList;
    }

    public ArrayList<Sort> getNewArrivalSortList() {
        return mNewArrivalSortList;
    }

    /** Takes the sort keys of a saved condition, completed with the columns it lacks (order 0). */
    public void setNewArrivalSortList(List<Sort> sortList) {
        mNewArrivalSortList.clear();
        for (Sort sort : sortList) {
            if (sort.getColumn() != null && find(mNewArrivalSortList, sort.getColumn()) == null) {
                mNewArrivalSortList.add(copy(sort));
            }
        }
        for (int id : SORT_COLUMNS) {
            String column = mContext.getString(id);
            if (find(mNewArrivalSortList, column) == null) {
                mNewArrivalSortList.add(create(column, 0));
            }
        }
    }

    /** The key of the column; the first key when no key has it. */
    public Sort getItem(String column, boolean isNewArrival) {
        List<Sort> list = list(isNewArrival);
        Sort sort = find(list, column);
        return sort != null ? sort : list.get(0);
    }

    /** Moves a key to another priority; toPosition counts after the removal. Not saved yet. */
    public void changeList(int fromPosition, int toPosition, boolean isNewArrival) {
        List<Sort> list = list(isNewArrival);
        list.add(toPosition, list.remove(fromPosition));
    }

    public void setOrderByColumn(String column, int order, boolean isNewArrival) {
        for (Sort sort : list(isNewArrival)) {
            if (column.equals(sort.getColumn())) {
                sort.setOrder(order);
            }
        }
    }

    /**
     * Defaults: every column unsorted; for new arrivals the registration date first, newest first.
     */
    public void setDefaultValues(boolean isNewArrival) {
        List<Sort> list = list(isNewArrival);
        list.clear();
        for (int id : SORT_COLUMNS) {
            list.add(create(mContext.getString(id), 0));
        }
        if (isNewArrival) {
            String regDate = mContext.getString(R.string.sort_column_regDate);
            Sort sort = find(list, regDate);
            list.remove(sort);
            sort.setOrder(HomeInfoBaseProvider.getSortInt("desc", regDate));
            list.add(0, sort);
        }
    }

    public void saveCurrentSort() {
        try (ObjectOutputStream os = new ObjectOutputStream(mContext.openFileOutput(FILE_NAME, Context.MODE_PRIVATE))) {
            os.writeObject(mSortList);
            // The next getSharedProvider reads the list back from the file.
            deleteSortProvider();
        } catch (Exception e) {
            Timber.e(e, "sort not saved");
        }
    }

    /** The keys in use, as the search request sends them: "sf1=money1&so1=asc&sf2=...". */
    public String createSortParams(boolean isNewArrival) {
        StringBuilder params = new StringBuilder();
        int index = 0;
        for (Sort sort : list(isNewArrival)) {
            if (sort.getOrder() == 0) {
                continue;
            }
            index++;
            params.append(index == 1 ? "" : "&")
                    .append("sf").append(index).append('=').append(sort.getColumn())
                    .append("&so").append(index).append('=')
                    .append(HomeInfoBaseProvider.getSortString(sort.getOrder(), sort.getColumn()));
        }
        return params.toString();
    }

    /**
     * True when the two lists sort differently: the keys in use (order not 0) differ in column,
     * order or priority.
     */
    public boolean isSortOptionOrigin(List<Sort> before, List<Sort> after) {
        List<Sort> beforeUsed = used(before);
        List<Sort> afterUsed = used(after);
        if (beforeUsed.size() != afterUsed.size()) {
            return true;
        }
        for (int i = 0; i < beforeUsed.size(); i++) {
            Sort b = beforeUsed.get(i);
            Sort a = afterUsed.get(i);
            if (!b.getColumn().equals(a.getColumn()) || b.getOrder() != a.getOrder()) {
                return true;
            }
        }
        return false;
    }

    private List<Sort> list(boolean isNewArrival) {
        return isNewArrival ? mNewArrivalSortList : mSortList;
    }

    private static List<Sort> used(List<Sort> list) {
        List<Sort> used = new ArrayList<>();
        if (list != null) {
            for (Sort sort : list) {
                if (sort.getOrder() != 0 && sort.getColumn() != null) {
                    used.add(sort);
                }
            }
        }
        return used;
    }

    private static Sort find(List<Sort> list, String column) {
        for (Sort sort : list) {
            if (column.equals(sort.getColumn())) {
                return sort;
            }
        }
        return null;
    }

    private static Sort create(String column, int order) {
        Sort sort = new Sort();
        sort.setColumn(column);
        sort.setOrder(order);
        return sort;
    }

    private static Sort copy(Sort sort) {
        return create(sort.getColumn(), sort.getOrder());
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<Sort> loadSort(Context context) {
        try (ObjectInputStream is = new ObjectInputStream(context.openFileInput(FILE_NAME))) {
            return (ArrayList<Sort>) is.readObject();
        } catch (Exception e) {
            // No saved order yet
            return new ArrayList<>();
        }
    }
}
