/*
 * Declares an empty class with no fields or methods.
 */
package quadano.ui.common.utils;

public class Add__Party {

}
