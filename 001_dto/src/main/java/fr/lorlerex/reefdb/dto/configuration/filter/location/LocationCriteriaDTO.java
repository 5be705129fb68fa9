package fr.lorlerex.reefdb.dto.configuration.filter.location;

import fr.lorlerex.reefdb.dto.configuration.filter.FilterCriteriaDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;

/**
 * <p>LocationCriteriaDTO interface.</p>
 */
public interface LocationCriteriaDTO extends FilterCriteriaDTO {

    /**
     * Bean property key for getLabel and setLabel.
     */
    String PROPERTY_LABEL = "label";

    /**
     * Bean property key for getProgram and setProgram.
     */
    String PROPERTY_PROGRAM = "program";

    String getLabel();

    void setLabel(String label);

    /**
     * Label and program add to the inherited name and status. The program is held as a whole
     * ProgramDTO rather than an id.
     */
    ProgramDTO getProgram();

    void setProgram(ProgramDTO program);
}
