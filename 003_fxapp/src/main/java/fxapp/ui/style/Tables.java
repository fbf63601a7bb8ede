/*
 * Wraps a JavaFX TableView: construction switches it to multi-row selection and hooks Ctrl+C
 * copying through TableRowCopy, and the remaining methods adjust column width, alignment and cell
 * rendering. The three inner Callback classes are cell factories; each builds cells that set their
 * text in updateItem and clear it for empty rows, so reused cells do not keep stale text. Date
 * cells all go through the single DateSetter held in ds.
 */
package fxapp.ui.style;

import fxapp.ui.action.TableRowCopy;
import fxapp.utils.cmn.DateSetter;

import java.text.DecimalFormat;

import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.util.Callback;

public class Tables {

    private final TableView<?> table;
    private DecimalFormat format;

    public static final int CELL_ALIGN_LEFT = 0;
    public static final int CELL_ALIGN_CENTER = 1;
    public static final int CELL_ALIGN_RIGHT = 2;

    public Tables(TableView<?> t) {
        this.table = t;
        initDefault();
    }

    private void initDefault() {
        table.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        new TableRowCopy(table).setCtrlC();
    }

    public void fitResize() {
        // The constrained policy spreads the columns over the table's width instead of leaving
        // spare space; refresh then redraws the cells.
        table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        table.refresh();
    }

    public void hideColumn(TableColumn column) {
        // A width of zero on pref, min and max keeps the column collapsed, so the user cannot drag
        // it back open.
        columnSize(column, 0);
    }

    /**
     * Setting pref, min and max to the same value fixes the width: a size of 80 keeps the column
     * at 80 pixels whatever the resize policy.
     */
    public void columnSize(TableColumn column, int size) {
        column.setPrefWidth(size);
        column.setMinWidth(size);
        column.setMaxWidth(size);
    }

    /**
     * setStyle replaces the column's whole inline style, so any earlier inline style is dropped;
     * values other than the three constants fall back to left alignment.
     */
    public void cellAlign(TableColumn column, int align) {
        switch (align) {
            case CELL_ALIGN_LEFT:
                column.setStyle("-fx-alignment:center-left");
                break;
            case CELL_ALIGN_CENTER:
                column.setStyle("-fx-alignment:center");
                break;
            case CELL_ALIGN_RIGHT:
                column.setStyle("-fx-alignment:center-right");
                break;

            default:
                column.setStyle("-fx-alignment:center-left");
                break;
        }

    }

    /**
     * Each DecimalColumn keeps its own format, so every decimal column of this Tables prints
     * with the format it was given.
     */
    public void setDecimalColumn(TableColumn<?, ?> column, DecimalFormat format) {
        column.setCellFactory(new DecimalColumn(format));
    }

    /**
     * Builds a fresh two-decimal format on each call and also stores it in the format field; for
     * example 3.14159 shows as 3.14 and 2 as 2.00.
     */
    public void setDecimalColumn(TableColumn<?, ?> column) {
        format = new DecimalFormat("0.00");
        column.setCellFactory(new DecimalColumn(format));
    }

    public void setSerialNumberColumn(TableColumn<?, ?> column) {
        column.setCellFactory(new SerialNoColumn());
    }

    public void setDateColumn(TableColumn<?, ?> column) {
        column.setCellFactory(new DateColumn());
    }

    class SerialNoColumn<S, T extends Number> implements Callback<TableColumn<S, T>, TableCell<S, T>> {

        public SerialNoColumn() {
        }

        @Override
        public TableCell<S, T> call(TableColumn<S, T> param) {
            return new TableCell<S, T>() {
                @Override
                protected void updateItem(T item, boolean empty) {
                    // The number comes from the row index, not the item, so rows read 1, 2, 3 in
                    // their shown order after sorting; empty rows show nothing.
                    setText(empty ? null : getString());
                }

                private String getString() {
                    return String.valueOf(getIndex() + 1);
                }
            };
        }
    }

    class DecimalColumn<S, T extends Number> implements Callback<TableColumn<S, T>, TableCell<S, T>> {

        private final DecimalFormat format;

        public DecimalColumn(DecimalFormat f) {
            this.format = f;
        }

        @Override
        public TableCell<S, T> call(TableColumn<S, T> param) {
            return new TableCell<S, T>() {
                @Override
                protected void updateItem(T item, boolean empty) {
                    if (empty || item == null) {
                        setText("");
                    } else {
                        // Any Number subtype is formatted through its doubleValue.
                        setText(format.format(item.doubleValue()));
                    }
                }
            };
        }
    }

    class DateColumn<S, T extends Number> implements Callback<TableColumn<S, T>, TableCell<S, T>> {

        public DateColumn() {

        }

        @Override
        public TableCell<S, T> call(TableColumn<S, T> param) {
            return new TableCell<S, T>() {
                @Override
                protected void updateItem(T item, boolean empty) {
                    if (empty || item == null) {
                        setText("");
                    } else {
                        // The item is read as epoch millis via longValue and turned into text by
                        // the shared DateSetter.
                        setText(ds.getStrDate(item.longValue()));
                    }
                }
            };
        }
    }
    /**
     * One DateSetter serves every date cell of this Tables; instance initializers run before the
     * constructor body, so it exists before any factory is used.
     */
    DateSetter ds = new DateSetter();
}
