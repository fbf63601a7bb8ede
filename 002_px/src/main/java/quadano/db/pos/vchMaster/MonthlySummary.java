/*
 * Empty class with a no-argument constructor and no fields or methods.
 */
package quadano.db.pos.vchMaster;

public class MonthlySummary {

    public MonthlySummary() {
    }

}
