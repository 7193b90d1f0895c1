/*
 * Carries an on/off flag to one of two targets so the change can run later on an executor. The
 * camera-control constructor sets kind 0, which forwards to Camera2CameraControlImpl.setActive.
 * The GameScreenActivity constructor sets kind 1, which forwards to setCameraActive. Because the
 * constructor sets kind, the cast in run() always matches the stored target.
 */
package app.download2;

import com.evtetec.play.ui.gamescreen.GameScreenActivity;

public final class ActiveStateRunnable implements Runnable {
   public final boolean active;
   public final int kind;
   public final Object target;

   public ActiveStateRunnable(Camera2CameraControlImpl target, boolean active) {
      this.kind = 0;
      this.target = target;
      this.active = active;
   }

   public ActiveStateRunnable(GameScreenActivity target, boolean active) {
      this.kind = 1;
      this.target = target;
      this.active = active;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         Camera2CameraControlImpl.setActive((Camera2CameraControlImpl)this.target, this.active);
         return;
      default:
         GameScreenActivity.setCameraActive((GameScreenActivity)this.target, this.active);
      }
   }
}
