package com.calralix.myhome.rent.callback;

import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel;

/**
 * 部屋詳細画面でのお問い合わせボタンのコールバック
 */

public interface ShowInquiryListener {
    /**
     * お問い合わせボタンをクリックしたら、お問い合わせWEBを開く
     * @param single 物件情報
     */
    void showInquiry(InquiryModel.Single single);
}
