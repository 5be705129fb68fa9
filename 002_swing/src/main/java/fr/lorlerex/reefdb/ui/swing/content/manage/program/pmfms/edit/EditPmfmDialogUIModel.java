/*
 * Bound-property bean holding the values edited in the pmfm dialog. Each setter stores the new
 * value and fires a change event under its PROPERTY_ name. The values are copied from one pmfm
 * strategy by the dialog handler's init and read back by the pmfms table handler, which writes
 * them into columns 1 to 5 of each selected row.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.edit;

import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the pmfm edit dialog: the analysis department and the flags (on the survey, on the
 * sampling operations, grouped, unique) given to the selected pmfms of a strategy. Validate
 * makes it modified.
 */
public class EditPmfmDialogUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_ANALYSIS_DEPARTMENT = "analysisDepartment";

    public static final String PROPERTY_SURVEY = "survey";

    public static final String PROPERTY_SAMPLING = "sampling";

    public static final String PROPERTY_GROUPING = "grouping";

    public static final String PROPERTY_UNIQUE = "unique";

    /**
     * Null when the source pmfm strategy has no analysis department. The table handler then writes
     * null into the department column of every selected row.
     */
    private DepartmentDTO analysisDepartment;

    /**
     * The four flags start false and are overwritten by init before the dialog is shown.
     */
    private boolean survey;

    private boolean sampling;

    private boolean grouping;

    /**
     * unique goes to column 5 of the pmfms table, the last value written back for each selected
     * row.
     */
    private boolean unique;

    public DepartmentDTO getAnalysisDepartment() {
        return analysisDepartment;
    }

    public void setAnalysisDepartment(DepartmentDTO analysisDepartment) {
        DepartmentDTO oldValue = this.analysisDepartment;
        this.analysisDepartment = analysisDepartment;
        firePropertyChange(PROPERTY_ANALYSIS_DEPARTMENT, oldValue, analysisDepartment);
    }

    public boolean isSurvey() {
        return survey;
    }

    public void setSurvey(boolean survey) {
        boolean oldValue = this.survey;
        this.survey = survey;
        firePropertyChange(PROPERTY_SURVEY, oldValue, survey);
    }

    public boolean isSampling() {
        return sampling;
    }

    public void setSampling(boolean sampling) {
        boolean oldValue = this.sampling;
        this.sampling = sampling;
        firePropertyChange(PROPERTY_SAMPLING, oldValue, sampling);
    }

    public boolean isGrouping() {
        return grouping;
    }

    public void setGrouping(boolean grouping) {
        boolean oldValue = this.grouping;
        this.grouping = grouping;
        firePropertyChange(PROPERTY_GROUPING, oldValue, grouping);
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        boolean oldValue = this.unique;
        this.unique = unique;
        firePropertyChange(PROPERTY_UNIQUE, oldValue, unique);
    }
}
