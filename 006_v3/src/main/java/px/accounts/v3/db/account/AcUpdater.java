/*
 * Collects one ledger entry through chained setters on a single LedgerAccounts model. save() reads
 * the row's current ledger, writes the row, then recomputes balances with UPDATE_BALANCE, which
 * takes the ledger id three times. oldLedgerId is never reset, so a second save on the same
 * instance starts from the ledger found by the first.
 */
package px.accounts.v3.db.account;

import app.db2.query.DbLoader;
import app.db2.query.DbUpdater;

import fxapp.conf.Application;

import java.sql.SQLException;

import px.accounts.v3.db.query.Q_Account;
import px.accounts.v3.models.LedgerAccounts;

/**
 * Posts one LEDGER_ACCOUNT row (update by id, else insert), then refreshes the ledger's totals in
 * LEDGER_DETAIL. When an edit moves the row to another ledger, the old ledger is refreshed too.
 */
public class AcUpdater implements Q_Account {

    LedgerAccounts account = new LedgerAccounts();
    /**
     * Stays 0 when the id matches no row, and 0 skips the second refresh in save().
     */
    long oldLedgerId = 0;

    public AcUpdater() {
        // Both creator and modifier start as this device's id.
        account.setCreateBy(Application.DEVICE_ID);
        account.setModifyBy(Application.DEVICE_ID);
    }

    public AcUpdater setId(long id) {
        account.setId(id);
        return this;
    }

    public AcUpdater setVoucher(String voucherType, String voucherNo) {
        account.setVoucherType(voucherType);
        account.setVoucherNo(voucherNo);
        return this;
    }

    public AcUpdater setLedger(long ledgerId) {
        account.setLedgerId(ledgerId);
        return this;
    }

    public AcUpdater setDate(long longdate) {
        account.setLongdate(longdate);
        return this;
    }

    /**
     * Each amount setter also sets the side, so the last one called wins. For example, setDebit
     * then setCredit leaves Cr with both amounts set.
     */
    public AcUpdater setDebit(double debit) {
        account.setDebit(debit);
        account.setCrDr("Dr");
        return this;
    }

    public AcUpdater setCredit(double credit) {
        account.setCredit(credit);
        account.setCrDr("Cr");
        return this;
    }

    public AcUpdater setParticulars(String particulars) {
        account.setParticulars(particulars);
        return this;
    }

    public AcUpdater setNote(String note) {
        account.setNote(note);
        return this;
    }

    public int save() {
        // This lookup must run before the save, because afterwards the row already holds the new
        // ledger id. For a new entry no row is found, and oldLedgerId keeps its current value.
        new DbLoader().setQuery("SELECT LEDGER_ID FROM LEDGER_ACCOUNT WHERE ID = ? ")
                .bindParam(1, account.getId())
                .load(rs -> {
                    try {
                        if (rs.next()) {
                            oldLedgerId = rs.getLong(1);
                        }
                    } catch (SQLException ex) {
                        // A read error is only printed, and save goes on with the previous ledger
                        // unknown.
                        System.out.println("Error: " + ex.toString());
                    }
                });
        int rows = new DbUpdater().save(account);
        updateBalance(account.getLedgerId());
        // Example: an entry moved from ledger 5 to ledger 9 refreshes 9, then 5. An entry that
        // stays on its ledger refreshes only that one.
        if (oldLedgerId != 0 && oldLedgerId != account.getLedgerId()) {
            updateBalance(oldLedgerId);
        }
        return rows;
    }

    private void updateBalance(long ledgerId) {
        // The same ledger id fills all three placeholders of UPDATE_BALANCE.
        new DbUpdater().setQuery(UPDATE_BALANCE)
                .bindParam(ledgerId).bindParam(ledgerId).bindParam(ledgerId)
                .execute();
    }
}
