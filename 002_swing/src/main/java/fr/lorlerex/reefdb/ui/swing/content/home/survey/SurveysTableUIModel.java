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
}
