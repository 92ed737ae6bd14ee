/*
 * An Action whose result depends on mode. Modes 0 and 1 return Unit, and any other mode reports
 * whether the owner's session state is open or busy.
 */
package app.room;

import functions.Action;
import lang.Unit;

public final class TransactionActiveCheck implements Action {
  public final int mode;
  public final Session owner;

  public TransactionActiveCheck(Session owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    switch (this.mode) {
      case 0:
        return Unit.INSTANCE;
      case 1:
        return Unit.INSTANCE;
      default:
        SessionState state = owner.state;
        // Returns true when the state is not closed or is busy. For example, closed and busy gives
        // true, while closed and not busy gives false.
        return !state.isClosed() || state.isBusy();
    }
  }
}
