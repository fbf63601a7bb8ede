/*
 * Shows a right-click menu for a books table that edits an entry, shows its inward and outward
 * detail, changes its opening stock, or deletes one row, every row of its publisher, or every row
 * of its category. Each action reads the table's selection at the moment it runs, not when the
 * menu opens. Each delete first asks for confirmation, then deletes through `Book_Save`. It
 * touches the table only when the database reports at least one deleted row. It then removes the
 * matching rows from the table and reports each removed row index to the shared
 * `BookListObserver`.
 */
package quadano.ui.book.master.parts;

import fxapp.ui.dialog.DialogConfirm;
import fxapp.ui.dialog.OnOKPress;
import fxapp.ui.screen.Screen;

import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TableView;

import java.util.Objects;

import quadano.db.utils.observer.BookListObserver;
import quadano.ui.book.master.ui.Change_Opening_Stock;
import quadano.ui.book.stock.ui.IO_by_ItemId;

import px.quadano.inv.master.Book_Save;
import px.quadano.models.Books;
import px.quadano.ui.books.entr.Books_Master;

public class Popup__View_All_Books extends ContextMenu {
    
    /**
     * The items are kept as fields so that `setActions` can attach handlers after `init` has built
     * them.
     */
    MenuItem edit, viewIO, changeStock, delete, deleteAllPub, deleteAllCat;
    TableView<Books> table;
    
    /**
     * The observer receives the index of every row removed here, and it is handed with the
     * selected index to the opening-stock screen.
     */
    BookListObserver bookObserver;
    
    public Popup__View_All_Books(TableView<Books> table, BookListObserver bookObserver){
        this.table = table;
        this.bookObserver = bookObserver;
        // Both fields are assigned before `init` so that every handler built there sees the table
        // and the observer.
        init();
    }
    
    private void init(){
        edit = new MenuItem("Edit");
        viewIO = new MenuItem("Inward & Outward Detail");
        changeStock = new MenuItem("Change Opening Stock");
        delete = new MenuItem("Delete");
        deleteAllPub = new MenuItem("Delete All | by Publisher");
        deleteAllCat = new MenuItem("Delete All | by Category");
        
        // All six items share one CSS style class, so one stylesheet rule styles the whole menu.
        String style = "popupmenu";
        edit.getStyleClass().add(style);
        viewIO.getStyleClass().add(style);
        changeStock.getStyleClass().add(style);
        delete.getStyleClass().add(style);
        deleteAllPub.getStyleClass().add(style);
        deleteAllCat.getStyleClass().add(style);
        
       
        // The menu shows the items in the order they are added.
        getItems().add(edit);
        getItems().add(viewIO);
        getItems().add(changeStock);
        getItems().add(delete);
        getItems().add(deleteAllPub);
        getItems().add(deleteAllCat);
        
        // This must run after the items are created, because each `setOnAction` call dereferences
        // an item field.
        setActions();
    }
    
    private void setActions(){
        edit.setOnAction(e -> {
            // With no selected row this is null and nothing opens.
            Books book = table.getSelectionModel().getSelectedItem();
            if(book != null){
                Screen.open(new Books_Master(book));
            }
        });
        
        viewIO.setOnAction(e -> {
            Books book = table.getSelectionModel().getSelectedItem();
            if(book != null){
                Screen.open(new IO_by_ItemId(book));
            }
        });
        
        changeStock.setOnAction(e -> {
            // The selected index is -1 when no row is selected, so the screen opens only for a
            // real row.
            int index = table.getSelectionModel().getSelectedIndex();
            if(index >= 0){
                Screen.open(new Change_Opening_Stock(
                        bookObserver, index
                ));
            }
        });
        
        delete.setOnAction(e -> {
            String txt = "Item will be deleted. "
                    + "\nYou will no nonger be able to access the item. Still Proceed? ";
            DialogConfirm con = new DialogConfirm("Confirm Delete").build(txt, "DELETE", new OnOKPress() {
                @Override
                public void run() {
                    Book_Save sav = new Book_Save();
                    // The selection is read again when OK is pressed, not when the menu was
                    // opened.
                    int index = table.getSelectionModel().getSelectedIndex();
                    Books book = table.getSelectionModel().getSelectedItem();
                    
                    // The short-circuit skips the database call when nothing is selected. The row
                    // leaves the table only if at least one row was deleted.
                    if(book != null && sav.delById(book.getId()) > 0){
                        table.getItems().remove(index);
                        // The observer gets the index the row had just before it was removed.
                        bookObserver.onItemRemoved(index);
                    }
                }
            });
            con.show();
        });
        
        deleteAllPub.setOnAction(e -> {
            String txt = "You have choosen to delete multiple items. "
                    + "\nYou will no nonger be able to access the item. Still Proceed? ";
            DialogConfirm con = new DialogConfirm("Confirm Delete").build(txt, "DELETE", new OnOKPress() {
                @Override
                public void run() {
                    Book_Save sav = new Book_Save();
                    int index = table.getSelectionModel().getSelectedIndex();
                    Books book = table.getSelectionModel().getSelectedItem();
                    
                    if(book != null && sav.delByPublisher(book.getPublisher()) > 0){
                        // The loop walks downward so that removing row i never shifts rows it has
                        // yet to visit. For example, with matches at rows 1 and 3 of five rows, it
                        // removes 3 first, then 1, and both indices are still valid.
                        for(int i = table.getItems().size() - 1; i >= 0; i--){
                            // `Objects.equals` also matches rows whose publisher is null when the
                            // selected book's publisher is null.
                            if(Objects.equals(table.getItems().get(i).getPublisher(), book.getPublisher())){
                                table.getItems().remove(i);
                                bookObserver.onItemRemoved(i);
                            }
                        }
                    }
                }
            });
            con.show();
        });
        
        deleteAllCat.setOnAction(e -> {
            String txt = "You have choosen to delete multiple items. "
                    + "\nYou will no nonger be able to access the item. Still Proceed? ";
            DialogConfirm con = new DialogConfirm("Confirm Delete").build(txt, "DELETE", new OnOKPress() {
                @Override
                public void run() {
                    Book_Save sav = new Book_Save();
                    int index = table.getSelectionModel().getSelectedIndex();
                    Books book = table.getSelectionModel().getSelectedItem();
                    
                    if(book != null && sav.delByCategory(book.getCategory()) > 0){
                        for(int i = table.getItems().size() - 1; i >= 0; i--){
                            // Rows are matched by category in the same descending walk, so every
                            // reported index refers to the table as it stood just before that
                            // removal.
                            if(Objects.equals(table.getItems().get(i).getCategory(), book.getCategory())){
                                table.getItems().remove(i);
                                bookObserver.onItemRemoved(i);
                            }
                        }
                    }
                }
            });
            con.show();
        });
        
    }
    
}
