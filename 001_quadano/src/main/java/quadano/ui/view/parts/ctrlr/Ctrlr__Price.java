/*
 * Backs a dialog that edits one book's price and currency. setItem fills the fields from a Books
 * record; Enter on the change button parses the price, writes price and currency back onto that
 * record and saves through Book_Save, and the observer from setObserver is told only when
 * updatePrice returns a positive count. setItem must run before the change button is used, and
 * setObserver before any save succeeds.
 */
package quadano.ui.view.parts.ctrlr;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.OnKeyAction;
import fxapp.ui.focus.TField;

import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import quadano.ui.pos.utils.POS;

import px.quadano.inv.master.Book_Save;
import px.quadano.models.Books;

public class Ctrlr__Price implements Initializable {

    @Override
    public void initialize(URL url, ResourceBundle rb) {
    	setActions();
    }
    
    private void setActions() {
    	// Fields lead from ISBN through title, price and currency to the change button; only price
    	// and currency are written back to the book.
    	new TField(tf_isbn).moveTo(tf_title);
    	new TField(tf_title).moveTo(tf_price);
    	new TField(tf_price).moveTo(tf_currency);
    	new TField(tf_currency).moveTo(btn_change);
    	
    	tf_isbn.requestFocus();
    	
    	new BtnKey(btn_change).onEnter(new OnKeyAction() {
			@Override
			public void run() {
				changePrice();
			}
    	});
    }
    
    public void setItem(Books book) {
    	this.book = book;
    	tf_isbn.setText(book.getIsbn());
    	tf_title.setText(book.getTitle());
    	tf_price.setText(df.format(book.getPrice()));
    	tf_currency.setText(book.getCurrency());
    }
    
    public void setObserver(POS.OnPriceUpdate onUpdat) {
    	this.onPriceUpdate = onUpdat;
    }
    
    POS.OnPriceUpdate onPriceUpdate;
    private void changePrice() {
    	// An empty price saves as 0.0. Non-numeric text shows a message and nothing is
    	// saved.
    	double price;
    	try {
    		price = (tf_price.getText().isEmpty()) ? 0.0 : Double.parseDouble(tf_price.getText());
    	} catch (NumberFormatException e) {
    		l_message.setText("Invalid price");
    		return;
    	}
    	// The book object is changed before saving, so it keeps the new values even when
    	// updatePrice returns zero or less.
    	book.setPrice(price);
    	book.setCurrency(tf_currency.getText());
    	Book_Save save = new Book_Save();
    	if(save.updatePrice(book) > 0) {
    		onPriceUpdate.priceUpdated(book);
    	}
    }
    
    /**
     * Locale.ROOT keeps a '.' decimal separator, so a price of 12.5 shows as "12.50" and parses
     * back with Double.parseDouble.
     */
    DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    Books book;
    @FXML
    private JFXButton btn_close;

    @FXML
    private TextField tf_title;

    @FXML
    private TextField tf_price;

    @FXML
    private TextField tf_isbn;

    @FXML
    private TextField tf_currency;

    @FXML
    private Label l_message;

    @FXML
    private JFXButton btn_change;

}
