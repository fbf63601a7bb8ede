package quadano.ui.book.master.util;

import javafx.scene.control.TextField;

public class Book__Master {

	public void autoCreateISBN(TextField tf) {

		// An old value of true means the field has just lost focus.
		tf.focusedProperty().addListener((observable, oldValue, newValue) -> {
			// on focus lost, fill an empty field with the current time in seconds
			if (oldValue) {
				if (tf.getText().isEmpty()) {
					long i = System.currentTimeMillis();
					// For example, 123456789 ms becomes "123456".
					long seconds = i / 1000;
					tf.setText("" + seconds);
				}
			}
		});
		
	}
}
