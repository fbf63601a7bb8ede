/*
 * Shows monthly sales rows in a table. initialize sizes, formats and aligns the columns and fits
 * them to the table. A caller fills the table through setTableItems and reaches the search field
 * and the table through getters.
 */
package px.quadano.ui.pos.sale;

import fxapp.ui.style.Tables;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

import px.quadano.models.VoucherMaster;

public class Ctrlr__Party_Summary_Monthly implements Initializable {

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        init();
    }

    private void init() {

        Tables t = new Tables(table);
        t.fitResize();
        t.columnSize(tcol_sl, 50);
        t.columnSize(tcol_item, 80);
        t.columnSize(tcol_qnty, 80);
        t.columnSize(tcol_billed_amount, 120);
        t.columnSize(tcol_discount, 120);
        t.columnSize(tcol_extra_charge, 120);
        t.columnSize(tcol_adjustment, 120);
        t.columnSize(tcol_grand_total, 120);

        t.setSerialNumberColumn(tcol_sl);
        t.setDecimalColumn(tcol_billed_amount, df2);
        t.setDecimalColumn(tcol_discount, df2);
        t.setDecimalColumn(tcol_extra_charge, df2);
        t.setDecimalColumn(tcol_adjustment, df2);
        t.setDecimalColumn(tcol_grand_total, df2);
        
        t.cellAlign(tcol_item, 2);
        t.cellAlign(tcol_qnty, 2);
        t.cellAlign(tcol_billed_amount, 2);
        t.cellAlign(tcol_discount, 2);
        t.cellAlign(tcol_extra_charge, 2);
        t.cellAlign(tcol_adjustment, 2);
        t.cellAlign(tcol_grand_total, 2);

        // fitResize runs once now and again in a later runLater block, after the current setup
        // work has finished.
        Platform.runLater(() -> {
            t.fitResize();
        });
    }

    /**
     * Everything is queued with runLater, so this can be called from any thread, and the rows
     * appear only after the block runs. The parameter is a raw ObservableList, so nothing checks
     * that it holds VoucherMaster rows.
     */
    public void setTableItems(ObservableList list) {
        Platform.runLater(() -> {
            System.out.println("Setting items");
            // clear() empties the list the table holds now. After an earlier call, that is the
            // list that call passed in, so passing the same list again shows an empty table.
            table.getItems().clear();

            tcol_month_name.setCellValueFactory(new PropertyValueFactory<>("month"));
            tcol_item.setCellValueFactory(new PropertyValueFactory<>("totalItem"));
            tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("totalQnty"));
            // The billed and discount columns read the itemTotal and treadNCashDisc properties,
            // not the totalAmount and discount properties used by the other two summary
            // controllers.
            tcol_billed_amount.setCellValueFactory(new PropertyValueFactory<>("itemTotal"));
            tcol_discount.setCellValueFactory(new PropertyValueFactory<>("treadNCashDisc"));
            tcol_extra_charge.setCellValueFactory(new PropertyValueFactory<>("otherChargeAmount"));
            tcol_adjustment.setCellValueFactory(new PropertyValueFactory<>("adjustment"));
            tcol_grand_total.setCellValueFactory(new PropertyValueFactory<>("grandTotal"));

            table.setItems(list);
        });
    }

    public TextField getTf_search() {
        return tf_ledgerSearch;
    }

    public TableView<VoucherMaster> getTable() {
        return table;
    }

    DecimalFormat df2 = new DecimalFormat("0.00");

    @FXML TextField tf_ledgerSearch;
    @FXML TableView<VoucherMaster> table;

    @FXML TableColumn<VoucherMaster, Integer> tcol_sl;
    @FXML TableColumn<VoucherMaster, String> tcol_month_name;
    @FXML TableColumn<VoucherMaster, String> tcol_item;
    @FXML TableColumn<VoucherMaster, String> tcol_qnty;
    @FXML TableColumn<VoucherMaster, String> tcol_billed_amount;
    @FXML TableColumn<VoucherMaster, String> tcol_discount;
    @FXML TableColumn<VoucherMaster, String> tcol_extra_charge;
    @FXML TableColumn<VoucherMaster, String> tcol_adjustment;
    @FXML TableColumn<VoucherMaster, String> tcol_grand_total;

}
