/*
 * A two-argument no-op; kind is a tag only and changes no behaviour.
 */
package callback

/**
 * The adapters' default two-argument row callbacks (kind 4 text colour, 5 character row, 8 album
 * row): each does nothing until the screen sets its own.
 */
class IndexedAction<A, B>(val kind: Int) : (A, B) -> Unit {
    override fun invoke(first: A, second: B) {}
}
