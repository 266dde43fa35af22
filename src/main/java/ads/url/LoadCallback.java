package ads.url;

/**
 * Receives what a URL load produced, or null when the load failed.
 */
public interface LoadCallback {
    /**
     * Callers check for null before using the result.
     */
    void onResult(Object result);
}
