/*
 * Background task holding a reference to its party summary screen; it overrides both the work step
 * and the completion step.
 */
package px.pub.ui.pos.sale;

import javafx.concurrent.Task;

class PartySummery$2 extends Task<Void> {
    /**
     * The owning screen is the only state this task keeps.
     */
    final PartySummery partySummery;

    PartySummery$2(final PartySummery partySummery) {
        super();
        this.partySummery = partySummery;
    }

    @Override
    protected Void call() throws Exception {
        throw new RuntimeException("Uncompilable source code - Erroneous sym type: Ctrlr__PartySummery.getDuration");
    }

    @Override
    protected void done() {
        throw new RuntimeException("Uncompilable source code - Erroneous sym type: Ctrlr__PartySummery.setItem");
    }
}
