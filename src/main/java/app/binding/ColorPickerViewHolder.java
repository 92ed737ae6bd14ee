/*
 * Base for color picker bindings: it stores the root and five widgets supplied by a subclass and
 * returns the root from getRoot(). The fields carry no non-null marks and are assigned without
 * checks, so each one holds exactly what the subclass found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.kotlin.kavehcolorpicker.KavehColorPicker;
import ir.kotlin.kavehcolorpicker.KavehHueSlider;

import androidx.viewbinding.ViewBinding;

public abstract  class ColorPickerViewHolder implements ViewBinding {

  public final View root;

  public final ImageView btnClose;

  public final TextView btnDone;

  public final KavehColorPicker colorPicker;

  public final KavehHueSlider hueSlider;

  public final TextView tvColorCode;

  /**
   * The argument order is close, done, picker, slider, code. btnDone is a TextView like
   * tvColorCode, so swapping those two compiles without error.
   */
  public ColorPickerViewHolder( View root, ImageView btnClose, TextView btnDone, KavehColorPicker colorPicker, KavehHueSlider hueSlider, TextView tvColorCode) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.colorPicker = colorPicker;
    this.hueSlider = hueSlider;
    this.tvColorCode = tvColorCode;
  }

  @Override
  public View getRoot() {
    return root;
  }

  }
