/*
 * Runnable that passes its stored request to its stored dispatcher when run; the constructor sets
 * all fields once.
 */
package app.task;

import request.Request;

import dispatcher.Dispatcher;

public final class DispatchTask implements Runnable {

  public final int mode;

  public final Dispatcher dispatcher;

  public final Request request;

  public DispatchTask(Dispatcher dispatcher, Request request, int mode) {
    this.mode = mode;
    this.dispatcher = dispatcher;
    this.request = request;
  }

  @Override public final void run() {
    // Mode 0 and every other mode value each call dispatch once with the request.
    switch (mode) {
      case 0x00:
        dispatcher.dispatch(request);
        return;

      default:
        dispatcher.dispatch(request);
    }
  }
}
