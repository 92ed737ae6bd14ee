/*
 * Handles a color picked in a color picker dialog on the add-character screen. It closes the
 * dialog and calls AppActivityContracts.updateWindow with true for the activity. It then hands the
 * color to the activity as a fill color or a text color, depending on the flag given at
 * construction.
 */
package app.actions;

import utils.AppActivityContracts;
import ui.dialog.ColorPickerDialog;

import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity;

public final class DialogResultAction implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final boolean secondary;
    public final AddCharacterActivity activity;
    public final ColorPickerDialog dialog;

    public DialogResultAction(boolean secondary, AddCharacterActivity addCharacterActivity, ColorPickerDialog colorPickerDialog) {
        this.secondary = secondary;
        this.activity = addCharacterActivity;
        this.dialog = colorPickerDialog;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        // The argument must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        int intValue = ((Integer) obj).intValue();
        int requestCode = AddCharacterActivity.REQUEST_CODE;
        this.dialog.dismiss();
        AddCharacterActivity addCharacterActivity = this.activity;
        AppActivityContracts.updateWindow(true, addCharacterActivity);
        // When secondary is false the color goes to onColorSelected, and when it is true it goes
        // to onTextColorSelected; both calls pass 0 as the second argument.
        if (!this.secondary) {
            addCharacterActivity.onColorSelected(intValue, 0);
        } else {
            addCharacterActivity.onTextColorSelected(intValue, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
