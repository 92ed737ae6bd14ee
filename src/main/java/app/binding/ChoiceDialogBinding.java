/*
 * Reuses the confirm dialog's holder for the name dialog and adds the name field.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;

import com.mirodor.anime.cute.avatar.creator.R;

/** Binds dialog_create_name: the confirm dialog's title and buttons plus the name field. */
public final class ChoiceDialogBinding extends ConfirmViewHolder {

  public final EditText edtName;

  public ChoiceDialogBinding(View root) {
    // The views go to ConfirmViewHolder as No, then Yes, then title, and its constructor must take
    // them in that order.
    super(root, root.findViewById(R.id.btnNo), root.findViewById(R.id.btnYes),
        root.findViewById(R.id.tvTitle));
    this.edtName = root.findViewById(R.id.edtName);
  }
}
