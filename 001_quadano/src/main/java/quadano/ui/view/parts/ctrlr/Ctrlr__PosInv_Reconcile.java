/*
 * Holds the controls of a reconcile dialog, namely start and close buttons, a progress bar and two
 * text lines, and exposes them by getter. initialize is empty and no handlers are attached here,
 * so the caller drives the buttons and updates the progress bar and both labels.
 */
package quadano.ui.view.parts.ctrlr;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;

import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;

public class Ctrlr__PosInv_Reconcile implements Initializable {

    @Override
    public void initialize(URL location, ResourceBundle resources) {
     
    }

    @FXML
    private JFXButton btn_close;

    @FXML
    private Label l_line1, l_line2;

    @FXML
    private ProgressBar progress;

    @FXML
    private JFXButton btn_start;
    PosObserver observer;
    PosComponent pos;

	public Button getBtnStart() {
		return btn_start;
	}

	public Button getBtnClose() {
		return btn_close;
	}

	public ProgressBar getProgressBar() {
		return progress;
	}

	public Label getLine1() {
		return l_line1;
	}

	public Label getLine2() {
		return l_line2;
	}
    
}
