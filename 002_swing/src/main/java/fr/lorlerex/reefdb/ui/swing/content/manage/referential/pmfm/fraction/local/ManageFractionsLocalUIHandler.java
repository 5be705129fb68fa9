package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.local;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.AbstractFractionsTableUIHandler;

/**
 * Controller of the local fractions table: a fraction's name is required, its associated
 * matrices are chosen in their dialog.
 */
public class ManageFractionsLocalUIHandler extends AbstractFractionsTableUIHandler<ManageFractionsLocalUIModel, ManageFractionsLocalUI> {

    @Override
    public void beforeInit(ManageFractionsLocalUI ui) {
        super.beforeInit(ui);
        // The model is stored in the context here, before the UI builds its components.
        ui.setContextValue(new ManageFractionsLocalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        // This is the table the inherited fraction-table logic works on. The national handler
        // returns its own table.
        return getUI().getManageFractionsLocalTable();
    }
}
