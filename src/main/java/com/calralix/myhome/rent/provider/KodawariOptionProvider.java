/*
 * Loads a fixed catalogue of option categories from the bundled searchOptionsKodawari.json asset
 * with Gson, once per process, and answers lookups over it. The row-based helper treats the
 * catalogue as a flat list in which each category contributes one header row followed by its
 * conditions. getJoinedNameFromKeySets turns selected keys back into display names.
 */
package com.calralix.myhome.rent.provider;

import com.google.gson.Gson;
import com.calralix.myhome.rent.MyhomeRentApplication;
import com.calralix.myhome.rent.model.KodawariOption;
import com.calralix.myhome.rent.model.KodawariOptionCategory;
import com.calralix.myhome.rent.util.FileAccessUtil;

import java.util.Set;

public class KodawariOptionProvider {
    /**
     * Filled once in the constructor and never replaced; every lookup walks it in file order.
     */
    private KodawariOptionCategory[] sMaster;

    private static KodawariOptionProvider sProvider;
    private static final Object sLock = new Object();

    public static KodawariOptionProvider shared() {
        synchronized (sLock) {
            if (sProvider == null) {
                sProvider = new KodawariOptionProvider();
            }
            return sProvider;
        }
    }

    private KodawariOptionProvider() {
        initMaster();
    }


    private void initMaster() {
        String masterString = FileAccessUtil.readTextFileAssets(MyhomeRentApplication.getInstance(), "searchOptionsKodawari.json");
        Gson gson = new Gson();
        sMaster = gson.fromJson(masterString, KodawariOptionCategory[].class);
    }

    public KodawariOptionCategory[] getMaster() {
        return sMaster;
    }

    public int getCategoryCount() {
        return sMaster.length;
    }

    /**
     * Sums conditions across categories; header rows are not counted.
     */
    public int getOptionCount() {
        int count = 0;
        for (KodawariOptionCategory category : sMaster) {
            count += category.conditions.size();
        }
        return count;
    }

    /**
     * Linear scan in catalogue order; returns the first match, or null when no option matches the
     * key.
     */
    public KodawariOption getOption(Integer key) {
        for (KodawariOptionCategory category : sMaster) {
            for (KodawariOption option : category.conditions) {
                if (option.id == key) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Walks the categories, keeping index at each header's flat row. With categories of 2 and 3
     * conditions, the headers sit at rows 0 and 3. Row 3 skips past rows 0..2 and then matches.
     * Row 2 falls inside the first category's range and returns false. Rows past the end also
     * return false.
     */
    public boolean isHeaderRow(int row) {
        if (row < 0) {
            return false;
        }
        int index = 0;
        for (KodawariOptionCategory category : sMaster) {
            if (row == index) {
                return true;
            }
            index++;
            if (!(row < index + category.conditions.size())) {
                index += category.conditions.size();
            } else {
                return false;
            }
        }
        return false;
    }

    public String getJoinedNameFromKeySets(Set<String> exKeySet, Set<Integer> featureKeySet) {
        // Two empty sets give an empty string straight away.
        if (exKeySet.size() + featureKeySet.size() == 0) {
            return "";
        }
        StringBuilder selectedNames = new StringBuilder();
        for (KodawariOptionCategory category : sMaster) {
            for (KodawariOption option : category.conditions) {
                // Names follow catalogue order, not set order; an option matching both sets is
                // added once.
                if (exKeySet.contains(option.ex) || featureKeySet.contains(option.id)) {
                    selectedNames.append(",").append(option.name);
                }
            }
        }
        String result = "";
        if (selectedNames.length() > 0) {
            // Drops the leading comma, so ",A,B" becomes "A,B"; with no match the result stays "".
            result = selectedNames.substring(1);
        }
        return result;
    }
}
