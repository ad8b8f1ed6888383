// Stand-in backend's refusal: becomes the envelope m_status / m_errorCode / m_errorMsg the app shows.
package stubserver;

/** m_status 1 is a refused request, 2 a missing or expired login (the app then asks to log in). */
final class Fail extends RuntimeException {

    final int status;
    final String code;

    Fail(int status, String code, String message) {
        super(message, null, false, false);
        this.status = status;
        this.code = code;
    }

    Fail(String message) {
        this(1, "F0001", message);
    }
}
