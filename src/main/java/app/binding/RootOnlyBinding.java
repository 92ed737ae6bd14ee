package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.Binding;

/**
 * For layouts with no bound children; getRoot returns the ConstraintLayout passed in.
 */
public final class RootOnlyBinding implements Binding {
    @NonNull
    public final ConstraintLayout root;


    public RootOnlyBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
