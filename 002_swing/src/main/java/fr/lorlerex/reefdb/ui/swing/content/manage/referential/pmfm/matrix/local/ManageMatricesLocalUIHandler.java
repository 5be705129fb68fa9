/*
 * Puts a new ManageMatricesLocalUIModel in the UI context before init, then gives the base table
 * handler the local matrices table and its columns to build.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.local;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Arrays;
import java.util.List;

/**
 * Controller of the local matrices table: a matrix's name is required.
 */
public class ManageMatricesLocalUIHandler extends AbstractReferentialTableUIHandler<MatrixDTO, ManageMatricesLocalUIModel, ManageMatricesLocalUI> {

    @Override
    public void beforeInit(ManageMatricesLocalUI ui) {
        super.beforeInit(ui);
        ui.setContextValue(new ManageMatricesLocalUIModel());
    }

    @Override
    protected SwingTable getReferentialTable() {
        return getUI().getManageMatricesLocalTable();
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // The columns appear in this order. The fourth argument is true only for name and status,
        // which makes them required; description and comment may stay empty.
        return Arrays.asList(
                new ReefDbColumn(MatrixDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true),
                new ReefDbColumn(MatrixDTO.PROPERTY_DESCRIPTION, "reefdb.property.description", String.class, false),
                new ReefDbColumn(MatrixDTO.PROPERTY_STATUS, "reefdb.property.status", StatusDTO.class, true),
                new ReefDbColumn(MatrixDTO.PROPERTY_COMMENT, "reefdb.property.comment", String.class, false));
    }
}
