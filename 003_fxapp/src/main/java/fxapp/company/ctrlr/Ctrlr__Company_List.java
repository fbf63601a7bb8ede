/*
 * Lists the stored companies in a table with id, name and fiscal year columns, and lets a caller
 * read the selected row. initUI loads the whole list from DB__CompanyConfig while the view is
 * being initialised, so the query runs on the JavaFX thread. The change button and progress bar
 * are handed to callers through getters.
 */
package fxapp.company.ctrlr;

import com.jfoenix.controls.JFXButton;

import fxapp.sqlite.config.DB__CompanyConfig;
import fxapp.sqlite.models.CompanyDetail;
import fxapp.ui.style.Tables;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;

public class Ctrlr__Company_List implements Initializable {

	@FXML
	private JFXButton							btn_close;

	ArrayList<CompanyDetail>					list;
	ObservableList<CompanyDetail>				obList;

	Tables										tStyle;
	@FXML
	private TableView<CompanyDetail>			tableView;
	@FXML
	private TableColumn<CompanyDetail, String>	col_id;
	@FXML
	private TableColumn<CompanyDetail, String>	col_name;
	@FXML
	private TableColumn<CompanyDetail, String>	col_fy;

	@FXML
	private ProgressBar							progress;
	@FXML
	private Button								btn_change;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		initUI();
	}

	public void initUI() {
		// Set to indeterminate but hidden, ready for a caller to show while it works.
		progress.setProgress(-1);
		progress.setVisible(false);
		tStyle = new Tables(tableView);
		tStyle.fitResize();
		list = new DB__CompanyConfig().getCompanyList();
		// The observable list is a copy of the loaded one, so later changes to list do not reach
		// the table.
		obList = FXCollections.observableArrayList(list);
		loadTable();
	}

	private void loadTable() {
		// The names must match CompanyDetail's property accessors, such as getCompanyName; a name
		// with no match leaves its column empty.
		col_id.setCellValueFactory(new PropertyValueFactory<>("id"));
		col_name.setCellValueFactory(new PropertyValueFactory<>("companyName"));
		col_fy.setCellValueFactory(new PropertyValueFactory<>("fiscalYear"));

		tableView.setItems(obList);
		Platform.runLater(() -> {
			tableView.refresh();
		});
	}

	public CompanyDetail getSelectedCompany() {
		// Returns null when no row is selected.
		return tableView.getSelectionModel().getSelectedItem();
	}

	public Button getChangeBtn() {
		return btn_change;
	}

	public ProgressBar getProressBar() {
		return progress;
	}
}
