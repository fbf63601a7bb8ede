/*
 * Builds the database schema once for each schema version. check returns early when DbVersion
 * reports the work is done. Otherwise it creates every table in a fixed order, then the views,
 * then the default rows, and records the version last. A later run then skips all of it.
 */
package px.quadano.tables.check;

import app.db2.schema.DbTables;

import fxapp.company.db.K__Company;
import fxapp.users.tables.T__UserLogin;
import fxapp.users.tables.T__Users;

import px.accounts.v3.tables.tbl.T__AcVoucher;
import px.accounts.v3.tables.tbl.T__AddressBook;
import px.accounts.v3.tables.tbl.T__LedgerAccount;
import px.accounts.v3.tables.tbl.T__LedgerDetail;
import px.accounts.v3.tables.tbl.T__LedgerGroup;
import px.accounts.v3.tables.tbl.T__LedgerMaster;
import px.accounts.v3.tables.tbl.T__Statutory;
import px.quadano.tables.ddata.Default_Data;
import px.quadano.tables.inv.T__Book;
import px.quadano.tables.inv.T__Currency;
import px.quadano.tables.inv.T__Publisher;
import px.quadano.tables.pos.T__InvVchMaster;
import px.quadano.tables.pos.T__InvVoucher;
import px.quadano.tables.xtra.T__DbLog;
import px.quadano.tables.xtra.T__VchNo;

public class CheckTables {

    /**
     * Kept as a field so the same DbVersion object that answered alreadyUpdated also records the
     * update at the end.
     */
    DbVersion dbVersion;

    public void check() {
        dbVersion = new DbVersion();

        // This early return is what makes repeated calls at startup do no work.
        if (dbVersion.alreadyUpdated()) {
            return;
        }

        DbTables tables = new DbTables();
        tables.createTable(T__DbLog.class);
        tables.createTable(T__VchNo.class);

        tables.createTable(K__Company.class);

        tables.createTable(T__Users.class);
        tables.createTable(T__UserLogin.class);

        //Inventory----------------------------------------------------------------
        tables.createTable(T__Currency.class);
        tables.createTable(T__Publisher.class);
        tables.createTable(T__Book.class);
        tables.createTable(T__InvVoucher.class);
        tables.createTable(T__InvVchMaster.class);

        // Statutory--------------------------------------------------------------
        tables.createTable(T__Statutory.class);

        //Accounts----------------------------------------------------------------
        tables.createTable(T__LedgerGroup.class);
        tables.createTable(T__LedgerMaster.class);
        tables.createTable(T__LedgerDetail.class);
        tables.createTable(T__AddressBook.class);
        tables.createTable(T__AcVoucher.class);

        tables.createTable(T__LedgerAccount.class);

        // Views are created only after every table has been requested.
        new CheckViews().check();

        // Default rows are inserted once the tables and views are in place.
        new Default_Data().Insert_Default_Data();

        // Runs last: if any earlier step throws, this line is not reached and the whole sequence
        // repeats on the next call.
        dbVersion.updateDbVersion();
    }

}
