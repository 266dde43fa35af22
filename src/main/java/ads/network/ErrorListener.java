package ads.network;

/**
 * Told when a network request fails.
 */
public interface ErrorListener {
    /**
     * Called with the error of the request that failed.
     */
    void onError(RequestError error);
}
