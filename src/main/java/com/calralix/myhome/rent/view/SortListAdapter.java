/*
 * Backs a list of sort-condition rows, each a label plus a spinner that picks a sort direction for
 * one column. The constructor picks one shared provider by the caller name: SortResultProvider for
 * "SearchPrimaryDetailFragment", SortFavoriteProvider for any other name. If that provider's list
 * is empty, the constructor seeds it with defaults and saves them. getView reloads the per-column
 * Sort objects from that provider and matches the row's column string against string resources to
 * choose the label and the choice array. It then wires a listener that writes the chosen order
 * back into a Sort; getSelected and setSelected convert between a stored order value and a spinner
 * index.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.Sort;
import com.calralix.myhome.rent.provider.SortFavoriteProvider;
import com.calralix.myhome.rent.provider.SortResultProvider;
import com.calralix.myhome.rent.util.TreasureDataUtil;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * The mode fixed at construction decides which of sortR or sortF is non-null, and getView and
 * getCount read only that one.
 */
public class SortListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced by a new ViewHolder on every getView call, so it refers only to the latest row
     * built; each row keeps its own holder as its view tag.
     */
    private ViewHolder holder;
    /**
     * The column Sorts below are fetched from the active provider at the start of each getView;
     * the spinner listeners read these fields when they fire, not the values held at binding time.
     */
    private Sort money1;
    private Sort money0;
    private Sort bus;
    private Sort layout1;
    private Sort floorArea1;
    private Sort buildDate;
    /**
     * regDate and upData are assigned only in result mode; in the date row a non-null upData takes
     * priority over regDate for the initial selection.
     */
    private Sort regDate;
    private Sort upData;
    private String mClassName;
    /**
     * Passed to every SortResultProvider.getItem call, and it chooses between the new-arrival list
     * and the regular list in getView.
     */
    private boolean mIsNewArrival;
    private TreasureDataUtil mTreasure;
    private SortResultProvider sortR;
    private SortFavoriteProvider sortF;
    /**
     * True when the favorite provider is in use; it also stops the mTreasure events in every
     * listener.
     */
    private boolean isFavorite = false;

    /**
     * The mode is chosen by an exact string match, so any name other than
     * "SearchPrimaryDetailFragment" gives favorite mode. An empty provider list is filled with
     * defaults and saved at once so getCount and getView have rows to show; a non-empty list is
     * left as it is.
     */
    public SortListAdapter(Context context, String name, boolean isNewArrival) {
        super();
        mContext = context;
        mClassName = name;
        mIsNewArrival = isNewArrival;
        mTreasure = TreasureDataUtil.getTreasureData(context);

        if (name.equals("SearchPrimaryDetailFragment")) {
            sortR = SortResultProvider.getSharedProvider(mContext);
            if (sortR.getListSize() == 0) {
                // In result mode the defaults depend on the new-arrival flag.
                sortR.setDefaultValues(isNewArrival);
                sortR.saveCurrentSort();
            }
        } else {
            sortF = SortFavoriteProvider.getSharedProvider(mContext);
            if (sortF.getListSize() == 0) {
                sortF.setDefaultValues();
                sortF.saveCurrentSort();
            }
            isFavorite = true;
        }
    }

    /**
     * Builds the row from scratch on every call: a new view is inflated and convertView is not
     * reused. The Sort at position in the active list gives the column. Each if block below tests
     * one column and, on a match, sets the label, fills the spinner with that column's string
     * array and selects the stored order. A column that matches no block leaves the text unset and
     * the spinner with an empty adapter.
     */
    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {
        LayoutInflater li = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.item_sort, parent, false);

        holder = new ViewHolder();
        holder.mSortText = (TextView) view.findViewById(R.id.sort_text);
        holder.mSortSpinner = (Spinner) view.findViewById(R.id.sort_spinner);
        // One adapter per row; items are added to it only inside the matching column block.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item);
        // Row source list; position indexes into it, so it must hold an entry for every position
        // getCount allows.
        final ArrayList<Sort> temp;
        if (isFavorite) {
            money1 = sortF.getItem(mContext.getResources().getString(
                    R.string.sort_column_money1));
            money0 = sortF.getItem(mContext.getResources().getString(
                    R.string.sort_column_money0));
            bus = sortF.getItem(mContext.getResources().getString(
                    R.string.sort_column_bus));
            layout1 = sortF.getItem(mContext.getResources().getString(
                    R.string.sort_column_layout1));
            floorArea1 = sortF.getItem(mContext.getResources().getString(
                    R.string.sort_column_floorArea1));
            buildDate = sortF.getItem(mContext.getResources().getString(
                    R.string.sort_column_buildDate));
            // Favorite mode fetches no date Sorts here and has a single list.
            temp = sortF.getSortList();
        } else {
            money1 = sortR.getItem(mContext.getResources().getString(
                    R.string.sort_column_money1), mIsNewArrival);
            money0 = sortR.getItem(mContext.getResources().getString(
                    R.string.sort_column_money0), mIsNewArrival);
            bus = sortR.getItem(
                    mContext.getResources().getString(R.string.sort_column_bus),
                    mIsNewArrival);
            layout1 = sortR
                    .getItem(mContext.getResources().getString(
                            R.string.sort_column_layout1), mIsNewArrival);
            floorArea1 = sortR.getItem(mContext.getResources().getString(
                    R.string.sort_column_floorArea1), mIsNewArrival);
            buildDate = sortR.getItem(mContext.getResources().getString(
                    R.string.sort_column_buildDate), mIsNewArrival);
            upData = sortR.getItem(
                    mContext.getResources().getString(R.string.sort_column_upDate),
                    mIsNewArrival);
            regDate = sortR.getItem(mContext.getResources().getString(
                    R.string.sort_column_regDate), mIsNewArrival);
            // The new-arrival flag picks which of the provider's two lists backs the rows.
            if (mIsNewArrival) {
                temp = sortR.getNewArrivalSortList();
            } else {
                temp = sortR.getSortList();
            }
        }
        Timber.tag("SortListAdapter").d("getView: %s", temp.get(position).getColumn());
        // 賃料
        if (temp.get(position).getColumn()
                .equals(view.getResources().getString(R.string.sort_column_money1))) {
            holder.mSortText.setText(view.getResources().getString(
                    R.string.sort_money));
            // Drop-down rows use the app's spinner_dropdown layout, while the closed spinner uses
            // the platform simple_spinner_item.
            adapter.setDropDownViewResource(R.layout.spinner_dropdown);
            final String[] items = view.getResources().getStringArray(
                    R.array.array_sort_money);
            for (String item : items) {
                adapter.add(item);
            }
            holder.mSortSpinner.setAdapter(adapter);
            // getSelected maps the stored order to a spinner index: order 1 gives index 0, order 2
            // gives 1, and order 0 gives 2.
            holder.mSortSpinner.setSelection(this.getSelected(money1.getOrder()));
            // Focusable acts as a one-shot flag: the first onItemSelected call after binding only
            // sets it back to true, so the selection made just above is neither written back nor
            // logged; later choices are.
            holder.mSortSpinner.setFocusable(false);
            holder.mSortSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                int position, long id) {
                            Spinner spinner = (Spinner) parent;
                            // Taken on the first callback after binding; it only re-arms the
                            // spinner.
                            if (!spinner.isFocusable()) {
                                spinner.setFocusable(true);
                            } else {
                                int pos = spinner.getSelectedItemPosition();
                                // setSelected turns the index back into an order: choosing index 1
                                // stores order 2, and getSelected(2) restores index 1 on the next
                                // bind.
                                money1.setOrder(setSelected(pos));
                                // Events are sent only in result mode. Here position is the
                                // listener's own parameter, the chosen spinner index, so
                                // items[position] is the chosen label rather than the row.
                                if(!isFavorite) {
                                    mTreasure
                                    .sendTDEventNew(109L,
                                            "action",
                                            "\u4e26\u3073\u66ff\u3048\u6761\u4ef6",
                                            "\u8cc3\u6599",
                                            items[position],
                                            "\u4e26\u3073\u66ff\u3048\u753b\u9762",
                                            null, null, null);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
        }
        // 賃料 全額
        if (temp.get(position).getColumn()
                .equals(view.getResources().getString(R.string.sort_column_money0))) {
            // Same flow as the row above, sharing array_sort_money but reading and writing money0.
            holder.mSortText.setText(view.getResources().getString(
                    R.string.sort_all_money));
            adapter.setDropDownViewResource(R.layout.spinner_dropdown);
            final String[] items = view.getResources().getStringArray(
                    R.array.array_sort_money);
            for (String item : items) {
                adapter.add(item);
            }
            holder.mSortSpinner.setAdapter(adapter);
            holder.mSortSpinner.setSelection(this.getSelected(money0.getOrder()));
            holder.mSortSpinner.setFocusable(false);
            holder.mSortSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                int position, long id) {
                            Spinner spinner = (Spinner) parent;
                            if (!spinner.isFocusable()) {
                                spinner.setFocusable(true);
                            } else {
                                int pos = spinner.getSelectedItemPosition();
                                money0.setOrder(setSelected(pos));
                                if(!isFavorite) {
                                    // Only the event id and the category text differ from the row
                                    // above's event.
                                    mTreasure
                                    .sendTDEventNew(113L,
                                            "action",
                                            "\u4e26\u3073\u66ff\u3048\u6761\u4ef6",
                                            "\u7ba1\u7406\u8cbb\u8fbc\u306e\u8cc3\u6599",
                                            items[position],
                                            "\u4e26\u3073\u66ff\u3048\u753b\u9762",
                                            null, null, null);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
        }
        // 距離
        if (temp.get(position).getColumn()
                .equals(view.getResources().getString(R.string.sort_column_bus))) {
            // Distance row: same binding and listener pattern, with its own choice array and the
            // bus Sort.
            holder.mSortText.setText(view.getResources().getString(
                    R.string.sort_distance));
            adapter.setDropDownViewResource(R.layout.spinner_dropdown);
            final String[] items = view.getResources().getStringArray(
                    R.array.array_sort_distance);
            for (String item : items) {
                adapter.add(item);
            }
            holder.mSortSpinner.setAdapter(adapter);
            holder.mSortSpinner.setSelection(this.getSelected(bus.getOrder()));
            holder.mSortSpinner.setFocusable(false);
            holder.mSortSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                int position, long id) {
                            Spinner spinner = (Spinner) parent;
                            if (!spinner.isFocusable()) {
                                spinner.setFocusable(true);
                            } else {
                                int pos = spinner.getSelectedItemPosition();
                                bus.setOrder(setSelected(pos));
                                if(!isFavorite) {
                                    mTreasure
                                    .sendTDEventNew(111L,
                                            "action",
                                            "\u4e26\u3073\u66ff\u3048\u6761\u4ef6",
                                            "\u8ddd\u96e2",
                                            items[position],
                                            "\u4e26\u3073\u66ff\u3048\u753b\u9762",
                                            null, null, null);
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
        }

        // 面積 間取り
        if (temp.get(position).getColumn()
                .equals(view.getResources().getString(R.string.sort_column_layout1))) {
            // Layout row; it shares array_sort_layout_area with the floor-area row below but
            // writes layout1.
            holder.mSortText.setText(view.getResources().getString(
                    R.string.sort_layout));
            adapter.setDropDownViewResource(R.layout.spinner_dropdown);
            final String[] items = view.getResources().getStringArray(
                    R.array.array_sort_layout_area);
            for (String item : items) {
                adapter.add(item);
            }
            holder.mSortSpinner.setAdapter(adapter);
            holder.mSortSpinner.setSelection(this.getSelected(layout1
                    .getOrder()));
            holder.mSortSpinner.setFocusable(false);
            holder.mSortSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                int position, long id) {
                            Spinner spinner = (Spinner) parent;
                            if (!spinner.isFocusable()) {
                                spinner.setFocusable(true);
                            } else {
                                int pos = spinner.getSelectedItemPosition();
                                layout1.setOrder(setSelected(pos));
                                if(!isFavorite) {
                                    mTreasure
                                    .sendTDEventNew(112L,
                                            "action",
                                            "\u4e26\u3073\u66ff\u3048\u6761\u4ef6",
                                            "\u9593\u53d6\u308a",
                                            items[position],
                                            "\u4e26\u3073\u66ff\u3048\u753b\u9762",
                                            null, null, null);
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
        }

        // 面積 専有面積
        if (temp.get(position).getColumn()
                .equals(view.getResources().getString(R.string.sort_column_floorArea1))) {
            // Floor-area row; it writes floorArea1 and its event uses its own id and category
            // text.
            holder.mSortText.setText(view.getResources().getString(
                    R.string.sort_area));
            adapter.setDropDownViewResource(R.layout.spinner_dropdown);
            final String[] items = view.getResources().getStringArray(
                    R.array.array_sort_layout_area);
            for (String item : items) {
                adapter.add(item);
            }
            holder.mSortSpinner.setAdapter(adapter);
            holder.mSortSpinner.setSelection(this.getSelected(floorArea1
                    .getOrder()));
            holder.mSortSpinner.setFocusable(false);
            holder.mSortSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                int position, long id) {
                            Spinner spinner = (Spinner) parent;
                            if (!spinner.isFocusable()) {
                                spinner.setFocusable(true);
                            } else {
                                int pos = spinner.getSelectedItemPosition();
                                floorArea1.setOrder(setSelected(pos));
                                if(!isFavorite) {
                                    mTreasure
                                    .sendTDEventNew(110L,
                                            "action",
                                            "\u4e26\u3073\u66ff\u3048\u6761\u4ef6",
                                            "\u5c02\u6709\u9762\u7a4d",
                                            items[position],
                                            "\u4e26\u3073\u66ff\u3048\u753b\u9762",
                                            null, null, null);
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
        }

        // 建物 建物年数
        if (temp.get(position).getColumn()
                .equals(view.getResources().getString(R.string.sort_column_buildDate))) {
            // Building-age row; its array_sort_house_age is reused by the date row below.
            holder.mSortText.setText(view.getResources().getString(
                    R.string.sort_house_age));
            adapter.setDropDownViewResource(R.layout.spinner_dropdown);
            final String[] items = view.getResources().getStringArray(
                    R.array.array_sort_house_age);
            for (String item : items) {
                adapter.add(item);
            }
            holder.mSortSpinner.setAdapter(adapter);
            holder.mSortSpinner.setSelection(this.getSelected(buildDate
                    .getOrder()));
            holder.mSortSpinner.setFocusable(false);
            holder.mSortSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                int position, long id) {
                            Spinner spinner = (Spinner) parent;
                            if (!spinner.isFocusable()) {
                                spinner.setFocusable(true);
                            } else {
                                int pos = spinner.getSelectedItemPosition();
                                buildDate.setOrder(setSelected(pos));
                                if(!isFavorite) {
                                    mTreasure
                                    .sendTDEventNew(114L,
                                            "action",
                                            "\u4e26\u3073\u66ff\u3048\u6761\u4ef6",
                                            "\u7bc9\u5e74\u6570",
                                            items[position],
                                            "\u4e26\u3073\u66ff\u3048\u753b\u9762",
                                            null, null, null);
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

        }

        // 登録日/更新
        if (temp.get(position)
                .getColumn()
                .equals(view.getResources().getString(R.string.sort_column_upDate))
                || temp.get(position)
                .getColumn()
                .equals(view.getResources().getString(R.string.sort_column_regDate))) {
            // One row serves both the update-date and the registration-date columns, with a shared
            // label and the house-age choice array.
            holder.mSortText.setText(view.getResources().getString(
                    R.string.sort_regdate));
            adapter.setDropDownViewResource(R.layout.spinner_dropdown);
            final String[] items = view.getResources().getStringArray(
                    R.array.array_sort_house_age);
            for (String item : items) {
                adapter.add(item);
            }
            holder.mSortSpinner.setAdapter(adapter);
            // The initial selection is read from the upData or regDate field, not from this row's
            // own Sort.
            if (upData != null) {
                holder.mSortSpinner.setSelection(this.getSelected(upData
                        .getOrder()));
            } else {
                holder.mSortSpinner.setSelection(this.getSelected(regDate
                        .getOrder()));
            }
            holder.mSortSpinner.setFocusable(false);
            // Taken out before the listener is built, because the listener's own position
            // parameter shadows the row position.
            final Sort dateSort = temp.get(position);
            holder.mSortSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                int position, long id) {
                            Spinner spinner = (Spinner) parent;
                            if (!spinner.isFocusable()) {
                                spinner.setFocusable(true);
                            } else {
                                int pos = spinner.getSelectedItemPosition();
                                // User changes are written to this row's own Sort, upDate or
                                // regDate.
                                dateSort.setOrder(setSelected(pos));
                                if(!isFavorite) {
                                    mTreasure
                                    .sendTDEventNew(276L,
                                            "action",
                                            "\u4e26\u3073\u66ff\u3048\u6761\u4ef6",
                                            "\u767b\u9332\u65e5",
                                            items[position],
                                            "\u4e26\u3073\u66ff\u3048\u753b\u9762",
                                            null, null, null);
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

        }
        // getView never reads this tag back, since it inflates a new view on each call.
        view.setTag(holder);
        return view;
    }

    /**
     * Uses the same name test as the constructor, so it reads whichever provider the constructor
     * set up.
     */
    @Override
    public int getCount() {
        if (mClassName.equals("SearchPrimaryDetailFragment")) {
            return sortR.getListSize();
        } else {
            return sortF.getListSize();
        }
    }

    /**
     * Always returns null, so AdapterView.getItemAtPosition yields null for these rows.
     */
    public Object getItem(int position) {
        return null;
    }

    /**
     * The row position doubles as its id.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the label and spinner found in item_sort for one row.
     */
    private static class ViewHolder {
        public Spinner mSortSpinner;
        public TextView mSortText;
    }

    /**
     * Maps a spinner index to a stored order: index 0 gives 1, index 1 gives 2, and any other
     * index, such as 2, gives 0. For indices 0 to 2 it inverts getSelected.
     */
    private int setSelected(int pos) {
        int order = 0;
        switch (pos) {
        case 0:
            order = 1;
            break;
        case 1:
            order = 2;
            break;
        }
        return order;
    }

    /**
     * Maps a stored order to a spinner index: 0 gives 2, 2 gives 1, and 1 or any other order gives
     * 0. For example, order 0 shows index 2, and setSelected(2) returns 0 again.
     */
    private int getSelected(int order) {
        int select = 0;
        switch (order) {
        case 0:
            select = 2;
            break;
        case 2:
            select = 1;
            break;
        }
        return select;
    }
}
