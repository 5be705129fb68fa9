package fr.lorlerex.reefdb.ui.swing.content.home.survey;

import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

/**
 * Model of the surveys table of the home screen.
 */
public class SurveysTableUIModel extends AbstractReefDbTableUIModel<SurveyDTO, SurveysTableRowModel> {

    @Override
    protected SurveysTableRowModel newRow(SurveyDTO survey) {
        return new SurveysTableRowModel(survey);
    }

    /** A survey is valid with its required values and a name for each of its operations. */
    @Override
    protected boolean isRowValid(SurveysTableRowModel row) {
        return super.isRowValid(row) && row.getBean().getSamplingOperations().stream()
                .allMatch(operation -> operation.getName() != null && !operation.getName().trim().isEmpty());
    }
}
