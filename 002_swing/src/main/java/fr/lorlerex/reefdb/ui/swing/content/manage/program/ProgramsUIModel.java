/*
 * Keeps the four table models of the programs screen, each set by the screen controller and each
 * assignment announced as a property change. It has no saveEnabled field of its own: the programs
 * table model owns that flag, its changes are fired again from here under the same name, and
 * isSaveEnabled reads it from that table. Listeners bound to this model therefore follow the
 * table's flag without knowing the table.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program;

import fr.lorlerex.reefdb.ui.swing.content.manage.program.locations.LocationsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.PmfmsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.ProgramsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies.StrategiesTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.AbstractReefDbUIModel;

/**
 * Model of the programs screen: the models of its tables, which make it valid; the programs
 * table makes it modified.
 */
public class ProgramsUIModel extends AbstractReefDbUIModel {

    public static final String PROPERTY_PROGRAMS_TABLE_U_I_MODEL = "programsTableUIModel";

    public static final String PROPERTY_STRATEGIES_TABLE_U_I_MODEL = "strategiesTableUIModel";

    public static final String PROPERTY_LOCATIONS_TABLE_U_I_MODEL = "locationsTableUIModel";

    public static final String PROPERTY_PMFMS_TABLE_U_I_MODEL = "pmfmsTableUIModel";

    /**
     * Names both the forwarded event and the derived isSaveEnabled value; the name must stay equal
     * to the programs table's own property, since that table's events are listened to under this
     * same name.
     */
    public static final String PROPERTY_SAVE_ENABLED = "saveEnabled";

    private ProgramsTableUIModel programsTableUIModel;

    private StrategiesTableUIModel strategiesTableUIModel;

    private LocationsTableUIModel locationsTableUIModel;

    private PmfmsTableUIModel pmfmsTableUIModel;

    public ProgramsTableUIModel getProgramsTableUIModel() {
        return programsTableUIModel;
    }

    public void setProgramsTableUIModel(ProgramsTableUIModel programsTableUIModel) {
        ProgramsTableUIModel oldValue = this.programsTableUIModel;
        this.programsTableUIModel = programsTableUIModel;
        firePropertyChange(PROPERTY_PROGRAMS_TABLE_U_I_MODEL, oldValue, programsTableUIModel);
        // The table's saveEnabled events are fired again from this model with their old and new
        // values unchanged, so anything bound to this model's saveEnabled, such as the Save
        // button, follows the table.
        programsTableUIModel.addPropertyChangeListener(PROPERTY_SAVE_ENABLED,
                event -> firePropertyChange(PROPERTY_SAVE_ENABLED, event.getOldValue(), event.getNewValue()));
    }

    public StrategiesTableUIModel getStrategiesTableUIModel() {
        return strategiesTableUIModel;
    }

    public void setStrategiesTableUIModel(StrategiesTableUIModel strategiesTableUIModel) {
        StrategiesTableUIModel oldValue = this.strategiesTableUIModel;
        this.strategiesTableUIModel = strategiesTableUIModel;
        firePropertyChange(PROPERTY_STRATEGIES_TABLE_U_I_MODEL, oldValue, strategiesTableUIModel);
    }

    public LocationsTableUIModel getLocationsTableUIModel() {
        return locationsTableUIModel;
    }

    public void setLocationsTableUIModel(LocationsTableUIModel locationsTableUIModel) {
        LocationsTableUIModel oldValue = this.locationsTableUIModel;
        this.locationsTableUIModel = locationsTableUIModel;
        firePropertyChange(PROPERTY_LOCATIONS_TABLE_U_I_MODEL, oldValue, locationsTableUIModel);
    }

    public PmfmsTableUIModel getPmfmsTableUIModel() {
        return pmfmsTableUIModel;
    }

    public void setPmfmsTableUIModel(PmfmsTableUIModel pmfmsTableUIModel) {
        PmfmsTableUIModel oldValue = this.pmfmsTableUIModel;
        this.pmfmsTableUIModel = pmfmsTableUIModel;
        firePropertyChange(PROPERTY_PMFMS_TABLE_U_I_MODEL, oldValue, pmfmsTableUIModel);
    }

    /** Whether the programs may be saved: the programs table's {@code saveEnabled}. */
    public boolean isSaveEnabled() {
        // Before any programs table model is set, the null check makes saving count as enabled;
        // once one is set, its flag alone decides, e.g. a table reporting false makes this false
        // too.
        return programsTableUIModel == null || programsTableUIModel.isSaveEnabled();
    }
}
