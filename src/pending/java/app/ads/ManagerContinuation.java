/*
 * Suspension state for a call to d on owner: on resume it keeps the result, sets the label's top
 * bit and calls d again with null and itself.
 */
package app.ads;

public final class ManagerContinuation extends L6.c_2 {
  public final A0.u_2 owner;
  public Object result;
  public int label;

  public ManagerContinuation(A0.u_2 owner, J6.d_2 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.d(null, this);
  }
}
