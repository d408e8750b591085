/*
 * Builds an exception that keeps a failed OkHttp response together with its body text and a
 * readable description. fromResponse puts the request URL, the headers and the response status
 * into the message. It uses headersToString to flatten each header block onto one line.
 */
package app.net;

import app.functions.UnaryFunction;

import app.dispatch.Observable;

import app.dispatch.Maybe;

import android.annotation.SuppressLint;

import app.util.function.LineSeparators;

import java.io.IOException;


import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public final class HttpErrorException extends Exception {

    public final Response response;

    public final Maybe<String> bodyText;

    public HttpErrorException(Response response, String message) {
        super(message);
        this.response = response;
        // An OkHttp body can be read only once and reading consumes it, so it is read here in the
        // constructor. A read failure leaves an empty string.
        bodyText = Maybe.of(response.body())
                .map(body -> {
                    try {
                        return body.string();
                    } catch (IOException e) {
                        return "";
                    }
                });
    }

    @SuppressLint("DefaultLocale")
    public static HttpErrorException fromResponse(Response response) {
        Request request = response.request();

        // The raw entries use the toString of the OkHttp request and response objects.
        String message = String.format(
                "request\n" +
                "\turl : %s\n" +
                "\theader : %s\n" +
                "\traw : %s \n" +
                "---\n" +
                "response %s\n" +
                "\tstatus code: %d\n" +
                "\theader : %s\n" +
                "\traw : %s\n",
                request.url().toString(),
                headersToString(request.headers()),
                request,
                response.message(),
                response.code(),
                headersToString(response.headers()),
                response);

        HttpErrorException error = new HttpErrorException(response, message);
        error.bodyText.orElse("");

        return error;
    }

    public static String headersToString(Headers headers) {
        StringBuilder sb = new StringBuilder("{ ");
        String headersString = headers.toString();
        Observable lines = Observable.of(LineSeparators.LINE_BREAK_PATTERN.split(headersString));
        // Curried join: join(a)(b) gives a + ", " + b.
        UnaryFunction join = first -> (UnaryFunction) second -> first + ", " + second;

        // left fold over the header lines, starting from the first one
        if (lines instanceof Observable.Empty) {
            // The fold needs at least one line to start from, so an empty sequence throws an
            // Error.
            throw new Error("Undefined: foldLeft1 on empty list");
        }
        Observable rest = lines.tail();
        Object joined = lines.head();
        // Example: the lines "A: 1" and "B: 2" fold to "A: 1, B: 2", and the method returns "{ A:
        // 1, B: 2}".
        while (!(rest instanceof Observable.Empty)) {
            joined = ((UnaryFunction) join.apply(joined)).apply(rest.head());
            rest = rest.tail();
        }
        return sb.append((String) joined).append("}").toString();
    }

    public static final Logger logger
            = LoggerFactory.getLogger(HttpErrorException.class);

}
