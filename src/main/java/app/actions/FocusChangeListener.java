package app.actions;

import android.view.View;

import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity;

/**
 * The variant decides how target is cast: 0 expects an AddCharacterActivity, 1 a K4.d_2, anything
 * else a K4.m_2. A mismatch throws ClassCastException.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int variant;
    public final Object target;

    public FocusChangeListener(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int variant = this.variant;
        Object obj = this.target;
        switch (variant) {
            case 0:
                AddCharacterActivity addCharacterActivity = (AddCharacterActivity) obj;
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                // The editing flag mirrors focus: gaining it starts editing and losing it ends it.
                if (hasFocus) {
                    addCharacterActivity.getViewModel().setEditing(true);
                    return;
                } else {
                    addCharacterActivity.getViewModel().setEditing(false);
                    return;
                }
            case 1:
                K4.d_2 searchInputView = (K4.d_2) obj;
                searchInputView.s(searchInputView.t());
                return;
            default:
                K4.m_2 reloadHandler = (K4.m_2) obj;
                reloadHandler.l = hasFocus;
                reloadHandler.p();
                // On focus loss, s(false) runs and m is cleared. Gaining focus leaves both
                // untouched.
                if (!hasFocus) {
                    reloadHandler.s(false);
                    reloadHandler.m = false;
                    return;
                }
                return;
        }
    }
}
