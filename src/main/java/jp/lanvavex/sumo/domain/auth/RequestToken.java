/*
 * Builds a request token from a time. Its epoch milliseconds, as a decimal string, are encoded by
 * CryptoUtil with a fixed key, and the result is written as lowercase hex.
 */
package jp.lanvavex.sumo.domain.auth;

import java.io.UnsupportedEncodingException;

import org.joda.time.DateTime;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;

import crypto.CryptoUtil;

import errors.WrappedException;

@Keep
@KeepClassMemberNames
public class RequestToken {

    @Keep
    final String requestToken;

    private RequestToken(String token) {
        requestToken = token;
    }

    /**
     * Each byte is masked with 0xFF to drop sign extension and padded to two digits; for example,
     * -1 becomes "ff" and 10 becomes "0a".
     */
    private static String bin2hex(byte[] data) {
        final StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            String s = Integer.toHexString(b & 0xFF);
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString();
    }


    /**
     * リクエストトークンを生成
     */
    public static RequestToken newInstance(final DateTime requestTime) {
        try {
            // For example, a time of 1500 ms gives the string "1500", whose UTF-8 bytes are what
            // gets encoded.
            final String millis = "" + requestTime.getMillis();
            final byte[] key = "PLACEHOLDER_KEY_".getBytes("UTF-8");
            byte[] cryptographicData = CryptoUtil.encode(millis.getBytes("UTF-8"), key);

            return new RequestToken(bin2hex(cryptographicData));

        } catch (UnsupportedEncodingException e) {
            throw new WrappedException(e);
        }

    }

}
