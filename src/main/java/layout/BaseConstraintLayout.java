package layout;

import android.content.Context;

import host.LayoutHost;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Abstract {@link ConstraintLayout} that also acts as a {@link LayoutHost}.
 */
public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutHost {

  public static final int DEFAULT_STATE = 0;

  /**
   * Created without an attribute set.
   */
  protected BaseConstraintLayout(Context context) {
    // The attribute set is null, so no XML attributes are applied when constructing.
    super(context, null);
  }
}
