/*
 * Callback that receives the open result set of a DbLoader query.
 */
package app.db2.query;

import java.sql.ResultSet;

public interface OnLoad {
    void result(ResultSet rs);
}
