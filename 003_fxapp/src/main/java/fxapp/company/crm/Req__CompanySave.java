/*
 * Writes the current company's row in the CRM COMPANY table over HTTP and checks phone and email
 * against it. Each method builds a column map and, for updates, a parameter map holding the ID the
 * row is matched on, feeds them to MySQLUpdater or MySQLQuery, posts the result to the insert,
 * update or get_row endpoint and hands back the raw reply text for the caller to read.
 */
package fxapp.company.crm;

import fxapp.company.db.Company;
import fxapp.company.db.K__Company;
import fxapp.conf.Application;
import fxapp.http.connect.HttpPost;
import fxapp.http.connect.MySQLQuery;
import fxapp.http.connect.MySQLUpdater;
import fxapp.http.urls.CommonUrls;

import java.util.HashMap;
import java.util.Map;

public class Req__CompanySave implements K__Company, CommonUrls
	{

		public void updateLastLogin()
			{
				// With no company id set there is no row to touch, so no request is sent.
				if(Application.COMPANY_ID == 0)
					return;
				Map map = new HashMap();
				Map prm = new HashMap();
				map.put("LAST_ACTIVE", System.currentTimeMillis());
				prm.put("ID", Application.COMPANY_ID);
				MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
				HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/update");
				String response = post.getResponse();
				System.out.println("Last Login: "+response);
			}
		
		
		public String checkPhone(String phoneNo)
			{
				// LIKE with the value passed as a placeholder argument: a % or _ inside phoneNo
				// acts as a wildcard, and without one the match is exact.
				String fltr = "PHONE_NO LIKE ? ";
				Object[] args = { phoneNo };
				
				MySQLQuery query = new MySQLQuery("COMPANY").select("*").filter(fltr, args);
				HttpPost post = new HttpPost().setData(query.getParam()).setUrl("http://crm.example:8080/crm/db/get_row");
				String response = post.getResponse();
				
				System.out.println("Checked phone number: "+response);
				
				// The raw reply is returned unparsed; the caller decides from it whether a match
				// exists.
				return response;
			}

		public String checkEmail(String email)
			{
				// Unlike checkPhone this uses =, so only an exact email matches.
				String fltr = "EMAIL = ? ";
				Object[] args = { email };
				
				MySQLQuery query = new MySQLQuery("COMPANY").select("*").filter(fltr, args);
				HttpPost post = new HttpPost().setData(query.getParam()).setUrl("http://crm.example:8080/crm/db/get_row");
				String response = post.getResponse();
				
				System.out.println("Checked Email: "+response);
				
				return response;
			}
		
		
		public String insert(Company company)
			{
				Map map = new HashMap();
				Map prm = new HashMap();
				map.put("USER_ID", company.getUserId());
				map.put("APP_NAME", company.getAppName() );
				map.put("PLAN_ID", company.getPlanId() );
				map.put("PIN_NO", company.getPinNo());
				map.put("COMPANY_NAME", company.getCompanyName() );
				map.put("TAG_LINE", company.getTagLine() );
				map.put("EMAIL", company.getEmail());
				map.put("PHONE_NO", company.getPhoneNo() );
				map.put("GSTN", company.getGstn());
				map.put("PAN_NO", company.getPanNo());
				map.put("TIN_NO", company.getTinNo() );
				map.put("CST_NO", company.getCstNo());
				map.put("ADDRESS", company.getAddress());
				map.put("CITY", company.getCity());
				map.put("STATE", company.getState());
				map.put("ZIP", company.getZip() );
				map.put("CURRENT_FYEAR", company.getCurrentFyear() );
				map.put("SYNC_URL", company.getSyncUrl());
				map.put("BACKUP_URL", company.getBackUpUrl());
				map.put("ONLINE_ACCESS_URL", company.getOnlineAccessUrl());
				map.put("REGISTER_ON", company.getRegisterOn() );
				// validTill is copied as given; Req__CheckCompany treats 0 as no expiry and a
				// negative value as invalid.
				map.put("VALID_TILL", company.getValidTill());
				map.put("TOTAL_USERS", company.getTotalUsers() );
				map.put("SERVER_NAME", company.getServerName() );
				map.put("OS", company.getOs());
				map.put("PARTNER_ID", company.getPartnerId());
				map.put("SOLD_BY", company.getSoldBy() );
				map.put("CONSULTANT_ID", company.getConsultantId() );
				map.put("IS_LICENCED", company.getIsLicenced());
				map.put("LICENCED_DATE", company.getLicencedDate());
				// LAST_ACTIVE is always set to now, whatever the Company object holds.
				map.put("LAST_ACTIVE", System.currentTimeMillis()) ;
				map.put("LAST_BACKUP", company.getLastBackup() );
				map.put("IS_ACTIVE", company.getIsActive() );
				// prm stays empty and no ID column is put in the map, so the row's id is not taken
				// from the Company object.
				MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
				HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/insert");
				String response = post.getResponse();
				
				System.out.println("Company registration: "+response);
				return response;
			}

		public String update(Company company)
			{
				// Only phone, tax numbers and address fields change; name, email, plan and
				// validity stay as they are in the CRM.
				Map map = new HashMap();
				Map prm = new HashMap();

				map.put("PHONE_NO", company.getPhoneNo());
				map.put("GSTN", company.getGstn());
				map.put("PAN_NO", company.getPanNo());
				map.put("TIN_NO", company.getTinNo());
				map.put("CST_NO", company.getCstNo() );
				map.put("ADDRESS", company.getAddress() );
				map.put("CITY", company.getCity());
				map.put("STATE", company.getState());
				map.put("ZIP", company.getZip());

				// The row is chosen by the Company's own id, not by Application.COMPANY_ID.
				prm.put("ID", company.getId());
				
				MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
				HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/update");
				String response = post.getResponse();
			
				return response;
			}

		/**
		 * till becomes VALID_TILL for Application.COMPANY_ID; Req__CheckCompany compares it with
		 * System.currentTimeMillis, with 0 meaning no expiry and a negative value forcing
		 * invalidation.
		 */
		public String updateSubscription(long till)
			{
					Map map = new HashMap();
					Map prm = new HashMap();
					map.put("VALID_TILL", till);
					
					prm.put("ID", Application.COMPANY_ID);
					MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
					HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/update");
					String response = post.getResponse();
					
					return response;
			}
		
		
		public String updateLastBackup()
			{
				Map map = new HashMap();
				Map prm = new HashMap();
				map.put("LAST_BACKUP", System.currentTimeMillis());
				// Unlike updateLastLogin there is no check for a company id of 0, so the request
				// is sent with ID 0 in that case.
				prm.put("ID", Application.COMPANY_ID);
				MySQLUpdater updater = new MySQLUpdater("COMPANY").setColumns(map).setParams(prm);
				HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/update");
				String response = post.getResponse();
				return response;
			}
		
	}
