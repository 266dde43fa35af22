package ads.network;

/**
 * A failed network request; its text is what gets logged.
 */
public class RequestError extends Exception {

    /**
     * The message becomes getMessage(), the text that gets logged.
     */
    public RequestError(String message) {
        super(message);
    }
}
