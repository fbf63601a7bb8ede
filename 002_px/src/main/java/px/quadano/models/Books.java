/*
 * Maps one row of the BOOK table. @Fields ties each stored field to its column, and @Column on a
 * setter names the result column that fills it. inrPrice, curSymbol, inrValue, openingValue and
 * closingValue have no @Fields, so they can only come from result columns named by their setters.
 * The two value getters do not return their fields; they compute stock × price × inrValue, so they
 * need openingStock or closingStock, price and inrValue set.
 */
package px.quadano.models;

import app.db2.schema.Column;
import app.db2.schema.Fields;
import app.db2.schema.Identity;
import app.db2.schema.Table;

import px.quadano.tables.inv.T__Book;

@Table(
	tableName = "BOOK"
)

public class Books implements T__Book {


	@Identity
	@Fields(column = "ID")
	private long id = 0;

	@Fields(column = "ISBN")
	private String isbn = "";

	@Fields(column = "TITLE")
	private String title = "";

	/**
	 * author, publisher and pubCode default to "UNKNOWN" and category to "UNDEFINED", and these
	 * stand until their setters run.
	 */
	@Fields(column = "AUTHOR")
	private String author = "UNKNOWN";


	@Fields(column = "PUBLISHER")
	private String publisher = "UNKNOWN";

	@Fields(column = "PUB_CODE")
	private String pubCode = "UNKNOWN";


	/**
	 * A factor in both value getters.
	 */
	@Fields(column = "PRICE")
	private double price = 0;

	private double inrPrice = 0;

	@Fields(column = "CURRENCY")
	private String currency = "Rs";

	@Fields(column = "EDITION")
	private String edition = "";

	@Fields(column = "PUB_YEAR")
	private String pubYear = "";

	@Fields(column = "CATEGORY")
	private String category = "UNDEFINED";

	@Fields(column = "LANGUAGE")
	private String language = "English";

	@Fields(column = "STORE")
	private int store  = 0;

	/**
	 * status and isActive both start as "Y".
	 */
	@Fields(column = "STATUS")
	private String status  = "Y";

	@Fields(column = "IS_ACTIVE")
	private String isActive  = "Y";

	/**
	 * Defaults to "Rs" like currency. Its setter is also tagged CURRENCY, so one CURRENCY result
	 * column can fill both fields.
	 */
	private String curSymbol = "Rs";

	/**
	 * Stays 0 unless INR_VALUE is supplied, and while it is 0 both value getters return 0.
	 */
	private double inrValue = 0;

	@Fields(column = "OPENING_STOCK")
	private int openingStock = 0;

	/**
	 * getOpeningValue computes its result instead of returning this field.
	 */
	private double openingValue = 0;

	@Fields(column = "INWARD_STOCK")
	private int inwardStock = 0;

	@Fields(column = "OUTWARD_STOCK")
	private int outwardStock = 0;

	@Fields(column = "ADJUSTED_STOCK")
	private int adjustedStock = 0;

	/**
	 * StockUpdater keeps this column at opening + inward + adjusted − outward.
	 */
	@Fields(column = "CLOSING_STOCK")
	private int closingStock = 0;

	/**
	 * getClosingValue computes its result instead of returning this field.
	 */
	private double closingValue = 0;



	public long getId(){ return id; }


@Column(name = "ID")
	public void setId(long id) {
		this.id = id;
	}

	public String getIsbn(){ return isbn; }

@Column(name =  "ISBN")
	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public String getTitle(){ return title; }


@Column(name =  "TITLE")
	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor(){ return author; }


@Column(name =  "AUTHOR")
	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPublisher(){ return publisher; }


@Column(name =  "PUBLISHER")
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPubCode(){ return pubCode; }


@Column(name = "PUB_CODE")
	public void setPubCode(String pubCode) {
		this.pubCode = pubCode;
	}

	public double getPrice(){ return price; }

@Column(name =  "PRICE")
	public void setPrice(double price) {
		this.price = price;
	}

	public String getCurrency(){ return currency; }

@Column(name =  "CURRENCY")
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getEdition(){ return edition; }

@Column(name =  "EDITION")
	public void setEdition(String edition) {
		this.edition = edition;
	}


	public String getPubYear(){ return pubYear; }

@Column(name = "PUB_YEAR")
	public void setPubYear(String pubYear) {
		this.pubYear = pubYear;
	}

	public String getCategory(){ return category; }

@Column(name =  "CATEGORY")
	public void setCategory(String category) {
		this.category = category;
	}

	public String getLanguage(){ return language; }

@Column(name =  "LANGUAGE")
	public void setLanguage(String language) {
		this.language = language;
	}

	public int getStore(){ return store; }

@Column(name = "STORE")
	public void setStore(int store) {
		this.store = store;
	}


	public String getIsActive(){ return isActive; }

@Column(name =  "IS_ACTIVE")
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}


	//non-table-related getters and setters


	public String getCurSymbol(){ return curSymbol; }
/**
 * Shares the CURRENCY column name with setCurrency.
 */
@Column(name = "CURRENCY")
	public void setCurSymbol(String curSymbol) {
		this.curSymbol = curSymbol;
	}


	public double getInrValue(){ return inrValue; }



@Column(name = "INR_VALUE")
	public void setInrValue(double inrValue) {
		this.inrValue = inrValue;
	}


	/**
	 * Example: openingStock 10, price 25.0 and inrValue 1.5 give 375.0. The int stock is widened
	 * to double before the multiplication.
	 */
	public double getOpeningValue(){ return openingStock * price * inrValue; }

/**
 * The value stored here is not what getOpeningValue returns.
 */
@Column(name = "OPENING_VALUE")
	public void setOpeningValue(double openingValue) {
		this.openingValue = openingValue;
	}


	/**
	 * Example: closingStock 4, price 25.0 and inrValue 1.5 give 150.0. A negative closing stock
	 * gives a negative value.
	 */
	public double getClosingValue(){ return closingStock * price * inrValue; }



@Column(name =  "CLOSING_VALUE")
	public void setClosingValue(double closingValue) {
		this.closingValue = closingValue;
	}


	public int getOpeningStock(){ return openingStock; }

@Column(name =  "OPENING_STOCK")
	public void setOpeningStock(int openingStock) {
		this.openingStock = openingStock;
	}

	public int getInwardStock(){ return inwardStock; }

@Column(name =  "INWARD_STOCK")
	public void setInwardStock(int inwardStock) {
		this.inwardStock = inwardStock;
	}

	public int getOutwardStock(){ return outwardStock; }

@Column(name =  "OUTWARD_STOCK")
	public void setOutwardStock(int outwardStock) {
		this.outwardStock = outwardStock;
	}

	public int getAdjustedStock(){ return adjustedStock; }

@Column(name =  "ADJUSTED_STOCK")
	public void setAdjustedStock(int adjustedStock) {
		this.adjustedStock = adjustedStock;
	}



	public int getClosingStock(){ return closingStock; }

@Column(name =  "CLOSING_STOCK")
	public void setClosingStock(int closingstock) {
		this.closingStock = closingstock;
	}


	public String getStatus(){ return status; }

@Column(name =  "STATUS")
	public void setStatus(String status) {
		this.status = status;
	}

	public double getInrPrice(){ return inrPrice; }

@Column(name =  "INR_PRICE")
	public void setInrPrice(double inrPrice) {
		this.inrPrice = inrPrice;
	}

}
