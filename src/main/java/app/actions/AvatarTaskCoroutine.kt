/*
 * Dispatches numbered UI and storage tasks. The constructor fixes a taskId, a target and an
 * optional input, and run casts them to the types that id expects before performing that step.
 * Several ids only launch child coroutines in the CoroutineScope passed as receiver. Those ids
 * return at once, while the children keep collecting or working for the scope's lifetime. Id 14
 * writes a Bitmap to shared image storage and returns a LoadState; every other id returns Unit.
 */
package app.actions

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.avatar.suggestion.ObserveCreationsJob
import app.customize.CustomizeEventCollector
import app.permission.PermissionFlowCollector
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.model.LanguageModel
import com.mirodor.anime.cute.avatar.creator.model.draw.DrawableDraw
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.lucky_roll.VeldeRenActivity
import com.mirodor.anime.cute.avatar.creator.ui.my_creation.MyCreationActivity
import com.mirodor.anime.cute.avatar.creator.ui.permission.PermissionActivity
import com.mirodor.anime.cute.avatar.creator.ui.view.ViewActivity
import dialog.LoadingDialog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import language.LanguageViewModel
import app.velderen.RollBitmapCoroutine
import app.view.ViewActivityCoroutine
import state.LoadState
import utils.AppActivityContracts

/**
 * target, input and the run receiver are untyped, and each taskId casts them differently, so
 * passing the wrong kinds throws ClassCastException at run time. Id 14 expects the Bitmap as
 * target and the Activity as input, the reverse of the other ids.
 */
class AvatarTaskCoroutine(val taskId: Int, val target: Any, val input: Any?) {
    suspend fun run(receiver: Any?): Any? {
        when (taskId) {
            0 -> {
                val info = input as DrawableDraw
                val activity = target as AddCharacterActivity
                val drawView = activity.binding!!.drawView
                // If the view has not been laid out yet, the add is not run now; post queues it on
                // the view's message queue to run later.
                if (drawView.isLaidOut) {
                    drawView.addDraw(info)
                } else {
                    drawView.post { drawView.addDraw(info) }
                }
            }
            1 -> {
                val scope = receiver as CoroutineScope
                val activity = target as AddCharacterActivity
                // The three tasks are launched separately, so they run concurrently within the
                // scope, and one suspending does not hold up the others.
                scope.launch { AddCharacterTask(2, activity = activity).run() }
                scope.launch { AddCharacterTask(3, activity = activity).run() }
                scope.launch { AddCharacterTask(4, activity = activity).run() }
            }

            3 -> {
                val scope = receiver as CoroutineScope
                val activity = target as CustomizeActivity
                // Each flow gets its own collector in its own coroutine, because collect suspends
                // until the flow ends or the scope is cancelled.
                scope.launch { activity.viewModel.navigationItems.collect(CustomizeEventCollector(activity, 1)) }
                scope.launch { activity.viewModel.flipState.collect(CustomizeEventCollector(activity, 2)) }
                scope.launch { activity.viewModel.hideState.collect(CustomizeEventCollector(activity, 3)) }
            }

            5 -> {
                val language = target as String
                val info = input as LanguageViewModel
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
                // The current language code is moved to the front of the list. For example, with
                // "fr" the item at index 2 becomes index 0 and the rest keep their order. A code
                // not in the list leaves the order unchanged, but it is still stored as
                // languageCode.
                val index = languageList.indexOfFirst { it.code == language }

                if (index != -1) {
                    val item = languageList.removeAt(index)
                    // The moved item is marked active only while flag holds false.
                    if (!info.flag.value) {
                        item.activate = true
                    }
                    languageList.add(0, item)
                }

                info.languageCode.value = language
                info.languages.value = languageList
            }

            6 -> {
                val scope = receiver as CoroutineScope
                val activity = target as VeldeRenActivity
                scope.launch { RollBitmapCoroutine(activity, 0).run() }
            }

            7 -> {
                val scope = receiver as CoroutineScope
                val activity = target as MyCreationActivity
                // The range 0..5 is inclusive, so six observer jobs are launched, with ids 0 to 5.
                for (i in 0..5) {
                    scope.launch { ObserveCreationsJob(activity, i).run() }
                }
            }

            8 -> {
                val loadingDialog = input as LoadingDialog
                loadingDialog.dismiss()

                val activity = target as MyCreationActivity
                AppActivityContracts.updateWindow(false, activity)
                activity.loadList()
            }

            9 -> {
                val scope = receiver as CoroutineScope
                val activity = target as PermissionActivity
                scope.launch { PermissionFlowCollector(activity, 0).collect() }
                scope.launch { PermissionFlowCollector(activity, 1).collect() }
            }

            10 -> {
                val scope = receiver as CoroutineScope
                val activity = target as ViewActivity
                scope.launch { ViewActivityCoroutine(activity, 0).run() }
                scope.launch { ViewActivityCoroutine(activity, 1).run() }
            }

            14 -> {
                try {
                    val activity = input as Activity
                    val resolver: ContentResolver = activity.getContentResolver()

                    // From Android Q on, images go to the primary external volume's collection,
                    // and the folder is set through RELATIVE_PATH. Earlier versions use the legacy
                    // external URI and need an absolute DATA path, so the Pictures subfolder is
                    // created first.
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
                            // mkdirs also creates any missing parent folders of the target
                            // directory.
                            if (!dir.exists()) dir.mkdirs()
                            put(MediaStore.Images.Media.DATA, File(dir, "image_${System.currentTimeMillis()}.png").absolutePath)
                        }
                    }

                    // insert and openOutputStream may each return null, and either case ends as
                    // LoadState.FAIL without writing any image data.
                    val uri = resolver.insert(collection, values) ?: return LoadState.FAIL
                    val fos = resolver.openOutputStream(uri) ?: return LoadState.FAIL
                    // use closes the stream whether compress returns or throws, and the result is
                    // SUCCESS only when compress reports true. PNG is lossless, so the quality
                    // value 100 has no effect.
                    return fos.use { out ->
                        if ((target as Bitmap).compress(Bitmap.CompressFormat.PNG, 100, out)) LoadState.SUCCESS else LoadState.FAIL
                    }
                } catch (e: Exception) {
                    // Any exception, including a failed cast of target or input, is printed and
                    // turned into FAIL rather than propagated to the caller.
                    e.printStackTrace()
                    return LoadState.FAIL
                }
            }
        }
        // This is reached by every id except 14, including an id that matches no branch.
        return Unit
    }
}
