/*
 * Flattens a railway list into rows for a list view, inserting a company header before the first
 * line of each company. createBindData walks the input in order and emits a header row the first
 * time a company code appears, then one row per line. getView shows the company name for headers
 * and the line name with an image for the other rows, reusing views through a tag holder, and
 * isEnabled makes headers unclickable.
 */
package com.calralix.myhome.rent.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calralix.myhome.rent.R;
import com.calralix.myhome.rent.model.AreaRailway;

import java.util.ArrayList;

public class RailwayListDataAdapter extends BaseAdapter {

    private ArrayList<RailwayBindData> mRailwayBindList = null;
    private Context mContext;

    public RailwayListDataAdapter(Context context, ArrayList<AreaRailway> railwayList) {
        mContext = context;
        mRailwayBindList = createBindData(railwayList);
    }

    /**
     * Rebuilds all rows from the new list; a null list throws in createBindData's loop.
     */
    public void setAdapterList(ArrayList<AreaRailway> railwayList) {
        mRailwayBindList = createBindData(railwayList);
    }

    /**
     * Example: input [A line1, B line2, A line3] gives [A header, line1, B header, line2, line3],
     * so line3 lands under B's header; the input must be grouped by company code for rows to sit
     * under the right header.
     */
    private ArrayList<RailwayBindData> createBindData(ArrayList<AreaRailway> arrayList) {
        RailwayBindData section = null;
        RailwayBindData item = null;
        ArrayList<String> sectionList = new ArrayList<String>();
        ArrayList<RailwayBindData> bindList = new ArrayList<RailwayBindData>();

        for ( AreaRailway info : arrayList ) {
            if ( !sectionList.contains(info.getCompanyCode()) ) {
                sectionList.add(info.getCompanyCode());
                // The header and the first line row wrap the same AreaRailway object.
                section = new RailwayBindData(true, info);
                item = new RailwayBindData(false, info);
                bindList.add(section);
                bindList.add(item);
            } else {
                item = new RailwayBindData(false, info);
                bindList.add(item);
            }
        }
        return bindList;
    }

    @Override
    public int getCount() {
        return ( mRailwayBindList != null ) ? mRailwayBindList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ( mRailwayBindList != null ) ? mRailwayBindList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return ( mRailwayBindList != null ) ? position : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if ( convertView == null ) {
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_item_railway_list, parent, false);

            holder = new ViewHolder();
            holder.mTextRailway = (TextView)convertView.findViewById(R.id.railway_company);
            holder.mTextView    = (TextView)convertView.findViewById(R.id.itemRailway);
            holder.mImageView   = (ImageView)convertView.findViewById(R.id.railwayImage);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        RailwayBindData bindData = mRailwayBindList.get(position);
        if ( bindData.isSection ) {
            // The first header gets a plain white background, and each later header gets the
            // divider drawable to separate it from the group above.
            if ( position != 0 ) {
                convertView.setBackgroundResource(R.drawable.listview_divider);
            } else {
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            holder.mTextRailway.setVisibility(View.VISIBLE);
            holder.mTextRailway.setText(bindData.data.getCompanyName());
            holder.mTextRailway.setTextColor(mContext.getResources().getColor(R.color.secondary_text_color));

            holder.mTextView.setVisibility(View.GONE);
            holder.mImageView.setVisibility(View.GONE);
        } else {
            // Background and every visibility are set in both branches because a recycled view may
            // still carry the settings of the other row type.
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.mTextRailway.setVisibility(View.GONE);
            holder.mTextView.setVisibility(View.VISIBLE);
            holder.mTextView.setText(bindData.data.getLineName());
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.primary_text_color));
            holder.mImageView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return (mRailwayBindList.get(position).isSection ? false : true);
    }

    /**
     * isSection chooses the row type in getView and isEnabled; data supplies the company name for
     * headers and the line name for other rows.
     */
    public class RailwayBindData {
        public boolean isSection;
        public AreaRailway data;
        public RailwayBindData(boolean isSection, AreaRailway data) {
            this.isSection = isSection;
            this.data = data;
        }
    }
    private static class ViewHolder {
        TextView mTextRailway;
        TextView mTextView;
        ImageView mImageView;
    }
}
