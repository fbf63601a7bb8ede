/*
 * Holds classpath locations of the ledger screens' FXML layouts, each formed by appending a file
 * name to the shared ROOT folder path.
 */
package acc.ui.ledgers.views;

public interface Acc_XMLs {

    public static final String ROOT = "/acc/ui/ledgers/views/";
    public static final String LIST_OF_LEDGERS = ROOT + "list_of_ledgers.fxml";
    public static final String UPDATE_LEDGERS = ROOT + "update_ledger.fxml";
    public static final String UPDATE_ADDRESS = ROOT + "ledger_address.fxml";

    public static final String DEBTORS_CREDITORS = ROOT + "debtors_creditors.fxml";
    public static final String LEDGER_STATEMENT = ROOT + "ledger_statement.fxml";

}
