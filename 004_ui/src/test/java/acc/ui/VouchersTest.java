/*
 * Drives payment and receipt entry and the by-date voucher lists against the seeded ledgers. pick
 * types a prefix into a ledger field and takes the first suggestion. enter fills both ledgers and
 * the amount and saves. net reads a ledger's TOTAL_DEBIT minus TOTAL_CREDIT, so the tests check
 * the postings through the database while the lists are checked on screen. The tests cover posting
 * and later editing, search on either side of a voucher, refusal when a ledger is missing, and
 * cheque details for a bank ledger.
 */
package acc.ui;

import acc.ui.voucher.entr.ui.Payment;
import acc.ui.voucher.entr.ui.Receipt;
import acc.ui.voucher.payment.Payment_ByDate;
import acc.ui.voucher.receipt.Receipt_ByDate;

import java.nio.file.Path;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.util.WaitForAsyncUtils;

import px.accounts.v3.models.AcVoucher;

import static org.junit.jupiter.api.Assertions.assertEquals;

class VouchersTest extends AccountsDb {

    @TempDir
    Path dir;

    @BeforeEach
    void start() throws Exception {
        database(dir);
        show();
    }

    TextField field(Node screen, String id) {
        return from(screen).lookup(id).queryAs(TextField.class);
    }

    String text(Node screen, String id) {
        return ((Label) from(screen).lookup(id).query()).getText();
    }

    /** Types into a ledger field and picks the first ledger the list offers. */
    void pick(Node screen, String id, String name) {
        // Down and Enter take the first entry the suggestion list offers for the typed prefix;
        // waiting for FX events lets the choice land before the next field is used.
        clickOn(field(screen, id)).write(name).type(KeyCode.DOWN, KeyCode.ENTER);
        WaitForAsyncUtils.waitForFxEvents();
    }

    void enter(Node screen, String ledger1, String ledger2, String amount) {
        pick(screen, "#tf_ledger1", ledger1);
        pick(screen, "#tf_ledger2", ledger2);
        clickOn(field(screen, "#tf_amount")).write(amount);
        clickOn(from(screen).lookup("#btn_save").queryButton());
    }

    double net(long ledger) throws Exception {
        return num("SELECT TOTAL_DEBIT - TOTAL_CREDIT FROM LEDGER_DETAIL WHERE LEDGER_ID = ?", ledger);
    }

    Node top() {
        return holder.getChildren().get(holder.getChildren().size() - 1);
    }

    @Test
    void paymentAndReceiptMoveBothLedgersShowByDateAndAPaymentEditReposts() throws Exception {
        enter(open(Payment::new).getRoot(), "SAL", "CA", "100");
        enter(open(Receipt::new).getRoot(), "PUR", "CA", "60");
        // A payment debits ledger1 and credits ledger2, and a receipt does the reverse. SALES gets
        // +100, PURCHASE -60, and CASH -100 + 60 = -40.
        assertEquals(100, net(2));
        assertEquals(-60, net(3));
        assertEquals(-40, net(1));

        Node receipts = open(Receipt_ByDate::new).getRoot();
        WaitForAsyncUtils.waitForFxEvents();
        TableView<AcVoucher> rTable = from(receipts).lookup("#table").query();
        // The receipt list shows PURCHASE on the credit side, and its cash total is the 60.
        assertEquals("PURCHASE", rTable.getItems().get(0).getCrLedgerName());
        assertEquals("60.00", text(receipts, "#l_cash_total"));

        Node payments = open(Payment_ByDate::new).getRoot();
        WaitForAsyncUtils.waitForFxEvents();
        TableView<AcVoucher> pTable = from(payments).lookup("#table").query();
        // Only the one payment appears; the receipt does not.
        assertEquals(1, pTable.getItems().size());
        assertEquals("SALES", pTable.getItems().get(0).getDrLedgerName());
        assertEquals("100.00", text(payments, "#l_total"));

        // Enter on the row opens the payment for editing
        clickOn(pTable).type(KeyCode.ENTER);
        WaitForAsyncUtils.waitForFxEvents();
        Node edit = top();
        assertEquals("SALES", field(edit, "#tf_ledger1").getText());
        TextField amount = field(edit, "#tf_amount");
        // The amount field is cleared by its current length, so any prefilled amount is fully
        // replaced.
        clickOn(amount).eraseText(amount.getText().length()).write("150");
        clickOn(from(edit).lookup("#btn_save").queryButton());
        // After the edit to 150, SALES nets 150 and CASH -150 + 60 = -90. One payment voucher and
        // four ledger rows, two per voucher, remain, so the edit replaces the old postings instead
        // of adding new ones.
        assertEquals(150, net(2));
        assertEquals(-90, net(1));
        assertEquals(1, num("SELECT COUNT(*) FROM AC_VOUCHER WHERE VCH_TYPE = 'PAYMENT'"));
        assertEquals(4, num("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE IN ('PAYMENT', 'RECEIPT')"));
    }

    @Test
    void searchByDateKeepsTheVouchersWhoseLedgerOnEitherSideMatches() throws Exception {
        // Three vouchers: payments SALES 100 and PURCHASE 30, and a receipt SALES 60 that the
        // payment list never shows.
        enter(open(Payment::new).getRoot(), "SAL", "CA", "100");
        enter(open(Payment::new).getRoot(), "PUR", "CA", "30");
        enter(open(Receipt::new).getRoot(), "SAL", "CA", "60");
        Node payments = open(Payment_ByDate::new).getRoot();
        TableView<AcVoucher> table = from(payments).lookup("#table").query();
        // "sal" matches only the SALES payment, so the total is 100.00.
        clickOn(field(payments, "#tf_search")).write("sal");
        WaitForAsyncUtils.waitForFxEvents();
        assertEquals(1, table.getItems().size());
        assertEquals("100.00", text(payments, "#l_total"));
        // eraseText(3) removes "sal". "cash" then matches both payments through their credit side,
        // giving 100 + 30 = 130.00.
        clickOn(field(payments, "#tf_search")).eraseText(3).write("cash");
        WaitForAsyncUtils.waitForFxEvents();
        assertEquals(2, table.getItems().size());
        assertEquals("130.00", text(payments, "#l_total"));
    }

    @Test
    void aVoucherWithOneLedgerMissingIsRefused() throws Exception {
        // Only the first ledger is picked and the second stays empty, so the save is expected to
        // be refused without writing any voucher.
        Node screen = open(Payment::new).getRoot();
        pick(screen, "#tf_ledger1", "SAL");
        clickOn(field(screen, "#tf_amount")).write("10");
        clickOn(from(screen).lookup("#btn_save").queryButton());
        assertEquals("Cannot save. Undefined ledger", text(screen, "#l_message"));
        assertEquals(0, num("SELECT COUNT(*) FROM AC_VOUCHER"));
    }

    @Test
    void instrumentDetailsOfABankPaymentGoIntoTheVoucher() throws Exception {
        // Ledger 60 sits in BANK ACCOUNTS (13). Picking it as the second ledger opens an
        // instrument form over the payment, which top() reaches.
        ledger(60, "STATE BANK", 2, 13, "ASSET", 0);
        Node screen = open(Payment::new).getRoot();
        pick(screen, "#tf_ledger1", "SAL");
        pick(screen, "#tf_ledger2", "STATE");
        Node inst = top();
        clickOn(field(inst, "#tf_inst_no")).write("445566");
        // Enter on the last instrument field confirms the form and returns to the payment.
        clickOn(field(inst, "#tf_source_bank")).write("SBI").type(KeyCode.ENTER);
        WaitForAsyncUtils.waitForFxEvents();
        clickOn(field(screen, "#tf_amount")).write("80");
        clickOn(from(screen).lookup("#btn_save").queryButton());
        // The instrument number and bank name are expected in the voucher row with mode Cheque,
        // and in the SALES posting's particulars text.
        assertEquals(1, num("SELECT COUNT(*) FROM AC_VOUCHER WHERE MODE = 'Cheque' AND INST_NO = '445566' AND BANK_NAME = 'SBI'"));
        assertEquals(1, num("SELECT COUNT(*) FROM LEDGER_ACCOUNT WHERE LEDGER_ID = 2 AND PARTICULARS = 'BY CHEQUE | INST. NO. : 445566'"));
    }
}
