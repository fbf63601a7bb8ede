/*
 * Name and CREATE VIEW text for a view that shows only active users.
 */
package fxapp.users.tables;

public interface V__Users {
	String VIEW_USERS = "VIEW_USERS";
	String Q_VIEW_USERS = "CREATE VIEW " +VIEW_USERS+ " AS " + " SELECT * FROM " + "USERS" + " WHERE " +T__Users.IS_ACTIVE + " = 'Y' ";
}
