package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.kotlin.kavehcolorpicker.KavehColorPicker;
import ir.kotlin.kavehcolorpicker.KavehHueSlider;

import databinding.ViewHolderBase;

/**
 * Abstract holder for the picker's views; subclasses map the root and pass each child to this
 * constructor once.
 */
public abstract  class ColorPickerViewHolder extends ViewHolderBase {

  public final ImageView btnClose;

  public final TextView btnDone;

  public final KavehColorPicker colorPicker;

  public final KavehHueSlider hueSlider;

  public final TextView tvColorCode;

  public ColorPickerViewHolder( View root, ImageView btnClose, TextView btnDone, KavehColorPicker colorPicker, KavehHueSlider hueSlider, TextView tvColorCode) {
    super(root);
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.colorPicker = colorPicker;
    this.hueSlider = hueSlider;
    this.tvColorCode = tvColorCode;
  }

  }
