package com.evtetec.wdpro.httpclient;

import static com.evtetec.wdpro.httpclient.HttpApiClient.LogLevel.FULL;
import static com.evtetec.wdpro.httpclient.HttpApiClient.getLogLevel;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;

import com.google.common.io.ByteStreams;
import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;

import com.evtetec.wdpro.dlog.DLog;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Deserializes data from a remote source into a POJO type.
 */
public interface Decoder {

  /**
   * Decodes input stream into Java POJO.
   * 
   * @param stream stream to read data from
   * @param type type to parse the data into
   * @return POJO or null
   * @throws IOException during serialization exceptions
   */
  public Object decode(InputStream stream, Type type) throws IOException;

  /**
   * Decodes input stream into Java POJO via JSON.
   */
  @Instrumented
  public class GsonDecoder implements Decoder {

    /**
     * The builder is kept instead of a Gson. Each decode creates a new Gson, so adapters added
     * later through getBuilder still apply.
     */
    private GsonBuilder builder;

    /**
     * Registers the Gson Type Adapter for {@link Optional}.
     * 
     * Uses the defaults from {@link GsonBuilder}.
     */
    public GsonDecoder() {
      this(new GsonBuilder(), null);
    }

    /**
     * Registers the Gson Type Adapter for {@link Optional}.
     * 
     * Uses {@code builder} as the JsonBuilder for the Gson object, if it's used a {@code GsonBuilder.create()} will be
     * called.
     * 
     * @param builder the GsonBuilder provided when building the object
     */
    public GsonDecoder(GsonBuilder builder) {
      this(builder, null);
    }

    /**
     * Validate ModelValidator in a Gson TypeAdapter.
     * 
     * @param validator the ModelValidator provided when fetching the Gson object
     */
    public GsonDecoder(ModelValidator<?> validator) {
      this(new GsonBuilder(), validator);
    }

    /**
     * Registers the Gson Type Adapter for {@link Optional} and validate the {@link ModelValidator}.
     * 
     * Uses {@code builder} as the JsonBuilder for the Gson object, if it's used a {@code GsonBuilder.create()} will be
     * called.
     * 
     * @param builder the GsonBuilder provided when building the object
     */
    public GsonDecoder(GsonBuilder builder, ModelValidator<?> validator) {
      // A null builder fails here at construction rather than at the first decode.
      Preconditions.checkNotNull(builder, "The GsonBuilder cannot be null.");
      // The Optional adapter is always registered. The validator adapter is registered only when a
      // validator is given.
      builder.registerTypeAdapterFactory(new OptionalTypeAdapterFactory());
      if (validator != null) {
        builder.registerTypeAdapterFactory(new ModelValidatorTypeAdapterFactory(validator));
      }
      this.builder = builder;
    }

    /**
     * Returns the same builder decode uses, so any change made to it affects every later decode.
     */
    public GsonBuilder getBuilder() {
      return builder;
    }

    @Override
    public Object decode(InputStream stream, Type type) throws IOException {
      InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8);
      Gson gson = builder.create();
      Object result;

      // At FULL log level the whole body is read into a string so it can be logged, and memory
      // grows with response size. Below FULL, Gson reads from the stream directly.
      if (getLogLevel().ordinal() >= FULL.ordinal()) {
        String json = CharStreams.toString(reader);
        DLog.d("GsonDecoder: %s", json);
        result = GsonInstrumentation.fromJson(gson, json, type);
      } else {
        result = GsonInstrumentation.fromJson(gson, reader, type);
      }

      // Closing the reader also closes the caller's stream. The true flag means an IOException
      // thrown while closing is swallowed.
      Closeables.close(reader, true);
      return result;
    }
  }

  public class JSONObjectDecoder implements Decoder {

    @Override
    public Object decode(InputStream stream, Type type) throws IOException {
      InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8);
      // Always buffers the whole body. Malformed JSON surfaces as an IOException wrapping the
      // JSONException.
      String data = CharStreams.toString(reader);
      if (getLogLevel().ordinal() >= FULL.ordinal()) {
        DLog.d("JSONObjectDecoder: %s", data);
      }
      try {
        return new JSONObject(data);
      } catch (JSONException e) {
        throw new IOException(e);
      } finally {
        Closeables.close(reader, true);
      }
    }
  }

  /**
   * Copies the stream into a temporary file and decodes the data from that file.
   */
  public abstract static class FileDecoder implements Decoder {

    private String prefix = "decoderfile";
    private String suffix = ".tmp";

    public FileDecoder() {
    }

    public FileDecoder(String prefix, String suffix) {
      this.prefix = prefix;
      this.suffix = suffix;
    }

    @Override
    public final Object decode(InputStream stream, Type type) throws IOException {
      long timeWriteFileStart = System.currentTimeMillis();
      // The stream is copied to a temp file first, so decodeFile gets random access and the
      // network stream can be released early.
      File file = File.createTempFile(prefix, suffix);
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      try {
        ByteStreams.copy(stream, fileOutputStream);
        fileOutputStream.flush();
        DLog.i("Time to write temp file schedules: " + (System.currentTimeMillis() - timeWriteFileStart));
      } catch (IOException e) {
        DLog.e(e, "Unable to create temp file schedules");
        file.delete();
        throw e;
      } finally {
        // The input stream is closed here, so decodeFile must read only from the file.
        Closeables.close(stream, true);
        Closeables.close(fileOutputStream, true);
      }

      try {
        return decodeFile(file, type);
      } finally {
        // The file is deleted after decodeFile returns or throws. Subclasses must not keep the
        // File beyond that call.
        file.delete();
      }
    }

    public abstract Object decodeFile(File file, Type type) throws IOException;
  }

}
