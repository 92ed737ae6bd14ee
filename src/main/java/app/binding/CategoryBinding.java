package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CategoryBinding  implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * A nested binding, not a View; its controls are reached through its fields.
     */
    @NonNull
    public final ActionBarBinding actionBar;
    @NonNull
    public final FrameLayout panelLeft, panelRight;
    @NonNull
    public final RecyclerView listItems;

    /**
     * panelLeft and panelRight share a type, so swapping them at a call compiles and binds the
     * wrong sides.
     */
    public CategoryBinding(@NonNull ConstraintLayout root,
                            @NonNull ActionBarBinding actionBar,
                            @NonNull FrameLayout panelLeft,
                            @NonNull FrameLayout panelRight,
                            @NonNull RecyclerView listItems) {
        this.root = root;
        this.actionBar = actionBar;
        this.panelLeft = panelLeft;
        this.panelRight = panelRight;
        this.listItems = listItems;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
