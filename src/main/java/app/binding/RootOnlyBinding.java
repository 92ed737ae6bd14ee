/*
 * Binds the activity_splash layout when only its ConstraintLayout root is needed. inflate()
 * creates the layout without a parent and wraps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

public final class RootOnlyBinding implements ViewBinding {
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

    @NonNull
    public static RootOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new RootOnlyBinding((ConstraintLayout) inflater.inflate(R.layout.activity_splash, null, false));
    }
}
