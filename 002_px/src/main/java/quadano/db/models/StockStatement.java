package quadano.db.models;

/**
 * Fields are package-private with no accessors, so only classes in quadano.db.models can use them.
 */
public class StockStatement {
    long itemId = 0l;
    String isbn = "";
    String title = "";
    long longdate = 0;
    int qnty = 0;
    double itemValue = 0.00;
    String ioType = "OP";
    int itemOpening = 0;
    int opening = 0;
    double openingValue = 0.00;
    int inward = 0;
    int outward = 0;
    int closingward = 0;
    double closingValue = 0.00;
}
