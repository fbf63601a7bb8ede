/*
 * Changes the stock columns of one BOOK row, picked by ID, with UPDATE statements built by string
 * concatenation and run through DbUpdater. Closing stock follows opening + inward + adjusted −
 * outward. updateOpeningClosing and updateClosing recompute it from the columns, while
 * updateInward and updateOutward shift it by the same quantity they move.
 */
package px.quadano.inv.stock;

import app.db2.query.DbUpdater;

public class StockUpdater{




	/**
	 * Sets opening and recomputes closing in one statement: opening 10 with inward 5, adjusted 2
	 * and outward 3 gives closing 14. Returns true if at least one row changed.
	 */
	public boolean updateOpeningClosing(int opening,long id) {

		String OPENING_CLOSING  =
		 			"UPDATE BOOK SET OPENING_STOCK = "+opening+",  CLOSING_STOCK = "+opening+" " +
		 			"+ INWARD_STOCK + ADJUSTED_STOCK - OUTWARD_STOCK WHERE ID = "+id+" ";

		int rows = new DbUpdater().runQuery(OPENING_CLOSING);
		return rows > 0;
	}



	public boolean updateClosing(long id){

		String UPDATE_CLOSING  = "UPDATE BOOK SET CLOSING_STOCK = OPENING_STOCK + INWARD_STOCK + ADJUSTED_STOCK "+
		"- OUTWARD_STOCK WHERE ID = "+id;

		int rows = new DbUpdater().runQuery(UPDATE_CLOSING);
		return rows > 0;
	}


	/**
	 * True adds qnty to both inward and closing, and false subtracts it from both. Returns the
	 * affected row count.
	 */
	public int updateInward(int qnty,long id,boolean addClosing){

		String INWARD_ADD  ="UPDATE BOOK SET INWARD_STOCK = INWARD_STOCK + "+qnty+", "
		+ "CLOSING_STOCK = CLOSING_STOCK + "+qnty;

		String INWARD_SUBTRACT = "UPDATE BOOK SET INWARD_STOCK = INWARD_STOCK - "+qnty+", "
		+ "CLOSING_STOCK = CLOSING_STOCK - "+qnty;

		String WHERE = " WHERE ID = "+id;

		String query = addClosing ? INWARD_ADD + WHERE:INWARD_SUBTRACT + WHERE;

		return new DbUpdater().runQuery(query);

	}


	public int updateOutward(int qnty,long id,boolean addClosing){

		String OUTWARD_ADD = "UPDATE BOOK SET OUTWARD_STOCK = OUTWARD_STOCK + "+qnty+", "
		+ "CLOSING_STOCK = CLOSING_STOCK - "+qnty;

		String OUTWARD_SUBTRACT = "UPDATE BOOK SET OUTWARD_STOCK = OUTWARD_STOCK - "+qnty+", "
		+ "CLOSING_STOCK = CLOSING_STOCK + "+qnty;

		String WHERE = " WHERE ID = "+id;

		// The flag runs opposite to the constant names: true picks OUTWARD_SUBTRACT, which lowers
		// outward and raises closing by qnty, and false raises outward and lowers closing.
		String query = addClosing ? OUTWARD_SUBTRACT + WHERE:OUTWARD_ADD + WHERE;

		return new DbUpdater().runQuery(query);
	}


}
