/*
 * Reads the COMPANY row whose ID equals Application.COMPANY_ID, maps it to a Company, and
 * publishes it through CompanyData.setCompany. getCompany instead returns the first COMPANY row as
 * JSON, whatever its ID.
 */
package fxapp.company.db;

import app.db2.query.DbJSON;
import app.db2.query.DbLoader;
import app.db2.query.OnLoad;
import app.db2.query.Result;

import fxapp.conf.Application;

import java.sql.ResultSet;

import org.json.JSONObject;

public class Company_Loader {

	public void load() {
		loader = new DbLoader()
			.setQuery(QUERY_LOAD_COMPANY)
			.bindParam(1, Application.COMPANY_ID)
			;
		
		loader.load(new OnLoad() {
			@Override public void result(ResultSet rs) {
				Result<Company> result = (Result<Company>) new Result<Company>(Company.class)
						.setResult(rs)
						.build()
						;
				company = result.getModel();

				// --- SET CURRENT COMPANY
				CompanyData.setCompany(company);
				
				System.out.println("" + CompanyData.getCompany().getCompanyName());
			}
		});
	}
	
	public JSONObject getCompany() {
		DbJSON json = new DbJSON();
		json.setQuery("SELECT * FROM COMPANY FETCH FIRST 1 ROW ONLY");

		return json.get();
	}
	
	public Company getCurrentCompany() {
		this.load();
		
		return company;
	}
	
	/**
	 * Starts as a blank Company, so getCurrentCompany returns that default unless the load
	 * callback has already replaced it.
	 */
	Company company = new Company();
	
	String QUERY_LOAD_COMPANY
		= "SELECT * FROM COMPANY WHERE ID = ? FETCH FIRST 1 ROW ONLY";
	
	DbLoader loader;
}
