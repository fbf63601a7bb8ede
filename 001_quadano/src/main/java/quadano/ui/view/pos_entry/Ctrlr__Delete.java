/*
 * Shows a read-only table of invoice line items for a delete confirmation view. initialize sets
 * column widths, two-decimal formatting and alignment through the Tables helper, and setItem later
 * fills the table from a list and selects its first row. The confirm button and invoice label are
 * handed out through getters, so the code that opens this view can attach the delete action and
 * show the invoice number.
 */
package quadano.ui.view.pos_entry;

import fxapp.ui.style.Tables;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;

public class Ctrlr__Delete implements Initializable {

    VoucherMaster v;
    ArrayList<InvVoucher> list;
    ObservableList<InvVoucher> obList;
    
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        Tables tbl = new Tables(table);
        
        tbl.columnSize(tcol_isbn, 125);
        tbl.columnSize(tcol_author, 100);
        tbl.columnSize(tcol_publisher, 100);
        tbl.columnSize(tcol_currency, 60);
        tbl.columnSize(tcol_price, 120);
        tbl.columnSize(tcol_qnty, 80);
        tbl.columnSize(tcol_discount, 120);
        tbl.columnSize(tcol_amount, 120);
        
        tbl.fitResize();
        
        // Price, discount and amount all render through df2, so a value of 12.5 shows as 12.50.
        tbl.setDecimalColumn(tcol_price, df2);
        tbl.setDecimalColumn(tcol_discount, df2);
        tbl.setDecimalColumn(tcol_amount, df2);
        
        tbl.cellAlign(tcol_currency, 1);
        tbl.cellAlign(tcol_qnty, 1);
        tbl.cellAlign(tcol_price, 2);
        tbl.cellAlign(tcol_discount, 2);
        tbl.cellAlign(tcol_amount, 2);
    }



    
    /**
     * Wraps the given rows in a new observable list, so later changes to the caller's ArrayList
     * are not seen by the table. Call it only after FXML loading, since loadTable uses the
     * injected columns.
     */
    public void setItem(ArrayList<InvVoucher> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
    }
    
    private void loadTable() {
        // Each PropertyValueFactory finds a getter or property on InvVoucher by the given name, so
        // "discount_amount" needs a matching discount_amount accessor. Renaming a model field
        // without updating these strings leaves that column blank.
        tcol_isbn.setCellValueFactory(new PropertyValueFactory<>("code"));
        tcol_title.setCellValueFactory(new PropertyValueFactory<>("name"));
        tcol_author.setCellValueFactory(new PropertyValueFactory<>("author"));
        tcol_publisher.setCellValueFactory(new PropertyValueFactory<>("pub_code"));
        tcol_currency.setCellValueFactory(new PropertyValueFactory<>("currency"));
        tcol_price.setCellValueFactory(new PropertyValueFactory<>("price"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("qnty"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory<>("discount_amount"));
        tcol_amount.setCellValueFactory(new PropertyValueFactory<>("amount"));
        
        table.setItems(obList);
        
        // Selecting row 0 and focusing the table lets the user act on the first item from the
        // keyboard at once.
        table.getSelectionModel().select(0);
        table.requestFocus();
        
        // The refresh is queued on the FX thread to run after the current pass, so cells redraw
        // with the new items.
        Platform.runLater(() -> {
            table.refresh();
        });
    }
    
    public Button getBtn_confirm_delete() {return btn_confirm_delete;}
    public Label getL_invoice_no() {return l_invoice_no;}
    
    /**
     * A default-locale "0.00" format shared by the three money columns.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");
    
    @FXML
    private Button btn_confirm_delete;

    @FXML
    private Label l_invoice_no;

    @FXML
    private ProgressBar progress;

    @FXML
    private TableView<InvVoucher> table;

    @FXML
    private TableColumn<InvVoucher, String> tcol_isbn;

    @FXML
    private TableColumn<InvVoucher, String> tcol_title;

    @FXML
    private TableColumn<InvVoucher, String> tcol_author;

    @FXML
    private TableColumn<InvVoucher, String> tcol_publisher;

    @FXML
    private TableColumn<InvVoucher, String> tcol_currency;

    @FXML
    private TableColumn<InvVoucher, String> tcol_price;

    @FXML
    private TableColumn<InvVoucher, String> tcol_qnty;

    @FXML
    private TableColumn<InvVoucher, String> tcol_discount;

    @FXML
    private TableColumn<InvVoucher, String> tcol_amount;

}
