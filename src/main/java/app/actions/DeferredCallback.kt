package app.actions

import S0.D_2
import album.AlbumAdapter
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
import data.LoadState
import app.binding.ColorPickerViewHolder
import app.binding.EditTextViewHolder
import app.binding.ListPanelBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.LanguageAdapter
import app.ui.adapter.StickerAdapter
import ui.dialog.ChoiceDialog
import ui.dialog.ColorPickerDialog
import ui.dialog.ConfirmDialog
import ui.dialog.ConfirmDialog2
import util.AwaitHelper
import v7.s0

/**
 * Handles one of several callbacks, chosen by [kind], with [target] and [argument] captured in advance.
 */
class DeferredCallback(@JvmField val kind: Int, @JvmField val target: Any, @JvmField val argument: Any) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ({
            (target as ConfirmDialog2).let { confirmDialog ->
                (argument as AddCharacterActivity).let { addCharacterActivity ->
                    confirmDialog.dismiss()
                    // Dismissal and onDialogDismissed happen even when no bitmap is passed.
                    AwaitHelper.onDialogDismissed(true, addCharacterActivity)
                    (p1 as Bitmap?)?.let { selectedAvatar ->
                        addCharacterActivity.lifecycleScope.launch(Dispatchers.IO) {
                            // The save runs on Dispatchers.IO and is tied to lifecycleScope, so it
                            // is cancelled if the activity is destroyed first.
                            AwaitHelper.saveBitmap(addCharacterActivity, selectedAvatar, "", false)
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
                        // Any state other than SUCCESS skips the action and only shows the
                        // message.
                        LoadState.SUCCESS -> action()
                        else -> AwaitHelper.showMessage(activity, R.string.please_check_your_internet)
                    }
                }
            }
            Unit
        })()
        3 -> ({
            (target as ListPanelBinding).let { binding ->
                (argument as LanguageActivity).let { languageActivity ->
                    (p1 as String).let { selectedCode ->
                        AwaitHelper.showView(binding.panelB.tvLabel)
                        val viewModel = languageActivity.viewModel
                        viewModel.currentCode.value = selectedCode
                        // Mark only the chosen language as selected
                        viewModel.languages.value = viewModel.languages.value.map { model ->
                            model.copy(isSelected = model.code == selectedCode)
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
                (argument as BaseActivity).let { activity ->
                    when (p1 as LoadState) {
                        LoadState.SUCCESS -> action()
                        else -> ConfirmDialog(activity, R.string.please_check_your_internet, true).apply {
                            show()
                            // The yes click dismisses this dialog and calls onDialogDismissed with
                            // false for the same activity.
                            onYesClick = DeferredAction(5, this, activity)
                        }
                    }
                }
            }
            Unit
        })()
        6 -> ({
            (target as AlbumAdapter).let { callback ->
                (argument as MyAlbumModel).let { model ->
                    callback.onItemClick(model.path)
                }
            }
            Unit
        })()
        7 -> ({
            (target as s0).let { job ->
                (argument as x7.s_2<*>).let { currentState ->
                    (p1 as W0.c_2).let { newState ->
                        job.a(null)
                        (currentState as x7.r_2<W0.c_2>).b(newState)
                    }
                }
            }
            Unit
        })()
        8 -> ({
            (target as a1.d_2).let { owner ->
                (argument as a1.a_2).let { conversionMethod ->
                    owner.b.c(p1 as F0.a_2, conversionMethod)
                }
            }
            Unit
        })()
        9 -> ({
            (target as a1.f_2).let { owner ->
                (argument as a1.e_2).let { conversionMethod ->
                    owner.b.c(p1 as F0.a_2, conversionMethod)
                }
            }
            Unit
        })()
        10 -> ({
            (target as a1.j).let { owner ->
                (argument as a1.h_2).let { conversionMethod ->
                    owner.b.c(p1 as F0.a_2, conversionMethod)
                }
            }
            Unit
        })()
        11 -> ({
            (target as a1.o_2).let { owner ->
                (argument as a1.n_2).let { conversionMethod ->
                    owner.b.c(p1 as F0.a_2, conversionMethod)
                }
            }
            Unit
        })()
        12 -> ({
            (target as D_2).let { newState ->
                (argument as String).let { workSpecId ->
                    (p1 as F0.a_2).let { connection ->
                        val statement = connection.M("UPDATE workspec SET state=? WHERE id=?")
                        // The last value of the try block, from a3.e_2.h, becomes this branch's
                        // result. Unlike the other branches, it does not return Unit.
                        try {
                            // Bind indexes are 1-based: index 1 fills state=? and index 2 fills
                            // id=?.
                            statement.c(1, com.bumptech.glide.c_2.w(newState).toLong())
                            statement.i(2, workSpecId)
                            statement.K()
                            // Number of rows changed by the update
                            a3.e_2.h(connection)
                        } finally {
                            // Closing in finally releases the statement even when K() throws.
                            statement.close()
                        }
                    }
                }
            }
        })()
        13 -> ({
            (target as S0.h_2).let { output ->
                (argument as String).let { workSpecId ->
                    val statement = (p1 as F0.a_2).M("UPDATE workspec SET output=? WHERE id=?")
                    try {
                        statement.d(1, AwaitHelper.toBytes(output))
                        statement.i(2, workSpecId)
                        statement.K()
                    } finally {
                        statement.close()
                    }
                }
            }
            Unit
        })()
        14 -> ({
            (target as a1.t_2).let { owner ->
                (argument as a1.p_2).let { conversionMethod ->
                    owner.b.c(p1 as F0.a_2, conversionMethod)
                }
            }
            Unit
        })()
        15 -> ({
            (target as a1.v_2).let { owner ->
                (argument as a1.u_2).let { conversionMethod ->
                    owner.b.c(p1 as F0.a_2, conversionMethod)
                }
            }
            Unit
        })()
        16 -> ({
            (target as BaseActivity).let { activity ->
                (argument as ImageView).let { imageView ->
                    BaseActivity.isMusicOn = !BaseActivity.isMusicOn
                    when {
                        BaseActivity.isMusicOn -> activity.playMusic()
                        else -> BaseActivity.mediaPlayer?.takeIf { musicPlayer -> musicPlayer.isPlaying }?.pause()
                    }
                    // The icon changes only when both resource ids are nonzero. Otherwise the
                    // image keeps its current drawable.
                    if (activity.musicOnIcon() != 0 && activity.musicOffIcon() != 0) {
                        imageView.setImageResource(
                            when {
                                BaseActivity.isMusicOn -> activity.musicOnIcon()
                                else -> activity.musicOffIcon()
                            })
                    }
                }
            }
            Unit
        })()
        17 -> ({
            (target as w7.d_2).let { handler ->
                (argument as S4.a_2).let { runnable ->
                    handler.b.removeCallbacks(runnable)
                }
            }
            Unit
        })()
        18 -> ({
            (target as ColorPickerDialog).let { colorPickerDialog ->
                (argument as ColorPickerViewHolder).let { colorPickerHolder ->
                    (p1 as Int).let { selectedColor ->
                        colorPickerDialog.selectedColor = selectedColor
                        // Masking with 0xffffff drops the alpha byte, so the code is always six
                        // hex digits. For example, -16776961 (0xFF0000FF) shows as #0000FF.
                        colorPickerHolder.tvColorCode.text = String.format("#%06X", selectedColor and 0xffffff)
                    }
                }
            }
            Unit
        })()
        else -> ({
            (target as EditTextViewHolder).let { editTextHolder ->
                (argument as ChoiceDialog).let { choiceDialog ->
                    editTextHolder.editText.text.toString().trim().let { packageName ->
                        when (packageName) {
                            "" -> choiceDialog.context.let { context ->
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.please_enter_your_package_name),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            else -> choiceDialog.onClose(packageName)
                        }
                    }
                }
            }
            // In the last branch the input is trimmed first, so whitespace-only text shows the
            // toast and the dialog stays open.
            Unit
        })()
    }
}
