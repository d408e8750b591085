package app.ui;

import java.io.IOException;
import java.io.StringReader;

import app.common.Helpers;
import app.jsonreflect.TypeToken;
import app.jsonstream.JsonReader;
import app.jsonstream.MalformedJsonException;
import app.util.function.ThrowingSupplier;
import util.function.ThrowingConsumer;

import jp.lanvavex.sumo.app.contents.parts.view.SumoFontTextView;
import jp.lanvavex.sumo.infra.exceptions.UrushiError;

/**
 * As a consumer it shows text in a SumoFontTextView. As a supplier, kind 1 returns the text
 * unchanged and any other kind parses it as JSON.
 */
public final class ErrorTextHandler implements ThrowingConsumer, ThrowingSupplier {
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
                com.google.gson.i_2 gson = new com.google.gson.i_2();
                StringReader reader = new StringReader(this.text);
                com.google.gson.o_2 element;
                try {
                    JsonReader jsonReader = new JsonReader(reader);
                    element = com.google.gson.t_2.a(jsonReader);
                    // 10 marks the end of the document
                    if (!(element instanceof com.google.gson.q_2) && jsonReader.peek() != 10) {
                        throw new com.google.gson.w_2("Did not consume the entire document.");
                    }
                } catch (MalformedJsonException e) {
                    throw new com.google.gson.w_2(e);
                } catch (IOException e) {
                    throw new com.google.gson.p_2(e);
                } catch (NumberFormatException e) {
                    throw new com.google.gson.w_2(e);
                }
                // Only the "error" member of the top-level object is read and mapped to
                // UrushiError. Other members are ignored.
                Object error = gson.b(element.b().e.get("error"), new TypeToken<>(UrushiError.class));
                return (UrushiError) Helpers.wrapPrimitive(UrushiError.class).cast(error);
            }
        }
    }


}
