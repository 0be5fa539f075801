/*
 * Holds one mutable Request whose url setter returns the same Request, so calls can be chained.
 */
package app.connect;

import java.net.URL;

public final class PageConnection {

    public final Request request = new Request();

    public static final class Request {

        public URL url;

        public final Request url(URL url) {
            this.url = url;
            return this;
        }
    }
}
