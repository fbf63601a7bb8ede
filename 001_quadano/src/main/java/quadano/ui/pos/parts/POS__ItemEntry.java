/*
 * Runs the point-of-sale item entry form. An item is found by ISBN when leaving the ISBN field, or
 * chosen from the item picker overlay, and its details fill the form. The quantity, sale price and
 * discount fields then recompute each other and the amount as they change. Setup is queued with
 * Platform.runLater from initialize and wires navigation, listeners, buttons and two overlays on
 * the screen holder. Save or edit builds an InvVoucher from the book and the field texts and
 * passes it to the observer as an add or as an edit of row itemIndex, then clears the form and
 * resets the index and book.
 */
package quadano.ui.pos.parts;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.Nodes;
import fxapp.ui.action.OnKeyAction;
import fxapp.ui.focus.TField;
import fxapp.ui.screen.Screen;
import fxapp.ui.screen.StackManager;
import fxapp.ui.style.Labels;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;

import quadano.ui.common.ui.ItemPicker;
import quadano.ui.common.utils.OnItemPicked;
import quadano.ui.pos.utils.POS;
import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;
import quadano.ui.view.parts.ctrlr.Ctrlr__Price;

import px.quadano.inv.master.Book_Loader;
import px.quadano.models.Books;
import px.quadano.models.InvVoucher;

public class POS__ItemEntry implements Initializable, POS.OnPriceUpdate {

	/**
	 * Copied into each voucher; setBook replaces it with the book's INR value and setInvVoucher
	 * with the voucher's stored rate.
	 */
	double conversionRate = 1.000;
	Labels lbls;

	// utilities
	private Books book = new Books();
	InvVoucher vch;
	private PosObserver observer;
	private PosComponent pos;
	/**
	 * -1 selects the save path for a new line; a row index set by setInvVoucher selects the edit
	 * path.
	 */
	private int itemIndex = -1;// holder for edit item index
	/**
	 * Two fixed decimals, so 12.5 shows as 12.50.
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	private StackManager showItems;
	private StackManager stakChangePrice;
	private ItemPicker itemPicker;
	private Ctrlr__Price ctrlrPrice;

	StackPane parent;
	@FXML
	GridPane root;
	@FXML
	Button btn_save, btn_edit;
	@FXML
	TextField tf_isbn, tf_title, tf_author, tf_publisher, tf_price, tf_curr, tf_stock,
			tf_sale_price,  tf_qnty, tf_disc, tf_disc_amount, tf_amount;
	@FXML
	Label l_message;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		Platform.runLater(() -> init());
	}

	public void setObserver(PosObserver observer) {
		this.observer = observer;
	}

	public void setPosComponent(PosComponent pos) {
		this.pos = pos;
	}

	private void init() {
		parent = Screen.get().getHolder();
		lbls = new Labels().setLabel(l_message);
		new TField(tf_isbn).gainDefaultFocus();
		// An empty ISBN keeps focus in the ISBN field; a lookup whose id is not positive leaves
		// the previous book loaded.
		new TField(tf_isbn).moveTo(tf_qnty, () -> {

			if (tf_isbn.getText().trim().isEmpty()) {
				tf_isbn.requestFocus();
				return;
			}

			Books bk = new Book_Loader().getByISBN(tf_isbn.getText().toUpperCase());
			if (bk.getId() > 0)
				setBook(bk);
		});

		// field navigation
		new TField(tf_sale_price, tf_isbn).moveTo(tf_qnty);
		new TField(tf_qnty, tf_sale_price).moveTo(tf_disc);
		new TField(tf_disc, tf_qnty).moveTo(tf_amount);
		new TField(tf_disc_amount, tf_qnty).moveTo(tf_amount);
		// Enter on the amount field focuses save for a new line, or edit when itemIndex holds a
		// row.
		new TField(tf_amount, tf_disc).action(() -> {
			if (itemIndex < 0) {
				btn_save.requestFocus();
			} else {
				btn_edit.requestFocus();
			}
		});


		// amount calculation
		tf_qnty.focusedProperty().addListener((observable, oldValue, newValue) -> calculate(false));
		// Quantity and sale price changes always derive the percentage from the discount amount.
		tf_qnty.textProperty().addListener((observable, oldValue, newValue) -> calculate(false));
		tf_sale_price.textProperty().addListener((observable, oldValue, newValue) -> calculate(false));
		// Each discount listener acts only while its own field has focus, because calculate writes
		// into the other discount field; without the check, each write would set off the other
		// listener.
		tf_disc.textProperty().addListener((observable, oldValue, newValue) -> {
			if (tf_disc.isFocused()) {
				calculate(true);
			}
		});
		tf_disc_amount.textProperty().addListener((observable, oldValue, newValue) -> {
			if (tf_disc_amount.isFocused()) {
				calculate(false);
			}
		});

		// actions
		new BtnKey(btn_save).onEnter(() -> {

			// A missing item or zero quantity stops here, and a book already in the list is
			// reported instead of added twice.
			if (!canProceed()) {
				return;
			}
			if (alreadyAdded()) {
				return;
			}
			lbls.setInfoText("Saving data.");
			vch = new InvVoucher();
			getInvVoucher();
			// The voucher is built before clearing because it reads the field texts.
			clearFields();
			observer.onItemAdd(vch);
			resetItemIndex();
			lbls.setInfoText("Data saved.");
		});

		// No duplicate check on edit; itemIndex tells the observer which row to replace.
		new BtnKey(btn_edit).onEnter(() -> {

			if (!canProceed()) {
				return;
			}
			lbls.setInfoText("Saving data");
			getInvVoucher();
			clearFields();
			observer.onItemEdit(itemIndex, vch);
			resetItemIndex();
			lbls.setInfoText("Data updated.");
		});

		// Picking a book fills the form, moves focus to quantity and closes the picker overlay.
		this.showItems = new StackManager(parent).setGridResource("/quadano/ui/view/parts/item_picker.fxml");
		this.itemPicker = (ItemPicker) showItems.getFXLoader().getController();
		itemPicker.setTextField(tf_isbn);
		itemPicker.setActions(showItems, new OnItemPicked() {

			@Override
			public void pickItem(Books book) {
				setBook(book);
				tf_qnty.requestFocus();
				showItems.removeGrid();
			}
		});

		this.stakChangePrice = new StackManager(parent)
				.setGridResource("/quadano/ui/view/parts/change_item_price.fxml");
		this.ctrlrPrice = (Ctrlr__Price) stakChangePrice.getFXLoader().getController();

		Nodes posRoot = new Nodes(root);
		System.out.println("Setting up ctrl+u");
		// Opens the price overlay for whatever the book field holds at that moment, including the
		// fresh Books left by resetItemIndex.
		posRoot.setKey__CTRL_U(new OnKeyAction() {

			@Override
			public void run() {
				stakChangePrice.addToCenter();
				ctrlrPrice.setObserver(POS__ItemEntry.this);
				ctrlrPrice.setItem(book);
			}
		});

	}
	/**
	 * Callback from the price overlay, which is closed before the form is refilled from a load by
	 * id.
	 */
	@Override
	public void priceUpdated(Books book) {
		stakChangePrice.removeGrid();
		// reloaded, so the sale price follows the new price
		setBook(new Book_Loader().getById(book.getId()));
	}

	/**
	 * Parse calls throw NumberFormatException on blank or non-numeric text; unit is always NOS.
	 * and tax always zero.
	 */
	private void getInvVoucher() {
		vch = new InvVoucher();
		vch.setItem_id(book.getId());
		vch.setCode(book.getIsbn());
		vch.setName(book.getTitle());
		vch.setAuthor(book.getAuthor());
		vch.setPub_code(book.getPubCode());
		vch.setOrg_price(Double.parseDouble(tf_price.getText()));
		vch.setCurrency(tf_curr.getText());
		vch.setConversion_rate(conversionRate);

		vch.setPrice(Double.parseDouble(tf_sale_price.getText()));
		vch.setQnty(Integer.parseInt(tf_qnty.getText()));
		vch.setUnit("NOS.");
		vch.setDiscount(Double.parseDouble(tf_disc.getText()));
		vch.setDiscount_amount(Double.parseDouble(tf_disc_amount.getText()));
		vch.setTax(0);
		vch.setAmount(Double.parseDouble(tf_amount.getText()));
	}

	public void setInvVoucher(ObservableList<InvVoucher> list, int listIndex) {
		this.itemIndex = listIndex;
		this.vch = list.get(listIndex);
		book = new Book_Loader().getById(vch.getItem_id());
		setBook(book);

		// setting conversion rate
		this.conversionRate = vch.getConversion_rate();

		// These writes fire the calculate listeners; quantity is set last, so the final pass uses
		// the voucher's price, discount amount and quantity.
		tf_sale_price.setText(df.format(vch.getPrice()));
		tf_amount.setText(df.format(vch.getAmount()));
		tf_disc.setText(df.format(vch.getDiscount()));
		tf_disc_amount.setText(df.format(vch.getDiscount_amount()));
		tf_qnty.setText(String.valueOf(vch.getQnty()));

		btn_edit.setDisable(false);
		btn_save.setDisable(true);
	}

	private void clearFields() {
		tf_isbn.setText("");
		tf_title.setText("");
		tf_author.setText("");
		tf_publisher.setText("");
		tf_price.setText("0");
		tf_stock.setText("0");
		tf_disc.setText("0");
		tf_disc_amount.setText("0");
		tf_amount.setText("0");
		tf_qnty.setText("0");

		tf_isbn.requestFocus();
		btn_edit.setDisable(true);
		btn_save.setDisable(false);
		showItems.removeGrid();
	}

	/**
	 * The sale price field gets the INR price, while tf_price shows the book's own price beside
	 * tf_curr; writing the sale price triggers a recalculation.
	 */
	public void setBook(Books book) {
		this.book = book;

		// setting conversion rate
		conversionRate = book.getInrValue();

		tf_isbn.setText(book.getIsbn());
		tf_title.setText(book.getTitle());
		tf_author.setText(book.getAuthor());
		tf_publisher.setText(book.getPubCode());
		tf_price.setText(df.format(book.getPrice()));
		tf_curr.setText(book.getCurrency());
		tf_stock.setText(String.valueOf(book.getClosingStock()));
		tf_sale_price.setText(df.format(book.getInrPrice()));
		l_message.setText("CTRL+U=UPDATE PRICE");
	}

	/**
	 * true derives the discount amount from the percentage, false the reverse. Example: price 200
	 * and 10% give 0.100000 × 200 = 20.00; quantity 3 gives (200 − 20) × 3 = 540.00. Entering an
	 * amount of 30 instead gives 30 / 200 × 100 = 15.00%. The discount is per unit, taken off
	 * before multiplying by quantity. Text such as "1,000" makes new BigDecimal throw.
	 */
	private void calculate(boolean percentage) {

		BigDecimal price = (tf_sale_price.getText().isEmpty()) ? BigDecimal.ZERO : new BigDecimal(tf_sale_price.getText()),
				qnty = (tf_qnty.getText().isEmpty()) ? BigDecimal.ZERO : new BigDecimal(tf_qnty.getText()),
				discP = (tf_disc.getText().isEmpty()) ? BigDecimal.ZERO : new BigDecimal(tf_disc.getText()),
				discA = (tf_disc_amount.getText().isEmpty()) ? BigDecimal.ZERO
						: new BigDecimal(tf_disc_amount.getText());
		final BigDecimal HUNDRED = new BigDecimal("100");
		if (percentage) {
			discA = discP.divide(HUNDRED, 6, RoundingMode.HALF_EVEN).multiply(price);
			tf_disc_amount.setText(df.format(discA.doubleValue()));
		} else {
			// no percentage can be derived from a zero price
			discP = (price.signum() == 0) ? BigDecimal.ZERO
					: discA.divide(price, 6, RoundingMode.HALF_EVEN).multiply(HUNDRED);
			tf_disc.setText(df.format(discP.doubleValue()));
		}

		BigDecimal amount = price.subtract(discA).multiply(qnty);
		tf_amount.setText(df.format(amount));
		// Any recalculation also closes the item picker.
		showItems.removeGrid();
	}

	/**
	 * An id of 0 counts as no item; parseInt throws on non-integer quantity text.
	 */
	private boolean canProceed() {

		if (book.getId() == 0) {
			lbls.setErrorText("Error: item not found");
			tf_isbn.requestFocus();
			return false;
		}

		if (tf_qnty.getText().isEmpty() || Integer.parseInt(tf_qnty.getText()) == 0) {
			lbls.setErrorText("Quantity cannot be zero");
			tf_qnty.requestFocus();
			return false;
		}

		return true;
	}

	/**
	 * -1 means the book is not in the list yet; any other row goes to the observer.
	 */
	private boolean alreadyAdded() {
		int row = pos.getPosItems().itemAlreadyAdded(book.getId());
		if (row > -1) {
			observer.itemAlreadyAdded(row);
			lbls.setErrorText("Item already added");
			return true;
		}
		return false;
	}

	public TextField getTField_Qnty() {
		return tf_qnty;
	}

	public GridPane getRoot() {
		return root;
	}

	/**
	 * Puts the form back in new-entry mode and drops the saved item.
	 */
	private void resetItemIndex() {
		this.itemIndex = -1;
		this.book = new Books();
	}

}
