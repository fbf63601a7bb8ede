/*
 * Keeps a voucher's line items in order and recomputes the quantity, gross, discount and net
 * totals after every change made through its mutators, so the getters reflect the list as of the
 * last such call.
 */
package quadano.ui.pos.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import px.quadano.models.InvVoucher;

public class POSItems {

    /**
     * The totals are null until calculate first runs; each mutator here runs it.
     */
    int totalQnty = 0;
    BigDecimal itemTotal;
    BigDecimal discTotal;
    BigDecimal amountTotal;

    private ArrayList<InvVoucher> itemList = new ArrayList<>();
    private ObservableList<InvVoucher> obList;

    public void addItem(InvVoucher vch) {
        itemList.add(vch);
        calculate();
    }

    public void updateItem(int index, InvVoucher vch) {
        itemList.set(index, vch);
        calculate();

    }

    public void deleteItem(int index) {
        itemList.remove(index);
        calculate();

    }

    public void setItemList(ArrayList<InvVoucher> itemList) {
        this.itemList = itemList;
        calculate();

    }

    public ArrayList<InvVoucher> getItemList() {
        return itemList;
    }

    /**
     * Returns a fresh observable copy on each call, so later edits made through this class do not
     * show in a list already handed out.
     */
    public ObservableList<InvVoucher> getObList() {
        obList = FXCollections.observableArrayList(itemList);
        return obList;
    }

    /**
     * Returns the index of the first line with this item id, or -1 when none matches.
     */
    public int itemAlreadyAdded(long id) {

        int index = -1;
        for (int i = 0; i < itemList.size(); i++) {
            if (id == itemList.get(i).getItem_id()) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Gross and discount are per-unit values times quantity, while amount is summed as stored; for
     * price 12.5, discount 1.5 and quantity 2, gross grows by 25 and discount by 3.
     */
    public void calculate() {
        itemTotal = BigDecimal.ZERO;
        discTotal = BigDecimal.ZERO;
        amountTotal = BigDecimal.ZERO;
        totalQnty = 0;
        for (InvVoucher vch : itemList) {
            totalQnty += vch.getQnty();
            itemTotal = itemTotal.add(new BigDecimal(vch.getPrice())
                    .multiply(new BigDecimal(vch.getQnty())));
            discTotal = discTotal.add(new BigDecimal(vch.getDiscount_amount())
                    .multiply(new BigDecimal(vch.getQnty())));
            amountTotal = amountTotal.add(new BigDecimal(vch.getAmount()));

        }

    }

    public int getQntyTotal() {
        return totalQnty;
    }

    public int getTitleCount() {
        return itemList.size();
    }

    public BigDecimal getItemTotal() {
        // Rounds half-even to two places and stores the result back in the field, so 10.125
        // becomes 10.12.
        itemTotal = itemTotal.setScale(2, RoundingMode.HALF_EVEN);
        return itemTotal;
    }

    public BigDecimal getDiscTotal() {
        discTotal = discTotal.setScale(2, RoundingMode.HALF_EVEN);
        return discTotal;
    }

    public BigDecimal getAmountTotal() {
        return amountTotal;
    }

}
