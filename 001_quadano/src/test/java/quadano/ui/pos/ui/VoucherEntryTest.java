/*
 * Drives the POS voucher screens as a user would and then checks the database. The class setup
 * builds one company with ledger groups, a currency, two books with 20 in stock, and a party added
 * through the party screen. Each voucher is opened by reflection from its type name, and each line
 * is added by searching an item, typing a quantity and saving. The tests then read stock, ledger
 * balances and voucher fields through SQL helpers and VchMaster_Loader. Because the database is
 * shared across tests, stock and balances are compared against values read at the start of each
 * test.
 */
package quadano.ui.pos.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.db2.conn.DbConnection;
import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;


import fxapp.conf.Application;
import fxapp.sqlite.config.Db__PrintSetup;
import fxapp.sqlite.tables.Connect;
import fxapp.sqlite.tables.check.CheckSQLiteDb;
import fxapp.ui.screen.Screen;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.StackPane;


import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

import px.accounts.v3.db.ledger.LedgerList__POS;
import px.quadano.models.Books;
import px.quadano.models.Currency;
import px.quadano.models.VoucherMaster;
import px.quadano.pos.vchmaster.VchMaster_Loader;
import px.quadano.tables.check.CheckTables;
import quadano.ui.common.ui.Party_Add;
import quadano.ui.pos.utils.PosComponent;
import quadano.ui.view.pos_entry.Ctrlr__PosWindow;

/**
 * The voucher screens driven as a user drives them: party and items picked from their lists, lines
 * saved from the item entry, then what the database holds. One database for the class.
 */
class VoucherEntryTest extends FxRobot {

    @TempDir
    static Path tmp;
    static StackPane holder;
    static long bookA, bookB, party;

    @BeforeAll
    static void start() throws Exception {
        Application.DATA_LOCATION = tmp + "/";
        Application.COMPANY_ID = 908;
        Application.FISCAL_YEAR = "2024-25";
        Connect.FILE = tmp + "/config.sqlite";
        new CheckSQLiteDb().checkDb();
        new CheckTables().check();
        // the groups a party added as Dr or Cr goes under (the sample data is not in the module folder)
        for (Object[] g : new Object[][]{{1, 1, "PRIMARY", "N/A"}, {2, 1, "CURRENT ASSETS", "ASSET"},
            {4, 1, "CURRENT LIABILITIES", "LIABILITY"}, {25, 4, "SUNDRY CREDITORS", "LIABILITY"}, {26, 2, "SUNDRY DEBTORS", "ASSET"}}) {
            update("INSERT INTO LEDGER_GROUP (ID, PARENT_ID, GROUP_NAME, NATURE, HAS_ADDRESS, INTEREST) VALUES (?, ?, ?, ?, 'YES', 'NO')", g);
        }
        Currency rs = new Currency();
        rs.setId(1);
        rs.setSymbol("Rs");
        rs.setInr(1);
        new DbUpdater().insert(rs);
        // The books cost 100 and 50, so 2 of A and 3 of B make 200 + 150 = 350, the total most
        // tests expect.
        bookA = book("ISBN-A", 100);
        bookB = book("ISBN-B", 50);
        FxToolkit.registerPrimaryStage();
        FxToolkit.setupSceneRoot(() -> holder = new StackPane());
        FxToolkit.setupStage(s -> {
            s.setWidth(1200);
            s.setHeight(800);
            s.show();
        });
        Screen.get().setHolder(holder);
        // The party is added through its screen, so this must come after the holder is set.
        party = addParty("RAVI BOOKS");
    }

    @AfterAll
    static void dropVersionFile() {
        new File("info/files/db_version_908_2024-25.txt").delete();
    }

    @AfterEach
    void closeScreens() {
        // Screens left by one test are removed, so the next test's lookups find only its own
        // nodes.
        interact(() -> holder.getChildren().clear());
    }

    /** Stock moves out (-1), in (1) or not (0); the party is debited (1), credited (-1) or not posted (0). */
    @ParameterizedTest
    @CsvSource({"Sale,-1,1", "Purchase,1,-1", "SaleReturn,1,-1", "PurchaseReturn,-1,1",
        "SaleOrder,0,0", "PurchaseOrder,0,0", "Challan,-1,0", "Proforma,0,0"})
    void newVoucherIsSavedReopenedAndPosted(String type, int stock, int ledger) throws Exception {
        // Stock and balance are read before the voucher is entered because earlier tests have
        // already moved them.
        int a = closing(bookA), b = closing(bookB);
        double partyBalance = balance(party);
        Object screen = open(type);
        VoucherMaster m = enterVoucher(screen, 2, 3);

        VoucherMaster stored = new VchMaster_Loader().byId(m.getId()).get();
        assertTrue(m.getId() > 0);
        assertEquals(party, stored.getLedgerId());
        assertEquals(350.0, stored.getGrandTotal());
        assertEquals(m.getVoucherType(), stored.getVoucherType());
        // The stock sign multiplies the quantity; for example, a Sale (−1) leaves book A at a − 2
        // and book B at b − 3.
        assertEquals(a + stock * 2, closing(bookA));
        assertEquals(b + stock * 3, closing(bookB));
        // The ledger posting is awaited; for example, a Purchase (−1) credits the party 350 and a
        // Challan (0) leaves the balance unchanged.
        waitFor(() -> balance(party) == partyBalance + ledger * 350.0);

        closeScreens();
        // Passing the id picks the screen's constructor that takes a long, which reopens the saved
        // voucher.
        Object again = open(type, m.getId());
        // The lines are sorted, so the check does not depend on the order in which the screen
        // lists them.
        List<String> lines = pos(again).getPosItems().getItemList().stream()
                .map(l -> l.getCode() + " " + l.getQnty() + " " + l.getAmount()).sorted().collect(Collectors.toList());
        assertEquals(List.of("ISBN-A 2 200.0", "ISBN-B 3 150.0"), lines);
        assertEquals("350.00", lookup("#l_grand_total").queryAs(Label.class).getText());
        assertEquals(2, window(again).getItem_table().getItems().size());
    }

    @Test
    void linesAreEditedAndDeletedWithTheirStock() throws Exception {
        Object screen = open("Sale");
        int a = closing(bookA), b = closing(bookB);
        VoucherMaster m = enterVoucher(screen, 2, 3);
        // Row 0 is opened with Enter, and its quantity is set to 5. Book A's stock then falls from
        // a − 2 to a − 5, and the total becomes 5 x 100 + 150 = 650.
        row(screen, 0);
        type(KeyCode.ENTER);
        text("#tf_qnty", "5");
        fire("#btn_edit");
        waitFor(() -> closing(bookA) == a - 5);
        assertEquals(650.0, new VchMaster_Loader().byId(m.getId()).get().getGrandTotal());
        type(KeyCode.ESCAPE);

        row(screen, 1);
        type(KeyCode.DELETE);
        // Clicking the "DELETE" button confirms the removal. The line is then marked inactive
        // ("N") rather than deleted, its 3 units of B return to stock, and the total drops to 650
        // − 150 = 500.
        clickOn("DELETE");
        waitFor(() -> closing(bookB) == b);
        assertEquals("N", text("SELECT IS_ACTIVE FROM INV_VOUCHER WHERE MASTER_ID = ? AND ITEM_ID = ?", m.getId(), bookB));
        assertEquals(500.0, new VchMaster_Loader().byId(m.getId()).get().getGrandTotal());
    }

    @Test
    void itemPriceIsChangedFromTheEntry() throws Exception {
        long bookC = book("ISBN-C", 10);
        Object sale = open("Sale");
        // Clearing the field first keeps the search text from earlier input; Down and Enter then
        // pick the first match.
        interact(() -> window(sale).getTf_item_search().setText(""));
        clickOn(window(sale).getTf_item_search()).write("ISBN-C");
        type(KeyCode.DOWN).type(KeyCode.ENTER);
        keys(lookup("#tf_qnty").query().getParent(), KeyCode.CONTROL, KeyCode.U);
        // The price field is looked up inside the change screen's own container, so the entry's
        // other price fields are not matched.
        Node price = lookup("#btn_change").query().getParent().getParent();
        interact(() -> from(price).lookup("#tf_price").queryAs(TextField.class).setText("12"));
        fire("#btn_change");
        assertEquals("12.00", lookup("#tf_sale_price").queryAs(TextField.class).getText());
        // The new price 12 is shown in the entry and also stored on the book itself.
        assertEquals("12.00", text("SELECT PRICE FROM BOOK WHERE ID = ?", bookC));
    }

    @Test
    void extrasChangeTheGrandTotal() throws Exception {
        Object sale = open("Sale");
        VoucherMaster m = enterVoucher(sale, 2, 0);
        fire(window(sale).getBtnExtra());
        // A 10% tax on 200 gives 220. The lookup skips the total label inside the voucher window
        // and reads the one on the extras screen.
        text("#tf_tax", "10");
        assertEquals("220.00", lookup("#l_grand_total").match(n -> n.getParent() != window(sale).getRoot())
                .queryAs(Label.class).getText());
        fire("#btn_save");
        assertEquals(220.0, new VchMaster_Loader().byId(m.getId()).get().getGrandTotal());
        // a later line keeps the tax: 200 + 150 = 350, with 10% tax 385
        type(KeyCode.ESCAPE);
        addLine(sale, "ISBN-B", 3);
        waitFor(() -> new VchMaster_Loader().byId(m.getId()).get().getGrandTotal() == 385.0);

        closeScreens();
        // On a sale order, the extras screen stores the order number, order date and despatch mode
        // on the master.
        Object order = open("SaleOrder");
        VoucherMaster o = enterVoucher(order, 1, 1);
        fire(window(order).getBtnExtra());
        text("#tf_invoice_no", "SO-9");
        text("#tf_invoice_date", "01-04-2024");
        text("#tf_despatch_by", "COURIER");
        fire("#btn_save");
        VoucherMaster stored = new VchMaster_Loader().byId(o.getId()).get();
        assertEquals("SO-9 01-04-2024 COURIER", stored.getOrderNo() + " " + stored.getOrderDate() + " " + stored.getDeliveryBy());
    }

    @Test
    void voucherNumberRatePrintNameAndTypeChangesAreStored() throws Exception {
        // on a purchase, whose screen is refreshed from the re-pricing and re-posting threads
        Object purchase = open("Purchase");
        VoucherMaster m = enterVoucher(purchase, 2, 3);
        Node root = window(purchase).getRoot();

        keys(root, KeyCode.CONTROL, KeyCode.I);
        text("#tf_serial_no", "77");
        fire("#btn_change");
        // The stored voucher number is the fiscal year set in start(), a slash and the serial
        // typed.
        assertEquals("2024-25/77", new VchMaster_Loader().byId(m.getId()).get().getVoucherNo());

        // 10% off book A: 2 x 90 + 150 = 330; at rate 2 the discount stays per unit: 2 x 180 + 300 = 660
        row(purchase, 0);
        type(KeyCode.ENTER);
        // Four characters of the discount field are erased before 10 is written.
        clickOn("#tf_disc").eraseText(4).write("10");
        fire("#btn_edit");
        type(KeyCode.ESCAPE);
        waitFor(() -> new VchMaster_Loader().byId(m.getId()).get().getGrandTotal() == 330.0);
        keys(root, KeyCode.CONTROL, KeyCode.R);
        text("#tf_symbol", "Rs");
        text("#tf_rate", "2");
        fire("#btn_change");
        waitFor(() -> new VchMaster_Loader().byId(m.getId()).get().getGrandTotal() == 660.0);
        assertEquals("20.00", text("SELECT DISCOUNT_AMOUNT FROM INV_VOUCHER WHERE MASTER_ID = ? AND ITEM_ID = ?", m.getId(), bookA));
        // The rate screen stays on top after the change, so it is removed before the next
        // shortcut.
        closeTop();

        keys(root, KeyCode.CONTROL, KeyCode.U);
        text("#tf_symbol", "TAX INVOICE");
        fire("#btn_change");
        waitFor(() -> "TAX INVOICE".equals(new VchMaster_Loader().byId(m.getId()).get().getInvoiceHeader()));
        closeTop();

        // F4 renames the voucher type, and the new name is stored on the master.
        keys(root, KeyCode.F4);
        text("#tf_vch_type", "PURCHASE B2B");
        fire("#btn_save");
        assertEquals("PURCHASE B2B", new VchMaster_Loader().byId(m.getId()).get().getVoucherType());
        closeTop();

        // re-posting every line keeps the totals
        keys(root, KeyCode.F5);
        // Re-posting runs in the background, so the test waits for "Complete" before reading the
        // total.
        fire("#btn_start");
        waitFor(() -> "Complete".equals(lookup("#l_line1").queryAs(Label.class).getText()));
        assertEquals(660.0, new VchMaster_Loader().byId(m.getId()).get().getGrandTotal());
    }

    @Test
    void partiesAddedOneAfterTheOtherArePickable() throws Exception {
        long second = addParty("SITA TRADERS");
        assertNotEquals(party, second);
        // search("") lists all parties. The sorted ids equal [party, second] only if the later
        // party got the larger id.
        assertEquals(List.of(party, second), new LedgerList__POS().search("").stream()
                .map(l -> l.getId()).filter(id -> id == party || id == second).sorted().collect(Collectors.toList()));
    }

    @Test
    void deletedVoucherLeavesStockAndLedgers() throws Exception {
        int a = closing(bookA);
        double partyBalance = balance(party);
        VoucherMaster m = enterVoucher(open("Sale"), 2, 3);
        waitFor(() -> balance(party) == partyBalance + 350.0);
        closeScreens();

        // The delete screen is opened directly with the voucher's id, as a list would open it.
        interact(() -> Screen.open(new VchDelete(m.getId())));
        fire("#btn_confirm_delete");
        assertEquals("N", text("SELECT IS_ACTIVE FROM INV_VOUCHER_MASTER WHERE ID = ?", m.getId()));
        // MAX over the lines' flags is "N" only when every line of the voucher is inactive.
        assertEquals("N", text("SELECT MAX(IS_ACTIVE) FROM INV_VOUCHER WHERE MASTER_ID = ?", m.getId()));
        assertEquals(a, closing(bookA));
        assertEquals(partyBalance, balance(party));
    }

    /** Through the stand-in in stubs/ as the JVM's HTTP proxy: the share is posted, then reported as sent. */
    @Test
    void sharePostsTheDocumentToTheShareService() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system; the socket is closed so the child
        // process can bind that port.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The child Java process runs the source file in stubs/ with the port and the temporary
        // folder, and its error output is merged into the log that is read below.
        Process standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../stubs/VendorStandIn.java",
                String.valueOf(port), tmp.toString()).redirectErrorStream(true).start();
        try {
            BufferedReader log = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
            // Reading the first line blocks until the child prints, so it serves as the signal
            // that the child is listening.
            log.readLine();
            // These JVM proxy properties route the share's HTTP request through the child process.
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", String.valueOf(port));
            Object sale = open("Sale");
            enterVoucher(sale, 1, 0);
            fire(window(sale).getBtnShare());
            text("#tf_phone_no", "9876543210");
            fire("#btn_send");
            waitFor(() -> "Document shared successfully...".equals(lookup("#l_message").queryAs(Label.class).getText()));
            // The next log line is the request line the child recorded for the share.
            assertEquals("POST http://api.share.example/share/?url=home/save", log.readLine());
        } finally {
            // The child is ended and the proxy properties are cleared even when the test fails, so
            // later tests make direct requests.
            standIn.destroy();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** A short number and a share service that does not answer both leave Send enabled and say so. */
    @Test
    void shareWithAShortNumberOrNoAnswerCanBeSentAgain() throws Exception {
        Object sale = open("Sale");
        enterVoucher(sale, 1, 0);
        fire(window(sale).getBtnShare());
        Button send = lookup("#btn_send").queryButton();
        // Five digits fail the ten-digit check, and Send is enabled again.
        text("#tf_phone_no", "98765");
        fire("#btn_send");
        waitFor(() -> !send.isDisabled());
        assertEquals("Phone no must be a ten digit number", lookup("#l_message").queryAs(Label.class).getText());

        // No proxy is set here, so the share request gets no answer and the message reports that.
        text("#tf_phone_no", "9876543210");
        fire("#btn_send");
        waitFor(() -> "Document not shared: the share service did not answer.".equals(lookup("#l_message").queryAs(Label.class).getText()));
        waitFor(() -> !send.isDisabled());
    }

    /** Print on a saved sale opens the preview, which chooses the sale's report (the viewer itself cannot be built headless). */
    @Test
    void printOnASavedSaleChoosesTheInvoiceReport() throws Exception {
        String userDir = System.getProperty("user.dir");
        String root = Paths.get("..").toAbsolutePath().normalize().toString();
        // The preview's viewer fails headless. Automatic exception checks are turned off here, and
        // the recorded exceptions are cleared in the finally block.
        WaitForAsyncUtils.autoCheckException = false;
        try {
            // Setting user.dir to the parent folder lets the report paths resolve as they do for
            // the installed program.
            System.setProperty("user.dir", root);
            Object sale = open("Sale");
            enterVoucher(sale, 2, 3);
            fire(window(sale).getBtnPrint());
            // The print setup stores "invoice" as SALE's report file when the preview chooses the
            // report.
            waitFor(() -> "invoice".equals(new Db__PrintSetup().getFileName("SALE")));
        } finally {
            System.setProperty("user.dir", userDir);
            WaitForAsyncUtils.clearExceptions();
            WaitForAsyncUtils.autoCheckException = true;
        }
    }

    // ---- driving the screens

    static Object open(String type, Object... id) throws Exception {
        // The class name is built from the type; for example, "SaleReturn" loads
        // quadano.ui.pos.ui.SaleReturn.
        Class<?> k = Class.forName("quadano.ui.pos.ui." + type);
        AtomicReference<Object> s = new AtomicReference<>();
        new FxRobot().interact(() -> {
            try {
                // With no id the no-argument constructor is used. Otherwise the id array is spread
                // into newInstance, and its one Long is unboxed for the long parameter.
                s.set(id.length == 0 ? k.getConstructor().newInstance() : k.getConstructor(long.class).newInstance(id));
                Screen.open((fxapp.ui.screen.Window) s.get());
            } catch (ReflectiveOperationException ex) {
                // The lambda cannot throw checked exceptions, so reflection errors are wrapped.
                throw new RuntimeException(ex);
            }
        });
        WaitForAsyncUtils.waitForFxEvents();
        return s.get();
    }

    /** Party RAVI from the picker, then qa of book A and qb of book B. */
    VoucherMaster enterVoucher(Object screen, int qa, int qb) throws Exception {
        // Typing a name prefix and pressing Down and Enter picks the first matching party from the
        // picker.
        interact(() -> window(screen).getTf_ledger().setText(""));
        clickOn(window(screen).getTf_ledger()).write("RAVI");
        type(KeyCode.DOWN).type(KeyCode.ENTER);
        addLine(screen, "ISBN-A", qa);
        if (qb > 0) {
            addLine(screen, "ISBN-B", qb);
        }
        VoucherMaster m = pos(screen).getMaster();
        // Line saves reach the database asynchronously, so the test waits until the master's item
        // count matches the lines entered.
        int lines = qb > 0 ? 2 : 1;
        waitFor(() -> new VchMaster_Loader().byId(m.getId()).get().getTotalItem() == lines);
        return m;
    }

    void addLine(Object screen, String isbn, int qnty) throws Exception {
        interact(() -> window(screen).getTf_item_search().setText(""));
        clickOn(window(screen).getTf_item_search()).write(isbn);
        type(KeyCode.DOWN).type(KeyCode.ENTER);
        text("#tf_qnty", String.valueOf(qnty));
        fire("#btn_save");
        // Escape closes the item entry and returns to the voucher screen for the next line.
        type(KeyCode.ESCAPE);
    }

    static long addParty(String name) throws Exception {
        // A new robot is used because this method is static and also runs from start().
        FxRobot r = new FxRobot();
        r.interact(() -> Screen.open(new Party_Add()));
        r.clickOn("#tf_ledger_name").write(name);
        r.clickOn("#tf_crdr").type(KeyCode.D);
        r.interact(() -> r.lookup("#btn_save").queryButton().fire());
        Callable<Boolean> saved = () -> "Ledger created successfully".equals(r.lookup("#l_message").queryAs(Label.class).getText());
        WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, saved);
        r.interact(() -> r.lookup("#btn_close").queryButton().fire());
        // The first search result for the name is taken as the new party's id.
        return new LedgerList__POS().search(name).get(0).getId();
    }

    void row(Object screen, int index) {
        interact(() -> {
            window(screen).getItem_table().requestFocus();
            window(screen).getItem_table().getSelectionModel().select(index);
        });
    }

    void text(String id, String value) {
        interact(() -> lookup(id).queryAs(TextField.class).setText(value));
    }

    void fire(String id) {
        fire(lookup(id).queryButton());
    }

    void fire(Button b) {
        interact(b::fire);
        WaitForAsyncUtils.waitForFxEvents();
    }

    void keys(Node root, KeyCode... codes) {
        interact(root::requestFocus);
        push(codes);
        WaitForAsyncUtils.waitForFxEvents();
    }

    void closeTop() {
        // The last child of the holder is the screen on top.
        interact(() -> holder.getChildren().remove(holder.getChildren().size() - 1));
    }

    static void waitFor(Callable<Boolean> c) throws Exception {
        WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, c);
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the screen's own class, so the "pos" and "ctrlr"
            // fields must be declared there and not inherited.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }

    static PosComponent pos(Object screen) {
        return (PosComponent) field(screen, "pos");
    }

    static Ctrlr__PosWindow window(Object screen) {
        return (Ctrlr__PosWindow) field(screen, "ctrlr");
    }

    // ---- the database

    static long book(String isbn, double price) {
        Books b = new Books();
        b.setId(AutoIncrement.get().getId());
        b.setIsbn(isbn);
        b.setTitle("TITLE " + isbn);
        b.setCurrency("Rs");
        b.setPrice(price);
        b.setOpeningStock(20);
        b.setClosingStock(20);
        // Books are marked active so the item search can list them.
        b.setIsActive("Y");
        new DbUpdater().insert(b);
        return b.getId();
    }

    static int closing(long book) throws Exception {
        // A missing book gives null, and parseInt then throws NumberFormatException.
        return Integer.parseInt(text("SELECT CLOSING_STOCK FROM BOOK WHERE ID = ?", book));
    }

    static double balance(long ledger) throws Exception {
        String s = text("SELECT SUM(DEBIT - CREDIT) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = ? AND IS_ACTIVE = 'Y'", ledger);
        // SUM returns null when the ledger has no active rows, and that case counts as a balance
        // of 0.
        return s == null ? 0 : Double.parseDouble(s);
    }

    static void update(String sql, Object... args) throws Exception {
        try (Connection c = new DbConnection().db(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                // JDBC parameters are numbered from 1, so argument i fills placeholder i + 1.
                ps.setObject(i + 1, args[i]);
            }
            ps.executeUpdate();
        }
    }

    static String text(String sql, Object... args) throws Exception {
        try (Connection c = new DbConnection().db(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first column of the first row is returned, as a string, or null when
                // the query returns no row.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
