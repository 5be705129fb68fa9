package fr.lorlerex.reefdb.dto.configuration.programStrategy;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.CommentAware;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import java.util.List;

/**
 * <p>ProgramDTO interface.</p>
 */
public interface ProgramDTO extends ReefDbBean, CommentAware {

    /**
     * Bean property key for getCode and setCode.
     */
    String PROPERTY_CODE = "code";

    /**
     * Bean property key for getName and setName.
     */
    String PROPERTY_NAME = "name";

    /**
     * Bean property key for getDescription and setDescription.
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * Bean property key for getComment and setComment.
     */
    String PROPERTY_COMMENT = "comment";

    /**
     * Bean property key for getStatus and setStatus.
     */
    String PROPERTY_STATUS = "status";

    /**
     * Bean property key for getStrategies and setStrategies.
     */
    String PROPERTY_STRATEGIES = "strategies";

    /**
     * Bean property key for getLocations and setLocations.
     */
    String PROPERTY_LOCATIONS = "locations";

    /**
     * Bean property key for getManagerPersons and setManagerPersons.
     */
    String PROPERTY_MANAGER_PERSONS = "managerPersons";

    /**
     * Bean property key for getRecorderPersons and setRecorderPersons.
     */
    String PROPERTY_RECORDER_PERSONS = "recorderPersons";

    /**
     * Bean property key for getRecorderDepartments and setRecorderDepartments.
     */
    String PROPERTY_RECORDER_DEPARTMENTS = "recorderDepartments";

    /**
     * Bean setters pass the matching PROPERTY_ constant as the event name. Each key must therefore
     * keep matching the name taken from its getter and setter pair, as "managerPersons" does for
     * getManagerPersons and setManagerPersons.
     */
    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    String getComment();

    void setComment(String comment);

    StatusDTO getStatus();

    void setStatus(StatusDTO status);

    /**
     * List properties are handed over as whole references. The bean implementation keeps the given
     * list itself, so caller and bean share one list object.
     */
    List<StrategyDTO> getStrategies();

    void setStrategies(List<StrategyDTO> strategies);

    List<LocationDTO> getLocations();

    void setLocations(List<LocationDTO> locations);

    List<PersonDTO> getManagerPersons();

    void setManagerPersons(List<PersonDTO> managerPersons);

    List<PersonDTO> getRecorderPersons();

    void setRecorderPersons(List<PersonDTO> recorderPersons);

    List<DepartmentDTO> getRecorderDepartments();

    void setRecorderDepartments(List<DepartmentDTO> recorderDepartments);
}
