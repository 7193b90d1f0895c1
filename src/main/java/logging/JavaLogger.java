/*
 * Sends log calls to java.util.logging through one logger named after this class. d maps to FINER,
 * w to WARNING and e to SEVERE, with the throwable attached when one is given. Messages go through
 * String.format unless the argument array is empty, and every method returns 0.
 */
package logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class JavaLogger implements LogSink {
   private static final Logger logger = Logger.getLogger(JavaLogger.class.getName());

   /**
    * With an empty argument array the message is returned unchanged, so d("100%") logs "100%"
    * instead of having String.format parse "%" as a format.
    */
   private String format(String message, Object... args) {
      return args != null && args.length == 0 ? message : String.format(message, args);
   }

   @Override
   public int d(String message, Object... args) {
      logger.log(Level.FINER, this.format(message, args));
      return 0;
   }

   @Override
   public int d(Throwable error, String message, Object... args) {
      logger.log(Level.FINER, this.format(message, args), error);
      return 0;
   }

   @Override
   public int e(String message, Object... args) {
      logger.log(Level.SEVERE, this.format(message, args));
      return 0;
   }

   @Override
   public int e(Throwable error, String message, Object... args) {
      logger.log(Level.SEVERE, this.format(message, args), error);
      return 0;
   }

   @Override
   public int w(String message, Object... args) {
      logger.log(Level.WARNING, this.format(message, args));
      return 0;
   }

   @Override
   public int w(Throwable error, String message, Object... args) {
      logger.log(Level.WARNING, this.format(message, args), error);
      return 0;
   }
}
