package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.grouped;

import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractGroupedMeasurementsTableUIModel;

/**
 * Model of the survey's grouped measurements table: a row for each individual.
 */
public class SurveyMeasurementsGroupedTableUIModel extends AbstractGroupedMeasurementsTableUIModel<SurveyMeasurementsGroupedRowModel> {

    /**
     * Called for each individual; each call builds a new row around the given measurement.
     */
    @Override
    protected SurveyMeasurementsGroupedRowModel newRow(MeasurementDTO individual) {
        return new SurveyMeasurementsGroupedRowModel(individual);
    }
}
