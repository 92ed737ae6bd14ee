/*
 * Binds the activity_choose_avatar layout: a ConstraintLayout root, its nested action bar, two
 * FrameLayouts and a RecyclerView. inflate() creates the layout and passes each view it finds by
 * id straight to the constructor, which only stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.mirodor.anime.cute.avatar.creator.R;

public final class CategoryBinding  implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ActionBarBinding actionBar;
    @NonNull
    public final FrameLayout flNativeCollab, layoutActionBar;
    @NonNull
    public final RecyclerView rcvChooseAvatar;

    /**
     * flNativeCollab and layoutActionBar share a type, so swapping them at a call compiles and binds the
     * wrong sides.
     */
    public CategoryBinding(@NonNull ConstraintLayout root,
                            @NonNull ActionBarBinding actionBar,
                            @NonNull FrameLayout flNativeCollab,
                            @NonNull FrameLayout layoutActionBar,
                            @NonNull RecyclerView rcvChooseAvatar) {
        this.root = root;
        this.actionBar = actionBar;
        this.flNativeCollab = flNativeCollab;
        this.layoutActionBar = layoutActionBar;
        this.rcvChooseAvatar = rcvChooseAvatar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against any container and
        // the view is not attached to anything.
        View root = inflater.inflate(R.layout.activity_choose_avatar, null, false);
        // findViewById returns null for an absent id, and nothing here checks the result. Only the
        // action bar's children are verified, through ActionBarBinding.bind. The ids follow the
        // constructor's parameter order.
        return new CategoryBinding((ConstraintLayout) root, ActionBarBinding.bind(root.findViewById(R.id.actionBar)),
                root.findViewById(R.id.flNativeCollab), root.findViewById(R.id.layoutActionBar),
                root.findViewById(R.id.rcvChooseAvatar));
    }
}
