package unnamed;

public abstract class AsyncRequest {

    private boolean finished = false;

    /**
     * Subclasses set this flag while handling a response. Nothing in this class clears it.
     */
    protected boolean failed = false;

    /**
     * Returns {@code true} if there is no request, or if the request
     * has failed and is finished.
     */
    public static boolean isReady(AsyncRequest asyncRequest) {
        if (asyncRequest == null) {
            return true;
        }
        // Ready only when the request has both failed and finished. A successful or still-running
        // request is never ready.
        if (asyncRequest.failed == true && asyncRequest.finished == true) {
            return true;
        } else if (asyncRequest.failed == true) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * Generate the url for this request.
     * @return The url
     */
    public abstract String buildUrl();

    /**
     * Parse the response to the request.
     * @param response the response body
     */
    public abstract void onResponse(byte[] response);

    /**
     * Marks this request as finished.
     */
    public final void markFinished() {
        // The request leaves the HttpFetcher queue before it is flagged as finished.
        HttpFetcher.dequeue(this);
        finished = true;
    }

    /**
     * Checks if this request has failed.
     * @return true if this request has failed
     */
    public final boolean isFailed() {
        return failed;
    }

    /**
     * Checks if this request is already finished.
     * @return true if this request is already finished
     */
    public final boolean isFinished() {
        return finished;
    }
}
