/*
 * Collects camera2 capture-request options and pushes them to a camera, reporting each update
 * through a future. Setting or clearing options changes the builder under lock.
 * CaptureOptionsResolver and CompleterRunnable then call updateOptions on the executor, which
 * stores the new completer and triggers the camera, or defers the trigger until setActive(true).
 * getCaptureRequestOptions tags the built options with the pending completer's hash.
 * CaptureResultListener completes that future when a result carrying the matching tag arrives.
 * Going inactive discards the options and fails the pending future.
 */
package app.download2;

import java.util.Iterator;
import java.util.concurrent.Executor;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import app.control.CameraHandle;
import app.core.CameraErrors;
import app.dispatch.MutableConfig;
import app.dispatch.MutableConfigImpl;
import app.dispatch.ReceiverRegistry;
import app.futures.FutureUtils;
import app.options.CaptureRequestOptions;

public final class Camera2CameraControlImpl {
   /**
    * When false, updates are only marked pending instead of being sent to the camera.
    */
   private boolean active = false;
   private final CameraHandle camera;
   /**
    * Guards optionsBuilder, which both caller threads and executor tasks replace or read.
    */
   final Object lock;
   private final CameraHandle.CaptureListener listener;
   private CaptureRequestOptions.Builder optionsBuilder;
   /**
    * Completer of the latest update still waiting for a tagged capture result; at most one is
    * kept, and a newer update fails the older one.
    */
   CallbackToFutureAdapter.Completer<Void> pendingCompleter;
   final Executor executor;
   /**
    * Set when an update arrived while inactive, so the next setActive(true) triggers the camera
    * once and clears it.
    */
   private boolean updatePending;

   public Camera2CameraControlImpl(CameraHandle camera, Executor executor) {
      this.updatePending = false;
      this.lock = new Object();
      this.optionsBuilder = new CaptureRequestOptions.Builder();
      this.listener = new CaptureResultListener(this);
      this.camera = camera;
      this.executor = executor;
   }

   /**
    * completeUpdateFromFailure does the same thing; CompleterRunnable uses this one for clears and
    * the other for option additions.
    */
   public static void completeUpdate(Camera2CameraControlImpl control, CallbackToFutureAdapter.Completer completer) {
      control.updateOptions(completer);
   }

   public static void completeUpdateFromFailure(Camera2CameraControlImpl control, CallbackToFutureAdapter.Completer completer) {
      control.updateOptions(completer);
   }

   /**
    * Calling it again with the current state does nothing. Turning on flushes a deferred update.
    * Turning off drops all options and fails the pending future, so a caller waiting on it is not
    * left hanging.
    */
   public static void setActive(Camera2CameraControlImpl control, boolean active) {
      if (control.active != active) {
         control.active = active;
         if (active) {
            if (control.updatePending) {
               control.camera.safeExecute();
               control.updatePending = false;
            }
         } else {
            synchronized(control.lock) {
               control.optionsBuilder = new CaptureRequestOptions.Builder();
            }

            CallbackToFutureAdapter.Completer<Void> pending = control.pendingCompleter;
            if (pending != null) {
               pending.setException(new CameraErrors.Failure("The camera control has became inactive."));
               control.pendingCompleter = null;
            }
         }
      }

   }

   /**
    * For example, two quick setCaptureRequestOptions calls leave the second completer pending and
    * fail the first with "updated with new options".
    */
   private void updateOptions(CallbackToFutureAdapter.Completer<Void> completer) {
      this.updatePending = true;
      CallbackToFutureAdapter.Completer<Void> current = this.pendingCompleter;
      CallbackToFutureAdapter.Completer<Void> previous = current;
      if (current == null) {
         previous = null;
      }

      this.pendingCompleter = completer;
      if (this.active) {
         this.camera.safeExecute();
         this.updatePending = false;
      }

      // The old future is failed only after the new completer is stored and the camera triggered.
      if (previous != null) {
         previous.setException(new CameraErrors.Failure("Camera2CameraControl was updated with new options."));
      }

   }

   /**
    * Adds the given options at OPTIONAL priority to the existing builder rather than replacing it,
    * so options from earlier calls stay.
    */
   public ListenableFuture<Void> setCaptureRequestOptions(Camera2Config options) {
      synchronized(this.lock) {
         Iterator optionIterator = options.getOptionKeys().iterator();

         while(optionIterator.hasNext()) {
            ReceiverRegistry.Option option = (ReceiverRegistry.Option)optionIterator.next();
            MutableConfig mutableConfig = this.optionsBuilder.getMutableConfig();
            Object value = options.getOptionValue(option);
            ((MutableConfigImpl)mutableConfig).insertOption(option, ReceiverRegistry.OptionPriority.OPTIONAL, value);
         }
      }

      // The future succeeds when a tagged result arrives and fails if superseded or if the control
      // goes inactive first.
      return FutureUtils.toListenable(CallbackToFutureAdapter.getFuture(new CaptureOptionsResolver(this, 0)));
   }

   public ListenableFuture<Void> clearCaptureRequestOptions() {
      synchronized(this.lock) {
         // Unlike the add path, the clear path swaps in an empty builder, dropping every option at
         // once.
         this.optionsBuilder = new CaptureRequestOptions.Builder();
      }

      return FutureUtils.toListenable(CallbackToFutureAdapter.getFuture(new CaptureOptionsResolver(this, 1)));
   }

   /**
    * While an update is pending, the completer's hash goes into the options under
    * CaptureRequestOptions.KEY. CaptureResultListener completes the future only for a result whose
    * tag value equals this hash.
    */
   public CaptureRequestOptions getCaptureRequestOptions() {
      synchronized(this.lock) {
         if (this.pendingCompleter != null) {
            Integer completerHash = this.pendingCompleter.hashCode();
            ((MutableConfigImpl)this.optionsBuilder.getMutableConfig()).insertOption(CaptureRequestOptions.KEY, ReceiverRegistry.OptionPriority.OPTIONAL, completerHash);
         }

         return this.optionsBuilder.build();
      }
   }

   public CameraHandle.CaptureListener getSessionListener() {
      return this.listener;
   }

   /**
    * Posting to the executor orders the state change with queued updateOptions tasks.
    */
   public void setActiveAsync(boolean active) {
      this.executor.execute(new ActiveStateRunnable(this, active));
   }
}
