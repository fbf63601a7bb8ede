/*
 * Passes the url, the form data and the response request straight to one HttpPost created with the
 * object; the setters return this for chaining.
 */
package app.db2.http;

import fxapp.http.connect.HttpPost;

import java.util.Map;

/**
 * The same request as fxapp.http.connect.HttpPost, which does the work.
 */
public class Http_Post {

    public Http_Post setUrl(String url) {
        post.setUrl(url);
        return this;
    }

    public Http_Post setData(Map<String, String> form) {
        post.setData(form);
        return this;
    }

    public String getResponse() {
        return post.getResponse();
    }

    private final HttpPost post = new HttpPost();
}
