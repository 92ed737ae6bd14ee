/*
 * Inflates ItemFontBinding in the (inflater, parent, attachToParent) factory shape that
 * BaseBindingAdapter takes.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemFontBinding

val fontBindingInflater =
    { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
        val binding =
            ItemFontBinding.inflate(inflater, parent, attachToParent)

        binding
    }
