/*
 * Shows a form for creating a publisher or editing an existing one. The no-argument constructor
 * starts from a fresh Publisher: each save gives it a new auto-increment id, inserts it and clears
 * the form. The Publisher constructor fills the form from that record, updates it on save and
 * closes the screen when a row changes. Pressing Enter on the save button runs the same save.
 */
package px.quadano.ui.books.entr;

import app.db2.query.AutoIncrement;
import app.db2.query.DbUpdater;

import fxapp.ui.action.BtnKey;
import fxapp.ui.screen.InternalScreen;

import javafx.scene.control.Button;

import px.quadano.models.Publisher;

public class Publisher_Master extends InternalScreen {

    public Publisher_Master() {
        super("/px/quadano/ui/books/entr/publisher_master.fxml", true);
        init();
    }
    
    public Publisher_Master(Publisher pub) {
        super("/px/quadano/ui/books/entr/publisher_master.fxml", true);
        this.publisher = pub;
        // editMode has to be set before init(), because init reads it to decide whether to copy
        // the publisher into the text fields.
        editMode = true;
        init();
    }

    private void init() {
        ctrlr = (Ctrlr__Publisher_Master) getLoader().getController();
        btnSave = ctrlr.getButtonSave();
        ctrlr.focus();
        
        if (editMode) {
            setPublisher();
        }
        
        new BtnKey(btnSave).onEnter(() -> {
            save();
        });
    }
    
    public void setPublisher() {
        ctrlr.getTfCode().setText(publisher.getPubCode());
        ctrlr.getTfPublisher().setText(publisher.getPubName());
    }

    private void save() {
        publisher.setPubCode(ctrlr.getPubCode());
        publisher.setPubName(ctrlr.getPubName());
        
        if (editMode) {
            int rows = new DbUpdater().update(publisher);
            if (rows > 0) {
                ctrlr.clear();
                doDefaultClose();
            }
        } else {
            // In create mode the same object is reused after the form is cleared, so the next save
            // overwrites its code and name and takes a new id.
            publisher.setId(AutoIncrement.get().getId());
            int rows = new DbUpdater().insert(publisher);
            if (rows > 0) {
                ctrlr.clear();
            }
        }
    }
    boolean editMode = false;
    Button btnSave;
    Ctrlr__Publisher_Master ctrlr;
    /**
     * The initializer runs before either constructor body, so the editing constructor replaces
     * this default with the passed record.
     */
    private Publisher publisher = new Publisher();
}
