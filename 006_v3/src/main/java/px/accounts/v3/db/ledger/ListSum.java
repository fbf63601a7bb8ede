/*
 * Group totals and nature totals are tested separately for each ledger, so they overlap. For
 * example, a cash ledger adds to cash and also to asset when its nature equals the asset constant.
 * Totals are summed as BigDecimal and returned as double. Before the first sumList the totals are
 * null.
 */
package px.accounts.v3.db.ledger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import px.accounts.v3.models.DefaultLedgerGroups;
import px.accounts.v3.models.Ledgers;

/**
 * Net totals (debit - credit) of a ledger list, by group and by nature. Call sumList before any
 * getter; each call starts from zero.
 */
public class ListSum implements DefaultLedgerGroups {

    public void sumList(ArrayList<Ledgers> list) {
        // All eight totals reset to zero, so a second call does not add onto the first.
        debtor = creditor = cash = bank = asset = liability = income = expense = BigDecimal.ZERO;
        for (Ledgers l : list) {
            // new BigDecimal(double) keeps the exact binary value of the double, so the totals
            // carry that value until doubleValue converts them back.
            BigDecimal net = new BigDecimal(l.getDebit()).subtract(new BigDecimal(l.getCredit()));
            // Only the ledger's own group, read from LEDGER_GROUP, is compared with the default
            // group ids.
            if (l.getChildGroupId() == SUNDRY_DEBTOR) debtor = debtor.add(net);
            if (l.getChildGroupId() == SUNDRY_CREDITOR) creditor = creditor.add(net);
            if (l.getChildGroupId() == CASH_IN_HAND) cash = cash.add(net);
            if (l.getChildGroupId() == BANK_AC) bank = bank.add(net);
            // equals is called on the constant, so a null nature matches nothing instead of
            // throwing.
            if (ASSET.equals(l.getNature())) asset = asset.add(net);
            if (LIABILITY.equals(l.getNature())) liability = liability.add(net);
            if (INCOME.equals(l.getNature())) income = income.add(net);
            if (EXPENSES.equals(l.getNature())) expense = expense.add(net);
        }
    }

    /**
     * Two decimals and the side, e.g. 250 gives "250.00 Dr" and -40 gives "40.00 Cr".
     */
    public String getStrBalance(double amount) {
        return df2.format(Math.abs(amount)) + (amount >= 0 ? " Dr" : " Cr");
    }

    public double getDebtorTotal() {
        return debtor.doubleValue();
    }

    public double getCreditorTotal() {
        return creditor.doubleValue();
    }

    public double getCashTotal() {
        return cash.doubleValue();
    }

    public double getBankTotal() {
        return bank.doubleValue();
    }

    public double getAssetTotal() {
        return asset.doubleValue();
    }

    public double getLiabilityTotal() {
        return liability.doubleValue();
    }

    public double getIncomeTotal() {
        return income.doubleValue();
    }

    public double getExpenseTotal() {
        return expense.doubleValue();
    }

    /**
     * Shared by getStrBalance. DecimalFormat is not thread-safe, so one ListSum should not format
     * from several threads at once.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");
    BigDecimal debtor, creditor, cash, bank, asset, liability, income, expense;
}
