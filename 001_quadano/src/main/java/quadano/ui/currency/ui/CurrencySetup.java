/*
 * Opens the currency setup form and fills its table right after loading, since the controller does
 * not load currencies itself.
 */
package quadano.ui.currency.ui;

import fxapp.ui.screen.InternalScreen;

import quadano.ui.currency.screen.Ctrlr__CurrencySetup;

public class CurrencySetup extends InternalScreen {

    Ctrlr__CurrencySetup ctrlr;

    public CurrencySetup() {
        super("/quadano/ui/views/currency/currency_setup.fxml");
        init();
    }

    private void init() {
        ctrlr = (Ctrlr__CurrencySetup) getLoader().getController();
        ctrlr.loadCurrencies();
    }

}
