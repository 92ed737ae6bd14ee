package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ActionBarBinding actionBar;
    @NonNull
    public final ImageView imvIcon, btnOne, btnTwo, btnThree, btnFour;
    @NonNull
    public final FrameLayout panelA, panelB, panelC, panelD, panelE;
    /**
     * listA to listC are RecyclerViews; they are passed last, in letter order.
     */
    @NonNull
    public final RecyclerView listA, listB, listC;

    /**
     * Arguments run icon, four buttons, five panels, three lists, each group of one type; a swap
     * within a group compiles but binds the wrong view.
     */
    public PanelBinding(@NonNull ConstraintLayout root, @NonNull ActionBarBinding actionBar, @NonNull ImageView imvIcon, @NonNull ImageView btnOne, @NonNull ImageView btnTwo, @NonNull ImageView btnThree, @NonNull ImageView btnFour, @NonNull FrameLayout panelA, @NonNull FrameLayout panelB, @NonNull FrameLayout panelC, @NonNull FrameLayout panelD, @NonNull FrameLayout panelE, @NonNull RecyclerView listA, @NonNull RecyclerView listB, @NonNull RecyclerView listC) {
        this.root = root;
        this.actionBar = actionBar;
        this.imvIcon = imvIcon;
        this.btnOne = btnOne;
        this.btnTwo = btnTwo;
        this.btnThree = btnThree;
        this.btnFour = btnFour;
        this.panelA = panelA;
        this.panelB = panelB;
        this.panelC = panelC;
        this.panelD = panelD;
        this.panelE = panelE;
        this.listA = listA;
        this.listB = listB;
        this.listC = listC;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
