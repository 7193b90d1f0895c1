/*
 * Plugs a validator into Gson deserialization by wrapping the adapter Gson would otherwise use for
 * each requested type. Reads go to that adapter and then validate the result, so a
 * JsonParseException from the validator aborts the whole read; writes pass through unchanged.
 */
package com.evtetec.wdpro.httpclient;

import com.google.common.base.Preconditions;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

public class ModelValidatorTypeAdapterFactory implements TypeAdapterFactory {

    private final ModelValidator modelValidator;

    public ModelValidatorTypeAdapterFactory(ModelValidator modelValidator) {
        Preconditions.checkNotNull(modelValidator, "Model validator cannot be null");
        this.modelValidator = modelValidator;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Asking for the delegate that comes after this factory avoids getting this same wrapper
        // back and recursing.
        final TypeAdapter<T> adapter = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader in) throws IOException {
                T value = adapter.read(in);
                // A JSON null gives a null value, which is returned without validation.
                if(value != null) {
                    modelValidator.validate(value);
                }
                return value;
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }
        };
    }
}
