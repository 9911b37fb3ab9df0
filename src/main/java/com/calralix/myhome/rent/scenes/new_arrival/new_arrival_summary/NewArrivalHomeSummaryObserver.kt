/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding each changed value to it. Equality
 * and hash code come from the wrapped function, so two wrappers around the same function compare
 * equal and hash alike.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * new_arrival概要オブザーバー
 * @property function 関数
 */
class NewArrivalHomeSummaryObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    /**
     * 関数の代表
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * 等しい
     * @param other 比較対象
     * @return 同じ関数を持つオブザーバーならtrue
     */
    override fun equals(other: Any?): Boolean {
        // Matches any Observer that also implements FunctionAdapter, not only this class, as long
        // as both delegate to an equal function.
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * ハッシュコード
     * @return 関数のハッシュコード
     */
    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    /**
     * 変化した値を関数に渡す
     * @param t 変化した値
     */
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
