/*
 * Inflates ItemTextColorBinding in the factory shape that the TextColorAdapter constructor takes.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ItemTextColorBinding

val textColorBindingInflater =
    { inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean ->
        val binding =
            ItemTextColorBinding.inflate(inflater, parent, attachToParent)

        binding
    }
