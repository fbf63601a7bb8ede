/*
 * FXML controller for a stock reconcile dialog with start and close buttons, two message lines and
 * a progress bar. initialize only hides the bar; the owner reads each control through its getter
 * to wire actions and report progress.
 */
package quadano.ui.views.stock.ctrlr;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;

public class Ctrlr__Stock_Reconcile implements Initializable{

    @FXML private JFXButton btn_close;
    @FXML private Label l_line1;
    @FXML private Label l_line2;
    @FXML private ProgressBar progress;
    @FXML private JFXButton btn_start;
    
    @Override
    public void initialize(URL location, ResourceBundle resources) {
            initUi();
    }
    
    private void initUi(){
        // The bar stays hidden until the owner shows it.
        progress.setVisible(false);
    }

    public JFXButton getBtn_close() {
        return btn_close;
    }

    public Label getL_line1() {
        return l_line1;
    }

    public Label getL_line2() {
        return l_line2;
    }

    public ProgressBar getProgress() {
        return progress;
    }

    public JFXButton getBtn_start() {
        return btn_start;
    }
    
}
