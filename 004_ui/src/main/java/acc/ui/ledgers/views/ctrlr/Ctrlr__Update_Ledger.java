/*
 * Backs a JavaFX form that edits one ledger's master record and detail record. initialize() sets
 * the field-to-field focus order and the key filters. A caller passes in the models with
 * setLedger() and the group choices with setGroupList(), then calls updateUi() to fill the fields.
 * Picking a group in the ListView stores it in group and reports it to the GroupListener.
 * getLMaster() and getLDetail() write the field text back, uppercased, into the same model objects
 * that setLedger() supplied.
 */
package acc.ui.ledgers.views.ctrlr;

import acc.ui.ledgers.ui.Update_Address;
import acc.ui.listener.groups.GroupListener;

import fxapp.ui.focus.TField;
import fxapp.ui.screen.Screen;
import fxapp.utils.cmn.DateSetter;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;

import px.accounts.v3.models.LedgerAccounts;
import px.accounts.v3.models.LedgerDetail;
import px.accounts.v3.models.LedgerGroups;
import px.accounts.v3.models.LedgerMaster;
import px.accounts.v3.models.SimpleList;

public class Ctrlr__Update_Ledger implements Initializable {

    /**
     * Formats rates and the opening balance with exactly two decimals; for example, 5 is shown as
     * "5.00" and 12.345 as a two-decimal string.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    DateSetter ds = new DateSetter();

    ObservableList<SimpleList> oblist;
    ArrayList<LedgerGroups> itemList;

    String VOUCHER_TYPE = "OPP. BALANCE";
    /**
     * These defaults are replaced by setLedger(); group is also replaced whenever a list entry is
     * confirmed with ENTER.
     */
    LedgerMaster lMaster = new LedgerMaster();
    LedgerDetail lDetail = new LedgerDetail();

    LedgerGroups group = new LedgerGroups();
    LedgerAccounts openingAcc = new LedgerAccounts();

    GridPane root;
    GroupListener groupListener;
    @FXML
    private DatePicker dt_picker;
    @FXML
    private Label l_message;

    @FXML
    private Button btn_save;

    @FXML
    private TextField tf_ledger_name;
    @FXML
    private TextField tf_alias;
    @FXML
    private TextField tf_ledger_group;
    @FXML
    private TextField tf_inventory_value_affected;
    @FXML
    private TextField tf_rate_of_calculation;
    @FXML
    private TextField tf_cost_center_applicable;
    @FXML
    private TextField tf_rate_of_interest;
    @FXML
    private TextField tf_opening_Balance;
    @FXML
    private TextField tf_drcr;

    @FXML
    private ListView<SimpleList> list;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
        setAction();
    }

    public void setGroupListener(GroupListener listener) {
        this.groupListener = listener;
    }

    private void init() {
        // Each field is passed to moveTo with the field after it, and the second constructor
        // argument is the field before it. The resulting order runs name, alias, group, inventory,
        // cost center, calculation rate, interest rate, opening balance, Dr/Cr and then the save
        // button.
        new TField(tf_ledger_name).gainDefaultFocus();
        new TField(tf_ledger_name).moveTo(tf_alias);
        new TField(tf_alias, tf_ledger_name).moveTo(getTf_ledger_group());
        new TField(tf_inventory_value_affected, getTf_ledger_group()).moveTo(tf_cost_center_applicable);
        new TField(tf_cost_center_applicable, tf_inventory_value_affected).moveTo(tf_rate_of_calculation);
        new TField(tf_rate_of_calculation, tf_cost_center_applicable).moveTo(tf_rate_of_interest);
        new TField(tf_rate_of_interest, tf_rate_of_calculation).moveTo(tf_opening_Balance);
        new TField(tf_opening_Balance, tf_rate_of_interest).moveTo(tf_drcr);
        new TField(tf_drcr, tf_opening_Balance).moveTo(getBtn_save());

        // These three fields cannot be typed into, so their only values are the ones the key
        // filters in setAction() set: YES or NO, and Dr or Cr.
        tf_inventory_value_affected.setEditable(false);
        tf_cost_center_applicable.setEditable(false);
        tf_drcr.setEditable(false);
    }

    private void setAction() {
        // DOWN moves into the group list through setFocus(), which does nothing if the list is
        // empty. UP returns to the alias field.
        getTf_ledger_group().addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.DOWN) {
                setFocus();
            }
            if (e.getCode() == KeyCode.UP) {
                tf_alias.requestFocus();
            }
        });
        // ENTER looks through itemList for the group whose id equals the selected SimpleList id
        // and shows its name. It then moves focus on and notifies groupListener. setGroupList()
        // and setGroupListener() must have been called before this runs, because itemList and
        // groupListener are used directly.
        list.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.ENTER) {
                SimpleList sList = list.getSelectionModel().getSelectedItem();
                for (LedgerGroups lGroup : itemList) {
                    group = lGroup;
                    if (sList.getId() == group.getId()) {
                        getTf_ledger_group().setText(group.getGroupNmae());
                        tf_inventory_value_affected.requestFocus();
                        groupListener.onLedgerGroupChange(group);
                        break;
                    }
                }
            }
            // BACK_SPACE in the list returns focus to the group field so the filter text can be
            // edited.
            if (e.getCode() == KeyCode.BACK_SPACE) {
                tf_ledger_group.requestFocus();
            }
        });
        // The filter listens to KeyEvent.ANY, so both press and release of Y set the same text
        // again, which leaves the result unchanged.
        tf_inventory_value_affected.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.Y) {
                tf_inventory_value_affected.setText("YES");
            }
            if (e.getCode() == KeyCode.N) {
                tf_inventory_value_affected.setText("NO");
            }
        });
        tf_cost_center_applicable.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.Y) {
                tf_cost_center_applicable.setText("YES");
            }
            if (e.getCode() == KeyCode.N) {
                tf_cost_center_applicable.setText("NO");
            }
        });
        tf_drcr.addEventFilter(KeyEvent.ANY, e -> {
            if (e.getCode() == KeyCode.D) {
                tf_drcr.setText("Dr");
            }
            if (e.getCode() == KeyCode.C) {
                tf_drcr.setText("Cr");
            }
        });
    }

    /**
     * Stores the given objects as they are; updateUi() reads them, and getLMaster()/getLDetail()
     * later change these same instances.
     */
    public void setLedger(LedgerMaster lMaster, LedgerDetail lDetail, LedgerGroups group, LedgerAccounts openingAcc) {
        this.lMaster = lMaster;
        this.lDetail = lDetail;
        this.group = group;
        this.openingAcc = openingAcc;
    }

    public LedgerMaster getLMaster() {
        lMaster.setLedgerName(tf_ledger_name.getText().toUpperCase());
        lMaster.setLedgerAlias(tf_alias.getText().toUpperCase());
        // Parent id, child id and nature come from group, which is either the group from
        // setLedger() or the last one confirmed in the list.
        lMaster.setParentGroupId(group.getParentId());
        lMaster.setChildGroupId(group.getId());
        lMaster.setNature(group.getNature());

        return lMaster;
    }

    public LedgerDetail getLDetail() {
        lDetail.setInventoryValue(tf_inventory_value_affected.getText().toUpperCase());
        lDetail.setCostCenter(tf_cost_center_applicable.getText().toUpperCase());
        lDetail.setCrdr(tf_drcr.getText().toUpperCase());
        // An empty rate is stored as 0.00. Any other text goes to Double.parseDouble, which throws
        // NumberFormatException if the text is not a number.
        lDetail.setTaxRate(tf_rate_of_calculation.getText().isEmpty() ? 0.00 : Double.parseDouble(tf_rate_of_calculation.getText()));
        lDetail.setInterestRate(tf_rate_of_interest.getText().isEmpty() ? 0.00 : Double.parseDouble(tf_rate_of_interest.getText()));
        return lDetail;
    }

    /**
     * Shows every group at once. itemList must be set before showListItems() or the list's ENTER
     * handler runs.
     */
    public void setGroupList(ArrayList<LedgerGroups> lst) {
        itemList = lst;
        showListItems("");
    }

    /**
     * Rebuilds the list from itemList using a case-sensitive substring match. For example, "CASH"
     * matches "PETTY CASH" but "cash" does not, and an empty string lists every group.
     */
    public void showListItems(String str) {
        ArrayList<SimpleList> arr = new ArrayList<>();
        if (str.isEmpty()) {
            itemList.forEach((l) -> {
                arr.add(new SimpleList(l.getId(), l.getGroupNmae()));
            });
        } else {
            itemList.forEach((l) -> {
                if (l.getGroupNmae().contains(str)) {
                    arr.add(new SimpleList(l.getId(), l.getGroupNmae()));
                }
            });
        }

        oblist = FXCollections.observableArrayList(arr);
        list.setItems(oblist);
    }

    /**
     * Stops early on an empty list so focus stays where it is; otherwise it selects the first row
     * so ENTER has an item to confirm.
     */
    private void setFocus() {
        if (list.getItems().isEmpty()) {
            return;
        }
        list.requestFocus();
        list.getSelectionModel().select(0);
    }

    public void updateUi() {
        tf_ledger_name.setText(lMaster.getLedgerName());
        tf_alias.setText(lMaster.getLedgerAlias());
        tf_ledger_group.setText(group.getGroupNmae());
        tf_inventory_value_affected.setText(lDetail.getInventoryValue());
        tf_cost_center_applicable.setText(lDetail.getCostCenter());
        tf_rate_of_calculation.setText(df.format(lDetail.getTaxRate()));
        tf_rate_of_interest.setText(df.format(lDetail.getInterestRate()));
        // Shows credit plus debit as one amount. With credit 500 and debit 0 it shows "500.00" and
        // "Cr". With credit 0 and debit 300 it shows "300.00" and "Dr".
        tf_opening_Balance.setText(df.format(openingAcc.getCredit() + openingAcc.getDebit()));
        tf_drcr.setText(openingAcc.getCredit() > 0 ? "Cr" : "Dr");
    }

    public void clearFields() {
        // If the group is marked as having an address, the address screen for this ledger id opens
        // first. After that, only name, alias, group and opening balance are reset; the other
        // fields keep their text.
        if (group.getHasAddress().equals("YES")) {
            Screen.open(new Update_Address(lMaster.getId()));
        }
        tf_ledger_name.requestFocus();
        tf_ledger_name.setText("");
        tf_alias.setText("");
        tf_ledger_group.setText("");
        tf_opening_Balance.setText("0");
    }

    public Button getBtn_save() {
        return btn_save;
    }

    public TextField getTf_ledger_group() {
        return tf_ledger_group;
    }

    public String getCrDr() {
        return tf_drcr.getText();
    }

    public double getOpeningBalance() {
        // An empty field counts as 0; any other text is parsed and throws if it is not numeric.
        return (tf_opening_Balance.getText().isEmpty() ? 0 : Double.parseDouble(tf_opening_Balance.getText()));
    }

    public long getDate() {
        // Always returns the start of the fiscal year from a new DateSetter, whatever dt_picker
        // shows.
        return new DateSetter().getFirstMillisOfFiscalYear();
    }

}
