package com.calralix.myhome.rent.model

/** A postal address: prefecture, city, neighborhood (町域) and the rest of it. */
data class Address(
    val prefecture: PrefectureType,
    val city: String,
    val detail: String,
    val neighborhood: String
)
