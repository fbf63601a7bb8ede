/*
 * Fills the item list report from a single Books bean with the parameter map the screens use. It
 * then compares the first page's text, in element order, with the expected header and row.
 */
package quadano.reports;

import static org.junit.jupiter.api.Assertions.*;

import com.dordatix.desktop.print.util.ListPrint;

import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.junit.jupiter.api.Test;

import px.quadano.models.Books;

/**
 * The list reports as PrintPreview.showList fills them: the beans the screens list and the
 * parameters they pass, from the .jasper files the build compiles in info/print.
 */
class ListReportsTest {

    /**
     * Joins the full text of each text element on page one, each followed by '|', and skips every
     * other element; a page holding only "A" and "B" gives "A|B|".
     */
    static String text(JasperPrint print) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            if (e instanceof JRPrintText) {
                sb.append(((JRPrintText) e).getFullText()).append('|');
            }
        }
        return sb.toString();
    }

    @Test
    void itemListFillsFromBooksWithItsHeadline() {
        Books book = new Books();
        book.setIsbn("9788129116000");
        book.setTitle("Gitanjali");
        book.setAuthor("Tagore");
        book.setPublisher("Rupa");
        book.setCategory("POETRY");
        book.setCurrency("Rs");
        book.setPrice(250);
        book.setClosingStock(12);
        HashMap map = new HashMap();
        map.put("HEADLINE", "ITEM LIST");
        JasperPrint print = new ListPrint(List.of(book)).getJasper("../info/print/001_item_list.jasper", map);
        // The price set as 250 is printed as "250.00", and the stock as "12".
        assertEquals("ITEM LIST|ISBN/CODE|TITLE|AUTHOR|PUBLISHER|CATEGORY|CURRENCY|PRICE|STOCK|"
                + "9788129116000|Gitanjali|Tagore|Rupa|POETRY|Rs|250.00|12|", text(print));
    }
}
