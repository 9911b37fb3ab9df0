/*
 * Shows a pager of images, one page per ImageData entry, with each image inside a scalable
 * container. setImageDataList stores the list, and getItemCount reports its size, or zero while it
 * is null. Each new page inflates the scale layout and puts a code-created HomeAppearanceView into
 * its MYHScaleView. Binding loads the entry's url into that view with Picasso. Each holder keeps
 * the list reference it was given at creation, so a later setImageDataList call does not reach
 * holders that already exist.
 */
package com.calralix.myhome.rent.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.home_detail_info.ImageData
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class HomeAppearancePagerAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var imageList: ArrayList<ImageData>? = null
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private var psid: String? = null

    fun setImageDataList(imageList: ArrayList<ImageData>?) {
        this.imageList = imageList
    }

    override fun getItemCount(): Int {
        return imageList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_home_appearance_scale, parent, false)
        // Replaces the layout params from inflation so that each page fills its parent in both
        // directions.
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // The holder captures the current list reference, which it later indexes by adapter
        // position.
        return ImageViewHolder(context, imageList, psid, view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bind(position)
    }

    class ImageViewHolder(
        val context: Context,
        private val imageList: ArrayList<ImageData>?,
        val psid: String?,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * One HomeAppearanceView per holder, created once and reused on every bind.
         */
        private val imageView = HomeAppearanceView(context)

        init {
            imageView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            itemView.findViewById<MYHScaleView>(R.id.scaling_view)!!.addAppearanceView(imageView)
        }

        fun bind(position: Int) {
            // The !! relies on bind only running while getItemCount was nonzero, that is, while
            // the captured list was non-null.
            imageList!![position].run {
                // The cast requires HomeAppearanceView to implement Picasso's Target, otherwise it
                // throws ClassCastException; Picasso then delivers the loaded bitmap through the
                // Target callbacks.
                Picasso.get().load(url).into(imageView as Target)
                imageView.setImageUrl(url)
            }
        }
    }

}
