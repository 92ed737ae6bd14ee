/*
 * Holds the values captured for one view, with equality based on that view's identity and the
 * captured map, so two captures of the same view with equal maps compare equal. Hashing combines
 * the view's hash with the map's hash, and toString lists every key and value.
 */
package app.transition

import android.view.View

/**
 * Values captured for a single [view], compared by view identity and by [values].
 */
class TransitionValues(
        @JvmField val view: View) {

    /**
     * Captured values, keyed by name.
     */
    @JvmField
    val values: MutableMap<String, Any> = HashMap()

    /**
     * Not part of equals, hashCode or toString.
     */
    @JvmField
    val targetedTransitions: MutableList<Any> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (other is TransitionValues) {
            return view === other.view && values == other.values
        }
        return false
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // Computes 31 times the view hash plus the map hash; values is mutable, so changing it
        // after the object is put in a hash set or map changes its hash.
        result = 31 * result + values.hashCode()
        return result
    }

    override fun toString(): String {
        var returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n"
        returnValue += """    view = $view
"""
        returnValue += "    values:"
        // The first entry follows "values:" on the same line and each later entry on its own line;
        // with an empty map the output ends right after "values:".
        for (s in values.keys) {
            returnValue += "    " + s + ": " + values[s] + "\n"
        }
        return returnValue
    }
}
