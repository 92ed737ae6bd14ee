/*
 * Holds a ConstraintLayout screen with a nested action bar, three FrameLayout panels, an icon and
 * a LinearLayout list, all stored exactly as passed to the constructor. It offers no inflate or
 * bind method.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding  implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ActionBarBinding actionBar;
    @NonNull
    public final FrameLayout panelA, panelB, panelC;
    @NonNull
    public final ImageView imvIcon;
    @NonNull
    public final LinearLayout listItems;

    /**
     * panelA and panelB are adjacent FrameLayouts, so swapping them compiles. panelC comes after
     * imvIcon, not next to the other two panels as in the field list.
     */
    public ListPanelBinding(@NonNull ConstraintLayout root,
                             @NonNull ActionBarBinding actionBar,
                             @NonNull FrameLayout panelA,
                             @NonNull FrameLayout panelB,
                             @NonNull ImageView imvIcon,
                             @NonNull FrameLayout panelC,
                             @NonNull LinearLayout listItems) {
        this.root = root;
        this.actionBar = actionBar;
        this.panelA = panelA;
        this.panelB = panelB;
        this.imvIcon = imvIcon;
        this.panelC = panelC;
        this.listItems = listItems;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
