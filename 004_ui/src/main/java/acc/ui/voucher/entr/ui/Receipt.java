/*
 * Receipt voucher screen built on VoucherEntry, mirroring Payment with the sides swapped: ledger1
 * is the credit side (received from) and ledger2 the debit side (received by). The id constructor
 * loads a stored voucher and fills the fields. save() copies the form into acVoucher, then inserts
 * it with new ids and a voucher number or updates it. After each successful write, updateLedger()
 * posts the credit row first and then the debit row, both for the total amount.
 */
package acc.ui.voucher.entr.ui;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;

import px.accounts.v3.db.account.AcUpdater;
import px.accounts.v3.db.acvoucher.loader.AcVoucherLoader;
import px.accounts.v3.db.acvoucher.loader.VchNoUtils;
import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.Ledgers;

public class Receipt extends VoucherEntry {

    public Receipt() {
        init();
    }

    public Receipt(long id) {
        // Setting editMode before init() and loadForEdit() makes a later save() update the loaded
        // voucher instead of creating a new one.
        this._id = id;
        this.editMode = true;
        init();
        loadForEdit();
    }

    private void init() {
        setLabels("RECEIPT", "Received from | Cr.", "Received by | Dr.");
        uiActionLedger.setLedgers(1, 2);
        uiActionLedger.setSearchFields(ctrlr.getTf_ledger1(), ctrlr.getTf_ledger2(), ctrlr.getTf_lg1(), ctrlr.getTf_lg2());
        uiActionLedger.setTFActions();
        uiActionLedger.setTableAction();
    }

    private void loadForEdit() {
        acVoucher = new AcVoucherLoader().getAccountVoucher(_id);
        setAcVoucher(acVoucher);
        // The stored credit ledger fills slot 1 and the debit ledger slot 2, matching how save()
        // writes them back.
        ctrlr.setLedger1(new LedgerLoader().getLedger(acVoucher.getCrLedgerId()));
        ctrlr.setLedger2(new LedgerLoader().getLedger(acVoucher.getDrLedgerId()));
        System.out.println("amount: " + acVoucher.getAmount());

        ctrlr.getL_voucher_no().setText(acVoucher.getVoucherNo());
        ctrlr.getTf_ledger1().setText(ctrlr.getLedger1().getLedgerName());
        ctrlr.getTf_lg1().setText(ctrlr.getLedger1().getGroupName());
        ctrlr.getTf_ledger2().setText(ctrlr.getLedger2().getLedgerName());
        ctrlr.getTf_lg2().setText(ctrlr.getLedger2().getGroupName());
        ctrlr.getTf_amount().setText(df2.format(acVoucher.getAmount()));
        ctrlr.getTf_tax().setText(df2.format(acVoucher.getTaxAmount()));
        ctrlr.getTf_total_amount().setText(df2.format(acVoucher.getTotalAmount()));
        ctrlr.getTf_note().setText(acVoucher.getParticulars());

        setDate();
    }

    @Override
    public void onLedger1Selected(Ledgers vch) {
        ctrlr.setLedger1(vch);
    }

    @Override
    public void onLedger2Selected(Ledgers vch) {
        ctrlr.setLedger2(vch);
    }

    private void setVoucherNo() {
        VchNoUtils vchNoUtils = new VchNoUtils();
        // The voucher type must already be set, because the next serial and voucher number are
        // found per type.
        vchNoUtils.loadMaxNum(acVoucher.getVoucherType());
        int slNo = vchNoUtils.getNextNum();
        String vchNo = vchNoUtils.getVchNo();
        acVoucher.setNum(slNo);
        acVoucher.setVoucherNo(vchNo);
    }

    @Override
    public void save() {
        // Nothing is written unless savable() approves; the save button is disabled only after
        // that check passes.
        if (!savable()) {
            return;
        }
        ctrlr.getBtn_save().setDisable(true);
        acVoucher.setLogdate(getSelectedDate());
        acVoucher.setVoucherType(VOUCHER_TYPE);
        // Slot 2 is the debit ledger and slot 1 the credit ledger, the reverse of Payment's
        // mapping.
        acVoucher.setDrLedgerId(ctrlr.getLedger2().getId());
        acVoucher.setCrLedgerId(ctrlr.getLedger1().getId());
        acVoucher.setDrLedgerName(ctrlr.getLedger2().getLedgerName());
        acVoucher.setCrLedgerName(ctrlr.getLedger1().getLedgerName());
        acVoucher.setAmount(getAmount());
        acVoucher.setTaxAmount(getTaxAmount());
        acVoucher.setTotalAmount(getTotalAmount());
        acVoucher.setParticulars(getParticulars());

        if (!editMode) {
            // A new voucher gets three ids from AutoIncrement: one for itself and one each for its
            // debit and credit account rows.
            acVoucher.setId(AutoIncrement.get().getId());
            acVoucher.setAcIdDr(AutoIncrement.get().getId());
            acVoucher.setAcIdCr(AutoIncrement.get().getId());
            setVoucherNo();
            insert();
        } else {
            update();
        }

    }

    private void insert() {
        int rows = new DbUpdater().insert(acVoucher);
        // Account rows are posted and the form is cleared only when the insert reports at least
        // one row.
        if (rows > 0) {
            updateLedger();
            clearFields();
        }
    }

    private void update() {
        int rows = new DbUpdater().update(acVoucher);
        if (rows > 0) {
            updateLedger();
            clearFields();
            // In edit mode a successful update also closes the screen.
            doDefaultClose();
        }

    }

    public void updateLedger() {
        // Builds the particulars text. Cash mode with no instrument gives "BY CASH". Cheque mode
        // with instrument number 77 and no date gives "BY CHEQUE | INST. NO. : 77".
        StringBuilder bldr = new StringBuilder("BY " + acVoucher.getMode().toUpperCase());
        if (!acVoucher.getInstNo().isEmpty()) {
            bldr.append(" | INST. NO. : ").append(acVoucher.getInstNo());
        }
        if (!acVoucher.getInstDate().isEmpty()) {
            bldr.append(" | DT.: ").append(acVoucher.getInstDate());
        }

        AcUpdater crAc = new AcUpdater();
        // Credit row on the received-from ledger. Its id is acIdCr, which is new for an insert and
        // the loaded value when editing.
        crAc.setId(acVoucher.getAcIdCr())
                .setVoucher(VOUCHER_TYPE, acVoucher.getVoucherNo())
                .setLedger(acVoucher.getCrLedgerId())
                .setDate(acVoucher.getLogdate())
                .setCredit(acVoucher.getTotalAmount())
                .setParticulars(bldr.toString())
                .setNote(getParticulars());
        crAc.save();

        AcUpdater drAc = new AcUpdater();
        // Debit row on the received-by ledger; its particulars start with the received-from
        // ledger's name so the payer can be seen from this side.
        drAc.setId(acVoucher.getAcIdDr())
                .setVoucher(VOUCHER_TYPE, acVoucher.getVoucherNo())
                .setLedger(acVoucher.getDrLedgerId())
                .setDate(acVoucher.getLogdate())
                .setDebit(acVoucher.getTotalAmount())
                .setParticulars(ctrlr.getLedger1().getLedgerName() + " | " + bldr.toString())
                .setNote(getParticulars());
        drAc.save();
    }

    /**
     * Field initializers run before the constructor body, so the values assigned in Receipt(long)
     * are kept.
     */
    long _id = 0;
    boolean editMode = false;
    String VOUCHER_TYPE = "RECEIPT";

}
