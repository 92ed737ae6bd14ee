/*
 * Ends text editing on the add-character screen when the keyboard's Done action fires, by setting
 * the view model's editing flag to false.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final AddCharacterActivity activity;

    public EditorActionListener(AddCharacterActivity addCharacterActivity) {
        this.activity = addCharacterActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AddCharacterActivity addCharacterActivity = this.activity;
        int requestCode = AddCharacterActivity.REQUEST_CODE;
        // Returning false for any other action lets the TextView apply its default handling, while
        // returning true marks Done as consumed.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        addCharacterActivity.getViewModel().setEditing(false);
        return true;
    }
}
