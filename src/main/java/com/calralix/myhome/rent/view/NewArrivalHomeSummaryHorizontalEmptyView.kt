/*
 * A ConstraintLayout that inflates its own empty-state layout in every constructor and switches
 * between three looks according to the horizontal list UI state. It is hidden when another list
 * has items. It is shown with the delete-condition link when no list has items, and shown without
 * the link on error. Any other state leaves visibility as it was. Callers attach the link's click
 * handler through setOnClickDeleteConditionListener.
 */
package com.calralix.myhome.rent.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calralix.myhome.rent.databinding.NewArrivalHomeSummaryHorizontalEmptyViewBinding
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryHorizontalListUiState

/**
 * 新着物件サマリ下部(水平スクロール)リスト用のViewGroup
 *
 * @see ConstraintLayout
 */
class NewArrivalHomeSummaryHorizontalEmptyView : ConstraintLayout {

    /**
     * viewBinding
     */
    private var _binding: NewArrivalHomeSummaryHorizontalEmptyViewBinding? = null
    /**
     * Throws IllegalArgumentException if read while _binding is null; every constructor calls
     * init, so it is set once construction finishes.
     */
    private val binding get() = requireNotNull(_binding)

    /** @see ConstraintLayout */
    constructor(context: Context) : super(context) {
        init()
    }

    /** @see ConstraintLayout */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        init()
    }

    /** @see ConstraintLayout */
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        init()
    }

    /**
     * 初期化処理<br>
     * レイアウトとviewBindingの初期化
     */
    private fun init() {
        // ビューのクリア
        removeAllViews()
        // Inflates with attachToParent false so the root gets this layout's params but is not yet
        // attached; the explicit addView below attaches it exactly once.
        _binding = NewArrivalHomeSummaryHorizontalEmptyViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding.root)
    }

    /** ViewGroup standard callback methods */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * 表示状態をセット
     * @param state 新着物件サマリのUi state
     */
    fun setState(state: NewArrivalHomeSummaryHorizontalListUiState) {
        // States are compared with ==, so each branch matches by equality with the given state
        // object.
        if (state == NewArrivalHomeSummaryHorizontalListUiState.SomeItems) {
            // 他リストがアイテムをもつ場合: 自分は非表示に
            binding.root.visibility = GONE
        } else if (state == NewArrivalHomeSummaryHorizontalListUiState.AnyItems) {
            // すべてのリストが何もアイテムをもたない場合: 自分と条件を削除メッセージを表示
            binding.root.visibility = VISIBLE
            binding.deleteCondition.visibility = VISIBLE
        } else if (state == NewArrivalHomeSummaryHorizontalListUiState.Error) {
            // エラーの場合: 自分は表示し、条件を削除メッセージは非表示
            binding.root.visibility = VISIBLE
            binding.deleteCondition.visibility = GONE
        }

        // Requests a redraw after the visibility changes.
        invalidate()
    }

    /**
     * 条件を削除クリック時のリスナーをセット
     * @param listener
     */
    fun setOnClickDeleteConditionListener(listener: OnClickListener) {
        binding.deleteCondition.setOnClickListener(listener)
    }
}
