/*
 * Lists prefecture names from AreaPrefecture objects, one TextView per row, reusing rows through a
 * ViewHolder kept in the row's tag. The list may be null, which gives an empty adapter, or be
 * replaced with setAdapterList.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaPrefecture;

import java.util.ArrayList;

public class PrefectureListDataAdapter extends BaseAdapter {

    private Context mContext;
    
    private ArrayList<AreaPrefecture> mPrefList = null;

    public PrefectureListDataAdapter(Context context, ArrayList<AreaPrefecture> prefList) {
        // Keeps the application context, which is used only to get the layout inflater, so the
        // adapter holds no reference to the caller's Activity.
        mContext = context.getApplicationContext();
        mPrefList = prefList;
    }

    /**
     * Only swaps the reference; the list redraws only after the caller calls notifyDataSetChanged.
     */
    public void setAdapterList(ArrayList<AreaPrefecture> prefList) {
        mPrefList = prefList;
    }

    private static class ViewHolder {
        TextView mTextViewPref;
    }

    @Override
    public int getCount() {
        return mPrefList != null ? mPrefList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mPrefList != null ? mPrefList.get(position) : null;
        }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, and 0 when there is no list.
        return (mPrefList != null ? position : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_item_prefecture_list, parent, false);
            holder = new ViewHolder();
            holder.mTextViewPref = (TextView) (convertView.findViewById(R.id.itemPrefecture));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null list or an out-of-range position leaves the recycled row showing its old
        // prefecture name instead of throwing.
        if (mPrefList != null && position < mPrefList.size()) {
            final AreaPrefecture info = mPrefList.get(position);
            holder.mTextViewPref.setText(info.getPrefectureName());
        }
        return convertView;
    }
}
