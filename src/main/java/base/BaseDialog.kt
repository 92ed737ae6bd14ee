/*
 * Base for dialogs on the BaseDialog style. The layout named by getLayoutRes is inflated lazily
 * and wrapped in its binding class; bind throws IllegalStateException for a layout it does not
 * list. The root is set as content, then initViews and initListeners run in that order.
 */
package base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.ChoiceDialogBinding
import app.binding.ColorPickerBinding
import app.binding.ConfirmDialogBinding
import app.binding.DialogSpeechBinding
import app.binding.RateViewHolder
import com.mirodor.anime.cute.avatar.creator.R

/** A dialog on the app's dialog theme, bound to the layout its subclass names. */
abstract class BaseDialog(activity: Activity) : Dialog(activity, R.style.BaseDialog) {
    /**
     * Inflated on first use, which may be a getBinding call before the dialog is shown; with a
     * null parent the root's layout params are not applied.
     */
    private val viewBinding: ViewBinding by lazy { bind(layoutInflater.inflate(getLayoutRes(), null)) }

    abstract fun getLayoutRes(): Int
    abstract fun initViews()
    abstract fun initListeners()

    fun getBinding(): ViewBinding = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // Content is set before initViews so subclasses can reach the views through getBinding,
        // and listeners are wired last.
        initViews()
        initListeners()
    }

    /** The binding class of each dialog layout. */
    private fun bind(root: View): ViewBinding = when (getLayoutRes()) {
        R.layout.dialog_confirm -> ConfirmDialogBinding(root)
        R.layout.dialog_color_picker -> ColorPickerBinding(root)
        R.layout.dialog_speech -> DialogSpeechBinding(root)
        R.layout.dialog_rate -> RateViewHolder(root)
        R.layout.dialog_create_name -> ChoiceDialogBinding(root)
        else -> error("no binding for layout ${getLayoutRes()}")
    }
}
