/*
 * Turns a flat list of railway lines into rows for an Android ListView, with a company header row
 * placed before the first line of each company code. createBindData builds the row list when the
 * adapter is constructed and again on each setAdapterList call. getView inflates a row layout or
 * reuses one through a ViewHolder kept in the view's tag, then shows the header text or the line
 * views depending on the row's kind. isEnabled makes header rows non-clickable.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.area.AreaRailwayModel

class RailwayListDataAdapter(private val mContext: Context, list: List<AreaRailwayModel>): BaseAdapter() {
    /**
     * Holds the three child views found in a row, so a recycled row skips the findViewById
     * lookups.
     */
    private class ViewHolder {
        var mTextView: TextView? = null
        var mTextRailway: TextView? = null
        var mImageView: ImageView? = null
    }

    /**
     * When isSection is true the row is a header showing data.companyName; when false it is a line
     * row showing data.lineName.
     */
    data class RailwayBindData(
        var isSection: Boolean,
        var data: AreaRailwayModel
    )

    private var mRailwayBindList: List<RailwayBindData>? = createBindData(list)

    fun setAdapterList(list: List<AreaRailwayModel>) {
        mRailwayBindList = createBindData(list)
    }

    // The first item of each railway company gets a section header entry followed by its own line entry.
    private fun createBindData(list: List<AreaRailwayModel>): List<RailwayBindData> {
        var sectionBool: Boolean

        // Lists each company code that already has a header. Rows follow input order, so codes A,
        // B, A produce header A, line, header B, line, line, and the second A line appears under
        // B's header.
        val railwayCompanyList: MutableList<String?> = mutableListOf()
        val railwayBindDataList: MutableList<RailwayBindData> = mutableListOf()

        for (item in list) {
            if (!railwayCompanyList.contains(item.companyCode)) {
                sectionBool = true
                railwayCompanyList.add(item.companyCode)
            } else {
                sectionBool = false
            }

            val railwayBindData = RailwayBindData(
                sectionBool, item
            )

            // The header row and the line row share the same model, so a company's first line adds
            // two rows and each later line adds one.
            if (sectionBool) {
                val data2 = RailwayBindData(
                    isSection = false, data = item
                )
                railwayBindDataList.add(railwayBindData)
                railwayBindDataList.add(data2)
            } else {
                railwayBindDataList.add(railwayBindData)
            }
        }
        return railwayBindDataList.toList()
    }

    override fun getCount(): Int {
        return mRailwayBindList?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        return mRailwayBindList!![position]
    }

    override fun getItemId(position: Int): Long {
        return if (mRailwayBindList == null) 0 else position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) : View {
        var convertView = convertView
        val viewHolder: ViewHolder

        // A new row gets its ViewHolder stored in the tag, and later reuse reads it back from
        // there.
        if (convertView == null) {
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                convertView = inflater.inflate(
                    R.layout.listview_item_railway_list,
                    parent,
                    false
                )

            viewHolder = ViewHolder()
            viewHolder.mTextRailway = convertView.findViewById(R.id.railway_company)
            viewHolder.mTextView = convertView.findViewById(R.id.itemRailway)
            viewHolder.mImageView = convertView.findViewById(R.id.railwayImage)
            convertView.tag = viewHolder

        } else {
            viewHolder = convertView.tag as ViewHolder
        }

        val data = mRailwayBindList!![position]
        // Each branch sets the background and the visibility of every child, because a recycled
        // view keeps the state of the row it last showed.
        if (data.isSection) {
            // The header at position 0 gets a plain white background; later headers get the
            // divider drawable, which separates them from the previous company's lines.
            if (position != 0) {
                if (convertView != null) convertView.setBackgroundResource(R.drawable.listview_divider)
            } else {
                if (convertView != null) convertView.setBackgroundColor(mContext.resources.getColor(R.color.white, null))
            }

            viewHolder.mTextRailway!!.visibility = View.VISIBLE
            viewHolder.mTextRailway!!.text = data.data.companyName
            viewHolder.mTextRailway!!.setTextColor(mContext.resources.getColor(R.color.secondary_text_color, null))
            viewHolder.mTextView!!.visibility = View.GONE
            viewHolder.mImageView!!.visibility = View.GONE

        } else {
            if (convertView != null) convertView.setBackgroundColor(mContext.resources.getColor(R.color.white, null))
            viewHolder.mTextRailway!!.visibility = View.GONE
            viewHolder.mTextView!!.visibility = View.VISIBLE
            viewHolder.mTextView!!.text = data.data.lineName
            viewHolder.mTextView!!.setTextColor(mContext.resources.getColor(R.color.primary_text_color,null))
            viewHolder.mImageView!!.visibility = View.VISIBLE
        }
            return convertView!!
        }

    /**
     * Header rows report false, so the list doesn't treat them as clickable and only line rows
     * respond.
     */
    override fun isEnabled(position: Int): Boolean {
        val data = mRailwayBindList!![position]
        return !data.isSection
    }

}
