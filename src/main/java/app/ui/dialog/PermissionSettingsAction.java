/*
 * Kotlin no-argument function whose constructor argument order picks what invoke does. Built with
 * (activity, dialog), it opens this app's system settings details page, then dismisses the dialog
 * and calls updateWindow(true, activity). Built with (dialog, activity), it only dismisses and
 * updates the window. invoke returns Unit either way.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import ui.dialog.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import utils.AppActivityContracts;

public final class PermissionSettingsAction implements Function0<Unit> {
    public final int variant;
    public final Activity activity;
    public final ConfirmDialog dialog;

    public PermissionSettingsAction(Activity activity, ConfirmDialog dialog) {
        this.variant = 1;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                this.dialog.dismiss();
                AppActivityContracts.INSTANCE.updateWindow(true, this.activity);
                break;
            default:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Activity activity = this.activity;
                // The package URI points the settings screen at this app's own details page.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // Settings is started before the dialog is dismissed; both variants then end with
                // the same dismiss and window update.
                activity.startActivity(intent);
                this.dialog.dismiss();
                AppActivityContracts.INSTANCE.updateWindow(true, activity);
                break;
        }
        return Unit.INSTANCE;
    }

    public PermissionSettingsAction(ConfirmDialog dialog, Activity activity) {
        this.variant = 0;
        this.dialog = dialog;
        this.activity = activity;
    }
}
