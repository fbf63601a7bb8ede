/*
 * Maps voucher header rows from a JDBC ResultSet into VoucherMaster objects, reading the same
 * fixed column list in both methods plus LEDGER_NAME. getList drains every remaining row and
 * handles database errors itself. getModel reads only the next row and passes errors up, so the
 * two methods differ in how a failure reaches the caller. Neither closes the ResultSet.
 */
package quadano.db.models;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.quadano.models.VoucherMaster;

public class XMasterDataSetter {
    /**
     * On SQLException, the error is printed and the rows mapped before the failing row are
     * returned. For example, a query that omits LEDGER_NAME fails on its first row and returns an
     * empty list. An empty list can therefore mean either no rows or a failure on the first row.
     */
    public ArrayList<VoucherMaster> getList(ResultSet rs){
        ArrayList<VoucherMaster> list = new ArrayList<>();
        try{
            while(rs.next()){
                VoucherMaster master = new VoucherMaster();
                master.setId(rs.getLong("ID"));
                master.setFyear(rs.getString("FYEAR"));
                master.setNum(rs.getInt("NUM"));
                master.setVoucherGroup(rs.getString("VOUCHER_GROUP"));
                master.setVoucherType(rs.getString("VOUCHER_TYPE"));
                master.setVoucherNo(rs.getString("VOUCHER_NO"));
                master.setComCode(rs.getString("COM_CODE"));
                master.setPrefix(rs.getString("PREFIX"));
                master.setInvoiceHeader(rs.getString("INVOICE_HEADER"));
                // LONGDATE, CREATE_ON and MODIFY_ON are read as long numbers, not SQL date types.
                // A NULL in any numeric column reads as 0.
                master.setLongdate(rs.getLong("LONGDATE"));
                // The LEDGER_CODE column feeds setLedgerId, so the column name and the property
                // name differ here.
                master.setLedgerId(rs.getLong("LEDGER_CODE"));
                master.setBillNo(rs.getString("BILL_NO"));
                master.setBillTo(rs.getString("BILL_TO"));
                master.setConsigneeName(rs.getString("CONSIGNEE_NAME"));
                master.setAddress(rs.getString("ADDRESS"));
                master.setPhone(rs.getString("PHONE"));
                // ORDERDATE and DUE_DATE are stored as strings and copied without parsing.
                master.setOrderNo(rs.getString("ORDERNO"));
                master.setOrderDate(rs.getString("ORDERDATE"));
                master.setDueDate(rs.getString("DUE_DATE"));
                master.setDeliveryBy(rs.getString("DELIVERY_BY"));
                master.setDeliveryNote(rs.getString("DELIVERY_NOTE"));
                master.setItemTotal(rs.getDouble("ITEM_TOTAL"));
                master.setItemDiscount(rs.getDouble("ITEM_DISCOUNT"));
                master.setTotalItem(rs.getInt("TOTAL_ITEM"));
                master.setTotalQnty(rs.getInt("TOTAL_QNTY"));
                master.setBundle(rs.getInt("BUNDLE"));
                master.setWeight(rs.getString("WEIGHT"));
                master.setTotalAmount(rs.getDouble("TOTALAMOUNT"));
                master.setDiscRate(rs.getDouble("DISC_RATE"));
                master.setDiscount(rs.getDouble("DISCOUNT"));
                master.setOtherChargeHead(rs.getString("OTHERCHARGE_HEAD"));
                master.setOtherChargeAmount(rs.getDouble("OTHERCHARGE_AMOUNT"));
                master.setAdjustment(rs.getDouble("ADJUSTMENT"));
                master.setTaxPercentage(rs.getDouble("TAX_PERCENTAGE"));
                master.setTaxAmount(rs.getDouble("TAX_AMOUNT"));
                master.setGrandTotal(rs.getDouble("GRANDTOTAL"));
                master.setConverted(rs.getString("CONVERTED"));
                master.setCreateOn(rs.getLong("CREATE_ON"));
                master.setModifyOn(rs.getLong("MODIFY_ON"));
                master.setIsActive(rs.getString("IS_ACTIVE"));

                // LEDGER_NAME is required in the result set just like the header columns, because
                // a missing column throws SQLException and ends the loop.
                master.setLedgerName(rs.getString("LEDGER_NAME"));
                list.add(master);
            }
        }catch(SQLException ex){
            // Only the message goes to standard output. The stack trace and the exception itself
            // are dropped, and the method returns normally.
            System.out.println("Error: "+ex.toString());
        }
        return list;
    }
    /**
     * Reads only the row after the cursor. If no row is left, it returns a new VoucherMaster whose
     * setters were never called, not null, so a blank object signals that nothing was found.
     */
    public VoucherMaster getModel(ResultSet rs)throws SQLException {
        VoucherMaster master = new VoucherMaster();
        // Unlike getList, a database error here propagates to the caller as SQLException instead
        // of being printed.
        if(rs.next()){
            master.setId(rs.getLong("ID"));
            master.setFyear(rs.getString("FYEAR"));
            master.setNum(rs.getInt("NUM"));
            master.setVoucherGroup(rs.getString("VOUCHER_GROUP"));
            master.setVoucherType(rs.getString("VOUCHER_TYPE"));
            master.setVoucherNo(rs.getString("VOUCHER_NO"));
            master.setComCode(rs.getString("COM_CODE"));
            master.setPrefix(rs.getString("PREFIX"));
            master.setInvoiceHeader(rs.getString("INVOICE_HEADER"));
            master.setLongdate(rs.getLong("LONGDATE"));
            master.setLedgerId(rs.getLong("LEDGER_CODE"));
            master.setBillNo(rs.getString("BILL_NO"));
            master.setBillTo(rs.getString("BILL_TO"));
            master.setConsigneeName(rs.getString("CONSIGNEE_NAME"));
            master.setAddress(rs.getString("ADDRESS"));
            master.setPhone(rs.getString("PHONE"));
            master.setOrderNo(rs.getString("ORDERNO"));
            master.setOrderDate(rs.getString("ORDERDATE"));
            master.setDueDate(rs.getString("DUE_DATE"));
            master.setDeliveryBy(rs.getString("DELIVERY_BY"));
            master.setDeliveryNote(rs.getString("DELIVERY_NOTE"));
            master.setItemTotal(rs.getDouble("ITEM_TOTAL"));
            master.setItemDiscount(rs.getDouble("ITEM_DISCOUNT"));
            master.setTotalItem(rs.getInt("TOTAL_ITEM"));
            master.setTotalQnty(rs.getInt("TOTAL_QNTY"));
            master.setBundle(rs.getInt("BUNDLE"));
            master.setWeight(rs.getString("WEIGHT"));
            master.setTotalAmount(rs.getDouble("TOTALAMOUNT"));
            master.setDiscRate(rs.getDouble("DISC_RATE"));
            master.setDiscount(rs.getDouble("DISCOUNT"));
            master.setOtherChargeHead(rs.getString("OTHERCHARGE_HEAD"));
            master.setOtherChargeAmount(rs.getDouble("OTHERCHARGE_AMOUNT"));
            master.setAdjustment(rs.getDouble("ADJUSTMENT"));
            master.setTaxPercentage(rs.getDouble("TAX_PERCENTAGE"));
            master.setTaxAmount(rs.getDouble("TAX_AMOUNT"));
            master.setGrandTotal(rs.getDouble("GRANDTOTAL"));
            master.setConverted(rs.getString("CONVERTED"));
            master.setCreateOn(rs.getLong("CREATE_ON"));
            master.setModifyOn(rs.getLong("MODIFY_ON"));
            master.setIsActive(rs.getString("IS_ACTIVE"));
            master.setLedgerName(rs.getString("LEDGER_NAME"));
        }
        return master;
    }
}
