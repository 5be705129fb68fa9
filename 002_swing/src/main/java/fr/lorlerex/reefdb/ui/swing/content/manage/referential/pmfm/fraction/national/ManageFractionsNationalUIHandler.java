package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.national;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.AbstractFractionsTableUIHandler;

/**
 * Controller of the national fractions table (read-only; their associated matrices are shown in
 * their dialog).
 */
public class ManageFractionsNationalUIHandler extends AbstractFractionsTableUIHandler<ManageFractionsNationalUIModel, ManageFractionsNationalUI> {

    @Override
    public void beforeInit(ManageFractionsNationalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageFractionsNationalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getManageFractionsNationalTable();
    }
}
