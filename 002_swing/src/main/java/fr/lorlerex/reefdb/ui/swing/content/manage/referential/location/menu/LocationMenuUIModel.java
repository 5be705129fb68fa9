/*
 * Holds the five location-specific search criteria of the menu, next to the common ones of the
 * base model. Each setter stores the new value and fires a property change under the matching
 * PROPERTY_ name; the handler listens for the grouping type one. A null criterion means the search
 * does not restrict on it.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.location.menu;

import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.dto.referential.GroupingDTO;
import fr.lorlerex.reefdb.dto.referential.GroupingTypeDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.AbstractReferentialMenuUIModel;

/**
 * Model of the locations search menu.
 */
public class LocationMenuUIModel extends AbstractReferentialMenuUIModel<LocationDTO> {

    /**
     * Fired by setGroupingType; the handler reloads the groupings combo on it, so renaming this
     * value breaks that link.
     */
    public static final String PROPERTY_GROUPING_TYPE = "groupingType";

    public static final String PROPERTY_GROUPING = "grouping";

    public static final String PROPERTY_PROGRAM = "program";

    public static final String PROPERTY_LABEL = "label";

    public static final String PROPERTY_NAME = "name";

    private GroupingTypeDTO groupingType;

    private GroupingDTO grouping;

    /**
     * When set, the search keeps only locations listed in this program's locations.
     */
    private ProgramDTO program;

    /**
     * Matched as a trimmed, case-insensitive substring of the location's label; blank means no
     * restriction.
     */
    private String label;

    private String name;

    @Override
    public Integer getFilterTypeId() {
        // Saved filters of the location type are the ones this menu can apply.
        return FilterTypeValues.LOCATION.getFilterTypeId();
    }

    public GroupingTypeDTO getGroupingType() {
        return groupingType;
    }

    public void setGroupingType(GroupingTypeDTO groupingType) {
        GroupingTypeDTO oldValue = this.groupingType;
        this.groupingType = groupingType;
        firePropertyChange(PROPERTY_GROUPING_TYPE, oldValue, groupingType);
    }

    public GroupingDTO getGrouping() {
        return grouping;
    }

    /**
     * Reset to null by the handler whenever the groupings list is reloaded.
     */
    public void setGrouping(GroupingDTO grouping) {
        GroupingDTO oldValue = this.grouping;
        this.grouping = grouping;
        firePropertyChange(PROPERTY_GROUPING, oldValue, grouping);
    }

    public ProgramDTO getProgram() {
        return program;
    }

    public void setProgram(ProgramDTO program) {
        ProgramDTO oldValue = this.program;
        this.program = program;
        firePropertyChange(PROPERTY_PROGRAM, oldValue, program);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        String oldValue = this.label;
        this.label = label;
        firePropertyChange(PROPERTY_LABEL, oldValue, label);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        firePropertyChange(PROPERTY_NAME, oldValue, name);
    }
}
