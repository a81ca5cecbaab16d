/*
 * Immutable pair of an integer error code and a message, both fixed in the constructor and read
 * through getters.
 */
package app.error;

public class ApiError {
    private final int errorCode;
    private final String message;

    public ApiError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
