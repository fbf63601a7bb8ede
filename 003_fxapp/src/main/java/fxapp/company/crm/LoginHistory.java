/*
 * Records one login remotely: update puts the company id, user name, system name and login time
 * into a column map, has MySQLUpdater turn it into request parameters for the SOFT_LOGIN_HISTORY
 * table, and posts them to the CRM insert endpoint.
 */
package fxapp.company.crm;

import fxapp.company.db.K__LogHistory;
import fxapp.conf.Application;
import fxapp.http.connect.HttpParam;
import fxapp.http.connect.HttpPost;
import fxapp.http.connect.MySQLUpdater;
import fxapp.http.urls.CommonUrls;

import java.util.HashMap;
import java.util.Map;

public class LoginHistory implements CommonUrls, K__LogHistory, HttpParam
	{

		public void update(String userName, String systemName, long loginAt)
		{
			Map map = new HashMap();
			
			map.put("COMPANY_ID", Application.COMPANY_ID);
			map.put("USER_NAME", userName);
			map.put("SYSTEM_NAME", systemName);
			map.put("LOGIN_AT", loginAt);
			
			MySQLUpdater updater = new MySQLUpdater("SOFT_LOGIN_HISTORY").setColumns(map);
			HttpPost post = new HttpPost().setData(updater.getParams()).setUrl("http://crm.example:8080/crm/db/insert");
			// The reply is only printed; update returns nothing to its caller.
			String response = post.getResponse();
			System.out.println("Server Response: " + response);
			
		}

	}
