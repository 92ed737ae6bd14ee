package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mirodor.anime.cute.avatar.creator.R;

import ir.kotlin.kavehcolorpicker.KavehColorPicker;
import ir.kotlin.kavehcolorpicker.KavehHueSlider;

import databinding.ViewHolderBase;

public final class ColorPickerBinding extends ColorPickerViewHolder {

  /**
   * Maps view IDs to binding slots 1 to 7; slot 0 is the root, hence the eight slots below.
   */
  public static final SparseIntArray SELECTION_IDS = new SparseIntArray();

  static {
    SELECTION_IDS.put(R.id.cltDescription, 1);
    SELECTION_IDS.put(R.id.tvTitle, 2);
    SELECTION_IDS.put(R.id.btnClose, 3);
    SELECTION_IDS.put(R.id.colorPickerView, 4);
    SELECTION_IDS.put(R.id.hueSlider, 5);
    SELECTION_IDS.put(R.id.tvColorCode, 6);
    SELECTION_IDS.put(R.id.btnDone, 7);
  }

  /**
   * Starts with every bit set; the constructor then sets 1, and onRebind clears it to 0.
   */
  public long mDirtyFlags = -1L;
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

  public ColorPickerBinding(View root) {
    // Each cast index must match the slot put in SELECTION_IDS, e.g. btnDone at 7.
    final Object[] bindings = ViewHolderBase.mapBindings(root, 8, SELECTION_IDS);
    final ImageView btnClose = (ImageView) bindings[3];
    final TextView btnDone = (TextView) bindings[7];
    final ConstraintLayout cltDescription = (ConstraintLayout) bindings[1];
    final KavehColorPicker colorPicker = (KavehColorPicker) bindings[4];
    final KavehHueSlider hueSlider = (KavehHueSlider) bindings[5];
    final TextView tvColorCode = (TextView) bindings[6];
    final TextView tvTitle = (TextView) bindings[2];
    super(root, btnClose, btnDone, colorPicker, hueSlider, tvColorCode);
    // The root in slot 0 must be a ConstraintLayout, or this cast throws.
    final ConstraintLayout rootInstance = (ConstraintLayout) bindings[0];
    rootInstance.setTag(null);
    bindRootView(root);
    synchronized(this) {
      this.mDirtyFlags = 1;
    }
    this.requestRebind();
  }


}
