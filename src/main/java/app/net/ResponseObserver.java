/*
 * Wraps the subscriber of an HTTP call's Single and sorts each response by status. Codes below 500
 * pass on, 503 becomes ServiceUnavailableException, and other 5xx codes become the app's
 * exception.
 */
package app.net;

import app.errors.ServiceUnavailableException;

import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import okhttp3.Response;

import org.slf4j.Logger;


public final class ResponseObserver implements io.reactivex.rxjava3.core.SingleObserver {

    public final io.reactivex.rxjava3.core.SingleObserver delegate;
    public ResponseObserver(io.reactivex.rxjava3.core.SingleObserver delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(Throwable t) {
        // A ServiceUnavailableException is thrown as RequestFailure instead of being passed to the
        // delegate; all other errors are forwarded.
        if (t instanceof ServiceUnavailableException)
            throw new HttpCalls.RequestFailure(t);

        delegate.onError(t);
    }

    @Override
    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
        this.delegate.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(Object value) {
        Response response = (Response) value;
        Logger logger = HttpCalls.logger;
        // 503 and 504 skip the warning; other 5xx codes are logged with the full request and
        // response description.
        if (response.code() >= 500) {
            if (response.code() != 503
                && response.code() != 504)
            logger.warn("response code is internal server error\n",
                    HttpErrorException.fromResponse(response));
        }

        if (response.code() == 503) {
            // The 503 response is closed because it is never handed on, which frees its
            // connection.
            response.close();
            onError(new ServiceUnavailableException());
        } else if (response.code() >= 500)
            onError(SumoExceptionConstants.fromResponse(response));
        else
            delegate.onSuccess(response);
    }
}
