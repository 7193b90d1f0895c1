/*
 * Resolves the pending update future of one Camera2CameraControlImpl from capture results. The
 * control puts the pending completer's hash into the requests it builds. For each completed
 * result, this listener compares the request's RequestTag entry "Camera2CameraControl" with that
 * hash.
 */
package app.download2;

import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.control.CameraHandle;
import app.dispatch.RequestTag;

public final class CaptureResultListener implements CameraHandle.CaptureListener {
   public final Camera2CameraControlImpl owner;

   public CaptureResultListener(Camera2CameraControlImpl owner) {
      this.owner = owner;
   }

   // Completes the pending update once a result tagged with its completer's hash arrives.
   @Override
   public final boolean onCaptureResult(TotalCaptureResult result) {
      Camera2CameraControlImpl control = this.owner;
      CallbackToFutureAdapter.Completer<Void> pending = null;
      CallbackToFutureAdapter.Completer<Void> completer;
      // With no pending update, every result is ignored.
      if (control.pendingCompleter != null) {
         Object tag = result.getRequest().getTag();
         completer = pending;
         if (tag instanceof RequestTag) {
            Object tagValue = ((RequestTag)tag).getTagValue("Camera2CameraControl");
            completer = pending;
            if (tagValue != null) {
               completer = pending;
               // The hash is a boxed Integer, so the tag must hold an equal Integer. A tag left
               // from a superseded completer has a different hash and is ignored.
               if (tagValue.equals(control.pendingCompleter.hashCode())) {
                  pending = control.pendingCompleter;
                  // Clearing the field before completing means later results carrying the same tag
                  // cannot complete it twice.
                  control.pendingCompleter = null;
                  completer = pending;
               }
            }
         }
      } else {
         completer = null;
      }

      if (completer != null) {
         completer.set(null);
      }

      // Returns false for every result, whether or not it matched.
      return false;
   }
}
