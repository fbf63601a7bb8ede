/*
 * Imports book rows from a spreadsheet into the database. Browse reads the chosen file, turns each
 * row after the header into a Books object and lists it in the table, and the Delete key drops the
 * selected row. Save runs saveToDatabase on a worker thread, which inserts or updates each book by
 * ISBN and posts every UI change back through Platform.runLater. The shared list works as a queue:
 * each saved book is removed from its front, so after a failure the table holds only the books not
 * yet saved.
 */
package px.quadano.ui.books.entr;

import app.db2.query.AutoIncrement;
import app.db2.query.DbObjects;
import app.db2.query.DbUpdater;

import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;
import fxapp.utils.filez.XlsxFileReader;

import java.io.File;
import java.util.ArrayList;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.FileChooser;

import quadano.ui.views.XMLs;

import px.quadano.models.Books;

public class XLS_Import extends InternalScreen implements XMLs {

    public XLS_Import() {
        super("/px/quadano/ui/books/entr/book_xls_import.fxml", true);
        // The controls are looked up only when this deferred init runs, so every field stays null
        // until then.
        Platform.runLater(() -> {
            init();
        });
    }

    private void init() {
        ctrlr = (Ctrlr__XLS_Import) getLoader().getController();
        tableView = ctrlr.getTable();
        btnBrowse = ctrlr.getBtnBrowse();
        btnSave = ctrlr.getBtnSave();
        progressBar = ctrlr.getProgressBar();
        lbl = new Labels().setLabel(ctrlr.getMessageLabel());

        btnBrowse.setOnAction(e -> {
            FileChooser fileChooser = new FileChooser();
            fileChooser.setTitle("Open XLS File");
            File selectedFile = fileChooser.showOpenDialog(getScene().getWindow());
            if (selectedFile == null) {
                return;
            }
            Platform.runLater(() -> {
                processFile(selectedFile);
            });
        });

        btnSave.setOnAction(e -> {
            // The controls that could change the list stay disabled while the worker thread drains
            // it.
            btnSave.setDisable(true);
            btnBrowse.setDisable(true);
            tableView.setDisable(true);
            // saving runs off the FX thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        saveToDatabase();
                    } finally {
                        // This sits in finally so the controls come back even if saveToDatabase
                        // throws.
                        Platform.runLater(() -> {
                            btnSave.setDisable(false);
                            btnBrowse.setDisable(false);
                            tableView.setDisable(false);
                        });
                    }
                }
            }).start();
        });

        tableView.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getEventType() == KeyEvent.KEY_PRESSED && e.getCode() == KeyCode.DELETE) {
                e.consume();
                // The selected index is used directly on list, so this relies on the table rows
                // being in list order.
                int index = tableView.getSelectionModel().getSelectedIndex();
                if (index >= 0) {
                    list.remove(index);
                    ctrlr.setItems(list);
                }
            }
        });
    }

    private void processFile(File f) {
        progressBar.setVisible(true);
        lbl.setInfoText("Please wait while reading file");

        String path = f.getAbsolutePath();
        XlsxFileReader reader = new XlsxFileReader(path, 0);
        reader.setColumnCount(12);
        reader.read();
        arrList = reader.getXlsData();

        // A file must yield at least two rows or it is reported as unreadable. Every row after
        // the header row is converted and appended, so a second file adds to the rows already
        // listed.
        if (arrList.size() > 1) {
            for (int i = 1; i < arrList.size(); i++) {
                list.add(getBook(arrList.get(i)));
            }
            if (!list.isEmpty()) {
                ctrlr.setItems(list);
            }
            lbl.setInfoText("File is ready to save");
        } else {
            lbl.setErrorText("Could not read file");
        }
        progressBar.setVisible(false);
    }

    private Books getBook(String[] line) {
        Books bm = new Books();

        try {
            // Dashes and spaces are stripped, so "978-0 12" becomes "978012", which is also the
            // key saveToDatabase looks up.
            String isbn = line[0].replace("-", "").replace(" ", "");
            isbn = isbn.trim();
            bm.setIsbn(isbn);
            bm.setTitle(line[1].toUpperCase());
            bm.setAuthor(line[2].toUpperCase());
            bm.setCategory(line[3].toUpperCase());
            bm.setPublisher(line[4].toUpperCase());
            bm.setPubCode(line[4].toUpperCase());
            bm.setEdition(line[5].toUpperCase());
            bm.setPubYear(line[6].toUpperCase());
            bm.setLanguage(line[7].toUpperCase());
            String curr = line[8].toUpperCase();
            // A single letter E or P becomes the euro or pound sign; any other value is kept in
            // upper case.
            if (curr.equals("E")) {
                curr = "€";
            }
            if (curr.equals("P")) {
                curr = "£";
            }
            bm.setCurrency(curr);
            bm.setPrice(Double.parseDouble(line[9]));
            // Stock is parsed as a double and truncated, so "12.0" gives 12 and "3.7" gives 3, and
            // it sets both opening and closing stock.
            double dblStock = Double.parseDouble(line[10]);
            int stock = (int) dblStock;
            bm.setOpeningStock(stock);
            bm.setClosingStock(stock);
            bm.setStore(0);

        } catch (Exception ex) {
            // A short row or an unparseable number lands here, and the partly filled book is still
            // returned, so the fields after the failing column keep their defaults.
            System.out.println("Error: " + ex);
        }
        return bm;
    }

    private void saveToDatabase() {
        if (list.isEmpty()) {
            showSaveProgress(2, "Item list is empty");
            return;
        }
        boolean hasError = false;
        // Only the head is processed. A success removes it, and a failure breaks out with the
        // failed book still first in the list.
        while (list.size() > 0) {
            Books bk = list.get(0);
            showSaveProgress(0, "Adding: " + bk.getIsbn());
            Books chkBook = (Books) new DbObjects(Books.class)
                    .bindParam("ISBN", bk.getIsbn())
                    .getModel();
            // A non-zero id means a book with this ISBN already exists, so it is updated under
            // that id instead of being inserted again.
            if (chkBook.getId() != 0) {
                bk.setId(chkBook.getId());
                if (new DbUpdater().update(bk) <= 0) {
                    showSaveProgress(1, "Could not update " + bk.getIsbn() + " | Unknown error");
                    hasError = true;
                    break;
                }
                list.remove(0);
            } else {
                bk.setId(AutoIncrement.get().getId());
                int added = new DbUpdater().insert(bk);
                if (added <= 0) {
                    showSaveProgress(1, "Could not add " + bk.getIsbn() + " | Unknown error");
                    hasError = true;
                    Platform.runLater(() -> ctrlr.setItems(list));
                    break;
                } else {
                    showSaveProgress(0, "Added: " + bk.getIsbn() + " Successfully");
                    hasError = false;
                    list.remove(0);
                }
            }
        }
        // "Items imported" appears only when the loop emptied the list without a break; the table
        // refresh below runs in every case.
        if (!hasError) {
            showSaveProgress(2, "Items imported");
        }
        Platform.runLater(() -> ctrlr.setItems(list));
    }

    /**
     * The code 0 shows the message with an indeterminate bar (-1), 1 hides the bar and shows an
     * error, and 2 hides the bar and shows a plain message. Any other code does nothing. Every
     * branch posts through runLater, so the worker thread can call this.
     */
    private void showSaveProgress(int prog, String txt) {

        if (prog == 0) {
            Platform.runLater(() -> {
                progressBar.setProgress(-1);
                progressBar.setVisible(true);
                lbl.setInfoText(txt);
            });
        }
        if (prog == 1) {
            Platform.runLater(() -> {
                progressBar.setProgress(-1);
                progressBar.setVisible(false);
                lbl.setErrorText(txt);
            });
        }
        if (prog == 2) {
            Platform.runLater(() -> {
                progressBar.setVisible(false);
                lbl.setInfoText(txt);
            });
        }

    }
    /**
     * Raw rows of the most recently read file, with the header at index 0.
     */
    ArrayList<String[]> arrList = new ArrayList<>();
    /**
     * Books waiting to be saved; it is shared by the table, the Delete key and the save thread.
     */
    ArrayList<Books> list = new ArrayList<>();
    Ctrlr__XLS_Import ctrlr;
    TableView<Books> tableView;
    Button btnBrowse;
    Button btnSave;
    ProgressBar progressBar;
    Labels lbl;
}
