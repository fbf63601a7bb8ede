/*
 * Reads and writes the local COMPANY_DETAIL rows, opening a fresh Connect connection for each
 * call. It also copies a chosen row into Application's static settings. load maps every result row
 * into a CompanyDetail, and update binds its arguments by position and reports whether any row
 * changed. Failures are printed and become an empty list or false.
 */
package fxapp.sqlite.config;

import fxapp.conf.Application;
import fxapp.sqlite.models.CompanyDetail;
import fxapp.sqlite.tables.Connect;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The companies set up on this machine, in the local COMPANY_DETAIL table.
 */
public class DB__CompanyConfig {

    /**
     * Copies eight settings, including COMPANY_ID, which UpdateCompany later uses to find its row.
     * Other Application fields such as USERNAME and ACCESS stay as they were.
     */
    public void setAppData(CompanyDetail d) {
        Application.COMPANY_ID = d.getId();
        Application.DATA_LOCATION = d.getDataLocation();
        Application.HOST = d.getHost();
        Application.LOCAL_BACKUP_DIRECTORY = d.getLocalBackupDirectory();
        Application.FISCAL_YEAR = d.getFiscalYear();
        Application.DEFAULT_CURRENCY = d.getDefaultCurrency();
        Application.DATE_FORMAT = d.getDateFormat();
        Application.USE_LOGIN = d.getUseLogin();
    }

    /**
     * The row marked default, or a new CompanyDetail with its defaults when there is none.
     */
    public CompanyDetail getDefaultCompany() {
        // The query has no ORDER BY, so if several rows are marked 'Y' the database decides which
        // one comes first.
        ArrayList<CompanyDetail> list = load("SELECT * FROM COMPANY_DETAIL WHERE IS_DEFAULT = 'Y'");
        return list.isEmpty() ? new CompanyDetail() : list.get(0);
    }

    public ArrayList<CompanyDetail> getCompanyList() {
        return load("SELECT * FROM COMPANY_DETAIL");
    }

    /**
     * Clears the flag on every row; run it before Update_Default__TO_YES so exactly one row ends
     * up marked. On an empty table nothing changes and it returns false.
     */
    public boolean Update_Default__TO_NO() {
        return update("UPDATE COMPANY_DETAIL SET IS_DEFAULT = 'N'");
    }

    public boolean Update_Default__TO_YES(long id) {
        return update("UPDATE COMPANY_DETAIL SET IS_DEFAULT = 'Y' WHERE ID = ?", id);
    }

    /**
     * Renames the row of the company now running, taken from Application.COMPANY_ID rather than an
     * argument.
     */
    public boolean UpdateCompany(String companyName) {
        return update("UPDATE COMPANY_DETAIL SET COMPANY_NAME = ? WHERE ID = ?", companyName, Application.COMPANY_ID);
    }

    public boolean UpdateConfig(CompanyDetail d) {
        return update("UPDATE COMPANY_DETAIL SET DATA_LOCATION = ?, HOST = ?, LOCAL_BACKUP_DIRECTORY = ?, FISCAL_YEAR = ?,"
                + " DEFAULT_CURRENCY = ?, DATE_FORMAT = ?, USE_LOGIN = ? WHERE ID = ?",
                d.getDataLocation(), d.getHost(), d.getLocalBackupDirectory(), d.getFiscalYear(),
                d.getDefaultCurrency(), d.getDateFormat(), d.getUseLogin(), d.getId());
    }

    /**
     * Arguments bind in order, args[0] to the first ?, using setObject. The result is true only
     * when a row changed, so an id with no row returns false, just like a SQL error.
     */
    private boolean update(String sql, Object... args) {
        try (Connection conn = new Connect().db(); PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setObject(i + 1, args[i]);
            }
            return ps.executeUpdate() > 0;
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
            return false;
        }
    }

    /**
     * An SQLException ends the loop, but the rows read before it are still returned.
     */
    private ArrayList<CompanyDetail> load(String sql) {
        ArrayList<CompanyDetail> list = new ArrayList<>();
        try (Connection conn = new Connect().db(); PreparedStatement ps = conn.prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                CompanyDetail d = new CompanyDetail();
                d.setId(rs.getLong("ID"));
                d.setSoftUserId(rs.getLong("SOFT_USER_ID"));
                d.setCompanyName(rs.getString("COMPANY_NAME"));
                d.setIsDefault(rs.getString("IS_DEFAULT"));
                d.setDataLocation(rs.getString("DATA_LOCATION"));
                d.setHost(rs.getString("HOST"));
                d.setLocalBackupDirectory(rs.getString("LOCAL_BACKUP_DIRECTORY"));
                d.setFiscalYear(rs.getString("FISCAL_YEAR"));
                d.setDefaultCurrency(rs.getString("DEFAULT_CURRENCY"));
                d.setDateFormat(rs.getString("DATE_FORMAT"));
                d.setUseLogin(rs.getString("USE_LOGIN"));
                list.add(d);
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + ex.toString());
        }
        return list;
    }
}
