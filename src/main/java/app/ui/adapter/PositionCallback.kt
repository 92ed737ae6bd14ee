/*
 * A no-op function object; kind only tags which default it is and changes nothing.
 */
package app.ui.adapter

/**
 * The adapters' default one-argument callbacks (kind 1 navigation row, album select and remove;
 * kind 5 album long press): each does nothing until the screen sets its own.
 */
class PositionCallback<T>(val kind: Int) : (T) -> Unit {
    override fun invoke(value: T) {}
}
