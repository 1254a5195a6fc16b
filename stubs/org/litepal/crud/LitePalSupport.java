// Stands in for LitePal's org.litepal.crud.LitePalSupport, the base class of stored models.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Inserts this model (or updates its row when its id is set) and sets its id field. */
    public boolean save() {
        return LitePal.save(this);
    }
}
