/*
 * Callbacks that tell whether a DbLoader query returned any row.
 */
package app.db2.query;

public interface OnResult {

    interface OnExists {
        void exists();

        void notExists();
    }
}
