/*
 * Hosts a single hidden-home cell inside a container and passes data to it. setLayout must run
 * first to choose the module variant or the search-result variant. setHomeInfo then gives a
 * HomeInfo to whichever child is present, through the HomeInfoSetter interface that both variants
 * implement.
 */
package com.calralix.myhome.rent.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import com.calralix.myhome.rent.databinding.ItemHiddenHomeCellBinding
import com.calralix.myhome.rent.model.HomeInfo

class HiddenHomeInfoCellView : ConstraintLayout {

    companion object {
        private const val HIDDEN_HOME_CELL_ID = 0
    }

    private var _binding: ItemHiddenHomeCellBinding? = null
    private val binding get() = _binding!!
    var hiddenHomeContainer: FrameLayout? = null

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
        _binding = ItemHiddenHomeCellBinding.inflate(layoutInflater, this, false).also { addView(it.root) }
        hiddenHomeContainer = binding.hiddenHomeContainer
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun setLayout(isModule: Boolean) {
        val hiddenHomeCell: ConstraintLayout =
            if (isModule) HiddenHomeCellModuleView(context) else HiddenHomeCellSearchResultView(context)
        hiddenHomeCell.id = HIDDEN_HOME_CELL_ID
        // The container is cleared before the add, so repeated calls leave exactly one child,
        // whose id is HIDDEN_HOME_CELL_ID.
        binding.hiddenHomeContainer.removeAllViews()
        binding.hiddenHomeContainer.addView(hiddenHomeCell)
    }

    fun setHomeInfo(homeInfo: HomeInfo) {
        // Does nothing if setLayout has not yet added a child, or if the first child does not
        // implement HomeInfoSetter.
        if (binding.hiddenHomeContainer.childCount != 0) {
            val view = binding.hiddenHomeContainer[0]
            if (view is HomeInfoSetter)
                view.setContent(homeInfo)
        }
    }

    /**
     * Lets this view fill either cell variant without knowing its concrete type.
     */
    interface HomeInfoSetter {
        fun setContent(homeInfo: HomeInfo)
    }
}
