package com.calralix.myhome.rent.callback;

/**
 * <p>Resumeの値を取得するメソッドを提供します。</p>
 *
 */
public interface Resume<T> {
    /**
     * Resumeの値を取得します。
     *
     * @return Resumeの値
     */
    T get();
}
