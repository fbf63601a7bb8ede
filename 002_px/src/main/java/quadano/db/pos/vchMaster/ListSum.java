/*
 * Totals a list of VoucherMaster records. sum walks the list once, adding the counts as ints and
 * the money fields as BigDecimal, and it counts distinct ledgers and voucher ids. The getters only
 * read the results of the last sum call, and the money getters need sum to have run first because
 * the BigDecimal fields start out null.
 */
package quadano.db.pos.vchMaster;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import px.quadano.models.VoucherMaster;

public class ListSum {

    /**
     * Every total is reset to zero first, so repeated calls do not build on each other; an empty
     * list gives zeros everywhere, and a null list throws.
     */
    public void sum(ArrayList<VoucherMaster> list) {
        this.list = list;
        itemTotal = BigDecimal.ZERO;
        itemDiscount = BigDecimal.ZERO;
        totalBilled = BigDecimal.ZERO;
        totalDiscount = BigDecimal.ZERO;
        totalAdjustment = BigDecimal.ZERO;
        totalCharge = BigDecimal.ZERO;
        grandTotal = BigDecimal.ZERO;
        totalItem = 0;
        totalQnty = 0;
        ArrayList<Long> ledgers = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();
        
        for(VoucherMaster master : list){
            totalItem += master.getTotalItem();
            totalQnty += master.getTotalQnty();
            
            // Each double is converted to BigDecimal exactly, so the adding stays exact and
            // rounding happens once, when a getter calls doubleValue.
            itemTotal = itemTotal.add(new BigDecimal(master.getItemTotal()));
            itemDiscount = itemDiscount.add(new BigDecimal(master.getItemDiscount()));
            totalBilled = totalBilled.add(new BigDecimal(master.getTotalAmount()));
            totalDiscount = totalDiscount.add(new BigDecimal(master.getDiscount()));
            totalAdjustment = totalAdjustment.add(new BigDecimal(master.getAdjustment()));
            totalCharge = totalCharge.add(new BigDecimal(master.getOtherChargeAmount()));
            grandTotal = grandTotal.add(new BigDecimal(master.getGrandTotal()));
            ledgers.add(master.getLedgerId());
            ids.add(master.getId());
        }
        
        // Duplicates collapse in the sets: ledgers 5, 5 and 7 give a totalParty of 2, and the same
        // voucher id listed twice counts as one invoice.
        Set<Long> lList = new HashSet<>(ledgers);
        Set<Long> idList = new HashSet<>(ids);
        
        totalParty = lList.size();
        totalInvoice= idList.size();
        
    }

    public int getTotalItem() {
        return totalItem;
    }

    public int getTotalQnty() {
        return totalQnty;
    }

    public int getTotalParty() {
        return totalParty;
    }

    public int getTotalInvoice() {
        return totalInvoice;
    }

    /**
     * Each money getter returns the exact sum rounded to the nearest double.
     */
    public double getItemTotal() {
        return itemTotal.doubleValue();
    }

    public double getItemDiscount() {
        return itemDiscount.doubleValue();
    }

    public double getTotalBilled() {
        return totalBilled.doubleValue();
    }

    public double getTotalDiscount() {
        return totalDiscount.doubleValue();
    }

    public double getTotalAdjustment() {
        return totalAdjustment.doubleValue();
    }

    public double getTotalCharge() {
        return totalCharge.doubleValue();
    }

    public double getGrandTotal() {
        return grandTotal.doubleValue();
    }

    int totalItem;
    int totalQnty;
    int totalParty;
    int totalInvoice;

    BigDecimal itemTotal;
    BigDecimal itemDiscount;
    BigDecimal totalBilled;
    BigDecimal totalDiscount;
    BigDecimal totalAdjustment;
    BigDecimal totalCharge;
    BigDecimal grandTotal;
    
    private ArrayList<VoucherMaster> list;

}
