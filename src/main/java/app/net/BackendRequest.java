/*
 * Carries a request URL, its headers and a string key in final fields, each set once by the
 * constructor.
 */
package app.net;

import java.net.URL;

import app.transport.Headers;

public final class BackendRequest {
    public final URL url;

    public final Headers headers;

    public final String key;

    public BackendRequest(URL u, Headers h, String k) {
        this.url = u;
        this.headers = h;
        this.key = k;
    }
}
