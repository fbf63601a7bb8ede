/*
 * UI tests for the book list and the spreadsheet import, built on ScreenTestBase's helpers for
 * opening screens, finding nodes, typing and waiting. Books and publishers are written straight to
 * the database with BooksTest's helpers. The screens are then driven as a user would, and results
 * are checked both in the tables and through the loaders.
 */
package px.quadano.ui.books;


import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;

import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.dordatix.desktop.print.util.ListPrint;

import px.quadano.inv.curr.Cur_Save;
import px.quadano.inv.master.Book_ListLoader;
import px.quadano.inv.master.Book_Loader;
import px.quadano.models.Books;
import px.quadano.models.Publisher;
import px.quadano.ui.books.entr.XLS_Import;
import px.quadano.ui.books.master.Book_View_All;
import quadano.ui.book.ScreenTestBase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Book list and spreadsheet import. */
class BookListTest extends ScreenTestBase {

    /**
     * "Rs" at 1 serves the helper's books and "€" at 90 is the second rate; the import test's
     * expected rupee price of 10800 is 120 × 90.
     */
    @BeforeAll
    static void rupee() {
        new Cur_Save().save("Rs", 1);
        new Cur_Save().save("€", 90);
    }

    TableView<Books> table(Node root) {
        return node(root, "table");
    }

    @Test
    void bookListSearchesFiltersDeletesAndPrints() throws Exception {
        // Two SCIENCE books and one STORIES book over two publishers: SEA has TIDES, OWL has STARS
        // and FABLES.
        Publisher sea = BooksTest.publisher("SEA", "SEAGULL");
        Publisher owl = BooksTest.publisher("OWL", "OWL HOUSE");
        BooksTest.book("L-1", "TIDES", "SCIENCE", sea, 2);
        BooksTest.book("L-2", "STARS", "SCIENCE", owl, 2);
        Books gone = BooksTest.book("L-3", "FABLES", "STORIES", owl, 2);
        Book_View_All view = open(Book_View_All::new);
        Node list = view.getRoot();
        // At least three, since only these three are known to be present.
        waitUntil(() -> table(list).getItems().size() >= 3);
        // Lower-case "tid" is expected to leave only TIDES.
        typeInto(list, "tf_search", "tid");
        waitUntil(() -> table(list).getItems().size() == 1 && table(list).getItems().get(0).getTitle().equals("TIDES"));

        // Typing in the filter's picker, then Down and Enter, picks the first match; the check
        // expects both SCIENCE books, so the earlier "tid" search is not kept.
        clickOn(list.lookup("#btn_filter_category"));
        write("SCI").type(KeyCode.DOWN).type(KeyCode.ENTER);
        waitUntil(() -> table(list).getItems().stream().allMatch(b -> b.getCategory().equals("SCIENCE")));
        assertEquals(2, table(list).getItems().size());

        // The publisher filter likewise starts afresh: OWL gives STARS and FABLES, not only the
        // one SCIENCE book.
        clickOn(list.lookup("#btn_filter_publisher"));
        write("OWL").type(KeyCode.DOWN).type(KeyCode.ENTER);
        waitUntil(() -> table(list).getItems().size() == 2 && table(list).getItems().stream().allMatch(b -> b.getPubCode().equals("OWL")));

        // The row is found by id because the test does not fix the table's order.
        int row = table(list).getItems().indexOf(table(list).getItems().stream().filter(b -> b.getId() == gone.getId()).findFirst().get());
        interact(() -> {
            table(list).requestFocus();
            table(list).getSelectionModel().select(row);
        });
        // DELETE asks for confirmation, and the button labelled DELETE confirms it.
        type(KeyCode.DELETE);
        clickOn("DELETE");
        waitUntil(() -> table(list).getItems().size() == 1);
        // The book must be gone from the database, not only from the table.
        assertTrue(new Book_ListLoader().all(true).stream().noneMatch(b -> b.getId() == gone.getId()));

        // the preview is a Swing frame, which a headless run cannot show: fill the report it shows
        HashMap<String, Object> headline = new HashMap<>(Map.of("HEADLINE", "ITEM LIST"));
        // The report is read from ../info/print relative to the working directory and filled with
        // the list the view currently holds.
        JasperPrint print = new ListPrint(view.getList()).getJasper("../info/print/001_item_list.jasper", headline);
        // STARS is still listed after FABLES was deleted, so its text must appear on page one.
        assertTrue(print.getPages().get(0).getElements().stream().anyMatch(e -> e instanceof JRPrintText t && t.getFullText().equals("STARS")));
    }

    @Test
    void spreadsheetImportAddsNewBooksAndUpdatesAnExistingOne() throws Exception {
        Publisher pub = BooksTest.publisher("IMP", "IMPRINT");
        BooksTest.book("X1", "OLD TITLE", "ART", pub, 1);
        File xlsx = new File(dir.toFile(), "books.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            Sheet sheet = wb.createSheet();
            // A header row and two data rows; "X-1" and "X 2" are expected to end up as ISBNs X1
            // and X2, as the final checks read them.
            String[][] rows = {
                {"ISBN", "TITLE", "AUTHOR", "CATEGORY", "PUBLISHER", "EDITION", "YEAR", "LANGUAGE", "CURRENCY", "PRICE", "STOCK"},
                {"X-1", "New Title", "Roy", "Art", "IMP", "2", "2020", "English", "E", "120", "4"},
                {"X 2", "Second", "Sen", "Art", "IMP", "1", "2021", "English", "E", "80", "7"}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            wb.write(out);
        }
        // The list's import button opens the import screen on top; it is closed, and the screen is
        // then opened directly so the test holds its instance.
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
        // Two rows, because the header is not imported.
        assertEquals(2, rows.getItems().size());
        clickOn(imp.lookup("#btn_add_to_db"));
        waitUntil(() -> "Items imported".equals(((Label) imp.lookup("#l_message")).getText()));
        Books updated = new Book_Loader().getByISBN("X1");
        // The existing X1 takes the sheet's values: title upper-cased, price 120, rupee price 120
        // × 90 = 10800, and closing stock 4 in place of its earlier 1.
        assertEquals("NEW TITLE", updated.getTitle());
        assertEquals(120, updated.getPrice());
        assertEquals(10800, updated.getInrPrice());
        assertEquals(4, updated.getClosingStock());
        // "X 2" is found as X2, with its title upper-cased.
        assertEquals("SECOND", new Book_Loader().getByISBN("X2").getTitle());
    }
}
