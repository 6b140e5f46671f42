/*
 * Part of the stand-in for the app's own server (see StandInServer): an error reply, written as
 * the envelope {"code": code, "msg": msg} with no data.
 */
package standin.server;

public class ApiError extends Exception {

    /** The code the app reads as "the token has expired, log in again". */
    public static final int TOKEN_EXPIRED = 40001;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
