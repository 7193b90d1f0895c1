/*
 * Holds a registry of camera2 capture-request options. The Builder collects options in a
 * MutableConfigImpl. from() copies each option of a source registry under the
 * "camera2.captureRequest.option." prefix, keeping its priority. build() wraps the collected
 * options in an ImmutableConfig.
 */
package app.download2;

import app.core.ConfigBuilder;
import app.dispatch.ConfigProvider;
import app.dispatch.ImmutableConfig;
import app.dispatch.MutableConfig;
import app.dispatch.MutableConfigImpl;
import app.dispatch.ReceiverRegistry;

public class Camera2Config implements ConfigProvider {
   private final ReceiverRegistry config;

   public Camera2Config(ReceiverRegistry config) {
      this.config = config;
   }

   @Override
   public ReceiverRegistry getConfig() {
      return this.config;
   }

   public static final class Builder implements ConfigBuilder<Camera2Config> {
      private final MutableConfigImpl builder = MutableConfigImpl.create();

      /**
       * Copies one option's value and priority from source into target's builder and returns true
       * in every case.
       */
      public static boolean copyOption(Builder target, ReceiverRegistry source, ReceiverRegistry.Option option) {
         MutableConfigImpl mutableConfig = target.builder;
         ReceiverRegistry.OptionPriority priority = source.getOptionPriority(option);
         Object value = source.getOptionValue(option);
         mutableConfig.insertOption(option, priority, value);
         return true;
      }

      public static Builder from(ReceiverRegistry config) {
         Builder builder = new Builder();
         // Only options whose ids fall under this prefix are visited and copied; other entries in
         // config are left out.
         config.forEachOption("camera2.captureRequest.option.", new OptionCopier(builder, config));
         return builder;
      }

      public Camera2Config build() {
         return new Camera2Config(ImmutableConfig.fromMutable(this.builder));
      }

      @Override
      public MutableConfig getMutableConfig() {
         return this.builder;
      }
   }
}
