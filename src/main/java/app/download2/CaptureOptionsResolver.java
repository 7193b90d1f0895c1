/*
 * Starts a Camera2CameraControlImpl options update when CallbackToFutureAdapter attaches the
 * completer. It posts a CompleterRunnable with the same kind to the owner's executor, so
 * updateOptions runs there rather than on the caller's thread. It returns a label naming the
 * operation, which CallbackToFutureAdapter uses to describe the future. Kind 0 is an add; any
 * other kind is a clear.
 */
package app.download2;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureOptionsResolver implements CallbackToFutureAdapter.Resolver {
   public final int kind;
   public final Camera2CameraControlImpl owner;

   public CaptureOptionsResolver(Camera2CameraControlImpl owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      switch(this.kind) {
      case 0:
         Camera2CameraControlImpl addTarget = this.owner;
         addTarget.executor.execute(new CompleterRunnable(addTarget, completer, 0));
         return "addCaptureRequestOptions";
      default:
         Camera2CameraControlImpl clearTarget = this.owner;
         clearTarget.executor.execute(new CompleterRunnable(clearTarget, completer, 1));
         return "clearCaptureRequestOptions";
      }
   }
}
