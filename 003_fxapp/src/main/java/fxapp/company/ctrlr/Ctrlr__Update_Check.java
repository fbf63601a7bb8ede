/*
 * Holds the controls of an update check view, a progress bar, two message labels and download and
 * apply buttons, and gives the progress bar and both buttons to the caller that drives the check.
 * init does nothing, and the labels have no getter here.
 */
package fxapp.company.ctrlr;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;

public class Ctrlr__Update_Check implements Initializable {

	@FXML
	private ProgressBar	progress;
	@FXML
	private Label		l_message_1;
	@FXML
	private Label		l_message_2;
	@FXML
	private JFXButton	btn_download;
	@FXML
	private JFXButton	btn_apply;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		init();
	}

	private void init() {

	}

	public ProgressBar getProgress() {
		return progress;
	}

	public Button getBtnDownload() {
		return btn_download;
	}

	public Button getBtnApply() {
		return btn_apply;
	}

}
