/*
 * Backs a form for changing a book's opening stock. setItems copies the ISBN, title and current
 * opening and closing stock of a Books into text fields. The caller reads the new opening and
 * closing entries and handles the save button through the getters. Focus starts on the new-opening
 * field.
 */
package quadano.ui.views.book.ctrlrs;

import com.jfoenix.controls.JFXButton;

import fxapp.ui.focus.TField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;

import px.quadano.models.Books;

public class Ctrlr__Change_Opening_Stock implements Initializable{
    
    
    Books books;
    
    @FXML private TextField tf_isbn, tf_title, tf_old_opening, tf_old_closing;
    
    @FXML private TextField tf_new_opening, tf_new_closing;
    
    @FXML private Label l_message;
    
    @FXML private JFXButton btn_save;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        
        init();
        
    }
    
    
    private void init(){
        
        // Both TField helpers act on tf_new_opening: one gives it initial focus, the other moves
        // on to btn_save.
        new TField(tf_new_opening).gainDefaultFocus();
        
        new TField(tf_new_opening).moveTo(btn_save);
        
        
    }
    
    
    public void setItems(Books books){
        
        tf_isbn.setText(books.getIsbn());
        tf_title.setText(books.getTitle());
        tf_old_opening.setText(""+books.getOpeningStock());
        tf_old_closing.setText(""+books.getClosingStock());
       
    }

    public Button getBtnSave() {
        return btn_save;
    }

    public TextField getTfNewOpening() {
        return tf_new_opening;
    }

    public TextField getTfNewClosing() {
        return tf_new_closing;
    }

    public Label getLMessage() {
        return l_message;
    }

   
    
    
    
    
}
