/*
 * Binds a color picker layout by finding five of its views by id and passing them to
 * ColorPickerViewHolder. It also keeps a static table that maps seven view ids to the numbers 1
 * through 7.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.mirodor.anime.cute.avatar.creator.R;

public final class ColorPickerBinding extends ColorPickerViewHolder {

  /**
   * Filled once when the class loads. get() on an id that is not listed returns 0, a value no
   * listed entry uses.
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

  public ColorPickerBinding(View root) {
    // cltDescription and tvTitle appear in SELECTION_IDS but are not bound. Any id missing from
    // the layout is passed on as null.
    super(root, root.findViewById(R.id.btnClose), root.findViewById(R.id.btnDone),
        root.findViewById(R.id.colorPickerView), root.findViewById(R.id.hueSlider),
        root.findViewById(R.id.tvColorCode));
  }


}
