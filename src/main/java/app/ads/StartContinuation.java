/*
 * Suspension state for MainActivity.getAdFreeProducts: firstResult is held between steps, and on
 * resume the new result is stored, the label's top bit is set and getAdFreeProducts is called
 * again with this object.
 */
package app.ads;

import app.daily_tasks.MainActivity;

public final class StartContinuation extends L6.c_2 {
  public final MainActivity activity;
  public Object firstResult;
  public Object result;
  public int label;

  public StartContinuation(MainActivity activity, L6.c_2 baseContinuation) {
    super(baseContinuation);
    this.activity = activity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.activity.getAdFreeProducts(this);
  }
}
