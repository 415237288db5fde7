/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump:user-messaging-platform),
 * written for this project. A consent error; this stand-in never reports one (consent is not required).
 */
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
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
