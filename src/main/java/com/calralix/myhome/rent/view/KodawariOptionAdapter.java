/*
 * RecyclerView adapter that flattens the option master of KodawariOptionProvider into one list: a
 * title row for each category, followed by its option rows, which the user can toggle. Checked
 * state is kept in two sets copied from the constructor arguments: string ex keys, and integer
 * option ids for feature options. Binding reads both sets to set each checkbox. A click on an
 * option row flips the box, updates the matching set and reports the option to the
 * KodawariOnClickListener. clear empties both sets and rebinds.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.KodawariOption;
import com.calralix.myhome.rent.model.KodawariOptionCategory;
import com.calralix.myhome.rent.provider.KodawariOptionProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KodawariOptionAdapter extends RecyclerView.Adapter<KodawariOptionAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private KodawariOnClickListener mListener;
    /**
     * These are the adapter's own copies; clicks change them, not the sets passed to the
     * constructor.
     */
    private HashSet<String> mCheckedOptionKeys = new HashSet<String>();
    private HashSet<Integer> mCheckedFeatureOptionKeys = new HashSet<Integer>();
    /**
     * Built once in the constructor from the provider master and not rebuilt afterwards, not even
     * by clear.
     */
    private List<RowItem> mRowItems;

    /**
     * The provider master must already be loaded, since initRowItems iterates it directly; the
     * listener must be non-null because each option click calls it.
     */
    public KodawariOptionAdapter(Context context, Set<String> checkedOptionKeys, Set<Integer> checkedFeatureOptionKeys, KodawariOnClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mCheckedOptionKeys.clear();
        mCheckedOptionKeys.addAll(checkedOptionKeys);
        mCheckedFeatureOptionKeys.clear();
        mCheckedFeatureOptionKeys.addAll(checkedFeatureOptionKeys);
        mListener = listener;
        initRowItems();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View viewHolder = mInflater.inflate(R.layout.item_search_options_kodawari_check, viewGroup, false);
        return new ViewHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Binding is skipped while the master is null or when the position is past the flattened
        // rows; such a holder keeps what it showed before.
        if (KodawariOptionProvider.shared().getMaster() == null || mRowItems.size() <= position || mRowItems.get(position) == null) {
            return;
        }
        final RowItem item = mRowItems.get(position);
        // A non-null categoryName marks a title row. Its click listener is removed so a recycled
        // holder's option handler cannot fire on a title.
        if (item.categoryName != null) {
            viewHolder.sectionTitle.setVisibility(View.VISIBLE);
            viewHolder.checkName.setVisibility(View.GONE);
            viewHolder.checkbox.setVisibility(View.GONE);
            viewHolder.sectionTitle.setText(item.categoryName);
            viewHolder.sectionTitle.setBackgroundColor(Color.WHITE);
            viewHolder.item.setOnClickListener(null);
        } else if (item.option != null) {
            viewHolder.checkName.setText(item.option.name);
            // An option shows as checked if either its ex key or its id is in a set.
            viewHolder.checkbox.setChecked(mCheckedOptionKeys.contains(item.option.ex) || mCheckedFeatureOptionKeys.contains(item.option.id));
            viewHolder.sectionTitle.setVisibility(View.GONE);
            viewHolder.checkName.setVisibility(View.VISIBLE);
            viewHolder.checkbox.setVisibility(View.VISIBLE);
            // viewHolderをfinal修飾
            // viewHolderのOnClickListenerを上書き
            viewHolder.item.setOnClickListener(view -> {
                boolean isChecked = viewHolder.checkbox.isChecked();
                viewHolder.checkbox.setChecked(!isChecked);
                // isChecked is the state before the flip. Unchecking removes the ex key if it is
                // stored, otherwise the id; an option with both stored loses only the ex key on
                // this click.
                if (isChecked) {
                    // check済みが入っている配列を逆にする
                    // feature => ex + featureの場合
                    if (mCheckedOptionKeys.contains(item.option.ex)) {
                        // 解除する場合
                        mCheckedOptionKeys.remove(item.option.ex);
                    } else {
                        mCheckedFeatureOptionKeys.remove(item.option.id);
                    }
                } else {
                    // 選択した場合は、既に配列に入っていないかどうかをチェック
                    // optionの中で、exかfeatureの有無がある場合
                    if (!item.option.ex.equals("") && !mCheckedOptionKeys.contains(item.option.ex)) {
                        mCheckedOptionKeys.add(item.option.ex);
                    } else if (!item.option.feature.equals("")) {
                        mCheckedFeatureOptionKeys.add(item.option.id);
                    }

                }
                // Called after the sets are updated, on every option-row click.
                mListener.onItemClicked(view, item.option);
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the provider's category count plus its option count, not mRowItems' size;
        // onBindViewHolder skips any position past mRowItems.
        KodawariOptionProvider provider = KodawariOptionProvider.shared();
        return provider.getCategoryCount() + provider.getOptionCount();
    }

    /**
     * Example: category A with two options and category B with one give the rows A, a1, a2, B, b1.
     */
    private void initRowItems() {
        List<RowItem> items = new ArrayList<>();
        for (KodawariOptionCategory category : KodawariOptionProvider.shared().getMaster()) {
            RowItem titleItem = new RowItem(category.category);
            items.add(titleItem);
            for (KodawariOption option : category.conditions) {
                RowItem contentItem = new RowItem(option);
                items.add(contentItem);
            }

        }
        mRowItems = items;
    }

    /**
     * Unchecks every option on screen; the click listener is not called.
     */
    public void clear() {
        mCheckedOptionKeys.clear();
        mCheckedFeatureOptionKeys.clear();
        notifyDataSetChanged();
    }

    // リストの行の項目情報
    private class RowItem {
        /**
         * Each constructor sets one of these two fields and nulls the other.
         */
        String categoryName;
        KodawariOption option;

        public RowItem(String categoryName) {
            this.option = null;
            this.categoryName = categoryName;
        }

        public RowItem(KodawariOption option) {
            this.categoryName = null;
            this.option = option;
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        TextView sectionTitle;
        TextView checkName;
        CheckBox checkbox;
        /**
         * The whole row is the click target; its listener flips the checkbox.
         */
        View item;

        public ViewHolder(View view) {
            super(view);
            this.sectionTitle = (TextView) view.findViewById(R.id.section_title);
            this.checkName = (TextView) view.findViewById(R.id.chk_text);
            this.checkbox = (CheckBox) view.findViewById(R.id.chk_check);
            this.item = view.findViewById(R.id.item_row);
        }
    }

    /**
     * Receives the clicked option after every option-row click.
     */
    public interface KodawariOnClickListener {
        void onItemClicked(View v, KodawariOption option);
    }

}
