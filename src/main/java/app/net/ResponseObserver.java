package app.net;

import app.errors.ServiceUnavailableException;

import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import okhttp3.Response;

import org.slf4j.Logger;

import t9.s_2;

/**
 * Passes responses below 500 to the delegate and turns 5xx responses into errors.
 */
public final class ResponseObserver implements s_2 {

    public final s_2 delegate;
    public ResponseObserver(s_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void b(Throwable t) {
        // A 503 is thrown as RequestFailure instead of reaching the delegate.
        if (t instanceof ServiceUnavailableException)
            throw new HttpCalls.RequestFailure(t);

        delegate.b(t);
    }

    @Override
    public void c(w9.b_2 disposable) {
        this.delegate.c(disposable);
    }

    @Override
    public void d(Object value) {
        Response response = (Response) value;
        Logger logger = HttpCalls.logger;
        if (response.code() >= 500) {
            // 503 and 504 skip the warning; 503 gets its own exception below.
            if (response.code() != 503
                && response.code() != 504)
            logger.warn("response code is internal server error\n",
                    HttpErrorException.fromResponse(response));
        }

        // Other 5xx codes, 504 included, reach the delegate as errors; 4xx pass through as normal
        // responses.
        if (response.code() == 503)
            b(new ServiceUnavailableException());
        else if (response.code() >= 500)
            b(SumoExceptionConstants.fromResponse(response));
        else
            delegate.d(response);
    }
}
