package com.calralix.myhome.rent.model

/**
 * Chosen by NewLabelModel.getLabelType from hours since the listing date.
 */
enum class NewLabelType {
    /** NEW  */
    NEW,

    /** Xdays ago  */
    DAYS_AGO,

    /** 非表示  */
    NONE,
}
