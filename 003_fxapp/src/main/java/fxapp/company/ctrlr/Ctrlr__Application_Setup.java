/*
 * Shows the settings held in Application's static fields in an editable form, validates them and
 * writes them back as one CompanyDetail through DB__CompanyConfig. initialize chains the fields,
 * sets up the message label and fills the form. save calls savable first, so nothing is written
 * unless every check passes. Application's fields are not changed here, so the new values apply
 * only after a restart.
 */
package fxapp.company.ctrlr;

import fxapp.conf.Application;
import fxapp.sqlite.config.DB__CompanyConfig;
import fxapp.sqlite.models.CompanyDetail;
import fxapp.ui.action.TextToogle;
import fxapp.ui.dialog.DialogOk;
import fxapp.ui.focus.TField;
import fxapp.ui.style.Labels;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

public class Ctrlr__Application_Setup implements Initializable {

	/**
	 * Wraps l_message once init has run; savable and save both write through it, so neither may
	 * run before initialize.
	 */
	Labels				lbl;

	@FXML
	private TextField	tf_data_location;
	@FXML
	private TextField	tf_host;
	@FXML
	private TextField	tf_backup_dir;
	@FXML
	private TextField	tf_current_fy;
	@FXML
	private TextField	tf_default_currency;
	@FXML
	private TextField	tf_date_formate;
	@FXML
	private TextField	tf_use_app_login;
	@FXML
	private Label		l_message;
	@FXML
	private Button		btn_save;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		init();
	}

	private void init() {
		new TField(tf_data_location).gainDefaultFocus();
		new TField(tf_data_location).moveTo(tf_host);
		// Each TField gets its own field first and the field before it second, forming a chain
		// from data location down to the save button.
		new TField(tf_host, tf_data_location).moveTo(tf_backup_dir);
		new TField(tf_backup_dir, tf_host).moveTo(tf_current_fy);
		new TField(tf_current_fy, tf_backup_dir).moveTo(tf_default_currency);
		new TField(tf_default_currency, tf_current_fy).moveTo(tf_date_formate);
		new TField(tf_date_formate, tf_default_currency).moveTo(tf_use_app_login);
		new TField(tf_use_app_login, tf_date_formate).moveTo(getBtn_save());
		new TextToogle(tf_use_app_login).yesNo();

		lbl = new Labels().setLabel(l_message);
		loadData();
	}

	private void loadData() {
		tf_data_location.setText(Application.DATA_LOCATION);
		tf_host.setText(Application.HOST);
		tf_backup_dir.setText(Application.LOCAL_BACKUP_DIRECTORY);
		tf_current_fy.setText(Application.FISCAL_YEAR);
		tf_default_currency.setText(Application.DEFAULT_CURRENCY);
		tf_date_formate.setText(Application.DATE_FORMAT);
		tf_use_app_login.setText(Application.USE_LOGIN);
	}

	public void save() {
		if (!savable()) {
			return;
		}
		CompanyDetail det = new CompanyDetail();
		// The id is not taken from the form; it always comes from Application.COMPANY_ID.
		det.setId(Application.COMPANY_ID);
		det.setDataLocation(tf_data_location.getText());
		det.setHost(tf_host.getText());
		det.setLocalBackupDirectory(tf_backup_dir.getText());
		det.setFiscalYear(tf_current_fy.getText());
		det.setDefaultCurrency(tf_default_currency.getText());
		det.setDateFormat(tf_date_formate.getText());
		det.setUseLogin(tf_use_app_login.getText());

		DB__CompanyConfig conf = new DB__CompanyConfig();
		// Success is reported only when UpdateConfig returns true; on false the form keeps its
		// text and no message is shown.
		if (conf.UpdateConfig(det)) {
			lbl.setInfoText("Updates will be affected after restart");
			new DialogOk().build("Updates will be affected after restart", "OK").show();
		}
	}

	/**
	 * Checks run in order and stop at the first failure, whose message goes to the label; backup
	 * directory, currency and date format are not checked.
	 */
	private boolean savable() {

		if (tf_data_location.getText().isEmpty()) {
			lbl.setErrorText("Data location cannot be empty");
			return false;
		}

		if (tf_host.getText().isEmpty()) {
			lbl.setErrorText("Host cannot be empty");
			return false;
		}

		if (tf_current_fy.getText().isEmpty()) {
			lbl.setErrorText("Fiscal year cannot be empty");
			return false;
		}

		if (!tf_current_fy.getText().isEmpty()) {
			// expected format: YYYY-YY
			String[] str = tf_current_fy.getText().split("-");
			// For 2023-24 the split gives [2023, 24] and passes; 2023 alone gives one part and
			// fails, as does 2023-2024 on the second part's length. Digits are not checked.
			if (str.length != 2 || str[0].length() != 4 || str[1].length() != 2) {
				lbl.setErrorText("Invalid fiscal year format");
				return false;
			}
		}

		if (tf_use_app_login.getText().isEmpty()) {
			lbl.setErrorText("You must have at least one user");
			return false;
		}

		return true;
	}

	public Button getBtn_save() {
		return btn_save;
	}

}
