package ads.url;

import ads.logging.AdLogger;
import ads.network.ErrorListener;
import ads.network.RequestError;

/**
 * This is a Failure Handler for the URL sources
 */
public final class UrlFailureHandler implements ErrorListener {
    public final LoadCallback listener;
    public final String url;

    /**
     * Creates the Url Failure Handler Object
     *
     * @param url      url
     * @param listener callback that receives null when loading fails
     */
    public UrlFailureHandler(String url, LoadCallback listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void onError(RequestError error) {
        // Logs the URL and error on separate lines before notifying the listener.
        AdLogger.logError("Failed to load URL: " + this.url + "\n" + error);
        // Null is the only failure signal, so the listener must treat a null result as a failed
        // load rather than as empty content.
        this.listener.onResult(null);
    }
}
