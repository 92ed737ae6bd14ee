package layout;

import host.LayoutHost;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Abstract {@link ConstraintLayout} that also acts as a {@link LayoutHost}.
 */
public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutHost {

  public static final int DEFAULT_STATE = 0;

  /**
   * Created without a context or attribute set.
   */
  protected BaseConstraintLayout() {
    // Both the context and the attribute set are null, so no XML attributes are applied when
    // constructing.
    super(null, null);
  }
}
