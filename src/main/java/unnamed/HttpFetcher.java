/*
 * Callers pass an AsyncRequest to enqueue, and the first calls start worker threads that loop over
 * one shared FIFO queue. A worker reads the whole response body with GET and hands the bytes to
 * the request's onResponse, or null after a ResponseException. Cancelling works through
 * isFinished: a finished request stops the read loop and gets no success callback.
 * checkNetworkAvailable is a separate one-time probe whose answer is kept in two static flags.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.pki.CertificateException;

/**
 * Queues requests and fetches them with HTTP GET on up to two network threads,
 * delivering the data through callbacks.
 */
public final class HttpFetcher implements Runnable {

    /**
     * Set by the first checkNetworkAvailable call, so the probe runs at most once;
     * networkAvailable then holds its answer.
     */
    private static boolean networkChecked = false;
    private static boolean networkAvailable = false;

    /**
     * Slots for worker threads; a slot is never cleared, so at most two threads are ever started.
     */
    private static final Thread[] workers = new Thread[2];
    /**
     * Pending requests, guarded by the queue's own monitor; enqueue appends and workers take from
     * index 0.
     */
    private static final Vector requestQueue = new Vector();

    private HttpFetcher() {
    }

    /**
     * Queues the request and wakes waiting workers, then starts a thread in the first empty slot,
     * if any; each call starts at most one thread. Example: the first call starts NetworkThread0,
     * the second NetworkThread1, and later calls only rely on notifyAll.
     */
    public static void enqueue(final AsyncRequest request) {
        synchronized (requestQueue) {
            requestQueue.addElement(request);
            requestQueue.notifyAll();
        }

        synchronized (workers) {
            for (int i = 0; i < workers.length; ++i) {
                if (workers[i] == null) {
                    workers[i] = new Thread(
                            new HttpFetcher(),
                            "NetworkThread" + i);
                    workers[i].start();
                    return;
                }
            }
        }
    }

    /**
     * Drops a request that no worker has taken yet; once a worker has removed it, this has no
     * effect and cancelling relies on the request's finished flag.
     */
    public static void dequeue(final AsyncRequest request) {
        synchronized (requestQueue) {
            requestQueue.removeElement(request);
        }
    }

    /**
     * Opens a read-only connection to the request's URL, sends GET with the api_key header and
     * copies the stream into memory in 4096-byte chunks. Every failure, a null connection
     * included, surfaces as ResponseException carrying the cause's message.
     */
    private byte[] fetch(final AsyncRequest task) throws ResponseException {
        HttpConnection c = null;
        DataInputStream dis = null;
        final ByteArrayOutputStream output = new ByteArrayOutputStream();

        try {
            final byte[] buffer = new byte[4096];
            int count = 0;

            c = (HttpConnection) Connector.open(task.buildUrl(), Connector.READ);
            if (c == null) {
                throw new ResponseException("No network access");
            }

            c.setRequestMethod(HttpConnection.GET);
            c.setRequestProperty("api_key", "YOUR_API_KEY");
            handleCookies(c);

            dis = new DataInputStream(c.openInputStream());
            // Stops at end of stream or as soon as the request is marked finished, so a cancelled
            // request returns only the bytes read so far.
            while (((count = dis.read(buffer)) > -1) && !task.isFinished()) {
                output.write(buffer, 0, count);
            }
        } catch (CertificateException ce) {
            throw new ResponseException(ce.getMessage());
        } catch (Exception ex) {
            throw new ResponseException(ex.getMessage());
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
                if (dis != null) {
                    dis.close();
                }
            } catch (IOException ignored) {
            }
        }

        return output.toByteArray();
    }

    // Walks the response headers; Set-Cookie values are read but not stored.
    private static void handleCookies(final HttpConnection conn) throws IOException {
        // The header at index 0 only seeds the loop; it ends when getHeaderFieldKey returns null
        // past the last header.
        String h = conn.getHeaderField(0);
        int i = 0;
        while (h != null) {
            h = conn.getHeaderFieldKey(i);
            if (h != null && h.toLowerCase().equals("set-cookie")) {
                conn.getHeaderField(i);
            }
            i++;
        }
    }

    /**
     * Takes the oldest request under the queue lock but fetches outside it, so enqueue and the
     * other worker are not blocked during network I/O.
     */
    public final void run() {
        AsyncRequest request = null;
        try {
            for (;;) {
                request = null;
                synchronized (requestQueue) {
                    if (requestQueue.size() > 0) {
                        request = (AsyncRequest) requestQueue.elementAt(0);
                        requestQueue.removeElementAt(0);
                    } else {
                        // After waking, request is still null, so the loop re-checks the queue
                        // instead of assuming an item is there.
                        requestQueue.wait();
                    }
                }

                if (request != null) {
                    try {
                        final byte[] answer = fetch(request);

                        // A request marked finished during the fetch gets no callback with the
                        // data.
                        if (!request.isFinished()) {
                            request.onResponse(answer);
                        }
                    } catch (ResponseException re) {
                        System.out.println("NetworkError: " + re.getMessage());
                        // Null tells the request that the fetch failed.
                        request.onResponse(null);
                    }
                }
            }
        } catch (Throwable tr) {
            System.out.println("HttpClient error: " + tr.getMessage());
            tr.printStackTrace();
            request.onResponse(null);
        }
    }

    /**
     * Probes network access once by opening a connection. Only a SecurityException, the platform
     * refusing the connection, marks the network unavailable; any other exception still counts as
     * available. Synchronized so concurrent first calls share one probe.
     */
    public static synchronized boolean checkNetworkAvailable() {
        if (!networkChecked) {
            networkChecked = true;

            HttpConnection c = null;
            try {
                c = (HttpConnection) Connector.open("http://www.example.com/");
            } catch (SecurityException se) {
                networkAvailable = false;
                return networkAvailable;
            } catch (Exception e) {
            } finally {
                try {
                    if (c != null) {
                        c.close();
                    }
                } catch (IOException ignored) {
                }
            }
            networkAvailable = true;
        }

        return networkAvailable;
    }

}
