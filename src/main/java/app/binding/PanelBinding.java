/*
 * Binds the activity_customize screen: a ConstraintLayout root, its nested action bar, a
 * background image, four ImageView buttons, five FrameLayouts and three RecyclerViews. inflate()
 * creates the layout without a parent and passes each view it finds by id to the constructor,
 * which stores them in the same order. Each field's name matches the id it is looked up by, so the
 * argument list in inflate() and the parameter list line up one to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

public final class PanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ActionBarBinding actionBar;
    @NonNull
    public final ImageView imvBackground, btnFlip, btnHide, btnRandom, btnReset;
    /**
     * btnColor is a FrameLayout, unlike the other buttons, which are ImageViews.
     */
    @NonNull
    public final FrameLayout btnColor, flColor, flNativeCollab, layoutActionBar, layoutCustomLayer;
    /**
     * rcvColor to rcvNavigation are RecyclerViews; they are passed last, in letter order.
     */
    @NonNull
    public final RecyclerView rcvColor, rcvLayer, rcvNavigation;

    /**
     * The parameters form runs of one type: five ImageViews, then five FrameLayouts, then three
     * RecyclerViews. A swap within a run compiles and binds the wrong view.
     */
    public PanelBinding(@NonNull ConstraintLayout root, @NonNull ActionBarBinding actionBar, @NonNull ImageView imvBackground, @NonNull ImageView btnFlip, @NonNull ImageView btnHide, @NonNull ImageView btnRandom, @NonNull ImageView btnReset, @NonNull FrameLayout btnColor, @NonNull FrameLayout flColor, @NonNull FrameLayout flNativeCollab, @NonNull FrameLayout layoutActionBar, @NonNull FrameLayout layoutCustomLayer, @NonNull RecyclerView rcvColor, @NonNull RecyclerView rcvLayer, @NonNull RecyclerView rcvNavigation) {
        this.root = root;
        this.actionBar = actionBar;
        this.imvBackground = imvBackground;
        this.btnFlip = btnFlip;
        this.btnHide = btnHide;
        this.btnRandom = btnRandom;
        this.btnReset = btnReset;
        this.btnColor = btnColor;
        this.flColor = flColor;
        this.flNativeCollab = flNativeCollab;
        this.layoutActionBar = layoutActionBar;
        this.layoutCustomLayer = layoutCustomLayer;
        this.rcvColor = rcvColor;
        this.rcvLayer = rcvLayer;
        this.rcvNavigation = rcvNavigation;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against any container and
        // the view is not attached to anything.
        View root = inflater.inflate(R.layout.activity_customize, null, false);
        // The action bar's children are checked by ActionBarBinding.bind. The other thirteen
        // lookups pass null when an id is absent, and the layout root must be a ConstraintLayout
        // for the cast to succeed.
        return new PanelBinding((ConstraintLayout) root, ActionBarBinding.bind(root.findViewById(R.id.actionBar)),
                root.findViewById(R.id.imvBackground), root.findViewById(R.id.btnFlip), root.findViewById(R.id.btnHide),
                root.findViewById(R.id.btnRandom), root.findViewById(R.id.btnReset), root.findViewById(R.id.btnColor),
                root.findViewById(R.id.flColor), root.findViewById(R.id.flNativeCollab),
                root.findViewById(R.id.layoutActionBar), root.findViewById(R.id.layoutCustomLayer),
                root.findViewById(R.id.rcvColor), root.findViewById(R.id.rcvLayer), root.findViewById(R.id.rcvNavigation));
    }
}
