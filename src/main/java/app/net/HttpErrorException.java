package app.net;

import android.annotation.SuppressLint;

import app.util.function.LineSeparators;

import java.io.IOException;

import app.functions.s_2;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dispatch.k_2;
import app.dispatch.v_2;

public final class HttpErrorException extends Exception {

    public final Response response;

    public final v_2<String> bodyText;

    public HttpErrorException(Response response, String message) {
        super(message);
        this.response = response;
        // The body text is read once, here; a failed read gives an empty string.
        bodyText = v_2.h(response.body())
                .a(body -> {
                    try {
                        return body.string();
                    } catch (IOException e) {
                        return "";
                    }
                });
    }

    /**
     * String.format uses the default locale; the suppression covers that lint check.
     */
    @SuppressLint("DefaultLocale")
    public static HttpErrorException fromResponse(Response response) {
        Request request = response.request();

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
        error.bodyText.n("");

        return error;
    }

    /**
     * Joins the header lines with ", " inside braces, e.g. lines A: 1 and B: 2 give "{ A: 1, B:
     * 2}".
     */
    public static String headersToString(Headers headers) {
        StringBuilder sb = new StringBuilder("{ ");
        String headersString = headers.toString();
        k_2 lines = k_2.b(LineSeparators.LINE_BREAK_PATTERN.split(headersString));
        s_2 join = first -> (s_2) second -> first + ", " + second;

        // left fold over the header lines, starting from the first one
        if (lines instanceof k_2.c_2) {
            // An empty list has no first line to seed the fold, so it throws Error.
            throw new Error("Undefined: foldLeft1 on empty list");
        }
        k_2 rest = lines.w();
        Object joined = lines.m();
        // The first line is the seed; each later line is appended after a comma.
        while (!(rest instanceof k_2.c_2)) {
            joined = ((s_2) join.a(joined)).a(rest.m());
            rest = rest.w();
        }
        return sb.append((String) joined).append("}").toString();
    }

    public static final Logger logger
            = LoggerFactory.getLogger(HttpErrorException.class);

}
