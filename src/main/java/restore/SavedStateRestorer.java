/*
 * Attaches a saved-state registry to a StateOwner once, while the owner's lifecycle is still at
 * Lifecycle.State.INITIALIZED. attach runs the restore action, passes a LifecycleHook built from
 * this object to the lifecycle, and then sets attached. Calling it at a later stage, or a second
 * time, throws IllegalStateException.
 */
package restore;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.y_2;

import java.util.LinkedHashMap;

import observers.LifecycleHook;

import savedstate.RestoreAction;
import savedstate.StateOwner;

import support.Holder;

public final class SavedStateRestorer {
   public final StateOwner owner;
   public final RestoreAction restoreAction;
   public final Holder providers;
   public final LinkedHashMap components;
   public boolean restored;
   public boolean attached;
   public Bundle restoredState;
   public boolean shouldRestore;

   public SavedStateRestorer(StateOwner owner, RestoreAction restoreAction) {
      this.owner = owner;
      this.restoreAction = restoreAction;
      this.providers = new Holder(2);
      this.components = new LinkedHashMap<>();
      // shouldRestore starts true, and nothing in this class clears it.
      this.shouldRestore = true;
   }

   public final void attach() {
      if(((y_2) this.owner.getLifecycle()).d != Lifecycle.State.INITIALIZED) {
         throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
      } else if(this.attached) {
         throw new IllegalStateException("SavedStateRegistry was already attached.");
      } else {
         // The restore action runs before the hook is passed on and before attached is set, so if
         // it throws, attach can be called again.
         this.restoreAction.invoke();
         this.owner.getLifecycle().a(new LifecycleHook(this, 2));
         this.attached = true;
      }
   }
}
