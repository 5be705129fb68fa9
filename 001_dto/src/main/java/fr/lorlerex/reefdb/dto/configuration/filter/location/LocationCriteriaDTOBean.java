/*
 * Location search criteria that add a label and a ProgramDTO to the inherited name and status.
 * Each setter reads the previous value through its getter, assigns the field, then reports old and
 * new values under PROPERTY_LABEL or PROPERTY_PROGRAM.
 */
package fr.lorlerex.reefdb.dto.configuration.filter.location;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTOBean;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;

/**
 * <p>LocationCriteriaDTOBean class.</p>
 */
public class LocationCriteriaDTOBean extends FilterCriteriaDTOBean implements LocationCriteriaDTO {

    private static final long serialVersionUID = 1L;

    protected String label;

    /**
     * The ProgramDTO reference is kept as given, including null.
     */
    protected ProgramDTO program;

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public void setLabel(String label) {
        String oldValue = getLabel();
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
    }

    @Override
    public ProgramDTO getProgram() {
        return program;
    }

    @Override
    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = getProgram();
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }
}
