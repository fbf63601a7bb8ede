/*
 * Shows challans for a date range in a table, with a search field, and lets the user print or
 * export the rows. The constructor loads the FXML; init then takes the controls from its
 * controller and fills the table, and setActions wires keys and buttons. Every load goes through
 * Challan_ListLoader and replaces the shared list field. print and export both read that field, so
 * they output the rows from the most recent date or search load. Opening or deleting a challan
 * hands the selected id to another screen.
 */
package quadano.ui.challan;

import com.dordatix.desktop.export.ui.ExportToExcel;
import com.dordatix.desktop.print.ui.PrintPreview;

import fxapp.ui.action.BtnKey;
import fxapp.ui.action.DatePickerKeys;
import fxapp.ui.action.Nodes;
import fxapp.ui.action.TableKey;
import fxapp.ui.action.TextFields;
import fxapp.ui.focus.TableFocus;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.screen.Screen;
import fxapp.ui.style.DatePickers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.scene.layout.GridPane;

import quadano.db.pos.challan.Challan_ListLoader;
import quadano.ui.pos.ui.Challan;
import quadano.ui.pos.ui.VchDelete;
import quadano.ui.view.POS_XMLs;
import quadano.ui.view.challan.ctrlr.Ctrlr__Challan_Datewise;

import px.quadano.models.VoucherMaster;

public class ChallanDatewise extends InternalScreen implements POS_XMLs {

    Button btnByDate, btnToday, btnThisMonth, btnLastMonth, btn_print, btn_export;
    Ctrlr__Challan_Datewise ctrlr;

    /**
     * Rows from the latest load. Each date or search load replaces it, and print and export read
     * it instead of the table.
     */
    ArrayList<VoucherMaster> list;
    TableView<VoucherMaster> tableView;

    /**
     * The superclass loads the FXML before init runs, so the controller is ready. init must come
     * before setActions because the actions use the controls it fetches.
     */
    public ChallanDatewise() {
        super("/quadano/ui/view/challan/challan_datewise.fxml", true);
        init();
        setActions();
    }

    private void init() {

        ctrlr = (Ctrlr__Challan_Datewise) getLoader().getController();
        btnByDate = ctrlr.getBtn_by_date();
        btnToday = ctrlr.getBtn_today();
        btnThisMonth = ctrlr.getBtn_this_month();
        btnLastMonth = ctrlr.getBtn_last_month();
        btn_print = ctrlr.getBtnPrint();
        btn_export = ctrlr.getBtnExport();

        tableView = ctrlr.getTable();

        // Fills the table as soon as the screen opens, using the range the controller already
        // holds.
        loadByDate();
    }

    private void setActions() {

        new BtnKey(btnByDate).onEnter(() -> loadByDate());
        // Each preset button first changes the range stored in the controller, then reloads with
        // that range.
        new BtnKey(btnToday).onEnter(() -> {
            ctrlr.setDuration_Today();
            loadByDate();
        });
        new BtnKey(btnThisMonth).onEnter(() -> {
            ctrlr.setDuration_ThisMonth();
            loadByDate();
        });
        new BtnKey(btnLastMonth).onEnter(() -> {
            ctrlr.setDuration_LastMonth();
            loadByDate();
        });

        new BtnKey(btn_print).onEnter(() -> print());

        new BtnKey(btn_export).onEnter(() -> export());

        // Screen shortcuts: F3 moves to the search field, F5 reloads the current range, and Ctrl+D
        // moves to the from-date picker.
        Nodes root = new Nodes((GridPane) getRoot());
        root.setKey__F3(ctrlr.getSearchField());
        root.setKey__F5(() -> loadByDate());
        root.setKey__CTRL_D(ctrlr.getDtFrom());

        TableFocus tFocus = new TableFocus((GridPane) getRoot());
        tFocus.setKeys(tableView);

        TableKey tKey = new TableKey(tableView);
        // Enter opens the selected challan. The null check makes it do nothing when no row is
        // selected.
        tKey.setKey__ENTER(() -> {
            if (tableView.getSelectionModel().getSelectedItem() != null) {
                Screen.open(new Challan(ctrlr.getSelectedId()));
            }
        });
        // Delete opens the delete screen for the selected voucher, again only when a row is
        // selected.
        tKey.setKey__DELETE(() -> {
            if (tableView.getSelectionModel().getSelectedItem() != null) {
                Screen.open(new VchDelete(ctrlr.getSelectedId()));
            }
        });

        TextFields tfSearch = new TextFields(ctrlr.getSearchField());
        // Search text is upper-cased before it is sent to the loader.
        tfSearch.setSearchAction(e -> loadSearch(e.toUpperCase()));

        // Keyboard focus chain for entering a range: from-date, then to-date, then the By Date
        // button.
        DatePickerKeys pkF = new DatePickerKeys(ctrlr.getDtFrom());
        DatePickerKeys pkT = new DatePickerKeys(ctrlr.getDtTo());
        pkF.setKBFocus(getRoot());
        pkF.moveFocus(ctrlr.getDtTo());
        pkT.moveFocus(btnByDate);

    }

    private void loadByDate() {

        // Queued on the FX thread, so the load runs after the current event finishes. duration[0]
        // is the start of the range and duration[1] the end.
        Platform.runLater(() -> {

            long[] duration = ctrlr.getDuration();

            list = new Challan_ListLoader().byDate(duration[0], duration[1]);

            ctrlr.setItems(list);

        });
    }

    private void loadSearch(String str) {

        Platform.runLater(() -> {

            list = new Challan_ListLoader().search(str);

            ctrlr.setItems(list);

        });
    }

    /**
     * Sends both picker dates as text report parameters and prints the current list with the
     * compiled report template.
     */
    private void print() {

        HashMap map = new HashMap();
        map.put("DATE_FROM", new DatePickers(ctrlr.getDtFrom()).getStrDate());
        map.put("DATE_TO", new DatePickers(ctrlr.getDtTo()).getStrDate());

        PrintPreview prview = new PrintPreview(map);
        prview.showList("info/print/001_sale_datewise.jasper", list);
    }

    private void export() {

        List<String[]> expList = new ArrayList<>();

        // Header order must match the order of values in each row built below.
        String columns[] = {
            "DATE",
            "INVOICE NO",
            "PARTY/LEDGER AC",
            "ITEM TOTAL",
            "ITEM DISCOUNT",
            "BILLED AMOUNT",
            "CASH DISC",
            "ADJUSTMENT",
            "EXT CHRG",
            "GRAND TOTAL"
        };

        for (VoucherMaster master : list) {

            // Numeric fields become text through string concatenation, which writes each value in
            // its standard text form.
            String[] arr = {
                master.getStrDate(),
                master.getVoucherNo(),
                master.getLedgerName(),
                "" + master.getItemTotal(),
                "" + master.getItemDiscount(),
                "" + master.getTotalAmount(),
                "" + master.getDiscount(),
                "" + master.getAdjustment(),
                "" + master.getOtherChargeAmount(),
                "" + master.getGrandTotal()
            };

            expList.add(arr);
        }

        // Opens the export screen with the rows, the headers and a base name.
        Screen.open(new ExportToExcel(expList, columns, "ChallanDatewise"));
    }
}
