/*
 * Base for the account screen tests. Each test gets its own company database in a temporary
 * directory with six account tables, six views, nine ledger groups and three default ledgers.
 * ledger() adds more ledgers in the same four-table shape. sql() and num() run raw statements for
 * setup and checks, each on its own connection. show() puts the holder on a shown stage and
 * registers it with Screen, and open() builds a window and opens it on the FX thread. Subclasses
 * call database() and then show() before opening any screen.
 */
package acc.ui;

import app.db2.conn.DbConnection;
import app.db2.schema.DbTables;

import fxapp.conf.Application;
import fxapp.ui.screen.Screen;
import fxapp.ui.screen.Window;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.Callable;

import javafx.scene.layout.StackPane;

import org.testfx.api.FxToolkit;
import org.testfx.framework.junit5.ApplicationTest;

import px.accounts.v3.tables.tbl.*;
import px.accounts.v3.tables.viw.V__AcVch;
import px.accounts.v3.tables.viw.V__LedgerAc;
import px.accounts.v3.tables.viw.V__LedgerGroup;
import px.accounts.v3.tables.viw.V__LedgerMaster;

/**
 * A fresh company database per test, with the account tables and views, the ledger groups and the
 * default ledgers 1 CASH, 2 SALES and 3 PURCHASE (as the start's sample data gives them), and a
 * holder on a shown stage for the screens.
 */
public abstract class AccountsDb extends ApplicationTest {

    /**
     * With JUnit's default per-method lifecycle each test gets a new instance, so each test starts
     * with an empty holder.
     */
    protected final StackPane holder = new StackPane();

    protected void database(Path dir) throws Exception {
        Application.DATA_LOCATION = dir + "/";
        // nanoTime gives each call a different company id, so tests in one run never reuse an id.
        Application.COMPANY_ID = System.nanoTime();
        DbTables t = new DbTables();
        for (Class<?> c : new Class<?>[]{T__LedgerGroup.class, T__LedgerMaster.class, T__LedgerDetail.class,
            T__AddressBook.class, T__LedgerAccount.class, T__AcVoucher.class}) {
            t.createTable(c);
        }
        // Views are recreated only after all six tables exist.
        t.recreateView("VIEW_LEDGER_GROUP", V__LedgerGroup.QUERY_CREATE_VIEW);
        t.recreateView("VIEW_LEDGER_MASTER", V__LedgerMaster.Q_VIEW_LEDGER_MASTER);
        t.recreateView("VIEW_LEDGER_MASTER_SALE", V__LedgerMaster.Q_VIEW_LEDGER_MASTER_SALE);
        t.recreateView("VIEW_LEDGER_LIST", V__LedgerMaster.Q_VIEW_LEDGER_LIST);
        t.recreateView("VIEW_LEDGER_ACCOUNT", V__LedgerAc.Q_VIEW_LEDGER_ACCOUNT);
        t.recreateView("VIEW_AC_VOUCHER", V__AcVch.Q_VIEW_AC_VOUCHER);
        // Each row binds, in order, ID, PARENT_ID, GROUP_NAME, NATURE and HAS_ADDRESS, while
        // INTEREST is fixed to 'NO'. For example, 16 CASH-IN-HAND sits under 2 CURRENT ASSETS.
        // Only groups 13, 25 and 26 take an address.
        Object[][] groups = {{1, 1, "PRIMARY", "N/A", "NO"}, {2, 1, "CURRENT ASSETS", "ASSET", "NO"},
            {4, 1, "CURRENT LIABILITIES", "LIABILITY", "NO"}, {10, 1, "PURCHASE ACCOUNTS", "EXPENSES", "NO"},
            {11, 1, "SALES ACCOUNTS", "INCOME", "NO"}, {13, 2, "BANK ACCOUNTS", "ASSET", "YES"},
            {16, 2, "CASH-IN-HAND", "ASSET", "NO"}, {25, 4, "SUNDRY CREDITORS", "LIABILITY", "YES"},
            {26, 2, "SUNDRY DEBTORS", "ASSET", "YES"}};
        for (Object[] g : groups) {
            sql("INSERT INTO LEDGER_GROUP (ID, PARENT_ID, GROUP_NAME, NATURE, HAS_ADDRESS, INTEREST) VALUES (?, ?, ?, ?, ?, 'NO')", g);
        }
        // Parent and group ids match the seeded groups: CASH goes under 2 and 16, SALES under 1
        // and 11, PURCHASE under 1 and 10.
        ledger(1, "CASH", 2, 16, "ASSET", 0);
        ledger(2, "SALES", 1, 11, "INCOME", 0);
        ledger(3, "PURCHASE", 1, 10, "EXPENSES", 0);
    }

    /** A ledger with its detail, an address and an opening entry (debit if positive). */
    protected void ledger(long id, String name, long parent, long group, String nature, double opening) throws Exception {
        // The alias repeats the name, and the same id is reused as the key of the detail, address
        // and opening rows.
        sql("INSERT INTO LEDGER_MASTER (ID, LEDGER_NAME, LEDGER_ALIAS, PARENT_GROUP_ID, CHILD_GROUP_ID, NATURE) VALUES (?, ?, ?, ?, ?, ?)",
                id, name, name, parent, group, nature);
        // The detail totals start at zero even when an opening amount is given; only the
        // LEDGER_ACCOUNT row carries the opening.
        sql("INSERT INTO LEDGER_DETAIL (ID, LEDGER_ID, TOTAL_DEBIT, TOTAL_CREDIT) VALUES (?, ?, 0, 0)", id, id);
        // Address and phone are derived from the name and id; for example, id 50 named ANIL gets
        // "ANIL ROAD" and "950".
        sql("INSERT INTO ADDRESS_BOOK (ID, LEDGER_ID, ADDRESS, PHONE_NO) VALUES (?, ?, ?, ?)", id, id, name + " ROAD", "9" + id);
        // A positive opening goes to DEBIT and a negative one to CREDIT as its size. For example,
        // -40 gives debit 0 and credit 40, while CRDR stays 'Dr' either way.
        sql("INSERT INTO LEDGER_ACCOUNT (ID, LEDGER_ID, LONGDATE, VOUCHER_TYPE, PARTICULARS, DEBIT, CREDIT, CRDR, IS_ACTIVE)"
                + " VALUES (?, ?, 0, 'OPP. BALANCE', 'OPENING BALANCE', ?, ?, 'Dr', 'Y')",
                id, id, Math.max(opening, 0), Math.max(-opening, 0));
    }

    /**
     * Parameters bind in order to placeholders 1..n, and try-with-resources closes the statement
     * and connection after each call.
     */
    protected void sql(String sql, Object... params) throws Exception {
        try (Connection c = new DbConnection().db(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ps.executeUpdate();
        }
    }

    /** The first column of the first row, as a number (0 when there is no row). */
    protected double num(String sql, Object... params) throws Exception {
        try (Connection c = new DbConnection().db(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                // With no row the result is 0; counts and ids come back as doubles, and callers
                // cast them where needed.
                return rs.next() ? rs.getDouble(1) : 0;
            }
        }
    }

    /**
     * Registers the primary stage, makes the holder the scene root, sizes the stage to 1200 by 800
     * and shows it, then hands the holder to Screen for later opens.
     */
    protected void show() throws Exception {
        FxToolkit.registerPrimaryStage();
        FxToolkit.setupSceneRoot(() -> holder);
        FxToolkit.setupStage(stage -> {
            stage.setWidth(1200);
            stage.setHeight(800);
            stage.show();
        });
        Screen.get().setHolder(holder);
    }

    /** Opens a screen on the FX thread, as the menu does. */
    protected <T extends Window> T open(Callable<T> screen) throws Exception {
        // The window is carried out of the lambda in a one-element array, since a captured local
        // cannot be assigned; the cast is needed because a generic array cannot be created.
        T[] made = (T[]) new Window[1];
        interact(() -> {
            try {
                made[0] = screen.call();
                Screen.open(made[0]);
            } catch (Exception ex) {
                // The Runnable given to interact cannot throw checked exceptions, so failures from
                // building the screen are wrapped.
                throw new RuntimeException(ex);
            }
        });
        return made[0];
    }
}
