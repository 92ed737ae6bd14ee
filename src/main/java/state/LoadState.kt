/*
 * The three phases of a load: running, done or failed.
 */
package state

/** The order matters: code branches on the ordinals, and LOADING must be 0. */
enum class LoadState {
    LOADING, SUCCESS, FAIL
}
