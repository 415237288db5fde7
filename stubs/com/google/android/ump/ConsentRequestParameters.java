/*
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump:user-messaging-platform),
 * written for this project. The parameters of a consent update; consent is never required here, so
 * nothing reads them.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {

    ConsentRequestParameters() {
    }

    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
