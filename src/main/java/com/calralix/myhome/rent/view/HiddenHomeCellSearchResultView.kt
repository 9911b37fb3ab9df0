/*
 * Draws a hidden home as a search-result cell. It fills its fields the same way as
 * HiddenHomeCellModuleView but inflates the search-result item layout. The constructors build the
 * view and expose the redisplay button, and HiddenHomeInfoCellView supplies the data later through
 * setContent.
 */
package com.calralix.myhome.rent.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.databinding.ItemHiddenHomeCellSearchResultBinding
import com.calralix.myhome.rent.model.HomeInfo
import com.squareup.picasso.Picasso

class HiddenHomeCellSearchResultView : ConstraintLayout, HiddenHomeInfoCellView.HomeInfoSetter {

    private var _binding: ItemHiddenHomeCellSearchResultBinding? = null
    /**
     * Safe to read after construction, because every constructor runs init, which sets _binding.
     */
    private val binding get() = _binding!!
    var redisplayButton: TextView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        val layoutInflater = LayoutInflater.from(context)
        // The layout root is inflated detached and then added by addView, so it becomes the only
        // child of this ConstraintLayout.
        _binding = ItemHiddenHomeCellSearchResultBinding.inflate(layoutInflater, this, false).also { addView(it.root) }
        redisplayButton = binding.redisplayButton
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun setContent(homeInfo: HomeInfo) {
        // The placeholder drawable is decoded and shown at once. Picasso fetches housingImgURL in
        // the background and overwrites the placeholder in the same ImageView.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_now_creating)
        binding.hiddenHomeImage.setImageBitmap(bitmap)
        binding.hiddenHomeImage.setImageUrlIfBmpRecycled(homeInfo.housingImgURL)
        Picasso.get().load(homeInfo.housingImgURL).into(binding.hiddenHomeImage)
        // When accessInfo1 is empty, the format without access takes rent and layout1. Otherwise
        // the full format takes rent, accessInfo1 and layout1, in that order.
        val subContent: String = if (homeInfo.accessInfo1.isEmpty()) {
            String.format(
                context.getString(R.string.hidden_home_sub_content_without_access),
                homeInfo.rent, homeInfo.layout1
            )
        } else {
            String.format(
                context.getString(R.string.hidden_home_sub_content),
                homeInfo.rent, homeInfo.accessInfo1, homeInfo.layout1
            )
        }
        // The outer format wraps the address and the already formatted subContent into the single
        // content line.
        binding.hiddenHomeContent.text =
            String.format(
                context.getString(R.string.hidden_home_content),
                homeInfo.address, subContent
            )
    }
}
