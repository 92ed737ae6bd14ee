/*
 * Wraps a one-argument callback whose branch is picked by kind, with target and argument captured
 * at construction and p1 supplied by the caller at call time. Depending on the kind, p1 is a
 * bitmap, a LoadState, a language code, a color int, or it is ignored. The branches forward clicks
 * to adapters, run an action only when a load succeeded, update the language selection held in the
 * view model, toggle sound, show a color as hex, or check a typed package name. Kind 5 reacts to a
 * failed load by chaining a DeferredAction of kind 5 onto a ConfirmDialog.
 */
package app.actions

import app.album.AlbumSelectAdapter
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.mirodor.anime.cute.avatar.creator.R
import com.mirodor.anime.cute.avatar.creator.core.base.BaseActivity
import com.mirodor.anime.cute.avatar.creator.model.LanguageModel
import com.mirodor.anime.cute.avatar.creator.model.MyAlbumModel
import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity
import com.mirodor.anime.cute.avatar.creator.ui.customize.CustomizeActivity
import com.mirodor.anime.cute.avatar.creator.ui.language.LanguageActivity
import state.LoadState
import app.binding.ColorPickerViewHolder
import app.binding.ChoiceDialogBinding
import databinding.ActivityLanguageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.LanguageAdapter
import app.ui.adapter.StickerAdapter
import ui.dialog.ChoiceDialog
import ui.dialog.ColorPickerDialog
import ui.dialog.ConfirmDialog
import ui.dialog.SpeechDialog
import util.AwaitHelper
import utils.AppActivityContracts

/**
 * Handles one of several callbacks, chosen by [kind], with [target] and [argument] captured in advance.
 */
class DeferredCallback(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any) : (Any?) -> Unit {
    /**
     * Needed for the casts of target to the function type () -> Unit, which the runtime cannot
     * check because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> ({
            (target as SpeechDialog).let { speechDialog ->
                (argument as AddCharacterActivity).let { addCharacterActivity ->
                    speechDialog.dismiss()
                    // Dismissal and the window update happen even when no bitmap is passed.
                    AppActivityContracts.updateWindow(true, addCharacterActivity)
                    (p1 as Bitmap?)?.let { selectedAvatar ->
                        addCharacterActivity.lifecycleScope.launch(Dispatchers.IO) {
                            // The load is launched on Dispatchers.IO in the activity's
                            // lifecycleScope, so it runs off the main thread and is cancelled
                            // together with that scope.
                            BitmapLoadCoroutine(selectedAvatar, addCharacterActivity, "", false).run()
                        }
                    }
                }
            }
            Unit
        })()
        1 -> ({
            (target as StickerAdapter)
                .onItemClick(argument as String)
            Unit
        })()
        2 -> ({
            (target as () -> Unit).let { action ->
                (argument as CustomizeActivity).let { activity ->
                    when (p1 as LoadState) {
                        // Any other LoadState only shows the internet message through AwaitHelper,
                        // and the action is not run.
                        LoadState.SUCCESS -> action()
                        else -> AwaitHelper.showMessage(activity, R.string.please_check_your_internet)
                    }
                }
            }
            Unit
        })()
        3 -> ({
            (target as ActivityLanguageBinding).let { binding ->
                (argument as LanguageActivity).let { languageActivity ->
                    (p1 as String).let { selectedCode ->
                        AwaitHelper.show(binding.actionBar.btnActionBarRight)
                        val viewModel = languageActivity.viewModel
                        // The code is stored first, and then every model is copied with activate
                        // set by code match. For example, with en active and fr inactive,
                        // selecting fr gives en false and fr true. Duplicate codes would all
                        // become active.
                        viewModel.languageCode.value = selectedCode
                        // Mark only the chosen language as selected
                        viewModel.languages.value = viewModel.languages.value.map { model ->
                            model.copy(activate = model.code == selectedCode)
                        }
                    }
                }
            }
            Unit
        })()
        4 -> ({
            (target as LanguageAdapter).let { callback ->
                (argument as LanguageModel).let { model ->
                    callback.onItemClick(model.code)
                }
            }
            Unit
        })()
        5 -> ({
            (target as () -> Unit).let { action ->
                (argument as BaseActivity<*>).let { activity ->
                    when (p1 as LoadState) {
                        // Unlike kind 2, a failed load here opens a ConfirmDialog instead of a
                        // plain message.
                        LoadState.SUCCESS -> action()
                        else -> ConfirmDialog(activity, R.string.please_check_your_internet, true).apply {
                            show()
                            // The yes click dismisses this dialog and calls updateWindow with
                            // false for the same activity.
                            onYesClick = DeferredAction(5, this, activity)
                        }
                    }
                }
            }
            Unit
        })()
        6 -> ({
            (target as AlbumSelectAdapter).let { callback ->
                (argument as MyAlbumModel).let { model ->
                    callback.onRemoveClick(model.path)
                }
            }
            Unit
        })()
        // Kinds with no arm of their own, such as 7 to 15 and 17, reach the fallback at the end.
        // That fallback casts target to ChoiceDialogBinding, so any other type throws
        // ClassCastException.
        16 -> ({
            (target as BaseActivity<*>).let { activity ->
                (argument as ImageView).let { imageView ->
                    BaseActivity.soundEnabled = !BaseActivity.soundEnabled
                    // soundEnabled is a shared flag on BaseActivity that is toggled just above, so
                    // both this check and the icon choice read the new value.
                    when {
                        BaseActivity.soundEnabled -> activity.playMusic()
                        else -> activity.pauseMusic()
                    }
                    // A zero from either resource getter leaves the icon unchanged, although the
                    // music is still toggled.
                    if (activity.getOnImageRes() != 0 && activity.getOffImageRes() != 0) {
                        imageView.setImageResource(
                            when {
                                BaseActivity.soundEnabled -> activity.getOnImageRes()
                                else -> activity.getOffImageRes()
                            })
                    }
                }
            }
            Unit
        })()
        18 -> ({
            (target as ColorPickerDialog).let { colorPickerDialog ->
                (argument as ColorPickerViewHolder).let { colorPickerHolder ->
                    (p1 as Int).let { selectedColor ->
                        colorPickerDialog.selectedColor = selectedColor
                        // The mask drops the alpha byte and %06X pads to six digits. For example,
                        // 0xFF3366CC becomes 0x3366CC, shown as "#3366CC", and opaque black
                        // (-16777216) becomes "#000000".
                        colorPickerHolder.tvColorCode.text = String.format("#%06X", selectedColor and 0xffffff)
                    }
                }
            }
            Unit
        })()
        else -> ({
            (target as ChoiceDialogBinding).let { editTextHolder ->
                (argument as ChoiceDialog).let { choiceDialog ->
                    editTextHolder.edtName.text.toString().trim().let { packageName ->
                        when (packageName) {
                            "" -> choiceDialog.context.let { context ->
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.please_enter_your_package_name),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            else -> choiceDialog.onConfirm(packageName)
                        }
                    }
                }
            }
            // In the fallback, the typed text is trimmed before the check, so whitespace-only
            // input counts as empty and only shows the toast. Any other text reaches onConfirm
            // already trimmed.
            Unit
        })()
    }
}
