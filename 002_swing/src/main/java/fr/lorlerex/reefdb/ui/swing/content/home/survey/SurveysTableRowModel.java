package fr.lorlerex.reefdb.ui.swing.content.home.survey;

import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbRowUIModel;

/**
 * A row of the surveys table: a survey, editable until it is validated.
 */
public class SurveysTableRowModel extends AbstractReefDbRowUIModel<SurveyDTO> {

    public SurveysTableRowModel(SurveyDTO survey) {
        super(survey);
        setEditable(survey.getValidationDate() == null);
    }
}
