/*
 * Package-private logging contract with debug, error and warning levels, each with and without a
 * throwable; Logger2 picks one implementation.
 */
package logging;

interface LogSink {
   int d(String message, Object... args);

   int d(Throwable error, String message, Object... args);

   int e(String message, Object... args);

   int e(Throwable error, String message, Object... args);

   int w(String message, Object... args);

   int w(Throwable error, String message, Object... args);
}
