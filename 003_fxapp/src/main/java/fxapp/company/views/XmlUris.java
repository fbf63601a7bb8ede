/*
 * Paths of the company screens' FXML layouts, each under ROOT; screens implement the interface to
 * use the names unqualified.
 */
package fxapp.company.views;

public interface XmlUris {

    String ROOT = "/fxapp/company/views";
    String APPLICATION_SETUP = ROOT + "/application_setup.fxml";
    String COMPANY_DETAIL = ROOT + "/company_detail.fxml";
    String COMPANY_LIST = ROOT + "/company_list.fxml";
    String CHECK_UPDATE = ROOT + "/check_update.fxml";
    String COMPANY_SETUP = ROOT + "/company_setup.fxml";
}
