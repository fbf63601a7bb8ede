/*
 * Loads the save icon from a classpath PNG, building a new Image on every getSaveIcon call.
 */
package quadano.ui.views.icons;

import javafx.scene.image.Image;

public class Icons {

	private Image ic_save;
	
	public Image getSaveIcon() {
		ic_save = new Image(getClass().getResourceAsStream(saveIconPath));
		return ic_save;
	}
	
	/**
	 * Save Icon
	 */
	private String saveIconPath = "/quadano/ui/views/icons/ic_save.png";
	
}
