package com.calralix.myhome.rent.callback;

import com.calralix.myhome.rent.model.HomeWebResume;

/**
 * <p>ユーザが画面を開いた際のResumeを表すインターフェースです。</p>
 *
 */
public interface OnShowHomeDetailResume {
    /**
     * ユーザが物件詳細を開いた際のResumeを表します。
     *
     * @param homeDetailResume ユーザが詳細を開いた際のResumeのクラス
     */
    void onShowHomeDetailResume(HomeWebResume homeDetailResume);
}
