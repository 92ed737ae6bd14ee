/*
 * Dialog action whose onContinue does nothing, for dialogs that need no follow-up.
 */
package app.ui.dialog;

import callback.BaseAction;

public final class NoopDialogAction extends BaseAction {
    @Override
    public final void onContinue() {
    }
}
