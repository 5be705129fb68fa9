/*
 * Sets up the table of the survey's own measurements. It registers a new table model in the UI's
 * context before the UI builds its components. Once they exist, it initialises the UI and then the
 * table with its block layer.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.ungrouped;

import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractMeasurementsTableUIHandler;
import fr.lorlerex.reefdb.ui.swing.util.table.ReefDbColumn;

import java.util.Collections;
import java.util.List;

/**
 * Controller of the table of the survey's own measurements: a column for each of its PMFMs.
 */
public class SurveyMeasurementsUngroupedTableUIHandler extends AbstractMeasurementsTableUIHandler<SurveyDTO, SurveyMeasurementsUngroupedRowModel,
        SurveyMeasurementsUngroupedTableUIModel, SurveyMeasurementsUngroupedTableUI> {

    @Override
    public void beforeInit(SurveyMeasurementsUngroupedTableUI ui) {
        super.beforeInit(ui);
        // Must happen during beforeInit, because the UI's createModel reads this model from the
        // context right after.
        ui.setContextValue(new SurveyMeasurementsUngroupedTableUIModel());
    }

    @Override
    public void afterInit(SurveyMeasurementsUngroupedTableUI ui) {
        initUI(ui);
        initTable(ui.getSurveyUngroupedMeasurementTable(), ui.getTableBlockLayer());
    }

    @Override
    protected List<ReefDbColumn> getRowColumns() {
        // No fixed columns come before the measurement columns; the returned list is empty and
        // cannot be modified.
        return Collections.emptyList();
    }
}
