package fr.lorlerex.reefdb.ui.swing.content.observation;

import fr.lorlerex.reefdb.dto.data.survey.SurveyDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the observation screen: the survey it edits (a copy of the stored one, with its
 * operations, measurements and photos, written back on Save), editable until it is validated, and
 * the label naming it.
 */
public class ObservationUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_SURVEY = "survey";

    public static final String PROPERTY_OBSERVATION_LABEL = "observationLabel";

    public static final String PROPERTY_CONTROL_VALID = "controlValid";

    /**
     * The survey being edited. It reaches the store only through save.
     */
    private SurveyDTO survey;

    private String observationLabel;

    /**
     * True when every tab is valid and the survey fails no blocking rule; non-blocking messages
     * are allowed.
     */
    private boolean controlValid;

    public SurveyDTO getSurvey() {
        return survey;
    }

    public void setSurvey(SurveyDTO survey) {
        SurveyDTO oldValue = this.survey;
        this.survey = survey;
        // Listeners are told of the new survey.
        firePropertyChange(PROPERTY_SURVEY, oldValue, survey);
    }

    public String getObservationLabel() {
        return observationLabel;
    }

    public void setObservationLabel(String observationLabel) {
        String oldValue = this.observationLabel;
        this.observationLabel = observationLabel;
        firePropertyChange(PROPERTY_OBSERVATION_LABEL, oldValue, observationLabel);
    }

    public boolean isControlValid() {
        return controlValid;
    }

    public void setControlValid(boolean controlValid) {
        boolean oldValue = this.controlValid;
        this.controlValid = controlValid;
        firePropertyChange(PROPERTY_CONTROL_VALID, oldValue, controlValid);
    }
}
