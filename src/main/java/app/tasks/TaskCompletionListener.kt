/*
 * Adapts two callback styles onto one coroutine continuation. One is a Play Services Task
 * completion. The other is an HTTP response or failure. Each path either resumes with a value or
 * resumes with an exception.
 */
package app.tasks

import app.api.ApiService
import app.http.AbortException
import app.http.CallInvocation
import app.http.HttpCall
import app.http.HttpResponse
import app.http.ResponseCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class TaskCompletionListener<T : Any?>(
    private val continuation: CancellableContinuation<T>,
) : OnCompleteListener<T>, ResponseCallback {

    override fun onComplete(task: Task<T>) {
        val t = task.exception
        if (t == null) {
            // A cancelled task that has no exception cancels the continuation.
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(t)
        }
    }

    override fun onFailure(call: HttpCall, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: HttpCall, res: HttpResponse) {
        if (res.isSuccessful) {
            @Suppress("UNCHECKED_CAST")
            val body = res.body ?: run {
                val invocation = CallInvocation::class.java.cast(call.request().tags[CallInvocation::class.java])!!
                val method = invocation.method
                val e = KotlinNullPointerException(
                    "Response from " +
                        ApiService::class.java.name + '.' + method.name +
                        " was null but response body type was declared as non-null",
                )
                continuation.resumeWithException(e)
                return
            }
            // Unchecked cast of the body to the continuation's type.
            continuation.resume(body as T)
        } else {
            // A non-successful status fails with AbortException wrapping the response.
            continuation.resumeWithException(AbortException(res))
        }
    }
}
