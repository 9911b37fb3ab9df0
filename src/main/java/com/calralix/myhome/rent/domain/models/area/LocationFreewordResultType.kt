/*
 * Tags a freeword result as station or city, using singleton objects compared by identity.
 */
package com.calralix.myhome.rent.domain.models.area

sealed class LocationFreewordResultType {
    object FreewordSearchResultStation : LocationFreewordResultType()
    object FreewordSearchResultCity : LocationFreewordResultType()
}
