/*
 * Decides at startup which company the app runs for and whether its subscription is still valid.
 * check takes the locally stored company, or fetches it from the CRM and saves it when the local
 * id is 0; a local company is shown in the label and its validTill is tested. RenewSubscription
 * then reads the isValid flag that check sets, so it must run after check.
 */
package fxapp.company.crm;

import fxapp.company.db.Company;
import fxapp.company.db.CompanyData;
import fxapp.company.db.Company_Loader;
import fxapp.company.db.Company_Save;
import fxapp.company.util.OnCompanyChange;

import javafx.scene.control.Label;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;

public class Req__CheckCompany
	{
		Label companyName;
		public Req__CheckCompany (Label companyName)
			{
				this.companyName = companyName;
			}
		
		public  void check(OnCompanyChange onChange)
			{
				Company model = new Company_Loader().getCurrentCompany();
				if(model.getId() == 0)
					{
						Req__CompanyLoader detail = new Req__CompanyLoader();
						model = detail.loadThisCompany();// load company from CRM
				
						// Recursing without a pause, this keeps fetching until the CRM returns a
						// nonzero id.
						if(model.getId()==0) // nothing loaded yet, try again
							check(onChange);
						else
							{
								Company_Save save = new Company_Save();
								save.save(model);
								onChange.setCompany(model);
							}
				
					}
				else // else load from local database
					{
				
						companyName.setText(model.getCompanyName().toUpperCase()+" | "+model.getCity().toUpperCase());
						// A validTill of 0 skips both tests; a past positive time or any negative
						// value cuts validity.
						if(model.getValidTill() > 0 && model.getValidTill() < System.currentTimeMillis())
							{
								Invalidate();
								isValid = false;
							}
						if(model.getValidTill()<0)
							{
								Invalidate();
								isValid = false;
							}
				
				
						CompanyData.setCompany(model);
						VerifyCompany v = new VerifyCompany();
						v.LazyVerify();
					
	
					}
			}
		
		public void RenewSubscription(JMenuBar menu,  JDesktopPane desk)
			{
				if(!isValid)
					{
							JInternalFrame[] f= desk.getAllFrames();
							for(JInternalFrame frame : f)
								frame.doDefaultCloseAction();
							
							menu.setVisible(false);
					}
			}
		
		private  void Invalidate()
			{
				new Company_Save().cutValidity();
			}
		
		public boolean isValid()
			{
				return isValid;
			}
		
		boolean isValid = true;
	}
