/*
 * Runs one of two deferred actions chosen by mode. Mode 0 casts target to SplashActivity and
 * starts its nextIntent, and any other mode invokes target as an Action.
 */
package splash;

import com.mirodor.anime.cute.avatar.creator.ui.SplashActivity;

import base.BaseAction;

import function.Action;

public final class SplashAction extends BaseAction {

    public final int mode;

    public final Object target;

    public SplashAction(Object obj, int i) {
        super();
        mode = i;
        target = obj;
    }

    @Override
    public final void perform() {
        switch (mode) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.startActivity(splashActivity.nextIntent);
                // finishAffinity removes the splash and the same-affinity activities below it in
                // the task, so back does not return there.
                splashActivity.finishAffinity();
                break;

            default:
                ((Action) target).invoke();
        }
    }
}
