/*
 * Checked exception carrying the message of a failed API response.
 */
package app.exception;

public class ApiException extends Exception {

    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
