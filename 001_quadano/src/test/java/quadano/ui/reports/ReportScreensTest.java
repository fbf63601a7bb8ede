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
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

import px.accounts.v3.models.LedgerMaster;
import px.quadano.models.Books;
import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;
import px.quadano.tables.check.CheckTables;

/**
 * Report screens opened as the menu opens them, over vouchers saved as the voucher screens save
 * them. Every type has, today, two vouchers of ALPHA BOOKS (200 and 50) and one of BETA STORES
 * (30), each on its own book, and one older voucher outside every range the screens start with;
 * GAMMA TRADERS has an older voucher of every type but sale.
 */
class ReportScreensTest extends FxRobot {

    @TempDir
    static Path tmp;
    static StackPane holder;
    static final long ALPHA = 5001, BETA = 5002, GAMMA = 5003;
    static final long NOW = System.currentTimeMillis(), OLD = NOW - 400 * 86_400_000L;
    static final String[] TYPES = {"SALE", "PURCHASE", "CHALLAN", "PROFORMA", "SALE ORDER", "PURCHASE ORDER",
        "SALE RETURN", "PURCHASE RETURN"};
    static final String[] IO = {"O", "I", "O", "N/A", "N/A", "N/A", "I", "O"};
    static final long[] BOOK = new long[TYPES.length];

    @BeforeAll
    static void data() throws Exception {
        Application.DATA_LOCATION = tmp + "/";
        Application.COMPANY_ID = 909;
        Application.FISCAL_YEAR = "2024-25";
        Connect.FILE = tmp + "/config.sqlite";
        new CheckTables().check();
        party(ALPHA, "ALPHA BOOKS");
        party(BETA, "BETA STORES");
        party(GAMMA, "GAMMA TRADERS");
        for (int t = 0; t < TYPES.length; t++) {
            Books b = new Books();
            b.setId(AutoIncrement.get().getId());
            b.setTitle(TYPES[t] + " BOOK");
            new DbUpdater().insert(b);
            BOOK[t] = b.getId();
            voucher(t, ALPHA, NOW, 2, 100);
            voucher(t, ALPHA, NOW, 1, 50);
            voucher(t, BETA, NOW, 3, 10);
            voucher(t, ALPHA, OLD, 1, 1000);
            if (t > 0) {
                voucher(t, GAMMA, OLD, 1, 1000);
            }
        }
        FxToolkit.registerPrimaryStage();
        FxToolkit.setupSceneRoot(() -> holder = new StackPane());
        FxToolkit.showStage();
        Screen.get().setHolder(holder);
    }

    @AfterAll
    static void dropVersionFile() {
        new File("info/files/db_version_909_2024-25.txt").delete();
    }

    static void party(long id, String name) {
        LedgerMaster l = new LedgerMaster();
        l.setId(id);
        l.setLedgerName(name);
        l.setParentGroupId(26);
        l.setChildGroupId(26);
        l.setNature("ASSET");
        new DbUpdater().insert(l);
    }

    /**
     * One line and its master, saved as PosToDb.saveItem and PosComponent.saveMaster do.
     */
    static VoucherMaster voucher(int type, long ledger, long date, int qnty, double price) {
        VoucherMaster m = new VoucherMaster();
        m.setId(AutoIncrement.get().getId());
        m.setVoucherGroup(TYPES[type]);
        m.setVoucherType(TYPES[type]);
        m.setVoucherNo(TYPES[type].charAt(0) + "/" + m.getId());
        m.setLedgerId(ledger);
        m.setLongdate(date);
        InvVoucher l = new InvVoucher();
        l.setId(AutoIncrement.get().getId());
        l.setMaster_id(m.getId());
        l.setVoucher_type(TYPES[type]);
        l.setVoucher_no(m.getVoucherNo());
        l.setIo_type(IO[type]);
        l.setCode("C" + type);
        l.setItem_id(BOOK[type]);
        l.setQnty(qnty);
        l.setPrice(price);
        l.setAmount(price * qnty);
        m.setTotalItem(1);
        m.setTotalQnty(qnty);
        m.setItemTotal(price * qnty);
        m.setTotalAmount(price * qnty);
        m.setGrandTotal(price * qnty);
        new DbUpdater().insert(l);
        new DbUpdater().save(m);
        return m;
    }

    /* ------------------------------------------------------------------ helpers */

    <T extends InternalScreen> T open(Supplier<T> screen) {
        Object[] made = new Object[1];
        interact(() -> {
            holder.getChildren().clear();
            made[0] = screen.get();
            Screen.open((T) made[0]);
        });
        return (T) made[0];
    }

    static void waitUntil(BooleanSupplier done) throws Exception {
        WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, () -> {
            WaitForAsyncUtils.waitForFxEvents();
            return done.getAsBoolean();
        });
        WaitForAsyncUtils.waitForFxEvents();
    }

    static String text(InternalScreen s, String id) {
        return ((Label) s.getRoot().lookup(id)).getText();
    }

    static TableView<?> table(InternalScreen s) {
        return (TableView<?>) s.getRoot().lookup("#table");
    }

    /** The table's rows, each as the given cells' texts joined by spaces. */
    static String rows(InternalScreen s, String... columns) {
        TableView<?> t = table(s);
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < t.getItems().size(); r++) {
            StringBuilder row = new StringBuilder();
            for (String c : columns) {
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
        /*SALEPART*/
        quadano.ui.purchase.ui.PartySummery purchase = open(quadano.ui.purchase.ui.PartySummery::new);
        waitUntil(() -> table(purchase).getItems().size() == 2);
        assertEquals("ALPHA BOOKS 250.0|BETA STORES 30.0", sorted(rows(purchase, "tcol_ledger_name", "tcol_grand_total")));
        assertEquals("3 2 280.00", text(purchase, "#l_invoice") + " " + text(purchase, "#l_party") + " "
                + text(purchase, "#l_grand_total"));
    }

    @Test
    void itemSummariesAddUpPerItem() throws Exception {
        quadano.ui.sale.ui.ItemSummery sale = open(quadano.ui.sale.ui.ItemSummery::new);
        waitUntil(() -> !table(sale).getItems().isEmpty());
        // outward lines: sales, challans and purchase returns
        assertEquals("C0 6 3 2 280.0|C2 6 3 2 280.0|C7 6 3 2 280.0",
                sorted(rows(sale, "tcol_isbn", "tcol_qnty", "tcol_invoice", "tcol_party", "tcol_total")));
        assertEquals("840.00 18 3", text(sale, "#l_grand_total") + " " + text(sale, "#l_qnty_count") + " "
                + text(sale, "#l_item_count"));

        quadano.ui.purchase.ui.ItemSummery purchase = open(quadano.ui.purchase.ui.ItemSummery::new);
        waitUntil(() -> !table(purchase).getItems().isEmpty());
        assertEquals("C1 6 3 2 280.0|C6 6 3 2 280.0",
                sorted(rows(purchase, "tcol_isbn", "tcol_qnty", "tcol_invoice", "tcol_party", "tcol_total")));
        assertEquals("560.00", text(purchase, "#l_grand_total"));
    }

    @Test
    void monthlySummariesAddUpPerMonth() throws Exception {
        String month = new fxapp.utils.cmn.FYMonths().getCurrentMonth();
        for (Supplier<InternalScreen> s : List.<Supplier<InternalScreen>>of(px.quadano.ui.pos.sale.MonthlySummary::new,
                quadano.ui.purchase.ui.MonthlySummary::new)) {
            InternalScreen screen = open(s);
            waitUntil(() -> table(screen).getItems().size() == 12);
            assertTrue(rows(screen, "tcol_month_name", "tcol_qnty", "tcol_grand_total").contains(month + " 6 280.0"));
            assertEquals("280.00 3 2", text(screen, "#l_grand_total") + " " + text(screen, "#l_invoice") + " "
                    + text(screen, "#l_party"));
        }
    }

    static String sorted(String rows) {
        return String.join("|", new java.util.TreeSet<>(List.of(rows.split("\\|"))));
    }
}
