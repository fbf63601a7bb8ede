/*
 * Copies book rows from a JDBC ResultSet into Books objects, column by column, using the same
 * fixed set of column names in both methods. getModel reads at most the next row, while getList
 * drains every remaining row. Both therefore move the caller's cursor forward, and neither closes
 * the ResultSet. A missing column or a database error reaches the caller as SQLException.
 */
package quadano.db.book.master;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.quadano.models.Books;

public class XDataSetter {
    /**
     * Advances the cursor once. When no row is left, it still returns a freshly constructed Books
     * with none of the setters called, not null. A caller must tell "not found" apart from a real
     * record some other way than a null check.
     */
    public Books getModel(ResultSet rs)throws SQLException {
        Books master = new Books();
        if(rs.next()){
            master.setId(rs.getLong("ID"));
            master.setIsbn(rs.getString("ISBN"));
            master.setTitle(rs.getString("TITLE"));
            master.setAuthor(rs.getString("AUTHOR"));
            master.setPublisher(rs.getString("PUBLISHER"));
            master.setCategory(rs.getString("CATEGORY"));
            master.setPubCode(rs.getString("PUB_CODE"));
            master.setEdition(rs.getString("EDITION"));
            master.setPubYear(rs.getString("PUB_YEAR"));
            master.setLanguage(rs.getString("LANGUAGE"));
            master.setPrice(rs.getDouble("PRICE"));
            master.setCurrency(rs.getString("CURRENCY"));
            // Through JDBC getInt and getDouble, a SQL NULL stock, price or value reads as 0,
            // while string columns keep null.
            master.setOpeningStock(rs.getInt("OPENING_STOCK"));
            master.setInwardStock(rs.getInt("INWARD_STOCK"));
            master.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
            master.setAdjustedStock(rs.getInt("ADJUSTED_STOCK"));
            master.setClosingStock(rs.getInt("CLOSING_STOCK"));
            master.setInrValue(rs.getDouble("INR_VALUE"));
            master.setInrPrice(rs.getDouble("INR_PRICE"));
            master.setStore(rs.getInt("STORE"));
            master.setIsActive(rs.getString("IS_ACTIVE"));
        }
        return master;
    }
    /**
     * Starts from the cursor's current position, so rows already consumed by an earlier next() are
     * skipped. An empty result yields an empty list, not null.
     */
    public ArrayList<Books> getList(ResultSet rs)throws SQLException {
        ArrayList<Books> aList = new ArrayList<>();
        while(rs.next()){
            Books master = new Books();
            master.setId(rs.getLong("ID"));
            master.setIsbn(rs.getString("ISBN"));
            master.setTitle(rs.getString("TITLE"));
            master.setAuthor(rs.getString("AUTHOR"));
            master.setPublisher(rs.getString("PUBLISHER"));
            master.setCategory(rs.getString("CATEGORY"));
            master.setPubCode(rs.getString("PUB_CODE"));
            master.setEdition(rs.getString("EDITION"));
            master.setPubYear(rs.getString("PUB_YEAR"));
            master.setLanguage(rs.getString("LANGUAGE"));
            master.setPrice(rs.getDouble("PRICE"));
            master.setCurrency(rs.getString("CURRENCY"));
            master.setOpeningStock(rs.getInt("OPENING_STOCK"));
            master.setInwardStock(rs.getInt("INWARD_STOCK"));
            master.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
            master.setAdjustedStock(rs.getInt("ADJUSTED_STOCK"));
            master.setClosingStock(rs.getInt("CLOSING_STOCK"));
            master.setInrValue(rs.getDouble("INR_VALUE"));
            master.setInrPrice(rs.getDouble("INR_PRICE"));
            master.setStore(rs.getInt("STORE"));
            master.setIsActive(rs.getString("IS_ACTIVE"));
            aList.add(master);
        }
        return aList;
    }

}
