/*
 * Runs a survey search. prepareAction asks a QuitScreenAction, tied to SaveAction, whether the
 * pending changes let the screen go on. doAction builds a survey filter from the criteria in the
 * home model and queries the observation service. postSuccessAction loads the result into the
 * surveys table.
 */
package fr.lorlerex.reefdb.ui.swing.content.home;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.dto.data.survey.SurveyFilterDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.action.QuitScreenAction;

import java.util.List;

/**
 * Finds the surveys that meet the search criteria and shows them in the surveys table. Unsaved
 * changes of the shown surveys are saved or dropped first, as the user answers.
 */
public class SearchAction extends AbstractReefDbAction<HomeUIModel, HomeUI, HomeUIHandler> {

    /**
     * Result of doAction, kept until postSuccessAction puts it in the table.
     */
    private List<SurveyDTO> surveys;

    public SearchAction(HomeUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        return new QuitScreenAction<>(getHandler(), false, SaveAction.class).prepareAction();
    }

    @Override
    public void doAction() {
        HomeUIModel model = getModel();
        SurveyFilterDTO filter = ReefDbBeanFactory.newSurveyFilterDTO();
        // Each unselected criterion becomes a null filter value; for example, with no campaign
        // chosen the campaign id is null. The comment and both dates are passed as they are.
        filter.setCampaignId(model.getCampaign() == null ? null : model.getCampaign().getId());
        filter.setProgramCode(model.getProgram() == null ? null : model.getProgram().getCode());
        filter.setLocationId(model.getLocation() == null ? null : model.getLocation().getId());
        filter.setStateId(model.getState() == null ? null : model.getState().getId());
        filter.setShareCode(model.getShare() == null ? null : model.getShare().getCode());
        filter.setComment(model.getComment());
        filter.setSearchDateId(model.getSearchDate() == null ? null : model.getSearchDate().getId());
        filter.setDate1(model.getStartDate());
        filter.setDate2(model.getEndDate());
        surveys = getContext().getObservationService().getSurveys(filter);
    }

    @Override
    public void postSuccessAction() {
        getModel().getSurveysTableUIModel().setBeans(surveys);
        // The table now holds freshly loaded surveys, so the screen starts unmodified.
        getModel().setModify(false);
    }
}
