/*
 * Suspending mapper that turns each emitted Category into a CategoryRow built from its title and
 * id. create makes a fresh instance holding the emitted value, and invoke runs it at once and
 * returns the row.
 */
package app.ads;

import D1.Category;
import app.model.CategoryRow;

public final class StateToInfo extends L6.i implements T6.p_2 {
  public Object state;

  public StateToInfo(int i, J6.d_2 continuation) {
    super(i, continuation);
  }

  @Override
  public final J6.d_2 create(Object obj, J6.d_2 continuation) {
    StateToInfo lambda = new StateToInfo(2, continuation);
    lambda.state = obj;
    return lambda;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((StateToInfo) create((Category) obj, (J6.d_2) obj2)).invokeSuspend(F6.x_2.a);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    K6.a_2 coroutineSuspended = K6.a_2.COROUTINE_SUSPENDED;
    s3.b_2.Q(obj);
    Category s = (Category) this.state;
    return new CategoryRow(s.title, s.id);
  }
}
