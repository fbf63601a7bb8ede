/*
 * Stores voucher master rows in INV_VOUCHER_MASTER over JDBC. Save inserts a row and then gives it
 * the next serial number and a voucher number built from the application fiscal year. Update
 * rewrites its editable fields, UpdateVchNo and updateInvoiceHeader change single columns, Delete
 * marks the row inactive, and vchNoExist checks whether a voucher number is taken. Each write
 * method turns auto-commit off, commits on success, and turns auto-commit back on in finally
 * before closing the connection. Numbering in Save counts only rows whose IS_ACTIVE is 'Y', and
 * that is the flag Delete clears.
 */
package quadano.db.pos.vchMaster;

import app.db2.conn.DbConnection;

import fxapp.conf.Application;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import px.quadano.models.VoucherMaster;

/**
 * Data access for INV_VOUCHER_MASTER rows. Each method opens its own connection from DbConnection and
 * closes it in finally. The connection, statements and result set are instance fields, so one
 * instance must not run two calls at once. SQL errors are printed, not thrown: Save still returns
 * the master, with the id, num and voucher number it came with, and the boolean methods return
 * false.
 */
public class VoucherMaster_Save {
    
 	/**
 	 * Inserts the master and then numbers it inside one transaction, so the row is never committed
 	 * without its final NUM and VOUCHER_NO. The values bound at parameters 2 and 5 are overwritten
 	 * by the UPDATE below. When the transaction rolls back, the passed object gets back the id, num
 	 * and voucher number it came with, so it holds no values that are not in the database.
 	 */
 	public VoucherMaster Save(VoucherMaster master) {
        // id stays 0 when the driver returns no generated key, and the numbering UPDATE below then
        // targets ID 0.
        long id = 0;
        long givenId = master.getId();
        int givenNum = master.getNum();
        String givenVchNo = master.getVoucherNo();
   
        String query = "INSERT INTO INV_VOUCHER_MASTER "
                + " (FYEAR , NUM , VOUCHER_GROUP, VOUCHER_TYPE , VOUCHER_NO , COM_CODE ,  PREFIX , "
                + "INVOICE_HEADER , LONGDATE , LEDGER_CODE , BILL_NO ,  BILL_TO , CONSIGNEE_NAME , "
                + "ADDRESS , PHONE , ORDERNO , ORDERDATE ,  DUE_DATE , DELIVERY_BY , DELIVERY_NOTE , "
                + "TOTAL_ITEM, TOTAL_QNTY, BUNDLE , WEIGHT , ITEM_TOTAL, ITEM_DISCOUNT, TOTALAMOUNT , DISC_RATE , DISCOUNT , "
                + "OTHERCHARGE_HEAD , OTHERCHARGE_AMOUNT , ADJUSTMENT , TAX_PERCENTAGE , TAX_AMOUNT , GRANDTOTAL ,  CONVERTED , "
                + "CREATE_BY , MODIFY_BY , CREATE_ON , MODIFY_ON , IS_ACTIVE) "
                + " VALUES (?, ?, ?, ?, ?, ? , ? , ? , ? , ? , ? , ?"
                + ", ? , ? , ? , ? , ? , ? , ? , ? , ?"
                + " , ? , ? , ? , ? , ? , ? , ? , ? "
                + " , ? , ? , ? , ? , ? , ? , ? , ? "
                + " , ? , ? , ? , ? ) ";
        
        try {          
            conn = new DbConnection().db();
            // With auto-commit off, the INSERT, the serial lookup and the numbering UPDATE form
            // one unit that ends in the commit below or in the rollback in the catch block.
            conn.setAutoCommit(false);
             // RETURN_GENERATED_KEYS lets the database-assigned ID be read back after
             // executeUpdate, and the numbering UPDATE needs that ID.
             stmt = conn.prepareStatement(query, Statement.RETURN_GENERATED_KEYS);
         
            // Parameters follow the INSERT column list one for one. FYEAR is bound from the master
            // here, while the numbering below uses Application.FISCAL_YEAR.
            stmt.setString(1, master.getFyear());
            stmt.setInt(2, master.getNum());
            stmt.setString(3, master.getVoucherGroup());
            stmt.setString(4, master.getVoucherType());
            stmt.setString(5, master.getVoucherNo());
            stmt.setString(6, master.getComCode());

            stmt.setString(7, master.getPrefix());
            stmt.setString(8, master.getInvoiceHeader());
            stmt.setLong(9, master.getLongdate());
            stmt.setLong(10, master.getLedgerId());
            stmt.setString(11, master.getBillNo());

            stmt.setString(12, master.getBillTo());
            stmt.setString(13, master.getConsigneeName());
            stmt.setString(14, master.getAddress());
            stmt.setString(15, master.getPhone());
            stmt.setString(16, master.getOrderNo());
            stmt.setString(17, master.getOrderDate());

            stmt.setString(18, master.getDueDate());
            stmt.setString(19, master.getDeliveryBy());
            stmt.setString(20, master.getDeliveryNote());
            
            stmt.setInt(21, master.getTotalItem());
            stmt.setInt(22, master.getTotalQnty());
            stmt.setInt(23, master.getBundle());
            stmt.setString(24, master.getWeight());
            
            stmt.setDouble(25, master.getItemTotal());
            stmt.setDouble(26, master.getItemDiscount());
            stmt.setDouble(27, master.getTotalAmount());
            stmt.setDouble(28, master.getDiscRate());
            stmt.setDouble(29, master.getDiscount());
            stmt.setString(30, master.getOtherChargeHead());
            stmt.setDouble(31, master.getOtherChargeAmount());
            stmt.setDouble(32, master.getAdjustment());
            stmt.setDouble(33, master.getTaxPercentage());
            stmt.setDouble(34, master.getTaxAmount());
            stmt.setDouble(35, master.getGrandTotal());
            
             
            stmt.setString(36, master.getConverted());
            stmt.setLong(37, master.getCreateBy());
            stmt.setLong(38, master.getModifyBy());
            stmt.setLong(39, master.getCreateOn());
            stmt.setLong(40, master.getModifyOn());
            stmt.setString(41, master.getIsActive());

            stmt.executeUpdate();
            // The generated ID is read from the first column of the key result set, and the rs
            // field is later reused for the serial lookup.
            rs = stmt.getGeneratedKeys();
            if (rs.next()) {
                id = rs.getLong(1);
                master.setId(id);
            }
            
            // Assign the next serial number for this fiscal year and voucher type
            int serialNumber = 0;
            String vchNo = "";
            
            // The inner query finds the highest NUM among active rows of this fiscal year and
            // voucher type. The outer query returns a NUM equal to it, or no row when nothing
            // matches, because MAX is then NULL and NUM = NULL is never true. The row inserted
            // above is visible on this same connection, so its bound NUM takes part when its
            // FYEAR, type and IS_ACTIVE match.
            String lastNumber = "SELECT NUM FROM INV_VOUCHER_MASTER "
                + " WHERE NUM = (SELECT MAX(NUM) FROM INV_VOUCHER_MASTER  WHERE FYEAR = ? AND VOUCHER_TYPE = ? AND IS_ACTIVE = 'Y')";
            lastNumberStmt = conn.prepareStatement(lastNumber);
            // The application-wide fiscal year chooses the sequence, not the FYEAR bound on the
            // inserted row.
            lastNumberStmt.setString(1, Application.FISCAL_YEAR); 
            lastNumberStmt.setString(2, master.getVoucherType());
            rs = lastNumberStmt.executeQuery();
            
            // Several rows can share the maximum NUM, but they all carry the same value, so
            // reading only the first row is enough.
            if(rs.next()) {
                serialNumber = rs.getInt("NUM");
            }
            
            // Example: if the highest active NUM is 41, the row gets 42. With no matching rows the
            // serial stays 0 and becomes 1.
            serialNumber = serialNumber + 1;
            // The voucher number is the fiscal year text, a slash, then the serial, so a
            // FISCAL_YEAR of FY with serial 42 gives FY/42.
            vchNo = Application.FISCAL_YEAR + "/" + serialNumber;

            // The new values go onto the master before the UPDATE so that the returned object
            // carries them. The catch block restores the old ones if anything after this fails.
            master.setNum(serialNumber);
            master.setVoucherNo(vchNo);
            
            String vch_no = "UPDATE INV_VOUCHER_MASTER SET  NUM = ? , VOUCHER_NO = ? "
                    + " WHERE ID = ? ";

            updateStmt = conn.prepareStatement(vch_no);

            updateStmt.setInt(1, master.getNum());
            updateStmt.setString(2, master.getVoucherNo());
            updateStmt.setLong(3, id);

            updateStmt.executeUpdate();
            // Only this commit makes the row visible to other connections, and it does so with its
            // final NUM and VOUCHER_NO already set.
            conn.commit();
        } catch (SQLException ex) {
            master.setId(givenId);
            master.setNum(givenNum);
            master.setVoucherNo(givenVchNo);
            try {
                // Rolling back discards the inserted row as well, so a failed numbering step
                // leaves no unnumbered row behind.
                conn.rollback();
                System.out.println("Error!! Inventory Master cannot be saved.!");
                System.out.println("" + ex.toString());
            } catch (SQLException rollbackEx) {
                System.out.println("Cannot roolback the transaction: "+ rollbackEx.toString());
            }
        } finally {
            try {
                if (conn != null) {
                    // Auto-commit is switched back on before the connection is closed, and any
                    // error from this step is ignored.
                    conn.setAutoCommit(true);
                }
            } catch (SQLException ex) {

            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                
            }
        }
        // The same object that was passed in is returned, either with the new id, num and voucher
        // number or with the values it came with.
        return master;
    }
 	
    /**
     * Sets NUM and VOUCHER_NO on the row with the given id in its own transaction. It returns true
     * whenever no SQLException occurs.
     */
    public boolean UpdateVchNo(int num, String vchNo, long id) {
        boolean success = false;
        String vch_no = "UPDATE INV_VOUCHER_MASTER SET  NUM = ? , VOUCHER_NO = ? "
                + " WHERE ID = ? ";
        
        try {
            conn = new DbConnection().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(vch_no);

            stmt.setInt(1, num);
            stmt.setString(2, vchNo);
             
            stmt.setLong(3, id);
            
            // A one-row batch is used and its update counts are ignored, so an id that matches no
            // row still gives success.
            stmt.addBatch();
            stmt.executeBatch();

            conn.commit();
            
            // The log line is printed only after the commit has succeeded.
            System.out.println("UPDATED: NUM:  " + num + " VCH NO: " + vchNo + " ID: " + id);
            
             
            success = true;

        } catch (SQLException ex) {
             
                System.out.println("Error!! Inventory Master cannot be saved.!");
                System.out.println("" + ex.toString());
            
        } finally {
            try {
                if (conn != null) {
                    conn.setAutoCommit(true);
                }
            } catch (SQLException ex) {

            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {

            }
        }
        
        return success;
    }

    /**
     * Rewrites the editable fields of the row whose ID is master.getId(), with MODIFY_BY and
     * MODIFY_ON. FYEAR, NUM, VOUCHER_NO, VOUCHER_GROUP, VOUCHER_TYPE, COM_CODE, PREFIX,
     * INVOICE_HEADER, CONVERTED, the create stamps and IS_ACTIVE are left as they were. The return
     * is true when no SQLException occurs, even if no row matched.
     */
    public boolean Update(VoucherMaster master) {
        boolean success = false;
        String query = "UPDATE INV_VOUCHER_MASTER SET "
                + " LONGDATE = ? , LEDGER_CODE = ? , BILL_NO  = ? "
                + ",  BILL_TO  = ? , CONSIGNEE_NAME  = ? , ADDRESS  = ? "
                + ", PHONE  = ? , ORDERNO  = ? , ORDERDATE  = ? "
                + ",  DUE_DATE  = ? , DELIVERY_BY  = ? , DELIVERY_NOTE  = ? "
                + ", BUNDLE  = ? , WEIGHT  = ? "
                + ", ITEM_TOTAL = ? , ITEM_DISCOUNT = ?"
                + ",  TOTAL_ITEM = ? , TOTAL_QNTY = ? "
                + ",  TOTALAMOUNT  = ? , DISC_RATE  = ? , DISCOUNT  = ? , "
                + "OTHERCHARGE_HEAD = ?  , OTHERCHARGE_AMOUNT = ? , "
                + "ADJUSTMENT = ?  , TAX_PERCENTAGE = ? , TAX_AMOUNT = ? , "
                + "GRANDTOTAL = ?  "
                + ",  MODIFY_BY = ? , MODIFY_ON = ? "
                + " WHERE ID = ? ";
        
        try {
            conn = new DbConnection().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);
            
            // The bind order follows this UPDATE's placeholders, which differ from the INSERT:
            // BUNDLE and WEIGHT come before the item totals, and TOTAL_ITEM and TOTAL_QNTY come
            // after them.
            stmt.setLong(1, master.getLongdate());
            stmt.setLong(2, master.getLedgerId());
            stmt.setString(3, master.getBillNo());
            
            stmt.setString(4, master.getBillTo());
            stmt.setString(5, master.getConsigneeName());
            stmt.setString(6, master.getAddress());
            
            stmt.setString(7, master.getPhone());
            stmt.setString(8, master.getOrderNo());
            stmt.setString(9, master.getOrderDate());
            
            stmt.setString(10, master.getDueDate());
            stmt.setString(11, master.getDeliveryBy());
            stmt.setString(12, master.getDeliveryNote());
            
            stmt.setInt(13, master.getBundle());
            stmt.setString(14, master.getWeight());
            
            stmt.setDouble(15, master.getItemTotal());
            stmt.setDouble(16, master.getItemDiscount());
            
            stmt.setInt(17, master.getTotalItem());
            stmt.setInt(18, master.getTotalQnty());
            
            stmt.setDouble(19, master.getTotalAmount());
            stmt.setDouble(20, master.getDiscRate());
            stmt.setDouble(21, master.getDiscount());
            stmt.setString(22, master.getOtherChargeHead());
            stmt.setDouble(23, master.getOtherChargeAmount());
            stmt.setDouble(24, master.getAdjustment());
            stmt.setDouble(25, master.getTaxPercentage());
            stmt.setDouble(26, master.getTaxAmount());
            stmt.setDouble(27, master.getGrandTotal());
            
            stmt.setLong(28, master.getModifyBy());
            stmt.setLong(29, master.getModifyOn());
            // The ID bound last selects the row, and a master whose id is 0 or unknown updates
            // nothing.
            stmt.setLong(30, master.getId());
            
            stmt.addBatch();
            stmt.executeBatch();

            conn.commit();
            success = true;
            System.out.println("Update success");
        } catch (SQLException ex) {
             
                System.out.println("Error!! Inventory Master cannot be saved.!");
                System.out.println("" + ex.toString());
            
        } finally {
            try {
                if (conn != null) {
                    conn.setAutoCommit(true);
                }
            } catch (SQLException ex) {

            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                // Errors from closing are printed here, while the earlier auto-commit reset still
                // ignores its errors silently.
                System.out.println("" + ex.toString());
            }
        }
        
        return success;
    }
 
    /**
     * Deletes softly by setting IS_ACTIVE to 'N', and the row stays in the table. Because Save
     * numbers from the highest active NUM, deactivating the highest voucher lets its number be
     * handed out again. Example: with active rows 41 and 42, deleting 42 makes the next Save
     * assign 42.
     */
    public boolean Delete(long id) {
        boolean success = false;
        String query = "UPDATE INV_VOUCHER_MASTER SET "
                + " IS_ACTIVE = ? "
                + " WHERE ID = ? ";
        
        try {
            conn = new DbConnection().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);
            
            // The literal 'N' is the inverse of the 'Y' that the numbering query in Save filters
            // on.
            stmt.setString(1, "N");
            
            stmt.setLong(2, id);
            
            stmt.addBatch();
            stmt.executeBatch();

            conn.commit();
            success = true;
            System.out.println("Update success");
        } catch (SQLException ex) {             
                System.out.println("Error!! Inventory Master cannot be saved.!");
                System.out.println("" + ex.toString());
            
        } finally {
            try {
                if (conn != null) {
                    conn.setAutoCommit(true);
                }
            } catch (SQLException ex) {

            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                System.out.println("" + ex.toString());
            }
        }
        
        return success;
    }

 	/**
 	 * Changes only INVOICE_HEADER, a column that Update leaves alone, and follows the same commit
 	 * and cleanup pattern as the other writes.
 	 */
 	public boolean updateInvoiceHeader(long id, String InvoiceHeader) {
        boolean success = false;
        String query = "UPDATE INV_VOUCHER_MASTER SET "
                + " INVOICE_HEADER = ? "
                + " WHERE ID = ? ";
        
        try {
            conn = new DbConnection().db();
            conn.setAutoCommit(false);
            stmt = conn.prepareStatement(query);
            
            stmt.setString(1, InvoiceHeader);
            
            stmt.setLong(2, id);
            
            stmt.addBatch();
            stmt.executeBatch();

            conn.commit();
            success = true;
            System.out.println("Update success");
        } catch (SQLException ex) {
             
                System.out.println("Error!! Inventory Master cannot be saved.!");
                System.out.println("" + ex.toString());
            
        } finally {
            try {
                if (conn != null) {
                    conn.setAutoCommit(true);
                }
            } catch (SQLException ex) {

            }
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                System.out.println("" + ex.toString());
            }
        }
        
        return success;
    }

    /**
     * Reports whether any row of the given voucher type already has this voucher number. Rows with
     * any IS_ACTIVE value count, including ones marked 'N' by Delete.
     */
    public boolean vchNoExist(String newVoucherNo, String VoucherType) {
        boolean success = false;
        String query = "SELECT ID FROM " 
                + "INV_VOUCHER_MASTER WHERE VOUCHER_NO = ? AND VOUCHER_TYPE = ? ";
 
        try {
            conn = new DbConnection().db();
            // This read leaves auto-commit as the connection provides it, so there is no commit or
            // reset step here.
            stmt = conn.prepareStatement(query);
            stmt.setString(1, newVoucherNo);
            stmt.setString(2, VoucherType);
            rs = stmt.executeQuery();
            // Only the first matching row is checked, and its ID must be greater than 0 for the
            // result to be true. A query error is printed and gives false, the same as when no row
            // is found.
            if (rs.next()) {
                long id = rs.getLong("ID");
                 
                if (id > 0) {
                    success = true;
                }
            }
        } catch (SQLException ex) {
            System.out.println("Error in loading publisher list. " + ex.toString());
        } finally {
            try {
                if (rs != null) {
                    // Unlike the write methods, this method also closes the result set it opened.
                    rs.close();
                }
                if (stmt != null) {
                    stmt.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException ex) {
                System.out.println("" + ex.toString());
            }
        }
        return success;
    }

    /**
     * These fields hold the JDBC resources of the current call. Each method overwrites conn and
     * stmt, so an instance can serve only one call at a time.
     */
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt;
    /**
     * lastNumberStmt and updateStmt are used only by Save, for the serial lookup and the numbering
     * UPDATE.
     */
    PreparedStatement lastNumberStmt;
    PreparedStatement updateStmt;
 
}
