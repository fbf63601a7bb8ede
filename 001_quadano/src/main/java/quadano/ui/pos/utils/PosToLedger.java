/*
 * Posts a voucher to the ledger as a pair of balancing LedgerAccounts rows. A caller builds it
 * around one VoucherMaster and calls either updateLedger overload, which picks the sale, purchase,
 * sale return or purchase return handler from the voucher group text or from an int code. Each
 * handler saves a party row against the voucher's own ledger and a counter row against fixed
 * ledger 2 for sales and their returns, or ledger 3 for purchases and their returns. The grand
 * total goes on opposite sides of the two rows. Row ids, voucher number, type and date all come
 * from the master.
 */
package quadano.ui.pos.utils;

import app.db2.query.DbUpdater;

import px.accounts.v3.models.DefaultLedgers;
import px.accounts.v3.models.LedgerAccounts;
import px.quadano.models.VoucherMaster;

public class PosToLedger implements DefaultLedgers {

    /**
     * Voucher that every handler reads; it is set once in the constructor and not changed here.
     */
    VoucherMaster master;

    public PosToLedger(VoucherMaster master) {
        this.master = master;
    }

    /**
     * Matches the group text exactly, including case and the single space in the return names; any
     * other group posts nothing, and a null group throws NullPointerException from the string
     * switch.
     */
    public void updateLedger() {

        String vchGroup = master.getVoucherGroup();

        switch (vchGroup) {
            case "SALE":
                onSale();
                break;
            case "PURCHASE":
                onPurchase();
                break;
            case "SALE RETURN":
                onSaleR();
                break;
            case "PURCHASE RETURN":
                onPurchaseR();
                break;
        }
    }

    /**
     * Codes for the int overload; 0 and any value outside 1 to 4 fall through the switch and post
     * nothing.
     */
    public static final int VCH_TYPE__NOT_APPLICABLE = 0;
    public static final int VCH_TYPE__SALE = 1;
    public static final int VCH_TYPE__PURCHASE = 2;
    public static final int VCH_TYPE__SALE_RETURN = 3;
    public static final int VCH_TYPE__PURCHASE_RETURN = 4;

    public void updateLedger(int vchtype) {

        switch (vchtype) {
            case VCH_TYPE__SALE:
                onSale();
                break;
            case VCH_TYPE__PURCHASE:
                onPurchase();
                break;
            case VCH_TYPE__SALE_RETURN:
                onSaleR();
                break;
            case VCH_TYPE__PURCHASE_RETURN:
                onPurchaseR();
                break;
        }
    }

    /**
     * acParty and acPOS hold the rows built by the most recent handler call, and each handler call
     * overwrites both.
     */
    LedgerAccounts acParty, acPOS, acExtCharge, acDisc, acAdjus, acROff;

    /**
     * Example: a grand total of 500 gives the party ledger debit 500 and credit 0, and ledger 2
     * debit 0 and credit 500, so the pair nets to zero.
     */
    public void onSale() {
        
        acParty=new LedgerAccounts();
        acParty.setId(master.getAcIdParty());
        acParty.setVoucherNo(master.getVoucherNo());
        acParty.setVoucherType(master.getVoucherType());
        acParty.setLedgerId(master.getLedgerId());
        acParty.setLongdate(master.getLongdate());
        acParty.setDebit(master.getGrandTotal());
        acParty.setCredit(0);        
        acParty.setParticulars("SALES");
        acParty.setNote("");
        
       // The party row is saved before the counter row is built, and each save uses its own
       // DbUpdater.
       new DbUpdater().save(acParty);
       
        acPOS = new LedgerAccounts();
        acPOS.setId(master.getAcIdPos());
        acPOS.setVoucherType(master.getVoucherType());
        acPOS.setVoucherNo(master.getVoucherNo());
        acPOS.setLedgerId(2L);
        acPOS.setLongdate(master.getLongdate());
        acPOS.setDebit(0);
        acPOS.setCredit(master.getGrandTotal());
        // The counter row's particulars name the party, for example "SALES: " followed by the
        // master's ledger name.
        acPOS.setParticulars("SALES: "+master.getLedgerName());
        new DbUpdater().save(acPOS);
        

    }

    /**
     * Mirror of onSale: the party ledger is credited and ledger 2 debited with the grand total.
     */
    public void onSaleR() {
        acParty=new LedgerAccounts();
        acParty.setId(master.getAcIdParty());
        acParty.setVoucherNo(master.getVoucherNo());
        acParty.setVoucherType(master.getVoucherType());
        acParty.setLedgerId(master.getLedgerId());
        acParty.setLongdate(master.getLongdate());
        acParty.setDebit(0);
        acParty.setCredit(master.getGrandTotal());        
        acParty.setParticulars("SALE RETURN");
        acParty.setNote("");
        
        new DbUpdater().save(acParty);
       
        acPOS = new LedgerAccounts();
        acPOS.setId(master.getAcIdPos());
        acPOS.setVoucherType(master.getVoucherType());
        acPOS.setVoucherNo(master.getVoucherNo());
        acPOS.setLedgerId(2L);
        acPOS.setLongdate(master.getLongdate());
        acPOS.setDebit(master.getGrandTotal());
        acPOS.setCredit(0);        
        acPOS.setParticulars("SALE RETURN: "+master.getLedgerName());
        new DbUpdater().save(acPOS);
    }

    /**
     * The party ledger is credited the grand total and ledger 3 debited, so a total of 300 gives
     * party credit 300 and ledger 3 debit 300.
     */
    public void onPurchase() {
        acParty=new LedgerAccounts();
        acParty.setId(master.getAcIdParty());
        acParty.setVoucherNo(master.getVoucherNo());
        acParty.setVoucherType(master.getVoucherType());
        acParty.setLedgerId(master.getLedgerId());
        acParty.setLongdate(master.getLongdate());
        acParty.setDebit(0);
        acParty.setCredit(master.getGrandTotal());        
        acParty.setParticulars("PURCHASE");
        acParty.setNote("");
        
       new DbUpdater().save(acParty);
       
        acPOS = new LedgerAccounts();
        acPOS.setId(master.getAcIdPos());
        acPOS.setVoucherType(master.getVoucherType());
        acPOS.setVoucherNo(master.getVoucherNo());
        acPOS.setLedgerId(3L);
        acPOS.setLongdate(master.getLongdate());
        acPOS.setDebit(master.getGrandTotal());
        acPOS.setCredit(0);        
        acPOS.setParticulars("PURCHASE: "+master.getLedgerName());
        new DbUpdater().save(acPOS);
    }

    /**
     * Mirror of onPurchase: the party ledger is debited and ledger 3 credited with the grand
     * total.
     */
    public void onPurchaseR() {
        acParty=new LedgerAccounts();
        acParty.setId(master.getAcIdParty());
        acParty.setVoucherNo(master.getVoucherNo());
        acParty.setVoucherType(master.getVoucherType());
        acParty.setLedgerId(master.getLedgerId());
        acParty.setLongdate(master.getLongdate());
        acParty.setDebit(master.getGrandTotal());
        acParty.setCredit(0);        
        acParty.setParticulars("PURCHASE RETURN");
        acParty.setNote("");
        new DbUpdater().save(acParty);
        
        acPOS = new LedgerAccounts();
        acPOS.setId(master.getAcIdPos());
        acPOS.setVoucherType(master.getVoucherType());
        acPOS.setVoucherNo(master.getVoucherNo());
        acPOS.setLedgerId(3L);
        acPOS.setLongdate(master.getLongdate());
        acPOS.setDebit(0);
        acPOS.setCredit(master.getGrandTotal());        
        acPOS.setParticulars("PURCHASE RETURN: "+master.getLedgerName());
        new DbUpdater().save(acPOS);
    }

}
