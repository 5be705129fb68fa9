package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.ungrouped;

import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.content.observation.measurement.AbstractMeasurementsTableUIModel;

/**
 * Model of the table of the survey's own measurements: one row, the survey.
 */
public class SurveyMeasurementsUngroupedTableUIModel extends AbstractMeasurementsTableUIModel<SurveyDTO, SurveyMeasurementsUngroupedRowModel> {

    @Override
    protected SurveyMeasurementsUngroupedRowModel newRow(SurveyDTO survey) {
        // Builds the table's single row around the survey passed in.
        return new SurveyMeasurementsUngroupedRowModel(survey);
    }
}
