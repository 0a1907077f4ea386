package backend;

/**
 * A business error: answered with HTTP 200 and {"code": code, "msg": msg} the way the app's
 * callbacks read a CommonResponse whose code is not 200 (BaseCallback.onSuccess, ErrorHandler).
 */
public class ApiError extends RuntimeException {
    /** The app's own codes (app/common/support/ErrorMessages, UserErrorCodes). */
    public static final int BAD_REQUEST = 400;
    public static final int TOKEN_EXPIRED = 401002;      // ErrorHandler logs out and opens the login
    public static final int TOKEN_INVALID = 401003;
    public static final int CODE_INVALID = 401004;
    public static final int SEND_CODE_ERROR = 401006;
    public static final int FORBIDDEN = 403;
    public static final int NO_AUTHORIZED = 403001;     // ErrorHandler logs out and opens the login
    public static final int NOT_FOUND = 404;
    public static final int PARAMETER_NULL = 604001;
    public static final int NOT_EXISTS = 601003;
    public static final int ALREADY_EXISTS = 601004;
    public static final int ACCOUNT_NOT_EXIST = 5102;
    public static final int SENT_TOO_FREQUENTLY = 7000;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
