package fr.lorlerex.reefdb.ui.swing.content.extraction.list;

import fr.lorlerex.reefdb.dto.system.extraction.ExtractionDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Collections;
import java.util.List;

/**
 * Controller of the extractions table: an extraction's name is required; the extract combo runs
 * the output chosen there on the selected extraction.
 */
public class ExtractionsTableUIHandler extends AbstractReefDbTableUIHandler<ExtractionDTO, ExtractionsTableRowModel, ExtractionsTableUIModel, ExtractionsTableUI> {

    @Override
    public void beforeInit(ExtractionsTableUI ui) {
        super.beforeInit(ui);
        // The table model is set here, before afterInit uses getModel().
        ui.setContextValue(new ExtractionsTableUIModel());
    }

    @Override
    public void afterInit(ExtractionsTableUI ui) {
        initUI(ui);
        initTable(ui.getExtractionsTable(), null);
    }

    @Override
    protected List<ReefDbColumn> getColumns() {
        // The name is the only column, a required String; filters are shown in their own table.
        return Collections.singletonList(new ReefDbColumn(ExtractionDTO.PROPERTY_NAME, "reefdb.property.name", String.class, true));
    }
}
