package fxapp.http.urls;

/**
 * Addresses of the CRM server; the requests name them in full.
 */
public interface CommonUrls {
}
