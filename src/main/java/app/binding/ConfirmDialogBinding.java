package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirodor.anime.cute.avatar.creator.R;

import databinding.ViewHolderBase;

public final class ConfirmDialogBinding extends ConfirmViewHolder {

  public static final SparseIntArray SELECTION_IDS = new SparseIntArray();

  static {
    SELECTION_IDS.put(R.id.tvTitle, 1);
    SELECTION_IDS.put(R.id.imvContent, 2);
    SELECTION_IDS.put(R.id.btnNo, 3);
    SELECTION_IDS.put(R.id.btnYes, 4);
  }

  /**
   * Nonzero means bindings are pending; the constructor sets 1 and onRebind resets it to 0.
   */
  public long mDirtyFlags = -1L;

  public ConfirmDialogBinding(View root) {
    // Five slots: the root at 0 plus the four IDs mapped above; the indices in the casts must
    // match.
    final Object[] bindings = ViewHolderBase.mapBindings(root, 5, SELECTION_IDS);
    final FrameLayout btnNo = (FrameLayout) bindings[3];
    final FrameLayout btnYes = (FrameLayout) bindings[4];
    final ImageView imvContent = (ImageView) bindings[2];
    super(root, btnNo, btnYes, (TextView) bindings[1]);
    // Here the root must be a LinearLayout, unlike the color picker's ConstraintLayout.
    final LinearLayout rootInstance = (LinearLayout) bindings[0];
    rootInstance.setTag(null);
    bindRootView(root);
    synchronized(this) {
      this.mDirtyFlags = 1;
    }
    this.requestRebind();
  }

  @Override
  public final void onRebind() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

}
