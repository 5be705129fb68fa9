package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.grouped;

import fr.lorlerex.reefdb.dto.data.measurement.MeasurementDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.MeasurementsRowModel;

/**
 * A row of the survey's grouped measurements: an individual, its taxon group, taxon and comment
 * held by the row's bean.
 */
public class SurveyMeasurementsGroupedRowModel extends MeasurementsRowModel<MeasurementDTO> {

    /**
     * Each individual measurement gets its own row around it.
     */
    public SurveyMeasurementsGroupedRowModel(MeasurementDTO individual) {
        super(individual);
    }
}
