package io.wellazo.core.exception;

/**
 * Stand-in for the framework's business exception: a runtime exception carrying an error code.
 */
public class ApplicationException extends RuntimeException {

    private int code;

    public ApplicationException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ApplicationException(String msg) {
        super(msg);
    }

    public int getCode() {
        return code;
    }
}
