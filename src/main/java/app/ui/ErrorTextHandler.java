/*
 * Carries one string and uses it in two ways. As an RxJava Consumer, it writes the string into a
 * SumoFontTextView and sets its visibility. As a supplier, kind 1 returns the string as is, and
 * any other kind parses it as JSON and converts the "error" member to an UrushiError.
 */
package app.ui;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.io.StringReader;

import app.common.Helpers;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import app.util.function.ThrowingSupplier;

import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;
import jp.lanvavex.sumo.infra.exceptions.UrushiError;

public final class ErrorTextHandler implements Consumer, ThrowingSupplier {
    public final int kind;
    public final String text;

    public ErrorTextHandler(String text, int kind) {
        this.kind = kind;
        this.text = text;

    }

    @Override
    public final void accept(Object value) {
        SumoFontTextView textView = (SumoFontTextView) value;
        textView.setVisibility(0);
        textView.setText(this.text);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return this.text;
            default: {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                StringReader reader = new StringReader(this.text);
                com.google.gson.JsonElement element;
                // Only a single JSON value is accepted: after the first element, anything but the
                // end of input is rejected unless that element is JSON null. For example, "{} {}"
                // throws here, while "{}" passes.
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    element = com.google.gson.JsonParser.parseReader(jsonReader);
                    // 10 marks the end of the document
                    if (!(element instanceof com.google.gson.JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                        throw new com.google.gson.JsonSyntaxException("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new com.google.gson.JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new com.google.gson.JsonIOException(e);
                } catch (NumberFormatException e) {
                    throw new com.google.gson.JsonSyntaxException(e);
                }
                // getAsJsonObject throws IllegalStateException when the text is valid JSON but not
                // an object, for example a bare array or number.
                Object error = gson.fromJson(element.getAsJsonObject().get("error"), TypeToken.get(UrushiError.class));
                return (UrushiError) Helpers.wrapPrimitive(UrushiError.class).cast(error);
            }
        }
    }


}
