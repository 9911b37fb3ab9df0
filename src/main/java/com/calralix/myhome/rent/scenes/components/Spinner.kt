/*
 * Wraps an AppCompatSpinner in Compose through AndroidView, fills it from a string-array resource
 * and passes only touch-driven selections to the caller. The factory builds the spinner and its
 * first listener. The update lambda runs again when currentPosition or the callbacks change: it
 * pushes the position into the view with no listener attached, then attaches a new listener. Both
 * lambdas share the remembered touch flag, which each touch listener sets and each selection
 * callback clears.
 */
package com.calralix.myhome.rent.scenes.components

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatSpinner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.calralix.myhome.rent.R

@Composable
fun Spinner(
    modifier: Modifier = Modifier,
    textArrayResId: Int,
    currentPosition: Int,
    onItemSelected: (AdapterView<*>?, View?, Int, Long) -> Unit,
    onNothingSelected: (AdapterView<*>?) -> Unit,
) {
    // Set on touch so that only user-made selections are reported, not programmatic ones.
    val isSelectionFromTouch = remember { mutableStateOf(false) }
    val factory =
        remember(key1 = textArrayResId, key2 = onItemSelected, key3 = onNothingSelected) {
            { context: Context ->
                val spinnerSelectedListener = object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        if (isSelectionFromTouch.value) {
                            onItemSelected(parent, view, position, id)
                        }
                        // The flag is cleared after every callback, so a later programmatic
                        // selection is not forwarded unless another touch comes first.
                        isSelectionFromTouch.value = false
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        // onNothingSelected is forwarded whether or not a touch set the flag.
                        onNothingSelected(parent)
                        isSelectionFromTouch.value = false
                    }
                }
                val adapter = ArrayAdapter.createFromResource(
                    context,
                    textArrayResId,
                    android.R.layout.simple_spinner_item
                ).also {
                    // The closed spinner shows rows in the simple_spinner_item layout, while the
                    // open list uses the dropdown layout set here.
                    it.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
                AppCompatSpinner(context).apply {
                    this.adapter = adapter
                    this.onItemSelectedListener = spinnerSelectedListener
                    this.background = AppCompatResources.getDrawable(
                        context,
                        R.drawable.search_options_spinner_backdround
                    )
                    // Returning false leaves the event unconsumed, so the spinner still handles
                    // the touch itself and can open its list.
                    this.setOnTouchListener { view, _ ->
                        view.performClick()
                        isSelectionFromTouch.value = true
                        false
                    }
                }
            }
        }
    val update =
        remember(key1 = currentPosition, key2 = onItemSelected, key3 = onNothingSelected) {
            { it: AppCompatSpinner ->
                it.onItemSelectedListener = null
                // If the position really changes, a flag left set by an earlier touch is cleared.
                // For example, with the flag true, item 0 selected and currentPosition 2, the
                // callback from setSelection(2) may arrive after the new listener is attached, and
                // it is not forwarded.
                if (it.selectedItemPosition != currentPosition) {
                    isSelectionFromTouch.value = false
                }
                it.setSelection(currentPosition)
                it.setOnTouchListener { view, _ ->
                    view.performClick()
                    isSelectionFromTouch.value = true
                    false
                }
                // This listener calls the latest onItemSelected and onNothingSelected and replaces
                // the factory's listener.
                it.onItemSelectedListener = object : OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        if (isSelectionFromTouch.value) {
                            onItemSelected(parent, view, position, id)
                        }
                        isSelectionFromTouch.value = false
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        onNothingSelected(parent)
                        isSelectionFromTouch.value = false
                    }
                }
            }
        }
    AndroidView(
        factory = factory,
        modifier = modifier,
        update = update
    )
}
