/*
 * Holds one invoice row as plain fields, each with a getter and a setter whose @Column annotation
 * gives the column name it pairs with. Req_Invoice.cols reads the getters to build the insert map
 * for the INVOICE table, so a field added here reaches the database only if it is also put into
 * that map. Nothing here derives one amount from another: invAmount, the two discount fields and
 * payableAmount must be set consistently by the caller.
 */
package fxapp.company.crm;

import app.db2.schema.Column;

public class Mdl_Invoice
	{
		/**
		 * Req_Invoice.cols never reads id, so it plays no part when an invoice is created.
		 */
		private long id  = 0 ;
		private long companyId  = 0 ;
		private String vchType  = "" ;
		private String particulars  = "" ;
		/**
		 * invDate, dateFrom, dateTo and paymentDate are held as long values, while instDate below
		 * is a String.
		 */
		private long  invDate = 0 ;
		private double invCharge = 0 ;
		/**
		 * month is an int held apart from dateFrom and dateTo; nothing here checks that they
		 * agree.
		 */
		private int month = 0 ;
		private long  dateFrom = 0 ;
		private long  dateTo = 0 ;
		private double   invAmount  = 0.00 ;
		private double discountPercentage = 0.00;
		private double discountAmount = 0.00;
		/**
		 * payableAmount is the figure Req_Invoice.getUnpaid adds up over the company's unpaid,
		 * active rows.
		 */
		private double   payableAmount  = 0.00 ;
		/**
		 * Defaults to N, the value getUnpaid filters on, so a new invoice counts as unpaid until
		 * this is changed.
		 */
		private String isPaid  = "N" ;
		private long  paymentDate = 0 ;
		private String paymentMode  = "" ;
		private String instNo  = "" ;
		private String instDate  = "" ;
		/**
		 * Starts empty, but cols sends Y for IS_ACTIVE whatever this holds, and getUnpaid counts
		 * only rows where IS_ACTIVE is Y.
		 */
		private String isActive  = "" ;
		/**
		 * Not included in the insert map built by Req_Invoice.cols.
		 */
		private String companyName = "";
		
		
		
		public long getId()
			{
				return id;
			}
		
		@Column(name = "ID")
		public void setId(long id)
			{
				this.id = id;
			}
		
		public long getCompanyId()
			{
				return companyId;
			}
		
		@Column(name = "COMPANY_ID")
		public void setCompanyId(long companyId)
			{
				this.companyId = companyId;
			}
		
		public String getVchType()
			{
				return vchType;
			}
		
		@Column(name = "VCH_TYPE")
		public void setVchType(String vchType)
			{
				this.vchType = vchType;
			}
		
		public String getParticulars()
			{
				return particulars;
			}
		
		@Column(name = "PARTICULARS")
		public void setParticulars(String particulars)
			{
				this.particulars = particulars;
			}
		
		public long getInvDate()
			{
				return invDate;
			}
		
		@Column(name = "INV_DATE")
		public void setInvDate(long invDate)
			{
				this.invDate = invDate;
			}
		
		public double getInvCharge()
			{
				return invCharge;
			}
		
		@Column(name = "INV_CHARGE")
		public void setInvCharge(double invCharge)
			{
				this.invCharge = invCharge;
			}
		
		public int getMonth()
			{
				return month;
			}
		
		@Column(name = "MONTH")
		public void setMonth(int month)
			{
				this.month = month;
			}
		
		public long getDateFrom()
			{
				return dateFrom;
			}
		
		@Column(name = "DATE_FROM")
		public void setDateFrom(long dateFrom)
			{
				this.dateFrom = dateFrom;
			}
		
		public long getDateTo()
			{
				return dateTo;
			}
		
		@Column(name = "DATE_TO")
		public void setDateTo(long dateTo)
			{
				this.dateTo = dateTo;
			}
		
		public double getInvAmount()
			{
				return invAmount;
			}
		
		@Column(name = "INV_AMOUNT")
		public void setInvAmount(double invAmount)
			{
				this.invAmount = invAmount;
			}
		
		public double getDiscountPercentage()
			{
				return discountPercentage;
			}
		@Column(name = "DISCOUNT_PERCENTAGE")
		public void setDiscountPercentage(double discountPercentage)
			{
				this.discountPercentage = discountPercentage;
			}
		
		public double getDiscountAmount()
			{
				return discountAmount;
			}
		@Column(name = "DISCOUNT_AMOUNT")
		public void setDiscountAmount(double discountAmount)
			{
				this.discountAmount = discountAmount;
			}
		
		public double getPayableAmount()
			{
				return payableAmount;
			}
		@Column(name = "PAYABLE_AMOUNT")
		public void setPayableAmount(double payableAmount)
			{
				this.payableAmount = payableAmount;
			}
		
		public String getIsPaid()
			{
				return isPaid;
			}
		@Column(name = "IS_PAID")
		public void setIsPaid(String isPaid)
			{
				this.isPaid = isPaid;
			}
		
		public long getPaymentDate()
			{
				return paymentDate;
			}
		@Column(name = "PAYMENT_DATE")
		public void setPaymentDate(long paymentDate)
			{
				this.paymentDate = paymentDate;
			}
		
		public String getPaymentMode()
			{
				return paymentMode;
			}
		
		@Column(name = "PAYMENT_MODE")
		public void setPaymentMode(String paymentMode)
			{
				this.paymentMode = paymentMode;
			}
		
		public String getInstNo()
			{
				return instNo;
			}
		
		@Column(name = "INST_NO")
		public void setInstNo(String instNo)
			{
				this.instNo = instNo;
			}
		
		public String getInstDate()
			{
				return instDate;
			}
		
		@Column(name = "INST_DATE")
		public void setInstDate(String instDate)
			{
				this.instDate = instDate;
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
		
		
		public String getCompanyName()
			{
				// Returns an upper-cased copy; a null name set through setCompanyName makes this
				// throw NullPointerException.
				return companyName.toUpperCase();
			}
		@Column(name = "COMPANY_NAME")
		public void setCompanyName(String companyName)
			{
				this.companyName = companyName;
			}
		
		
		
		
	}
