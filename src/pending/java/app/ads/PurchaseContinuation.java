/*
 * Holds the purchase between suspensions of MainActivity.processPurchaseResult; on resume it saves
 * the result, marks the label with its sign bit and calls processPurchaseResult again with null
 * and itself.
 */
package app.ads;

import app.daily_tasks.MainActivity;

import com.android.billingclient.api.Purchase;

public final class PurchaseContinuation extends L6.c_2 {
  public final MainActivity activity;
  public Purchase purchase;
  public Object result;
  public int label;

  public PurchaseContinuation(MainActivity activity, L6.c_2 baseContinuation) {
    super(baseContinuation);
    this.activity = activity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    int injected = MainActivity.DEFAULT_FLAGS;
    return this.activity.processPurchaseResult(null, this);
  }
}
