/*
 * Executor task that hands a completer to Camera2CameraControlImpl.updateOptions. Kind 0, used for
 * option additions, calls completeUpdateFromFailure; any other kind calls completeUpdate. Both
 * behave the same.
 */
package app.download2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterRunnable implements Runnable {
   public final CallbackToFutureAdapter.Completer completer;
   public final int kind;
   public final Camera2CameraControlImpl owner;

   public CompleterRunnable(Camera2CameraControlImpl owner, CallbackToFutureAdapter.Completer completer, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.completer = completer;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         Camera2CameraControlImpl.completeUpdateFromFailure(this.owner, this.completer);
         return;
      default:
         Camera2CameraControlImpl.completeUpdate(this.owner, this.completer);
      }
   }
}
