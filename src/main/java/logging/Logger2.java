/*
 * Static logging facade that forwards every call to one LogSink and returns that sink's result.
 * The sink is chosen once, when the class loads, and cannot be changed afterwards.
 */
package logging;

public final class Logger2 {
   /**
    * Assigned only in the static initializer below.
    */
   private static LogSink delegate;

   // Uses the Android log when android.util.Log is available, else java.util.logging.
   static {
      boolean hasAndroidLog = false;

      // The probe only checks that the class loads. A missing class or a runtime failure during
      // the lookup leaves hasAndroidLog false.
      try {
         Class.forName("android.util.Log");
         hasAndroidLog = true;
      } catch (ClassNotFoundException | RuntimeException ignored) {
      }

      if (hasAndroidLog) {
         delegate = new AndroidLogger();
      } else {
         delegate = new JavaLogger();
      }

   }

   public static int debug(String message, Object... args) {
      return delegate.d(message, args);
   }

   public static int debug(Throwable error, String message, Object... args) {
      return delegate.d(error, message, args);
   }

   public static int error(String message, Object... args) {
      return delegate.e(message, args);
   }

   public static int error(Throwable error, String message, Object... args) {
      return delegate.e(error, message, args);
   }

   public static int warn(String message, Object... args) {
      return delegate.w(message, args);
   }

   public static int warn(Throwable error, String message, Object... args) {
      return delegate.w(error, message, args);
   }
}
