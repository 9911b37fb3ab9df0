/*
 * Prefectures an Address can name; TOKYO is the one constant.
 */
package com.calralix.myhome.rent.model

enum class PrefectureType {
    TOKYO,
}
