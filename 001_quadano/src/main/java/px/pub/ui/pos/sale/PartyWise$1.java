/*
 * Background task for the party-wise sales screen whose completion step posts its follow-up to the
 * JavaFX application thread.
 */
package px.pub.ui.pos.sale;

import javafx.application.Platform;
import javafx.concurrent.Task;

class PartyWise$1 extends Task<Void> {
    final PartyWise partyWise;

    PartyWise$1(final PartyWise partyWise) {
        super();
        this.partyWise = partyWise;
    }

    @Override
    protected Void call() throws Exception {
        throw new RuntimeException("Uncompilable source code - Erroneous sym type: Ctrlr__Sale_PartyWise.getDuration");
    }

    @Override
    protected void done() {
        // done() may run on the worker thread, so UI work is queued with Platform.runLater.
        Platform.runLater(() -> {
            throw new RuntimeException("Uncompilable source code - Erroneous sym type: Ctrlr__Sale_PartyWise.setItem");
        });
    }
}
