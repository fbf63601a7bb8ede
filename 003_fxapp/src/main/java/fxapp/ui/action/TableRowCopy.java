/*
 * Adds a Ctrl+C handler to a TableView that turns the selected rows into text and puts it on the
 * system clipboard.
 */
package fxapp.ui.action;

import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;

/**
 * Ctrl+C copies the selected rows to the clipboard, cells tab-separated, a line a row.
 */
public class TableRowCopy {

    private final TableView<?> table;

    public TableRowCopy(TableView<?> table) {
        this.table = table;
    }

    public void setCtrlC() {
        KeyCodeCombination copy = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);
        // setOnKeyPressed replaces any key-pressed handler already set on the table; other key
        // handling on it has to use filters or addEventHandler.
        table.setOnKeyPressed(e -> {
            if (copy.match(e)) {
                StringBuilder text = new StringBuilder();
                // Rows come in the order of the selection model's index list, and columns in their
                // current display order.
                for (Integer row : table.getSelectionModel().getSelectedIndices()) {
                    for (TableColumn<?, ?> col : table.getColumns()) {
                        Object cell = col.getCellData(row);
                        // A null cell becomes an empty field, so every row keeps the same number
                        // of tabs.
                        text.append(cell == null ? "" : cell).append('\t');
                    }
                    // The row's trailing tab becomes a line end: cells "a" and "b" give "a\tb\n".
                    text.setCharAt(text.length() - 1, '\n');
                }
                ClipboardContent content = new ClipboardContent();
                content.putString(text.toString());
                javafx.scene.input.Clipboard.getSystemClipboard().setContent(content);
            }
        });
    }
}
