/*
 * Text listener for the party summary's search field: a real edit made while the field has focus
 * runs the owner's search with the new text, and an empty text runs the owner's second hook.
 */
package px.pub.ui.pos.sale;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

class PartySummery$1 implements ChangeListener<String> {
    final PartySummery partySummery;

    PartySummery$1(final PartySummery partySummery) {
        this.partySummery = partySummery;
    }

    @Override
    public void changed(ObservableValue<? extends String> ov, String oldVal, String newVal) {
        if (this.partySummery.tf_search.isFocused() && !oldVal.equals(newVal)) {
            PartySummery._access$000(this.partySummery, newVal);
        }
        // Checked apart from the focus test, so emptying the text from code also runs this hook.
        if (newVal.isEmpty()) {
            PartySummery._access$100(this.partySummery);
        }
    }
}
