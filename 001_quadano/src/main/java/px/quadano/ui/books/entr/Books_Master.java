/*
 * Screen for entering or editing a book record: it loads an FXML form, takes the controls from its
 * controller, wires list suggestions for author, publisher, category and language, and saves the
 * book through DbUpdater. Both constructors defer setup with Platform.runLater; the edit
 * constructor also fills the form from a given book. Picked suggestions come back through the
 * observer methods, which set the field and move focus onward. Saving validates the form, then
 * updates a book with a positive id or inserts it with a new id.
 */
package px.quadano.ui.books.entr;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import quadano.db.utils.observer.AuthorObserver;
import quadano.db.utils.observer.CategoryObserver;
import quadano.db.utils.observer.LangObserver;
import quadano.db.utils.observer.PublisherObserver;
import quadano.ui.book.master.parts.Suggestions;
import quadano.ui.book.master.util.Book__Master;
import quadano.ui.views.XMLs;

import px.quadano.models.Books;
import px.quadano.models.Publisher;
import px.quadano.models.SimpleList;

public class Books_Master extends InternalScreen implements XMLs ,
        PublisherObserver, CategoryObserver, LangObserver, AuthorObserver {

    /**
     * Null until init runs, so the observer methods and save depend on init having run first.
     */
    private Ctrlr__Book_Master ctrlr;
    private GridPane root;

    TextField TF_ISBN;
    TextField TF_Title;
    TextField TF_Author;
    TextField TF_Publisher;
    TextField TF_Category;
    TextField TF_Language;
    TextField TF_Edition;
    TextField TF_Year;
    TextField TF_Price;
    TextField TF_Stock;

    Button Btn_Save;
    Label l_message;
    ComboBox<SimpleList> cbx_currency;
    ListView<SimpleList> listView;

    public Books_Master() {

        super("/px/quadano/ui/books/entr/book_master.fxml", true);

        // init must come before actions, because actions uses the fields that init fetched from
        // the controller.
        Platform.runLater(() -> {
            init();
            actions();
        });
    }

    public Books_Master(Books book) {

        super("/px/quadano/ui/books/entr/book_master.fxml", true);

        Platform.runLater(() -> {
            init();
            actions();
            // Needs ctrlr from init; the controller then shows the book's values and looks up its
            // publisher.
            setBook(book);

        });

    }

    private void init() {
        ctrlr = getLoader().getController();

        TF_ISBN = ctrlr.gettf_ISBN();
        TF_Title = ctrlr.gettf_Title();
        TF_Author = ctrlr.gettf_Author();
        TF_Publisher = ctrlr.gettf_Publisher();
        TF_Category = ctrlr.gettf_Category();
        TF_Language = ctrlr.gettf_Language();
        TF_Edition = ctrlr.gettf_Edition();
        TF_Year = ctrlr.gettf_Year();
        TF_Price = ctrlr.gettf_Price();
        TF_Stock = ctrlr.gettf_Stock();
        Btn_Save = ctrlr.getbtn_Save();
        l_message = ctrlr.getl_Message();
        listView = ctrlr.getListView();
        cbx_currency = ctrlr.getCBox();

        // Enter on the save button runs the same check-then-store path as any other save.
        new BtnKey(Btn_Save).onEnter(() -> {
            save();
        });
    }

    private void actions() {

        Suggestions sug = new Suggestions(listView);
        sug.setupUI(TF_Author, TF_Publisher, TF_Category, TF_Language);
        sug.setTfFocus();
        sug.setTFKeys();
        // The screen passes itself for each of the four observer roles it implements.
        sug.setTableEvent(this, this, this, this);

        util = new Book__Master();

        util.autoCreateISBN(TF_ISBN);

    }

    private void setBook(Books book) {
        // This reference is replaced by the controller's book on the next save.
        this.book = book;

        ctrlr.setBook(book);

    }

    //init suggestions *************************************************************************************************
    //when click on publisher
    @Override
    public void onChange(Publisher pub) {
        this.publisher = pub;

        // getBook copies the controller's publisher and savable compares against it, so it must be
        // set along with the field text.
        ctrlr.setPublisher(publisher);
        TF_Publisher.setText(publisher.getPubName());
        TF_Category.requestFocus();

    }

    //when change on category
    @Override
    public void loadCat(String category) {
        // save replaces this object with ctrlr.getBook(), which reads the category from the text
        // field, so the field text is what gets stored.
        book.setCategory(category);
        TF_Category.setText(category);
        TF_Language.requestFocus();

    }

    //when change on language
    @Override
    public void loadLanguage(String str) {
        book.setLanguage(str);
        TF_Language.setText(str);
        TF_Edition.requestFocus();

    }

    /**
     * load the Author in the TF_Author and bring the focus in the TF_Publisher
     * @param str the name of the author
     */
    @Override
    public void loadAuthor(String str) {

        book.setAuthor(str);
        TF_Author.setText(str);
        TF_Publisher.requestFocus();

    }
    //suggestions done *************************************************************************************************

    private void save() {
        if (!savable()) {
            return;
        }

        Labels l = new Labels().setLabel(l_message);
        l.setInfoText("Saving item.. please wait.");
        // getBook builds the record from the form, uppercased, with closing stock adjusted; a
        // non-numeric price makes Double.parseDouble throw NumberFormatException there.
        book = ctrlr.getBook();

        // A positive id means the record came from the database, through the edit constructor or
        // the ISBN lookup, so it is updated in place.
        if (book.getId() > 0) {
            int row = new DbUpdater().update(book);
            if (row > 0) {
                ctrlr.clearFields();
                book = new Books();
                l.setInfoText("Updated successfully");
                // Only a successful update closes the screen; after an insert it stays open for
                // the next book.
                doDefaultClose();
            } else {
                l.setErrorText("Error in saving.");
            }

        } else {

            // A new book takes the next id from AutoIncrement before it is inserted.
            book.setId(AutoIncrement.get().getId());
            int row = new DbUpdater().insert(book);

            if (row > 0) {
                ctrlr.clearFields();
                book = new Books();
                l.setInfoText("Saved successfully");

            } else {
                // Resets the id after a failed insert, so a retry is treated as new again rather
                // than as an update.
                book.setId(0);
                l.setErrorText("Error in saving.");
            }
        }
    }

    private boolean savable() {
        // Checks run in form order and stop at the first failure, focusing that field and showing
        // its message; author, language, edition, year and stock may be blank.
        Labels l = new Labels().setLabel(l_message);

        if (TF_ISBN.getText().isEmpty()) {
            TF_ISBN.requestFocus();
            l.setErrorText("ISBN / Code cannot be empty.");
            return false;
        }

        if (TF_Title.getText().isEmpty()) {

            TF_Title.requestFocus();
            l.setErrorText("Title cannot be empty.");
            return false;
        }
        if (TF_Publisher.getText().isEmpty()) {

            TF_Publisher.requestFocus();
            l.setErrorText("Publisher cannot be empty.");
            return false;
        }
        // The book takes the name and code of the publisher picked from the list, so a name
        // typed by hand must be picked first.
        if (ctrlr.getPublisher() == null || !TF_Publisher.getText().equals(ctrlr.getPublisher().getPubName())) {

            TF_Publisher.requestFocus();
            l.setErrorText("Select the publisher from the list.");
            return false;
        }
        if (TF_Category.getText().isEmpty()) {

            TF_Category.requestFocus();
            l.setErrorText("Category/Subject cannot be empty.");
            return false;
        }
        // Only emptiness is checked; a price that is not a number still reaches parsing in
        // getBook.
        if (TF_Price.getText().isEmpty()) {

            TF_Price.requestFocus();
            l.setErrorText("Price cannot be empty.");
            return false;
        }

        return true;
    }

    /**
     * Working record; after every save it is replaced by the controller's record or by a fresh
     * one.
     */
    Books book = new Books();
    /**
     * save reads the controller's publisher, not this field.
     */
    Publisher publisher = new Publisher();
    /**
     * Set in actions.
     */
    Book__Master util;
}
