package app.db2.query;

/**
 * Hands out distinct, rising BIGINT keys, even for many calls within one millisecond.
 */
public class AutoIncrement {

    private static final AutoIncrement INSTANCE = new AutoIncrement();
    private long last;

    public static AutoIncrement get() {
        return INSTANCE;
    }

    public synchronized long getId() {
        last = Math.max(last + 1, System.currentTimeMillis() * 1000);
        return last;
    }
}
