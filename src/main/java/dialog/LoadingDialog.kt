/*
 * A loading dialog that neither back nor an outside tap can dismiss; whoever shows it must dismiss
 * it.
 */
package dialog

import android.app.Dialog
import android.content.Context
import com.mirodor.anime.cute.avatar.creator.R

class LoadingDialog(context: Context) : Dialog(context, R.style.BaseDialog) {
    init {
        setContentView(R.layout.dialog_loading)
        setCancelable(false)
    }
}
