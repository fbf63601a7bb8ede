/*
 * UI tests for the book form, the publisher list and the currency setup, on ScreenTestBase's
 * helpers. The static book and publisher helpers insert rows straight through DbUpdater, skipping
 * the screens, and BookListTest reuses them for its data. Each test drives a screen, then reads
 * the result back through the loaders.
 */
package px.quadano.ui.books;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;


import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.quadano.inv.curr.Cur_Save;
import px.quadano.inv.master.Book_Loader;
import px.quadano.inv.publisher.PublisherLoader;
import px.quadano.inv.stock.StockUpdater;
import px.quadano.models.Books;
import px.quadano.models.Publisher;
import px.quadano.ui.books.entr.Books_Master;
import px.quadano.ui.books.master.Pub_View_All;
import quadano.ui.book.ScreenTestBase;
import quadano.ui.book.master.ui.Stock_Summary;
import quadano.ui.currency.ui.CurrencySetup;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Book form, publishers and currency setup. */
class BooksTest extends ScreenTestBase {

    /**
     * The helper's books are priced in "Rs", so that rate must exist before any test runs.
     */
    @BeforeAll
    static void rupee() {
        new Cur_Save().save("Rs", 1);
    }

    /**
     * Inserts a book priced 100 in Rs with equal opening and closing stock and no inward stock;
     * the id comes from AutoIncrement, as in the publisher helper.
     */
    static Books book(String isbn, String title, String category, Publisher pub, int stock) {
        Books b = new Books();
        b.setId(AutoIncrement.get().getId());
        b.setIsbn(isbn);
        b.setTitle(title);
        b.setCategory(category);
        b.setPublisher(pub.getPubName());
        b.setPubCode(pub.getPubCode());
        b.setCurrency("Rs");
        b.setPrice(100);
        b.setOpeningStock(stock);
        b.setClosingStock(stock);
        new DbUpdater().insert(b);
        return b;
    }

    static Publisher publisher(String code, String name) {
        Publisher p = new Publisher();
        p.setId(AutoIncrement.get().getId());
        p.setPubCode(code);
        p.setPubName(name);
        new DbUpdater().insert(p);
        return p;
    }

    @Test
    void bookSavedFromTheFormIsFoundByIsbnAndEditKeepsItsInward() throws Exception {
        publisher("HB", "HARBOUR BOOKS");
        Node form = open(Books_Master::new).getRoot();
        // The form focuses the ISBN field when it opens, and typing starts only after that.
        waitUntil(() -> form.lookup("#TF_ISBN").isFocused());
        typeInto(form, "TF_ISBN", "978-81-1");
        typeInto(form, "TF_Title", "River Songs");
        typeInto(form, "TF_Author", "Das");
        // The publisher must be picked from the suggestions with Down and Enter; the next test
        // shows that typing the name alone is refused.
        typeInto(form, "TF_Publisher", "HARB");
        type(KeyCode.DOWN).type(KeyCode.ENTER);
        typeInto(form, "TF_Category", "Poetry");
        typeInto(form, "TF_Price", "250");
        typeInto(form, "TF_Stock", "5");
        clickOn(form.lookup("#Btn_Save"));
        assertEquals("Saved successfully", ((Label) form.lookup("#l_message")).getText());

        Books saved = new Book_Loader().getByISBN("978-81-1");
        // The title is stored upper-case, and the publisher code comes from the picked publisher.
        assertEquals("RIVER SONGS", saved.getTitle());
        assertEquals("HB", saved.getPubCode());
        assertEquals(5, saved.getClosingStock());

        // three came in; the edit raises the opening stock by one and keeps them
        new StockUpdater().updateInward(3, saved.getId(), true);
        Books_Master edit = open(Books_Master::new);
        Node ef = edit.getRoot();
        waitUntil(() -> ef.lookup("#TF_ISBN").isFocused());
        // Typing an existing ISBN and pressing Enter loads that book into the form.
        write("978-81-1").type(KeyCode.ENTER);
        assertEquals("RIVER SONGS", ((TextField) ef.lookup("#TF_Title")).getText());
        typeInto(ef, "TF_Stock", "6");
        clickOn(ef.lookup("#Btn_Save"));
        // Saving an edit closes the form, so the wait is for the form to leave the holder.
        waitUntil(() -> !holder.getChildren().contains(ef));
        Books edited = new Book_Loader().getById(saved.getId());
        // Opening stock 5 becomes 6, the 3 inward stay, and closing is 6 + 3 = 9.
        assertEquals(6, edited.getOpeningStock());
        assertEquals(3, edited.getInwardStock());
        assertEquals(9, edited.getClosingStock());
    }

    @Test
    void bookSavedWithStockLeftEmptyStartsWithNoneOnceItsPublisherIsPicked() throws Exception {
        publisher("EP", "EMPTY PRESS");
        Node form = open(Books_Master::new).getRoot();
        waitUntil(() -> form.lookup("#TF_ISBN").isFocused());
        typeInto(form, "TF_ISBN", "978-81-2");
        typeInto(form, "TF_Title", "Still Water");
        typeInto(form, "TF_Category", "Prose");
        typeInto(form, "TF_Price", "90");
        typeInto(form, "TF_Publisher", "EMPTY PRESS");
        clickOn(form.lookup("#Btn_Save"));
        // The full name typed without a pick is refused and nothing is saved; getByISBN gives a
        // book with id 0 when none exists.
        assertEquals("Select the publisher from the list.", ((Label) form.lookup("#l_message")).getText());
        assertEquals(0, new Book_Loader().getByISBN("978-81-2").getId());
        typeInto(form, "TF_Publisher", "EMPT");
        type(KeyCode.DOWN).type(KeyCode.ENTER);
        clickOn(form.lookup("#Btn_Save"));
        assertEquals("Saved successfully", ((Label) form.lookup("#l_message")).getText());
        // The stock field was never filled, and the book starts at 0.
        assertEquals(0, new Book_Loader().getByISBN("978-81-2").getClosingStock());
    }

    @Test
    void publisherIsAddedThenEditedFromTheList() throws Exception {
        Node list = open(Pub_View_All::new).getRoot();
        // Add opens the form above the list, reached with top(); code "ml" is stored as "ML" and
        // the name is upper-cased.
        clickOn(list.lookup("#btn_add"));
        Node form = top();
        typeInto(form, "tf_code", "ml");
        typeInto(form, "tf_publisher", "Mill Lane");
        clickOn(form.lookup("#btn_save"));
        assertEquals("MILL LANE", new PublisherLoader().loadByPubCode("ML").getPubName());
        clickOn(form.lookup("#btn_close"));

        // View all fills the table; the ML row is found by code and selected on the FX thread, and
        // Enter opens it for editing.
        clickOn(list.lookup("#btn_view_all"));
        TableView<Publisher> table = node(list, "tbl_publisher");
        int row = table.getItems().indexOf(table.getItems().stream().filter(p -> p.getPubCode().equals("ML")).findFirst().get());
        interact(() -> {
            table.requestFocus();
            table.getSelectionModel().select(row);
        });
        type(KeyCode.ENTER);
        Node edit = top();
        assertEquals("MILL LANE", ((TextField) edit.lookup("#tf_publisher")).getText());
        typeInto(edit, "tf_publisher", "Mill Lane Press");
        clickOn(edit.lookup("#btn_save"));
        waitUntil(() -> !holder.getChildren().contains(edit));
        assertEquals("MILL LANE PRESS", new PublisherLoader().loadByPubCode("ML").getPubName());
    }

    @Test
    void currencyRateSavedIsUsedByTheBookView() throws Exception {
        // A rate of 80 for "$"; the book is then moved to $ at price 10, so its rupee price is 10
        // × 80 = 800.
        Node setup = open(CurrencySetup::new).getRoot();
        typeInto(setup, "tf_Symbol", "$");
        typeInto(setup, "tf_Value", "80");
        clickOn(setup.lookup("#btn_Save"));
        Books b = book("D-1", "DOLLAR BOOK", "ART", publisher("US", "US PRESS"), 1);
        b.setCurrency("$");
        b.setPrice(10);
        new DbUpdater().update(b);

        Node list = open(Stock_Summary::new).getRoot();
        clickOn(list.lookup("#btn_view_all"));
        TableView<Books> books = node(list, "tbl_stock_summery");
        // Waits for this book's row before its price is read.
        waitUntil(() -> books.getItems().stream().anyMatch(x -> x.getId() == b.getId()));
        assertEquals(800, books.getItems().stream().filter(x -> x.getId() == b.getId()).findFirst().get().getInrPrice(), 0.001);
    }
}
