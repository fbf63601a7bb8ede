package fxapp.ui.action;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class BtnKey {

    private Button btn;

    public BtnKey(Button btn) {
        this.btn = btn;
    }

    /**
     * Runs act on the button's action, such as a mouse click, and on Enter.
     */
    public void onEnter(OnKeyAction act)
    {
        this.btn.setOnAction(e -> act.run());

        // Consuming key events other than Tab and navigation keys stops the button's own key handling. Keyboard activation then
        // comes only from the Enter check below.
        this.btn.addEventFilter(KeyEvent.ANY, new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent t) 
            {
                if (t.getCode() != KeyCode.TAB && !t.getCode().isNavigationKey())
                {
                    t.consume();
                }
                
                if (t.getCode() == KeyCode.ENTER && t.getEventType() == KeyEvent.KEY_PRESSED)
                {
                    act.run();
                }
            }
        });
    }
}
