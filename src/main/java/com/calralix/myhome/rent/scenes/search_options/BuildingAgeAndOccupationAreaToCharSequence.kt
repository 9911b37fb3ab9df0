package com.calralix.myhome.rent.scenes.search_options

// Uses the item text unchanged as its label
private val BuildingAgeAndOccupationAreaToCharSequence: (String) -> CharSequence = { building: String ->
    when {
        else -> building
    }
}
