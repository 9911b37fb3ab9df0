/*
 * Draws a hidden home as a compact module cell. Each constructor inflates the item layout and
 * exposes its redisplay button. HiddenHomeInfoCellView later calls setContent with a HomeInfo to
 * fill in the image and the text.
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
import com.calralix.myhome.rent.databinding.ItemHiddenHomeCellModuleBinding
import com.calralix.myhome.rent.model.HomeInfo
import com.squareup.picasso.Picasso

class HiddenHomeCellModuleView : ConstraintLayout, HiddenHomeInfoCellView.HomeInfoSetter {

    private var _binding: ItemHiddenHomeCellModuleBinding? = null
    /**
     * Non-null once any constructor has run, because each constructor calls init.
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
        // The layout is inflated without attaching and then added explicitly as this view's only
        // child.
        _binding = ItemHiddenHomeCellModuleBinding.inflate(layoutInflater, this, false).also { addView(it.root) }
        redisplayButton = binding.redisplayButton
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun setContent(homeInfo: HomeInfo) {
        // A placeholder bitmap shows first. Picasso then loads housingImgURL into the same view
        // asynchronously and replaces the placeholder when the load finishes.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_now_creating)
        binding.hiddenHomeImage.setImageBitmap(bitmap)
        binding.hiddenHomeImage.setImageUrlIfBmpRecycled(homeInfo.housingImgURL)
        Picasso.get().load(homeInfo.housingImgURL).into(binding.hiddenHomeImage)
        // An empty accessInfo1 selects the two-value format (rent, layout1). Otherwise rent,
        // accessInfo1 and layout1 fill the three-value format, in that order.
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
        // The address is the first format argument and subContent the second.
        binding.hiddenHomeContent.text =
            String.format(
                context.getString(R.string.hidden_home_content),
                homeInfo.address, subContent
            )
    }
}
