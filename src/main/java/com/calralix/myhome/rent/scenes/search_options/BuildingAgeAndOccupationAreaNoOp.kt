package com.calralix.myhome.rent.scenes.search_options

// Callback that does nothing
private val BuildingAgeAndOccupationAreaNoOp = { }
