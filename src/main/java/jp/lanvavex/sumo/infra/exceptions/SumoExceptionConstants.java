/*
 * Catalogue of app error codes, each pairing a numeric code with a message string resource and a
 * visibility flag, plus the logic that turns failed HTTP responses into SumoException instances.
 * fromResponse first checks the Server header and body together for the APP_WRONG_NETWORK case. It
 * then hands the status code and any parsed UrushiError to fromStatusCode, which picks a constant.
 * toSumoException wraps that constant in BasicSumoException, whose getErrorDialog builds the
 * dialog shown to the user.
 */
package jp.lanvavex.sumo.infra.exceptions;

import android.os.Bundle;

import app.callbacks.LifecycleDialogFragment;

import app.dialogs.ErrorDialogFragment;

import app.dispatch.Maybe;
import app.dispatch.Observable;

import app.functions.MappingFunction;
import app.functions.MappingFunction2;
import app.functions.ValueConverter;

import app.navigation.model.NavigationMapper;

import app.net.HttpErrorException;

import app.ui.IntEqualsPredicate;

import errors.ErrorConstant;
import errors.ErrorDialogProvider;
import errors.SumoException;

import jp.lanvavex.sumo.R;

import okhttp3.Response;

import proguard.annotation.KeepName;

public enum SumoExceptionConstants implements ErrorConstant {
    /**
     * API VALIDATION <br>
     * xxxx400 bad request <br>
     * xxxx403 forbidden <br>
     * xxxx404 not found <br>
     * xxxx422 original error code <br>
     */
    // API Access validation
    API_ACCESS_BAD_REQUEST(100400, R.string.android_announcement_write_error_code, true),
    API_ACCESS_FORBIDDEN(100403, R.string.android_announcement_write_error_code, true),
    API_ACCESS_NOT_FOUND(100404, R.string.android_announcement_write_error_code, true),
    API_ACCESS_ORIGINAL_ERROR(100422, R.string.android_announcement_write_error_code, true),
    /**
     * Server-side statuses share one server-error message; only the code differs between them.
     */
    API_ACCESS_INTERNAL_SERVER_ERROR(100500, R.string.android_announcement_server_error, true),
    API_ACCESS_NOT_IMPLEMENTED(100501, R.string.android_announcement_server_error, true),
    API_ACCESS_BAD_GATEWAY(100502, R.string.android_announcement_server_error, true),
    API_ACCESS_SERVICE_UNAVAILABLE(100503, R.string.android_announcement_server_error, true),
    API_ACCESS_GATEWAY_TIMEOUT(100504, R.string.android_announcement_server_error, true),
    API_ACCESS_HTTP_VERSION_NOT_SUPPORTED(100505, R.string.android_announcement_server_error, true),
    /**
     * BILLING VALIDATION <br>
     */
    // Billing validation
    BILLING_VERIFY_ERROR(200000, R.string.android_announcement_write_error_code,false),
    BILLING_UNAVAILABLE(200001,R.string.android_announcement_write_error_code,false),
    BILLING_OK(210000, R.string.android_announcement_write_error_code,false),
    BILLING_CANCEL(210001, R.string.android_announcement_write_error_code,false),
    BILLING_SERVICE_UNAVAILABLE(210002, R.string.android_announcement_write_error_code,false),
    BILLING_BILLING_UNAVAILABLE(210003, R.string.android_announcement_write_error_code,false),
    BILLING_ITEM_UNAVAILABLE(210004, R.string.android_announcement_write_error_code, true),
    BILLING_DEVELOPER_ERROR(210005, R.string.android_announcement_write_error_code, true),
    BILLING_ERROR(210006, R.string.android_announcement_write_error_code, true),
    BILLING_ITEM_ALREADY_OWNED(210007, R.string.android_announcement_write_error_code,false),
    BILLING_ITEM_NOT_OWNED(210008, R.string.android_announcement_write_error_code,false),
    /**
     * ADVERTISEMENT VALIDATION <br>
     */
    // Advertisement validation
    ADVERTISEMENT_PREPARATION_ERROR(220001, R.string.android_announcement_reward_ad_load_error,false),
    /**
     * APP VALIDATION <br>
     */
    APP_LOCATION_UNDETECTED(300001, R.string.android_announcement_write_error_code,true),
    APP_PERSISTENCE_IO_ERROR(300002, R.string.android_announcement_write_error_code,true),
    APP_VIDEO_ERROR(300003, R.string.android_announcement_write_error_code,false),
    APP_NETWORK_OFFLINE(300004,R.string.android_network_offline,false),
    APP_TIMEOUT(300408,R.string.android_timeout,false),
    /**
     * fromResponse returns this one directly when both the header check and the body check pass.
     */
    APP_WRONG_NETWORK(300500,R.string.android_wrong_network,true),
    APP_MIVIBEX_RETIRED(300600,R.string.android_failed_to_register_retired_mivibex,false),
    /**
     * UNKNOWN ERROR
     */
    UNKNOWN_ERROR(900000, R.string.android_announcement_write_error_code, true);

    /**
     * Holds every constant, in declaration order, for fromStatusCode's search.
     */
    public static final Observable<SumoExceptionConstants> lookup = Observable.of(values());

    /**
     * getErrorDialog uses messageResId as the dialog body and code as the displayed error number.
     */
    public final int messageResId;
    public final int code;
    public final boolean visible;

    SumoExceptionConstants(int code, int messageResId, boolean visible) {
        this.code = code;
        this.messageResId = messageResId;
        this.visible = visible;
    }

    /**
     * True only for HTTP 422 whose body error code is 422003; error must be non-null, since its
     * field is read directly.
     */
    public static Boolean isRequestRejected(int status, UrushiError error) {
        return status == 422 && error.code == 422003;
    }

    public static Exception fromResponse(Response response) {
        // Wraps the response once; its response and bodyText feed both checks below.
        HttpErrorException httpErrorException = HttpErrorException.fromResponse(response);

        // An absent Server header yields an empty Maybe, which orElse turns into false.
        Maybe<Boolean> serverHeader = Maybe.ofNullable(httpErrorException.response.header("Server")).map(new ValueConverter(28));
        Boolean nawServer = serverHeader.orElse(false);
        // bodyText may be empty; each mapping on it below then falls back to false or to an empty
        // error.
        Maybe<String> bodyText = httpErrorException.bodyText;
        // サーバーヘッダとボディの両方が判定に一致した場合はwrong networkとして扱う
        if (nawServer && (Boolean) bodyText.map(new MappingFunction(28)).orElse(false)) {
            return new BasicSumoException(APP_WRONG_NETWORK, httpErrorException);
        }

        // MappingFunction2 may produce no UrushiError through flatMap, in which case only the
        // status code decides.
        SumoExceptionConstants constant = fromStatusCode(response.code(), bodyText.flatMap(new MappingFunction2(28)));
        return constant.toSumoException(httpErrorException);
    }

    /**
     * Chooses a constant: a rejected 422 is mapped by NavigationMapper, anything else is searched
     * in lookup by status, and UNKNOWN_ERROR is the final fallback.
     */
    public static SumoExceptionConstants fromStatusCode(int statusCode, Maybe<UrushiError> urushiError) {
        // rejected keeps the error only when it is present and isRequestRejected holds; get() is
        // reached only for Some.
        Maybe<UrushiError> rejected = !(urushiError instanceof Maybe.Some) || !isRequestRejected(statusCode, urushiError.get())
                ? Maybe.<UrushiError>empty() : urushiError;
        // The lookup fallback passed to orElse is evaluated on every call, even when rejected
        // holds a value.
        return (SumoExceptionConstants) rejected
                .map(new NavigationMapper(9))
                .orElse(lookup.find(new IntEqualsPredicate(statusCode, 1))
                        .orElse(UNKNOWN_ERROR));
    }

    /**
     * Any Exception can be the cause; fromResponse passes the HttpErrorException, so its status is
     * still available later.
     */
    public final SumoException toSumoException(Exception cause) {
        return new BasicSumoException(this, cause);
    }

    @KeepName
    public static class BasicSumoException extends SumoException implements ErrorDialogProvider<Exception> {

        public final SumoExceptionConstants constant;
        public final Exception cause;

        public BasicSumoException(SumoExceptionConstants constant, Exception cause) {
            super(cause);
            this.cause = cause;
            this.constant = constant;
        }

        @Override
        public final SumoExceptionConstants getConstant() {
            return constant;
        }

        /**
         * Always returns a Some holding a new ErrorDialogFragment, with the message resource and
         * error code in its arguments.
         */
        @Override
        public final Maybe<LifecycleDialogFragment> getErrorDialog() {
            int exceptionCode = constant.code;
            // 不明なエラーの場合はHTTPレスポンスコードをエラーコードに加算する
            if (constant.equals(UNKNOWN_ERROR) && cause instanceof HttpErrorException) {
                // Example: UNKNOWN_ERROR from a 503 response shows 900000 + 503 = 900503, while
                // other constants show their own code.
                exceptionCode += ((HttpErrorException) cause).response.code();
            }
            Bundle args = new Bundle();
            args.putInt(ErrorDialogFragment.BODY_KEY, constant.messageResId);
            args.putInt(ErrorDialogFragment.ERROR_CODE_KEY, exceptionCode);

            ErrorDialogFragment fragment = new ErrorDialogFragment();
            fragment.setArguments(args);

            return new Maybe.Some<>(fragment);
        }
    }
}
