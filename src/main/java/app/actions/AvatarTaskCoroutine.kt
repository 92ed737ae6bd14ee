@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.actions

import W.a0_2
import W.d_2
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import chooseavatar.ChooseAvatarTask
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.LanguageModel
import com.mirodor.anime.cute.avatar.creator.model.draw.DrawableDraw
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import com.mirodor.anime.cute.avatar.creator.ui.choose_avatar.ChooseAvatarActivity
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.language.LanguageActivity
import com.mirodor.anime.cute.avatar.creator.ui.lucky_roll.VeldeRenActivity
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import com.mirodor.anime.cute.avatar.creator.ui.permission.PermissionActivity
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity
import com.google.android.gms.internal.ads.zzfyu
import com.google.android.gms.internal.ads.zzfyw
import com.google.android.gms.internal.ads.zzfyy
import com.google.android.gms.internal.ads.zzfyz
import com.ironsource.sdk.controller.B_2
import common.DeferredTask
import customize.CustomizeTask
import dialog.LoadingDialog
import java.io.File
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import language.LanguageTask
import language.LanguageViewModel
import velderen.VeldeRenTask
import mycreation.MyCreationTask
import permission.PermissionTask
import state.LoadState
import util.AppUtils
import viewer.ViewTask

/**
 * Dispatches on taskId. Branches that return nothing yield Unit, and each cast fails with
 * ClassCastException if target, input or receiver has the wrong type for that id.
 */
class AvatarTaskCoroutine(val taskId: Int, val target: Any, val input: Any?) {
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    suspend fun run(receiver: Any?): Any? {
        when (taskId) {
            0 -> {
                val info = input as DrawableDraw
                val activity = target as AddCharacterActivity
                val drawView = activity.binding!!.drawView
                // Before its first layout the view has no size yet, so the add is posted to the
                // view's queue instead of run now.
                if (drawView.isLaidOut) {
                    drawView.addDraw(info)
                } else {
                    drawView.post(B_2(16, drawView, info))
                }
            }
            1 -> {
                // Each launch is a child of the receiver scope, so the tasks run concurrently and
                // are cancelled with it.
                val scope = receiver as CoroutineScope
                val activity = target as AddCharacterActivity
                scope.launch(block = AddCharacterLaunchTask(activity, null, 2))
                scope.launch(block = AddCharacterLaunchTask(activity, null, 3))
                scope.launch(block = AddCharacterLaunchTask(activity, null, 4))
            }

            2 -> {
                val scope = receiver as CoroutineScope
                val activity = target as ChooseAvatarActivity
                scope.launch(block = ChooseAvatarTask(activity, null, 0))
                scope.launch(block = ChooseAvatarTask(activity, null, 1))
            }

            3 -> {
                val scope = receiver as CoroutineScope
                val activity = target as CustomizeActivity
                scope.launch(block = CustomizeTask(activity, null, 3))
            }

            4 -> {
                val scope = receiver as CoroutineScope
                val activity = target as LanguageActivity
                scope.launch(block = LanguageTask(activity, null, 0))
                scope.launch(block = LanguageTask(activity, null, 1))
                scope.launch(block = LanguageTask(activity, null, 2))
            }

            5 -> {
                val language = target as String
                val info = input as LanguageViewModel
                // If the current code is found, it is moved to the front. It is marked active only
                // while nothing is selected yet. An unknown code leaves the list order unchanged.
                var languageList = listOf(
                    LanguageModel(
                        "hi", "Hindi", R.drawable.ic_flag_hindi
                    ), LanguageModel("es", "Spanish", R.drawable.ic_flag_spanish), LanguageModel(
                        "fr", "French", R.drawable.ic_flag_french
                    ), LanguageModel("en", "English", R.drawable.ic_flag_english),
                    LanguageModel(
                        "pt", "Portuguese", R.drawable.ic_flag_portugeese
                    ),
                    LanguageModel("in", "Indonesian", R.drawable.ic_flag_indo),
                    LanguageModel("de", "German", R.drawable.ic_flag_germani)
                ).toMutableList()
                val index = languageList.indexOfFirst { it.code == language }

                if (index != -1) {
                    val item = languageList.removeAt(index)
                    if (!info.isSelected.value) {
                        item.isActivate = true
                    }
                    languageList.add(0, item)
                }

                // The code is stored even when it matches no entry in the list.
                info.languageCode.value = language
                info.languages.value = languageList
            }

            6 -> {
                val scope = receiver as CoroutineScope
                val activity = target as VeldeRenActivity
                scope.launch(block = VeldeRenTask(activity, null, 0))
            }

            7 -> {
                val scope = receiver as CoroutineScope
                val activity = target as MyCreationActivity
                // The range is inclusive, so six tasks are launched, with ids 0 through 5.
                for (i in 0..5) {
                    scope.launch(block = MyCreationTask(activity, null, i))
                }
            }

            8 -> {
                // The dialog is dismissed first, and then the flag is cleared before the list is
                // reloaded.
                val loadingDialog = input as LoadingDialog
                loadingDialog.dismiss()

                val activity = target as MyCreationActivity
                AppUtils.setFlag(false, activity)
                activity.reload()
            }

            9 -> {
                val scope = receiver as CoroutineScope
                val activity = target as PermissionActivity
                scope.launch(block = PermissionTask(activity, null, 0))
                scope.launch(block = PermissionTask(activity, null, 1))
            }

            10 -> {
                val scope = receiver as CoroutineScope
                val activity = target as ViewActivity
                scope.launch(block = ViewTask(activity, null, 0))
                scope.launch(block = ViewTask(activity, null, 1))
            }

            11 -> {
                val current = receiver as a0_2
                // True only when the receiver is a d_2 whose a does not exceed the target's a.
                return current is d_2 && current.a <= (target as a0_2).a
            }

            12 -> {
                val scope = receiver as CoroutineScope
                val model = target as LifecycleCoroutineScopeImpl
                // Lifecycle.State orders DESTROYED below INITIALIZED, so only a destroyed
                // lifecycle skips the observer and cancels the scope.
                if (model.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                    model.lifecycle.addObserver(model)
                } else {
                    scope.coroutineContext.cancel(null)
                }
            }

            13 -> {
                val builder = zzfyz.zza((receiver as zzfyy).zzbp() as zzfyw)
                val entries = builder.zzb()
                val query = target as zzfyu
                builder.zzc(entries, query.zza(), query)
                return builder.zza()
            }
            14 -> {
                try {
                    val activity = input as Activity
                    val resolver: ContentResolver = activity.getContentResolver()

                    // From Q on, rows go to the primary external volume and are placed by
                    // RELATIVE_PATH. Older releases need an absolute DATA path, so the folder must
                    // exist first.
                    val collection: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    } else {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }

                    val values = ContentValues().apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, "image_${System.currentTimeMillis()}.png")
                        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Anime Character")
                        } else {
                            val dir = File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                "Anime Character"
                            )
                            if (!dir.exists()) dir.mkdirs()
                            put(MediaStore.Images.Media.DATA, File(dir, "image_${System.currentTimeMillis()}.png").absolutePath)
                        }
                    }

                    // A null row or stream ends with FAIL. Any exception thrown here is printed
                    // and also gives FAIL.
                    val uri = resolver.insert(collection, values) ?: return LoadState.FAIL
                    val fos = resolver.openOutputStream(uri) ?: return LoadState.FAIL
                    // PNG is lossless, so the quality value of 100 is ignored. The stream is
                    // closed whether or not compression succeeds.
                    return fos.use { out ->
                        if ((target as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, out)) LoadState.SUCCESS else LoadState.FAIL
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return LoadState.FAIL
                }
            }
            // This id always throws.
            15 -> throw NullPointerException()
            else -> {
                // The block starts undispatched on the caller's interceptor. The thread then
                // blocks until the deferred completes.
                val interceptor = (receiver as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                val deferred = CompletableDeferred<Any?>()
                GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED, DeferredBlockTask(deferred, target, null))
                while (!deferred.isCompleted) {
                    try {
                        // The first runBlocking that finishes returns its result. The loop repeats
                        // only when the wait is interrupted.
                        return runBlocking(interceptor, DeferredTask(deferred, null, 6))
                    } catch (e: InterruptedException) {
                        // interrupted while blocking; wait again until the result is completed
                    }
                }
                return deferred.getCompleted()
            }
        }
        return Unit
    }
}
