package logging;

import android.util.Log;

/**
 * The sink Logger2 picks when android.util.Log is there: each level goes to the Android log under
 * one tag, and the int the Log call returns is handed back.
 */
final class AndroidLogger implements LogSink {
   private static final String TAG = "Logger2";

   private String format(String message, Object... args) {
      return args != null && args.length == 0 ? message : String.format(message, args);
   }

   @Override
   public int d(String message, Object... args) {
      return Log.d(TAG, this.format(message, args));
   }

   @Override
   public int d(Throwable error, String message, Object... args) {
      return Log.d(TAG, this.format(message, args), error);
   }

   @Override
   public int e(String message, Object... args) {
      return Log.e(TAG, this.format(message, args));
   }

   @Override
   public int e(Throwable error, String message, Object... args) {
      return Log.e(TAG, this.format(message, args), error);
   }

   @Override
   public int w(String message, Object... args) {
      return Log.w(TAG, this.format(message, args));
   }

   @Override
   public int w(Throwable error, String message, Object... args) {
      return Log.w(TAG, this.format(message, args), error);
   }
}
