/*
 * Turns HTTP error statuses into exceptions; the strict flag chooses which statuses count as
 * errors.
 */
package interceptor;

import jp.lanvavex.sumo.infra.exceptions.SumoExceptionConstants;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.errors.ServiceUnavailableException;

/**
 * [厳格なエラー処理について]
 * 2種類のエラー処理がある
 * 1. 厳しいエラー   ： 500系のエラー以外はエラーとみなさない。
 * 2. ゆるゆるエラー： 4xx系のエラーをエラーとみなす。
 */

public final class ErrorResponseInterceptor implements Interceptor {
    public final boolean strictErrors;

    public ErrorResponseInterceptor(boolean strictErrors) {
        this.strictErrors = strictErrors;
    }

    @Override
    public final Response intercept(Chain chain) {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // レスポンスのステータスコードをチェック
        Response response;
        try {
            response = chain.proceed(requestBuilder.build());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // 503: サービス利用不可
        int responseCode = response.code();
        // Checked before the strict test, so 503 throws ServiceUnavailableException in both modes,
        // and the response is closed first.
        if (responseCode == 503) {
            // 所定の例外を投げる
            response.close();
            throw new ServiceUnavailableException();
        }

        // 厳格なエラー時は500系のエラーのみがエラーとなる
        if (!strictErrors && responseCode >= 400 || strictErrors && 500 <= responseCode) {
            try {
                throw SumoExceptionConstants.fromResponse(response);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return response;
    }
}
