/*
 * Collects a new company's details from a registration form and hands them to a caller as a
 * Company object. initialize chains the fields in order, from company name through email to the
 * register button. Registering itself is left to the caller, which gets the register button and
 * progress bar through getters and reads the form with getCompany.
 */
package fxapp.company.ctrlr;

import com.jfoenix.controls.JFXButton;

import fxapp.company.db.Company;
import fxapp.ui.focus.TField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;

public class Ctrlr__Company_Setup implements Initializable {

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
	/**
	 * Exposed through getBtn_register; this class attaches no handler to it.
	 */
	@FXML
	private JFXButton	btn_register;
	@FXML
	private JFXButton	btn_close;
	@FXML
	private ProgressBar	progress;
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
		new TField(tf_gstin, tf_phone).moveTo(tf_email);
		// Email is last among the fields, so its next target is the register button.
		new TField(tf_email, tf_gstin).moveTo(btn_register);
	}

	/**
	 * The company as typed in the form; the country field has no place in Company.
	 */
	public Company getCompany() {
		// A fresh Company is built on each call and no field is checked, so empty fields come
		// through exactly as typed.
		Company company = new Company();
		company.setCompanyName(tf_company_name.getText());
		company.setTagLine(tf_tagline.getText());
		company.setAddress(tf_address.getText());
		company.setCity(tf_city.getText());
		company.setState(tf_state.getText());
		company.setZip(tf_zip_code.getText());
		company.setPhoneNo(tf_phone.getText());
		company.setGstn(tf_gstin.getText());
		company.setEmail(tf_email.getText());
		return company;
	}

	public Button getBtn_register() {
		return btn_register;
	}

	public ProgressBar getProgress() {
		return progress;
	}

	public ImageView getImage_view() {
		return image_view;
	}
}
