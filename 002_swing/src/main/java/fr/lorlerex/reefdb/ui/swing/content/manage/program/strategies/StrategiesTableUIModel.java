package fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.locations.LocationsTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Model of the strategies table: the strategies of the selected program ({@code loaded} once a
 * program is selected). A strategy is valid with its name and valid periods at its locations.
 */
public class StrategiesTableUIModel extends AbstractReefDbTableUIModel<StrategyDTO, StrategiesTableRowModel> {

    /**
     * Fired by setLoaded, so listeners can follow whether a program is shown.
     */
    public static final String PROPERTY_LOADED = "loaded";

    private ProgramDTO program;

    /**
     * False while no program is selected, true once load gets one.
     */
    private boolean loaded;

    @Override
    protected StrategiesTableRowModel newRow(StrategyDTO strategy) {
        return new StrategiesTableRowModel(strategy);
    }

    /** Shows the strategies of the program (none without program). */
    public void load(ProgramDTO program, boolean editable) {
        this.program = program;
        // Without a program the table is emptied; with one it shows that program's strategies.
        setBeans(program == null ? new ArrayList<>() : program.getStrategies());
        setEditable(editable);
        // Loaded is set last, so its listeners see the beans and editability already in place.
        setLoaded(program != null);
    }

    /** Adds a row for a new strategy. */
    public StrategiesTableRowModel addNewRow() {
        // The new strategy gets empty lists, because isValid streams the applied strategies and
        // DuplicateStrategyAction loops over both lists; null lists would fail there.
        StrategyDTO strategy = ReefDbBeanFactory.newStrategyDTO();
        strategy.setAppliedStrategies(new ArrayList<>());
        strategy.setPmfmStrategies(new ArrayList<>());
        return addNewRow(strategy);
    }

    /** Adds the strategy to the program, and its row at the end. */
    @Override
    public StrategiesTableRowModel addNewRow(StrategyDTO strategy) {
        // Needs a loaded program: with none, this throws NullPointerException. The strategy joins
        // the program before its row is added.
        program.getStrategies().add(strategy);
        return super.addNewRow(strategy);
    }

    /** Removes the strategies of the rows from the program, and the rows. */
    @Override
    public void deleteRows(Collection<StrategiesTableRowModel> deleted) {
        for (StrategiesTableRowModel row : deleted) {
            // Each strategy leaves the program's list before its row goes.
            program.getStrategies().remove(row.getBean());
        }
        super.deleteRows(deleted);
    }

    @Override
    protected boolean isRowValid(StrategiesTableRowModel row) {
        return super.isRowValid(row) && isValid(row.getBean());
    }

    /** Whether the strategy has a name and valid periods at its locations. */
    public static boolean isValid(StrategyDTO strategy) {
        // A blank or space-only name is invalid, for example "  ". A strategy with no applied
        // strategies is valid, since allMatch on an empty stream is true. The applied strategies
        // list must not be null.
        return strategy.getName() != null && !strategy.getName().trim().isEmpty()
                && strategy.getAppliedStrategies().stream().allMatch(LocationsTableUIModel::isPeriodValid);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        boolean oldValue = this.loaded;
        this.loaded = loaded;
        firePropertyChange(PROPERTY_LOADED, oldValue, loaded);
    }
}
