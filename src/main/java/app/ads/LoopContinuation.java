/*
 * Suspension state for MainActivity.restoreEntitlements: it keeps the loop's activity, iterator
 * and current AdFreeResult between suspensions. On resume it stores the result, sets the label's
 * top bit and calls restoreEntitlements again, passing itself.
 */
package app.ads;

import app.daily_tasks.MainActivity;

import D1.AdFreeResult;

import java.util.Iterator;

public final class LoopContinuation extends L6.c_2 {
  public final MainActivity owner;
  public Object result;
  public int label;
  public MainActivity activity;
  public Iterator iterator;
  public AdFreeResult state;

  public LoopContinuation(MainActivity owner, L6.c_2 baseContinuation) {
    super(baseContinuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return this.owner.restoreEntitlements(null, this);
  }
}
