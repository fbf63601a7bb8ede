/*
 * Checks the stock screens over three books and three one-line vouchers that the class setup posts
 * directly to the database and the stock updater. The first test reads inward, outward and closing
 * figures from the stock summary, the zero-stock list, item-wise profit and the inventory
 * statement. The second changes an opening stock through the summary's O key. The third skews a
 * closing stock and runs reconcile. ClosingStockTest reuses booksAndVouchers() and the static
 * books. All tests share one database, and the skewed stock is brought back to 8 by the reconcile.
 */
package quadano.ui.book;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;

import fxapp.ui.screen.Screen;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.accounts.v3.models.LedgerMaster;
import px.quadano.inv.curr.Cur_Save;
import px.quadano.inv.master.Book_Loader;
import px.quadano.inv.stock.StockUpdater;
import px.quadano.models.Books;
import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;
import quadano.db.models.StockIO;
import quadano.ui.book.master.ui.ProfitLossItemwise;
import quadano.ui.book.master.ui.Stock_Summary;
import quadano.ui.book.master.ui.Zero_Stock;
import quadano.ui.book.stock.ui.Inventory_Statement_Summery;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Stock screens over three books: ATLAS (opening 2, bought 10 at 100, sold 4 at 150), BRICKS
 * (opening 2, sold 2 at 50) and CLAY (opening 1, untouched), as the voucher screens post them.
 */
class StockTest extends ScreenTestBase {

    static Books atlas, bricks, clay;
    static long ledger = AutoIncrement.get().getId();

    @BeforeAll
    static void booksAndVouchers() {
        // The currency "Rs" at rate 1 is saved before the books and lines that name it.
        new Cur_Save().save("Rs", 1);
        LedgerMaster lm = new LedgerMaster();
        lm.setId(ledger);
        lm.setLedgerName("TOWN SCHOOL");
        new DbUpdater().insert(lm);
        // The stock after the vouchers is ATLAS 2 + 10 − 4 = 8, BRICKS 2 − 2 = 0 and CLAY 1.
        // BRICKS is therefore the only zero-stock book.
        atlas = book("S-1", "ATLAS", 2);
        bricks = book("S-2", "BRICKS", 2);
        clay = book("S-3", "CLAY", 1);
        voucher("PURCHASE", "I", atlas, 10, 100);
        voucher("SALE", "O", atlas, 4, 150);
        voucher("SALE", "O", bricks, 2, 50);
    }

    static Books book(String isbn, String title, int opening) {
        Books b = new Books();
        b.setId(AutoIncrement.get().getId());
        b.setIsbn(isbn);
        b.setTitle(title);
        b.setPubCode("P");
        b.setCurrency("Rs");
        b.setPrice(100);
        b.setOpeningStock(opening);
        // The closing stock starts equal to the opening stock, so the stock updater moves it from
        // there.
        b.setClosingStock(opening);
        new DbUpdater().insert(b);
        return b;
    }

    /** One voucher of one line, and the stock it moves, as PosComponent and PosStocks post them. */
    static void voucher(String type, String io, Books book, int qnty, double price) {
        VoucherMaster m = new VoucherMaster();
        m.setId(AutoIncrement.get().getId());
        m.setVoucherType(type);
        m.setVoucherGroup(type);
        // The voucher number is "V" + id, which ClosingStockTest expects on the opened sale
        // screen.
        m.setVoucherNo("V" + m.getId());
        m.setLedgerId(ledger);
        m.setLongdate(System.currentTimeMillis());
        new DbUpdater().insert(m);
        InvVoucher line = new InvVoucher();
        line.setId(AutoIncrement.get().getId());
        line.setMaster_id(m.getId());
        line.setVoucher_type(type);
        line.setVoucher_no(m.getVoucherNo());
        line.setIo_type(io);
        line.setItem_id(book.getId());
        line.setCode(book.getIsbn());
        line.setCurrency("Rs");
        line.setOrg_price(price);
        line.setPrice(price);
        line.setQnty(qnty);
        // The amount is price times quantity; for example, the ATLAS sale is 150 x 4 = 600.
        line.setAmount(price * qnty);
        new DbUpdater().insert(line);
        // An "I" line posts through updateInward, and any other io value posts through
        // updateOutward, each with its own flag.
        if (io.equals("I")) {
            new StockUpdater().updateInward(qnty, book.getId(), true);
        } else {
            new StockUpdater().updateOutward(qnty, book.getId(), false);
        }
    }

    static int closing(Books b) {
        // The book is reloaded from the database, because the static Books objects keep the values
        // they were inserted with.
        return new Book_Loader().getById(b.getId()).getClosingStock();
    }

    <T> T row(TableView<T> table, java.util.function.Predicate<T> which) {
        return table.getItems().stream().filter(which).findFirst().get();
    }

    /** What the column with this fx:id shows for the item. */
    static <T> Object cell(TableView<T> table, String column, T item) {
        // getCellData returns the value the column's cell factory computes, which includes derived
        // columns such as profit that the row model has no getter for.
        return table.getColumns().stream().filter(c -> column.equals(c.getId())).findFirst().get().getCellData(item);
    }

    void select(TableView<?> table, int index) {
        // Focus and selection are set on the FX thread, so the next key press reaches this table
        // with that row selected.
        interact(() -> {
            table.requestFocus();
            table.getSelectionModel().select(index);
        });
    }

    @Test
    void stockScreensShowTheVouchersFigures() throws Exception {
        Node summary = open(Stock_Summary::new).getRoot();
        // The summary shows rows only after View All is clicked.
        clickOn(summary.lookup("#btn_view_all"));
        TableView<Books> st = node(summary, "tbl_stock_summery");
        waitUntil(() -> st.getItems().stream().anyMatch(b -> b.getId() == atlas.getId()));
        Books a = row(st, b -> b.getId() == atlas.getId());
        assertEquals(10, a.getInwardStock());
        assertEquals(4, a.getOutwardStock());
        assertEquals(8, a.getClosingStock());

        Node zero = open(Zero_Stock::new).getRoot();
        TableView<Books> zt = node(zero, "table");
        assertEquals(List.of("BRICKS"), zt.getItems().stream().map(Books::getTitle).toList());

        Node pl = open(ProfitLossItemwise::new).getRoot();
        TableView<StockIO> pt = node(pl, "table");
        StockIO atlasPL = row(pt, io -> io.getItem_id() == atlas.getId());
        assertEquals(4, atlasPL.getOutwardQnty());
        // ATLAS's outward value is 4 x 150 = 600. Less 4 x 100, this gives the profit of 200.0
        // that the profit column computes.
        assertEquals(600, atlasPL.getOutwardValue(), 0.001);
        assertEquals(200.0, cell(pt, "tcol_profit", atlasPL));

        Node inv = open(Inventory_Statement_Summery::new).getRoot();
        TableView<InvVoucher> it = node(inv, "table");
        InvVoucher atlasOut = row(it, v -> "ATLAS".equals(cell(it, "tcol_title", v)));
        assertEquals("S-1", cell(it, "tcol_item_id", atlasOut));
        assertEquals(4, cell(it, "tcol_outward", atlasOut));
        // The outward total label reads 4 for ATLAS plus 2 for BRICKS, which is 6.
        assertEquals("6", ((Label) inv.lookup("#l_outward")).getText());
    }

    @Test
    void openingStockChangeMovesClosingStock() throws Exception {
        Node summary = open(Stock_Summary::new).getRoot();
        clickOn(summary.lookup("#btn_view_all"));
        TableView<Books> st = node(summary, "tbl_stock_summery");
        waitUntil(() -> !st.getItems().isEmpty());
        // The test looks up CLAY's index in the table's current order instead of assuming a fixed
        // position.
        select(st, st.getItems().indexOf(row(st, b -> b.getId() == clay.getId())));
        type(KeyCode.O);
        Node change = top();
        clickOn(change.lookup("#tf_new_opening")).write("5");
        // CLAY has no movement, so the new closing follows the new opening: 1 + (5 − 1) = 5.
        assertEquals("5", ((TextField) change.lookup("#tf_new_closing")).getText());
        clickOn(change.lookup("#btn_save"));
        // Saving removes the change screen from the holder, and the test waits for that before
        // reading the database.
        waitUntil(() -> !holder.getChildren().contains(change));
        assertEquals(5, closing(clay));
        // The summary row already shown is updated as well, not only the stored book.
        assertEquals(5, row(st, b -> b.getId() == clay.getId()).getClosingStock());
    }

    @Test
    void stockReconcileRepairsAClosingStockSetWrong() throws Exception {
        // An outward of 50 is posted with no voucher behind it, so the stored closing stock no
        // longer matches the voucher lines. Reconcile rebuilds it from the vouchers back to 8.
        new StockUpdater().updateOutward(50, atlas.getId(), true);
        Node summary = open(Stock_Summary::new).getRoot();
        clickOn(summary.lookup("#btn_reconsile"));
        Node reconcile = top();
        clickOn(reconcile.lookup("#btn_start"));
        // The reconcile runs in the background, so the test waits for the first status line to
        // report that it has finished.
        waitUntil(() -> ((Label) reconcile.lookup("#l_line1")).getText().endsWith("Fixed"));
        assertEquals(8, closing(atlas));
    }
}
