/*
 * LoadingState and ImageError are singletons compared by identity; only ImageSaved carries data,
 * its path.
 */
package app.data

/** What the save of the avatar reports to the screen: saving, saved at path, or failed. */
sealed class SessionData

object LoadingState : SessionData()

data class ImageSaved(val path: String) : SessionData()

object ImageError : SessionData()
