/*
 * Reads vouchers from VIEW_AC_VOUCHER for an inclusive date range and one voucher type. Each
 * method builds a fresh DbList or DbModel, binds parameters by placeholder position and returns
 * the mapped result, so calls share no state. The list methods return newest first by LONGDATE and
 * can narrow by ledger name or by debit or credit ledger group. countAndSum returns a single
 * AcVoucher that carries aggregates instead of one voucher's data.
 */
package px.accounts.v3.db.acvoucher.loader;

import app.db2.query.DbList;
import app.db2.query.DbModel;

import java.util.ArrayList;

import px.accounts.v3.db.query.Q_AcVoucher;
import px.accounts.v3.models.AcVoucher;

public class AcVchList implements Q_AcVoucher {

    AcVoucher accountVoucher;
    ArrayList<AcVoucher> ledgerList;
    
    public ArrayList<AcVoucher> LoadListByVch(long fromDate, long toDate, String type){
        DbList<AcVoucher> db = new DbList(AcVoucher.class);
        // Both bounds are inclusive: with fromDate 100 and toDate 200, rows at LONGDATE 100 and
        // 200 are both returned.
        db.setQuery("SELECT * FROM VIEW_AC_VOUCHER WHERE (LONGDATE>= ? AND LONGDATE <=?) AND VCH_TYPE = ? ORDER BY LONGDATE DESC ") 
                .bindParam(1, fromDate)
                .bindParam(2, toDate)
                .bindParam(3, type);
        return db.getAll();
    }
    
    /**
     * Same as LoadListByVch, narrowed to vouchers whose debit or credit ledger name contains the
     * search text, which the caller has upper-cased.
     */
    public ArrayList<AcVoucher> searchListByVch(long fromDate, long toDate, String type, String search){
        DbList<AcVoucher> db = new DbList(AcVoucher.class);
        // The search text is wrapped in % so it matches anywhere in a name, and the same pattern
        // is bound twice, once for each ledger-name placeholder; a match on either side keeps the
        // row.
        db.setQuery("SELECT * FROM VIEW_AC_VOUCHER WHERE (LONGDATE>= ? AND LONGDATE <=?) AND VCH_TYPE = ? AND (UPPER(DR_LEDGER_NAME) LIKE ? OR UPPER(CR_LEDGER_NAME) LIKE ?) ORDER BY LONGDATE DESC ")
                .bindParam(1, fromDate)
                .bindParam(2, toDate)
                .bindParam(3, type)
                .bindParam(4, "%" + search + "%")
                .bindParam(5, "%" + search + "%");
        return db.getAll();
    }
    
    public ArrayList<AcVoucher> filterDrLedgerGroup(long fromDate, long toDate , long ledgerGroupId , String type){
        DbList<AcVoucher> db = new DbList(AcVoucher.class);
        // Here type and group come before the date bounds, unlike LoadListByVch, so the bindParam
        // indexes follow this SQL's placeholder order and not the method's argument order.
        db.setQuery("SELECT * FROM VIEW_AC_VOUCHER WHERE VCH_TYPE = ? AND DR_LEDGER_GROUP = ? AND (LONGDATE>= ? AND LONGDATE <=?) ORDER BY LONGDATE DESC ") 
                .bindParam(1, type)
                .bindParam(2, ledgerGroupId)
                .bindParam(3, fromDate)
                .bindParam(4, toDate);
        return db.getAll();
    }
    
    public ArrayList<AcVoucher> filterCrLedgerGroup(long fromDate, long toDate , long ledgerGroupId , String type){
        DbList<AcVoucher> db = new DbList(AcVoucher.class);
        // Same query and bind order as filterDrLedgerGroup, but matched on the credit ledger
        // group.
        db.setQuery("SELECT * FROM VIEW_AC_VOUCHER WHERE VCH_TYPE = ? AND CR_LEDGER_GROUP = ? AND (LONGDATE>= ? AND LONGDATE <=?) ORDER BY LONGDATE DESC ") 
                .bindParam(1, type)
                .bindParam(2, ledgerGroupId)
                .bindParam(3, fromDate)
                .bindParam(4, toDate);
        return db.getAll();
    }
    
    public AcVoucher countAndSum(long fromDate, long toDate, String type){
        DbModel<AcVoucher> data = new DbModel(AcVoucher.class);
        // The aliases reuse the ID and AMOUNT columns so the aggregates land in AcVoucher fields:
        // three vouchers of 50, 20 and 30 give ID 3 and AMOUNT 100. With no matching rows COUNT is
        // 0 and SUM is SQL NULL.
        data.setQuery("SELECT COUNT(ID) AS ID , SUM(AMOUNT) AS AMOUNT FROM VIEW_AC_VOUCHER WHERE (LONGDATE>= ? AND LONGDATE <=?) AND VCH_TYPE = ? ") 
                .bindParam(1, fromDate)
                .bindParam(2, toDate)
                .bindParam(3, type);
        return data.get();
    }
    
}
