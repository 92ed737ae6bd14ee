/*
 * Runs when a confirm dialog on the add-character screen is answered. Every variant first
 * dismisses the dialog and calls AppActivityContracts.updateWindow(true, activity). Variants 0 and
 * 2 stop there, and variant 1 also finishes the activity. Any other value launches an
 * AddCharacterTask(1, 0, activity) in the activity's lifecycle scope.
 */
package app.actions;

import androidx.lifecycle.LifecycleOwnerKt;

import com.mirodor.anime.cute.avatar.creator.ui.add_character.AddCharacterActivity;

import utils.AppActivityContracts;
import ui.dialog.ConfirmDialog;

public final class DismissDialogAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int variant;
    public final AddCharacterActivity activity;
    public final ConfirmDialog dialog;

    public DismissDialogAction(AddCharacterActivity addCharacterActivity, ConfirmDialog confirmDialog, int variant) {
        this.variant = variant;
        this.activity = addCharacterActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public final kotlin.Unit invoke() {
        int variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ConfirmDialog confirmDialog = this.dialog;
        AddCharacterActivity addCharacterActivity = this.activity;
        // In every case the dismiss and the window update come first, so the dialog is already
        // closed before finish() runs or the coroutine is launched.
        switch (variant) {
            case 0: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                confirmDialog.dismiss();
                AppActivityContracts.updateWindow(true, addCharacterActivity);
                return unit;
            }
            case 1: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                confirmDialog.dismiss();
                AppActivityContracts.updateWindow(true, addCharacterActivity);
                addCharacterActivity.finish();
                return unit;
            }
            case 2: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                confirmDialog.dismiss();
                AppActivityContracts.updateWindow(true, addCharacterActivity);
                return unit;
            }
            default: {
                int requestCode = AddCharacterActivity.REQUEST_CODE;
                confirmDialog.dismiss();
                AppActivityContracts.updateWindow(true, addCharacterActivity);
                // The coroutine belongs to the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed. It starts with an empty context and DEFAULT start,
                // and its body runs AddCharacterTask.run with the coroutine's continuation.
                kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(addCharacterActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new AddCharacterTask(1, 0, addCharacterActivity).run(continuation));
                return unit;
            }
        }
    }

    /**
     * Sets the same three fields as the first constructor, with the dialog and activity arguments
     * in swapped order, so call sites can use either order.
     */
    public DismissDialogAction(ConfirmDialog confirmDialog, AddCharacterActivity addCharacterActivity, int variant) {
        this.variant = variant;
        this.dialog = confirmDialog;
        this.activity = addCharacterActivity;
    }
}
