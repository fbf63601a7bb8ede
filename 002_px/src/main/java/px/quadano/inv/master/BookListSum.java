/*
 * Totals the closing value of a list of Books using BigDecimal. sum must run before
 * getClosingValue, because closingValue stays null until sum sets it.
 */
package px.quadano.inv.master;

import java.math.BigDecimal;
import java.util.ArrayList;

import px.quadano.models.Books;

public class BookListSum {

    int openingStock, inwardStock, outwardStock, closingStock;
    BigDecimal openingValue, inwardValue, outwardValue, closingValue;

    private ArrayList<Books> list;

    public BookListSum(ArrayList<Books> list) {
        this.list = list;       
    }

    /**
     * An empty list gives a total of zero.
     */
    public void sum() {
        closingValue = BigDecimal.ZERO;
        for (Books book : list) {
            closingValue = closingValue.add(
                    new BigDecimal(book.getClosingValue()));
        }

    }

    public int getTitleCount() {
        return list.size();
    }

    public double getClosingValue() {
        return closingValue.doubleValue();
    }
}
