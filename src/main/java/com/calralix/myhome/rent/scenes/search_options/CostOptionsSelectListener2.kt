package com.calralix.myhome.rent.scenes.search_options

import android.widget.AdapterView

// Selection handler that ignores the selected item
private val CostOptionsSelectListener2: (view: AdapterView<*>?) -> Unit = { view -> }
