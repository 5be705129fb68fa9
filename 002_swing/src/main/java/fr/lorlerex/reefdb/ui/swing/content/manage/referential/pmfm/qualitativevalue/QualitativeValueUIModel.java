/*
 * Holds the state of the qualitative values dialog: the editable value rows inherited from the
 * local referential model, a local flag, a doubleList flag and the result list. Each setter fires
 * a property change carrying the old and new value. The result stays null until the dialog handler
 * stores the validated rows, and the opener reads it after the dialog closes.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.qualitativevalue;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.AbstractReferentialLocalUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the qualitative values dialog: the values of a parameter (those of a local parameter
 * can be added and removed), and the values kept when the dialog is validated (none when it is
 * cancelled).
 */
public class QualitativeValueUIModel extends AbstractReferentialLocalUIModel<QualitativeValueDTO> {

    public static final String PROPERTY_LOCAL = "local";

    public static final String PROPERTY_DOUBLE_LIST = "doubleList";

    public static final String PROPERTY_QUALITATIVE_VALUES = "qualitativeValues";

    /**
     * True when the edited parameter has a local status; set by the dialog handler's init.
     */
    private boolean local;

    private boolean doubleList;

    /**
     * Null until Validate; Cancel and closing the window set it back to null.
     */
    private List<QualitativeValueDTO> qualitativeValues;

    @Override
    protected QualitativeValueDTO newReferential() {
        return ReefDbBeanFactory.newQualitativeValueDTO();
    }

    /** Removes the selected values. */
    public void deleteSelectedRows() {
        // The selection is first copied into a new list, so removing rows cannot disturb the list
        // being iterated.
        deleteRows(new ArrayList<>(getSelectedRows()));
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        boolean oldValue = this.local;
        this.local = local;
        firePropertyChange(PROPERTY_LOCAL, oldValue, local);
    }

    public boolean isDoubleList() {
        return doubleList;
    }

    public void setDoubleList(boolean doubleList) {
        boolean oldValue = this.doubleList;
        this.doubleList = doubleList;
        firePropertyChange(PROPERTY_DOUBLE_LIST, oldValue, doubleList);
    }

    public List<QualitativeValueDTO> getQualitativeValues() {
        return qualitativeValues;
    }

    public void setQualitativeValues(List<QualitativeValueDTO> qualitativeValues) {
        List<QualitativeValueDTO> oldValue = this.qualitativeValues;
        this.qualitativeValues = qualitativeValues;
        firePropertyChange(PROPERTY_QUALITATIVE_VALUES, oldValue, qualitativeValues);
    }
}
