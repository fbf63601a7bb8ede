/*
 * Opens the closing and current stock list over StockTest's vouchers and checks ATLAS's closing
 * stock of 2 + 10 − 4 = 8. Ctrl+Enter on that row then opens its inward and outward lines, and the
 * test checks the purchase and sale quantities and the opening and closing labels. Finally it
 * sorts those lines by voucher type and opens the top line with Enter, expecting the sale's
 * voucher screen.
 */
package quadano.ui.book;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.quadano.models.Books;
import quadano.db.models.StockIO;
import quadano.ui.book.stock.ui.ClosingAndCurrentStock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static quadano.ui.book.StockTest.atlas;

/** Closing and current stock, and from it the inward and outward of one item, over StockTest's vouchers. */
class ClosingStockTest extends ScreenTestBase {

    @BeforeAll
    static void booksAndVouchers() {
        // JUnit runs the superclass's @BeforeAll first, so the company database and the holder
        // already exist when StockTest's books and vouchers are inserted.
        StockTest.booksAndVouchers();
    }

    <T> T row(TableView<T> table, java.util.function.Predicate<T> which) {
        // get() throws NoSuchElementException when no row matches, so a missing item fails the
        // test there.
        return table.getItems().stream().filter(which).findFirst().get();
    }

    @Test
    void closingStockListsTheBookAndOpensItsInwardOutwardWithOpeningAndClosing() throws Exception {
        Node list = open(ClosingAndCurrentStock::new).getRoot();
        TableView<Books> ct = node(list, "table");
        // The table fills asynchronously, so the test waits for ATLAS to appear before reading its
        // row.
        waitUntil(() -> ct.getItems().stream().anyMatch(b -> b.getId() == atlas.getId()));
        assertEquals(8, row(ct, b -> b.getId() == atlas.getId()).getClosingStock());
        interact(() -> {
            ct.requestFocus();
            ct.getSelectionModel().select(row(ct, b -> b.getId() == atlas.getId()));
        });
        press(KeyCode.CONTROL).type(KeyCode.ENTER).release(KeyCode.CONTROL);
        Node io = top();
        TableView<StockIO> lines = node(io, "table");
        // ATLAS has exactly two lines: the purchase of 10 and the sale of 4.
        waitUntil(() -> lines.getItems().size() == 2);
        assertEquals(10, row(lines, l -> l.getVoucher_type().equals("PURCHASE")).getInwardQnty());
        assertEquals(4, row(lines, l -> l.getVoucher_type().equals("SALE")).getOutwardQnty());
        waitUntil(() -> ((Label) io.lookup("#l_closing_count")).getText().equals("8 Closing"));
        assertEquals("2 Opening", ((Label) io.lookup("#l_opening_count")).getText());

        // sorted by type, the sale comes first, and Enter opens the sale
        String saleNo = "V" + row(lines, l -> l.getVoucher_type().equals("SALE")).getMaster_id();
        TableColumn<StockIO, ?> type = lines.getColumns().stream().filter(c -> "tcol_vch_type".equals(c.getId())).findFirst().get();
        interact(() -> {
            // In descending order, "SALE" sorts above "PURCHASE", so the sale is at index 0 when
            // Enter is pressed.
            type.setSortType(TableColumn.SortType.DESCENDING);
            lines.getSortOrder().setAll(type);
            lines.requestFocus();
            lines.getSelectionModel().select(0);
        });
        type(KeyCode.ENTER);
        waitUntil(() -> top().lookup("#l_invoice_no") != null);
        assertEquals(saleNo, ((Label) top().lookup("#l_invoice_no")).getText());
    }
}
