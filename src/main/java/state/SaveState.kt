/*
 * The outcome of a save: still running, done with a path, or failed with its exception.
 */
package state

sealed class SaveState {
    object Loading : SaveState()
    data class Success(val path: String) : SaveState()
    data class Error(val exception: Exception) : SaveState()
}
