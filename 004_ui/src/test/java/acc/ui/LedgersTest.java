/*
 * Exercises the ledger screens against the data AccountsDb seeds. Each test builds a fresh
 * database and stage, adds entries through AcUpdater or ledger(), opens a screen with open(), and
 * reads table rows and label texts through small lookup helpers. The tests cover three areas. One
 * checks the ledger list's totals and search. One checks debtors and creditors with their balances
 * and the creditor filter. The last creates a ledger with an opening balance, fills the address
 * form that opens over it, and then checks the list, the statement and an edit of the opening
 * amount.
 */
package acc.ui;

import acc.ui.ledgers.ui.DebtorsCreditors;
import acc.ui.ledgers.ui.LedgerCreate;
import acc.ui.ledgers.ui.LedgerStatement;
import acc.ui.ledgers.ui.List_Of_Ledgers;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.util.WaitForAsyncUtils;

import px.accounts.v3.db.account.AcUpdater;
import px.accounts.v3.models.Accounts;
import px.accounts.v3.models.Ledgers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LedgersTest extends AccountsDb {

    @TempDir
    Path dir;

    @BeforeEach
    void start() throws Exception {
        // The database comes first, so the store and its seed data exist before the stage shows
        // and any screen loads.
        database(dir);
        show();
    }

    /**
     * Names are sorted so that assertions do not depend on the order the table displays rows in.
     */
    List<String> names(Node screen) {
        TableView<Ledgers> table = from(screen).lookup("#table").query();
        return table.getItems().stream().map(Ledgers::getLedgerName).sorted().collect(Collectors.toList());
    }

    String text(Node screen, String id) {
        return ((Label) from(screen).lookup(id).query()).getText();
    }

    /**
     * The most recently opened window is the holder's last child, which is how a form opened over
     * another is reached.
     */
    Node top() {
        return holder.getChildren().get(holder.getChildren().size() - 1);
    }

    @Test
    void listOfLedgersShowsTheDefaultLedgersWithTotalsAndSearchNarrowsIt() throws Exception {
        // The two sides of one receipt are posted, CASH (1) debited 500 and SALES (2) credited
        // 500. This gives 500.00 Dr for cash and assets and 500.00 Cr for income. Debtors show
        // 0.00 Dr because no ledger sits in a debtor group.
        new AcUpdater().setId(10).setVoucher("RECEIPT", "1").setLedger(1).setDate(1).setDebit(500).save();
        new AcUpdater().setId(11).setVoucher("RECEIPT", "1").setLedger(2).setDate(1).setCredit(500).save();

        Node screen = open(List_Of_Ledgers::new).getRoot();
        assertEquals(List.of("CASH", "PURCHASE", "SALES"), names(screen));
        assertEquals("500.00 Dr", text(screen, "#l_cash"));
        assertEquals("500.00 Dr", text(screen, "#l_asset"));
        assertEquals("500.00 Cr", text(screen, "#l_income"));
        assertEquals("0.00 Dr", text(screen, "#l_debtors"));

        // Of the three default names, only CASH contains "CA".
        clickOn(from(screen).lookup("#tf_search").queryAs(TextField.class)).write("CA");
        // Lets the filter run on the FX thread before the table is read.
        WaitForAsyncUtils.waitForFxEvents();
        assertEquals(List.of("CASH"), names(screen));
    }

    @Test
    void debtorsAndCreditorsAreListedByGroupWithTheirBalances() throws Exception {
        // ANIL goes under SUNDRY DEBTORS (26) with a 100 debit opening. BOOK DEPOT goes under
        // SUNDRY CREDITORS (25) with -40, which ledger() stores as a credit of 40. The creditor's
        // balance is therefore expected as a positive 40 with a Cr label.
        ledger(50, "ANIL", 2, 26, "ASSET", 100);
        ledger(51, "BOOK DEPOT", 4, 25, "LIABILITY", -40);

        Node screen = open(DebtorsCreditors::new).getRoot();
        WaitForAsyncUtils.waitForFxEvents();
        TableView<Ledgers> table = from(screen).lookup("#table").query();
        assertEquals(List.of("ANIL", "BOOK DEPOT"), names(screen));
        // The address is the one ledger() derives from the name.
        assertEquals("ANIL ROAD", table.getItems().get(0).getAddress());
        assertEquals(40, table.getItems().get(1).getBalance());
        assertEquals("100.00 Dr", text(screen, "#l_debtors_amount"));
        assertEquals("40.00 Cr", text(screen, "#l_creditors_amount"));

        clickOn(from(screen).lookup("#btn_view_creditors").queryButton());
        WaitForAsyncUtils.waitForFxEvents();
        assertEquals(List.of("BOOK DEPOT"), names(screen));
    }

    @Test
    void aLedgerCreatedWithOpeningBalanceGetsItsAddressIsListedAndEdited() throws Exception {
        Node form = open(LedgerCreate::new).getRoot();
        clickOn(from(form).lookup("#tf_ledger_name").queryAs(TextField.class)).write("ravi");
        // Down and Enter pick the first group suggested for "SUNDRY D", which the assertion below
        // expects to be group 26.
        clickOn(from(form).lookup("#tf_ledger_group").queryAs(TextField.class)).write("SUNDRY D").type(KeyCode.DOWN, KeyCode.ENTER);
        // One character is erased to clear the field's starting text before 250 is typed.
        clickOn(from(form).lookup("#tf_opening_Balance").queryAs(TextField.class)).eraseText(1).write("250");
        // D selects the debit side for the opening amount.
        clickOn(from(form).lookup("#tf_drcr").queryAs(TextField.class)).type(KeyCode.D);
        clickOn(from(form).lookup("#btn_save").queryButton());
        // The name was typed in lower case, but the lookup expects it stored as RAVI.
        long id = (long) num("SELECT ID FROM LEDGER_MASTER WHERE LEDGER_NAME = 'RAVI'");
        assertEquals(26, num("SELECT CHILD_GROUP_ID FROM LEDGER_MASTER WHERE ID = ?", id));

        // the group takes an address, so its form opens over the ledger form
        Node address = top();
        TextField stateCode = from(address).lookup("#tf_state_code").queryAs(TextField.class);
        // The address form fills the state code on its own; typing before that waits up to ten
        // seconds for it to appear.
        WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, () -> !stateCode.getText().isEmpty());
        clickOn(from(address).lookup("#tf_address").queryAs(TextField.class)).write("MG ROAD");
        clickOn(from(address).lookup("#btn_save").queryButton());
        assertEquals(1, num("SELECT COUNT(*) FROM ADDRESS_BOOK WHERE LEDGER_ID = ? AND ADDRESS = 'MG ROAD'", id));

        assertTrue(names(open(List_Of_Ledgers::new).getRoot()).contains("RAVI"));
        // The statement is expected to open with the opening balance row and show 250.00 as the
        // balance.
        Node statement = open(() -> new LedgerStatement(id)).getRoot();
        TableView<Accounts> rows = from(statement).lookup("#table").query();
        assertEquals("OPENING BALANCE", rows.getItems().get(0).getParticulars());
        assertEquals("250.00", text(statement, "#l_balance"));

        // Passing an id opens the form with the existing ledger loaded; the whole current opening
        // text is erased before 300 is typed.
        Node edit = open(() -> new LedgerCreate(id)).getRoot();
        assertEquals("RAVI", from(edit).lookup("#tf_ledger_name").queryAs(TextField.class).getText());
        TextField opening = from(edit).lookup("#tf_opening_Balance").queryAs(TextField.class);
        clickOn(opening).eraseText(opening.getText().length()).write("300");
        clickOn(from(edit).lookup("#btn_save").queryButton());
        // The opening row is looked up by the ledger's id. Afterwards it should hold 300, while a
        // single detail row and the original group remain, so the edit rewrites rather than adds.
        assertEquals(300, num("SELECT DEBIT FROM LEDGER_ACCOUNT WHERE ID = ?", id));
        assertEquals(1, num("SELECT COUNT(*) FROM LEDGER_DETAIL WHERE LEDGER_ID = ?", id));
        assertEquals(26, num("SELECT CHILD_GROUP_ID FROM LEDGER_MASTER WHERE ID = ?", id));
    }
}
