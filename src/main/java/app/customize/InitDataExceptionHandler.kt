package app.customize

import android.util.Log
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class InitDataExceptionHandler(private val activity: CustomizeActivity) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    /**
     * This logs any uncaught failure under the tag AvatarDebug. It then hides the loading dialog
     * (as a finished load does) on the main thread, because the handler may be called on any
     * thread.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val errorMessage = "initData: ${exception.message}"
        Log.e("AvatarDebug", "==============================================================================================")
        Log.e("AvatarDebug", errorMessage)
        // A new scope is used, so this launch is not tied to the job that failed.
        CoroutineScope(Dispatchers.Main).launch {
            activity.hideLoading()
        }
    }
}
