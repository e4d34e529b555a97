/*
 * Suspension state for MainActivity.handlePurchase: the activity, the purchase and the
 * AdFreeResult in progress stay here between suspensions. On resume it records the result, sets
 * the label's top bit and calls handlePurchase again with a null first argument and itself as
 * continuation.
 */
package app.ads;

import app.daily_tasks.MainActivity;

import D1.AdFreeResult;

import com.android.billingclient.api.Purchase;

public final class ProcessPurchaseContinuation extends L6.c_2 {
  public final MainActivity activity;
  public MainActivity activityRef;
  public Purchase purchase;
  public Object result;
  public int label;
  public AdFreeResult state;

  public ProcessPurchaseContinuation(MainActivity mainActivity, L6.c_2 baseContinuation) {
    super(baseContinuation);
    this.activity = mainActivity;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return MainActivity.handlePurchase(this.activity, null, this);
  }
}
