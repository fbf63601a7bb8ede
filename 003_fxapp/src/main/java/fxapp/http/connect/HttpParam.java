package fxapp.http.connect;

/**
 * Form fields of a request to the CRM's db API.
 */
public interface HttpParam {
}
