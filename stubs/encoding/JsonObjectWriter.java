package encoding;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

/**
 * Stand-in for the encoders library's JSON object writer (the library is not served): it writes
 * the object with Gson. Only a library case of app.dispatch2.DispatchAdapter uses it.
 */
public final class JsonObjectWriter {
    public final JsonWriter jsonWriter;

    public JsonObjectWriter(Writer writer, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
                            Object fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.jsonWriter.setSerializeNulls(!ignoreNullValues);
    }

    public JsonObjectWriter add(Object value) throws IOException {
        new Gson().toJson(value, value == null ? Object.class : value.getClass(), jsonWriter);
        return this;
    }

    public void finish() throws IOException {
        jsonWriter.flush();
    }
}
