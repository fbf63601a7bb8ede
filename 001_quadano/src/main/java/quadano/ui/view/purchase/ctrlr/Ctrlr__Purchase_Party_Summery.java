/*
 * Configures a purchase party summary table of VoucherMaster rows and a from/to date-picker pair,
 * then fills the table when a caller hands over a list. FXMLLoader injects the @FXML fields and
 * calls initialize, which runs init to size and format the columns and seed the pickers. Only
 * after that can a caller read the range with getDuration, fetch its data and pass the rows to
 * setItem. Column bindings are attached in loadTable on each setItem call, not in init.
 */
package quadano.ui.view.purchase.ctrlr;

import fxapp.ui.style.DatePickers;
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
import javafx.scene.control.DatePicker;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

import px.quadano.models.VoucherMaster;

public class Ctrlr__Purchase_Party_Summery implements Initializable {
    
    
     @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
    }  
    
    private void init() {
        // table
        Tables t = new Tables(table);
        t.columnSize(tcol_sl, 50);
        t.columnSize(tcol_item, 100);
        t.columnSize(tcol_qnty, 100);
        t.columnSize(tcol_billed_amount, 100);
        t.columnSize(tcol_discount, 100);
        t.columnSize(tcol_extra_charge, 100);
        t.columnSize(tcol_adjustment, 100);
        t.columnSize(tcol_grand_total, 100);
        t.fitResize();
        
        // tcol_sl is never bound to a VoucherMaster property in loadTable, unlike the other
        // columns, so this Tables call is what sets it up.
        t.setSerialNumberColumn(tcol_sl);
        
        // All five money columns share the one df pattern "0.00", which formats 1234.5 as 1234.50
        // and 7 as 7.00, with no grouping separator.
        t.setDecimalColumn(tcol_discount, df);
        t.setDecimalColumn(tcol_billed_amount, df);
        t.setDecimalColumn(tcol_extra_charge, df);
        t.setDecimalColumn(tcol_adjustment, df);
        t.setDecimalColumn(tcol_grand_total, df);
        
        t.cellAlign(tcol_billed_amount, 2);
        t.cellAlign(tcol_discount, 2);
        t.cellAlign(tcol_extra_charge, 2);
        t.cellAlign(tcol_adjustment, 2);
        t.cellAlign(tcol_grand_total, 2);

        
        // Deferred with runLater so the refresh runs on the JavaFX thread after the current
        // initialisation call has returned.
        Platform.runLater(() -> {
            table.refresh();
        });
        
        // These defaults are what getDuration reads back until the user or a caller changes the
        // pickers.
        pickF = new DatePickers(dt_from);
        pickF.setFirstMillisOfMonth();
        pickT = new DatePickers(dt_to);
        pickT.setToday();
    }

    /**
     * Index 0 is the from bound read from pickF and index 1 the to bound read from pickT, and
     * callers depend on that order. Requires init to have run, since pickF and pickT are null
     * before it.
     */
    public long[] getDuration() {
        long f = pickF.getFirstMillis();
        long t = pickT.getLastMillis();
        return new long[]{f, t};
    }

    /**
     * Copies the list into a new observable list, so later changes to the caller's ArrayList do
     * not show in the table; loadTable then rebinds the columns and sets these items.
     */
    public void setItem(ArrayList<VoucherMaster> list) {
        obList = FXCollections.observableArrayList(list);
        loadTable();
    }

    private void loadTable() {
        // PropertyValueFactory looks up each named property on VoucherMaster by reflection, so a
        // misspelt name leaves the column blank instead of failing at compile time.
        tcol_ledger_name.setCellValueFactory(new PropertyValueFactory("ledgerName"));
        tcol_item.setCellValueFactory(new PropertyValueFactory("totalItem"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory("totalQnty"));
        tcol_billed_amount.setCellValueFactory(new PropertyValueFactory("totalAmount"));
        tcol_discount.setCellValueFactory(new PropertyValueFactory("discount"));
        tcol_extra_charge.setCellValueFactory(new PropertyValueFactory("otherChargeAmount"));
        tcol_adjustment.setCellValueFactory(new PropertyValueFactory("adjustment"));
        tcol_grand_total.setCellValueFactory(new PropertyValueFactory("grandTotal"));

        table.setItems(obList);

        Platform.runLater(() -> {
            table.refresh();
        });
    }
    
    
    
    
    /**
     * DecimalFormat is not thread-safe, so this shared instance should only be used from the
     * JavaFX thread.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Holds the rows last passed to setItem; it is null until the first call.
     */
    ObservableList<VoucherMaster> obList;
    DatePickers pickF;
    DatePickers pickT;

    @FXML
    private DatePicker dt_from;
    @FXML
    private DatePicker dt_to;
    @FXML
    private TableView<VoucherMaster> table;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_sl;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_ledger_name;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_item;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_qnty;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_billed_amount;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_discount;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_extra_charge;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_adjustment;
    @FXML
    private TableColumn<VoucherMaster, String> tcol_grand_total;

}
