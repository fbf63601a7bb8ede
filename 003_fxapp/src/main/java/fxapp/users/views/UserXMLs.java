/*
 * Classpath locations of the user screens' FXML files, each built by appending a file name to
 * ROOT.
 */
package fxapp.users.views;

public interface UserXMLs {

    public static final String ROOT = "/fxapp/users/views";
    /*VIEWS*/
    public static final String LIST_OF_USERS = ROOT + "/user_manager.fxml";
    public static final String ADD_USER = ROOT + "/add_user.fxml";
    public static final String CHANGE_PASSWORD = ROOT + "/change_password.fxml";
    
}
