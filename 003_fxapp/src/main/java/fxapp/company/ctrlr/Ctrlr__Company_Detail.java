/*
 * Presents one Company in a form: setData copies its fields into the text fields and turns its
 * validity value into a label. initialize only chains the fields in order, from company name to
 * email. The logo button, progress bar and image view are handed to callers through getters, and
 * nothing in this class handles them.
 */
package fxapp.company.ctrlr;

import com.jfoenix.controls.JFXButton;

import fxapp.company.db.Company;
import fxapp.ui.focus.TField;
import fxapp.utils.cmn.DateSetter;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;

public class Ctrlr__Company_Detail implements Initializable {

	@FXML
	private TextField	tf_company_name;
	@FXML
	private TextField	tf_tagline;
	@FXML
	private TextField	tf_address;
	@FXML
	private TextField	tf_city;
	@FXML
	private TextField	tf_country;
	@FXML
	private TextField	tf_state;
	@FXML
	private TextField	tf_zip_code;
	@FXML
	private TextField	tf_email;
	@FXML
	private TextField	tf_phone;
	@FXML
	private TextField	tf_gstin;
	@FXML
	private Label		l_valid_till;
	@FXML
	private JFXButton	btn_change_logo;
	@FXML
	private ProgressBar	progress;
	@FXML
	private ImageView	image_view;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		init();
		actions();
	}

	private void init() {

	}

	private void actions() {
		new TField(tf_company_name).gainDefaultFocus();
		new TField(tf_company_name).moveTo(tf_tagline);
		new TField(tf_tagline, tf_company_name).moveTo(tf_address);
		new TField(tf_address, tf_tagline).moveTo(tf_city);
		new TField(tf_city, tf_address).moveTo(tf_state);
		new TField(tf_state, tf_city).moveTo(tf_country);
		new TField(tf_country, tf_state).moveTo(tf_zip_code);
		new TField(tf_zip_code, tf_country).moveTo(tf_phone);
		new TField(tf_phone, tf_zip_code).moveTo(tf_gstin);
		// Email ends the chain and is given no next target.
		new TField(tf_gstin, tf_phone).moveTo(tf_email);
	}

	public void setData(Company company) {

		// The updates are queued on the JavaFX thread, so setData may be called from a background
		// task; the fields change later, not before setData returns.
		Platform.runLater(() -> {

			// A validity of 0 shows as N/A; any other value is formatted by DateSetter.
			String validTill =
				company.getValidTill() == 0
					? "N/A"
					: new DateSetter().getStrDate(company.getValidTill());

			// tf_country is not filled here.
			tf_company_name.setText(company.getCompanyName());
			tf_tagline.setText(company.getTagLine());
			tf_address.setText(company.getAddress());
			tf_city.setText(company.getCity());
			tf_state.setText(company.getState());
			tf_zip_code.setText(company.getZip());
			tf_phone.setText(company.getPhoneNo());
			tf_gstin.setText(company.getGstn());
			tf_email.setText(company.getEmail());
			l_valid_till.setText(validTill);
		});
	}

	public Button getBtn_change_logo() {
		return btn_change_logo;
	}

	public ProgressBar getProgress() {
		return progress;
	}

	public ImageView getImage_view() {
		return image_view;
	}

}
