/*
 * Copies a view's focus state into the add-character view model. Gaining focus sets editing to
 * true and losing it sets editing to false, so the flag follows the focused field.
 */
package app.actions;

import android.view.View;

import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity;

/**
 * Variant 0 expects an AddCharacterActivity (a mismatch throws ClassCastException); the other
 * variants (Material text-field internals) do nothing here.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int variant;
    /**
     * Kept as Object so that one listener class can serve several variants; only variant 0 reads
     * it.
     */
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
                // The flag is written on every focus change, so a field that loses focus without a
                // Done action still ends editing.
                if (hasFocus) {
                    addCharacterActivity.getViewModel().setEditing(true);
                    return;
                } else {
                    addCharacterActivity.getViewModel().setEditing(false);
                    return;
                }
            default:
                return;
        }
    }
}
