/*
 * Callbacks that carry an update's row count or a success flag.
 */
package app.db2.query;

public interface OnUpdate {

    interface OnExecuteRow {
        void success(int rows);
    }

    interface OnExecuteOK {
        void success(boolean ok);
    }
}
