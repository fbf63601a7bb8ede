package px.quadano.ui.books;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.quadano.inv.curr.Cur_Save;
import px.quadano.inv.master.Book_ListLoader;
import px.quadano.inv.master.Book_Loader;
import px.quadano.inv.publisher.PublisherLoader;
import px.quadano.inv.stock.StockUpdater;
import px.quadano.models.Books;
import px.quadano.models.Publisher;
import px.quadano.ui.books.entr.Books_Master;
import px.quadano.ui.books.entr.XLS_Import;
import px.quadano.ui.books.master.Book_View_All;
import px.quadano.ui.books.master.Pub_View_All;
import quadano.ui.book.ScreenTestBase;
import quadano.ui.currency.ui.CurrencySetup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Book form, publishers, book list, spreadsheet import and currency setup. */
class BooksTest extends ScreenTestBase {

    @BeforeAll
    static void rupee() {
        new Cur_Save().save("Rs", 1);
    }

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

    void typeInto(Node root, String id, String text) {
        TextField tf = node(root, id);
        interact(tf::clear);
        clickOn(tf).write(text);
    }

    TableView<Books> table(Node root) {
        return node(root, "table");
    }

    @Test
    void bookSavedFromTheFormIsListedFoundByIsbnAndEditKeepsItsInward() throws Exception {
        publisher("HB", "HARBOUR BOOKS");
        Node form = open(Books_Master::new).getRoot();
        waitUntil(() -> form.lookup("#TF_ISBN").isFocused());
        typeInto(form, "TF_ISBN", "978-81-1");
        typeInto(form, "TF_Title", "River Songs");
        typeInto(form, "TF_Author", "Das");
        typeInto(form, "TF_Publisher", "HARB");
        type(KeyCode.DOWN).type(KeyCode.ENTER);
        typeInto(form, "TF_Category", "Poetry");
        typeInto(form, "TF_Price", "250");
        typeInto(form, "TF_Stock", "5");
        clickOn(form.lookup("#Btn_Save"));
        assertEquals("Saved successfully", ((Label) form.lookup("#l_message")).getText());

        Books saved = new Book_Loader().getByISBN("978-81-1");
        assertEquals("RIVER SONGS", saved.getTitle());
        assertEquals("HB", saved.getPubCode());
        assertEquals(5, saved.getClosingStock());

        Node list = open(Book_View_All::new).getRoot();
        waitUntil(() -> table(list).getItems().stream().anyMatch(b -> b.getIsbn().equals("978-81-1")));
        typeInto(list, "tf_search", "river");
        waitUntil(() -> table(list).getItems().size() == 1 && table(list).getItems().get(0).getTitle().equals("RIVER SONGS"));

        // three came in; the edit raises the opening stock by one and keeps them
        new StockUpdater().updateInward(3, saved.getId(), true);
        Books_Master edit = open(Books_Master::new);
        Node ef = edit.getRoot();
        waitUntil(() -> ef.lookup("#TF_ISBN").isFocused());
        write("978-81-1").type(KeyCode.ENTER);
        assertEquals("RIVER SONGS", ((TextField) ef.lookup("#TF_Title")).getText());
        typeInto(ef, "TF_Stock", "6");
        clickOn(ef.lookup("#Btn_Save"));
        waitUntil(() -> !holder.getChildren().contains(ef));
        Books edited = new Book_Loader().getById(saved.getId());
        assertEquals(6, edited.getOpeningStock());
        assertEquals(3, edited.getInwardStock());
        assertEquals(9, edited.getClosingStock());
    }

    @Test
    void publisherIsAddedThenEditedFromTheList() throws Exception {
        Node list = open(Pub_View_All::new).getRoot();
        clickOn(list.lookup("#btn_add"));
        Node form = top();
        typeInto(form, "tf_code", "ml");
        typeInto(form, "tf_publisher", "Mill Lane");
        clickOn(form.lookup("#btn_save"));
        assertEquals("MILL LANE", new PublisherLoader().loadByPubCode("ML").getPubName());
        clickOn(form.lookup("#btn_close"));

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
    void bookListFiltersDeletesAndExports() throws Exception {
        Publisher sea = publisher("SEA", "SEAGULL");
        Publisher owl = publisher("OWL", "OWL HOUSE");
        book("L-1", "TIDES", "SCIENCE", sea, 2);
        book("L-2", "STARS", "SCIENCE", owl, 2);
        Books gone = book("L-3", "FABLES", "STORIES", owl, 2);
        Node list = open(Book_View_All::new).getRoot();

        clickOn(list.lookup("#btn_filter_category"));
        write("SCI").type(KeyCode.DOWN).type(KeyCode.ENTER);
        waitUntil(() -> table(list).getItems().stream().allMatch(b -> b.getCategory().equals("SCIENCE")));
        assertEquals(2, table(list).getItems().size());

        clickOn(list.lookup("#btn_filter_publisher"));
        write("OWL").type(KeyCode.DOWN).type(KeyCode.ENTER);
        waitUntil(() -> table(list).getItems().size() == 2 && table(list).getItems().stream().allMatch(b -> b.getPubCode().equals("OWL")));

        int row = table(list).getItems().indexOf(table(list).getItems().stream().filter(b -> b.getId() == gone.getId()).findFirst().get());
        interact(() -> {
            table(list).requestFocus();
            table(list).getSelectionModel().select(row);
        });
        type(KeyCode.DELETE);
        clickOn("DELETE");
        waitUntil(() -> table(list).getItems().size() == 1);
        assertTrue(new Book_ListLoader().all(true).stream().noneMatch(b -> b.getId() == gone.getId()));

        clickOn(list.lookup("#btn_export"));
        Node export = top();
        interact(() -> ((TextField) export.lookup("#tf_location")).setText(dir.toString()));
        clickOn(export.lookup("#btn_export_to_excel"));
        waitUntil(() -> new File(dir.toFile(), "ListOfBooks.xls").exists());
    }

    @Test
    void spreadsheetImportAddsNewBooksAndUpdatesAnExistingOne() throws Exception {
        Publisher pub = publisher("IMP", "IMPRINT");
        book("X-1", "OLD TITLE", "ART", pub, 1);
        File xlsx = new File(dir.toFile(), "books.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            Sheet sheet = wb.createSheet();
            String[][] rows = {
                {"ISBN", "TITLE", "AUTHOR", "CATEGORY", "PUBLISHER", "EDITION", "YEAR", "LANGUAGE", "CURRENCY", "PRICE", "STOCK"},
                {"X-1", "New Title", "Roy", "Art", "IMP", "2", "2020", "English", "Rs", "120", "4"},
                {"X 2", "Second", "Sen", "Art", "IMP", "1", "2021", "English", "Rs", "80", "7"}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            wb.write(out);
        }
        Node list = open(Book_View_All::new).getRoot();
        clickOn(list.lookup("#btn_import"));
        waitUntil(() -> top().lookup("#btn_browse") != null);
        clickOn(top().lookup("#btn_close"));

        XLS_Import screen = open(XLS_Import::new);
        Node imp = screen.getRoot();
        // the file chooser is the platform's own dialog: hand the chosen file on as it does
        Method process = XLS_Import.class.getDeclaredMethod("processFile", File.class);
        process.setAccessible(true);
        interact(() -> {
            try {
                process.invoke(screen, xlsx);
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        TableView<Books> rows = node(imp, "table");
        assertEquals(2, rows.getItems().size());
        clickOn(imp.lookup("#btn_add_to_db"));
        waitUntil(() -> "Items imported".equals(((Label) imp.lookup("#l_message")).getText()));
        Books updated = new Book_Loader().getByISBN("X-1");
        assertEquals("NEW TITLE", updated.getTitle());
        assertEquals(120, updated.getPrice());
        assertEquals(4, updated.getClosingStock());
        assertEquals("SECOND", new Book_Loader().getByISBN("X2").getTitle());
    }

    @Test
    void currencyRateSavedIsUsedByTheBookView() throws Exception {
        Node setup = open(CurrencySetup::new).getRoot();
        typeInto(setup, "tf_Symbol", "$");
        typeInto(setup, "tf_Value", "80");
        clickOn(setup.lookup("#btn_Save"));
        Books b = book("D-1", "DOLLAR BOOK", "ART", publisher("US", "US PRESS"), 1);
        b.setCurrency("$");
        b.setPrice(10);
        new DbUpdater().update(b);

        Node list = open(Book_View_All::new).getRoot();
        clickOn(list.lookup("#btn_view_all"));
        waitUntil(() -> table(list).getItems().stream().anyMatch(x -> x.getId() == b.getId()));
        assertEquals(800, table(list).getItems().stream().filter(x -> x.getId() == b.getId()).findFirst().get().getInrPrice(), 0.001);
    }
}
