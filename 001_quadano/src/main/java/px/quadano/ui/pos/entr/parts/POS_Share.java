/*
 * Screen that shares the current POS voucher by SMS, sending it to a phone number through an HTTP
 * service. The constructor fills the phone and name fields from the component's voucher master.
 * Pressing Enter on the send button disables it and starts a background Task: the Task validates
 * the phone number, gathers the voucher master, items and company as JSON, then posts them along
 * with the share fields. generateJSON and sendToServer share the json field, so a send happens
 * only when generateJSON has just set it. Status goes to a message label, and the button is
 * enabled again when validation fails, the task throws or the service gives no answer.
 */
package px.quadano.ui.pos.entr.parts;

import fxapp.company.db.Company_Loader;
import fxapp.conf.Application;
import fxapp.http.connect.HttpPost;
import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;
import fxapp.ui.style.Labels;

import java.util.ArrayList;
import java.util.HashMap;

import javafx.application.Platform;
import javafx.concurrent.Task;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;

import org.json.JSONArray;
import org.json.JSONObject;

import quadano.ui.pos.utils.PosComponent;

import px.quadano.models.InvVoucher;
import px.quadano.models.VoucherMaster;
import px.quadano.pos.vchitems.InvVoucher_Loader;
import px.quadano.pos.vchmaster.VchMaster_Loader;
import px.quadano.ui.pos.entr.views.Ctrlr_PosShare;

public class POS_Share extends InternalScreen {

    Ctrlr_PosShare ctrlr;
    Button btnSend;
    TextField tf_PhoneNo, tf_Name;

    Labels lMessage;

    JSONObject jCompany;
    JSONObject jMaster;
    JSONArray jItems;
    JSONObject json;
    VoucherMaster vchMaster;

    public POS_Share(PosComponent component) {
        super("/px/quadano/ui/pos/entr/views/pos_share.fxml", true);
        // component has to be set before init, because init reads the voucher master from it.
        this.component = component;
        init();
    }

    private void init() {
        vchMaster = component.getMaster();
        ctrlr = getLoader().getController();
        btnSend = ctrlr.getBtn_send();
        tf_PhoneNo = ctrlr.getTf_phone_no();
        tf_Name = ctrlr.getTf_name();
        lMessage = new Labels(ctrlr.getL_message());
        tf_PhoneNo.requestFocus();
        tf_PhoneNo.setText(vchMaster.getLedgerPhone());
        tf_Name.setText(vchMaster.getLedgerName());
        setAction();
    }

    private void setAction() {
        ctrlr.setActions();
        BtnKey btnKey = new BtnKey(btnSend);
        btnKey.onEnter(() -> {
            // The button stays disabled after a send that the service answered, so one Enter gives
            // at most one share.
            btnSend.setDisable(true);
            startShare();
        });
    }

    private void startShare() {
        // Database loading and the HTTP post run in a Task on a new thread, so the FX thread is
        // not blocked while they work.
        Task<Void> task = new Task<Void>() {
            @Override
            protected Void call() throws Exception {
                generateJSON();
                // nothing to send when validation failed
                if (json != null) {
                    sendToServer();
                }
                return null;
            }
        };
        // An exception from any loader or from the post ends up here. The message shows the
        // exception, and the button is enabled so the user can try again.
        task.setOnFailed(e -> {
            lMessage.setErrorText("Document not shared: " + task.getException());
            btnSend.setDisable(false);
        });
        new Thread(task).start();
    }

    private void generateJSON() {
        // json is reset first, so a document from an earlier send is never posted again after a
        // failed validation.
        json = null;
        if (!canProceed()) {
            return;
        }
        lMessage.setInfoText("Generating data");
        // The master and its items are loaded by the master's id, and the company comes from
        // Company_Loader.
        jMaster = new VchMaster_Loader().byJSONById(vchMaster.getId());
        jItems = new InvVoucher_Loader().getVchItems(vchMaster.getId());
        jCompany = new Company_Loader().getCompany();
        // The document has three keys, "master", "items" and "company", and the whole of it is
        // sent as text under DOC_DETAIL.
        json = new JSONObject();
        json.put("master", jMaster);
        json.put("items", jItems);
        json.put("company", jCompany);
        System.out.println(json.toString());
    }

    private boolean canProceed() {
        // Exactly 10 characters are required. On any other length json stays unset, nothing is
        // sent and the button is enabled again for a corrected number.
        if (tf_PhoneNo.getText().length() != 10) {
            lMessage.setInfoText("Phone no must be a ten digit number");
            // The enable is queued on the FX thread because canProceed runs inside the background
            // task.
            Platform.runLater(() -> btnSend.setDisable(false));
            return false;
        }
        return true;
    }
    ArrayList<InvVoucher> vchItems = new ArrayList<>();

    private void sendToServer() {

        lMessage.setInfoText("Sending data");
        HashMap<String, String> data = new HashMap<>();
        data.put("SHARE_TO", tf_PhoneNo.getText());
        data.put("SHARE_VIA", "SMS");
        // SHARED_BY is the application's company id turned into text.
        data.put("SHARED_BY", Application.COMPANY_ID + "");
        data.put("DOC_DETAIL", json.toString());

        //30 days valid
        data.put("VALID_TILL", System.currentTimeMillis() + 2592000000L + "");
        HttpPost post = new HttpPost();
        post.setUrl(url)
                .setData(data);
        String response = post.getResponse();
        System.out.println(response);
        // HttpPost gives "" when the service cannot be reached.
        if (response.isEmpty()) {
            lMessage.setErrorText("Document not shared: the share service did not answer.");
            Platform.runLater(() -> btnSend.setDisable(false));
            return;
        }
        // Any non-empty response counts as success, and the send button stays disabled afterwards.
        lMessage.setSuccessText("Document shared successfully...");
    }

    PosComponent component;
    /**
     * Endpoint that sendToServer posts the share form to.
     */
    String url = "http://api.share.example/share/?url=home/save";
}
