package app.actions;

import androidx.lifecycle.T_2;

import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity;

import helper.AwaitHelper;
import ui.dialog.ConfirmDialog;

/**
 * Button action for the add-character confirm dialog. Every variant first dismisses the dialog and
 * restores immersive mode; variants 0 and 2 stop there.
 */
public final class DismissDialogAction implements k7.a_2 {
    public final int variant;
    public final AddCharacterActivity activity;
    public final ConfirmDialog dialog;

    public DismissDialogAction(AddCharacterActivity addCharacterActivity, ConfirmDialog confirmDialog, int variant) {
        this.variant = variant;
        this.activity = addCharacterActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        W6.n_2 unit = W6.n_2.a;
        ConfirmDialog confirmDialog = this.dialog;
        AddCharacterActivity addCharacterActivity = this.activity;
        switch (variant) {
            case 0: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                confirmDialog.dismiss();
                AwaitHelper.setImmersive(true, addCharacterActivity);
                return unit;
            }
            case 1: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                confirmDialog.dismiss();
                AwaitHelper.setImmersive(true, addCharacterActivity);
                // Variant 1 also closes the activity, after the dialog is gone.
                addCharacterActivity.finish();
                return unit;
            }
            case 2: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                confirmDialog.dismiss();
                AwaitHelper.setImmersive(true, addCharacterActivity);
                return unit;
            }
            default: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                confirmDialog.dismiss();
                AwaitHelper.setImmersive(true, addCharacterActivity);
                // Any other variant starts an AddCharacterTask tied to this activity once the
                // dialog is dismissed.
                v7.B_2.w(T_2.e(addCharacterActivity), null, null, new AddCharacterTask(addCharacterActivity, null, 1), 3);
                return unit;
            }
        }
    }

    /**
     * Sets the same fields as the other constructor; only the parameter order differs.
     */
    public DismissDialogAction(ConfirmDialog confirmDialog, AddCharacterActivity addCharacterActivity, int variant) {
        this.variant = variant;
        this.dialog = confirmDialog;
        this.activity = addCharacterActivity;
    }
}
