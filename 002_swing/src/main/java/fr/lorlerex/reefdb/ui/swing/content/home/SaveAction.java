/*
 * Saves the home screen's survey edits. prepareAction closes any open cell edit in the surveys and
 * operations tables, then lets the save run only when something changed and the model passes one
 * of its two validity checks. doAction deletes the removed surveys and saves the modified ones
 * through the observation service. postSuccessAction clears the modify state of both table models
 * and of the home model, so the screen reads as saved.
 */
package fr.lorlerex.reefdb.ui.swing.content.home;

import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.action.AbstractReefDbAction;
import fr.lorlerex.reefdb.ui.swing.content.home.survey.SurveysTableRowModel;
import fr.lorlerex.reefdb.ui.swing.content.home.survey.SurveysTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the changed surveys (with their operations) to the store, and removes the deleted ones.
 */
public class SaveAction extends AbstractReefDbAction<HomeUIModel, HomeUI, HomeUIHandler> {

    public SaveAction(HomeUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getUI().getSurveysTable().getHandler().stopEditing();
        getUI().getOperationsTable().getHandler().stopEditing();
        // For example, modify true, valid false and controlValid true runs the save, while modify
        // false skips it whatever the validity.
        return getModel().isModify() && (getModel().isValid() || getModel().isControlValid());
    }

    @Override
    public void doAction() {
        SurveysTableUIModel surveysModel = getModel().getSurveysTableUIModel();
        List<SurveyDTO> changed = new ArrayList<>();
        for (SurveysTableRowModel row : surveysModel.getRows()) {
            if (row.isModify()) {
                changed.add(row.getBean());
            }
        }
        getContext().getObservationService().deleteSurveys(surveysModel.getRemovedBeans());
        getContext().getObservationService().saveSurveys(changed);
    }

    @Override
    public void postSuccessAction() {
        getModel().getSurveysTableUIModel().clearModify();
        getModel().getOperationsTableUIModel().clearModify();
        getModel().setModify(false);
    }
}
