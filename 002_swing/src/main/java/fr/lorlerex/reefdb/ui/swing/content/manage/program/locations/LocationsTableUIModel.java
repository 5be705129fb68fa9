package fr.lorlerex.reefdb.ui.swing.content.manage.program.locations;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.AppliedStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.service.ProgramStrategyService;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Model of the locations table: the locations of the selected program ({@code loaded} once a
 * program is selected). With a selected strategy ({@code periodsEnabled}) each location shows
 * the strategy's applied strategy there: the strategy is applied at a location when it has a
 * period there, whose end is not before its start.
 */
public class LocationsTableUIModel extends AbstractReefDbTableUIModel<AppliedStrategyDTO, LocationsTableRowModel> {

    public static final String PROPERTY_LOADED = "loaded";

    public static final String PROPERTY_PERIODS_ENABLED = "periodsEnabled";

    public static final String PROPERTY_APPLIED_ONLY = "appliedOnly";

    private ProgramDTO program;

    private StrategyDTO strategy;

    private boolean loaded;

    private boolean periodsEnabled;

    /** Whether only the locations where the strategy is applied are shown. */
    private boolean appliedOnly;

    @Override
    protected LocationsTableRowModel newRow(AppliedStrategyDTO appliedStrategy) {
        return new LocationsTableRowModel(appliedStrategy);
    }

    /**
     * Shows the locations of the program (none without program); with a strategy, its applied
     * strategy at each of them (the strategy gets one, without period, where it has none).
     */
    public void load(ProgramDTO program, StrategyDTO strategy, boolean editable) {
        // Kept for addLocations, removeSelectedLocations and setAppliedOnly. The first two need a
        // loaded program, since they read its locations.
        this.program = program;
        this.strategy = strategy;
        List<AppliedStrategyDTO> appliedStrategies = new ArrayList<>();
        if (program != null) {
            for (LocationDTO location : program.getLocations()) {
                // Without a strategy, each location gets a new applied strategy that is attached
                // nowhere; it only shows the location.
                AppliedStrategyDTO appliedStrategy = strategy == null ? null : getAppliedStrategy(strategy, location);
                if (appliedStrategy == null) {
                    appliedStrategy = newAppliedStrategy(location);
                    if (strategy != null) {
                        // Loading changes the strategy: a location without an applied strategy
                        // gets one added, so after load every program location has one in the
                        // strategy.
                        strategy.getAppliedStrategies().add(appliedStrategy);
                    }
                }
                // The appliedOnly filter applies only when a strategy is given. Without one, all
                // the program's locations are shown.
                if (strategy == null || !appliedOnly || ProgramStrategyService.isApplied(appliedStrategy)) {
                    appliedStrategies.add(appliedStrategy);
                }
            }
        }
        setBeans(appliedStrategies);
        setEditable(editable);
        // periodsEnabled is set after the rows, and its change makes the handler update the
        // editable columns.
        setPeriodsEnabled(strategy != null);
        setLoaded(program != null);
    }

    /** Adds to the program (and to the selected strategy, without period) the locations it has not yet. */
    public void addLocations(List<LocationDTO> locations) {
        for (LocationDTO location : locations) {
            // Locations are matched by id against the program's locations, which grow as the loop
            // goes. A location given twice is added once: adding A, A when A is absent adds one
            // row.
            if (program.getLocations().stream().noneMatch(programLocation -> programLocation.getId().equals(location.getId()))) {
                program.getLocations().add(location);
                AppliedStrategyDTO appliedStrategy = newAppliedStrategy(location);
                if (strategy != null) {
                    strategy.getAppliedStrategies().add(appliedStrategy);
                }
                addNewRow(appliedStrategy);
            }
        }
    }

    /** Removes the locations of the selected rows from the program and from its strategies. */
    public void removeSelectedLocations() {
        List<LocationsTableRowModel> removed = new ArrayList<>(getSelectedRows());
        for (LocationsTableRowModel row : removed) {
            // Removed by id from the program and from every strategy, not only the selected one.
            Integer locationId = row.getBean().getLocation().getId();
            program.getLocations().removeIf(location -> location.getId().equals(locationId));
            for (StrategyDTO programStrategy : program.getStrategies()) {
                programStrategy.getAppliedStrategies().removeIf(appliedStrategy -> appliedStrategy.getLocation().getId().equals(locationId));
            }
        }
        // The rows are deleted after the program and its strategies are updated.
        deleteRows(removed);
    }

    @Override
    protected boolean isRowValid(LocationsTableRowModel row) {
        // A row is also invalid when its end is before its start.
        return super.isRowValid(row) && isPeriodValid(row.getBean());
    }

    /** Whether the period's end is not before its start. */
    public static boolean isPeriodValid(AppliedStrategyDTO appliedStrategy) {
        // A missing date counts as valid. An end on the same day as the start is valid; an end one
        // day before it is not.
        return appliedStrategy.getStartDate() == null || appliedStrategy.getEndDate() == null
                || !appliedStrategy.getEndDate().isBefore(appliedStrategy.getStartDate());
    }

    private static AppliedStrategyDTO getAppliedStrategy(StrategyDTO strategy, LocationDTO location) {
        // The first match by location id, or null when the strategy has none there.
        return strategy.getAppliedStrategies().stream()
                .filter(appliedStrategy -> appliedStrategy.getLocation().getId().equals(location.getId())).findFirst().orElse(null);
    }

    private static AppliedStrategyDTO newAppliedStrategy(LocationDTO location) {
        AppliedStrategyDTO appliedStrategy = ReefDbBeanFactory.newAppliedStrategyDTO();
        appliedStrategy.setLocation(location);
        return appliedStrategy;
    }

    public ProgramDTO getProgram() {
        return program;
    }

    public StrategyDTO getStrategy() {
        return strategy;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        boolean oldValue = this.loaded;
        this.loaded = loaded;
        firePropertyChange(PROPERTY_LOADED, oldValue, loaded);
    }

    public boolean isPeriodsEnabled() {
        return periodsEnabled;
    }

    public void setPeriodsEnabled(boolean periodsEnabled) {
        boolean oldValue = this.periodsEnabled;
        this.periodsEnabled = periodsEnabled;
        firePropertyChange(PROPERTY_PERIODS_ENABLED, oldValue, periodsEnabled);
    }

    public boolean isAppliedOnly() {
        return appliedOnly;
    }

    /** Shows only the locations where the strategy is applied, or all those of the program. */
    public void setAppliedOnly(boolean appliedOnly) {
        boolean oldValue = this.appliedOnly;
        this.appliedOnly = appliedOnly;
        firePropertyChange(PROPERTY_APPLIED_ONLY, oldValue, appliedOnly);
        // Changing the filter reloads with the same program, strategy and editable state.
        load(program, strategy, isEditable());
    }
}
