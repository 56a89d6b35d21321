package fcm.android.cor;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out notification ids, a new one on each call, so that each message keeps its own
 * notification.
 */
public class NotificationID {

    private static final AtomicInteger lastID = new AtomicInteger(0);

    public static int getID() {
        return lastID.incrementAndGet();
    }
}
