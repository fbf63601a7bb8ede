/*
 * Extends InvVoucher with separate inward and outward totals (quantity, item value, discount and
 * net value) and derives a profit figure from them. The quantity and net-value getters and setters
 * override the parent's, so on a StockIO object they read and write these fields. Item value and
 * discount exist only on StockIO.
 */
package quadano.db.models;

import px.quadano.models.InvVoucher;

public class StockIO extends InvVoucher{
    private int inwardQnty = 0;
    private double inwardItemValue = 0.00;
    private double inwardDiscount = 0.00;
    private double inwardValue = 0.00;
    private int outwardQnty = 0;
    private double outwardItemValue = 0.00;
    private double outwardDiscount = 0.00;
    private double outwardValue = 0.00;
    
    @Override
    public int getInwardQnty() {
        return inwardQnty;
    }

    public double getInwardItemValue() {
        return inwardItemValue;
    }

    public double getInwardDiscount() {
        return inwardDiscount;
    }

    @Override
    public double getInwardValue() {
        return inwardValue;
    }

    @Override
    public int getOutwardQnty() {
        return outwardQnty;
    }

    public double getOutwardItemValue() {
        return outwardItemValue;
    }

    public double getOutwardDiscount() {
        return outwardDiscount;
    }

    @Override
    public double getOutwardValue() {
        return outwardValue;
    }

    @Override
    public void setInwardQnty(int inwardQnty) {
        this.inwardQnty = inwardQnty;
    }

    public void setInwardItemValue(double inwardItemValue) {
        this.inwardItemValue = inwardItemValue;
    }

    public void setInwardDiscount(double inwardDiscount) {
        this.inwardDiscount = inwardDiscount;
    }

    @Override
    public void setInwardValue(double inwardValue) {
        this.inwardValue = inwardValue;
    }

    @Override
    public void setOutwardQnty(int outwardQnty) {
        this.outwardQnty = outwardQnty;
    }

    public void setOutwardItemValue(double outwardItemValue) {
        this.outwardItemValue = outwardItemValue;
    }

    public void setOutwardDiscount(double outwardDiscount) {
        this.outwardDiscount = outwardDiscount;
    }

    @Override
    public void setOutwardValue(double outwardValue) {
        this.outwardValue = outwardValue;
    }

    /**
     * Sale value less the cost of the quantity sold at the average purchase rate (no purchase, no
     * cost).
     */
    public double getProfit() {
        // For example, 10 bought for 500.0 gives a rate of 50.0, so 4 sold for 300.0 yields 300.0
        // - 4 × 500.0 / 10 = 100.0. The multiplication is done in double because inwardValue is a
        // double.
        return inwardQnty == 0 ? outwardValue : outwardValue - outwardQnty * inwardValue / inwardQnty;
    }
    
}
