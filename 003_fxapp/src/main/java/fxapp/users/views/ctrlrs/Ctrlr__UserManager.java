/*
 * Controller for the user list screen. setData wraps a list in an observable list and binds it to
 * the table, while setTotalUser sets the total label separately. The add button opens the AddUser
 * screen, and pressing Enter on the table opens ChangePassword for the selected row. setFocus
 * focuses the table and selects its first row, so keyboard use starts with a row selected.
 */
package fxapp.users.views.ctrlrs;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.screen.Screen;
import fxapp.ui.style.Tables;
import fxapp.users.model.User;
import fxapp.users.ui.AddUser;
import fxapp.users.ui.ChangePassword;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

public class Ctrlr__UserManager implements Initializable {
    
    /**
     * Replaced on each setData call; the table shows this new list, not the list that was passed
     * in.
     */
    ObservableList<User> obList;
    
    /**
     * FXML
     */
    @FXML
    private TextField tf_search;
    @FXML
    private Label l_total_user;
    @FXML
    private JFXButton btn_add_user;
    @FXML
    private TableView<User> table;
    @FXML
    private TableColumn<User, String> tcol_id;
    @FXML
    private TableColumn<User, String> tcol_email;
    @FXML
    private TableColumn<User, String> tcol_phone;
    @FXML
    private TableColumn<User, String> tcol_user_name;
    @FXML
    private TableColumn<User, String> tcol_access;
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        init();
        actions();
    }

    private void init() {
        Tables t = new Tables(table);
        t.fitResize();
        t.columnSize(tcol_id, 100);
        t.columnSize(tcol_access, 100);
    }
    
    private void actions(){
        
        btn_add_user.setOnAction(e->{
            Screen.open(new AddUser());
        });
        
        new KeyCodeCombination(KeyCode.ENTER, KeyCombination.CONTROL_DOWN);
        
        // Only KEY_PRESSED is filtered, so one Enter opens one screen for the row selected at that
        // moment.
        table.addEventFilter(KeyEvent.KEY_PRESSED, e->{
            if(e.getCode() == KeyCode.ENTER){
                Screen.open(new ChangePassword(table.getSelectionModel().getSelectedItem()));
            }
        });
    }
    
    public void setData(ArrayList<User> list){
        obList = FXCollections.observableArrayList(list);
        loadTable();
    }
    
    /**
     * The label shows the number given, which need not match the table's row count.
     */
    public void setTotalUser(int total){
        l_total_user.setText(String.valueOf(total));
    }
    
    
    private void loadTable(){
        
        // Each name must match a User property, found through a nameProperty() or getName()
        // method; a name with no match leaves that column's cells empty.
        tcol_id.setCellValueFactory(new PropertyValueFactory("id"));
        tcol_user_name.setCellValueFactory(new PropertyValueFactory("userName"));
        tcol_email.setCellValueFactory(new PropertyValueFactory("email"));
        tcol_phone.setCellValueFactory(new PropertyValueFactory("phoneNo"));
        tcol_access.setCellValueFactory(new PropertyValueFactory("access"));
        
        table.setItems(obList);
        // The refresh is queued on the FX thread to run after the current work, so the cells are
        // redrawn from the new items.
        Platform.runLater(()-> table.refresh());
    }
    
    public void setFocus(){
        table.requestFocus();
        table.getSelectionModel().select(0);
    }
    
    public TextField getTf_search() {
        return tf_search;
    }

    public TableView<User> getTable() {
        return table;
    }

}
