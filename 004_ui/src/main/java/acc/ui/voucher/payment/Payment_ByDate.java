/*
 * Shows payment vouchers for a chosen date range. The constructor loads the FXML, takes its
 * controller and controls, queues the first load and then wires the keys. Every load or search
 * asks AcVchList for PAYMENT vouchers in the controller's current range, stores the result in list
 * and hands it to the controller, which refreshes the table and totals. Print and export read that
 * same list, so they output whatever was loaded or searched last.
 */
package acc.ui.voucher.payment;

import acc.ui.voucher.entr.ui.Payment;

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

import px.accounts.v3.db.acvoucher.loader.AcVchList;
import px.accounts.v3.models.AcVoucher;

public class Payment_ByDate extends InternalScreen {

    Ctrlr__Payment ctrlr;
    TableView tableView;
    private Button btn_by_date, btn_today, btn_this_month, btn_last_month;
    Button btn_print, btn_export;

    public Payment_ByDate() {
        // Loading the view here is what creates the controller that init fetches.
        super("/acc/ui/voucher/views/payment_datewise.fxml", true);
        init();
        setActions();
    }

    private void init() {
        // The cast holds only while the FXML names Ctrlr__Payment as its controller.
        ctrlr = (Ctrlr__Payment) getLoader().getController();

        btn_by_date = ctrlr.getBtnViewByDate();
        btn_today = ctrlr.getBtnToday();
        btn_this_month = ctrlr.getBtnThisMonth();
        btn_last_month = ctrlr.getBtnLastMonth();
        tableView = ctrlr.getTable();
        btn_print = ctrlr.getBtnPrint();
        btn_export = ctrlr.getBtnExport();

        // The load is deferred with runLater, so it runs after the constructor finishes and after
        // setActions has bound every key.
        loadByDate();
    }

    private void setActions() {
        new BtnKey(btn_by_date).onEnter(() -> loadByDate());

        new BtnKey(btn_today).onEnter(() -> {
            ctrlr.setDuration_Today();
            loadByDate();
        });

        new BtnKey(btn_this_month).onEnter(() -> {
            ctrlr.setDuration_ThisMonth();
            loadByDate();
        });

        new BtnKey(btn_last_month).onEnter(() -> {
            ctrlr.setDuration_LastMonth();
            loadByDate();
        });

        new BtnKey(btn_print).onEnter(() -> print());
        new BtnKey(btn_export).onEnter(() -> export());

        Nodes root = new Nodes((GridPane) getRoot());
        root.setKey__F3(ctrlr.getSearchField());
        root.setKey__F5(() -> loadByDate());
        root.setKey__CTRL_D(ctrlr.getDtFrom());
        root.setKey__CTRL_P(() -> print());

        TableFocus tFocus = new TableFocus((GridPane) getRoot());
        tFocus.setKeys(tableView);

        TableKey tKey = new TableKey(tableView);
        // The null check guards getSelectedId, which throws when nothing is selected; the entry
        // screen opens for the selected voucher's id.
        tKey.setKey__ENTER(() -> {
            if (tableView.getSelectionModel().getSelectedItem() != null) {
                Screen.open(new Payment(ctrlr.getSelectedId()));
            }
        });

        TextFields tfSearch = new TextFields(ctrlr.getSearchField());
        // Search text is upper-cased before it reaches the loader.
        tfSearch.setSearchAction(e -> loadSearch(e.toUpperCase()));

        // Focus moves from the from picker to the to picker and then to the view button, so a
        // range can be typed and loaded from the keyboard alone.
        DatePickerKeys pkrF = new DatePickerKeys(ctrlr.getDtFrom());
        pkrF.setKBFocus(getRoot());
        pkrF.moveFocus(ctrlr.getDtTo());

        DatePickerKeys pkrT = new DatePickerKeys(ctrlr.getDtTo());
        pkrT.moveFocus(ctrlr.getBtnViewByDate());
    }

    /**
     * Runs later on the FX thread, so the query and table update happen after the current event. A
     * non-empty result gets focus with its first row selected, ready for ENTER.
     */
    private void loadByDate() {
        Platform.runLater(() -> {
            long[] duration = ctrlr.getDuration();
            list = new AcVchList().LoadListByVch(duration[0], duration[1], VCH_TYPE);
            ctrlr.setItems(list);

            if (tableView.getItems().size() > 0) {
                tableView.requestFocus();
                tableView.getSelectionModel().select(0);
            }
        });
    }

    /**
     * Like loadByDate, keeping the vouchers whose ledger on either side contains the search text.
     */
    private void loadSearch(String search) {
        // Unlike loadByDate, no row is focused or selected, so focus stays in the search field
        // while typing.
        Platform.runLater(() -> {
            long[] duration = ctrlr.getDuration();
            list = new AcVchList().searchListByVch(duration[0], duration[1], VCH_TYPE, search);
            ctrlr.setItems(list);
        });
    }

    private void print() {
        HashMap map = new HashMap<>();
        // TITLE, DATE_FROM and DATE_TO are report parameters; the dates come from the pickers as
        // they are now, not from the last load.
        map.put("TITLE", "PAYMENTS");
        map.put("DATE_FROM", new DatePickers(ctrlr.getDtFrom()).getStrDate());
        map.put("DATE_TO", new DatePickers(ctrlr.getDtTo()).getStrDate());
        new PrintPreview(map).showList("info/print/001_ac_voucher_datewise.jasper", list);
    }

    private void export() {
        // The header order must match each row's field order below. The serial-number column is
        // not exported, and the amount becomes text through string concatenation.
        String[] columns = {"DATE", "VCH NO", "DR LEDGER", "CR LEDGER", "MODE", "REF TYPE", "INST NO", "AMOUNT"};
        List<String[]> expList = new ArrayList<>();
        for (AcVoucher vch : list) {
            expList.add(new String[]{vch.getStrDate(), vch.getVoucherNo(), vch.getDrLedgerName(), vch.getCrLedgerName(),
                vch.getMode(), vch.getRefType(), vch.getInstNo(), "" + vch.getTotalAmount()});
        }
        Screen.open(new ExportToExcel(expList, columns, "Payment_ByDate"));
    }

    ArrayList<AcVoucher> list;
    /**
     * Passed to both the date load and the search, so only payment vouchers are fetched.
     */
    String VCH_TYPE = "PAYMENT";
}
