package com.evtetec.wdpro.httpclient;

import static com.evtetec.wdpro.httpclient.HttpApiClient.LogLevel.FULL;
import static com.evtetec.wdpro.httpclient.HttpApiClient.getLogLevel;

import com.google.common.base.Charsets;

import com.google.common.io.Closeables;

import com.evtetec.wdpro.dlog.DLog;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Serializes a POJO to a data source for a remote source.
 */
public interface Encoder {

  /**
   * Serializes POJO to data source for remote collaborators.
   * 
   * @param object entity
   * @param outputStream output stream to write the results to
   * @throws IOException during serialization exceptions
   */
  public void encode(Object object, OutputStream outputStream) throws IOException;

  /**
   * Takes in String and Byte Array data. Everything else goes through GSON.
   */
  public class DefaultEncoder extends GsonEncoder {
    /**
     * A String is written as raw UTF-8 bytes, not as a quoted JSON string. For example, hi becomes
     * two bytes, not "hi".
     */
    @Override
    public void encode(Object obj, OutputStream outputStream) throws IOException {
      if (obj instanceof String) {
        if (getLogLevel().ordinal() >= FULL.ordinal()) {
          DLog.d("GsonEncoder: %s", obj);
        }
        outputStream.write(obj.toString().getBytes(Charsets.UTF_8));
      } else if (obj instanceof byte[]) {
        // Byte arrays pass through unchanged and are never logged.
        outputStream.write((byte[]) obj);
      } else if (obj != null) {
        // else, go through gson
        super.encode(obj, outputStream);
      }
    }
  }

  /**
   * Encodes POJO into JSON.
   */
  @Instrumented
  public class GsonEncoder implements Encoder {

    private GsonBuilder builder;

    public GsonEncoder() {
      this(new GsonBuilder());
    }

    /**
     * Registers the Optional adapter on the caller's builder. A null builder throws here.
     */
    public GsonEncoder(GsonBuilder builder) {
      this.builder = builder;
      builder.registerTypeAdapterFactory(new OptionalTypeAdapterFactory());
    }

    public GsonBuilder getBuilder() {
      return builder;
    }

    @Override
    public void encode(Object object, OutputStream outputStream) throws IOException {
      OutputStreamWriter writer = new OutputStreamWriter(outputStream, Charsets.UTF_8);
      // A new Gson is created per call, so later changes made through getBuilder still apply.
      Gson gson = builder.create();

      GsonInstrumentation.toJson(gson, object, writer);
      // At FULL log level the object is serialized a second time just for the log line.
      if (getLogLevel().ordinal() >= FULL.ordinal()) {
        DLog.d("GsonEncoder: %s", GsonInstrumentation.toJson(gson, object));
      }
      // Closing the writer flushes it and also closes the caller's output stream. Errors while
      // closing are thrown to the caller.
      Closeables.close(writer, false);
    }
  }

}
