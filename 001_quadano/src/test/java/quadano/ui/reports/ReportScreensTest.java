/*
 * Builds one SQLite database in a temporary folder before any test runs, fills it with parties,
 * books and vouchers, and shows a JavaFX stage whose StackPane receives every screen the tests
 * open. Each test opens a report screen with open(), which empties that pane first, then polls
 * with waitUntil until the screen's asynchronous load shows up. It then compares labels and table
 * cells, read by their ids through text() and rows(), with totals worked out from the fixed
 * amounts. Pickers and drill-down screens are stacked as extra children of the same pane, and
 * pick() and assertOpens() wait for them there and remove them when done.
 */
package quadano.ui.reports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;

import fxapp.conf.Application;
import fxapp.sqlite.tables.Connect;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.layout.StackPane;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;
import static org.junit.jupiter.params.provider.Arguments.arguments;
import java.util.stream.Stream;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

import px.accounts.v3.models.LedgerAddress;
import px.accounts.v3.models.LedgerDetail;
import px.accounts.v3.models.LedgerGroups;
import px.accounts.v3.models.LedgerMaster;
import px.quadano.models.Books;
import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;
import px.quadano.tables.check.CheckTables;

/**
 * Report screens opened as the menu opens them, over vouchers saved as the voucher screens save
 * them. Every type has, today, two vouchers of ALPHA BOOKS (200 and 50, times the type's place
 * in TYPES plus one) and one of BETA STORES (30 times the same), each type on its own book, and one older voucher outside every range the screens start with;
 * GAMMA TRADERS has an older voucher of every type but sale.
 */
class ReportScreensTest extends FxRobot {

    @TempDir
    static Path tmp;
    /**
     * Set when the scene root is created; Screen is told to open screens into it, so its children
     * are the screens on show, in the order they were opened.
     */
    static StackPane holder;
    /**
     * Fixed ledger ids for the three parties; vouchers and pickers refer to these ids rather than
     * to generated ones.
     */
    static final long ALPHA = 5001, BETA = 5002, GAMMA = 5003;
    /**
     * OLD is 400 days before NOW, at 86,400,000 ms a day, so the older vouchers fall outside the
     * ranges the screens start with.
     */
    static final long NOW = System.currentTimeMillis(), OLD = NOW - 400 * 86_400_000L;
    /**
     * A type's index here is used everywhere else: it selects IO, BOOK and SCREENS, and every
     * amount for type t is scaled by t + 1.
     */
    static final String[] TYPES = {"SALE", "PURCHASE", "CHALLAN", "PROFORMA", "SALE ORDER", "PURCHASE ORDER",
        "SALE RETURN", "PURCHASE RETURN"};
    /**
     * Line direction for each type in TYPES: "O" outward, "I" inward, "N/A" for the three that
     * move no stock. The item summaries count lines by this value.
     */
    static final String[] IO = {"O", "I", "O", "N/A", "N/A", "N/A", "I", "O"};
    /**
     * Filled by data() with the generated id of each type's book, so voucher() can put type t's
     * line on its own item.
     */
    static final long[] BOOK = new long[TYPES.length];
    /**
     * The entry screen each type's voucher should open in, kept in the same order as TYPES.
     */
    static final Class<?>[] SCREENS = {quadano.ui.pos.ui.Sale.class, quadano.ui.pos.ui.Purchase.class,
        quadano.ui.pos.ui.Challan.class, quadano.ui.pos.ui.Proforma.class, quadano.ui.pos.ui.SaleOrder.class,
        quadano.ui.pos.ui.PurchaseOrder.class, quadano.ui.pos.ui.SaleReturn.class, quadano.ui.pos.ui.PurchaseReturn.class};

    @BeforeAll
    static void data() throws Exception {
        // Location, company and fiscal year are set before any table is checked or written, so
        // everything lands in the temporary folder.
        Application.DATA_LOCATION = tmp + "/";
        Application.COMPANY_ID = 909;
        Application.FISCAL_YEAR = "2024-25";
        Connect.FILE = tmp + "/config.sqlite";
        // Creates the tables before any insert below.
        new CheckTables().check();
        // Group 26 is the child group party() assigns to each ledger, so it is inserted before the
        // parties.
        LedgerGroups debtors = new LedgerGroups();
        debtors.setId(26);
        debtors.setGroupNmae("SUNDRY DEBTORS");
        new DbUpdater().insert(debtors);
        party(ALPHA, "ALPHA BOOKS");
        party(BETA, "BETA STORES");
        party(GAMMA, "GAMMA TRADERS");
        // For each type, the today amounts come to 200(t+1) + 50(t+1) + 30(t+1) = 280(t+1). For
        // example, purchase (t = 1) gives ALPHA 500 and BETA 60.
        for (int t = 0; t < TYPES.length; t++) {
            Books b = new Books();
            // The book id comes from the same AutoIncrement sequence as the vouchers and lines, so
            // no two rows share an id.
            b.setId(AutoIncrement.get().getId());
            b.setTitle(TYPES[t] + " BOOK");
            new DbUpdater().insert(b);
            BOOK[t] = b.getId();
            voucher(t, ALPHA, NOW, 2, 100 * (t + 1));
            voucher(t, ALPHA, NOW, 1, 50 * (t + 1));
            voucher(t, BETA, NOW, 3, 10 * (t + 1));
            // At 1000 and OLD, this voucher can show up only if a screen's range reaches back 400
            // days.
            voucher(t, ALPHA, OLD, 1, 1000);
            // Sale (t = 0) gets no GAMMA voucher. That is why pickers list two parties for sale
            // and three for every other type.
            if (t > 0) {
                voucher(t, GAMMA, OLD, 1, 1000);
            }
        }
        // The stage is prepared only after all data is saved, so screens that load on open already
        // find their vouchers.
        FxToolkit.registerPrimaryStage();
        FxToolkit.setupSceneRoot(() -> holder = new StackPane());
        // at the screen's corner, so the next class's robot clicks stay on the screen
        FxToolkit.setupStage(s -> {
            s.setX(0);
            s.setY(0);
            s.setWidth(1200);
            s.setHeight(800);
            s.show();
        });
        // Screen.open places screens into holder from here on, which is what the child counts in
        // the tests rely on.
        Screen.get().setHolder(holder);
    }

    @AfterAll
    static void dropVersionFile() {
        // The file name carries the company id 909 and the fiscal year "2024-25" set in data(), so
        // the two must change together.
        new File("info/files/db_version_909_2024-25.txt").delete();
    }

    /** A party as the add-party screen saves it: master, detail and address, in sundry debtors. */
    static void party(long id, String name) {
        // The id is set explicitly, so each party's master, detail and address rows all share the
        // party id.
        LedgerMaster l = new LedgerMaster();
        l.setId(id);
        l.setLedgerName(name);
        l.setParentGroupId(2);
        l.setChildGroupId(26);
        l.setNature("ASSET");
        new DbUpdater().insert(l);
        LedgerDetail d = new LedgerDetail();
        d.setId(id);
        d.setLedgerId(id);
        d.setShowInSale("YES");
        new DbUpdater().insert(d);
        LedgerAddress a = new LedgerAddress();
        a.setId(id);
        a.setLedgerId(id);
        new DbUpdater().insert(a);
    }

    /**
     * One line and its master, saved as PosToDb.saveItem and PosComponent.saveMaster do.
     */
    static VoucherMaster voucher(int type, long ledger, long date, int qnty, double price) {
        VoucherMaster m = new VoucherMaster();
        // Master and line each take a fresh id from AutoIncrement; the line points back to its
        // master through setMaster_id.
        m.setId(AutoIncrement.get().getId());
        m.setVoucherGroup(TYPES[type]);
        m.setVoucherType(TYPES[type]);
        // The first letter of the type plus the master id, for example "S/" followed by the id.
        // The id keeps it unique even where two types share a letter, and assertOpens finds the
        // opened voucher by this number.
        m.setVoucherNo(TYPES[type].charAt(0) + "/" + m.getId());
        m.setLedgerId(ledger);
        m.setLongdate(date);
        InvVoucher l = new InvVoucher();
        l.setId(AutoIncrement.get().getId());
        l.setMaster_id(m.getId());
        l.setVoucher_type(TYPES[type]);
        l.setVoucher_no(m.getVoucherNo());
        // Decides whether the item summaries count this line as outward or inward.
        l.setIo_type(IO[type]);
        // "C" plus the type index, for example C0 for sale. The item screens show it in tcol_isbn.
        l.setCode("C" + type);
        l.setItem_id(BOOK[type]);
        l.setQnty(qnty);
        l.setPrice(price);
        // Line amount and all master totals are price × qnty, for example 2 × 200 = 400 for
        // ALPHA's first purchase.
        l.setAmount(price * qnty);
        m.setTotalItem(1);
        m.setTotalQnty(qnty);
        m.setItemTotal(price * qnty);
        m.setTotalAmount(price * qnty);
        m.setGrandTotal(price * qnty);
        // The line is inserted before the master is saved, the same order as the voucher screens.
        new DbUpdater().insert(l);
        new DbUpdater().save(m);
        return m;
    }

    /* ------------------------------------------------------------------ helpers */

    <T extends InternalScreen> T open(Supplier<T> screen) {
        // A one-slot array lets the lambda hand the created screen out of the FX thread, since
        // interact runs it there and waits.
        Object[] made = new Object[1];
        interact(() -> {
            // Clearing first makes the new screen child 0, so a later size of 2 means exactly one
            // drill-down has opened.
            holder.getChildren().clear();
            made[0] = screen.get();
            Screen.open((T) made[0]);
        });
        return (T) made[0];
    }

    /**
     * Gives up after 10 seconds. Pending FX events are drained before each check and once more
     * after success, so later reads see a settled scene.
     */
    static void waitUntil(BooleanSupplier done) throws Exception {
        WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, () -> {
            WaitForAsyncUtils.waitForFxEvents();
            return done.getAsBoolean();
        });
        WaitForAsyncUtils.waitForFxEvents();
    }

    /**
     * Drill-down screens are taken from holder as plain nodes, so both screens and nodes are
     * accepted.
     */
    static Node root(Object s) {
        return s instanceof InternalScreen ? ((InternalScreen) s).getRoot() : (Node) s;
    }

    /**
     * Looks the label up by CSS id; an id that is missing or not a Label fails the test with an
     * exception.
     */
    static String text(Object s, String id) {
        return ((Label) root(s).lookup(id)).getText();
    }

    static TableView<?> table(Object s) {
        return (TableView<?>) root(s).lookup("#table");
    }

    /** The table's rows, each as the given cells' texts joined by spaces. */
    static String rows(Object s, String... columns) {
        TableView<?> t = table(s);
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < t.getItems().size(); r++) {
            StringBuilder row = new StringBuilder();
            for (String c : columns) {
                // findFirst().get() throws when no column has this id, which fails the test.
                Object v = t.getColumns().stream().filter(col -> c.equals(col.getId())).findFirst().get().getCellData(r);
                row.append(row.length() > 0 ? " " : "").append(v);
            }
            b.append(b.length() > 0 ? "|" : "").append(row);
        }
        return b.toString();
    }

    /* ------------------------------------------------------------------ summaries */

    @Test
    void partySummariesAddUpPerParty() throws Exception {
        px.quadano.ui.pos.sale.PartySummery sale = open(px.quadano.ui.pos.sale.PartySummery::new);
        // Waits for the count label too, because the table rows can appear before the labels are
        // filled.
        waitUntil(() -> table(sale).getItems().size() == 2 && !text(sale, "#l_invoice_count").isEmpty());
        // Sorted because row order is not fixed: ALPHA 200 + 50 = 250, BETA 30.
        assertEquals("ALPHA BOOKS 250.0|BETA STORES 30.0", sorted(rows(sale, "tcol_ledger_name", "tcol_grand_total")));
        // Three sale vouchers today from two parties, 250 + 30 = 280.00 in all.
        assertEquals("3 2 280.00", text(sale, "#l_invoice_count") + " " + text(sale, "#l_party_count") + " "
                + text(sale, "#l_grand_total"));
        // Enter on a party lists its sales of the same range
        interact(() -> {
            table(sale).requestFocus();
            // Selects the ALPHA row, whichever place it took in the table.
            table(sale).getSelectionModel().select(((VoucherMaster) table(sale).getItems().get(0)).getLedgerId() == ALPHA ? 0 : 1);
        });
        type(KeyCode.ENTER);
        waitUntil(() -> holder.getChildren().size() == 2);
        Node drill = holder.getChildren().get(1);
        // The drill-down lists ALPHA's two sales of today, 200 + 50 = 250.00.
        waitUntil(() -> table(drill).getItems().size() == 2);
        assertEquals("ALPHA BOOKS 250.00", text(drill, "#l_ledger_name") + " " + text(drill, "#l_grand_total"));
        assertOpens(drill, KeyCode.ENTER, quadano.ui.pos.ui.Sale.class);

        quadano.ui.purchase.ui.PartySummery purchase = open(quadano.ui.purchase.ui.PartySummery::new);
        waitUntil(() -> table(purchase).getItems().size() == 2);
        // Purchase is type 1, so the amounts double: ALPHA 500, BETA 60.
        assertEquals("ALPHA BOOKS 500.0|BETA STORES 60.0", sorted(rows(purchase, "tcol_ledger_name", "tcol_grand_total")));
        assertEquals("3 2 560.00", text(purchase, "#l_invoice") + " " + text(purchase, "#l_party") + " "
                + text(purchase, "#l_grand_total"));
    }

    @Test
    void itemSummariesAddUpPerItem() throws Exception {
        quadano.ui.sale.ui.ItemSummery sale = open(quadano.ui.sale.ui.ItemSummery::new);
        waitUntil(() -> !table(sale).getItems().isEmpty());
        // outward lines: sales, challans and purchase returns
        assertEquals("C0 6 3 2 280.0|C2 6 3 2 840.0|C7 6 3 2 2240.0",
                sorted(rows(sale, "tcol_isbn", "tcol_qnty", "tcol_invoice", "tcol_party", "tcol_total")));
        assertEquals("3360.00 18 3", text(sale, "#l_grand_total") + " " + text(sale, "#l_qnty_count") + " "
                + text(sale, "#l_item_count"));

        quadano.ui.purchase.ui.ItemSummery purchase = open(quadano.ui.purchase.ui.ItemSummery::new);
        waitUntil(() -> !table(purchase).getItems().isEmpty());
        // Inward types are 1 and 6, 280 × 2 + 280 × 7 = 2520.00.
        assertEquals("C1 6 3 2 560.0|C6 6 3 2 1960.0",
                sorted(rows(purchase, "tcol_isbn", "tcol_qnty", "tcol_invoice", "tcol_party", "tcol_total")));
        assertEquals("2520.00", text(purchase, "#l_grand_total"));
    }

    @Test
    void monthlySummariesAddUpPerMonth() throws Exception {
        String month = new fxapp.utils.cmn.FYMonths().getCurrentMonth();
        List<Supplier<InternalScreen>> screens = List.of(px.quadano.ui.pos.sale.MonthlySummary::new,
                quadano.ui.purchase.ui.MonthlySummary::new);
        for (int type = 0; type < 2; type++) {
            InternalScreen screen = open(screens.get(type));
            // One row per month of the fiscal year.
            waitUntil(() -> table(screen).getItems().size() == 12);
            // Concatenating the double gives "280.0" or "560.0", the form the table cells take.
            assertTrue(rows(screen, "tcol_month_name", "tcol_qnty", "tcol_grand_total").contains(month + " 6 " + 280.0 * (type + 1)));
            assertEquals(money(280 * (type + 1)) + " 3 2", text(screen, "#l_grand_total") + " " + text(screen, "#l_invoice") + " "
                    + text(screen, "#l_party"));
        }
    }


    /* ------------------------------------------------------------------ lists */

    static Stream<Arguments> dateLists() {
        return Stream.of(
                arguments(0, (Supplier<InternalScreen>) quadano.ui.sale.ui.Datewise::new, true, true),
                arguments(1, (Supplier<InternalScreen>) quadano.ui.purchase.ui.Datewise::new, true, false),
                arguments(2, (Supplier<InternalScreen>) quadano.ui.challan.ChallanDatewise::new, true, true),
                arguments(3, (Supplier<InternalScreen>) quadano.ui.proforma.ProformaDatewise::new, false, false),
                arguments(4, (Supplier<InternalScreen>) quadano.ui.sale_order.SaleOrderDatewise::new, false, false),
                arguments(5, (Supplier<InternalScreen>) quadano.ui.purchase_order.PurchaseOrderDatewise::new, false, false),
                arguments(6, (Supplier<InternalScreen>) quadano.ui.sale_return.ui.SRDatewise::new, true, true),
                arguments(7, (Supplier<InternalScreen>) quadano.ui.purchase_return.PurchaseReturnDatewise::new, true, true));
    }

    @ParameterizedTest
    @MethodSource
    void dateLists(int type, Supplier<InternalScreen> make, boolean search, boolean delete) throws Exception {
        InternalScreen screen = open(make);
        Thread.sleep(700); // the purchase-return list makes its first load 500 ms after it opens
        // Last month holds none of the vouchers, so the list must empty and its total read 0.00.
        fire(screen, "#btn_last_month");
        waitUntil(() -> table(screen).getItems().isEmpty() && text(screen, "#l_grand_total").equals("0.00"));
        fire(screen, "#btn_today");
        // Today holds each type's three vouchers.
        waitUntil(() -> table(screen).getItems().size() == 3);
        assertEquals(money(280 * (type + 1)) + " 3 2", text(screen, "#l_grand_total") + " " + text(screen, "#l_invoice_count") + " "
                + text(screen, "#l_party_count"));
        if (search) {
            // Lowercase "bet" must still narrow the list to BETA's single voucher of 30(t+1).
            interact(() -> ((TextField) screen.getRoot().lookup("#tf_search")).setText("bet"));
            waitUntil(() -> table(screen).getItems().size() == 1 && text(screen, "#l_grand_total").equals(money(30 * (type + 1))));
        }
        assertOpens(screen, KeyCode.ENTER, SCREENS[type]);
        if (delete) {
            assertOpens(screen, KeyCode.DELETE, quadano.ui.pos.ui.VchDelete.class);
        }
    }

    static Stream<Arguments> partyLists() {
        return Stream.of(
                arguments(1, (Supplier<InternalScreen>) quadano.ui.purchase.ui.PartyWise::new),
                arguments(2, (Supplier<InternalScreen>) quadano.ui.challan.ChallanPartyWise::new),
                arguments(3, (Supplier<InternalScreen>) quadano.ui.proforma.ProformaPartyWise::new),
                arguments(6, (Supplier<InternalScreen>) quadano.ui.sale_return.ui.SaleReturnPartyWise::new),
                arguments(7, (Supplier<InternalScreen>) quadano.ui.purchase_return.PurchaseReturnPartyWise::new));
    }

    @ParameterizedTest
    @MethodSource
    void partyLists(int type, Supplier<InternalScreen> make) throws Exception {
        InternalScreen screen = open(make);
        // ALPHA has two vouchers of the type today, 250(t+1) in all.
        pick("ALP", 3);
        waitUntil(() -> table(screen).getItems().size() == 2);
        // the Enter that picked the party opened no voucher
        Thread.sleep(300);
        WaitForAsyncUtils.waitForFxEvents();
        assertEquals(1, holder.getChildren().size());
        assertEquals("ALPHA BOOKS " + money(250 * (type + 1)), text(screen, "#l_ledger_name") + " " + text(screen, "#l_grand_total"));
        assertOpens(screen, KeyCode.ENTER, SCREENS[type]);
    }

    @Test
    void itemsFromAParty() throws Exception {
        InternalScreen sale = open(quadano.ui.sale.ui.ItemFromParty::new);
        pick("ALP", 2);
        waitUntil(() -> table(sale).getItems().size() == 1);
        // ALPHA's sale line: qnty 2 + 1 = 3, two invoices, 200 + 50 = 250.0.
        assertEquals("C0 3 2 250.0", rows(sale, "tcol_isbn", "tcol_qnty", "tcol_invoice", "tcol_total"));
        InternalScreen purchase = open(quadano.ui.purchase.ui.ItemFromParty::new);
        // The purchase picker lists three parties, because GAMMA has an older purchase and no
        // sale.
        pick("ALP", 3);
        waitUntil(() -> table(purchase).getItems().size() == 1);
        assertEquals("C1 3 2 500.0", rows(purchase, "tcol_isbn", "tcol_qnty", "tcol_invoice", "tcol_total"));
        assertEquals("500.00 3", text(purchase, "#l_grand_total") + " " + text(purchase, "#l_qnty_count"));
    }

    /** Picks the party whose name starts with the text from the ledger picker on top, with the keys. */
    void pick(String text, int listed) throws Exception {
        // The picker is taken as the most recently added child of holder.
        Parent picker = (Parent) holder.getChildren().get(holder.getChildren().size() - 1);
        ListView<?> list = (ListView<?>) picker.lookup("#listView");
        // Checks the unfiltered count before typing, which tells whether GAMMA's older voucher
        // made it into the list.
        assertEquals(listed, list.getItems().size());
        TextField search = (TextField) picker.lookup("#tf_search");
        interact(() -> {
            search.setText(text);
            search.requestFocus();
        });
        // Waits until the typed text leaves one party, so DOWN then ENTER choose it.
        waitUntil(() -> list.getItems().size() == 1);
        type(KeyCode.DOWN, KeyCode.ENTER);
        // The picker removes itself once a party is chosen; waiting for that keeps the next steps
        // off a closing picker.
        waitUntil(() -> !holder.getChildren().contains(picker));
    }

    void fire(Object s, String id) {
        interact(() -> ((ButtonBase) root(s).lookup(id)).fire());
    }

    /**
     * The key on the table's first row opens the given screen with that row's voucher loaded; the
     * screens it opened are then closed.
     */
    void assertOpens(Object s, KeyCode key, Class<?> screen) throws Exception {
        // Only children added after this count are searched, and only those are removed at the
        // end.
        int open = holder.getChildren().size();
        VoucherMaster row = (VoucherMaster) table(s).getItems().get(0);
        interact(() -> {
            table(s).requestFocus();
            table(s).getSelectionModel().select(0);
        });
        type(key);
        Node[] shown = new Node[1];
        // Waits for a new child whose invoice-number label shows the selected row's voucher
        // number, which proves that this voucher was loaded.
        waitUntil(() -> (shown[0] = holder.getChildren().stream().skip(open).filter(n -> n.lookup("#l_invoice_no") != null
                && row.getVoucherNo().equals(((Label) n.lookup("#l_invoice_no")).getText())).findFirst().orElse(null)) != null);
        // the close action InternalScreen gives #btn_close holds the screen it closes
        Object close = ((ButtonBase) shown[0].lookup("#btn_close")).getOnAction();
        // Reads the first declared field of the handler's class and compares its value's class
        // with the expected screen.
        java.lang.reflect.Field owner = close.getClass().getDeclaredFields()[0];
        owner.setAccessible(true);
        assertEquals(screen, owner.get(close).getClass());
        // Removes indices from open to the end, which leaves the list screen and anything opened
        // before it.
        interact(() -> holder.getChildren().remove(open, holder.getChildren().size()));
    }


    @Test
    void dayBookListsEveryTypeWithItsTotalsAndPrints() throws Exception {
        InternalScreen book = open(quadano.ui.vchmaster.ui.DayBook::new);
        // Today's three vouchers for each of the eight types.
        waitUntil(() -> table(book).getItems().size() == 3 * TYPES.length);
        // Type totals 280(t+1) for sale, purchase, challan, sale return and purchase return: t =
        // 0, 1, 2, 6 and 7.
        assertEquals("280.00 560.00 840.00 1960.00 2240.00", text(book, "#l_sale") + " " + text(book, "#l_purchase") + " "
                + text(book, "#l_challan") + " " + text(book, "#l_sale_return") + " " + text(book, "#l_purchase_return"));
        interact(() -> ((TextField) book.getRoot().lookup("#tf_search_ledger")).setText("BET"));
        // BETA has one voucher of each type, so eight rows remain, and its sale is 30.00.
        waitUntil(() -> table(book).getItems().size() == TYPES.length);
        assertEquals("30.00", text(book, "#l_sale"));
        assertPrints(book, "001_daybook", "BETA STORES");
    }

    @Test
    void saleAndSaleReturnListsPrint() throws Exception {
        // Each pair is the TYPES index and the report file name passed to assertPrints.
        for (String[] list : new String[][]{{"0", "001_sale_datewise"}, {"6", "rpt_sr_datewise"}}) {
            InternalScreen screen = open(list[0].equals("0") ? quadano.ui.sale.ui.Datewise::new : quadano.ui.sale_return.ui.SRDatewise::new);
            fire(screen, "#btn_today");
            waitUntil(() -> table(screen).getItems().size() == 3);
            assertPrints(screen, list[1], "ALPHA BOOKS");
        }
    }

    /**
     * The screen's rows fill its report as PrintPreview.showList fills it (the preview window
     * itself needs a display).
     */
    static void assertPrints(InternalScreen s, String report, String shows) {
        // The report parameters get a fixed range; only the rows' text is checked.
        java.util.HashMap<String, Object> map = new java.util.HashMap<>();
        map.put("DATE_FROM", "01-01-2026");
        map.put("DATE_TO", "31-01-2026");
        // A copy of the table's items is printed through the named .jasper file, found relative to
        // the working directory.
        net.sf.jasperreports.engine.JasperPrint print = new com.dordatix.desktop.print.util.ListPrint(
                new java.util.ArrayList<>(table(s).getItems())).getJasper("../info/print/" + report + ".jasper", map);
        // Joins the text of every text element on every page with "|". That joined text is also
        // the failure message, so a failed check shows what was printed.
        String all = print.getPages().stream().flatMap(pg -> pg.getElements().stream())
                .filter(e -> e instanceof net.sf.jasperreports.engine.JRPrintText)
                .map(e -> ((net.sf.jasperreports.engine.JRPrintText) e).getFullText()).collect(java.util.stream.Collectors.joining("|"));
        assertTrue(all.contains(shows), all);
    }

    @Test
    void partyMonthlySaleSummaryAddsUpPerMonth() throws Exception {
        InternalScreen screen = open(px.quadano.ui.pos.sale.PartySummary_Monthly::new);
        // Twelve month rows are there before any party is chosen.
        waitUntil(() -> table(screen).getItems().size() == 12);
        TextField search = (TextField) root(screen).lookup("#tf_ledgerSearch");
        interact(() -> {
            search.requestFocus();
            search.setText("ALP");
        });
        // Typing in the ledger search opens a picker as the top child, with a ledger table.
        Node picker = holder.getChildren().get(holder.getChildren().size() - 1);
        waitUntil(() -> ((TableView<?>) picker.lookup("#table_ledger")).getItems().size() == 1);
        type(KeyCode.DOWN, KeyCode.ENTER);
        String month = new fxapp.utils.cmn.FYMonths().getCurrentMonth();
        // ALPHA's sales this month: qnty 2 + 1 = 3, billed 250.0 and grand total 250.0.
        waitUntil(() -> rows(screen, "tcol_month_name", "tcol_qnty", "tcol_billed_amount", "tcol_grand_total")
                .contains(month + " 3 250.0 250.0"));
        // Enter on the month lists the party's sales of that month
        int row = List.of(rows(screen, "tcol_month_name").split("\\|")).indexOf(month);
        interact(() -> {
            table(screen).requestFocus();
            table(screen).getSelectionModel().select(row);
        });
        type(KeyCode.ENTER);
        waitUntil(() -> holder.getChildren().size() == 2);
        Node drill = holder.getChildren().get(1);
        waitUntil(() -> table(drill).getItems().size() == 2);
        assertEquals("250.00", text(drill, "#l_grand_total"));
    }

    @Test
    void everyReportsMenuItemOpensItsScreen() throws Exception {
        // reportMenu is private, so it is made accessible and called on a new instance.
        java.lang.reflect.Method reports = quadano.main.QuadaNo.class.getDeclaredMethod("reportMenu");
        reports.setAccessible(true);
        javafx.scene.control.Menu menu = (javafx.scene.control.Menu) reports.invoke(new quadano.main.QuadaNo());
        // The report menu must have exactly 23 items.
        assertEquals(23, menu.getItems().size());
        for (javafx.scene.control.MenuItem item : menu.getItems()) {
            interact(() -> {
                holder.getChildren().clear();
                item.fire();
            });
            // Each item must open a screen with a #table as the only child; the failure message
            // names the item.
            assertTrue(holder.getChildren().get(0).lookup("#table") != null, item.getText());
        }
        interact(() -> holder.getChildren().clear());
    }

    static String money(double amount) {
        // Two decimals, as the total labels show them, for example 280 gives "280.00".
        return String.format("%.2f", amount);
    }

    static String sorted(String rows) {
        // A TreeSet orders rows by text and collapses any duplicates, so database order does not
        // matter.
        return String.join("|", new java.util.TreeSet<>(List.of(rows.split("\\|"))));
    }
}
