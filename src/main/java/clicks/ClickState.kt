/*
 * A single process-wide, mutable click timestamp, zero until something sets it.
 */
package clicks

object ClickState {
    var lastClickTime: Long = 0L
}
