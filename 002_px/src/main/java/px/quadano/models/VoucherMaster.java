/*
 * Holds one INV_VOUCHER_MASTER row as mutable fields with getters and setters, plus name constants
 * for that table and seven view names. Most fields carry an @Fields column and their setters
 * repeat it in @Column, so a column is named in two places. The ledger name, address and phone
 * have a column name only on their setters, and strDate, month, totalInvoice and totalParty have
 * one nowhere. Two getters compute their result instead of returning their field: getStrDate
 * formats longdate through DateSetter, and getTreadNCashDisc adds the two discounts. Defaults come
 * from field initializers, and some of them are read when the object is constructed.
 */
package px.quadano.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import fxapp.conf.Application;
import fxapp.utils.cmn.DateSetter;

import px.quadano.tables.pos.T__InvVchMaster;

@Table(tableName = "INV_VOUCHER_MASTER")
public class VoucherMaster implements T__InvVchMaster {

    public static final String TABLE_NAME = "INV_VOUCHER_MASTER";
    public static final String VIEW_NAME = "V_" + TABLE_NAME;
    /**
     * The remaining view names are fixed strings and do not follow TABLE_NAME.
     */
    public static final String VIEW_SALE_MASTER = "V_SALE_MASTER";
    public static final String VIEW_PURCHASE_MASTER = "V_PURCHASE_MASTER";
    public static final String VIEW_CHALLAN_MASTER = "V_CHALLAN_MASTER";
    public static final String VIEW_PROFORMA_MASTER = "V_PROFORMA_MASTER";
    public static final String VIEW_SALE_RETURN_MASTER = "V_SALE_RETURN_MASTER";
    public static final String VIEW_PURCHASE_RETURN_MASTER = "V_PURCHASE_RETURN_MASTER";

    @Identity
    @Fields(column = "ID")
    private long id = 0L;

    /**
     * Read from Application.FISCAL_YEAR when each object is constructed, so objects made before
     * and after a change to that value hold different years until setFyear is called.
     */
    @Fields(column = "FYEAR")
    private String fyear = Application.FISCAL_YEAR;

    /**
     * num is an int kept apart from the string voucherNo. Nothing in this class derives one from
     * the other or from prefix.
     */
    @Fields(column = "NUM")
    private int num = 0;

    @Fields(column = "VOUCHER_GROUP")
    private String voucherGroup = "";

    @Fields(column = "VOUCHER_TYPE")
    private String voucherType = "";

    /**
     * voucherNo, comCode and prefix are stored and returned as given, and no getter joins them.
     */
    @Fields(column = "VOUCHER_NO")
    private String voucherNo = "";

    @Fields(column = "COM_CODE")
    private String comCode = "";

    @Fields(column = "PREFIX")
    private String prefix = "";

    /**
     * Defaults to "INVOICE", and otherChargeHead below defaults to "Pkg/Freight", so a new object
     * already carries these labels rather than empty strings.
     */
    @Fields(column = "INVOICE_HEADER")
    private String invoiceHeader = "INVOICE";

    /**
     * Holds the voucher date as a long, default 0L, and it is the only date getStrDate uses.
     * billDate, orderDate and dueDate stay plain strings that nothing here parses.
     */
    @Fields(column = "LONGDATE")
    private long longdate = 0L;

    private String strDate = "01-04-2019";

    /**
     * month, totalInvoice and totalParty have no column name on the field or the setter, so they
     * live only on the object.
     */
    private String month = "";

    /**
     * The field is named ledgerId but maps to the LEDGER_CODE column, and setLedgerId uses the
     * same column name.
     */
    @Fields(column = "LEDGER_CODE")
    private long ledgerId = 0L;

    private String ledgerName = "";
    private String ledgerAddress = "";
    private String ledgerPhone = "";

    @Fields(column = "BILL_NO")
    private String billNo = "";

    @Fields(column = "BILL_DATE")
    private String billDate = "";

    @Fields(column = "BILL_TO")
    private String billTo = "";

    @Fields(column = "CONSIGNEE_NAME")
    private String consigneeName = "";

    @Fields(column = "ADDRESS")
    private String address = "";

    @Fields(column = "PHONE")
    private String phone = "";

    @Fields(column = "ORDERNO")
    private String orderNo = "";

    @Fields(column = "ORDERDATE")
    private String orderDate = "";

    @Fields(column = "ORDER_TYPE")
    private String orderType = "";

    @Fields(column = "DUE_DATE")
    private String dueDate = "";

    @Fields(column = "DELIVERY_BY")
    private String deliveryBy = "";

    @Fields(column = "DELIVERY_NOTE")
    private String deliveryNote = "";

    @Fields(column = "VCH_NOTE")
    private String vchNote = "";

    @Fields(column = "TOTAL_ITEM")
    private int totalItem = 0;

    /**
     * totalItem and totalQnty are ints, so fractional quantities cannot be held here.
     */
    @Fields(column = "TOTAL_QNTY")
    private int totalQnty = 0;

    private int totalInvoice = 0;
    private int totalParty = 0;

    /**
     * Starts at 1, not 0 like the other counts, so an untouched object reports one bundle.
     */
    @Fields(column = "BUNDLE")
    private int bundle = 1;

    /**
     * Kept as a String, so any unit or format is left to whoever sets it.
     */
    @Fields(column = "WEIGHT")
    private String weight = "";

    /**
     * itemTotal, itemDiscount, totalAmount, discount, taxAmount and grandTotal are each stored
     * separately. No method here recomputes grandTotal from the others, so callers must keep them
     * consistent.
     */
    @Fields(column = "ITEM_TOTAL")
    private double itemTotal = 0.00;

    @Fields(column = "ITEM_DISCOUNT")
    private double itemDiscount = 0.00;

    @Fields(column = "TOTALAMOUNT")
    private double totalAmount = 0.00;

    /**
     * discRate and discount are both stored, and nothing here derives the amount from the rate or
     * the rate from the amount.
     */
    @Fields(column = "DISC_RATE")
    private double discRate = 0.00;

    @Fields(column = "DISCOUNT")
    private double discount = 0.00;

    /**
     * No setter exists for this field, and getTreadNCashDisc recomputes the value from
     * itemDiscount and discount on every call.
     */
    private double treadNCashDisc = 0.00;

    @Fields(column = "OTHERCHARGE_HEAD")
    private String otherChargeHead = "Pkg/Freight";

    @Fields(column = "OTHERCHARGE_AMOUNT")
    private double otherChargeAmount = 0.00;

    @Fields(column = "ADJUSTMENT")
    private double adjustment = 0.00;

    /**
     * taxPercentage and taxAmount, like the discount pair, are independent stored values.
     */
    @Fields(column = "TAX_PERCENTAGE")
    private double taxPercentage = 0.00;

    @Fields(column = "TAX_AMOUNT")
    private double taxAmount = 0.00;

    @Fields(column = "GRANDTOTAL")
    private double grandTotal = 0.00;

    @Fields(column = "CREDIT_TERM")
    private int creditTerm = 0;

    /**
     * Flags are kept as strings: converted defaults to "N" and isActive to "Y".
     */
    @Fields(column = "CONVERTED")
    private String converted = "N";

    /**
     * Creator and modifier both default to Application.DORDATIX_USER_ID as read at construction. A
     * record filled through the setters replaces them.
     */
    @Fields(column = "CREATE_BY")
    private long createBy = Application.DORDATIX_USER_ID;

    @Fields(column = "MODIFY_BY")
    private long modifyBy = Application.DORDATIX_USER_ID;

    /**
     * createOn and modifyOn each call System.currentTimeMillis() separately while the object is
     * built, so they hold epoch milliseconds that can differ slightly. Loading a stored row
     * through the setters replaces both.
     */
    @Fields(column = "CREATE_ON")
    private long createOn = System.currentTimeMillis();

    @Fields(column = "MODIFY_ON")
    private long modifyOn = System.currentTimeMillis();

    @Fields(column = "IS_ACTIVE")
    private String isActive = "Y";

    /**
     * The ACID_ fields hold ids as longs defaulting to 0L, one for each of the party, POS, extra
     * charge, discount, adjustment and round-off columns.
     */
    @Fields(column = "ACID_PARTY")
    private long acIdParty = 0L;

    @Fields(column = "ACID_POS")
    private long acIdPos = 0L;

    @Fields(column = "ACID_EXT_CHRG")
    private long acIdExtCharge = 0L;

    @Fields(column = "ACID_DISC")
    private long acIdDiscount = 0L;

    @Fields(column = "ACID_ADJUSTMENT")
    private long acIdAdjustment = 0L;

    @Fields(column = "ACID_ROUND_OFF")
    private long acIdROff = 0L;

    /**
     * payableAmount and paidAmount are set independently, and nothing here compares them or
     * computes a balance.
     */
    @Fields(column = "PAYABLE_AMOUNT")
    private double payableAmount = 0.00;

    @Fields(column = "PAID_AMOUNT")
    private double paidAmount = 0.00;

    /**
     * The parent, child and return groups each keep an id, a type string and a voucher number,
     * with 0L and "" as defaults, so an id of 0L marks an unset link.
     */
    @Fields(column = "PARENT_ID")
    private long parentId = 0L;

    @Fields(column = "PARENT_TYPE")
    private String parentType = "";

    @Fields(column = "PARENT_VCH_NO")
    private String parentVchNo = "";

    @Fields(column = "CHILD_ID")
    private long childId = 0L;

    @Fields(column = "CHILD_TYPE")
    private String childType = "";

    @Fields(column = "CHILD_VCH_NO")
    private String childVchNo = "";

    @Fields(column = "RETURN_VCH_ID")
    private long returnVchId = 0L;

    @Fields(column = "RETURN_VCH_TYPE")
    private String returnVchType = "";

    @Fields(column = "RETURN_VCH_NO")
    private String returnVchNo = "";

    /**
     * The return group also keeps an amount, and RETURN_ADJUSTED_BY and RETURN_ADJUSTED_ON as
     * longs defaulting to 0L.
     */
    @Fields(column = "RETURN_VCH_AMOUNT")
    private double returnVchAmount = 0.00;

    @Fields(column = "RETURN_ADJUSTED_BY")
    private long returnAdjustedBy = 0L;

    @Fields(column = "RETURN_ADJUSTED_ON")
    private long returnAdjustedOn = 0L;

    /*
     * ***** GETTER *****
     */
    public long getId() {
        return id;
    }

    public String getFyear() {
        return fyear;
    }

    public int getNum() {
        return num;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public String getComCode() {
        return comCode;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getInvoiceHeader() {
        return invoiceHeader;
    }

    /**
     * Returns the raw long. getStrDate gives the formatted form of this same value.
     */
    public long getLongdate() {
        return longdate;
    }

    public long getLedgerId() {
        return ledgerId;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getBillTo() {
        return billTo;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getDeliveryBy() {
        return deliveryBy;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public int getBundle() {
        return bundle;
    }

    public String getWeight() {
        return weight;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getDiscRate() {
        return discRate;
    }

    public double getDiscount() {
        return discount;
    }

    public String getOtherChargeHead() {
        return otherChargeHead;
    }

    public double getOtherChargeAmount() {
        return otherChargeAmount;
    }

    public double getAdjustment() {
        return adjustment;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public String getConverted() {
        return converted;
    }

    public long getCreateBy() {
        return createBy;
    }

    public long getModifyBy() {
        return modifyBy;
    }

    public long getCreateOn() {
        return createOn;
    }

    public long getModifyOn() {
        return modifyOn;
    }

    public String getIsActive() {
        return isActive;
    }

    /*
     * ***** SETTER *****
     */
    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "FYEAR")
    public void setFyear(String fyear) {
        this.fyear = fyear;
    }

    @Column(name = "NUM")
    public void setNum(int num) {
        this.num = num;
    }

    @Column(name = "VOUCHER_TYPE")
    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    @Column(name = "VOUCHER_NO")
    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    @Column(name = "COM_CODE")
    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    @Column(name = "PREFIX")
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Column(name = "INVOICE_HEADER")
    public void setInvoiceHeader(String invoiceHeader) {
        this.invoiceHeader = invoiceHeader;
    }

    @Column(name = "LONGDATE")
    public void setLongdate(long longdate) {
        this.longdate = longdate;
    }

    @Column(name = "LEDGER_CODE")
    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    @Column(name = "BILL_NO")
    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    @Column(name = "BILL_TO")
    public void setBillTo(String billTo) {
        this.billTo = billTo;
    }

    @Column(name = "CONSIGNEE_NAME")
    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    @Column(name = "ADDRESS")
    public void setAddress(String address) {
        this.address = address;
    }

    @Column(name = "PHONE")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Column(name = "ORDERNO")
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Column(name = "ORDERDATE")
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    @Column(name = "DUE_DATE")
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    @Column(name = "DELIVERY_BY")
    public void setDeliveryBy(String deliveryBy) {
        this.deliveryBy = deliveryBy;
    }

    @Column(name = "DELIVERY_NOTE")
    public void setDeliveryNote(String deliveryNote) {
        this.deliveryNote = deliveryNote;
    }

    @Column(name = "BUNDLE")
    public void setBundle(int bundle) {
        this.bundle = bundle;
    }

    @Column(name = "WEIGHT")
    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Column(name = "TOTALAMOUNT")
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Column(name = "DISC_RATE")
    public void setDiscRate(double discRate) {
        this.discRate = discRate;
    }

    @Column(name = "DISCOUNT")
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    @Column(name = "OTHERCHARGE_HEAD")
    public void setOtherChargeHead(String otherChargeHead) {
        this.otherChargeHead = otherChargeHead;
    }

    @Column(name = "OTHERCHARGE_AMOUNT")
    public void setOtherChargeAmount(double otherChargeAmount) {
        this.otherChargeAmount = otherChargeAmount;
    }

    @Column(name = "ADJUSTMENT")
    public void setAdjustment(double adjustment) {
        this.adjustment = adjustment;
    }

    @Column(name = "TAX_PERCENTAGE")
    public void setTaxPercentage(double taxPercentage) {
        this.taxPercentage = taxPercentage;
    }

    @Column(name = "TAX_AMOUNT")
    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    @Column(name = "GRANDTOTAL")
    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    @Column(name = "CONVERTED")
    public void setConverted(String converted) {
        this.converted = converted;
    }

    @Column(name = "CREATE_BY")
    public void setCreateBy(long createBy) {
        this.createBy = createBy;
    }

    @Column(name = "MODIFY_BY")
    public void setModifyBy(long modifyBy) {
        this.modifyBy = modifyBy;
    }

    @Column(name = "CREATE_ON")
    public void setCreateOn(long createOn) {
        this.createOn = createOn;
    }

    @Column(name = "MODIFY_ON")
    public void setModifyOn(long modifyOn) {
        this.modifyOn = modifyOn;
    }

    @Column(name = "IS_ACTIVE")
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getLedgerName() {
        return ledgerName;
    }

    @Column(name = "LEDGER_NAME")
    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public String getLedgerAddress() {
        return ledgerAddress;
    }

    @Column(name = "LEDGER_ADDRESS")
    public void setLedgerAddress(String ledgerAddress) {
        this.ledgerAddress = ledgerAddress;
    }

    public String getLedgerPhone() {
        return ledgerPhone;
    }

    @Column(name = "LEDGER_PHONE")
    public void setLedgerPhone(String ledgerPhone) {
        this.ledgerPhone = ledgerPhone;
    }

    /**
     * Builds a new DateSetter on every call and passes getLongdate(), so the result follows
     * setLongdate and is not affected by setStrDate. With the default longdate of 0L, whatever
     * DateSetter makes of 0 is returned.
     */
    public String getStrDate() {
        return new DateSetter().getStrDate(getLongdate());
    }

    public int getTotalItem() {
        return totalItem;
    }

    @Column(name = "TOTAL_ITEM")
    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public int getTotalQnty() {
        return totalQnty;
    }

    @Column(name = "TOTAL_QNTY")
    public void setTotalQnty(int totalQnty) {
        this.totalQnty = totalQnty;
    }

    public String getVoucherGroup() {
        return voucherGroup;
    }

    @Column(name = "VOUCHER_GROUP")
    public void setVoucherGroup(String voucherGroup) {
        this.voucherGroup = voucherGroup;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getTotalInvoice() {
        return totalInvoice;
    }

    public void setTotalInvoice(int totalInvoice) {
        this.totalInvoice = totalInvoice;
    }

    public int getTotalParty() {
        return totalParty;
    }

    public void setTotalParty(int totalParty) {
        this.totalParty = totalParty;
    }

    public String getBillDate() {
        return billDate;
    }

    @Column(name = "BILL_DATE")
    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public double getItemTotal() {
        return itemTotal;
    }

    @Column(name = "ITEM_TOTAL")
    public void setItemTotal(double itemTotal) {
        this.itemTotal = itemTotal;
    }

    public double getItemDiscount() {
        return itemDiscount;
    }

    @Column(name = "ITEM_DISCOUNT")
    public void setItemDiscount(double itemDiscount) {
        this.itemDiscount = itemDiscount;
    }

    /**
     * Adds itemDiscount and discount at call time: for example 12.5 and 7.5 give 20.0, and two
     * defaults give 0.0.
     */
    public double getTreadNCashDisc() {
        return this.getItemDiscount() + this.getDiscount();
    }

    public long getAcIdParty() {
        return acIdParty;
    }

    public long getAcIdPos() {
        return acIdPos;
    }

    public long getAcIdExtCharge() {
        return acIdExtCharge;
    }

    public long getAcIdDiscount() {
        return acIdDiscount;
    }

    public long getAcIdAdjustment() {
        return acIdAdjustment;
    }

    public long getAcIdROff() {
        return acIdROff;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public long getParentId() {
        return parentId;
    }

    public String getParentType() {
        return parentType;
    }

    public String getParentVchNo() {
        return parentVchNo;
    }

    public long getChildId() {
        return childId;
    }

    public String getChildType() {
        return childType;
    }

    public String getChildVchNo() {
        return childVchNo;
    }

    public long getReturnVchId() {
        return returnVchId;
    }

    public String getReturnVchType() {
        return returnVchType;
    }

    public String getReturnVchNo() {
        return returnVchNo;
    }

    public double getReturnVchAmount() {
        return returnVchAmount;
    }

    public long getReturnAdjustedBy() {
        return returnAdjustedBy;
    }

    public long getReturnAdjustedOn() {
        return returnAdjustedOn;
    }

    public void setStrDate(String strDate) {
        this.strDate = strDate;
    }

    @Column(name = "ACID_PARTY")
    public void setAcIdParty(long acIdParty) {
        this.acIdParty = acIdParty;
    }

    @Column(name = "ACID_POS")
    public void setAcIdPos(long acIdPos) {
        this.acIdPos = acIdPos;
    }

    @Column(name = "ACID_EXT_CHRG")
    public void setAcIdExtCharge(long acIdExtCharge) {
        this.acIdExtCharge = acIdExtCharge;
    }

    @Column(name = "ACID_DISC")
    public void setAcIdDiscount(long acIdDiscount) {
        this.acIdDiscount = acIdDiscount;
    }

    @Column(name = "ACID_ADJUSTMENT")
    public void setAcIdAdjustment(long acIdAdjustment) {
        this.acIdAdjustment = acIdAdjustment;
    }

    @Column(name = "ACID_ROUND_OFF")
    public void setAcIdROff(long acIdROff) {
        this.acIdROff = acIdROff;
    }

    @Column(name = "PAYABLE_AMOUNT")
    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    @Column(name = "PAID_AMOUNT")
    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    @Column(name = "PARENT_ID")
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    @Column(name = "PARENT_TYPE")
    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    @Column(name = "PARENT_VCH_NO")
    public void setParentVchNo(String parentVchNo) {
        this.parentVchNo = parentVchNo;
    }

    @Column(name = "CHILD_ID")
    public void setChildId(long childId) {
        this.childId = childId;
    }

    @Column(name = "CHILD_TYPE")
    public void setChildType(String childType) {
        this.childType = childType;
    }

    @Column(name = "CHILD_VCH_NO")
    public void setChildVchNo(String childVchNo) {
        this.childVchNo = childVchNo;
    }

    @Column(name = "RETURN_VCH_ID")
    public void setReturnVchId(long returnVchId) {
        this.returnVchId = returnVchId;
    }

    @Column(name = "RETURN_VCH_TYPE")
    public void setReturnVchType(String returnVchType) {
        this.returnVchType = returnVchType;
    }

    @Column(name = "RETURN_VCH_NO")
    public void setReturnVchNo(String returnVchNo) {
        this.returnVchNo = returnVchNo;
    }

    @Column(name = "RETURN_VCH_AMOUNT")
    public void setReturnVchAmount(double returnVchAmount) {
        this.returnVchAmount = returnVchAmount;
    }

    @Column(name = "RETURN_ADJUSTED_BY")
    public void setReturnAdjustedBy(long returnAdjustedBy) {
        this.returnAdjustedBy = returnAdjustedBy;
    }

    @Column(name = "RETURN_ADJUSTED_ON")
    public void setReturnAdjustedOn(long returnAdjustedOn) {
        this.returnAdjustedOn = returnAdjustedOn;
    }

    @Column(name = "ORDER_TYPE")
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Column(name = "VCH_NOTE")
    public void setVchNote(String vchNote) {
        this.vchNote = vchNote;
    }

    /**
     * Returns the stored ORDER_TYPE string, "" until set.
     */
    public String getOrderType() {
        return orderType;
    }

    public String getVchNote() {
        return vchNote;
    }

    /**
     * An int defaulting to 0 and stored as given.
     */
    public int getCreditTerm() {
        return creditTerm;
    }

    @Column(name = "CREDIT_TERM")
    public void setCreditTerm(int creditTerm) {
        this.creditTerm = creditTerm;
    }

}
