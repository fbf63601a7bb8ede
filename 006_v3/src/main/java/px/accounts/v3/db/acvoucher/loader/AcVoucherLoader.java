/*
 * Loads one voucher row by its ID from VIEW_AC_VOUCHER through a DbModel.
 */
package px.accounts.v3.db.acvoucher.loader;

import app.db2.query.DbModel;

import px.accounts.v3.db.query.Q_AcVoucher;
import px.accounts.v3.models.AcVoucher;

public class AcVoucherLoader implements Q_AcVoucher {

    public AcVoucherLoader() {
        
    }
    
    public AcVoucher getAccountVoucher(long id){
        DbModel<AcVoucher> db = new DbModel(AcVoucher.class);
        // ID is bound as the only parameter, and get returns the model mapped from the result.
        db.setQuery("SELECT * FROM VIEW_AC_VOUCHER WHERE ID = ? ").bindParam(1, id);
        return db.get();
    }
    
    
    AcVoucher voucher = new AcVoucher();

}
