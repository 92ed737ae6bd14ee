/*
 * Binds a yes/no confirmation layout by finding btnNo, btnYes and tvTitle by id for
 * ConfirmViewHolder, and keeps a static table mapping four view ids to 1 through 4, in which
 * imvContent is listed but not bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.mirodor.anime.cute.avatar.creator.R;

public final class ConfirmDialogBinding extends ConfirmViewHolder {

  public static final SparseIntArray SELECTION_IDS = new SparseIntArray();

  static {
    SELECTION_IDS.put(R.id.tvTitle, 1);
    SELECTION_IDS.put(R.id.imvContent, 2);
    SELECTION_IDS.put(R.id.btnNo, 3);
    SELECTION_IDS.put(R.id.btnYes, 4);
  }

  public ConfirmDialogBinding(View root) {
    super(root, root.findViewById(R.id.btnNo), root.findViewById(R.id.btnYes),
        root.findViewById(R.id.tvTitle));
  }

}
