/*
 * Controls the point-of-sale invoice window: a table of line items, header fields for party and
 * order, a date picker and a totals panel. initialize prepares the table and then wires the
 * add-party button, the print button and Ctrl+P on the root pane. The date picker wrapper is
 * created there, so setVchDetail must come after initialize. The code that owns the window pushes
 * data in through setItems, setVchDetail and selectTableRow, and reaches the other controls
 * through the getters. Both print actions read the voucher stored by setVchDetail at the moment
 * the key fires.
 */
package quadano.ui.view.pos_entry;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.Nodes;
import fxapp.ui.screen.Screen;
import fxapp.ui.style.DatePickers;
import fxapp.ui.style.Tables;

import java.net.URL;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.GridPane;

import quadano.ui.common.ui.Party_Add;
import quadano.ui.pos.utils.Print_Invoice;

import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;

public class Ctrlr__PosWindow implements Initializable {

    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Table setup runs before actions. They share no state, but actions creates dtPiker, which
        // setVchDetail needs.
        prepareTable();
        actions();
        
    }

    private void prepareTable() {
        Tables t = new Tables(table_item);
        // fitResize runs once now and again in the runLater below, after layout has given the
        // table its real width.
        t.fitResize();
        t.columnSize(tcol_slNo, 50);
        t.columnSize(tcol_isbn, 130);
        t.columnSize(tcol_price, 100);
        t.columnSize(tcol_qnty, 80);
        t.columnSize(tcol_disc, 80);
        t.columnSize(tcol_amount, 100);
        
        // The serial column is filled by the helper rather than from a model property, so setItems
        // gives it no cell value factory.
        t.setSerialNumberColumn(tcol_slNo);
        
        t.setDecimalColumn(tcol_price, df2);
        t.setDecimalColumn(tcol_disc, df2);
        t.setDecimalColumn(tcol_amount, df2);
        
        Platform.runLater(() -> {
            t.fitResize();
            table_item.refresh();
        });
    }

    private void actions() {
        // Starts on today's date. setVchDetail later overwrites it with the voucher's own date.
        dtPiker = new DatePickers(dt_invdate);
        dtPiker.setToday();

        new BtnKey(btn_add_party).onEnter(() -> {
            Screen.open(new Party_Add());
        });
        // Enter on the print button runs the normal print, while Ctrl+P anywhere under root runs
        // printSilent. Both build a new Print_Invoice from the master field as it is at the key
        // press.
        new BtnKey(btn_print).onEnter(() -> {
            new Print_Invoice(master).print();
        });

        Nodes nodes = new Nodes(root);
        nodes.setKey__CTRL_P(()-> {
            new Print_Invoice(master).printSilent();
        });

    }

    /**
     * Returns midnight at the start of the picked day in UTC as epoch millis, so 1970-01-02 gives
     * 86400000 whatever the machine's time zone. The picker must hold a date, because getValue is
     * used unchecked.
     */
    public long getLongDate() {
        LocalDate dat = dt_invdate.getValue();
        return dat.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /**
     * Rebinds the column factories and shows the given list directly, so later edits to that list
     * show in the table. Here the price column reads org_price and the discount column reads
     * discount, unlike the delete view, which reads price and discount_amount.
     */
    public void setItems(ObservableList list) {
        tcol_isbn.setCellValueFactory(new PropertyValueFactory<>("code"));
        tcol_title.setCellValueFactory(new PropertyValueFactory<>("name"));
        tcol_author.setCellValueFactory(new PropertyValueFactory<>("author"));
        tcol_publisher.setCellValueFactory(new PropertyValueFactory<>("pub_code"));
        tcol_price.setCellValueFactory(new PropertyValueFactory<>("org_price"));
        tcol_curr.setCellValueFactory(new PropertyValueFactory<>("currency"));
        tcol_qnty.setCellValueFactory(new PropertyValueFactory<>("qnty"));
        tcol_disc.setCellValueFactory(new PropertyValueFactory<>("discount"));
        tcol_amount.setCellValueFactory(new PropertyValueFactory<>("amount"));

        table_item.setItems(list);
        // A deferred refresh makes the rows repaint after the item change.
        Platform.runLater(() -> {
            table_item.refresh();
        });
    }

    /**
     * Forces single selection before selecting, so only this row stays selected, then scrolls it
     * into view.
     */
    public void selectTableRow(int row) {
        table_item.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
        table_item.getSelectionModel().select(row);
        table_item.scrollTo(row);
    }

    /**
     * Keeps the voucher for the print actions and copies its header and totals into the labels.
     * Money values go through df2, and the quantity is shown as a plain number. initialize must
     * have run first, since dtPiker is set there.
     */
    public void setVchDetail(VoucherMaster master) {
        this.master = master;
        
        l_headline.setText(master.getVoucherType());
        l_invoice_no.setText(master.getVoucherNo());
        l_item_qnty.setText(String.valueOf(master.getTotalQnty()));
        l_net_amount.setText(df2.format(master.getTotalAmount()));
        l_discount.setText(df2.format(master.getDiscount()));
        l_charged_amount.setText(df2.format(master.getOtherChargeAmount()));
        l_adjustment.setText(df2.format(master.getAdjustment()));
        l_grand_total.setText(df2.format(master.getGrandTotal()));
        
        tf_order_no.setText(master.getOrderNo());
        tf_order_date.setText(master.getOrderDate());
        dtPiker.setDate(master.getLongdate());
    }

    /**
     * A default-locale "0.00" format for all money labels and decimal columns.
     */
    DecimalFormat df2 = new DecimalFormat("0.00");
    VoucherMaster master;
    DatePickers dtPiker;

    public GridPane getRoot() {
        return root;
    }

    public TextField getTf_ledger() {
        return tf_ledger;
    }

    public TextField getTf_address() {
        return tf_address;
    }

    public TextField getTf_phone() {
        return tf_phone;
    }

    public TextField getTf_item_search() {
        return tf_item_search;
    }

    public Label getL_headline() {
        return l_headline;
    }

    public Label getL_invoice_no() {
        return l_invoice_no;
    }

    public Button getBtn_add_party() {
        return btn_add_party;
    }

    public TableView<InvVoucher> getItem_table() {
        return table_item;
    }

    public TableColumn<InvVoucher, Integer> getTcol_slNo() {
        return tcol_slNo;
    }

    public TableColumn<InvVoucher, String> getTcol_isbn() {
        return tcol_isbn;
    }

    public TableColumn<InvVoucher, String> getTcol_title() {
        return tcol_title;
    }

    public TableColumn<InvVoucher, String> getTcol_author() {
        return tcol_author;
    }

    public TableColumn<InvVoucher, String> getTcol_publisher() {
        return tcol_publisher;
    }

    public TableColumn<InvVoucher, String> getTcol_curr() {
        return tcol_curr;
    }

    public TableColumn<InvVoucher, String> getTcol_price() {
        return tcol_price;
    }

    public TableColumn<InvVoucher, String> getTcol_qnty() {
        return tcol_qnty;
    }

    public TableColumn<InvVoucher, String> getTcol_disc() {
        return tcol_disc;
    }

    public TableColumn<InvVoucher, String> getTcol_amount() {
        return tcol_amount;
    }

    public Button getBtnExtra() {
        return btn_extra;
    }

    public Button getBtnPrint() {
        return btn_print;
    }

    public Button getBtnPrintFormat() {
        return btn_print_format;
    }

    public Button getBtnShare() {
        return btn_share;
    }

    public DatePicker getDatePicker() {
        return dt_invdate;
    }

    

    @FXML
    private GridPane root;

    @FXML
    private Label l_headline;

    @FXML
    private Label l_invoice_no;

    @FXML
    private Button btn_add_party;

    @FXML
    private Button btn_extra;

    @FXML
    private Button btn_print;

    @FXML
    private Button btn_print_format;

    @FXML
    private Button btn_share;

    @FXML
    private TextField tf_ledger;

    @FXML
    private TextField tf_address;

    @FXML
    private TextField tf_phone;

    @FXML
    private TextField tf_item_search;

    @FXML
    private TextField tf_order_no;

    @FXML
    private TextField tf_order_date;

    @FXML
    private DatePicker dt_invdate;

    @FXML
    private Label l_item_qnty;

    @FXML
    private Label l_net_amount;

    @FXML
    private Label l_discount;

    @FXML
    private Label l_charged_amount;

    @FXML
    private Label l_adjustment;

    @FXML
    private Label l_grand_total;

    @FXML
    private TableView<InvVoucher> table_item;

    @FXML
    private TableColumn<InvVoucher, Integer> tcol_slNo;

    @FXML
    private TableColumn<InvVoucher, String> tcol_isbn;

    @FXML
    private TableColumn<InvVoucher, String> tcol_title;

    @FXML
    private TableColumn<InvVoucher, String> tcol_author;

    @FXML
    private TableColumn<InvVoucher, String> tcol_publisher;

    @FXML
    private TableColumn<InvVoucher, String> tcol_curr;

    @FXML
    private TableColumn<InvVoucher, String> tcol_price;

    @FXML
    private TableColumn<InvVoucher, String> tcol_qnty;

    @FXML
    private TableColumn<InvVoucher, String> tcol_disc;

    @FXML
    private TableColumn<InvVoucher, String> tcol_amount;

}
