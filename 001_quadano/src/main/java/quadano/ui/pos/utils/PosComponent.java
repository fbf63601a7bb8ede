/*
 * Holds the open voucher's master record, its line items and its ledger, and keeps them in step
 * with the database. Each line change first updates the list in POSItems, then recomputes the
 * master totals and refreshes the observer. The line then goes to PosToDb, which saves the master
 * and moves stock. A voucher number is drawn only by addItem, and only while the master's number
 * is zero; setMaster must be called before any method that reads the master.
 */
package quadano.ui.pos.utils;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import px.accounts.v3.db.ledger.LedgerList__POS;
import px.accounts.v3.models.Ledgers;
import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;
import px.quadano.pos.entr.VchNoUtils;
import px.quadano.pos.vchitems.InvVoucher_Loader;

public class PosComponent {
    private POSItems posItems;
    private Ledgers posLedger;
    private VoucherMaster master;
    private PosObserver observer;

    /**
     * Starts with an empty POSItems; the master stays null until setMaster is called.
     */
    public PosComponent(PosObserver observer) {
        posItems = new POSItems();
        this.observer = observer;
    }

    /**
     * A number of zero marks a voucher not yet numbered; the next number comes from the highest
     * one for this voucher type, and the observer is told of it.
     */
    private void createMaster() {
        if (master.getNum() == 0) {
            VchNoUtils vchNoUtils = new VchNoUtils();
            vchNoUtils.loadMaxNum(master.getVoucherType());
            int slNo = vchNoUtils.getNextNum();
            String vchNo = vchNoUtils.getVchNo();
            master.setNum(slNo);
            master.setVoucherNo(vchNo);
            observer.onMasterUpdate(master);
            observer.updateUI();
        }

    }

    // db action
    public void addItem(InvVoucher vch) {
        createMaster(); // assigns a voucher number only if none is set yet

        // Each line takes a new id and copies the master's id, type and number, so createMaster
        // has to run first for the number to be set.
        vch.setId(AutoIncrement.get().getId());
        vch.setMaster_id(master.getId());
        vch.setVoucher_type(master.getVoucherType());
        vch.setVoucher_no(master.getVoucherNo());
        vch.setIo_type(ioType);
        // Totals are recomputed before the database write, because saveItem saves the master after
        // inserting the line.
        posItems.addItem(vch);
        calculateMaster();
        observer.updateUI();

        // todb
        PosToDb db = new PosToDb(this);
        db.saveItem(vch);


    }


    public void updateItem(InvVoucher vch, int index) {


        // The stored line is kept so that its id, master link and number carry over and its old
        // quantity can drive the stock difference; io_type takes the current setting instead.
        InvVoucher toEdit = posItems.getItemList().get(index);
        vch.setId(toEdit.getId());
        vch.setMaster_id(toEdit.getMaster_id());
        vch.setVoucher_type(toEdit.getVoucher_type());
        vch.setVoucher_no(toEdit.getVoucher_no());
        vch.setIo_type(ioType);


        posItems.updateItem(index, vch);
        calculateMaster();
        observer.updateUI();

        // todb
        PosToDb db = new PosToDb(this);
        db.updateItem(vch, toEdit);

    }

    /**
     * Writes every line without touching stock, then recalculates the totals and saves the master.
     */
    public void updateItems() {

        PosToDb db = new PosToDb(this);
        for (InvVoucher vch : posItems.getItemList()) {
            db.updateItem(vch);
        }
        posItems.calculate();
        calculateMaster();
        observer.updateUI();
        saveMaster();

    }

    public void deleteItem(int index) {

        // The reference is taken before removal so that PosToDb can mark that same line inactive.
        InvVoucher toDelete = posItems.getItemList().get(index);
        posItems.deleteItem(index);
        calculateMaster();
        observer.updateUI();

        // todb
        PosToDb db = new PosToDb(this);
        db.deleteItem(toDelete);

    }

    /**
     * Replaces the list with the lines stored for this master id and recomputes the totals; unlike
     * saveMaster, it writes nothing.
     */
    public void reloadItems() {
        ArrayList<InvVoucher> lst = new InvVoucher_Loader().loadByMasterID(master.getId());
        posItems.setItemList(lst);
        calculateMaster();

        observer.onMasterUpdate(master);
        observer.updateUI();

    }

    public void reloadLedger() {
        posLedger = new LedgerList__POS().getById(master.getLedgerId());

    }

    /**
     * Discount and tax are percents. For a net line amount of 1000 with discount 10, tax 5, other
     * charge 20 and adjustment 5: discount is 100, tax is 45, and the total is 1000 + 20 - 100 - 5
     * + 45 = 960. The grand total rounds half-even to a whole number, so 960.5 gives 960 and 961.5
     * gives 962.
     */
    public void calculateMaster() {

        BigDecimal amountTotal = posItems.getAmountTotal();
        BigDecimal discP = new BigDecimal(String.valueOf(master.getDiscRate()));
        BigDecimal extCharge = new BigDecimal(String.valueOf(master.getOtherChargeAmount()));
        BigDecimal adjst = new BigDecimal(String.valueOf(master.getAdjustment()));
        BigDecimal taxP = new BigDecimal(String.valueOf(master.getTaxPercentage()));


        // The percent is divided to six places, half-even, before multiplying, so 12.5 becomes
        // 0.125000.
        BigDecimal discAmount = (discP.divide(new BigDecimal("100"), 6, RoundingMode.HALF_EVEN)).multiply(amountTotal);


        // Tax is on the amount after discount, as the extras forms compute it.
        BigDecimal taxAmount = (taxP.divide(new BigDecimal("100"), 6, RoundingMode.HALF_EVEN)).multiply(amountTotal.subtract(discAmount));
        BigDecimal total = amountTotal.add(extCharge).subtract(discAmount).subtract(adjst).add(taxAmount);
        total.remainder(BigDecimal.ONE);

        BigDecimal grandTotal = total.setScale(0, RoundingMode.HALF_EVEN);


        master.setItemTotal(posItems.getItemTotal().doubleValue());
        master.setItemDiscount(posItems.getDiscTotal().doubleValue());
        master.setDiscount(discAmount.doubleValue());
        // Only the tax amount is rounded to two places here; the voucher discount and the net
        // total are stored unrounded.
        master.setTaxAmount(taxAmount.setScale(2, RoundingMode.HALF_EVEN).doubleValue());
        master.setTotalItem(posItems.getTitleCount());
        master.setTotalQnty(posItems.getQntyTotal());

        master.setTotalAmount(amountTotal.doubleValue());
        master.setGrandTotal(grandTotal.doubleValue());


    }

    /**
     * Master listeners and the ledger update run only when the save reports a changed row.
     */
    public void saveMaster() {


        int row = new DbUpdater().save(master);
        if (row > 0) {
            observer.onMasterUpdate(master);
            observer.updateUI();
            updateLedger();
        }


    }

    /**
     * Runs PosToLedger once, 300 ms later, on a new single-thread executor; calling shutdown right
     * after scheduling still lets that delayed task run, and then the thread ends.
     */
    public void updateLedger() {
        ScheduledExecutorService es = Executors.newSingleThreadScheduledExecutor();
        es.schedule(new Runnable() {
            @Override
            public void run() {
                new PosToLedger(master).updateLedger();
            }
        }, 300, TimeUnit.MILLISECONDS);
        es.shutdown();

    }


    /**
     * Outward by default; addItem and updateItem stamp this on each line, and PosStocks reads it
     * to choose the stock direction.
     */
    private String ioType = POS.IOTypes.OUTWARD;
    private int accountUpdater = 0;

    public void setIOType(String ioType) {
        this.ioType = ioType;
    }

    public String getIOType() {
        return ioType;
    }

    public Ledgers getPosLedger() {
        return posLedger;
    }

    /**
     * Also copies the ledger's id and name into the master, so setMaster must have been called
     * first.
     */
    public void setPosLedger(Ledgers posLedger) {
        this.posLedger = posLedger;
        master.setLedgerId(posLedger.getId());
        master.setLedgerName(posLedger.getLedgerName());
        observer.updateUI();
    }

    public POSItems getPosItems() {
        return posItems;
    }

    public void setPosItems(POSItems posItems) {
        this.posItems = posItems;
    }

    public void setMaster(VoucherMaster master) {
        this.master = master;
    }

    public VoucherMaster getMaster() {
        return master;
    }

    public int getAccountUpdater() {
        return accountUpdater;
    }

    public void setAccountUpdater(int accountUpdater) {
        this.accountUpdater = accountUpdater;
    }
}
