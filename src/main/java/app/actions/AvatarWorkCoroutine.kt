/*
 * Wraps the gallery save in a cold flow on the IO dispatcher, so every collection runs the save
 * again.
 */
package app.actions

import android.app.Activity
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import state.LoadState

/** Saves bitmap to the gallery as Pictures/Anime Character/image_<millis>.png: LOADING, then SUCCESS or FAIL (AvatarTaskCoroutine case 14). */
class AvatarWorkCoroutine(private val activity: Activity, private val bitmap: Bitmap) {
    fun build(): Flow<LoadState> = flow {
        emit(LoadState.LOADING)
        // The result of run is cast, so it must be a LoadState or the flow fails with a
        // ClassCastException.
        emit(AvatarTaskCoroutine(14, bitmap, activity).run(null) as LoadState)
    }.flowOn(Dispatchers.IO)
}
