/*
 * Writes a Company to COMPANY by trying an UPDATE keyed on ID and falling back to an INSERT when
 * no row changed. Both paths copy getter values into a column-name map, let DbQuery build the SQL
 * and ordered values for Company.TABLE_NAME, and run them through DbUpdater. update stores
 * VALID_TILL negated once it has passed, and cutValidity negates the stored value for the current
 * company.
 */
package fxapp.company.db;

import app.db2.query.DbQuery;
import app.db2.query.DbUpdater;
import app.db2.query.OnUpdate;

import fxapp.conf.Application;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class Company_Save implements K__Company {

	
	/**
	 * The insert runs only from the update callback when rows == 0. With an id of 0, update
	 * returns before executing, the callback never fires, and nothing is written.
	 */
	public void save(Company cm, OnUpdate.OnExecuteOK okExecute) {
		this.update(cm, rows -> { 
			if (rows == 0) {
				this.insert(cm, okExecute);
			}
		});
	}
	
	/**
	 * Same update-then-insert flow, with an empty insert callback.
	 */
	public void save(Company cm) {
		this.update(cm, rows -> { 
			if (rows == 0) {
				this.insert(cm, ok -> {});
			}
		});
	}
	
	public void insert(Company cm, OnUpdate.OnExecuteOK okInsert) {
		
		// Leaves out PLAN_ID, ACTIVATION_CODE, APP_NAME, LAST_BACKUP and LAST_ACTIVE, so a new row
		// gets the table's values for those columns.
		Map stmt = new HashMap<>();
		stmt.put(ID, cm.getId());
		stmt.put(USER_ID, cm.getUserId());
		stmt.put(PIN_NO, cm.getPinNo());
		stmt.put(COMPANY_NAME, cm.getCompanyName());
		stmt.put(TAG_LINE, cm.getTagLine());
		stmt.put(EMAIL, cm.getEmail());
		stmt.put(PHONE_NO, cm.getPhoneNo());
		stmt.put(GSTN, cm.getGstn());
		stmt.put(PAN_NO, cm.getPanNo());
		stmt.put(TIN_NO, cm.getTinNo());
		stmt.put(CST_NO, cm.getCstNo());
		stmt.put(ADDRESS, cm.getAddress());
		stmt.put(CITY, cm.getCity());
		stmt.put(STATE, cm.getState());
		stmt.put(ZIP, cm.getZip());
		stmt.put(CURRENT_FYEAR, cm.getCurrentFyear());
		stmt.put(SYNC_URL, cm.getSyncUrl());
		stmt.put(BACKUP_URL, cm.getBackUpUrl());
		stmt.put(ONLINE_ACCESS_URL, cm.getOnlineAccessUrl());
		stmt.put(REGISTRANT_NAME, cm.getRegistrantName());
		stmt.put(REGISTRANT_TYPE, cm.getRegistrantType());
		stmt.put(REGISTER_ON, cm.getRegisterOn());
		stmt.put(VALID_TILL, cm.getValidTill());
		stmt.put(TOTAL_USAGE, cm.getTotalUsages());
		stmt.put(TOTAL_USERS, cm.getTotalUsers());
		stmt.put(SERVER_NAME, cm.getServerName());
		stmt.put(OS, cm.getOs());
		stmt.put(PARTNER_ID, cm.getPartnerId());
		stmt.put(SOLD_BY, cm.getSoldBy());
		stmt.put(CONSULTANT_ID, cm.getConsultantId());
		stmt.put(IS_LICENCED, cm.getIsLicenced());
		stmt.put(LICENCED_DATE, cm.getLicencedDate());
		stmt.put(IS_ACTIVE, cm.getIsActive());

		// Built from the value map alone, so only getColumnValues is bound here.
		DbQuery query = new DbQuery(Company.TABLE_NAME)
				.build(stmt);
		
		DbUpdater updater = new DbUpdater<>()
				.setQuery(query.getQuery())
				.bindParam(query.getColumnValues())
				;
		 
		updater.execute();
	}
	
	/**
	 * A positive VALID_TILL already in the past is stored negated; for example, 1000 with the
	 * clock past it becomes -1000. A value of 0, a future instant, or an already negative value is
	 * written unchanged.
	 */
	public void update(Company cm, OnUpdate.OnExecuteRow okUpdate) {
		// --- SUBSCRIPTION VALIDITY
		long valid_till =
				cm.getValidTill() > 0 &&
				cm.getValidTill() < System.currentTimeMillis() ?
						cm.getValidTill() * -1 : cm.getValidTill();
		
		// An id of 0 counts as unsaved: returning here means okUpdate is never called.
		if (cm.getId() == 0) {
			return;
		}
		
		boolean ok = false;
		Map stmt = new HashMap<>();
		Map where = new HashMap<>();
		
		stmt.put(ID, cm.getId());
		stmt.put(USER_ID, cm.getUserId());
		stmt.put(PLAN_ID, cm.getPlanId());
		stmt.put(PIN_NO, cm.getPinNo());
		stmt.put(COMPANY_NAME, cm.getCompanyName());
		stmt.put(TAG_LINE, cm.getTagLine());
		stmt.put(EMAIL, cm.getEmail());
		stmt.put(PHONE_NO, cm.getPhoneNo());
		stmt.put(GSTN, cm.getGstn());
		stmt.put(PAN_NO, cm.getPanNo());
		stmt.put(TIN_NO, cm.getTinNo());
		stmt.put(CST_NO, cm.getCstNo());
		stmt.put(ADDRESS, cm.getAddress());
		stmt.put(CITY, cm.getCity());
		stmt.put(STATE, cm.getState());
		stmt.put(ZIP, cm.getZip());
		stmt.put(CURRENT_FYEAR, cm.getCurrentFyear());
		stmt.put(SYNC_URL, cm.getSyncUrl());
		stmt.put(BACKUP_URL, cm.getBackUpUrl());
		stmt.put(ONLINE_ACCESS_URL, cm.getOnlineAccessUrl());
		stmt.put(REGISTRANT_NAME, cm.getRegistrantName());
		stmt.put(REGISTRANT_TYPE, cm.getRegistrantType());
		stmt.put(REGISTER_ON, cm.getRegisterOn());
		stmt.put(VALID_TILL, valid_till);
		stmt.put(ACTIVATION_CODE, cm.getActivationCode());
		stmt.put(TOTAL_USAGE, cm.getTotalUsages());
		stmt.put(TOTAL_USERS, cm.getTotalUsers());
		stmt.put(SERVER_NAME, cm.getServerName());
		stmt.put(OS, cm.getOs());
		stmt.put(PARTNER_ID, cm.getPartnerId());
		stmt.put(SOLD_BY, cm.getSoldBy());
		stmt.put(CONSULTANT_ID, cm.getConsultantId());
		stmt.put(IS_LICENCED, cm.getIsLicenced());
		stmt.put(LICENCED_DATE, cm.getLicencedDate());
		stmt.put(IS_ACTIVE, cm.getIsActive());

		where.put(ID, cm.getId());
		
		// Column values bind before the where values, matching SET preceding WHERE.
		DbQuery query = new DbQuery(Company.TABLE_NAME)
				.build(stmt, where);
		
		DbUpdater updater = new DbUpdater<>()
				.setQuery(query.getQuery())
				.bindParam(query.getColumnValues())
				.bindParam(query.getParamValues())
				;
				
		updater.execute(okUpdate);
	}
	
	/**
	 * Stores the company's VALID_TILL negated, which the licence check reads as expired.
	 */
	public void cutValidity() {
		// The VALID_TILL > 0 condition stops a second call from turning a negated value positive
		// again, and it leaves 0 untouched.
		new DbUpdater<>()
				.setQuery("UPDATE COMPANY SET VALID_TILL = VALID_TILL * -1 WHERE ID = ? AND VALID_TILL > 0")
				.bindParam(Application.COMPANY_ID)
				.execute();
	}
	
	Connection conn = null;
	DatabaseMetaData md = null;
	ResultSet rs = null;
	Statement stmtt = null;
}
