package fr.lorlerex.reefdb.ui.swing.content.observation;

import java.util.List;

/**
 * Saves the survey (when it is modified), then shows the next survey found by the home screen, on
 * the same tab; after the last one, the screen stays.
 */
public class SaveAndNextAction extends SaveAction {

    private boolean save;

    public SaveAndNextAction(ObservationUIHandler handler) {
        super(handler);
    }

    @Override
    public boolean prepareAction() {
        getHandler().stopEditing();
        // Whether the survey was modified is kept now, before any save. An unmodified survey moves
        // on with no check.
        save = getModel().isModify();
        return !save || super.prepareAction();
    }

    @Override
    public void doAction() {
        if (save) {
            super.doAction();
        }
    }

    @Override
    public void postSuccessAction() {
        if (save) {
            super.postSuccessAction();
        }
        List<Integer> surveyIds = getContext().getObservationSurveyIds();
        // For ids [5, 8, 9], survey 8 gives next 2, which is id 9. Survey 9 gives next 3, the list
        // size, so the screen stays. An id not in the list gives -1 + 1 = 0, which is rejected.
        int next = surveyIds.indexOf(getModel().getSurvey().getId()) + 1;
        if (next > 0 && next < surveyIds.size()) {
            getContext().setObservationSurveyId(surveyIds.get(next));
            getContext().clearObservationPrelevementsIds();
            // The next survey opens on the tab that is selected now.
            ObservationUIHandler.showObservation(getContext(), getUI().getObservationTabbedPane().getSelectedIndex());
        }
    }
}
