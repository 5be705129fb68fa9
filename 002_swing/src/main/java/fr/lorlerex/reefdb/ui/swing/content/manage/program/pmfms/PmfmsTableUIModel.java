package fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms;

import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.PmfmStrategyDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.StrategyDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.ui.swing.util.table.AbstractReefDbTableUIModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Model of the pmfms table: the pmfms of the selected strategy, in their order
 * ({@code loaded} once a strategy is selected). The selected pmfm can move up or down.
 */
public class PmfmsTableUIModel extends AbstractReefDbTableUIModel<PmfmStrategyDTO, PmfmsTableRowModel> {

    public static final String PROPERTY_LOADED = "loaded";

    public static final String PROPERTY_UP_ALLOWED = "upAllowed";

    public static final String PROPERTY_DOWN_ALLOWED = "downAllowed";

    private StrategyDTO strategy;

    private boolean loaded;

    private boolean upAllowed;

    private boolean downAllowed;

    @Override
    protected PmfmsTableRowModel newRow(PmfmStrategyDTO pmfmStrategy) {
        return new PmfmsTableRowModel(pmfmStrategy);
    }

    /** Shows the pmfms of the strategy (none without strategy). */
    public void load(StrategyDTO strategy, boolean editable) {
        this.strategy = strategy;
        // The table shows the strategy's own list, so the list and the rows must change together
        // (see addPmfms, move).
        setBeans(strategy == null ? new ArrayList<>() : strategy.getPmfmStrategies());
        setEditable(editable);
        // Without a strategy loaded stays false; addPmfms, removeSelectedPmfms and move assume one
        // was loaded.
        setLoaded(strategy != null);
    }

    /** Adds to the strategy the pmfms it has not yet. */
    public void addPmfms(List<PmfmDTO> pmfms) {
        for (PmfmDTO pmfm : pmfms) {
            // Matched by pmfm id, so a pmfm already in the strategy, or chosen twice, is added
            // once.
            if (strategy.getPmfmStrategies().stream().noneMatch(pmfmStrategy -> pmfmStrategy.getPmfm().getId().equals(pmfm.getId()))) {
                PmfmStrategyDTO pmfmStrategy = ReefDbBeanFactory.newPmfmStrategyDTO();
                pmfmStrategy.setPmfm(pmfm);
                // Added to the strategy and as a row, keeping both in the same order.
                strategy.getPmfmStrategies().add(pmfmStrategy);
                addNewRow(pmfmStrategy);
            }
        }
    }

    /** Removes the pmfms of the selected rows from the strategy. */
    public void removeSelectedPmfms() {
        // The selection is copied first, since deleting rows may change it.
        List<PmfmsTableRowModel> removed = new ArrayList<>(getSelectedRows());
        for (PmfmsTableRowModel row : removed) {
            strategy.getPmfmStrategies().remove(row.getBean());
        }
        deleteRows(removed);
    }

    /**
     * Moves the pmfm of the row by the given offset (-1 up, 1 down) in the strategy.
     *
     * @return the row of the moved pmfm
     */
    public PmfmsTableRowModel move(PmfmsTableRowModel row, int offset) {
        int index = getRows().indexOf(row);
        // The caller keeps index + offset within the rows. Example: index 2, offset -1 swaps the
        // pmfms at 2 and 1 and returns the row now at 1.
        Collections.swap(strategy.getPmfmStrategies(), index, index + offset);
        // The rows are reset from the swapped list; the returned row is looked up afterwards at
        // index + offset.
        setBeans(strategy.getPmfmStrategies());
        // A new order is a change of the strategy, so the model is marked modified.
        setModify(true);
        return getRows().get(index + offset);
    }

    /** The selected pmfm can move up unless it is the first, down unless it is the last. */
    @Override
    public void setSelectedRows(List<PmfmsTableRowModel> selectedRows) {
        super.setSelectedRows(selectedRows);
        // -1 without a single selected row, which disables both moves. Example: with 4 rows, index
        // 3 allows up but not down.
        int index = getRows().indexOf(getSingleSelectedRow());
        setUpAllowed(index > 0);
        setDownAllowed(index >= 0 && index < getRows().size() - 1);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        boolean oldValue = this.loaded;
        this.loaded = loaded;
        firePropertyChange(PROPERTY_LOADED, oldValue, loaded);
    }

    public boolean isUpAllowed() {
        return upAllowed;
    }

    public void setUpAllowed(boolean upAllowed) {
        boolean oldValue = this.upAllowed;
        this.upAllowed = upAllowed;
        firePropertyChange(PROPERTY_UP_ALLOWED, oldValue, upAllowed);
    }

    public boolean isDownAllowed() {
        return downAllowed;
    }

    public void setDownAllowed(boolean downAllowed) {
        boolean oldValue = this.downAllowed;
        this.downAllowed = downAllowed;
        firePropertyChange(PROPERTY_DOWN_ALLOWED, oldValue, downAllowed);
    }
}
