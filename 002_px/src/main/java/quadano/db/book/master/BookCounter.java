/*
 * Reports whole-catalogue stock figures by running one aggregate query over V_BOOK per figure and
 * reading a single number back through DbLoader. Counts and quantities go through getIntTotal,
 * which calls getCount. Only the closing value, a price-weighted sum, goes through getDoubleTotal
 * and getSum.
 */
package quadano.db.book.master;

import app.db2.query.DbLoader;

public class BookCounter {
    public int getTitleCount(){
        String query = "SELECT COUNT(*) AS TOTAL FROM V_BOOK ";
        return getIntTotal(query);
    }
    public int getOpeningStock(){
        String query = "SELECT SUM(OPENING_STOCK) AS TOTAL FROM V_BOOK ";
        return getIntTotal(query);
    }
    public int getInwardStock(){
        String query = "SELECT SUM(INWARD_STOCK) AS TOTAL FROM V_BOOK ";
        return getIntTotal(query);
    }
    public int getOutwardStock(){
        String query = "SELECT SUM(OUTWARD_STOCK) AS TOTAL FROM V_BOOK ";
        return getIntTotal(query);
    }
    public int getClosingStock(){
        String query = "SELECT SUM(CLOSING_STOCK) AS TOTAL FROM V_BOOK ";
        return getIntTotal(query);
    }
    public double getClosingValue(){
        // The value is summed row by row as stock times price. For example, rows of 3 × 100.0 and
        // 2 × 50.0 give 400.0.
        String query = "SELECT SUM(CLOSING_STOCK * INR_PRICE) AS TOTAL FROM V_BOOK ";
        return getDoubleTotal(query);
    }
    private int getIntTotal(String query){
        DbLoader loader = new DbLoader().setQuery(query);
        return loader.getCount();
    }
    private double getDoubleTotal(String query){
        DbLoader loader = new DbLoader().setQuery(query);
        return loader.getSum();
    }
}
