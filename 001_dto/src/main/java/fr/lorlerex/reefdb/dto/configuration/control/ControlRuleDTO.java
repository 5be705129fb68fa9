package fr.lorlerex.reefdb.dto.configuration.control;

import fr.lorlerex.reefdb.dto.FunctionDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import java.util.List;

/**
 * <p>ControlRuleDTO interface.</p>
 */
public interface ControlRuleDTO extends ReefDbBean {

    /**
     * Bean property key for getCode and setCode.
     */
    String PROPERTY_CODE = "code";

    /**
     * Bean property key for getFunction and setFunction.
     */
    String PROPERTY_FUNCTION = "function";

    /**
     * Bean property key for getControlElement and setControlElement.
     */
    String PROPERTY_CONTROL_ELEMENT = "controlElement";

    /**
     * Bean property key for getControlFeature and setControlFeature.
     */
    String PROPERTY_CONTROL_FEATURE = "controlFeature";

    /**
     * Bean property key for isActive and setActive.
     */
    String PROPERTY_ACTIVE = "active";

    /**
     * Bean property key for isBlocking and setBlocking.
     */
    String PROPERTY_BLOCKING = "blocking";

    /**
     * Bean property key for getMin and setMin.
     */
    String PROPERTY_MIN = "min";

    /**
     * Bean property key for getMax and setMax.
     */
    String PROPERTY_MAX = "max";

    /**
     * Bean property key for getAllowedValues and setAllowedValues.
     */
    String PROPERTY_ALLOWED_VALUES = "allowedValues";

    /**
     * Bean property key for getMessage and setMessage.
     */
    String PROPERTY_MESSAGE = "message";

    /**
     * Bean property key for getDescription and setDescription.
     */
    String PROPERTY_DESCRIPTION = "description";

    /**
     * Bean property key for getRulePmfms and setRulePmfms.
     */
    String PROPERTY_RULE_PMFMS = "rulePmfms";

    /**
     * Bean property key for getPreconditions and setPreconditions.
     */
    String PROPERTY_PRECONDITIONS = "preconditions";

    /**
     * Bean property key for getGroups and setGroups.
     */
    String PROPERTY_GROUPS = "groups";

    String getCode();

    void setCode(String code);

    FunctionDTO getFunction();

    void setFunction(FunctionDTO function);

    ControlElementDTO getControlElement();

    void setControlElement(ControlElementDTO controlElement);

    ControlFeatureDTO getControlFeature();

    void setControlFeature(ControlFeatureDTO controlFeature);

    /**
     * Active and blocking are separate flags. A rule may be blocking while inactive.
     */
    boolean isActive();

    void setActive(boolean active);

    boolean isBlocking();

    void setBlocking(boolean blocking);

    /**
     * Min and max are typed Object, so any value type may be stored. Events compare with equals,
     * so an Integer 5 against a Double 5.0 counts as a change.
     */
    Object getMin();

    void setMin(Object min);

    Object getMax();

    void setMax(Object max);

    /**
     * Allowed values are a single String, not a list; any splitting happens outside this
     * interface.
     */
    String getAllowedValues();

    void setAllowedValues(String allowedValues);

    String getMessage();

    void setMessage(String message);

    String getDescription();

    void setDescription(String description);

    /**
     * The three lists may be null and are held by reference. Editing them in place fires no event.
     */
    List<RulePmfmDTO> getRulePmfms();

    void setRulePmfms(List<RulePmfmDTO> rulePmfms);

    /**
     * Preconditions refer back to ControlRuleDTO, so rules can reference each other in a cycle. A
     * shallow clone shares these beans rather than copying them.
     */
    List<PreconditionRuleDTO> getPreconditions();

    void setPreconditions(List<PreconditionRuleDTO> preconditions);

    List<RuleGroupDTO> getGroups();

    void setGroups(List<RuleGroupDTO> groups);
}
