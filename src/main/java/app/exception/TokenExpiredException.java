/*
 * ApiException subtype that RetryWithDelay answers with one token refresh.
 */
package app.exception;

public class TokenExpiredException extends ApiException {

    public TokenExpiredException(String detailMessage) {
        super(detailMessage);
    }
}
