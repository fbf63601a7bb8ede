/*
 * Holds one renewal plan row as plain fields with getters and @Column-annotated setters that pair
 * each field with a column name; no logic here combines the fees, discount or user limit.
 */
package fxapp.company.crm;

import app.db2.schema.Column;

public class Mdl_Renewal
	{
		
		private long id = 0;
		private String planName = "";
		private double licenceFee = 0.0;
		private double subscriptionFee = 0.0;
		private double discount = 0.0;
		/**
		 * maxUser and billCycle are ints; zero is their default and nothing here checks them.
		 */
		private int maxUser = 0;
		private int billCycle = 0;
		/**
		 * Defaults to Y, so a new plan object reads as active until set otherwise.
		 */
		private String isActive = "Y"; 
		
		public long getId()
			{
				return id;
			}
		@Column(name = "ID")
		public void setId(long id)
			{
				this.id = id;
			}
		
		public String getPlanName()
			{
				return planName;
			}
		@Column(name = "PLAN_NAME")
		public void setPlanName(String planName)
			{
				this.planName = planName;
			}
		
		public double getLicenceFee()
			{
				return licenceFee;
			}
		@Column(name = "LICENCE_FEE")
		public void setLicenceFee(double licenceFee)
			{
				this.licenceFee = licenceFee;
			}
		
		public double getSubscriptionFee()
			{
				return subscriptionFee;
			}
		/**
		 * The column name is SUBSCR_FEE, not a form of the field name, so any mapping must go by
		 * this annotation.
		 */
		@Column(name = "SUBSCR_FEE")
		public void setSubscriptionFee(double subscriptionFee)
			{
				this.subscriptionFee = subscriptionFee;
			}
		
		public double getDiscount()
			{
				return discount;
			}
		@Column(name = "DISCOUNT")
		public void setDiscount(double discount)
			{
				this.discount = discount;
			}
		
		public int getMaxUser()
			{
				return maxUser;
			}
		@Column(name = "MAX_USER")
		public void setMaxUser(int maxUser)
			{
				this.maxUser = maxUser;
			}
		
		public int getBillCycle()
			{
				return billCycle;
			}
		@Column(name = "BILL_CYCLE")
		public void setBillCycle(int billCycle)
			{
				this.billCycle = billCycle;
			}
		
		public String getIsActive()
			{
				return isActive;
			}
		
		@Column(name = "IS_ACTIVE")
		public void setIsActive(String isActive)
			{
				this.isActive = isActive;
			}
	}
