/*
 * Turns voucher line rows from a JDBC ResultSet into InvVoucher objects, each carrying voucher
 * identity, ledger, item details, pricing and amounts. addToList consumes every remaining row, and
 * getInvVoucher consumes only the next one. Both read the same column set, let SQLException reach
 * the caller and leave the ResultSet open.
 */
package quadano.db.models;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import px.quadano.models.InvVoucher;

public class XVoucherDataSeter {
    /**
     * An empty result gives an empty list. The list follows the order in which the result set
     * returns its rows.
     */
    public ArrayList<InvVoucher> addToList(ResultSet r) throws SQLException {
        ArrayList<InvVoucher> list = new ArrayList<>();
        while(r.next()){
            InvVoucher lg = new InvVoucher();
            lg.setId(r.getLong("ID"));
            lg.setMaster_id(r.getLong("MASTER_ID"));
            lg.setVoucher_type(r.getString("VOUCHER_TYPE"));
            lg.setVoucher_no(r.getString("VOUCHER_NO"));
            lg.setIo_type(r.getString("IO_TYPE"));
            lg.setItem_id(r.getLong("ITEM_ID"));
            lg.setLedger_code(r.getLong("LEDGER_CODE"));
            lg.setLedger_Name(r.getString("LEDGER_NAME"));
            lg.setLongDate(r.getLong("LONGDATE"));
            lg.setCode(r.getString("CODE"));
            // The TITLE column is stored through setName, so the model's name holds the book
            // title.
            lg.setName(r.getString("TITLE"));
            lg.setAuthor(r.getString("AUTHOR"));
            lg.setCategory(r.getString("CATEGORY"));
            lg.setPub_code(r.getString("PUB_CODE"));
            // ORG_PRICE, CURRENCY, CONVERSION_RATE and PRICE are copied as stored. No conversion
            // between them is done here.
            lg.setOrg_price(r.getDouble("ORG_PRICE"));
            lg.setCurrency(r.getString("CURRENCY"));
            lg.setConversion_rate(r.getDouble("CONVERSION_RATE"));
            lg.setPrice(r.getDouble("PRICE"));
            // QNTY is read with getInt, so a NULL quantity becomes 0.
            lg.setQnty(r.getInt("QNTY"));
            lg.setUnit(r.getString("UNIT"));
            // The BILLED column goes into billedAmount. DISCOUNT and DISCOUNT_AMOUNT are read
            // separately, and neither is recomputed from the other.
            lg.setBilledAmount(r.getDouble("BILLED"));
            lg.setDiscount(r.getDouble("DISCOUNT"));
            lg.setDiscount_amount(r.getDouble("DISCOUNT_AMOUNT"));
            lg.setTax(r.getDouble("TAX"));
            lg.setAmount(r.getDouble("AMOUNT"));
            lg.setCreateOn(r.getLong("CREATE_ON"));
            lg.setModifyOn(r.getLong("MODIFY_ON"));
            lg.setIs_active(r.getString("IS_ACTIVE"));
            
            list.add(lg);
        }
        return list;
    }
    /**
     * Moves the cursor by one row. If none remains, it returns a new InvVoucher with no setters
     * called, not null.
     */
    public InvVoucher getInvVoucher(ResultSet r) throws SQLException {
        InvVoucher lg = new InvVoucher();
        if(r.next()){
            lg.setId(r.getLong("ID"));
            lg.setMaster_id(r.getLong("MASTER_ID"));
            lg.setVoucher_type(r.getString("VOUCHER_TYPE"));
            lg.setVoucher_no(r.getString("VOUCHER_NO"));
            lg.setIo_type(r.getString("IO_TYPE"));
            lg.setItem_id(r.getLong("ITEM_ID"));
            lg.setLedger_code(r.getLong("LEDGER_CODE"));
            lg.setLedger_Name(r.getString("LEDGER_NAME"));
            lg.setLongDate(r.getLong("LONGDATE"));
            lg.setCode(r.getString("CODE"));
            lg.setName(r.getString("TITLE"));
            lg.setAuthor(r.getString("AUTHOR"));
            lg.setCategory(r.getString("CATEGORY"));
            lg.setPub_code(r.getString("PUB_CODE"));
            lg.setOrg_price(r.getDouble("ORG_PRICE"));
            lg.setCurrency(r.getString("CURRENCY"));
            lg.setConversion_rate(r.getDouble("CONVERSION_RATE"));
            lg.setPrice(r.getDouble("PRICE"));
            lg.setQnty(r.getInt("QNTY"));
            lg.setUnit(r.getString("UNIT"));
            lg.setBilledAmount(r.getDouble("BILLED"));
            lg.setDiscount(r.getDouble("DISCOUNT"));
            lg.setDiscount_amount(r.getDouble("DISCOUNT_AMOUNT"));
            lg.setTax(r.getDouble("TAX"));
            lg.setAmount(r.getDouble("AMOUNT"));
            lg.setCreateOn(r.getLong("CREATE_ON"));
            lg.setModifyOn(r.getLong("MODIFY_ON"));
            lg.setIs_active(r.getString("IS_ACTIVE"));
        }
        return lg;
    }
    SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
}
