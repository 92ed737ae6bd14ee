/*
 * Reflectively calls the static Handler.createAsync on the main looper and wraps the result in a
 * HandlerDispatcher; if reflection fails, dispatcher becomes null.
 */
package util.threading

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object AsyncHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    private val dispatcher = runCatching {
        HandlerDispatcher(createAsyncHandler(Looper.getMainLooper()), immediate = false)
    }.getOrNull()

    fun createAsyncHandler(looper: Looper): Handler =
        Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
}
