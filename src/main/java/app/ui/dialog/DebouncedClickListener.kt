/*
 * Runs the action only when intervalMillis have passed since the last accepted click, using a
 * timestamp shared through ClickState.
 */
package app.ui.dialog

import android.view.View
import clicks.ClickState

class DebouncedClickListener(val intervalMillis: Long, val action: (View) -> Unit) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (System.currentTimeMillis() - ClickState.lastClickTime >= intervalMillis) {
            action.invoke(v)
            // The timestamp is set after the action returns; with an interval of 500, a click 400
            // ms later is ignored.
            ClickState.lastClickTime = System.currentTimeMillis()
        }
    }
}
