/*
 * Lets the activity react to taps on blank space in a RecyclerView. Only an ACTION_UP with no
 * child view under the touch point is handled.
 */
package app.avatar.suggestion

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity

class RecyclerTouchListener(private val activity: MyCreationActivity, private val eventType: Int) : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
        with(activity) { when (eventType) {
            0 -> {
                // Returning true consumes the event after onEmptyAreaClick runs. Returning false
                // leaves item clicks and scrolling to the RecyclerView. Both eventType branches
                // behave identically.
                if (event.action == MotionEvent.ACTION_UP && recyclerView.findChildViewUnder(event.x, event.y) == null)
                { onEmptyAreaClick(); return true } else return false }
            else -> {
                if (event.action == MotionEvent.ACTION_UP && recyclerView.findChildViewUnder(event.x, event.y) == null)
                { onEmptyAreaClick(); return true } else return false }
        }}
    }

    /**
     * Left empty, so intercepted events receive no further handling here.
     */
    override fun onTouchEvent(recyclerView: RecyclerView, event: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
