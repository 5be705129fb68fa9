/*
 * Describes a program as a bean whose setters report changes: code, name, description, comment and
 * status, plus lists of strategies, locations, manager persons, recorder persons and recorder
 * departments. Every setter takes the same three steps: it reads the old value through the getter,
 * assigns the field, then calls firePropertyChange with the key from ProgramDTO. So one setter
 * call gives one notification that carries the old and new values. List properties are kept by
 * reference: the setter stores the list it receives, and the getter returns that same list.
 */
package fr.lorlerex.reefdb.dto.configuration.programStrategy;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import java.util.List;

/**
 * <p>ProgramDTOBean class.</p>
 */
public class ProgramDTOBean extends AbstractReefDbBean implements ProgramDTO {

    private static final long serialVersionUID = 1L;

    protected String code;

    protected String name;

    protected String description;

    protected String comment;

    protected StatusDTO status;

    /**
     * The received list itself is stored, so adding to or removing from it later changes this
     * program's strategies without going through setStrategies. No change event comes from such
     * edits.
     */
    protected List<StrategyDTO> strategies;

    protected List<LocationDTO> locations;

    protected List<PersonDTO> managerPersons;

    protected List<PersonDTO> recorderPersons;

    protected List<DepartmentDTO> recorderDepartments;

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        // The old value is read through getCode rather than from the field, so a subclass that
        // overrides the getter also decides which old value the event reports.
        String oldValue = getCode();
        this.code = code;
        // This is called after the assignment, so a listener that reads getCode during the event
        // gets the new code. For example, setCode("A") over a null code fires "code" with old
        // value null and new value "A".
        firePropertyChange(PROPERTY_CODE, oldValue, code);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        String oldValue = getName();
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        String oldValue = getDescription();
        this.description = description;
        firePropertyChange(PROPERTY_DESCRIPTION, oldValue, description);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }

    @Override
    public StatusDTO getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusDTO status) {
        StatusDTO oldValue = getStatus();
        this.status = status;
        firePropertyChange(PROPERTY_STATUS, oldValue, status);
    }

    @Override
    public List<StrategyDTO> getStrategies() {
        return strategies;
    }

    @Override
    public void setStrategies(List<StrategyDTO> strategies) {
        // If a different list instance is passed, the event gets both lists. If the list already
        // held is passed again, old and new arguments are the same object.
        List<StrategyDTO> oldValue = getStrategies();
        this.strategies = strategies;
        firePropertyChange(PROPERTY_STRATEGIES, oldValue, strategies);
    }

    @Override
    public List<LocationDTO> getLocations() {
        return locations;
    }

    @Override
    public void setLocations(List<LocationDTO> locations) {
        List<LocationDTO> oldValue = getLocations();
        this.locations = locations;
        firePropertyChange(PROPERTY_LOCATIONS, oldValue, locations);
    }

    @Override
    public List<PersonDTO> getManagerPersons() {
        return managerPersons;
    }

    @Override
    public void setManagerPersons(List<PersonDTO> managerPersons) {
        List<PersonDTO> oldValue = getManagerPersons();
        this.managerPersons = managerPersons;
        firePropertyChange(PROPERTY_MANAGER_PERSONS, oldValue, managerPersons);
    }

    @Override
    public List<PersonDTO> getRecorderPersons() {
        return recorderPersons;
    }

    @Override
    public void setRecorderPersons(List<PersonDTO> recorderPersons) {
        List<PersonDTO> oldValue = getRecorderPersons();
        this.recorderPersons = recorderPersons;
        firePropertyChange(PROPERTY_RECORDER_PERSONS, oldValue, recorderPersons);
    }

    @Override
    public List<DepartmentDTO> getRecorderDepartments() {
        return recorderDepartments;
    }

    @Override
    public void setRecorderDepartments(List<DepartmentDTO> recorderDepartments) {
        List<DepartmentDTO> oldValue = getRecorderDepartments();
        this.recorderDepartments = recorderDepartments;
        firePropertyChange(PROPERTY_RECORDER_DEPARTMENTS, oldValue, recorderDepartments);
    }
}
