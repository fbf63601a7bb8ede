/*
 * Main book list screen. When opened it shows the latest books and the title count, and its
 * buttons and keys replace the table contents with all books, search results or a category or
 * publisher filter. Whatever is shown is held in itemList, which the controller copies into the
 * table. The popup menu, the filter panel and the opening-stock screen get this instance and call
 * back with table indices, so itemList has to stay in the same order as the table rows. Print and
 * export read itemList as it currently stands.
 */
package px.quadano.ui.books.master;

import com.dordatix.desktop.export.ui.ExportToExcel;
import com.dordatix.desktop.print.ui.PrintPreview;

import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.action.TextFields;
import fxapp.ui.dialog.DialogConfirm;
import fxapp.ui.dialog.OnOKPress;
import fxapp.ui.focus.TableFocus;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;
import fxapp.ui.screen.StackManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.GridPane;

import quadano.db.book.master.BookCounter;
import quadano.db.utils.observer.BookListObserver;
import quadano.db.utils.observer.CategoryObserver;
import quadano.db.utils.observer.PublisherObserver;
import quadano.ui.book.master.parts.Popup__View_All_Books;
import quadano.ui.book.master.ui.Change_Opening_Stock;
import quadano.ui.book.stock.ui.IO_by_ItemId;
import quadano.ui.views.XMLs;
import quadano.ui.views.parts.ctrlrs.Ctrlr__Filter;

import px.quadano.inv.master.Book_ListLoader;
import px.quadano.inv.master.Book_Save;
import px.quadano.models.Books;
import px.quadano.models.Publisher;
import px.quadano.ui.books.entr.Books_Master;
import px.quadano.ui.books.entr.XLS_Import;

public class Book_View_All extends InternalScreen implements XMLs, PublisherObserver, CategoryObserver, BookListObserver {

    public Book_View_All() {
        super("/px/quadano/ui/books/master/book_view_all.fxml", true);
        init();
    }

    private void init() {
        ctrlr = (Ctrlr__Book_View_All) getLoader().getController();
        tf_search = ctrlr.getTF_Search();
        table = ctrlr.getTable();
        btn_add_new = ctrlr.getBtn_AddNew();
        btn_filter_category = ctrlr.getBtn_FilterCategory();
        btn_filter_publisher = ctrlr.getBtn_FilterPublisher();
        btn_print = ctrlr.getBtnPrint();
        btn_export = ctrlr.getBtnExport();
        btn_import = ctrlr.getBtnImport();
        btn_view_all = ctrlr.getBtn_ViewAll();
        
        popupMenu = new Popup__View_All_Books(table, this);

        setShorcut();
        setActions();

        // itemList stays null until this first load runs, so callbacks that index it depend on
        // this having happened.
        Platform.runLater(() -> loadLatest());

    }

    private void loadLatest() {
        itemList = new Book_ListLoader().latest();
        int titleCount = new BookCounter().getTitleCount();
        ctrlr.setItems(itemList);
        ctrlr.setCount(titleCount);
        ctrlr.setTableFocus();
    }

    /**
     * The all-books query runs on a background thread. setItems posts the table update back to the
     * FX thread, and a failure is only printed.
     */
    private void loadAll() {
        Task task = new Task() {
            @Override
            protected Integer call() throws Exception {
                itemList = new Book_ListLoader().all(true);
                ctrlr.setItems(itemList);
                ctrlr.setTableFocus();
                return 0;
            }
        };
        task.setOnFailed(e -> task.getException().printStackTrace());
        new Thread(task).start();
    }

    /**
     * Each keystroke search starts its own task and records it in searchTask.
     */
    private void loadSearch(String str) {
        Task<ArrayList<Books>> task = new Task<ArrayList<Books>>() {
            @Override
            protected ArrayList<Books> call() throws Exception {

                return new Book_ListLoader().search(str);
            }
        };
        task.setOnSucceeded(e -> {
            // Only the most recent search may apply its result, so a slower older query finishing
            // late cannot overwrite newer results.
            if (task == searchTask) {
                itemList = task.getValue();
                ctrlr.setItems(itemList);
            }
        });
        searchTask = task;
        new Thread(task).start();
    }

    @Override
    public void onChange(Publisher pub) {

        // Publisher and category callbacks come from the filter panel that openFilter creates,
        // which also sets stackCat. The panel is removed before the filtered list is loaded on the
        // calling thread.
        stackCat.removeGrid();
        itemList = new Book_ListLoader().filterPublisher(pub.getPubCode());
        ctrlr.setItems(itemList);
        ctrlr.setTableFocus();
    }

    @Override
    public void loadCat(String category) {
        stackCat.removeGrid();
        itemList = new Book_ListLoader().filterCategory(category);
        ctrlr.setItems(itemList);
        ctrlr.setTableFocus();
    }

    /**
     * The index is a table row, so it writes straight into itemList at the same position and then
     * redraws.
     */
    @Override
    public void onItemChange(Books book, int index) {
        itemList.set(index, book);
        ctrlr.setItems(itemList);
    }

    @Override
    public void onItemRemoved(int index) {
        itemList.remove(index);
        ctrlr.setItems(itemList);
        ctrlr.setTableFocus();

    }

    @Override
    public Books getItem(int index) {
        return itemList.get(index);
    }

    public ArrayList<Books> getList() {
        return itemList;
    }

    /**
     * F3 focuses the search field and F5 reloads the latest books. Enter opens the editor,
     * Ctrl+Enter opens stock movements, Delete asks before deleting and O opens the opening-stock
     * change.
     */
    private void setShorcut() {
        node = (GridPane) this.getRoot();
        new TableFocus(node).setKeys(table);

        Nodes nodes = new Nodes(node);
        nodes.setKey__F3(tf_search);
        nodes.setKey__F5(() -> loadLatest());

        TableKey tKey = new TableKey(table);
        tKey.setKey__ENTER(() -> {
            Books book = table.getSelectionModel().getSelectedItem();
            if (book != null) {
                Screen.open(new Books_Master(book));
            }
        });

        tKey.setKey__CTRL_ENTER(() -> {
            Books book = table.getSelectionModel().getSelectedItem();
            if (book != null) {
                Screen.open(new IO_by_ItemId(book));
            }
        });
        tKey.setKey__DELETE(() -> {
            String txt = "Item will be deleted. \n"
                    + "You will no nonger be able to access the item. Still Proceed? ";
            DialogConfirm con = new DialogConfirm("Confirm Delete").build(txt, "DELETE", new OnOKPress() {
                @Override
                public void run() {
                    // The selection is read when OK is pressed, not when the dialog opened. If
                    // nothing is selected, nothing is deleted.
                    Book_Save sav = new Book_Save();
                    int index = table.getSelectionModel().getSelectedIndex();
                    Books book = table.getSelectionModel().getSelectedItem();
                    if (book == null) {
                        return;
                    }

                    // The row leaves itemList only when the database reports a deleted row, which
                    // keeps the list and the stored data in step.
                    if (sav.delById(book.getId()) > 0) {
                        itemList.remove(index);
                        ctrlr.setItems(itemList);
                    }
                }
            });
            con.show();

        });
        tKey.setKey__O(() -> {
            int index = table.getSelectionModel().getSelectedIndex();
            if (index >= 0) {
                // This screen gets the index instead of the book, and it reads and writes the book
                // through getItem and onItemChange.
                Screen.open(new Change_Opening_Stock(this, index));
            }
        });

        // Search fires from both the field's search action and the Enter key, and both upper-case
        // the text and ignore empty input.
        new TextFields(tf_search).setSearchAction(str -> {
            if (!str.isEmpty()) {
                loadSearch(str.toUpperCase());
            }
        });
        new TextFields(tf_search).setKeyAction(KeyCode.ENTER, () -> {
            String str = tf_search.getText().toUpperCase();
            if (!str.isEmpty()) {
                loadSearch(str);
            }
        });
    }

    private void setActions() {
       

        btn_add_new.setOnAction(e -> Platform.runLater(()->Screen.open(new Books_Master())));
        btn_view_all.setOnAction(e -> loadAll());
        btn_filter_category.setOnAction(e -> openFilter(0));
        btn_filter_publisher.setOnAction(e -> openFilter(1));
        btn_print.setOnAction(e -> print());
        btn_export.setOnAction(e -> export());
        btn_import.setOnAction(e -> Screen.open(new XLS_Import()));
        table.setContextMenu(popupMenu);
    }

    private void openFilter(int type) {
        // A new filter panel is built on every press. The type is 0 for category and 1 for
        // publisher, matching the two buttons.
        stackCat = new StackManager(getParent()).setGridResource("/quadano/ui/views/parts/filter.fxml");
        catFilter = (Ctrlr__Filter) stackCat.getFXLoader().getController();
        stackCat.addToCenter();
        catFilter.getTf_search().requestFocus();
        catFilter.actions(type, (CategoryObserver) this, (PublisherObserver) this);

    }

    private void print() {
        // HEADLINE is passed to the report as a parameter, and the rows come from whatever
        // itemList holds now.
        HashMap map = new HashMap();
        map.put("HEADLINE", "ITEM LIST");
        PrintPreview prview = new PrintPreview(map);
        prview.showList("info/print/001_item_list.jasper", itemList);
    }

    private void export() {
        List<String[]> expList = new ArrayList<>();

        String columns[] = {"ISBN/CODE", "TITLE", "AUTHOR",
            "PUBLISHER", "CATEGORY", "CURRENCY", "PRICE", "STOCK"};

        // Each book becomes eight strings in the same order as columns. The + "" turns numbers
        // into text, so a price of 12.5 is written as "12.5".
        for (Books master : itemList) {
            String[] arr = {master.getIsbn(), master.getTitle(),
                master.getAuthor(), master.getPublisher(), master.getCategory() + "",
                master.getCurrency() + "", master.getPrice() + "", master.getClosingStock() + ""};
            expList.add(arr);
        }

        Screen.open(new ExportToExcel(expList, columns, "ListOfBooks"));
    }

    Ctrlr__Book_View_All ctrlr;

    GridPane node;
    ArrayList<Books> itemList;

    TextField tf_search;
    TableView<Books> table;

    private Button btn_add_new;
    private Button btn_filter_category;
    private Button btn_filter_publisher;
    private Button btn_view_all;
    private Button btn_import;
    private Button btn_print;
    private Button btn_export;

    StackManager stackCat;
    Ctrlr__Filter catFilter;

    /**
     * The most recently started search; loadSearch compares against it to drop stale results.
     */
    private Task<ArrayList<Books>> searchTask;
    
    Popup__View_All_Books popupMenu;

}
