/*
 * Holds a ConstraintLayout screen with a nested action bar, two FrameLayout panels, two
 * RelativeLayouts, and left and right ImageView and TextView pairs, all stored exactly as passed.
 * It has no inflate or bind method.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativePanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ActionBarBinding actionBar;
    @NonNull
    public final FrameLayout panelA, panelB;
    @NonNull
    public final ImageView imvLeft, imvRight;
    @NonNull
    public final TextView tvLeft, tvRight;
    @NonNull
    public final RelativeLayout relativeA, relativeB;

    /**
     * The parameters run panelA, relativeA, relativeB, panelB, then imvLeft, imvRight, tvLeft,
     * tvRight. Each pair shares a type, so swapping its two members compiles and binds each side
     * to the other's view.
     */
    public RelativePanelBinding(@NonNull ConstraintLayout root,
                                 @NonNull ActionBarBinding actionBar,
                                 @NonNull FrameLayout panelA,
                                 @NonNull RelativeLayout relativeA,
                                 @NonNull RelativeLayout relativeB,
                                 @NonNull FrameLayout panelB,
                                 @NonNull ImageView imvLeft,
                                 @NonNull ImageView imvRight,
                                 @NonNull TextView tvLeft,
                                 @NonNull TextView tvRight) {
        this.root = root;
        this.actionBar = actionBar;
        this.panelA = panelA;
        this.relativeA = relativeA;
        this.relativeB = relativeB;
        this.panelB = panelB;
        this.imvLeft = imvLeft;
        this.imvRight = imvRight;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
