/*
 * Reprices POS items to a new conversion rate for one currency. The constructor loads the FXML
 * form, keeps the PosComponent and its voucher master, and binds the controller's change button.
 * Its Enter action starts a thread whose task only posts change to the application thread. There,
 * items with the entered currency symbol get a new price, discount amount and amount, after which
 * pos.updateItems is called.
 */
package quadano.ui.pos.parts;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;

import java.math.BigDecimal;
import java.util.ArrayList;

import javafx.application.Platform;
import javafx.concurrent.Task;

import quadano.db.pos.vchMaster.VoucherMaster_Save;
import quadano.ui.pos.utils.PosComponent;
import quadano.ui.pos.utils.PosObserver;
import quadano.ui.view.parts.ctrlr.Ctrlr__ChangeConversionRate;

import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;

public class POS__ConversionRate extends InternalScreen {

    Ctrlr__ChangeConversionRate ctrlr;
    VoucherMaster master;
    VoucherMaster_Save updater;
    PosComponent pos;
    PosObserver observer;
    ArrayList<InvVoucher> iList;

    public POS__ConversionRate(PosComponent pos, PosObserver observer) {
        super("/quadano/ui/view/parts/change_conversion_rate.fxml", true);
        this.pos = pos;
        this.observer = observer;
        master = pos.getMaster();
        init();
        action();
    }

    private void init() {
        ctrlr = (Ctrlr__ChangeConversionRate) getLoader().getController();
    }

    private void action() {
        // The repricing is posted to the application thread, as it changes the items and the UI.
        new BtnKey(ctrlr.getChangeBtn()).onEnter(() -> {
            Task task = new Task<Integer>() {
                @Override
                protected Integer call() throws Exception {
                    Platform.runLater(() -> change());
                    return 0;
                }
            };
            new Thread(task).start();
        });
    }

    /**
     * Only items whose currency equals the entered symbol are changed. An empty list returns
     * before pos.updateItems. Tax is reset to zero. The discount is a percentage: qnty 2, price
     * 1000, discount 10 gives 2000 gross, 100 off per unit, 1800 amount.
     */
    private void change() {
        iList = pos.getPosItems().getItemList();
        if (iList.size() == 0) {
            return;
        }
        for (int i = 0; i < iList.size(); i++) {
            // The id is read before the edits and written back at the end, so the item keeps it.
            long vchId = iList.get(i).getId();
            String cur = iList.get(i).getCurrency();
            // The match is exact and case-sensitive, and an item whose currency is null never
            // matches.
            if (ctrlr.getCurSymbol().equals(cur)) {
                // The rate is parsed for each matching item, so bad rate text throws at the first
                // match, before that item is changed.
                double convRate = ctrlr.getRate();
                double orgPrice = iList.get(i).getOrg_price();
                double price = getPrice(orgPrice, convRate);
                int qnty = iList.get(i).getQnty();
                double disc = iList.get(i).getDiscount();

                double discAmount = 0.0d;
                double amount = 0.0d;

                double amnt = qnty * price;
                discAmount = disc / 100 * price;

                amount = amnt - discAmount * qnty;
                iList.get(i).setConversion_rate(convRate);
                iList.get(i).setPrice(price);
                iList.get(i).setDiscount(disc);
                iList.get(i).setDiscount_amount(discAmount);
                iList.get(i).setTax(0.0d);
                iList.get(i).setAmount(amount);
                iList.get(i).setId(vchId);
            }
        }
        pos.updateItems();
    }

    /**
     * Multiplies through BigDecimal values built from the string forms, so 0.1 at rate 3 gives
     * exactly 0.3 rather than the double product 0.30000000000000004.
     */
    private double getPrice(double orgPrice, double convRate) {
        BigDecimal _orgPrice = new BigDecimal(String.valueOf(orgPrice));
        BigDecimal inr = new BigDecimal(String.valueOf(convRate));
        BigDecimal price = _orgPrice.multiply(inr);
        return price.doubleValue();
    }

}
