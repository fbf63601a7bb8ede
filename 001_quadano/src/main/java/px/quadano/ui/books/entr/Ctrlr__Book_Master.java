/*
 * FXML controller for the book entry form: it sets the Enter-key focus order, loads the currency
 * list, and converts between a Books record and the form's fields. setBook fills the fields from a
 * record and looks up its publisher by code. getBook writes the fields back into that same record,
 * uppercasing text, parsing price and stock and adjusting closing stock. The book and publisher
 * fields hold the edit state between those calls, and the owning screen reads the controls through
 * the getters.
 */
package px.quadano.ui.books.entr;

import fxapp.ui.focus.CBox;
import fxapp.ui.focus.OnEnterPress;
import fxapp.ui.focus.TField;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;

import px.quadano.inv.curr.Cur_Loader;
import px.quadano.inv.master.Book_Loader;
import px.quadano.inv.publisher.PublisherLoader;
import px.quadano.models.Books;
import px.quadano.models.Publisher;
import px.quadano.models.SimpleList;

public class Ctrlr__Book_Master implements Initializable {

    @FXML
    TextField TF_ISBN;
    @FXML
    TextField TF_Title;
    @FXML
    TextField TF_Author;
    @FXML
    TextField TF_Publisher;
    @FXML
    TextField TF_Category;
    @FXML
    TextField TF_Language;
    @FXML
    TextField TF_Edition;
    @FXML
    TextField TF_Year;
    @FXML
    TextField TF_Price;
    @FXML
    TextField TF_Stock;
    @FXML
    CheckBox Chk_BookCode;
    @FXML
    Button Btn_Save;
    @FXML
    Label l_message;
    @FXML
    ComboBox<SimpleList> cbx_currency;
    @FXML
    ListView<SimpleList> listView;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Runs after the FXML fields are injected, so the controls are set here.
        setFocus();
        setCurrency();
    }

    private void setFocus() {

        // ISBN gets first focus; Enter there moves to Title and also looks up the typed ISBN.
        new TField(TF_ISBN).gainDefaultFocus();
        new TField(TF_ISBN).moveTo(TF_Title, new OnEnterPress() {
            @Override
            public void runOnEnter() {
                System.out.println("Loading book...");
                // An id above zero means a stored book matched; it fills the form and becomes the
                // record that getBook returns, so the next save updates it.
                Books bk = new Book_Loader().getByISBN(TF_ISBN.getText());
                if (bk.getId() > 0) {
                    setBook(bk);
                }
            }

        });
        // Enter then moves along Title, Author, Publisher, Category, Language, Edition, Year and
        // Price, then to the currency box, Stock and finally Save.
        new TField(TF_Title, TF_ISBN).moveTo(TF_Author);
        new TField(TF_Author, TF_Title).moveTo(TF_Publisher);
        new TField(TF_Publisher, TF_Author).moveTo(TF_Category);
        new TField(TF_Category, TF_Publisher).moveTo(TF_Language);
        new TField(TF_Language, TF_Category).moveTo(TF_Edition);
        new TField(TF_Edition, TF_Language).moveTo(TF_Year);
        new TField(TF_Year, TF_Edition).moveTo(TF_Price);
        new TField(TF_Price, TF_Year).moveTo(cbx_currency);
        new TField(TF_Stock, TF_Price).moveTo(Btn_Save);
        new CBox(cbx_currency).moveTo(TF_Stock);
    }

    private void setCurrency() {
        ArrayList<SimpleList> curList = new Cur_Loader().getCurrencSymbols();
        ObservableList<SimpleList> a = FXCollections.observableArrayList(curList);
        cbx_currency.setItems(a);
        // Preselects the first currency so that getBook has a selected item to read.
        cbx_currency.getSelectionModel().select(0);
    }

    public void clearFields() {
        TF_ISBN.setText("");
        TF_Title.setText("");
        TF_Author.setText("");
        TF_Category.setText("");
        TF_Language.setText("");
        TF_Year.setText("");
        TF_Edition.setText("");
        // Price and stock reset to 0 rather than to empty text.
        TF_Price.setText("0");
        TF_Stock.setText("0");
        TF_ISBN.requestFocus();
        // A fresh record makes the next save an insert; the publisher is left as it was.
        book = new Books();
    }

    public void setBook(Books book) {
        this.book = book;
        TF_ISBN.setText(book.getIsbn());
        TF_Title.setText(book.getTitle());
        TF_Author.setText(book.getAuthor());
        TF_Category.setText(book.getCategory());
        TF_Language.setText(book.getLanguage());
        TF_Year.setText(book.getPubYear());
        TF_Edition.setText(book.getEdition());
        // Shows two decimals through df; for example, 12.5 shows as 12.50.
        TF_Price.setText(df.format(book.getPrice()));
        TF_Stock.setText(String.valueOf(book.getOpeningStock()));

        // The name shown comes from the lookup by the book's code, and this publisher is the one
        // getBook copies.
        publisher = new PublisherLoader().loadByPubCode(book.getPubCode());
        TF_Publisher.setText(publisher.getPubName());

        // Selects the currency whose description equals the book's; if none matches, the earlier
        // selection stays.
        if (cbx_currency.getItems().size() > 0) {
            for (int i = 0; i < cbx_currency.getItems().size(); i++) {
                SimpleList sl = cbx_currency.getItems().get(i);
                if (sl.getDescription().equals(book.getCurrency())) {
                    cbx_currency.getSelectionModel().select(i);
                    return;
                }
            }
        }

    }

    public Books getBook() {
        book.setIsbn(TF_ISBN.getText().toUpperCase());
        book.setTitle(TF_Title.getText().toUpperCase());
        book.setAuthor(TF_Author.getText().toUpperCase());
        book.setPublisher(publisher.getPubName().toUpperCase());
        book.setPubCode(publisher.getPubCode().toUpperCase());
        book.setCategory(TF_Category.getText().toUpperCase());
        book.setLanguage(TF_Language.getText().toUpperCase());
        book.setEdition(TF_Edition.getText());
        book.setPubYear(TF_Year.getText());
        // Throws NumberFormatException on a non-numeric price.
        book.setPrice(Double.parseDouble(TF_Price.getText()));
        // Closing stock moves by the change in opening stock, so a new book gets closing = opening
        // and an edited one keeps its inward and outward.
        int stock = TF_Stock.getText().isEmpty() ? 0 : Integer.parseInt(TF_Stock.getText());
        // Example: opening 10 and closing 7, edited to opening 15, gives closing 7 + 15 - 10 = 12.
        // From 0 and 0, an opening of 5 gives closing 5. Calling again with the same stock leaves
        // closing unchanged.
        book.setClosingStock(book.getClosingStock() + stock - book.getOpeningStock());
        book.setOpeningStock(stock);
        // setBook matches on this same description when it reloads a book.
        book.setCurrency(cbx_currency.getSelectionModel().getSelectedItem().getDescription());
        book.setStore(0);

        return book;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public TextField gettf_ISBN() {
        return TF_ISBN;
    }

    public TextField gettf_Title() {
        return TF_Title;
    }

    public TextField gettf_Author() {
        return TF_Author;
    }

    public TextField gettf_Publisher() {
        return TF_Publisher;
    }

    public TextField gettf_Category() {
        return TF_Category;
    }

    public TextField gettf_Language() {
        return TF_Language;
    }

    public TextField gettf_Edition() {
        return TF_Edition;
    }

    public TextField gettf_Year() {
        return TF_Year;
    }

    public TextField gettf_Price() {
        return TF_Price;
    }

    public TextField gettf_Stock() {
        return TF_Stock;
    }

    public Button getbtn_Save() {
        return Btn_Save;
    }

    public Label getl_Message() {
        return l_message;
    }

    public ComboBox<SimpleList> getCBox() {
        return cbx_currency;
    }

    public ListView<SimpleList> getListView() {
        return listView;
    }

    /**
     * Replaced by setBook and clearFields, and filled in place by getBook.
     */
    Books book = new Books();
    /**
     * Null until setPublisher or setBook; the screen's savable refuses to save while it is null.
     */
    Publisher publisher;

    /**
     * Two decimals, used for showing the price.
     */
    DecimalFormat df = new DecimalFormat("0.00");
}
