/*
 * Wraps a survey as a row of measurements, so that a survey can be shown as a row of the
 * measurements table.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.ungrouped;

import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.MeasurementsRowModel;

/**
 * The row of the survey's own measurements.
 */
public class SurveyMeasurementsUngroupedRowModel extends MeasurementsRowModel<SurveyDTO> {

    public SurveyMeasurementsUngroupedRowModel(SurveyDTO survey) {
        super(survey);
    }
}
