package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.qualitativevalue;

import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

import java.util.List;

/**
 * Model of the dialog that chooses a PMFM's qualitative values: those chosen (none when the
 * dialog is cancelled).
 */
public class SelectQualitativeValueUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_QUALITATIVE_VALUES = "qualitativeValues";

    /**
     * This stays null until Validate and is set back to null by Cancel or by closing the window.
     * Callers take null to mean cancelled.
     */
    private List<QualitativeValueDTO> qualitativeValues;

    public List<QualitativeValueDTO> getQualitativeValues() {
        return qualitativeValues;
    }

    public void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues) {
        List<QualitativeValueDTO> oldValue = this.qualitativeValues;
        this.qualitativeValues = qualitativeValues;
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, oldValue, qualitativeValues);
    }
}
