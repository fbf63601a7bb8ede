/*
 * Fetches company rows from the CRM over HTTP and maps them to Company objects with JParser:
 * loadMyCompany lists companies linked to a user through SOFT_USERS, and loadThisCompany fetches
 * the row for Application.COMPANY_ID.
 */
package fxapp.company.crm;

import fxapp.company.db.Company;
import fxapp.conf.Application;
import fxapp.http.connect.HttpPost;
import fxapp.http.connect.JParser;
import fxapp.http.connect.MySQLQuery;

import java.util.ArrayList;

public class Req__CompanyLoader
	{
	
		public void loadById(long id)
			{

			}

		public ArrayList<Company> loadMyCompany(long userId)
			{
				myList = new ArrayList<Company>();
				String slct = "COMP.* , USR.CONTACT_ID";
				String tbl_1 = "COMPANY COMP";
				String tbl_2 = "SOFT_USERS USR";
				
				// The join matches SOFT_USERS.COMPANY_ID to COMPANY.ID, and the user id is
				// compared with CONTACT_ID.
				MySQLQuery query = new MySQLQuery(tbl_1).select(slct)
						.innerJoin(tbl_2, "USR.COMPANY_ID", "COMP.ID")
						.where("USR.CONTACT_ID = "+userId);
				
				HttpPost post  = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_all").setData(query.getParam());
				String resp = post.getResponse();
				
				JParser<Company> parser = new JParser<Company>(Company.class).setString(resp);
				// When the reply reports no success, the empty list created at the start is
				// returned.
				if(parser.getIntSuccess()>0)
					myList = parser.getList();
						
				return myList;
			}

		public Company loadThisCompany()
			{
		
				company = new Company();
		
				MySQLQuery query = new MySQLQuery("COMPANY")
						.selectAll()
						.where("ID = "+Application.COMPANY_ID);
				HttpPost post  = new HttpPost().setUrl("http://crm.example:8080/crm/db/get_row").setData(query.getParam());
				String resp = post.getResponse();
		
				JParser<Company> parser = new JParser<Company>(Company.class).setString(resp);
		
				// On failure the fresh Company is returned; Req__CheckCompany treats an id of 0 as
				// nothing loaded.
				if(parser.getIntSuccess()>0)
					company = parser.getModel();
				
				return company;
		
			}

		ArrayList<Company> myList;
		Company company = new Company();

	}
