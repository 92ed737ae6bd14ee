/*
 * Coordinator layout behavior whose layout hook first lays the child out through the
 * CoordinatorLayout, then creates a g_2 for the view on first use, records the child's top and
 * left in it and applies offsets computed from those values. Subclasses can override
 * layoutChildInternal to change the layout step.
 */
package app.behavior;

import A6.g_2;

import O.U_2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends C.a_2 {
    public g_2 offsetHelper;

    @Override
    public boolean g(CoordinatorLayout coordinatorLayout, View view, int i) {
        layoutChildInternal(coordinatorLayout, view, i);
        // Created once on the first call and reused afterwards, keeping the first view it was
        // given.
        if (this.offsetHelper == null) {
            this.offsetHelper = new g_2(view);
        }
        g_2 helper = this.offsetHelper;
        View child = (View) helper.d;
        helper.b = child.getTop();
        helper.c = child.getLeft();
        int top = 0 - (child.getTop() - helper.b);
        WeakHashMap weakHashMap = U_2.a;
        child.offsetTopAndBottom(top);
        child.offsetLeftAndRight(0 - (child.getLeft() - helper.c));
        return true;
    }

    public void layoutChildInternal(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.q(i, view);
    }
}
