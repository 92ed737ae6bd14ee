/*
 * Inflates ItemBackgroundBinding in the (inflater, parent, attachToParent) factory shape that
 * BaseBindingAdapter takes.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemBackgroundBinding

val backgroundBindingInflater =
    { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
        val binding =
            ItemBackgroundBinding.inflate(inflater, parent, attachToParent)

        binding
    }
