/*
 * Builds the statement in three steps. LEDGER_TRANSACTION_SUM_DATE, run over 0 and fromDate, gives
 * the opening as debit minus credit, and a nonzero opening becomes a first row on the Dr or Cr
 * side. The entries in the range follow, sorted by date and id. One final pass adds each row's net
 * to a running balance.
 */
package px.accounts.v3.db.account;

import app.db2.query.DbList;
import app.db2.query.DbLoader;

import java.sql.SQLException;
import java.util.ArrayList;

import px.accounts.v3.db.query.Q_Account;
import px.accounts.v3.models.Accounts;

/**
 * A ledger's entries between two dates (both inclusive), led by an opening-balance row for what
 * came before, each row carrying the running balance.
 */
public class StatementLoader implements Q_Account {

    long ledgerId;
    /**
     * This is a field because the loader callback assigns it. If the sum query returns no row, it
     * keeps the value from the previous getStatement call.
     */
    double opening = 0;

    public StatementLoader(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public ArrayList<Accounts> getStatement(long fromDate, long toDate) {
        ArrayList<Accounts> list = new ArrayList<>();
        new DbLoader().setQuery(LEDGER_TRANSACTION_SUM_DATE)
                .bindParam(1, ledgerId).bindParam(2, 0L).bindParam(3, fromDate)
                .load(rs -> {
                    try {
                        if (rs.next()) {
                            opening = rs.getDouble("DEBIT") - rs.getDouble("CREDIT");
                        }
                    } catch (SQLException ex) {
                        System.out.println("Error: " + ex.toString());
                    }
                });
        if (opening != 0) {
            Accounts ob = new Accounts();
            ob.setLedgerId(ledgerId);
            ob.setLongdate(fromDate);
            ob.setParticulars("OPENING BALANCE");
            // Example: an opening of 120 gives a row with 120 debit. An opening of -80 gives a row
            // with 80 credit.
            ob.setDebit(opening > 0 ? opening : 0);
            ob.setCredit(opening < 0 ? -opening : 0);
            list.add(ob);
        }
        DbList<Accounts> rows = new DbList<>(Accounts.class);
        rows.setQuery(SELECT_ALL + " WHERE LEDGER_ID = ? AND LONGDATE >= ? AND LONGDATE <= ? ORDER BY LONGDATE, ID")
                .bindParam(1, ledgerId).bindParam(2, fromDate).bindParam(3, toDate);
        list.addAll(rows.getAll());

        // The balance starts at 0, not at the opening, because the opening row is itself in the
        // list. With an opening of 120 and then an entry crediting 200, the balances run 120 Dr,
        // then 80 Cr.
        double balance = 0;
        for (Accounts ac : list) {
            balance += ac.getDebit() - ac.getCredit();
            // Every row carries the same opening figure.
            ac.setOpening(opening);
            ac.setBalance(Math.abs(balance));
            ac.setCrDr(balance >= 0 ? "Dr" : "Cr");
        }
        return list;
    }
}
